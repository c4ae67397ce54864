/*
 * Saves and loads a single sound on/off flag in its own record store, kept to one record the same
 * way as the level progress. The constructor writes true when the store is empty, so loadSound has
 * a record to read on the first run. soundOn starts true and changes only when loadSound reads a
 * stored value.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SoundStore
{
    private RecordStore store;
    private static final String storeName = "VSSett001" + "343".trim();
    public static boolean soundOn;

    static
    {
        // The value used until loadSound reads a stored one.
        soundOn = true;
    }

    public SoundStore(RailMazeCanvas canvas)
    {
        try
        {
            store = RecordStore.openRecordStore(storeName, true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        try
        {
            // Seeds an empty store with sound on, so later loads find a record.
            if(!hasRecords())
                saveSound(true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private boolean hasRecords()
    {
        try
        {
            if(store.getNumRecords() > 0)
                return true;
        }
        catch(RecordStoreException e)
        {
            System.out.println(e);
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public final void saveSound(boolean on)
    {
        try
        {
            // The store is reopened on each write and closed at the end of it.
            store = RecordStore.openRecordStore(storeName, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream outputStream = new DataOutputStream(baos);
            // The whole record is this single boolean.
            outputStream.writeBoolean(on);
            outputStream.flush();
            byte[] data = baos.toByteArray();
            if(store.getNumRecords() >= 1)
            {
                // overwrite the last existing record
                RecordEnumeration re = store.enumerateRecords(null, null, true);
                int recordId;
                // Leaves recordId at the last record id, or at 1 if nothing is enumerated, so the
                // same record is always overwritten.
                for(recordId = 1; re.hasNextElement(); recordId = re.nextRecordId());
                re.destroy();
                store.setRecord(recordId, data, 0, data.length);
            } else
            {
                store.addRecord(data, 0, data.length);
            }
            baos.reset();
            baos.close();
            outputStream.close();
            store.closeRecordStore();
        }
        catch(Exception exception)
        {
            System.out.println("Problen in Write Setting DB=" + exception);
        }
    }

    public final void loadSound()
    {
        try
        {
            store = RecordStore.openRecordStore(storeName, true);
            // A 100 byte buffer for a one-byte record; each record read overwrites soundOn, so the
            // last one wins.
            byte[] data = new byte[100];
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            for(int i = 1; i <= store.getNumRecords(); i++)
            {
                store.getRecord(i, data, 0);
                soundOn = dis.readBoolean();
                // Rewinds to the buffer start so each record's flag is read from byte 0.
                bais.reset();
            }

            bais.close();
            dis.close();
            store.closeRecordStore();
        }
        catch(Exception exception)
        {
            System.out.println("Problen in Read Setting DB=" + exception);
        }
    }
}

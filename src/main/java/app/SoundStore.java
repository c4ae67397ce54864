package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the sound on/off setting as one boolean in its own record store.
 */
public final class SoundStore
{
    private RecordStore store;
    /**
     * Store name is built from two parts; both must stay the same or saved settings are no longer
     * found.
     */
    private static final String storeName = (new StringBuffer()).append("VSSett001").append("343".trim()).toString();
    public static boolean soundOn;

    static
    {
        // Sound is on until loadSound reads a stored value.
        soundOn = true;
    }

    public SoundStore(RailMazeCanvas railmazecanvas)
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
            // First run: writes a default of sound on so loadSound always has a record.
            if(!hasRecords())
                saveSound(true);
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }
    }

    private boolean hasRecords()
    {
        try
        {
            if(store.getNumRecords() > 0)
                return true;
        }
        catch(RecordStoreException recordstoreexception)
        {
            System.out.println(recordstoreexception);
            recordstoreexception.printStackTrace();
            return false;
        }
        return false;
    }

    public final void saveSound(boolean flag)
    {
        try
        {
            store = RecordStore.openRecordStore(storeName, true);
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            dataoutputstream.writeBoolean(flag);
            dataoutputstream.flush();
            byte abyte0[] = bytearrayoutputstream.toByteArray();
            if(store.getNumRecords() >= 1)
            {
                // overwrite the last existing record
                RecordEnumeration recordenumeration = store.enumerateRecords(null, null, true);
                int i;
                // Leaves i at the last record id, or at 1 if nothing is enumerated, so the same
                // record is always overwritten.
                for(i = 1; recordenumeration.hasNextElement(); i = recordenumeration.nextRecordId());
                recordenumeration.destroy();
                store.setRecord(i, abyte0, 0, abyte0.length);
            } else
            {
                store.addRecord(abyte0, 0, abyte0.length);
            }
            bytearrayoutputstream.reset();
            bytearrayoutputstream.close();
            dataoutputstream.close();
            store.closeRecordStore();
            return;
        }
        catch(Exception exception)
        {
            System.out.println((new StringBuffer()).append("Problen in Write Setting DB=").append(exception).toString());
        }
    }

    public final void loadSound()
    {
        try
        {
            store = RecordStore.openRecordStore(storeName, true);
            byte abyte0[] = new byte[100];
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            // Reads each record in turn; the last one read sets soundOn.
            for(int i = 1; i <= store.getNumRecords(); i++)
            {
                store.getRecord(i, abyte0, 0);
                soundOn = datainputstream.readBoolean();
                // Rewinds to offset 0 for the next record.
                bytearrayinputstream.reset();
            }

            bytearrayinputstream.close();
            datainputstream.close();
            store.closeRecordStore();
            return;
        }
        catch(Exception exception)
        {
            System.out.println((new StringBuffer()).append("Problen in Read Setting DB=").append(exception).toString());
        }
    }
}

/*
 * Saves and loads level progress in a record store that is kept to a single record. The static
 * unlocked table is shared: loadState fills it from the stored record, and saveState writes
 * whatever table it is given. Each method opens the store, works on it and closes it; failures are
 * printed, and the table keeps whatever was read before the failure.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class ProgressStore
{
    private RecordStore store;
    public static boolean[] unlocked;

    static
    {
        // Sixty flags; loadState reads exactly this many booleans after the header, so saved
        // tables must have the same length.
        unlocked = new boolean[60];
    }

    public ProgressStore(MenuCanvas menuCanvas)
    {
        try
        {
            // Opening with create set makes the store exist for later calls; a failure here is
            // ignored.
            store = RecordStore.openRecordStore("vmsV00012343", true);
        }
        catch(Exception exception) { }
        try
        {
            hasRecords();
        }
        catch(Exception exception) { }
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

    /**
     * Record layout: a boolean that is always true, the level, then one boolean per entry of
     * unlockedLevels; flag is not written.
     */
    public final void saveState(boolean flag, int level, boolean[] unlockedLevels)
    {
        try
        {
            store = RecordStore.openRecordStore("vmsV00012343", true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream outputStream = new DataOutputStream(baos);
            outputStream.writeBoolean(true);
            outputStream.writeInt(level);
            for(int j = 0; j < unlockedLevels.length; j++)
                outputStream.writeBoolean(unlockedLevels[j]);

            outputStream.flush();
            byte[] data = baos.toByteArray();
            // Updating the existing record instead of adding one keeps the store at one record, so
            // a load finds the newest state.
            if(store.getNumRecords() >= 1)
            {
                // overwrite the last existing record
                RecordEnumeration re = store.enumerateRecords(null, null, true);
                int recordId;
                // Walks the enumeration to its end so recordId holds the last record id; it stays 1
                // if the enumeration yields nothing.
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

    public final void loadState()
    {
        try
        {
            store = RecordStore.openRecordStore("vmsV00012343", true);
            // A fixed 1500 byte buffer; a record holding 60 flags is 1 + 4 + 60 = 65 bytes.
            byte[] data = new byte[1500];
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            // Reads record ids 1 up to the record count, each one overwriting unlocked, so the
            // last one read wins; an id missing from that range throws and ends the load in the
            // catch.
            for(int i = 1; i <= store.getNumRecords(); i++)
            {
                store.getRecord(i, data, 0);
                // skip the stored flag and number before the unlock table
                dis.readBoolean();
                dis.readInt();
                for(int k = 0; k < unlocked.length; k++)
                    unlocked[k] = dis.readBoolean();

                // Rewinds the stream to the buffer start, so the next record is read from byte 0.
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

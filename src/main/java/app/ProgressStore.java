package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the unlock flags for the 60 levels in one record of an RMS record store; unlocked is
 * static, so every instance shares one table.
 */
public final class ProgressStore
{
    private RecordStore store;
    public static boolean[] unlocked;

    static
    {
        // Fixed at 60 entries; loadState reads exactly this many booleans, so the length must
        // match the number of flags saveState was given.
        unlocked = new boolean[60];
    }

    public ProgressStore(MenuCanvas menucanvas)
    {
        try
        {
            // Opening here only creates the store if needed; failures are swallowed, so store may
            // stay null and later calls open it again themselves.
            store = RecordStore.openRecordStore("vmsV00012343", true);
        }
        catch(Exception exception)
        {
            ;
        }
        try
        {
            hasRecords();
        }
        catch(Exception exception1) { }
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

    /**
     * Record layout: a boolean that is always true, the int i, then one boolean per entry of
     * aflag; flag is not written.
     */
    public final void saveState(boolean flag, int i, boolean aflag[])
    {
        try
        {
            store = RecordStore.openRecordStore("vmsV00012343", true);
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            dataoutputstream.writeBoolean(true);
            dataoutputstream.writeInt(i);
            for(int j = 0; j < aflag.length; j++)
                dataoutputstream.writeBoolean(aflag[j]);

            dataoutputstream.flush();
            byte abyte0[] = bytearrayoutputstream.toByteArray();
            if(store.getNumRecords() >= 1)
            {
                // overwrite the last existing record
                RecordEnumeration recordenumeration = store.enumerateRecords(null, null, true);
                int k;
                // Walks the enumeration to its end so k holds the last record id; k stays 1 if the
                // enumeration yields nothing.
                for(k = 1; recordenumeration.hasNextElement(); k = recordenumeration.nextRecordId());
                recordenumeration.destroy();
                store.setRecord(k, abyte0, 0, abyte0.length);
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

    /**
     * Reads every record in turn, so the table ends up holding the values from the highest record
     * id.
     */
    public final void loadState()
    {
        try
        {
            store = RecordStore.openRecordStore("vmsV00012343", true);
            // 1500 bytes covers the 1 + 4 + 60 bytes one record takes; a record longer than the
            // buffer makes getRecord throw and the load stops.
            byte abyte0[] = new byte[1500];
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
            DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
            for(int i = 1; i <= store.getNumRecords(); i++)
            {
                store.getRecord(i, abyte0, 0);
                // skip the stored flag and number before the unlock table
                datainputstream.readBoolean();
                datainputstream.readInt();
                for(int k = 0; k < unlocked.length; k++)
                    unlocked[k] = datainputstream.readBoolean();

                // Rewinds the stream to the buffer start so the next record is parsed from offset
                // 0.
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

/*
 * Keeps a high-score table of up to ten name and score pairs in an RMS record store. Each record
 * is a writeUTF name followed by a writeInt score. The constructor opens the store and, when it is
 * empty, seeds ten placeholder entries scored zero. saveScore appends while fewer than ten records
 * exist and otherwise overwrites the lowest score. loadScores reads every record into the static
 * names and scores arrays and sorts them highest first, and both methods open the store themselves
 * and close it when done.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class ScoreStore {
	private RecordStore recordStore;
	public static int scores[]; 
	public static String names[];
	public ScoreStore(MenuCanvas menuCanvas) {
		try {
			recordStore = RecordStore.openRecordStore("pkpvs001343", true);
		} catch(Exception e){}
		ensureRecords();
	}
	private void ensureRecords(){
		if (!hasRecords()) {
			// Each saveScore call here sees fewer than ten records, so all ten go through
			// addRecord, and each name ends with its loop number.
			for (int count = 1; count <= 10; count++) {
				saveScore("*****"+count, 0);	
			}
		}
	}
	private boolean hasRecords(){
		int numRecords = 0;
		try {
			numRecords = recordStore.getNumRecords();
		} catch ( RecordStoreException ex) {
			System.out.println(ex);
			ex.printStackTrace();
		}
		// If getNumRecords throws, numRecords stays 0, so a failed count is reported as an empty
		// store.
		if (numRecords <= 0) {
			return false;
		}
		return true;
	}
	public final void saveScore( String pName, int pScore){
		try {

			recordStore = RecordStore.openRecordStore("pkpvs001343", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream outputStream = new DataOutputStream(baos);
			outputStream.writeUTF(pName);
			outputStream.writeInt(pScore);
			outputStream.flush();
			byte[] data = baos.toByteArray();
			// With fewer than ten records the entry is appended; at ten or more it replaces an
			// existing record.
			if(recordStore.getNumRecords() < 10) {
				recordStore.addRecord(data, 0, data.length);
			} else {
				// table is full: overwrite the lowest score
				int recordId = findLowestScoreId();
				// findLowestScoreId closes the store, so it is opened again for the write.
				recordStore = RecordStore.openRecordStore("pkpvs001343", true);
				recordStore.setRecord(recordId, data, 0, data.length);
			}
			baos.reset();
			baos.close();
			outputStream.close();
			recordStore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Problen in Write Score DB="+e);
		}
	}
	private int findLowestScoreId(){
		// The running minimum uses <=, so on a tie the record enumerated later wins. With scores
		// 0, 0 and 5, the second 0 is chosen.
		int score = 147483647;
		int recordId = 0;
		try {
			recordStore = RecordStore.openRecordStore("pkpvs001343", true);
			RecordEnumeration re = recordStore.enumerateRecords(null, null, true);
			while(re.hasNextElement()) {
				int nextRecordId = re.nextRecordId();
				ByteArrayInputStream recordInputStream = 
					new ByteArrayInputStream(recordStore.getRecord(nextRecordId));
				DataInputStream inputStream = new DataInputStream(recordInputStream);
				String userName = inputStream.readUTF();
				int gameScore = inputStream.readInt();
				System.out.println("UserName = "+userName);
				if ( gameScore <= score) {
					score = gameScore;
					recordId = nextRecordId;
				}
				
			}
			re.destroy();
			recordStore.closeRecordStore();
			return recordId;
		} catch (Exception e) {
			System.out.println("line no 272"+e);e.printStackTrace();
		}
		// Returns 0 when no record was read or when the read failed.
		return recordId;
	}
	public final void loadScores() {
		try {
		
			recordStore = RecordStore.openRecordStore("pkpvs001343", true);
			// One 100-byte buffer is reused for every record. bais.reset rewinds the stream to
			// position 0, so each readUTF starts at the beginning of the newly fetched record.
			byte[] buf = new byte[100];
			ByteArrayInputStream bais = new ByteArrayInputStream(buf);
			DataInputStream dis = new DataInputStream(bais);
			
			scores = new int[recordStore.getNumRecords()];
			names = new String[recordStore.getNumRecords()];
			for (int count = 1; count <= recordStore.getNumRecords(); count++) {
				recordStore.getRecord(count, buf, 0);
				names[count-1] = dis.readUTF();
				scores[count-1] = dis.readInt();
				bais.reset();
			} 
			// sort the entries by score, highest first
			for (int i = 0; i < scores.length - 1; i++) {
	            for (int j = i + 1; j < scores.length; j++) {
	                if (scores[i] < scores[j]) {
	                    int score = scores[i];
	                    String name = names[i];
	                    scores[i] = scores[j];
	                    names[i] = names[j];
	                    scores[j] = score;
	                    names[j] = name;
	                }
	            }
	        }
			bais.close();
			dis.close();
			recordStore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Problen in Read Score DB="+e);
		}
	}

}

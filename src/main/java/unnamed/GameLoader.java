package unnamed;

import javax.microedition.rms.RecordStore;

import app.SplashCanvas;

/**
 * Loads the language chosen earlier, or English on the first start, when the splash's start-up
 * thread runs. The choice is kept as one byte in its own record store.
 */
public final class GameLoader {

	private static final String storeName = "RailMazeLang01";

	public GameLoader(LanguageCanvas languageCanvas) {
		int language = loadChoice();
		// A failed read also returns -1, so it is handled like a first start.
		if (language < 0) {
			// No language was ever chosen: the splash hands over to the language list.
			SplashCanvas.readyToStart = true;
			language = 0;
		}
		Localization.load(language);
	}

	// The kept language index, or -1 when none was kept.
	static int loadChoice() {
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			int language = -1;
			if (store.getNumRecords() > 0)
				language = store.getRecord(1)[0];
			store.closeRecordStore();
			return language;
		} catch (Exception e) {
			System.out.println("Problem in Read Language DB=" + e);
			return -1;
		}
	}

	static void saveChoice(int language) {
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			byte[] data = { (byte) language };
			// Record 1 is replaced, so the store never holds more than one record.
			if (store.getNumRecords() > 0)
				store.setRecord(1, data, 0, 1);
			else
				store.addRecord(data, 0, 1);
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Problem in Write Language DB=" + e);
		}
	}
}

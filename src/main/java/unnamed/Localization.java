package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The interface texts of the current language. Each language is one UTF-8 file under /lang/,
 * named by its code in the order of GameResources.languageNames, with one "Group.Key=text" line a
 * text.
 */
public final class Localization {

	private static final String[] codes = { "en", "fr", "de", "pt", "ru", "es" };
	private static Hashtable texts = new Hashtable();

	// The text of the key in the current language; the key itself when the language lacks it.
	public static String getText(String key) {
		String text = (String) texts.get(key);
		return text == null ? key : text;
	}

	// Makes the language at this index of GameResources.languageNames the current one.
	static void load(int language) {
		Hashtable loaded = new Hashtable();
		try {
			// A bad index or a missing file is caught below and leaves an empty table, so getText
			// returns the keys.
			InputStream in = Localization.class.getResourceAsStream("/lang/" + codes[language] + ".txt");
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			StringBuffer line = new StringBuffer();
			int ch;
			do {
				ch = reader.read();
				// -1 also closes the last line, so a file that does not end in a newline still
				// gets its last text.
				if (ch == '\n' || ch == -1) {
					String text = line.toString();
					int split = text.indexOf('=');
					// Lines with no '=' or with '=' first are skipped. The split is at the first
					// '=', so a text may contain '='.
					if (split > 0)
						loaded.put(text.substring(0, split).trim(), text.substring(split + 1).trim());
					line.setLength(0);
				} else if (ch != '\r') {
					line.append((char) ch);
				}
			} while (ch != -1);
			reader.close();
		} catch (Exception e) {
			System.out.println("Language file not read: " + e);
		}
		// The table is built apart and swapped in whole, so getText never sees half a language.
		texts = loaded;
	}
}

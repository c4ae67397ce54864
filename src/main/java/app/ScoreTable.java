package app;

import java.util.Vector;

/**
 * Reads the score server's reply into the three columns that ScoreCanvas draws. The reply is
 * <Root><Score><Name>..</Name><Points>..</Points><Country>..</Country></Score>...</Root>, one
 * Score element a score, in the order the server sent them.
 */
final class ScoreTable {

	/**
	 * Static and shared. Entry i is at index i in all three columns.
	 */
	public static Vector nameColumn = new Vector();
	public static Vector scoreColumn = new Vector();
	public static Vector countryColumn = new Vector();

	private ScoreCanvas canvas;

	ScoreTable(ScoreCanvas scoreCanvas) {
		canvas = scoreCanvas;
	}

	// Fills the columns from the reply, then ends the loading and repaints.
	public final void parse(String reply) {
		// Cleared first, so a second fetch replaces the rows instead of adding to them.
		nameColumn.removeAllElements();
		scoreColumn.removeAllElements();
		countryColumn.removeAllElements();
		int start = reply.indexOf("<Score>");
		while (start != -1) {
			int end = reply.indexOf("</Score>", start);
			// An unclosed Score element ends the parse; the entries before it are kept.
			if (end == -1)
				break;
			String entry = reply.substring(start, end);
			// element gives "" for a missing field, so the three columns stay the same length.
			nameColumn.addElement(element(entry, "Name"));
			scoreColumn.addElement(element(entry, "Points"));
			countryColumn.addElement(element(entry, "Country"));
			start = reply.indexOf("<Score>", end);
		}
		// Loading ends even when the reply held no scores.
		ScoreCanvas.isLoading = false;
		canvas.repaint();
	}

	// The text between <tag> and </tag>, with &lt; &gt; &amp; turned back into their characters,
	// or "" when the entry has no such element.
	private static String element(String entry, String tag) {
		int start = entry.indexOf("<" + tag + ">");
		int end = entry.indexOf("</" + tag + ">");
		if (start == -1 || end < start)
			return "";
		String text = entry.substring(start + tag.length() + 2, end);
		String[] escapes = { "&lt;", "<", "&gt;", ">", "&amp;", "&" };
		// &amp; is undone last, so "&amp;lt;" becomes "&lt;" and not "<".
		for (int k = 0; k < escapes.length; k += 2)
			for (int at = text.indexOf(escapes[k]); at != -1; at = text.indexOf(escapes[k], at + 1))
				text = text.substring(0, at) + escapes[k + 1] + text.substring(at + escapes[k].length());
		return text;
	}
}

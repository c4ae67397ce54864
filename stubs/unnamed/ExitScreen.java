/*
 * Stand-in for the ad service's exit screen, which is not part of this game. It is never
 * enabled, so Exit ends the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Form;

import app.MenuCanvas;

public final class ExitScreen extends Form {

	public static boolean enabled = false;

	public ExitScreen(MenuCanvas menu) {
		super("");
	}
}

/*
 * Stand-in for the ad service's view, which is not part of this game. It only lets the game
 * start: it keeps nothing, shows nothing and serves no ads.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class GameView {

	public GameView(MIDlet midlet) {
	}

	public static void setup(int width, int height, int arg1, int arg2) {
	}

	public static void start() {
	}
}

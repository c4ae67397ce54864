/*
 * Stand-in for the ad service, which is not part of this game. It serves no ads: there is no top
 * or bottom ad, drawing draws nothing, and opening or refreshing does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AdManager {

	public static void setTopSelected(boolean selected) {
	}

	public static void setBottomSelected(boolean selected) {
	}

	public static void setBounds(int width, int height, int top, int bottom) {
	}

	public static void setBackgroundColor(int color) {
	}

	public static void drawTopAd(Graphics g) {
	}

	public static void drawBottomAd(Graphics g) {
	}

	public static boolean hasTopAd() {
		return false;
	}

	public static boolean hasBottomAd() {
		return false;
	}

	public static void openTopAd() {
	}

	public static void openBottomAd() {
	}

	public static void refreshAds() {
	}
}

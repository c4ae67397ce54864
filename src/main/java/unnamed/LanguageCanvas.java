package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.GameResources;
import app.ImageAssets;
import app.MenuCanvas;
import app.MenuList;
import app.SplashCanvas;

/**
 * The language list: shows the splash's menu list, which SplashCanvas and MenuCanvas fill with the
 * language names. The pick is loaded, kept and shown in the main menu.
 */
public final class LanguageCanvas extends Canvas {

	private SplashCanvas splash;

	public LanguageCanvas(SplashCanvas splashCanvas) {
		splash = splashCanvas;
		setFullScreenMode(true);
	}

	protected final void paint(Graphics g) {
		g.setColor(0xffa500);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(ImageAssets.backgroundImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		splash.menu.list.render(g);
		g.drawImage(ImageAssets.okImage, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		if (MenuCanvas.gameStarted)
			g.drawImage(ImageAssets.backImage, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
	}

	protected final void keyPressed(int keyCode) {
		MenuList list = splash.menu.list;
		switch (keyCode) {
		case -1:
		case -2:
		case KEY_NUM2:
		case KEY_NUM8:
			list.handleKey(keyCode);
			break;
		case -5:
		case -6:
		case KEY_NUM5:
			// Load comes before new GameResources(), which rebuilds the menu texts from the
			// language now loaded.
			Localization.load(list.selectedIndex);
			GameLoader.saveChoice(list.selectedIndex);
			new GameResources();
			splash.menu.showMainMenu();
			break;
		// On the first start the right soft key is ignored, because a language must be picked.
		case -7:
			// Only the list opened from Option > Language can be left unchanged.
			if (MenuCanvas.gameStarted)
				splash.menu.showMainMenu();
			break;
		}
		repaint();
	}
}

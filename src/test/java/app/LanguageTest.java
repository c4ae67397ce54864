/*
 * Drives a first start through the language list, then checks that the pick is loaded, kept in its
 * record store and read back by a new GameLoader, and that Option > Language can leave it
 * unchanged or change it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.GameLoader;
import unnamed.LanguageCanvas;
import unnamed.Localization;

public class LanguageTest {

	@Test
	public void firstStartAsksForTheLanguageAndTheChoiceIsKept() throws Exception {
		Phone.start();
		LanguageCanvas languages = Phone.waitFor(LanguageCanvas.class);
		// GameLoader sets this only when no language byte was kept.
		assertTrue(SplashCanvas.readyToStart);
		assertEquals("Français", GameResources.languageNames[1]);

		// One step down reaches the second name, French, and fire loads and keeps it.
		Phone.press(-2, -5);
		MenuCanvas menu = Phone.waitFor(MenuCanvas.class);
		assertEquals("Jouer", GameResources.mainMenuItems[0]);

		// a restart loads the kept language and does not ask again
		SplashCanvas.readyToStart = false;
		new GameLoader(languages);
		// Still false, so loadChoice found the byte saved by the pick.
		assertFalse(SplashCanvas.readyToStart);
		assertEquals("Jouer", Localization.getText("Main Menu.Play"));

		// Option > Language: the right soft key leaves it unchanged, Spanish changes it
		Phone.press(-2, -2, -2, -5, -5);
		assertSame(languages, Phone.waitFor(LanguageCanvas.class));
		Phone.press(-7);
		Phone.waitFor(MenuCanvas.class);
		assertEquals("Jouer", GameResources.mainMenuItems[0]);
		Phone.press(-2, -2, -2, -5, -5);
		Phone.waitFor(LanguageCanvas.class);
		// Five steps down reach index 5, the "es" file.
		Phone.press(-2, -2, -2, -2, -2, -5);
		assertSame(menu, Phone.waitFor(MenuCanvas.class));
		assertEquals("Jugar", GameResources.mainMenuItems[0]);
		assertEquals("Ayuda", GameResources.settingMenuItems[2]);
	}
}

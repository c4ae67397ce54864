package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuTest {

	@Test
	public void mainMenuWrapsOpensItsScreensAndExits() throws Exception {
		// Starts with English picked from the language list.
		MenuCanvas menu = Phone.startAtMainMenu();
		StartMidlet midlet = menu.splash.midlet;
		assertArrayEquals(new String[] { "Play", "Score", "More Apps", "Option", "Exit" }, GameResources.mainMenuItems);

		// with no ads, up from Play wraps to Exit and down from Exit wraps to Play
		Phone.press(-1);
		assertEquals(4, menu.list.selectedIndex);
		Phone.press(-2);
		assertEquals(0, menu.list.selectedIndex);

		// Option > Help and Option > About scroll with up/down and go back with the right soft key
		for (int item = 2; item >= 1; item--) {
			// Three downs from Play reach Option, so each pass relies on the menu coming back with
			// Play selected. -5 is fire.
			Phone.press(-2, -2, -2, -5);
			for (int i = 0; i < item; i++)
				Phone.press(-2);
			Phone.press(-5);
			HelpCanvas help = Phone.waitFor(HelpCanvas.class);
			Phone.press(-2);
			// Help scrolls 25 per down press, while About stays at 0.
			assertEquals(item == 2 ? 25 : 0, HelpTextView.scrollPosition);
			Phone.press(-1);
			assertEquals(0, HelpTextView.scrollPosition);
			if (item == 2) {
				// the scroll bar stands at the right edge of the screen
				Image shot = Image.createImage(240, 320);
				help.paint(shot.getGraphics());
				int[] pixel = new int[1];
				// Reads one pixel at x 238, y 3, two columns in from the 240-pixel edge. The mask
				// drops alpha.
				shot.getRGB(pixel, 0, 1, 238, 3, 1, 1);
				assertEquals(0x3090C7, pixel[0] & 0xFFFFFF);
				// a help text that ends in a line break is kept and scrolls
				help.setHelpText(GameResources.helpText + " >");
				Phone.press(-2);
				assertEquals(25, HelpTextView.scrollPosition);
			}
			Phone.press(-7);
			assertSame(menu, Phone.waitFor(MenuCanvas.class));
		}

		// More Apps hands its address to the phone and stays on the menu
		Phone.press(-2, -2, -5);
		assertSame(menu, Phone.current());

		// More Apps kept its selection, so two more downs reach Exit, which ends the MIDlet while
		// ExitScreen is disabled.
		Phone.press(-2, -2, -5);

		// Waits up to 5 seconds (100 times 50 ms).
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++)
			Thread.sleep(50);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}

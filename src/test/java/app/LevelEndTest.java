/*
 * Plays levels to their end and drives the level end, game complete and pause menus with key
 * codes, checking that unlocked levels, the sound setting and scores are kept in their record
 * stores. One menu and game canvas, set up once before all tests, are shared by every test, so
 * each test starts its level itself.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelEndTest {

	private static MenuCanvas menu;
	private static RailMazeCanvas game;

	@BeforeClass
	public static void startPhone() throws Exception {
		menu = Phone.startAtMainMenu();
		game = menu.gameCanvas;
	}

	// Plays level 1 through to its station and leaves the level end menu at this item.
	private static void finishLevelOne(int item) {
		Phone.startLevel(game, 1);
		// These turns route level 1's train to its station.
		Phone.turn(game, 4, 1, 3);
		Phone.turn(game, 7, 4, 1);
		Phone.run(game, 1000);
		assertTrue(game.paused);
		// In a menu, -4 is not fire, so it goes to the list and moves the selection one item on.
		for (int i = 0; i < item; i++)
			game.keyPressed(-4);
	}

	@Test
	public void finishedLevelUnlocksTheNextAndPlayNextStartsIt() {
		// Cleared and stored first, so only finishing level 1 can set it again.
		ProgressStore.unlocked[1] = false;
		menu.progressStore.saveState(true, 0, ProgressStore.unlocked);
		finishLevelOne(1);
		assertTrue(ProgressStore.unlocked[1]);
		// a restart reads the unlocked level back from the record store
		ProgressStore.unlocked[1] = false;
		menu.progressStore.loadState();
		assertTrue(ProgressStore.unlocked[1]);

		// Item 1 of the level end menu is play next: play(level + 1) runs startGame, which clears
		// paused.
		game.keyPressed(-5);
		assertEquals(2, RailMazeCanvas.level);
		assertFalse(game.paused);
		// 13 is a start tile, leaving leftwards.
		assertEquals(13, game.levelMap[1][5]);
	}

	@Test
	public void lastLevelShowsTheGameCompleteMenuThenHomeOpensTheScoreForm() throws Exception {
		Phone.startLevel(game, 60);
		Phone.turn(game, 5, 3, 2);
		Phone.turn(game, 5, 5, 2);
		Phone.run(game, 1000);
		assertTrue(game.paused);
		assertTrue(game.gameComplete);
		// retry, home
		assertEquals(2, menu.list.itemCount);
		int score = game.bonus;
		game.keyPressed(-4);
		// With gameComplete set, item 1 is home, and leave(true) hands the bonus to setupForm.
		game.keyPressed(-5);
		ScoreSubmitForm form = Phone.waitFor(ScoreSubmitForm.class);
		assertEquals(String.valueOf(score), ((TextField) form.get(1)).getString());
		Phone.command("Cancel");
		assertEquals(menu, Phone.waitFor(MenuCanvas.class));
	}

	@Test
	public void pauseMenuSwitchesTheSoundOffAndKeepsItThenGoesHome() throws Exception {
		Phone.startLevel(game, 1);
		// With no menu open, -6 opens the pause menu; two steps reach the sound item.
		game.keyPressed(-6);
		assertTrue(game.menuOpen);
		game.keyPressed(-4);
		game.keyPressed(-4);
		game.keyPressed(-5);
		assertFalse(SoundStore.soundOn);
		// a restart reads the setting back from the record store
		SoundStore.soundOn = true;
		game.soundSettings.loadSound();
		assertFalse(SoundStore.soundOn);

		// Third item on is home, which leaves without the score form.
		game.keyPressed(-4);
		game.keyPressed(-5);
		assertEquals(menu, Phone.waitFor(MenuCanvas.class));
	}

	@Test
	public void scoreFormAsksForANameThenKeepsTheScore() throws Exception {
		// Item 2 is home, which opens the score form.
		finishLevelOne(2);
		int score = game.bonus;
		game.keyPressed(-5);
		ScoreSubmitForm form = Phone.waitFor(ScoreSubmitForm.class);
		assertEquals(String.valueOf(score), ((TextField) form.get(1)).getString());

		Phone.command("Submit");
		assertEquals("Please enter your name", Phone.waitFor(Alert.class).getString());

		// The alert took the screen, so the form is shown again.
		menu.splash.midlet.show(form);
		((TextField) Phone.waitFor(ScoreSubmitForm.class).get(0)).setString("Dee");
		Phone.command("Submit");
		assertEquals(menu, Phone.waitFor(MenuCanvas.class));
		menu.scoreStore.loadScores();
		assertEquals("Dee", ScoreStore.names[0]);
		assertEquals(score, ScoreStore.scores[0]);
	}
}

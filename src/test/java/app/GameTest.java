package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.LanguageCanvas;

public class GameTest {

	private static MenuCanvas menu;
	private static RailMazeCanvas game;

	@BeforeClass
	public static void startPhone() throws Exception {
		Phone.start();
		Phone.waitFor(LanguageCanvas.class);
		Phone.press(-5);
		menu = Phone.waitFor(MenuCanvas.class);
		game = menu.levelCanvas;
	}

	// Starts a level without its timer; the test runs the timer task itself.
	static void start(int level) {
		RailMazeCanvas.level = level;
		game.startGame();
		game.stopTimer();
	}

	// Runs the game's timer task until the level ends, at most this many ticks.
	static void run(int ticks) {
		GameTickTask task = new GameTickTask(game);
		for (int i = 0; i < ticks && !game.paused && !game.levelFailed; i++)
			task.run();
	}

	// Moves the cursor to a tile and turns it this many times, with the player's keys.
	static void turn(int row, int col, int times) {
		while (game.cursorRow != row)
			game.keyPressed(game.cursorRow < row ? -2 : -1);
		while (game.cursorCol != col)
			game.keyPressed(game.cursorCol < col ? -4 : -3);
		for (int i = 0; i < times; i++)
			game.keyPressed(Canvas.KEY_NUM5);
	}

	@Test
	public void levelOneFromTheLevelGridReachesItsStation() throws Exception {
		Phone.press(-5);
		Phone.waitFor(LevelCanvas.class);
		Phone.press(-5);
		assertSame(game, Phone.waitFor(RailMazeCanvas.class));
		assertEquals(1, RailMazeCanvas.level);
		// the cursor starts on the start tile at row 0, column 1
		Phone.press(-2, -2, -2, -2, 53, 53, 53, -2, -2, -2, -4, -4, -4, 53);
		for (int i = 0; i < 600 && !game.paused && !game.levelFailed; i++)
			Thread.sleep(100);
		assertTrue(game.paused);
		assertFalse(game.levelFailed);
		// the level end menu: retry, play next, home
		assertTrue(menu.list.imageMode);
		assertEquals(3, menu.list.itemCount);
	}

	@Test
	public void turnsFollowTheTileRules() {
		start(1);
		// 17 plays as corner 7; a quarter turn clockwise makes it 8, four bring it back
		turn(4, 1, 1);
		game.upgradeTile(4, 1, 17);
		assertEquals(8, game.levelMap[4][1]);
		turn(4, 1, 3);
		game.upgradeTile(4, 1, 17);
		assertEquals(7, game.levelMap[4][1]);
		start(2);
		// straight 19 plays as 3 and turns to 2
		turn(1, 2, 1);
		game.upgradeTile(1, 2, 19);
		assertEquals(2, game.levelMap[1][2]);
		// a plain corner does not turn
		turn(1, 1, 1);
		assertEquals(7, game.tiles[1][1].type);
		start(7);
		// junction 41 steps on to 29, the first routing of its family
		turn(3, 2, 1);
		assertEquals(29, game.tiles[3][2].type);
		game.upgradeTile(3, 2, game.tiles[3][2].type);
		assertEquals(29, game.levelMap[3][2]);
	}

	@Test
	public void trainStuckWithNoWayOnFailsTheLevel() {
		start(1);
		run(400);
		assertTrue(game.levelFailed);
		assertFalse(game.paused);
		Walker lead = game.trains[0];
		assertFalse(lead.movingUp || lead.movingDown || lead.movingLeft || lead.movingRight);
	}

	@Test
	public void tunnelTakesTheTrainToItsPartner() {
		start(31);
		turn(3, 5, 1);
		turn(0, 0, 1);
		turn(3, 0, 3);
		turn(7, 1, 1);
		run(1000);
		assertTrue(game.paused);
		assertFalse(game.levelFailed);
	}

	@Test
	public void meetingTheEnemyTrainFailsTheLevel() {
		start(41);
		assertEquals(3, game.carCount);
		int enemyY = game.engines[0].screenY;
		run(400);
		assertTrue(game.engines[0].screenY < enemyY);
		assertTrue(game.levelFailed);
		Walker lead = game.trains[0];
		assertTrue(lead.movingUp || lead.movingDown || lead.movingLeft || lead.movingRight);
	}

	@Test
	public void enteringTheStationFromTheWrongSideFailsTheLevel() {
		// a start leaving downwards straight into a station that is entered moving right
		int[][] table = GameResources.tileTable60;
		int[][] saved = new int[8][];
		for (int r = 0; r < 8; r++) {
			saved[r] = table[r].clone();
			java.util.Arrays.fill(table[r], 0);
		}
		table[0][0] = 11;
		table[1][0] = 2;
		table[2][0] = 63;
		try {
			start(60);
			run(400);
		} finally {
			for (int r = 0; r < 8; r++)
				table[r] = saved[r];
		}
		assertTrue(game.levelWon);
		assertTrue(game.levelFailed);
	}
}

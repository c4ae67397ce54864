package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

	private static MenuCanvas menu;
	private static RailMazeCanvas game;

	@BeforeClass
	public static void startPhone() throws Exception {
		menu = Phone.startAtMainMenu();
		game = menu.gameCanvas;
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
		// Waits up to 60 seconds of real time.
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
		Phone.startLevel(game, 1);
		// 17 plays as corner 7; a quarter turn clockwise makes it 8, four bring it back
		Phone.turn(game, 4, 1, 1);
		game.upgradeTile(4, 1, 17);
		assertEquals(8, game.levelMap[4][1]);
		// Three more turns make four in all, which brings the corner back to 7.
		Phone.turn(game, 4, 1, 3);
		game.upgradeTile(4, 1, 17);
		assertEquals(7, game.levelMap[4][1]);
		Phone.startLevel(game, 2);
		// straight 19 plays as 3 and turns to 2
		Phone.turn(game, 1, 2, 1);
		game.upgradeTile(1, 2, 19);
		assertEquals(2, game.levelMap[1][2]);
		Phone.startLevel(game, 7);
		// junction 41 steps on to 29, the first routing of its family
		Phone.turn(game, 3, 2, 1);
		assertEquals(29, game.tiles[3][2].type);
		game.upgradeTile(3, 2, game.tiles[3][2].type);
		assertEquals(29, game.levelMap[3][2]);
	}

	@Test
	public void trainStuckWithNoWayOnFailsTheLevel() {
		Phone.startLevel(game, 1);
		Phone.run(game, 400);
		assertTrue(game.levelFailed);
		assertFalse(game.paused);
		Walker lead = game.trains[0];
		assertFalse(lead.movingUp || lead.movingDown || lead.movingLeft || lead.movingRight);
	}

	@Test
	public void tunnelTakesTheTrainToItsPartner() {
		Phone.startLevel(game, 31);
		Phone.turn(game, 3, 5, 1);
		Phone.turn(game, 0, 0, 1);
		Phone.turn(game, 3, 0, 3);
		Phone.turn(game, 7, 1, 1);
		Phone.run(game, 1000);
		assertTrue(game.paused);
		assertFalse(game.levelFailed);
	}

	@Test
	public void meetingTheEnemyTrainFailsTheLevel() {
		// level 41 set for its station, but the junction at row 5, column 1 sends the enemy train
		// along row 5 onto the crossing at column 3 just as the train comes down onto it
		Phone.startLevel(game, 41);
		assertEquals(3, game.carCount);
		Phone.turn(game, 2, 3, 1);
		Phone.turn(game, 7, 3, 3);
		Phone.turn(game, 5, 1, 2);
		int enemyY = game.engines[0].screenY;
		Phone.run(game, 400);
		assertTrue(game.engines[0].screenY < enemyY);
		assertTrue(game.levelFailed);
		Walker lead = game.trains[0];
		assertTrue(lead.movingUp || lead.movingDown || lead.movingLeft || lead.movingRight);
	}

	// Starts level 60 with its pieces replaced by these, each given as row, column, code.
	private static void startLevelWithPieces(int... pieces) {
		// Level 60's table is cleared and then restored in finally, so later tests still get the
		// real level 60.
		int[][] table = GameResources.tileTable60;
		int[][] saved = new int[8][];
		for (int r = 0; r < 8; r++) {
			saved[r] = table[r].clone();
			java.util.Arrays.fill(table[r], 0);
		}
		for (int k = 0; k < pieces.length; k += 3)
			table[pieces[k]][pieces[k + 1]] = pieces[k + 2];
		try {
			Phone.startLevel(game, 60);
		} finally {
			for (int r = 0; r < 8; r++)
				table[r] = saved[r];
		}
	}

	@Test
	public void enteringTheStationFromTheWrongSideFailsTheLevel() {
		// a start leaving downwards straight into a station that is entered moving right
		startLevelWithPieces(0, 0, 11, 1, 0, 2, 2, 0, 63);
		Phone.run(game, 400);
		assertTrue(game.levelWon);
		assertTrue(game.levelFailed);
	}

	@Test
	public void enemyTrainEnteringTunnelMouth26ComesOutOf25() {
		// the enemy leaves its buffer downwards and turns right into 26; its partner 25 lets it out
		// downwards; the train stands at its start with no way on
		startLevelWithPieces(0, 2, 10, 1, 2, 5, 1, 3, 26, 4, 5, 25, 5, 5, 2, 6, 5, 2, 7, 5, 2, 7, 0, 13);
		// Runs the task directly, with no timer, so the 400 steps are exact.
		GameTickTask task = new GameTickTask(game);
		for (int i = 0; i < 400; i++)
			task.run();
		assertEquals(game.tiles[4][5].posX, game.engines[0].screenX);
		assertTrue(game.engines[0].screenY > game.tiles[4][5].posY);
	}
}

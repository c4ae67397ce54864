package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game screen: a 7x8 grid of rail tiles, the train that runs from the start tile to the
 * station, the enemy train of the later levels, and the cursor with which the player turns tiles.
 */
public final class RailMazeCanvas extends Canvas {

	/**
	 * Static, so the level survives a new canvas and the tests can read it. It counts from 1, so
	 * unlocked[level] is the flag of the next level.
	 */
	public static int level = 1;
	public MenuCanvas owner;
	public SoundStore soundSettings;
	public SoundPlayer soundPlayer;

	// grid
	protected int rows = 8;
	/**
	 * Grid size in tiles; levelMap, tiles and turns are all rows x cols.
	 */
	protected int cols = 7;
	protected int tileWidth;
	protected int tileHeight;
	protected int gridX = 0;
	protected int gridTop = 40;
	/**
	 * Tile codes as loaded. upgradeTile later writes over a turnable tile's code with the piece it
	 * plays as.
	 */
	protected int[][] levelMap;
	/**
	 * Sprites keep the loaded code, except junctions, which turnTile swaps for the next routing's
	 * sprite.
	 */
	protected FrameSprite[][] tiles;
	// quarter turns the player gave each turnable corner or straight
	private int[][] turns;

	// the train and the enemy train
	protected Walker[] trains;
	/**
	 * One entry per car; mainTrainImages is indexed the same way.
	 */
	protected int trainCount;
	protected Actor[] engines;
	/**
	 * Stays 0 on levels with no buffer tile, so every enemy loop and the collision test are
	 * skipped.
	 */
	protected int carCount;

	// cursor
	protected int cursorX, cursorY, cursorRight, cursorBottom;
	protected int cursorRow, cursorCol;

	// movement
	protected int offset = 10;
	protected int trainDelay = 6;
	protected int trainFrame = 2;
	protected int carDelay = 6;
	protected int carFrame = 2;

	// state flags
	protected boolean paused, levelWon, levelFailed, menuOpen, gameComplete, animating;

	// intro
	protected int fadeAngle, offsetX, offsetY;

	// clock and score
	protected int elapsed, tenthsOnes, tenthsTens, secondsOnes, secondsTens, minutesOnes, minutesTens;
	protected int bonus;

	// x of the train that slides across while paused
	protected int trainX;

	private Timer timer;
	private Timer pauseTimer;
	private LevelLoader loader;
	private ScoreSubmitForm submitForm;

	// the junction families, each in the order a switch steps through its routings
	private static final int[][] junctions = { { 29, 33, 35, 41 }, { 45, 47, 60, 53 }, { 30, 34, 36, 42 },
			{ 46, 58, 56, 50 }, { 31, 39, 40, 43 }, { 51, 57, 59, 52 }, { 32, 37, 38, 44 }, { 54, 48, 55, 49 } };
	// corners in the order a quarter turn clockwise takes them
	private static final int[] corners = { 5, 7, 8, 6 };
	/**
	 * Indexed by quarter turns clockwise, always taken mod 4.
	 */
	private static final int[] rotations = { Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180,
			Sprite.TRANS_ROT270 };

	public RailMazeCanvas(MenuCanvas owner) {
		this.owner = owner;
		setFullScreenMode(true);
		// Every tile is taken to be the size of the first stone image; positions are j*tileWidth
		// and i*tileHeight.
		tileWidth = ImageAssets.stoneImages[0].getWidth();
		tileHeight = ImageAssets.stoneImages[0].getHeight();
		soundSettings = new SoundStore(this);
		soundPlayer = new SoundPlayer(this);
		soundPlayer.loadSound();
		loader = new LevelLoader(this);
		submitForm = new ScoreSubmitForm(this);
	}

	// Loads the level, puts the trains and the cursor on it and starts the intro and the tick.
	public final void startGame() {
		// Cancels any running tick and scroll first, so a retry or play next never leaves two
		// tasks driving the game.
		stopTimer();
		stopPauseTimer();
		loader.loadLevel(level);
		tiles = new FrameSprite[rows][cols];
		// A new level starts with every tile unturned.
		turns = new int[rows][cols];
		trainCount = 3;
		trains = new Walker[trainCount];
		carCount = 0;
		// Always three slots; carCount says how many are used.
		engines = new Actor[3];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				int type = levelMap[i][j];
				tiles[i][j] = new FrameSprite(this, type, gridX + j * tileWidth, gridTop + i * tileHeight);
				// All three cars start stacked on the start tile. They spread out because only the
				// lead sets off and the others wait for the gap rule in tick.
				if (type >= 11 && type <= 14) {
					cursorRow = i;
					cursorCol = j;
					// 11 leaves downwards, 12 upwards, 13 leftwards, 14 rightwards
					int direction = type == 11 ? 1 : type == 12 ? 3 : type == 13 ? 2 : 0;
					for (int k = 0; k < trainCount; k++) {
						trains[k] = new Walker(this, i, j);
						placeTrain(trains[k], i, j, direction);
					}
				} else if (type == 9 || type == 10) {
					// a buffer open at its top (9) or at its bottom (10)
					carCount = engines.length;
					for (int k = 0; k < carCount; k++) {
						engines[k] = new Actor(this, i, j);
						placeEngine(engines[k], i, j, type == 9 ? 3 : 1);
					}
				}
			}
		}
		paused = levelWon = levelFailed = menuOpen = gameComplete = false;
		elapsed = tenthsOnes = tenthsTens = secondsOnes = secondsTens = minutesOnes = minutesTens = 0;
		bonus = 0;
		// The lead car waits until tick sees the intro end.
		animating = true;
		fadeAngle = offsetX = offsetY = 0;
		timer = new Timer();
		// First tick after 100 ms, then one every 100 ms.
		timer.schedule(new GameTickTask(this), 100L, 100L);
	}

	// Puts a car of the train on a tile, leaving it in a screen direction (0 right, 1 down, 2 left,
	// 3 up). The walker's flags are named opposite to the screen.
	private void placeTrain(Walker train, int i, int j, int direction) {
		// Every car stands still until tick or moveTrainsTo sets arrived.
		train.arrived = false;
		train.movingLeft = direction == 0;
		train.movingUp = direction == 1;
		train.movingRight = direction == 2;
		train.movingDown = direction == 3;
		// Down is 90, which drawTurned draws with TRANS_ROT90.
		train.angle = direction * 90;
		train.targetX = tiles[i][j].posX;
		train.targetY = tiles[i][j].posY;
		train.tileType = levelMap[i][j];
		train.moveToTarget(train);
	}

	// Puts a car of the enemy train on a tile, leaving it in a screen direction.
	private void placeEngine(Actor engine, int i, int j, int direction) {
		engine.arrived = false;
		engine.movingRight = direction == 0;
		engine.movingDown = direction == 1;
		engine.movingLeft = direction == 2;
		engine.movingUp = direction == 3;
		engine.angle = direction * 90;
		engine.screenX = tiles[i][j].posX;
		engine.screenY = tiles[i][j].posY;
		engine.cellType = levelMap[i][j];
		engine.updateBounds(engine);
	}

	// The screen direction in which a train leaves a tunnel mouth or a station through its opening.
	private static int exitDirection(int type) {
		switch (type) {
		case 22: case 28: case 64:
			return 0;
		case 24: case 25: case 61:
			return 1;
		case 21: case 26: case 63:
			return 2;
		// Every code not listed leaves upwards.
		default:
			return 3;
		}
	}

	// Puts the train on the partner tunnel mouth; the lead car sets off at once.
	protected final void moveTrainsTo(int i, int j, int type) {
		// Every car lands on the partner tile at once. Only the lead is set off; the rest follow
		// by the gap rule in tick.
		for (int k = 0; k < trainCount; k++)
			placeTrain(trains[k], i, j, exitDirection(type));
		trains[0].arrived = true;
	}

	// Puts the enemy train on the partner tunnel mouth; the lead car sets off at once.
	protected final void orientEngines(int i, int j, int type) {
		for (int k = 0; k < carCount; k++)
			placeEngine(engines[k], i, j, exitDirection(type));
		engines[0].arrived = true;
	}

	// Writes into the level map the piece that a turnable tile plays as after its turns.
	protected final void upgradeTile(int i, int j, int type) {
		if ((type >= 15 && type <= 18) || type == 65 || type == 66) {
			// 15 to 18 play as corners 5 to 8, 65 as 5 and 66 as 6, so piece is always in corners
			// and the search below ends. Example: 17 is piece 7 at k=1, and one turn gives
			// corners[2] = 8.
			int piece = type == 65 ? 5 : type == 66 ? 6 : type - 10;
			int k = 0;
			while (corners[k] != piece)
				k++;
			levelMap[i][j] = corners[(k + turns[i][j]) % 4];
		} else if (type == 19 || type == 20) {
			// 19 plays as 3 after an even number of turns and as 2 after an odd one; 20 the other
			// way round.
			levelMap[i][j] = ((type == 19) == (turns[i][j] % 2 == 0)) ? 3 : 2;
		} else if (type >= 29 && type <= 60) {
			// A junction is written as it is, because turnTile swaps its code instead of counting
			// turns. The caller passes the sprite's current type.
			levelMap[i][j] = type;
		}
	}

	// Turns the tile under the cursor: a corner or straight a quarter turn clockwise, a junction on
	// to the next routing of its family.
	private void turnTile() {
		FrameSprite tile = tiles[cursorRow][cursorCol];
		int type = tile.type;
		if ((type >= 15 && type <= 20) || type == 65 || type == 66) {
			// The count has no bound; paint and upgradeTile use it mod 4.
			turns[cursorRow][cursorCol]++;
		} else if (type >= 29 && type <= 60) {
			// Each code from 29 to 60 is in exactly one family, so the loop without a break still
			// swaps only once. It tests the old type, so the new sprite is not stepped again.
			// Example: 41 becomes 29.
			for (int f = 0; f < junctions.length; f++)
				for (int k = 0; k < 4; k++)
					if (junctions[f][k] == type)
						tiles[cursorRow][cursorCol] = new FrameSprite(this, junctions[f][(k + 1) % 4], tile.posX, tile.posY);
		}
	}

	// One step of the game, run by GameTickTask after it has moved the cars.
	protected final void tick() {
		// Cars move first, so collisions and the checks below see this tick's positions.
		for (int i = 0; i < trainCount; i++) {
			trains[i].moveToTarget(trains[i]);
			trains[i].handleTileCollisions(trains[i]);
		}
		for (int i = 0; i < carCount; i++) {
			engines[i].updateBounds(engines[i]);
			engines[i].checkCollisions(engines[i]);
		}
		if (animating && fadeAngle == 90 && offsetX <= 0) {
			// the intro is over: the train's lead car sets off
			animating = false;
			trains[0].arrived = true;
		}
		// the enemy train's lead car sets off three seconds into the level
		if (carCount > 0 && bonus >= 3)
			engines[0].arrived = true;
		// each car behind sets off once the car before it is a car's length away
		for (int i = 1; i < trainCount; i++) {
			// Gap in Manhattan distance between a car and the one ahead of it.
			if (trains[0].arrived && !trains[i].arrived
					&& Math.abs(trains[i - 1].targetX - trains[i].targetX) + Math.abs(trains[i - 1].targetY - trains[i].targetY) >= Walker.spriteWidth)
				trains[i].arrived = true;
		}
		for (int i = 1; i < carCount; i++) {
			if (engines[0].arrived && !engines[i].arrived
					&& Math.abs(engines[i - 1].screenX - engines[i].screenX) + Math.abs(engines[i - 1].screenY - engines[i].screenY) >= Actor.spriteWidth)
				engines[i].arrived = true;
		}
		// This runs on every tick that reaches here while paused. The last level unlocks nothing.
		if (paused && !levelFailed) {
			// the train reached the station: the next level is unlocked and kept
			if (level < LevelLoader.levelCount) {
				ProgressStore.unlocked[level] = true;
				owner.progressStore.saveState(true, level, ProgressStore.unlocked);
			}
		} else if (!levelFailed && (levelWon || stuck(trains[0]) || collided())) {
			failLevel();
		}
	}

	// The lead car stands on the grid with no way on.
	private static boolean stuck(Walker train) {
		// -200 marks a car that is not on the grid, which never counts as stuck.
		return train.arrived && train.targetX != -200
				&& !(train.movingDown || train.movingUp || train.movingLeft || train.movingRight);
	}

	// A car of the train meets a car of the enemy train: they overlap by more than a third of a car
	// each way, as two cars on one piece do; cars on neighbouring pieces pass each other.
	private boolean collided() {
		// Walker's width serves for both trains. Example: a width of 24 gives 8, so the cars must
		// overlap by more than 8 pixels on both axes.
		int margin = Walker.spriteWidth / 3;
		for (int i = 0; i < trainCount; i++) {
			Walker t = trains[i];
			for (int k = 0; k < carCount; k++) {
				Actor e = engines[k];
				if (t.targetX != -200 && e.screenX != -200 && t.left + margin < e.boundsRight && e.boundsLeft + margin < t.right
						&& t.top + margin < e.boundsBottom && e.boundsTop + margin < t.bottom)
					return true;
			}
		}
		return false;
	}

	private void failLevel() {
		levelFailed = true;
		// Stops the tick, so the cars freeze where the level was lost.
		stopTimer();
		if (SoundStore.soundOn)
			SoundPlayer.stopSound(soundPlayer.player);
		// Shows the failed-level menu.
		owner.list.setImageItems("Rail Maze", null, ImageAssets.endMenuAltImages, getWidth(), getHeight());
	}

	public final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	protected final void startPauseTimer() {
		stopPauseTimer();
		// The sliding train starts again from the left edge on every pause.
		trainX = 0;
		pauseTimer = new Timer();
		pauseTimer.schedule(new ScrollTask(this), 100L, 100L);
	}

	private void stopPauseTimer() {
		if (pauseTimer != null) {
			pauseTimer.cancel();
			pauseTimer = null;
		}
	}

	// Starts a level from the game screen, with the sound loop when sound is on.
	private void play(int levelIndex) {
		level = levelIndex;
		if (SoundStore.soundOn)
			SoundPlayer.playSound(soundPlayer.player, 0);
		startGame();
	}

	// Leaves the game screen for the main menu, or for the score form with the level's score.
	private void leave(boolean submit) {
		stopTimer();
		stopPauseTimer();
		SoundPlayer.stopSound(soundPlayer.player);
		if (submit)
			submitForm.setupForm(bonus);
		else
			owner.showMainMenu();
	}

	private void openPauseMenu() {
		menuOpen = true;
		owner.list.setImageItems("Rail Maze", null,
				SoundStore.soundOn ? ImageAssets.soundOnMenuImages : ImageAssets.soundOffMenuImages, getWidth(), getHeight());
	}

	protected final void keyPressed(int keyCode) {
		boolean inMenu = menuOpen || paused || levelFailed;
		// The left soft key (-6) counts as fire only inside a menu; outside one it opens the pause
		// menu below.
		boolean fire = keyCode == -5 || keyCode == KEY_NUM5 || (inMenu && keyCode == -6);
		if (inMenu && !fire) {
			owner.list.handleKey(keyCode);
		} else if (inMenu) {
			int item = owner.list.selectedIndex;
			if (levelFailed || gameComplete) {
				// retry, home (after the last level, home opens the score form)
				if (item == 0)
					play(level);
				else
					leave(gameComplete);
			} else if (paused) {
				// retry, play next, home
				if (item == 0)
					play(level);
				else if (item == 1)
					play(level + 1);
				else
					leave(true);
			} else {
				// resume, retry, sound, home
				if (item == 0) {
					menuOpen = false;
				} else if (item == 1) {
					play(level);
				} else if (item == 2) {
					soundSettings.saveSound(!SoundStore.soundOn);
					soundSettings.loadSound();
					if (SoundStore.soundOn)
						SoundPlayer.playSound(soundPlayer.player, 0);
					else
						SoundPlayer.stopSound(soundPlayer.player);
					// Reopening swaps the menu images for the new sound setting; the index keeps
					// the selection on the sound item.
					openPauseMenu();
					owner.list.selectedIndex = 2;
				} else {
					leave(false);
				}
			}
		} else if (keyCode == -6) {
			openPauseMenu();
		} else if (fire) {
			turnTile();
		} else if ((keyCode == -1 || keyCode == KEY_NUM2) && cursorRow > 0) {
			// Cursor moves stop at the grid edges.
			cursorRow--;
		} else if ((keyCode == -2 || keyCode == KEY_NUM8) && cursorRow < rows - 1) {
			cursorRow++;
		} else if ((keyCode == -3 || keyCode == KEY_NUM4) && cursorCol > 0) {
			cursorCol--;
		} else if ((keyCode == -4 || keyCode == KEY_NUM6) && cursorCol < cols - 1) {
			cursorCol++;
		}
		repaint();
	}

	// Draws an image turned to the nearest quarter of an angle (0 right, 90 down).
	private static void drawTurned(Graphics g, Image image, int x, int y, int angle) {
		// Rounds to the nearest quarter, negatives included. Example: -90 gives (270+360+45)/90 =
		// 7, mod 4 = 3, which is ROT270. 44 gives 0 and 46 gives 1.
		int quarter = ((angle % 360 + 360 + 45) / 90) % 4;
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), rotations[quarter], x, y, Graphics.TOP | Graphics.LEFT);
	}

	protected final void paint(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(ImageAssets.gameBackgroundImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		// Before the first level there are no tiles, so only the background is drawn.
		if (tiles == null)
			return;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				Sprite sprite = tiles[i][j].sprite;
				// Junctions are never counted in turns, so they always draw unrotated.
				sprite.setTransform(rotations[turns[i][j] % 4]);
				sprite.setPosition(tiles[i][j].posX, tiles[i][j].posY);
				sprite.paint(g);
			}
		}
		// The cursor is drawn over the tiles and under the cars.
		FrameSprite cursor = tiles[cursorRow][cursorCol];
		g.drawImage(ImageAssets.selectionShowImage, cursor.posX, cursor.posY, Graphics.TOP | Graphics.LEFT);
		for (int k = 0; k < trainCount; k++)
			drawTurned(g, ImageAssets.mainTrainImages[k], trains[k].left, trains[k].top, trains[k].angle);
		for (int k = 0; k < carCount; k++)
			drawTurned(g, ImageAssets.enemyTrainImages[k], engines[k].boundsLeft, engines[k].boundsTop, engines[k].angle);
		if (animating) {
			g.drawImage(ImageAssets.fogImage, gridX + cols * tileWidth / 2, gridTop + rows * tileHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(ImageAssets.goImage, getWidth() / 2 - offsetX, getHeight() / 2 - offsetY, Graphics.HCENTER | Graphics.VCENTER);
		}
		// status line
		g.setColor(0xffffff);
		g.setFont(GameResources.fontSmallBold);
		g.drawString(GameResources.levelLabel + level, 2, 2, Graphics.TOP | Graphics.LEFT);
		g.drawString(GameResources.scoreLabel + bonus, getWidth() - 2, 2, Graphics.TOP | Graphics.RIGHT);
		// The clock is drawn from its separate digits, as mm:ss:tt.
		g.drawString(GameResources.timeLabel + minutesTens + minutesOnes + ":" + secondsTens + secondsOnes + ":" + tenthsTens
				+ tenthsOnes, 2, 4 + GameResources.fontSmallBold.getHeight(), Graphics.TOP | Graphics.LEFT);
		String message = null;
		if (levelFailed)
			message = GameResources.levelFailedText;
		else if (paused)
			message = gameComplete ? GameResources.gameCompleteText : GameResources.levelCompleteText;
		else if (menuOpen)
			message = GameResources.pausedText;
		if (message != null) {
			if (paused) {
				// While paused the cars slide at trainX, one tile apart.
				for (int k = 0; k < trainCount; k++)
					g.drawImage(ImageAssets.mainTrainImages[k], trainX - k * tileWidth, getHeight() / 4, Graphics.TOP | Graphics.LEFT);
			}
			// The list is drawn before the message, so the message shows on top.
			owner.list.render(g);
			g.setColor(0xffffff);
			g.setFont(GameResources.fontMediumBold);
			g.drawString(message, getWidth() / 2, getHeight() / 4, Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawImage(ImageAssets.optionsImage, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
		}
	}
}

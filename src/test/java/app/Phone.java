package app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import unnamed.LanguageCanvas;

/**
 * Starts the game in MicroEmulator's headless mode on a 240x320 phone and presses its keys, as a
 * player would. The game's classes come from the test's own class loader, so a test can read them.
 */
final class Phone {

	static StartMidlet start() {
		Headless.main(new String[] { "--usesystemclassloader", "--device", "device/device.xml", "app.StartMidlet" });
		return (StartMidlet) MIDletBridge.getCurrentMIDlet();
	}

	// Starts the game on a fresh phone and picks English from the language list.
	static MenuCanvas startAtMainMenu() throws InterruptedException {
		start();
		waitFor(LanguageCanvas.class);
		press(-5);
		return waitFor(MenuCanvas.class);
	}

	static Displayable current() {
		return display().getCurrent();
	}

	/**
	 * Each key is pressed and released, then given 30 ms so the game can handle it before the next
	 * key.
	 */
	static void press(int... keys) throws InterruptedException {
		for (int key : keys) {
			display().keyPressed(key);
			display().keyReleased(key);
			Thread.sleep(30);
		}
	}

	// Picks the command with this label on the current screen, as its soft key would.
	static void command(String label) throws InterruptedException {
		// Every command with a matching label fires. With none, nothing happens.
		java.util.Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command command = ((CommandUI) commands.elementAt(i)).getCommand();
			if (command.getLabel().equals(label))
				display().commandAction(command, current());
		}
		Thread.sleep(30);
	}

	// Waits up to ten seconds for the phone to show a screen of this class.
	static <T> T waitFor(Class<T> screen) throws InterruptedException {
		// This is 200 times 50 ms. On timeout Class.cast throws if another screen is shown, or
		// gives null if none is.
		for (int i = 0; i < 200 && !screen.isInstance(current()); i++)
			Thread.sleep(50);
		return screen.cast(current());
	}

	// Starts a level without its timer; the test runs the timer task itself.
	static void startLevel(RailMazeCanvas game, int level) {
		// Set before startGame.
		RailMazeCanvas.level = level;
		game.startGame();
		// Stopped after startGame, so only run drives ticks.
		game.stopTimer();
	}

	// Runs the game's timer task until the level ends, at most this many ticks.
	static void run(RailMazeCanvas game, int ticks) {
		GameTickTask task = new GameTickTask(game);
		// Stops early once the game pauses or the level fails.
		for (int i = 0; i < ticks && !game.paused && !game.levelFailed; i++)
			task.run();
	}

	// Moves the cursor to a tile and turns it this many times, with the player's keys.
	static void turn(RailMazeCanvas game, int row, int col, int times) {
		// -2 and -1 move down and up, -4 and -3 right and left. A cell the cursor can never reach
		// keeps these loops running.
		while (game.cursorRow != row)
			game.keyPressed(game.cursorRow < row ? -2 : -1);
		while (game.cursorCol != col)
			game.keyPressed(game.cursorCol < col ? -4 : -3);
		for (int i = 0; i < times; i++)
			game.keyPressed(javax.microedition.lcdui.Canvas.KEY_NUM5);
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}
}

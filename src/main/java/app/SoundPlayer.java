/*
 * Wraps an audio Player for a WAV resource. loadSound creates, realizes and prefetches it once per
 * instance. The static playSound and stopSound methods act on whichever Player they are passed,
 * return quietly on null and print any exception instead of throwing it.
 */
package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

final class SoundPlayer {

	protected Player player;

	public static void playSound(Player player, int index) {
		try {
			if (player == null) {
				return;

			}
			System.out.println(".....Playing Sound...........");
			player.stop();
			// A loop count of -1 makes the player repeat until it is stopped, overriding the count
			// of 1 set in loadSound.
			player.setLoopCount(-1);
			player.start();

		} catch (Exception ex) {
			System.out.println(new StringBuffer("play ex ==> ").append(ex));
		}
	}

	public static void stopSound(Player player) {
		try {
			if (player == null) {
				return;
			}
			player.stop();
		} catch (Exception ex) {
			System.out.println(new StringBuffer("stop ex==> ").append(ex));
		}
	}

	public SoundPlayer(RailMazeCanvas canvas) {
	
	}

	public final void loadSound() {
		try {
			String contentType = "audio/x-wav";
			
			// Returning here keeps the first player on repeated calls instead of creating another
			// one.
			if (player != null) {
				return;
			}
			player = Manager.createPlayer(this.getClass().
			      getResourceAsStream("/sound/reflect.wav"), contentType);
			
			if (player == null) {
				return;
			}
			player.setLoopCount(1);
			player.realize();
			player.prefetch();
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println(new StringBuffer("MediaException in my sound ==>").append(ex));
		}
	}

}

/*
 * Loads the game's bitmaps from the application's resources into static fields, so every class in
 * the package can use them once an instance has been constructed. The constructor does all the
 * work in one pass: single images first, then numbered series read in loops, then small arrays of
 * menu entries. Loading stops at the first failure, which is printed rather than thrown.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageAssets {
	public static Image menuBar1Image;
	public static Image menuBarImage;
	public static Image backgroundImage;
	protected static Image transImage;
	protected static Image gameBackgroundImage;
	protected static Image[] stoneImages ;
	protected static Image[] animationImages;
	public static Image lockImage;
	public static Image unlockImage;
	public static Image fogImage;
	public static Image okImage;
	public static Image cancelImage;
	public static Image optionsImage;
	public static Image backImage;
	public static Image homeImage;
	public static Image levelCompleteImage;
	public static Image goImage;
	public static Image[] levelEndMenuImages;
	private static Image[] resumeMenuImages;
	public static Image[] endMenuImages;
	public static Image[] endMenuAltImages;
	public static Image[] soundOffMenuImages;
	public static Image[] soundOnMenuImages;
	public static Image[] mainTrainImages;
	public static Image[] enemyTrainImages;
	public static Image selectionRectImage;
	public static Image selectionShowImage;

	/**
	 * Constructing an instance fills the static fields. Constructing another decodes every file
	 * again and replaces the stored images.
	 */
	protected ImageAssets() {
		try {
			System.out.println("Testing ...");
			menuBar1Image = Image.createImage("/menubar1.png");
			menuBarImage = Image.createImage("/menubar.png");
			backgroundImage = Image.createImage("/background.jpg");
			gameBackgroundImage = Image.createImage("/gameBackground.jpg");
			transImage = Image.createImage("/trans.png");
			selectionRectImage = Image.createImage("/selectionrectangle.png");
			selectionShowImage = Image.createImage("/selectionShow.png");
			lockImage = Image.createImage("/lock.png");
			unlockImage = Image.createImage("/unlock.png");
			fogImage = Image.createImage("/fog.png");

			// Files are numbered from 1 but stored from 0, so /animation/1.png lands in slot 0 and
			// /animation/10.png in slot 9.
			animationImages = new Image[10];
			for (int i= 1; i<=10; ++i) {
				animationImages[i-1] = Image.createImage("/animation/" + i + ".png");
			}

			mainTrainImages = new Image[3];
			for (int i=0; i<3; ++i) {
				mainTrainImages[i] = Image.createImage("/maintrain/" + i + ".png");
			}

			enemyTrainImages = new Image[3];
			for (int i=0; i<3; ++i) {
				enemyTrainImages[i] = Image.createImage("/enemytrain/" + i + ".png");
			}

			// Slots 0 to 33 hold /stones/0.png to /stones/33.png, so a stone index maps straight
			// to its file number.
			stoneImages= new Image[34];

			for (int stone =0; stone<34; ++stone) {
				stoneImages[stone] = Image.createImage("/stones/" + stone + ".png");
			}

			Image pauseImage = Image.createImage("/pause.png");

			homeImage = Image.createImage("/home.png");
			okImage = Image.createImage("/ok.png");
			goImage = Image.createImage("/go.png");
			cancelImage = Image.createImage("/cancel.png");
			optionsImage = Image.createImage("/options.png");

			backImage = Image.createImage("/back.png");
			levelCompleteImage = Image.createImage("/levelcomplete.png");

			// Entry order is retry, play next, home. Each createImage call decodes its file anew,
			// so a menu file used by several arrays becomes a separate Image object in each one.
			levelEndMenuImages = new Image[3];
			levelEndMenuImages[0] = Image.createImage("/menu/retry.png");
			levelEndMenuImages[1] = Image.createImage("/menu/playnext.png");
			levelEndMenuImages[2] = Image.createImage("/menu/home.png");

			resumeMenuImages = new Image[3];
			resumeMenuImages[0] = Image.createImage("/menu/resume.png");
			resumeMenuImages[1] = Image.createImage("/menu/retry.png");
			resumeMenuImages[2] = Image.createImage("/menu/home.png");

			// The sound-off and sound-on arrays differ only at index 2, so a caller can switch
			// between the two arrays to change that one entry while the other three positions stay
			// the same.
			soundOffMenuImages = new Image[4];
			soundOffMenuImages[0] = Image.createImage("/menu/resume.png");
			soundOffMenuImages[1] = Image.createImage("/menu/retry.png");
			soundOffMenuImages[2] = Image.createImage("/menu/soundoff.png");
			soundOffMenuImages[3] = Image.createImage("/menu/home.png");

			soundOnMenuImages = new Image[4];
			soundOnMenuImages[0] = Image.createImage("/menu/resume.png");
			soundOnMenuImages[1] = Image.createImage("/menu/retry.png");
			soundOnMenuImages[2] = Image.createImage("/menu/soundon.png");
			soundOnMenuImages[3] = Image.createImage("/menu/home.png");

			endMenuImages = new Image[2];
			endMenuImages[0] = Image.createImage("/menu/retry.png");
			endMenuImages[1] = Image.createImage("/menu/home.png");

			// Holds the same two files in the same order as endMenuImages, but as distinct
			// objects.
			endMenuAltImages = new Image[2];
			endMenuAltImages[0] = Image.createImage("/menu/retry.png");
			endMenuAltImages[1] = Image.createImage("/menu/home.png");
		} catch (IOException ex) {
			// If a resource cannot be read, createImage throws and every later assignment is
			// skipped. Fields set before the failure keep their images, and the rest keep whatever
			// they held before, which is null on first construction.
			ex.printStackTrace();
		} catch (Exception ex1) {
			ex1.printStackTrace();
		}

	}
}

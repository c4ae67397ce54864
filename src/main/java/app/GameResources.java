/*
 * Holds the game's shared fonts, localized UI strings and a set of fixed integer grids, all in
 * public static fields. The fonts and grids are static finals built when the class is initialized.
 * Every string field stays null until the constructor runs and fills it from Localization.getText.
 * Building an instance must therefore happen before any string field is read, and each later
 * construction overwrites all of them with whatever Localization returns at that moment. The grids
 * are literal data that nothing in this class reads or changes.
 */
package app;

import javax.microedition.lcdui.Font;

import unnamed.Localization;

/**
 * The class is final but has a public constructor: it is instantiated, yet an instance carries no
 * state of its own, and construction matters only for what it writes into the static fields.
 */
public final class GameResources {

	/**
	 * Font.getFont returns the closest font the device offers for the requested face, style and
	 * size, so exact metrics can differ between handsets. Within one size, the monospace fonts
	 * give every character the same width.
	 */
	public static final Font fontSmallPlain = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static final Font fontSmallBold = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static final Font fontMediumPlain = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public static final Font fontMediumBold = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	/**
	 * This is the only proportional face here, so text drawn with it has per-character widths,
	 * unlike the four monospace fonts above.
	 */
	public static final Font fontLargeBold = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

	/**
	 * These strings are not final and start as null. Only the constructor writes them, so reading
	 * one before any GameResources instance exists yields null.
	 */
	public static String rateItMessage1;
	public static String rateItMessage2;
	public static String[] languageNames;
	public static String[] mainMenuItems;
	public static String[] settingMenuItems;
	public static String[] headingMenuItems;
	public static String gameCompleteText;
	public static String levelCompleteText;
	public static String levelFailedText;
	public static String helpText;
	public static String levelLabel;
	public static String scoreLabel;
	public static String timeLabel;
	public static String pausedText;
	public static String nameHeading;
	public static String scoreHeading;
	public static String countryHeading;
	public static String submitScoreText;

	/**
	 * Looks up each text in a fixed order and stores it statically. Every array is freshly
	 * allocated on each call, so a reference kept to an earlier array still holds the earlier text
	 * after another construction.
	 */
	public GameResources() {
		// Positions 0 to 5 follow the order of the keys below, so an index picks a language by
		// that order: index 3, for example, holds the Language.Portuguese text. Adding a language
		// means enlarging the size given here as well, or the extra store throws
		// ArrayIndexOutOfBoundsException.
		languageNames = new String[6];
		languageNames[0] = Localization.getText("Language.English");
		languageNames[1] = Localization.getText("Language.French");
		languageNames[2] = Localization.getText("Language.German");
		languageNames[3] = Localization.getText("Language.Portuguese");
		languageNames[4] = Localization.getText("Language.Russian");
		languageNames[5] = Localization.getText("Language.Spanish");

		// Five entries indexed 0 for Play through 4 for Exit. The array size and the indices
		// written below must agree, and moving a line changes which text sits at a given index.
		mainMenuItems = new String[5];
		mainMenuItems[0] = Localization.getText("Main Menu.Play");
		mainMenuItems[1] = Localization.getText("Main Menu.Score");
		mainMenuItems[2] = Localization.getText("Main Menu.More_Apps");
		mainMenuItems[3] = Localization.getText("Main Menu.Option");
		mainMenuItems[4] = Localization.getText("Main Menu.Exit");

		// Element 0 comes from a Setting Menu key, while elements 1 and 2 come from Option Menu
		// keys, so this one array mixes two key prefixes.
		settingMenuItems = new String[3];
		settingMenuItems[0] = Localization.getText("Setting Menu.Language");
		settingMenuItems[1] = Localization.getText("Option Menu.About");
		settingMenuItems[2] = Localization.getText("Option Menu.Help");

		Localization.getText("Game Menu.Main_Menu");

		// Four headings in a fixed order: local scores at index 0, then today, month and year at
		// 1, 2 and 3.
		headingMenuItems = new String[4];
		headingMenuItems[0] = Localization.getText("Heading Menu.Local_Scores");
		headingMenuItems[1] = Localization.getText("Heading Menu.Today_Top_Scores");
		headingMenuItems[2] = Localization.getText("Heading Menu.Month_Top_Scores");
		headingMenuItems[3] = Localization.getText("Heading Menu.Year_Top_Scores");

		gameCompleteText = Localization.getText("Alert.Game_Complete");
		levelCompleteText = Localization.getText("Alert.Level_Complete");
		levelFailedText = Localization.getText("Alert.Level_Failed");
		// A colon and a space are appended to the looked-up text. If getText returned Level, the
		// stored value would be "Level: ", and a number appended to it reads "Level: 3".
		levelLabel = Localization.getText("Game Menu.Level") + ": ";
		Localization.getText("Game Menu.Life");
		timeLabel = Localization.getText("Game Menu.Time") + ": ";
		scoreLabel = Localization.getText("Game Menu.Score") + ": ";
		pausedText = Localization.getText("Game Menu.Paused");

		// Three column titles for a table of name, score and country, each stored exactly as
		// Localization returns it, with no suffix added.
		nameHeading = Localization.getText("Heading Menu.Name");
		scoreHeading = Localization.getText("Heading Menu.Score");
		countryHeading = Localization.getText("Heading Menu.Country");
		submitScoreText = Localization.getText("Alert.Submit_Score");
		rateItMessage1 = Localization.getText("Alert.rateItMsg1");
		rateItMessage2 = Localization.getText("Alert.rateItMsg2");

		// The localized help body sits between fixed literal fragments, so only the middle part
		// changes with the language.
		helpText = " >      >     " + Localization.getText("Help") + " >     "
			+ " >     " + " >     ";
	}

	/**
	 * The grids are kept as sixty separate fields, tileTable01 to tileTable60, rather than one
	 * indexed array, so adding a grid means adding a field. final fixes only the array reference;
	 * the ints inside can still be overwritten at runtime. This grid has eight rows of seven
	 * values, indexed [row][column] with row 0 to 7 and column 0 to 6. For example,
	 * tileTable01[7][6] is 63 and tileTable01[1][4] is 69, and every value here lies between 0 and
	 * 69.
	 */
	public static final int[][] tileTable01 = {
		{1,11,0,1,0,1,0},
		{0,2,1,0,69,0,1},
		{1,2,0,1,0,1,0},
		{0,2,1,0,1,0,1},
		{0,17,3,3,18,1,1},
		{1,0,1,0,2,0,0},
		{0,69,0,1,2,1,1},
		{1,0,1,0,16,3,63}
	};

	/**
	 * Laid out like tileTable01 as eight rows of seven. Here tileTable02[0][0] and
	 * tileTable02[1][0] are both 69, and tileTable02[6][1] is 64.
	 */
	public static final int[][] tileTable02 = {
		{69,0,1,0,1,69,1},
		{69,7,19,3,3,13,0},
		{0,20,0,1,0,69,1},
		{1,2,69,0,1,69,1},
		{69,5,3,3,16,0,0},
		{69,0,1,0,2,1,1},
		{1,64,3,3,17,0,1},
		{69,1,0,1,0,1,0}
	};

	public static final int[][] tileTable03 = {
		{1,0,1,61,1,69,1},
		{0,7,3,6,0,1,69},
		{69,2,0,69,69,2,0},
		{69,2,1,0,1,2,1},
		{0,17,19,65,3,18,0},
		{1,0,1,2,0,1,1},
		{69,1,0,2,69,69,0},
		{14,3,3,17,1,0,1}
	};

	public static final int[][] tileTable04 = {
		{11,1,69,1,69,1,69},
		{2,18,3,19,3,18,0},
		{2,2,69,2,1,2,1},
		{2,62,1,2,69,20,0},
		{16,3,4,18,1,2,1},
		{1,1,0,2,1,20,0},
		{1,3,1,5,3,66,1},
		{69,69,0,1,69,1,0}
	};

	public static final int[][] tileTable05 = {
		{69,69,3,15,3,18,1},
		{0,1,1,2,0,2,0},
		{1,65,4,6,1,2,69},
		{0,2,1,0,1,2,1},
		{7,16,64,3,19,17,0},
		{2,2,1,69,1,0,0},
		{2,1,0,69,69,1,1},
		{5,3,19,3,3,13,0}
	};

	public static final int[][] tileTable06 = {
		{69,1,69,69,0,69,69},
		{11,16,4,3,16,3,0},
		{2,2,1,69,2,0,69},
		{2,5,18,3,16,1,0},
		{2,1,2,69,2,69,1},
		{2,69,2,69,2,69,1},
		{16,3,17,1,62,0,1},
		{2,69,0,69,1,69,0}
	};

	/**
	 * Eight rows of seven values. Entries in the 40s appear here, such as tileTable07[3][2] at 41
	 * and tileTable07[3][4] at 44, which do not appear in the earlier grids.
	 */
	public static final int[][] tileTable07 = {
		{69,1,69,1,1,69,1},
		{1,14,3,19,16,1,69},
		{69,0,1,0,2,69,0},
		{1,3,41,3,44,1,1},
		{3,0,2,1,2,2,0},
		{69,1,20,3,2,2,1},
		{64,3,44,0,5,6,1},
		{0,1,3,1,0,69,0}
	};

	public static final int[][] tileTable08 = {
		{1,69,1,0,1,69,1},
		{1,1,31,3,16,1,1},
		{69,0,2,0,2,69,0},
		{0,1,12,1,20,0,1},
		{1,41,3,3,44,1,69},
		{0,2,1,0,1,69,0},
		{1,43,3,3,63,1,1},
		{69,1,69,69,1,69,0}
	};

	public static final int[][] tileTable09 = {
		{69,1,18,3,29,1,69},
		{3,69,2,1,2,69,0},
		{31,3,6,8,2,1,1},
		{2,4,69,69,2,11,0},
		{20,3,0,1,62,2,1},
		{2,1,2,69,1,20,1},
		{2,7,2,1,0,2,0},
		{42,3,36,3,3,17,1}
	};

	public static final int[][] tileTable10 = {
		{14,3,3,32,0,69,1},
		{69,1,0,2,3,0,0},
		{64,32,1,2,1,69,1},
		{1,39,3,43,32,1,69},
		{1,20,0,2,2,1,69},
		{0,2,3,1,2,69,0},
		{2,18,19,3,30,0,1},
		{69,1,0,69,1,69,1}
	};

	public static final int[][] tileTable11 = {
		{69,31,3,19,63,69,1},
		{69,2,1,0,69,69,0},
		{1,42,3,29,1,11,0},
		{39,3,3,66,1,2,1},
		{2,69,69,2,69,2,1},
		{43,3,3,30,3,44,1},
		{2,69,69,1,69,2,0},
		{15,3,3,3,3,6,1}
	};

	public static final int[][] tileTable12 = {
		{69,1,11,17,3,16,0},
		{1,16,2,2,1,2,1},
		{69,2,2,4,7,6,1},
		{17,3,66,2,2,69,1},
		{2,1,1,20,2,69,0},
		{18,19,3,4,66,1,1},
		{69,1,1,2,1,1,0},
		{69,1,69,62,1,69,1}
	};

	public static final int[][] tileTable13 = {
		{69,69,64,3,3,18,0},
		{14,3,4,3,18,2,1},
		{69,69,1,0,2,20,1},
		{69,1,2,1,2,2,0},
		{0,41,4,3,17,20,1},
		{1,43,4,29,0,2,0},
		{69,1,1,2,4,37,1},
		{69,69,1,42,3,44,1}
	};

	public static final int[][] tileTable14 = {
		{1,69,69,1,69,69,1},
		{31,3,3,37,0,61,0},
		{2,69,0,2,69,2,1},
		{43,3,33,65,3,44,0},
		{2,69,2,1,69,1,1},
		{39,3,44,0,69,69,1},
		{2,0,1,69,1,69,69},
		{5,42,3,3,30,13,0}
	};

	public static final int[][] tileTable15 = {
		{17,3,3,3,3,18,0},
		{40,0,1,69,69,2,1},
		{2,1,35,3,3,65,0},
		{2,1,4,1,69,1,1},
		{40,1,2,0,1,69,69},
		{2,0,42,3,32,1,0},
		{62,1,2,0,2,69,1},
		{69,69,1,69,12,69,1}
	};

	public static final int[][] tileTable16 = {
		{1,69,11,0,5,69,1},
		{8,69,2,1,0,1,0},
		{69,69,2,1,41,32,1},
		{1,2,38,3,20,2,0},
		{2,0,40,1,2,20,1},
		{42,3,65,3,4,30,1},
		{1,69,1,69,2,1,0},
		{6,0,2,69,62,69,1}
	};

	public static final int[][] tileTable17 = {
		{1,69,69,69,69,69,69},
		{31,3,35,3,13,1,0},
		{2,1,39,3,3,37,1},
		{20,3,2,1,69,2,0},
		{43,1,4,1,69,2,1},
		{2,3,40,42,3,38,1},
		{2,1,31,3,63,1,0},
		{5,42,38,2,69,1,1}
	};

	public static final int[][] tileTable18 = {
		{1,69,1,0,1,8,1},
		{35,3,41,33,33,2,0},
		{2,1,1,2,2,2,1},
		{2,1,4,39,4,37,1},
		{42,3,29,32,2,2,0},
		{18,3,30,37,4,38,1},
		{2,64,3,36,44,0,0},
		{12,1,69,0,0,69,1}
	};

	public static final int[][] tileTable19 = {
		{35,41,41,41,35,13,0},
		{2,1,2,1,2,69,1},
		{2,69,2,69,2,1,1},
		{2,1,2,1,43,29,0},
		{43,32,43,32,2,2,1},
		{2,2,2,2,1,32,1},
		{2,1,2,36,63,1,1},
		{1,69,1,69,69,69,0}
	};

	/**
	 * In this grid, column 0 holds 38 in rows 1 through 5, between 31 at rows 0 and 6 and 42 at
	 * row 7.
	 */
	public static final int[][] tileTable20 = {
		{31,3,29,1,69,1,69},
		{38,1,18,3,3,18,0},
		{38,1,1,69,1,2,1},
		{38,14,29,3,1,2,69},
		{38,0,39,3,6,2,1},
		{38,1,2,5,1,2,69},
		{31,1,43,3,3,38,0},
		{42,3,34,3,63,1,1}
	};

	public static final int[][] tileTable21 = {
		{69,7,8,1,1,69,69},
		{7,4,4,35,13,69,69},
		{5,19,20,19,8,69,69},
		{7,20,19,20,6,1,0},
		{5,19,20,19,8,1,1},
		{7,4,4,4,6,69,0},
		{62,2,5,6,69,69,1},
		{0,1,69,69,69,69,1}
	};

	/**
	 * The last row of this grid, tileTable22[7], is seven 1s.
	 */
	public static final int[][] tileTable22 = {
		{69,1,69,61,69,69,69},
		{14,47,1,2,1,8,0},
		{69,2,1,42,3,29,1},
		{69,2,69,0,69,2,0},
		{69,2,1,1,1,2,1},
		{1,66,17,44,38,20,0},
		{1,32,16,19,19,66,1},
		{1,1,1,1,1,1,1}
	};

	public static final int[][] tileTable23 = {
		{69,1,69,2,61,69,69},
		{1,65,3,6,66,8,1},
		{1,19,17,19,18,5,16},
		{7,6,20,8,20,20,2},
		{4,3,20,4,15,19,16},
		{2,1,2,5,6,68,0},
		{5,3,42,3,13,6,1},
		{1,1,1,1,1,69,69}
	};

	public static final int[][] tileTable24 = {
		{1,17,3,63,11,69,0},
		{0,2,1,1,2,69,69},
		{41,6,2,0,2,69,69},
		{39,1,36,3,38,1,0},
		{2,0,35,3,38,1,1},
		{2,1,2,69,1,69,1},
		{18,3,44,1,2,69,0},
		{1,69,1,1,69,1,1}
	};

	public static final int[][] tileTable25 = {
		{14,3,16,1,69,69,69},
		{1,1,2,0,1,1,0},
		{31,41,4,19,36,37,0},
		{2,1,2,1,1,2,1},
		{20,1,17,42,33,44,1},
		{2,0,1,1,1,1,0},
		{43,1,69,69,1,69,1},
		{5,19,20,19,63,69,1}
	};

	public static final int[][] tileTable26 = {
		{1,35,35,35,37,69,0},
		{69,2,1,1,37,1,1},
		{1,2,1,61,37,1,0},
		{35,4,35,4,4,18,1},
		{2,2,0,2,2,2,0},
		{43,4,34,4,34,2,1},
		{1,2,1,2,1,12,0},
		{1,43,34,34,1,69,1}
	};

	public static final int[][] tileTable27 = {
		{39,33,33,33,1,69,69},
		{39,1,1,37,1,1,0},
		{39,34,34,65,3,33,1},
		{40,36,36,38,1,2,0},
		{39,1,1,38,1,20,1},
		{36,36,36,34,8,2,0},
		{1,1,1,0,2,62,1},
		{69,69,69,69,12,1,1}
	};

	public static final int[][] tileTable28 = {
		{69,69,11,69,69,69,0},
		{1,1,2,1,1,1,1},
		{35,35,66,41,34,65,1},
		{40,1,1,39,1,38,0},
		{41,20,20,32,1,38,1},
		{40,1,1,39,1,38,1},
		{40,63,1,36,36,38,0},
		{1,1,69,1,1,1,1}
	};

	/**
	 * Column 0 holds 40 in every row from 1 to 7, and the last row continues with 34 across
	 * columns 1 to 5 before ending in 0.
	 */
	public static final int[][] tileTable29 = {
		{35,35,29,20,35,37,0},
		{40,1,2,7,3,37,1},
		{40,3,4,6,1,37,0},
		{40,1,2,14,34,65,1},
		{40,1,31,63,1,38,0},
		{40,1,32,1,1,38,1},
		{40,1,31,1,1,38,1},
		{40,34,34,34,34,34,0}
	};

	public static final int[][] tileTable30 = {
		{3,3,8,1,69,69,69},
		{69,1,39,60,3,8,0},
		{0,1,39,2,1,2,1},
		{14,19,17,2,69,2,1},
		{1,1,40,2,69,2,0},
		{69,1,40,36,3,38,1},
		{3,3,6,1,1,20,1},
		{69,69,69,69,1,62,1}
	};

	public static final int[][] tileTable31 = {
		{15,3,19,3,21,1,0},
		{2,69,1,1,1,69,1},
		{20,1,69,69,69,1,0},
		{17,18,69,1,22,17,1},
		{1,20,69,69,69,2,1},
		{1,2,69,1,69,20,0},
		{69,2,69,69,69,2,1},
		{1,16,19,63,1,12,1}
	};

	public static final int[][] tileTable32 = {
		{69,69,1,25,1,69,69},
		{69,69,1,20,1,69,0},
		{1,69,7,20,0,1,69},
		{14,3,4,4,19,26,0},
		{1,0,5,20,1,0,0},
		{69,1,7,18,29,1,1},
		{64,3,19,3,44,0,1},
		{1,69,1,69,1,1,0}
	};

	public static final int[][] tileTable33 = {
		{15,3,63,25,1,69,1},
		{2,1,1,20,1,69,69},
		{39,1,1,37,1,69,69},
		{2,69,69,2,1,69,1},
		{20,69,69,27,69,1,0},
		{18,3,19,3,3,26,0},
		{1,69,1,69,69,1,1},
		{69,28,3,19,3,13,1}
	};

	public static final int[][] tileTable34 = {
		{69,69,1,1,25,69,0},
		{69,24,64,8,2,69,1},
		{1,2,1,2,2,69,1},
		{1,17,3,4,32,1,1},
		{2,1,1,20,2,69,0},
		{39,3,1,2,12,1,3},
		{2,69,1,23,1,69,1},
		{17,3,3,41,3,26,0}
	};

	public static final int[][] tileTable35 = {
		{25,69,69,11,1,1,8},
		{2,1,69,2,17,63,0},
		{2,1,1,2,39,1,1},
		{20,28,3,15,4,21,0},
		{20,1,69,1,2,1,6},
		{17,1,7,8,27,1,1},
		{22,20,4,4,3,26,0},
		{1,69,5,6,69,1,69}
	};

	public static final int[][] tileTable36 = {
		{25,28,3,8,24,69,5},
		{2,1,69,2,2,69,1},
		{20,1,69,2,20,1,7},
		{2,69,1,62,43,16,0},
		{23,7,35,26,2,2,1},
		{1,5,4,3,38,2,1},
		{69,1,2,69,1,27,0},
		{69,1,12,1,1,1,1}
	};

	public static final int[][] tileTable37 = {
		{69,69,69,1,69,1,8},
		{14,3,20,33,3,33,0},
		{1,25,1,2,1,2,1},
		{1,2,1,2,1,2,0},
		{18,15,1,43,26,2,1},
		{40,1,61,2,0,19,0},
		{2,1,2,5,3,1,69},
		{42,3,30,1,69,69,2}
	};

	public static final int[][] tileTable38 = {
		{17,3,26,1,1,3,1},
		{15,3,19,33,29,1,0},
		{2,1,28,37,2,2,1},
		{1,69,69,2,2,20,0},
		{69,2,1,2,62,2,1},
		{14,3,3,65,1,27,1},
		{1,69,69,2,0,25,0},
		{3,6,1,17,3,38,1}
	};

	public static final int[][] tileTable39 = {
		{69,69,11,28,3,15,0},
		{1,1,2,1,2,2,69},
		{16,3,38,1,69,62,0},
		{1,1,44,1,1,0,69},
		{16,3,38,1,8,18,16},
		{2,0,40,30,1,2,2},
		{1,1,38,1,2,27,20},
		{1,3,65,34,34,19,17}
	};

	public static final int[][] tileTable40 = {
		{69,0,69,1,69,1,69},
		{69,41,3,35,3,13,0},
		{1,2,1,2,0,1,69},
		{17,44,25,40,3,1,7},
		{2,0,2,1,69,0,1},
		{2,64,4,3,3,26,0},
		{43,3,34,33,1,1,69},
		{1,69,1,1,69,3,1}
	};

	public static final int[][] tileTable41 = {
		{69,7,3,3,3,8,1},
		{1,2,69,1,69,2,0},
		{14,4,3,29,3,37,1},
		{1,2,69,20,69,2,0},
		{69,2,69,2,69,2,1},
		{1,52,3,4,3,6,0},
		{69,9,69,2,69,69,1},
		{1,1,1,43,3,63,0}
	};

	public static final int[][] tileTable42 = {
		{1,1,7,3,8,1,69},
		{18,3,4,8,2,10,0},
		{2,69,2,2,2,2,1},
		{20,1,5,4,34,6,0},
		{2,69,69,2,1,1,8},
		{17,19,3,4,3,16,1},
		{1,1,69,2,1,2,6},
		{69,69,1,12,1,62,0}
	};

	public static final int[][] tileTable43 = {
		{10,69,69,11,69,69,69},
		{2,1,17,4,3,63,0},
		{5,3,4,4,3,8,1},
		{7,3,6,2,69,2,5},
		{20,7,3,4,3,32,0},
		{2,2,1,20,69,2,1},
		{17,4,3,18,1,2,1},
		{1,5,3,3,3,6,0}
	};

	public static final int[][] tileTable44 = {
		{1,7,3,3,8,1,69},
		{18,4,3,13,2,2,0},
		{20,2,69,7,4,18,0},
		{2,2,69,2,2,2,1},
		{2,40,3,4,30,20,0},
		{20,2,69,2,1,2,7},
		{17,4,3,16,1,62,0},
		{1,9,69,1,69,1,1}
	};

	public static final int[][] tileTable45 = {
		{7,3,3,3,3,8,1},
		{2,1,14,3,29,32,0},
		{2,7,8,69,2,2,1},
		{2,20,2,69,2,2,6},
		{2,62,2,69,20,2,0},
		{2,1,20,69,20,2,1},
		{40,3,4,3,4,6,1},
		{9,1,5,3,6,1,69}
	};

	public static final int[][] tileTable46 = {
		{17,8,7,3,19,17,0},
		{2,2,2,69,69,2,1},
		{20,1,62,11,69,37,0},
		{2,1,1,2,69,20,1},
		{5,42,3,38,69,2,0},
		{7,35,3,44,1,20,1},
		{20,1,1,1,1,20,0},
		{18,34,34,34,34,30,1}
	};

	public static final int[][] tileTable47 = {
		{1,1,18,3,19,63,0},
		{28,3,4,3,3,13,1},
		{1,1,20,1,1,2,0},
		{17,3,6,2,69,2,1},
		{20,3,3,37,69,2,8},
		{18,19,3,32,69,2,0},
		{1,1,1,2,69,2,7},
		{69,69,69,27,69,2,1}
	};

	public static final int[][] tileTable48 = {
		{61,69,69,24,7,16,1},
		{2,1,1,2,2,2,5},
		{17,3,19,4,6,27,0},
		{1,1,15,4,15,1,0},
		{1,1,2,2,2,69,4},
		{28,19,4,17,23,69,1},
		{3,69,20,1,1,69,1},
		{1,1,17,3,3,13,0}
	};

	public static final int[][] tileTable49 = {
		{69,69,69,7,3,8,0},
		{14,33,33,4,21,2,1},
		{1,1,1,2,1,2,0},
		{22,3,34,4,8,2,2},
		{69,69,2,2,27,2,0},
		{28,19,8,2,1,2,1},
		{69,1,20,5,3,44,0},
		{64,3,6,69,1,9,1}
	};

	public static final int[][] tileTable50 = {
		{17,3,20,29,21,25,0},
		{2,69,1,2,1,2,1},
		{2,1,11,5,17,20,0},
		{40,1,2,69,2,20,1},
		{1,69,2,69,27,2,1},
		{22,3,17,3,33,62,0},
		{69,1,1,69,2,1,69},
		{1,28,3,3,18,26,0}
	};

	public static final int[][] tileTable51 = {
		{69,69,1,7,3,8,0},
		{14,3,19,4,15,2,1},
		{69,69,1,2,27,2,0},
		{69,69,1,2,1,2,5},
		{7,3,53,46,45,6,0},
		{2,1,2,1,2,1,1},
		{2,28,4,19,4,63,0},
		{5,3,6,0,9,1,69}
	};

	public static final int[][] tileTable52 = {
		{1,0,7,17,17,63,0},
		{69,0,2,20,2,1,69},
		{1,15,32,2,20,1,0},
		{1,2,20,1,2,8,1},
		{16,44,2,7,16,1,6},
		{2,0,12,5,3,15,0},
		{43,3,8,1,1,2,1},
		{1,3,18,3,19,16,0}
	};

	public static final int[][] tileTable53 = {
		{1,69,14,3,3,15,0},
		{61,69,24,1,1,2,6},
		{20,69,2,1,25,2,1},
		{2,69,2,1,20,27,0},
		{2,28,4,3,17,1,1},
		{2,69,2,1,20,69,0},
		{15,19,18,1,2,69,1},
		{1,3,3,26,23,1,0}
	};

	/**
	 * The first row is six 0s followed by a single 1 at column 6, so tileTable54[0][6] is 1.
	 */
	public static final int[][] tileTable54 = {
		{0,0,0,0,0,0,1},
		{17,35,15,33,3,16,0},
		{40,1,2,1,24,2,1},
		{2,7,4,8,2,2,0},
		{2,5,4,6,2,2,1},
		{40,1,2,1,2,2,1},
		{27,1,12,1,1,23,0},
		{1,28,3,3,3,63,0}
	};

	public static final int[][] tileTable55 = {
		{10,14,3,3,17,0,69},
		{2,0,0,0,2,0,69},
		{5,60,3,3,4,8,0},
		{15,4,3,3,15,2,1},
		{2,2,0,0,0,2,0},
		{5,4,19,19,16,2,1},
		{0,5,3,3,4,6,0},
		{64,3,19,3,15,1,1}
	};

	public static final int[][] tileTable56 = {
		{1,3,17,33,33,1,69},
		{69,3,2,2,2,1,69},
		{28,3,37,2,2,25,0},
		{69,69,2,2,2,2,1},
		{1,1,2,1,17,16,0},
		{2,64,38,69,69,2,2},
		{17,3,4,3,26,27,0},
		{1,1,12,69,1,1,1}
	};

	public static final int[][] tileTable57 = {
		{0,7,3,3,8,0,69},
		{0,2,0,0,2,1,1},
		{16,4,19,3,4,18,0},
		{2,2,1,0,2,20,1},
		{20,2,15,19,4,6,0},
		{2,5,4,3,58,8,1},
		{20,1,18,63,1,2,1},
		{17,19,3,3,13,9,0}
	};

	public static final int[][] tileTable58 = {
		{69,11,69,69,24,69,69},
		{69,40,1,61,2,69,3},
		{69,40,1,20,2,69,69},
		{69,40,1,2,5,3,1},
		{69,40,3,66,18,2,1},
		{69,23,1,2,20,1,0},
		{69,0,1,17,4,21,0},
		{22,3,3,3,16,1,1}
	};

	public static final int[][] tileTable59 = {
		{1,1,1,69,69,1,69},
		{17,19,44,1,1,37,0},
		{2,69,69,2,69,2,6},
		{2,69,69,20,69,2,5},
		{31,19,3,34,3,15,0},
		{2,1,1,1,0,20,1},
		{42,3,13,17,19,44,1},
		{1,1,1,5,63,1,69}
	};

	/**
	 * This is the last of the sixty grids and is shaped like the others, with eight rows of seven:
	 * tileTable60[0][0] is 69, tileTable60[3][0] is 10, and tileTable60[7][6] is 1.
	 */
	public static final int[][] tileTable60 = {
		{69,14,3,18,1,1,69},
		{69,69,3,2,69,61,0},
		{3,3,1,2,1,2,8},
		{10,7,3,4,8,20,0},
		{2,2,1,2,2,2,6},
		{2,2,1,18,4,17,0},
		{2,5,3,3,38,1,1},
		{5,3,3,3,6,1,1}
	};

}

/*
 * Walker moves a train across the tile grid of a RailMazeCanvas and decides, cell by cell, which
 * way it may go next. handleTileCollisions finds the tile under the train and snaps the train's
 * target to that tile's row or column. It then reduces the tile and its four neighbours to base
 * codes and, for codes below 14, calls the updateDown/Up/Left/Right helpers, which set or clear
 * the four movement flags. Portal and goal codes go to checkGoal instead, which teleports all
 * trains or ends the level, and moveToTarget copies the target into the train's bounds. Sprite
 * size is static and shared by every Walker, and several stop tests read trains[0] rather than the
 * train passed in.
 */
package app;

import javax.microedition.lcdui.game.Sprite;

/**
 * Per-train movement state; the methods act on a Walker passed in as t1 rather than on this, so
 * one Walker can update any other.
 */
public final class Walker {

	/**
	 * Canvas whose grid geometry, tiles, levelMap, trains array, cursor and level state these
	 * methods read and change.
	 */
	private RailMazeCanvas	game;

	// properties of walker
	protected static int spriteWidth;

	protected static int spriteHeight;

	public int offsetX;

	public int offsetY;

	/**
	 * Direction flags; handleTileCollisions checks them in the order down, up, left, right, so
	 * only the first one set drives the path update.
	 */
	protected boolean		movingDown		= false;

	protected boolean		movingUp		= false;

	protected boolean		movingLeft		= false;

	protected boolean		movingRight		= false;

	/**
	 * checkGoal clears it on every train before a teleport, and the goal end requires it set on
	 * the last train.
	 */
	protected boolean		arrived			= false;

	/**
	 * Code of the cell the train is on, after composite codes are collapsed; the path helpers run
	 * only when it is below 14.
	 */
	protected int			tileType;

	/**
	 * Codes of the four neighbouring cells, each collapsed with its own per-side table; kept from
	 * earlier when the cell sits on that edge of the grid.
	 */
	protected int			tileAbove;

	protected int			tileBelow;

	protected int			tileRight;

	protected int			tileLeft;

	/**
	 * Screen rectangle of the train; moveToTarget sets all four together, with right and bottom
	 * being left and top plus the sprite size.
	 */
	protected int			left;

	protected int			right;

	protected int			top;

	protected int			bottom;

	/**
	 * Position the train is pulled toward; -200 in both marks a train that entered a portal or
	 * goal, which moveToTarget ignores and checkGoal looks for on the last train.
	 */
	protected int			targetX;

	protected int			targetY;

	/**
	 * Heading in degrees, compared with 0, 90, 180 and 270; the direction flags change only while
	 * it is a multiple of 90.
	 */
	protected int			angle			= 0;

	protected int			velocity		= 0;

	/**
	 * Binds the walker to its canvas and records the train sprite's size; bounds and target start
	 * at 0.
	 */
	Walker(RailMazeCanvas game, int trainRow, int trainCol) {
		this.game = game;
		new Sprite(ImageAssets.mainTrainImages[0], ImageAssets.mainTrainImages[0].getWidth(),
				ImageAssets.mainTrainImages[0].getHeight());

		this.offsetX = 0;
		this.offsetY = 0;
		// Each new Walker rewrites these static sizes, so all walkers use the size of
		// mainTrainImages[0].
		spriteWidth = ImageAssets.mainTrainImages[0].getWidth();
		spriteHeight = ImageAssets.mainTrainImages[0].getHeight();
	}

	// detect collisions between the player and the tile objects
	protected final void handleTileCollisions(Walker t1) {
		// Scans every non-null tile in row-major order and, for each tile the train t1 is over and
		// centred on, resolves what the train stands on and steers it; nothing breaks out of the
		// loop, so a train meeting the tests on two tiles in one call is processed for both.
		for (int i = 0; i < this.game.rows; i++) {
			for (int j = 0; j < this.game.cols; j++) {

				if (this.game.tiles[i][j] != null) {
					// These canvas cursor fields are overwritten for each non-null tile, so after
					// the scan they hold the rectangle of the last non-null tile.
					this.game.cursorX = this.game.tiles[i][j].posX;
					this.game.cursorRight = this.game.cursorX + this.game.tileWidth;
					this.game.cursorY = this.game.tiles[i][j].posY;
					this.game.cursorBottom = this.game.cursorY + this.game.tileHeight;

					// when the walker is over this tile
					if (t1.left + spriteWidth / 3 >= this.game.tiles[i][j].bounds.left &&
							t1.left + spriteWidth / 3 <= this.game.tiles[i][j].bounds.right &&
							t1.top + spriteWidth / 3 >= this.game.tiles[i][j].bounds.top &&
							t1.top + spriteWidth / 3 <= this.game.tiles[i][j].bounds.bottom) {
						// set the target
						if (t1.angle == 0 || (t1.angle == 180) && (t1.movingLeft || t1.movingRight)) {
							// Snap to this tile's row: with heading 0, or 180 while moving
							// sideways, targetY becomes the tile's top; && binds tighter than ||,
							// so only the 180 case needs a sideways flag.
							t1.targetY = this.game.tiles[i][j].bounds.top;
						}
						else
							if (t1.angle == 90 ||
									((t1.angle == 270) && (t1.movingDown || t1.movingUp))) {
								// Likewise snap to the column for heading 90, or 270 while moving
								// vertically.
								t1.targetX = this.game.tiles[i][j].bounds.left;
							}
					}
					// Passes only when the train's leading point is near the middle of the tile
					// for its flag. For example, when moving right the line bottom -
					// spriteHeight/2 must lie within 2 px of the lines tileHeight/2 inside the
					// tile's top and bottom. Also, left + spriteHeight/4 must fall between the
					// side edges pulled in by spriteHeight/3 and widened by game.offset; the other
					// three flags mirror this on their own axis.
					if ((t1.movingRight &&
							t1.bottom - spriteHeight / 2 <= this.game.tiles[i][j].bounds.bottom -
									this.game.tileHeight / 2 + 2 &&
							t1.bottom - spriteHeight / 2 >= this.game.tiles[i][j].bounds.top +
									this.game.tileHeight / 2 - 2 &&
							t1.left + spriteHeight / 4 >= this.game.tiles[i][j].bounds.left +
									(spriteHeight / 3) - this.game.offset &&
							t1.left + spriteHeight / 4 <= this.game.tiles[i][j].bounds.right -
									(spriteHeight / 3) + this.game.offset) ||

							(t1.movingDown && t1.top + spriteHeight / 4 >= this.game.tiles[i][j].bounds.top +
									(this.game.tileHeight / 3) - this.game.offset &&
									t1.top + spriteHeight / 4 <= this.game.tiles[i][j].bounds.bottom -
											(this.game.tileHeight / 3) + this.game.offset &&
									(t1.left + spriteHeight / 2 >= this.game.tiles[i][j].bounds.left +
											spriteHeight / 2 - 2 &&
									t1.left + spriteHeight / 2 <= this.game.tiles[i][j].bounds.right -
											spriteHeight / 2 + 2)) ||

							(t1.movingLeft &&
									t1.bottom - spriteHeight / 2 <= this.game.tiles[i][j].bounds.bottom -
											this.game.tileHeight / 2 + 2 &&
									t1.bottom - spriteHeight / 2 >= this.game.tiles[i][j].bounds.top +
											this.game.tileHeight / 2 - 2 &&
									t1.right - spriteHeight / 4 >= this.game.tiles[i][j].bounds.left +
											(spriteHeight / 3) - this.game.offset &&
									t1.right - spriteHeight / 4 <= this.game.tiles[i][j].bounds.right -
											(spriteHeight / 3) + this.game.offset) ||

							(t1.movingUp && t1.bottom - spriteHeight / 4 >= this.game.tiles[i][j].bounds.top +
									(this.game.tileHeight / 3) - this.game.offset &&
									t1.bottom - spriteHeight / 4 <= this.game.tiles[i][j].bounds.bottom -
											(this.game.tileHeight / 3) + this.game.offset &&
									(t1.left + spriteHeight / 2 >= this.game.tiles[i][j].bounds.left +
											spriteHeight / 2 - 2 &&
									t1.left + spriteHeight / 2 <= this.game.tiles[i][j].bounds.right -
											spriteHeight / 2 + 2))) {
						// upgrade the tile if its type is above 14
						if (this.game.tiles[i][j].type > 14) {
							// Codes above 14 go to the canvas first; tileType is read from
							// levelMap afterwards, so it sees whatever that call leaves there.
							this.game.upgradeTile(i, j, this.game.tiles[i][j].type);
						}

						t1.tileType = this.game.levelMap[i][j];

						if (t1.tileType > 14) {

							// Composite codes 29 to 60 collapse to one of the base codes 2, 3, 5,
							// 6, 7 or 8, picked by direction of travel, so one cell reads
							// differently per heading; e.g. 45 gives 8 when moving down but 3 when
							// moving up, right or left.
							if (t1.tileType > 28 && t1.tileType <= 60) {
								if (t1.movingDown) {
									if (t1.tileType == 29 || t1.tileType == 33 || t1.tileType == 37 ||
											t1.tileType == 45 || t1.tileType == 47 || t1.tileType == 48) {
										t1.tileType = 8;
									}
									else
										if (t1.tileType == 30 || t1.tileType == 34 ||
												t1.tileType == 36 || t1.tileType == 42 ||
												t1.tileType == 46 || t1.tileType == 50 ||
												t1.tileType == 56 || t1.tileType == 58) {
											t1.tileType = 3;
										}
										else
											if (t1.tileType == 35 || t1.tileType == 39 ||
													t1.tileType == 41 || t1.tileType == 53 ||
													t1.tileType == 57 || t1.tileType == 60) {
												t1.tileType = 7;
											}
											else
												if (t1.tileType == 31 || t1.tileType == 32 ||
														t1.tileType == 38 || t1.tileType == 40 ||
														t1.tileType == 43 || t1.tileType == 44 ||
														t1.tileType == 49 || t1.tileType == 51 ||
														t1.tileType == 52 || t1.tileType == 54 ||
														t1.tileType == 55 || t1.tileType == 59) {
													t1.tileType = 2;
												}
								}
								else
									if (t1.movingUp) {
										if (t1.tileType == 29 || t1.tileType == 33 ||
												t1.tileType == 35 || t1.tileType == 41 ||
												t1.tileType == 45 || t1.tileType == 47 ||
												t1.tileType == 53 || t1.tileType == 60) {
											t1.tileType = 3;
										}
										else
											if (t1.tileType == 30 || t1.tileType == 34 ||
													t1.tileType == 38 || t1.tileType == 46 ||
													t1.tileType == 55 || t1.tileType == 58) {
												t1.tileType = 6;
											}
											else
												if (t1.tileType == 36 || t1.tileType == 40 ||
														t1.tileType == 42 || t1.tileType == 50 ||
														t1.tileType == 56 || t1.tileType == 59) {
													t1.tileType = 5;
												}
												else
													if (t1.tileType == 31 || t1.tileType == 32 ||
															t1.tileType == 37 || t1.tileType == 39 ||
															t1.tileType == 43 || t1.tileType == 44 ||
															t1.tileType == 48 || t1.tileType == 49 ||
															t1.tileType == 51 || t1.tileType == 52 ||
															t1.tileType == 54 || t1.tileType == 57) {
														t1.tileType = 2;
													}
									}
									else
										if (t1.movingRight) {
											if (t1.tileType == 31 || t1.tileType == 35 ||
													t1.tileType == 39 || t1.tileType == 51 ||
													t1.tileType == 57 || t1.tileType == 60) {
												t1.tileType = 7;
											}
											else
												if (t1.tileType == 32 || t1.tileType == 37 ||
														t1.tileType == 38 || t1.tileType == 44 ||
														t1.tileType == 48 || t1.tileType == 49 ||
														t1.tileType == 54 || t1.tileType == 55) {
													t1.tileType = 2;
												}
												else
													if (t1.tileType == 36 || t1.tileType == 40 ||
															t1.tileType == 43 || t1.tileType == 52 ||
															t1.tileType == 56 || t1.tileType == 59) {
														t1.tileType = 5;
													}
													else
														if (t1.tileType == 29 || t1.tileType == 30 ||
																t1.tileType == 33 || t1.tileType == 34 ||
																t1.tileType == 41 || t1.tileType == 42 ||
																t1.tileType == 45 || t1.tileType == 46 ||
																t1.tileType == 47 || t1.tileType == 50 ||
																t1.tileType == 53 || t1.tileType == 58) {
															t1.tileType = 3;
														}
										}
										else
											if (t1.movingLeft) {
												if (t1.tileType == 32 || t1.tileType == 33 ||
														t1.tileType == 37 || t1.tileType == 47 ||
														t1.tileType == 48 || t1.tileType == 54) {
													t1.tileType = 8;
												}
												else
													if (t1.tileType == 31 || t1.tileType == 39 ||
															t1.tileType == 40 || t1.tileType == 43 ||
															t1.tileType == 51 || t1.tileType == 52 ||
															t1.tileType == 57 || t1.tileType == 59) {
														t1.tileType = 2;
													}
													else
														if (t1.tileType == 34 || t1.tileType == 38 ||
																t1.tileType == 44 || t1.tileType == 49 ||
																t1.tileType == 55 || t1.tileType == 58) {
															t1.tileType = 6;
														}
														else
															if (t1.tileType == 29 || t1.tileType == 30 ||
																	t1.tileType == 35 || t1.tileType == 36 ||
																	t1.tileType == 41 || t1.tileType == 42 ||
																	t1.tileType == 45 || t1.tileType == 46 ||
																	t1.tileType == 50 || t1.tileType == 53 ||
																	t1.tileType == 56 || t1.tileType == 60) {
																t1.tileType = 3;
															}
											}
							}
							else
								if (t1.tileType > 20 && t1.tileType < 29 || t1.tileType > 60 &&
										t1.tileType < 65) {
									// Codes 21 to 28 and 61 to 64 fire only when the train enters
									// in the direction the branch names and is within 3 px of the
									// tile edge. The target is then parked at -200 and checkGoal
									// gets the paired code; e.g. 21 entered moving left pairs with
									// 22, 26 with 25, and 63 with itself.
									if (((t1.tileType == 21) || (t1.tileType == 26) || (t1.tileType == 63)) &&
											t1.movingLeft && t1.left >= this.game.tiles[i][j].posX - 3) {
										t1.targetX = -200;
										t1.targetY = -200;

										if (t1.tileType == 21) {
											this.checkGoal(t1.tileType, t1.tileType + 1);
										}
										else
											if (t1.tileType == 26) {
												this.checkGoal(t1.tileType, t1.tileType - 1);
											}
											else
												if (t1.tileType == 63) {
													this.checkGoal(t1.tileType, t1.tileType);
												}
									}
									else
										if (((t1.tileType == 22) || (t1.tileType == 28) || (t1.tileType == 64)) &&
												t1.movingRight && t1.right <= this.game.tiles[i][j].posX +
														this.game.tileWidth + 3) {
											t1.targetX = -200;
											t1.targetY = -200;
											// 22, 28 and 64 pair with the code one lower: 21, 27
											// and 63.
											this.checkGoal(t1.tileType, t1.tileType - 1);
										}
										else
											if (((t1.tileType == 23) || (t1.tileType == 27) || (t1.tileType == 62)) &&
													t1.movingUp && t1.top >= this.game.tiles[i][j].posY - 3) {
												t1.targetX = -200;
												t1.targetY = -200;
												// 23, 27 and 62 pair with the code one higher: 24,
												// 28 and 63.
												this.checkGoal(t1.tileType, t1.tileType + 1);
											}
											else
												if (((t1.tileType == 24) || (t1.tileType == 25) || (t1.tileType == 61)) &&
														t1.movingDown && t1.bottom <= this.game.tiles[i][j].posY +
																this.game.tileWidth + 3) {
													t1.targetX = -200;
													t1.targetY = -200;

													// 24 pairs with 23, 25 with 26, and 61 with itself.
													if (t1.tileType == 24) {
														this.checkGoal(t1.tileType, t1.tileType - 1);
													}
													else
														if (t1.tileType == 25) {
															this.checkGoal(t1.tileType, t1.tileType + 1);
														}
														else
															if (t1.tileType == 61) {
																this.checkGoal(t1.tileType, t1.tileType);
															}
												}
												else
													if (((t1.tileType == 61) && !t1.movingDown) || ((t1.tileType == 62) && !t1.movingUp) ||
															((t1.tileType == 63) && !t1.movingLeft) ||
															((t1.tileType == 64) && !t1.movingRight)) {

														// A goal code 61 to 64 met while not moving in the
														// direction its branch above expects ends the level
														// at once: levelWon is set, the music stops if sound
														// is on, and the timer halts.
														this.game.levelWon = true;
														if (SoundStore.soundOn) {
															SoundPlayer.stopSound(this.game.soundPlayer.player);
														}
														this.game.stopTimer();
													}
								}
								else {
									// Remaining codes, 15 to 20 and above 64, are replaced. 67 and
									// 68 become a base code chosen by direction; any other code
									// takes the code of the next cell ahead in levelMap, and the
									// current code is stored as the neighbour behind. E.g. moving
									// down on 67 gives 7.
									if (t1.tileType < 21 || t1.tileType > 64) {
										if (t1.movingDown) {
											if (t1.tileType == 67) {
												t1.tileType = 7;
											}
											else
												if (t1.tileType == 68) {
													t1.tileType = 8;
												}
												else {
													// Reads the row below, so the cell needs a row after
													// it.
													t1.tileType = this.game.levelMap[i + 1][j];
												}
											t1.tileAbove = this.game.levelMap[i][j];
										}
										else
											if (t1.movingUp) {
												if (t1.tileType == 67) {
													t1.tileType = 6;
												}
												else
													if (t1.tileType == 68) {
														t1.tileType = 5;
													}
													else {
														t1.tileType = this.game.levelMap[i - 1][j];
													}
												t1.tileBelow = this.game.levelMap[i][j];
											}
											else
												if (t1.movingLeft) {
													if (t1.tileType == 67) {
														t1.tileType = 6;
													}
													else
														if (t1.tileType == 68) {
															t1.tileType = 8;
														}
														else {
															t1.tileType = this.game.levelMap[i][j - 1];
														}
													t1.tileRight = this.game.levelMap[i][j];
												}
												else
													if (t1.movingRight) {
														if (t1.tileType == 67) {
															t1.tileType = 7;
														}
														else
															if (t1.tileType == 68) {
																t1.tileType = 5;
															}
															else {
																t1.tileType = this.game.levelMap[i][j + 1];
															}
														t1.tileLeft = this.game.levelMap[i][j];
													}
									}
								}
						}

						// check the surrounding tiles
						if (i >= 1) {
							// Neighbour codes above 28 (29 to 60, 67 and 68) are collapsed with a
							// table for this side; the result overwrites what the branch above
							// stored, and codes outside the table, such as 61 to 66, stay as read.
							t1.tileAbove = this.game.levelMap[i - 1][j];

							if (t1.tileAbove > 28) {
								if (t1.tileAbove == 29 || t1.tileAbove == 33 ||
										t1.tileAbove == 37 || t1.tileAbove == 45 ||
										t1.tileAbove == 47 || t1.tileAbove == 48 ||
										t1.tileAbove == 68) {
									t1.tileAbove = 8;
								}
								else
									if (t1.tileAbove == 30 || t1.tileAbove == 34 ||
											t1.tileAbove == 36 || t1.tileAbove == 42 ||
											t1.tileAbove == 46 || t1.tileAbove == 58 ||
											t1.tileAbove == 56 || t1.tileAbove == 50) {
										t1.tileAbove = 3;
									}
									else
										if (t1.tileAbove == 31 || t1.tileAbove == 32 ||
												t1.tileAbove == 43 || t1.tileAbove == 38 ||
												t1.tileAbove == 40 || t1.tileAbove == 44 ||
												t1.tileAbove == 51 || t1.tileAbove == 54 ||
												t1.tileAbove == 52 || t1.tileAbove == 55 ||
												t1.tileAbove == 59 || t1.tileAbove == 49) {
											t1.tileAbove = 2;
										}
										else
											if (t1.tileAbove == 35 || t1.tileAbove == 39 ||
													t1.tileAbove == 41 || t1.tileAbove == 60 ||
													t1.tileAbove == 57 || t1.tileAbove == 53 ||
													t1.tileAbove == 67) {
												t1.tileAbove = 7;
											}
							}
						}

						// Same for the cell below, with its own table; e.g. 29 becomes 3 here but
						// 8 for the cell above.
						if (i < this.game.rows - 1) {
							t1.tileBelow = this.game.levelMap[i + 1][j];

							if (t1.tileBelow > 28) {
								if (t1.tileBelow == 29 || t1.tileBelow == 33 ||
										t1.tileBelow == 35 || t1.tileBelow == 41 ||
										t1.tileBelow == 45 || t1.tileBelow == 47 ||
										t1.tileBelow == 60 || t1.tileBelow == 53) {
									t1.tileBelow = 3;
								}
								else
									if (t1.tileBelow == 30 || t1.tileBelow == 34 ||
											t1.tileBelow == 38 || t1.tileBelow == 46 ||
											t1.tileBelow == 58 || t1.tileBelow == 55 ||
											t1.tileBelow == 67) {
										t1.tileBelow = 6;
									}
									else
										if (t1.tileBelow == 31 || t1.tileBelow == 32 ||
												t1.tileBelow == 44 || t1.tileBelow == 37 ||
												t1.tileBelow == 39 || t1.tileBelow == 51 ||
												t1.tileBelow == 54 || t1.tileBelow == 49 ||
												t1.tileBelow == 48 || t1.tileBelow == 57) {
											t1.tileBelow = 2;
										}
										else
											if (t1.tileBelow == 36 || t1.tileBelow == 40 ||
													t1.tileBelow == 42 || t1.tileBelow == 43 ||
													t1.tileBelow == 56 || t1.tileBelow == 59 ||
													t1.tileBelow == 50 || t1.tileBelow == 52 ||
													t1.tileBelow == 68) {
												t1.tileBelow = 5;
											}
							}
						}

						// Left neighbour table; e.g. 31 becomes 7 here.
						if (j >= 1) {
							t1.tileLeft = this.game.levelMap[i][j - 1];

							if (t1.tileLeft > 28) {
								if (t1.tileLeft == 29 || t1.tileLeft == 30 ||
										t1.tileLeft == 33 || t1.tileLeft == 34 ||
										t1.tileLeft == 41 || t1.tileLeft == 42 ||
										t1.tileLeft == 45 || t1.tileLeft == 46 ||
										t1.tileLeft == 47 || t1.tileLeft == 58 ||
										t1.tileLeft == 53 || t1.tileLeft == 50) {
									t1.tileLeft = 3;
								}
								else
									if (t1.tileLeft == 31 || t1.tileLeft == 35 ||
											t1.tileLeft == 39 || t1.tileLeft == 51 ||
											t1.tileLeft == 60 || t1.tileLeft == 57 ||
											t1.tileLeft == 67) {
										t1.tileLeft = 7;
									}
									else
										if (t1.tileLeft == 32 || t1.tileLeft == 37 ||
												t1.tileLeft == 38 || t1.tileLeft == 44 ||
												t1.tileLeft == 54 || t1.tileLeft == 48 ||
												t1.tileLeft == 55 || t1.tileLeft == 49) {
											t1.tileLeft = 2;
										}
										else
											if (t1.tileLeft == 36 || t1.tileLeft == 40 ||
													t1.tileLeft == 43 || t1.tileLeft == 56 ||
													t1.tileLeft == 59 || t1.tileLeft == 52 ||
													t1.tileLeft == 68) {
												t1.tileLeft = 5;
											}
							}
						}

						// Right neighbour table; e.g. 31 becomes 2 here.
						if (j < this.game.cols - 1) {
							t1.tileRight = this.game.levelMap[i][j + 1];

							if (t1.tileRight > 28) {
								if (t1.tileRight == 29 || t1.tileRight == 30 ||
										t1.tileRight == 35 || t1.tileRight == 36 ||
										t1.tileRight == 41 || t1.tileRight == 42 ||
										t1.tileRight == 45 || t1.tileRight == 46 ||
										t1.tileRight == 60 || t1.tileRight == 56 ||
										t1.tileRight == 53 || t1.tileRight == 50) {
									t1.tileRight = 3;
								}
								else
									if (t1.tileRight == 31 || t1.tileRight == 39 ||
											t1.tileRight == 40 || t1.tileRight == 43 ||
											t1.tileRight == 51 || t1.tileRight == 57 ||
											t1.tileRight == 59 || t1.tileRight == 52) {
										t1.tileRight = 2;
									}
									else
										if (t1.tileRight == 32 || t1.tileRight == 33 ||
												t1.tileRight == 37 || t1.tileRight == 54 ||
												t1.tileRight == 47 || t1.tileRight == 48 ||
												t1.tileRight == 68) {
											t1.tileRight = 8;
										}
										else
											if (t1.tileRight == 34 || t1.tileRight == 38 ||
													t1.tileRight == 44 || t1.tileRight == 58 ||
													t1.tileRight == 55 || t1.tileRight == 49 ||
													t1.tileRight == 67) {
												t1.tileRight = 6;
											}
							}
						}

						// if the tile is a path tile, travel the path
						if (t1.tileType < 14) {
							// The current flag's helper runs first. If it cleared the flag while
							// the heading is a multiple of 90 and the code is neither 3 nor 4, the
							// crosswise helpers are tried in turn. The second runs only if the
							// first left its flag clear and the code is not 2.
							if (t1.movingDown) {
								this.updateDown(t1, i, j);
								// change direction if the tile is not a valid
								// path
								if (!t1.movingDown && t1.angle % 90 == 0 && t1.tileType != 3 &&
										t1.tileType != 4) {
									this.updateLeft(t1, i, j);

									if (!t1.movingLeft && t1.angle % 90 == 0 && t1.tileType != 2 &&
											t1.tileType != 4) {
										this.updateRight(t1, i, j);
									}
								}
							}
							else
								if (t1.movingUp) {
									this.updateUp(t1, i, j);
									// change direction if the tile is not a
									// valid path
									if (!t1.movingUp && t1.angle % 90 == 0 && t1.tileType != 3 &&
											t1.tileType != 4) {
										this.updateLeft(t1, i, j);

										if (!t1.movingLeft && t1.angle % 90 == 0 && t1.tileType != 2 &&
												t1.tileType != 4) {
											this.updateRight(t1, i, j);
										}
									}
								}
								else
									if (t1.movingLeft) {
										// Horizontal travel mirrors this: a flag cleared on a code
										// other than 2 or 4 tries up, then down unless up was set
										// or the code is 3.
										this.updateLeft(t1, i, j);
										// change direction if the tile is not a
										// valid path
										if (!t1.movingLeft && t1.angle % 90 == 0 && t1.tileType != 2 &&
												t1.tileType != 4) {
											this.updateUp(t1, i, j);

											if (!t1.movingUp && t1.angle % 90 == 0 && t1.tileType != 3 &&
													t1.tileType != 4) {
												this.updateDown(t1, i, j);
											}
										}
									}
									else
										if (t1.movingRight) {
											this.updateRight(t1, i, j);
											// change direction if the tile is
											// not a valid path
											if (!t1.movingRight && t1.angle % 90 == 0 && t1.tileType != 2 &&
													t1.tileType != 4) {
												this.updateUp(t1, i, j);

												if (!t1.movingUp && t1.angle % 90 == 0 && t1.tileType != 3 &&
														t1.tileType != 4) {
													this.updateDown(t1, i, j);
												}
											}
										}

						}
					}
				}
			}
		}
	}

	/**
	 * Handles a train that reached a portal or goal code. Nothing happens until the last train in
	 * game.trains has its target parked at -200. Codes below 60 teleport the trains to the paired
	 * tile, while 61 to 64 can end the level.
	 */
	private void checkGoal(int type, int type2) {
		if (type < 60) {
			if ((this.game.trains[this.game.trainCount - 1].targetX == -200) && (this.game.trains[this.game.trainCount - 1].targetY == -200)) {

				for (int i = 0; i < this.game.rows; i++) {
					for (int j = 0; j < this.game.cols; j++) {

						if (this.game.tiles[i][j] != null) {

							// Each tile whose type equals type2 triggers a move, so with several
							// such tiles the trains end at the last one in row-major order.
							if (this.game.tiles[i][j].type == type2) {

								// All trains lose their flags and arrived before the move, so none
								// carries a direction through it.
								for (int k = 0; k < this.game.trainCount; k++) {
									this.game.trains[k].arrived = false;
									this.game.trains[k].movingDown = false;
									this.game.trains[k].movingUp = false;
									this.game.trains[k].movingLeft = false;
									this.game.trains[k].movingRight = false;
								}

								// move the trains to the paired tile and move
								// the cursor to it
								this.game.moveTrainsTo(i, j, this.game.tiles[i][j].type);

								// The cursor follows to the paired cell.
								this.game.cursorRow = i;
								this.game.cursorCol = j;
							}
						}
					}
				}
			}
		}
		else
			if ((type > 60) && (type < 65)) {
				// when the last train has arrived on the goal
				if (!this.game.paused && !this.game.levelWon && !this.game.menuOpen) {

					// The level ends on a call where the canvas is not paused, won or in a menu
					// and the last train is parked at -200 with arrived set. Setting paused makes
					// the outer test fail on later calls while it stays set.
					if ((this.game.trains[this.game.trainCount - 1].targetX == -200) && (this.game.trains[this.game.trainCount - 1].targetY == -200) &&
							this.game.trains[this.game.trainCount - 1].arrived) {
						this.game.paused = true;
						if (SoundStore.soundOn) {
							SoundPlayer.stopSound(this.game.soundPlayer.player);
						}
						this.game.stopTimer();
						this.game.startPauseTimer();

						// show the level end menu
						if (RailMazeCanvas.level < 60 && !this.game.levelFailed) {
							// Levels below 60 show the level-complete menu; level 60 marks the
							// game complete and shows the end menu; a failed level shows neither.
							this.game.owner.list.setImageItems("Rail Maze", ImageAssets.levelCompleteImage, ImageAssets.levelEndMenuImages, this.game.getWidth(), this.game.getHeight());
						}
						else
							if (RailMazeCanvas.level == 60 && !this.game.levelFailed) {
								this.game.gameComplete = true;
								this.game.stopTimer();
								this.game.owner.list.setImageItems("Rail Maze", ImageAssets.levelCompleteImage, ImageAssets.endMenuImages, this.game.getWidth(), this.game.getHeight());
							}
					}
				}
			}
	}

	/**
	 * Commits the target to the bounds only when it lies within 0 and the screen width less the
	 * sprite, and within 0 and the grid's bottom edge. The -200 sentinel fails targetX >= 0, so a
	 * parked train keeps its old bounds.
	 */
	protected final void moveToTarget(Walker t1) {
		if (t1.targetX >= 0 && t1.targetX <= this.game.getWidth() - spriteWidth &&
				t1.targetY >= 0 && t1.targetY <= this.game.rows * this.game.tileHeight + this.game.gridTop) {
			t1.left = t1.targetX;
			t1.right = t1.targetX + spriteWidth;
			t1.top = t1.targetY;
			t1.bottom = t1.targetY + spriteHeight;
		}
	}

	/**
	 * Decides whether t1 may keep moving down. Codes 0, 1, 3, 7, 8 and 69 clear the flag outright.
	 * Otherwise, if the cell above is 0, 1, 3, 5, 6 or 9, both t1 and trains[0] stop once
	 * trains[0]'s target is a fifth of the sprite height above this tile's top. Each change needs
	 * a heading that is a multiple of 90.
	 */
	private void updateDown(Walker t1, int i, int j) {
		if (t1.tileType != 3 && t1.tileType != 7 && t1.tileType != 8 && t1.tileType != 0 && t1.tileType != 1 && t1.tileType != 69) {

			// when the tile above is not a path leading down
			if (t1.tileAbove == 0 || t1.tileAbove == 1 || t1.tileAbove == 3 || t1.tileAbove == 5 || t1.tileAbove == 6 || t1.tileAbove == 9) {
				// Example: with spriteHeight 20 and posY 100, the stop comes when
				// trains[0].targetY is 96 or less.
				if (this.game.trains[0].targetY + spriteHeight / 5 <= this.game.tiles[i][j].posY && t1.angle % 90 == 0) {
					t1.movingDown = false;
					this.game.trains[0].movingDown = false;
				}
			}
			else {
				if (t1.tileType != 2 && t1.tileType != 4 || t1.tileAbove != 0 && t1.tileAbove != 1 && t1.tileAbove != 3 &&
						t1.tileAbove != 5 && t1.tileAbove != 6 && t1.tileAbove != 9) {
					// Above the grid's top edge the flag is cleared; inside the grid it is set
					// again.
					if (t1.top < this.game.gridTop) {
						if (t1.angle % 90 == 0) {
							t1.movingDown = false;
						}
					}
					else {
						if (t1.angle % 90 == 0) {
							t1.movingDown = true;
						}
					}
				}
				else
					if (this.game.trains[0].targetY + spriteHeight / 5 <= this.game.tiles[i][j].posY && t1.angle % 90 == 0) {
						t1.movingDown = false;
						t1.movingLeft = false;
						t1.movingRight = false;
					}
			}
		}
		else {
			if (t1.angle % 90 == 0) {
				t1.movingDown = false;
			}
		}
	}

	/**
	 * Mirror of updateDown for upward travel. Codes 0, 1, 3, 5, 6 and 69 stop it, and the cell
	 * below is tested against 0, 1, 3, 7, 8 and 10. The stop comes once trains[0]'s target bottom,
	 * less a fifth of the sprite height, reaches the tile's bottom edge.
	 */
	private void updateUp(Walker t1, int i, int j) {
		if (t1.tileType != 3 && t1.tileType != 5 && t1.tileType != 6 && t1.tileType != 0 && t1.tileType != 1 && t1.tileType != 69) {
			// when the tile below is not a path leading up
			if (t1.tileBelow == 0 || t1.tileBelow == 1 || t1.tileBelow == 3 || t1.tileBelow == 7 || t1.tileBelow == 8 || t1.tileBelow == 10) {
				// Example: spriteHeight 20, posY 100, tileHeight 24: the test is targetY + 16 >=
				// 124, so the stop comes at targetY 108 or more.
				if (this.game.trains[0].targetY + spriteHeight - spriteHeight / 5 >= this.game.tiles[i][j].posY + this.game.tileHeight &&
						t1.angle % 90 == 0) {
					t1.movingUp = false;
					this.game.trains[0].movingUp = false;
				}
			}
			else {
				if (t1.tileType != 2 && t1.tileType != 4 || t1.tileBelow != 0 && t1.tileBelow != 1 && t1.tileBelow != 3 &&
						t1.tileBelow != 7 && t1.tileBelow != 8 && t1.tileBelow != 10) {
					// Below the grid's bottom edge, gridTop + rows * tileHeight, the flag is
					// cleared; otherwise it is set.
					if (t1.bottom > this.game.gridTop + this.game.rows * this.game.tileHeight) {
						if (t1.angle % 90 == 0) {
							t1.movingUp = false;
						}
					}
					else {
						if (t1.angle % 90 == 0) {
							t1.movingUp = true;
						}
					}
				}
				else
					if (this.game.trains[0].targetY + spriteHeight - spriteHeight / 5 >= this.game.tiles[i][j].posY + this.game.tileHeight &&
							t1.angle % 90 == 0) {
						t1.movingUp = false;
						this.game.trains[0].movingUp = false;
						t1.movingLeft = false;
						t1.movingRight = false;
					}
			}
		}
		else {
			if (t1.angle % 90 == 0) {
				t1.movingUp = false;
			}
		}
	}

	/**
	 * Decides leftward travel. Codes 2, 6, 8, 0, 1 and 69 stop it; otherwise the cell to the right
	 * is tested against 0, 1, 2, 5 and 7. The stop comes once trains[0]'s target right edge, less
	 * a fifth of the sprite width, is at or past this tile's right edge.
	 */
	private void updateLeft(Walker t1, int i, int j) {
		if (t1.tileType != 2 && t1.tileType != 6 && t1.tileType != 8 && t1.tileType != 0 && t1.tileType != 1 && t1.tileType != 69) {
			// when the tile is a straight path
			if (t1.tileType == 3 || t1.tileType == 4) {

				// when the tile to the right is not a path leading left
				if (t1.tileRight == 0 || t1.tileRight == 1 || t1.tileRight == 2 || t1.tileRight == 5 || t1.tileRight == 7) {
					// On codes 3 and 4 this stop also clears t1's vertical flags; the branch for
					// other codes leaves them.
					if (this.game.trains[0].targetX + spriteWidth - spriteWidth / 5 >= this.game.tiles[i][j].posX + this.game.tileWidth &&
							t1.angle % 90 == 0) {
						t1.movingLeft = false;
						this.game.trains[0].movingLeft = false;
						t1.movingDown = false;
						t1.movingUp = false;
					}
				}
				else {
					// Past the grid's right edge, gridX + cols * tileWidth, the flag is cleared;
					// inside it the flag is set.
					if (t1.right > this.game.gridX + this.game.cols * this.game.tileWidth) {
						if (t1.angle % 90 == 0) {
							t1.movingLeft = false;
						}
					}
					else {
						if (t1.angle % 90 == 0) {
							t1.movingLeft = true;
						}
					}
				}
			}
			// when the tile is not a straight path
			else {
				// when the tile to the right is not a path leading left
				if (t1.tileRight == 0 || t1.tileRight == 1 || t1.tileRight == 2 || t1.tileRight == 5 || t1.tileRight == 7) {
					if (this.game.trains[0].targetX + spriteWidth - spriteWidth / 5 >= this.game.tiles[i][j].posX + this.game.tileWidth &&
							t1.angle % 90 == 0) {
						t1.movingLeft = false;
						this.game.trains[0].movingLeft = false;
					}
				}
				else {
					if (t1.right > this.game.gridX + this.game.cols * this.game.tileWidth) {
						if (t1.angle % 90 == 0) {
							t1.movingLeft = false;
						}
					}
					else {
						if (t1.angle % 90 == 0) {
							t1.movingLeft = true;
						}
					}
				}
			}
		}
		else {
			if (t1.angle % 90 == 0) {
				t1.movingLeft = false;
			}
		}
	}

	/**
	 * Mirror of updateLeft. Codes 2, 5, 7, 0, 1 and 69 stop it, and the cell to the left is tested
	 * against 0, 1, 2, 6 and 8. The stop comes once trains[0].targetX plus a fifth of the sprite
	 * width is at or before this tile's left edge.
	 */
	private void updateRight(Walker t1, int i, int j) {
		if (t1.tileType != 2 && t1.tileType != 5 && t1.tileType != 7 && t1.tileType != 0 && t1.tileType != 1 && t1.tileType != 69) {
			// when the tile is a straight path
			if (t1.tileType == 3 || t1.tileType == 4) {

				// when the tile to the left is not a path leading right
				if (t1.tileLeft == 0 || t1.tileLeft == 1 || t1.tileLeft == 2 || t1.tileLeft == 6 || t1.tileLeft == 8) {
					// Example: with spriteWidth 20 and posX 60, the stop comes at targetX 56 or
					// less.
					if (this.game.trains[0].targetX + spriteWidth / 5 <= this.game.tiles[i][j].posX && t1.angle % 90 == 0) {
						t1.movingRight = false;
						this.game.trains[0].movingRight = false;
						t1.movingDown = false;
						t1.movingUp = false;
					}
				}
				else {
					// Left of gridX the flag is cleared, except at left == -200, the parked value,
					// which keeps the flag set.
					if (t1.left < this.game.gridX && t1.left != -200) {
						if (t1.angle % 90 == 0) {
							t1.movingRight = false;
						}
					}
					else {
						if (t1.angle % 90 == 0) {
							t1.movingRight = true;
						}
					}
				}
			}
			// when the tile is not a straight path
			else {
				// when the tile to the left is not a path leading right
				if (t1.tileLeft == 0 || t1.tileLeft == 1 || t1.tileLeft == 2 || t1.tileLeft == 6 || t1.tileLeft == 8) {
					if (this.game.trains[0].targetX + spriteWidth / 5 <= this.game.tiles[i][j].posX && t1.angle % 90 == 0) {
						t1.movingRight = false;
						this.game.trains[0].movingRight = false;
					}
				}
				else {
					if (t1.left < this.game.gridX && t1.left != -200) {
						if (t1.angle % 90 == 0) {
							t1.movingRight = false;
						}
					}
					else {
						if (t1.angle % 90 == 0) {
							t1.movingRight = true;
						}
					}
				}
			}
		}
		else {
			if (t1.angle % 90 == 0) {
				t1.movingRight = false;
			}
		}
	}

}

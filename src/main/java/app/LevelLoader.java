/*
 * Copies one of sixty fixed tile tables into the canvas's level map, chosen by a 1-based level
 * number. The loader holds the canvas it was built with and writes straight into its levelMap
 * field, sizing the new grid from the canvas's current rows and cols. It returns nothing, so
 * callers read the map from the canvas after the call. Numbers outside 1 to 60 match no branch and
 * leave the map untouched.
 */
package app;

/**
 * Every branch of loadLevel has the same shape and differs only in which GameResources table it
 * reads, so each new level needs both a table and a matching branch.
 */
public final class LevelLoader {
	/**
	 * The canvas whose rows and cols every load reads and whose levelMap every load writes. The
	 * constructor sets it once and nothing replaces it.
	 */
	private RailMazeCanvas state;
	/**
	 * The field is public, static and not final, so any code can change it. loadLevel still only
	 * has branches for 1 to 60, so a level number above 60 loads nothing.
	 */
	public static int levelCount = 60;

	/**
	 * Stores the canvas reference without reading it, so rows and cols only need to be set by the
	 * time loadLevel runs.
	 */
	public LevelLoader(RailMazeCanvas state) {
		this.state = state;
	}

	/**
	 * Branches are tested in order from 1 upward until one matches, so at most one table is copied
	 * per call, and level 60 is reached after sixty comparisons. For 0, negative numbers or
	 * anything above 60, the method returns without touching levelMap, which keeps whatever it
	 * held before.
	 */
	public final void loadLevel(int levelIndex) {
		if (levelIndex == 1) {
			// A fresh grid is built on every load rather than reusing the old one. Edits made to
			// levelMap during play therefore never reach the GameResources table, and loading the
			// same number again restores the layout held in the table.
			state.levelMap = new int[state.rows][state.cols];
			// The grid's shape comes from the canvas, not from the table. With rows 2 and cols 3,
			// six cells are copied in the order (0,0), (0,1), (0,2), (1,0), (1,1), (1,2).
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					// Each int is copied by value, so the table and the new grid share no storage.
					// A table with more rows or columns than the canvas is cut to fit. A table
					// with fewer throws ArrayIndexOutOfBoundsException part way through, after
					// levelMap has already been replaced, leaving the new grid only partly filled
					// and the rest zero.
					state.levelMap[row][col] = GameResources.tileTable01[row][col];
				}
			}
		} else if (levelIndex == 2) {
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					// Level 2 reads tileTable02. The table suffix is the level number padded to
					// two digits, so level 9 reads tileTable09 and level 10 reads tileTable10.
					state.levelMap[row][col] = GameResources.tileTable02[row][col];
				}
			}
		} else if (levelIndex == 3) {
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					state.levelMap[row][col] = GameResources.tileTable03[row][col];
				}
			}
		} else if (levelIndex == 4) {
			// Zero rows or cols gives an empty grid and the loops copy nothing. A negative count
			// makes the allocation throw NegativeArraySizeException before levelMap is changed.
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					state.levelMap[row][col] = GameResources.tileTable04[row][col];
				}
			}
		} else if (levelIndex == 5) {
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					state.levelMap[row][col] = GameResources.tileTable05[row][col];
				}
			}
		} else if (levelIndex == 6) {
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					state.levelMap[row][col] = GameResources.tileTable06[row][col];
				}
			}
		} else if (levelIndex == 7) {
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					state.levelMap[row][col] = GameResources.tileTable07[row][col];
				}
			}
		}
		else if (levelIndex == 8) {
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					state.levelMap[row][col] = GameResources.tileTable08[row][col];
				}
			}
		} else if (levelIndex == 9) {
			// Replacing the reference means any code still holding the old grid keeps seeing the
			// previous level's cells. Only reads made through state.levelMap see the new level.
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					state.levelMap[row][col] = GameResources.tileTable09[row][col];
				}
			}
		} else if (levelIndex == 10) {
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					state.levelMap[row][col] = GameResources.tileTable10[row][col];
				}
			}
		} else if (levelIndex == 11) {
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					state.levelMap[row][col] = GameResources.tileTable11[row][col];
				}
			}
		} else if (levelIndex == 12) {
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					state.levelMap[row][col] = GameResources.tileTable12[row][col];
				}
			}
		} else if (levelIndex == 13) {
			state.levelMap = new int[state.rows][state.cols];
			for (int row = 0; row < state.rows; row++) {
				for (int col = 0; col < state.cols; col++) {
					state.levelMap[row][col] = GameResources.tileTable13[row][col];
				}
			}
		} 
		else if (levelIndex == 14) {
				// Each row of the new grid is its own array, so changing a cell in one row never
				// affects another row. Cells are indexed row first, as levelMap[row][col], the
				// same way the table is read.
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable14[row][col];
					}
				}
			} else if (levelIndex == 15) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable15[row][col];
					}
				}
			} else if (levelIndex == 16) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable16[row][col];
					}
				}
			} else if (levelIndex == 17) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable17[row][col];
					}
				}
			} else if (levelIndex == 18) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable18[row][col];
					}
				}
			}
			else if (levelIndex == 19) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable19[row][col];
					}
				}
			} else if (levelIndex == 20) {
				// GameResources is read at the moment of the call, so whatever the table holds
				// then is what gets copied.
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable20[row][col];
					}
				}
			} else if (levelIndex == 21) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable21[row][col];
					}
				}
			} else if (levelIndex == 22) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable22[row][col];
					}
				}
			} else if (levelIndex == 23) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable23[row][col];
					}
				}
			} else if (levelIndex == 24) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable24[row][col];
					}
				}
			} else if (levelIndex == 25) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable25[row][col];
					}
				}
			}
			else if (levelIndex == 26) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable26[row][col];
					}
				}
			} else if (levelIndex == 27) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable27[row][col];
					}
				}
			} else if (levelIndex == 28) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable28[row][col];
					}
				}
			} else if (levelIndex == 29) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable29[row][col];
					}
				}
			} else if (levelIndex == 30) {
				// Branches 1 to 60 map one to one onto tileTable01 to tileTable60, and no table is
				// reused. Two levels share a layout only if their tables hold equal values.
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable30[row][col];
					}
				}
			} else if (levelIndex == 31) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable31[row][col];
					}
				}
			}
			else if (levelIndex == 32) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable32[row][col];
					}
				}
			} else if (levelIndex == 33) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable33[row][col];
					}
				}
			} else if (levelIndex == 34) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable34[row][col];
					}
				}
			} else if (levelIndex == 35) {
				// For example, loadLevel(35) fails thirty-four comparisons, allocates a rows by
				// cols grid, copies tileTable35 into it cell by cell and returns. loadLevel(61)
				// falls through every branch and returns at once.
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable35[row][col];
					}
				}
			} else if (levelIndex == 36) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable36[row][col];
					}
				}
			} else if (levelIndex == 37) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable37[row][col];
					}
				}
			} else if (levelIndex == 38) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable38[row][col];
					}
				}
			} else if (levelIndex == 39) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable39[row][col];
					}
				}
			} else if (levelIndex == 40) {
				// The loader keeps no record of earlier calls, so a level number always produces
				// the same grid for the same canvas size, whatever level came before it.
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable40[row][col];
					}
				}
			}

			else if (levelIndex == 41) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable41[row][col];
					}
				}
			} else if (levelIndex == 42) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable42[row][col];
					}
				}
			} else if (levelIndex == 43) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable43[row][col];
					}
				}
			} else if (levelIndex == 44) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable44[row][col];
					}
				}
			} else if (levelIndex == 45) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable45[row][col];
					}
				}
			}

			else if (levelIndex == 46) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable46[row][col];
					}
				}
			} else if (levelIndex == 47) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable47[row][col];
					}
				}
			} else if (levelIndex == 48) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable48[row][col];
					}
				}
			} else if (levelIndex == 49) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable49[row][col];
					}
				}
			} else if (levelIndex == 50) {
				// Only levelMap is written here. No branch touches anything else on the canvas.
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable50[row][col];
					}
				}
			}

			else if (levelIndex == 51) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable51[row][col];
					}
				}
			} else if (levelIndex == 52) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable52[row][col];
					}
				}
			} else if (levelIndex == 53) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable53[row][col];
					}
				}
			} else if (levelIndex == 54) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable54[row][col];
					}
				}
			} else if (levelIndex == 55) {
				// Nothing is checked before copying, so each table's values go into the grid
				// exactly as they are.
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable55[row][col];
					}
				}
			}

			else if (levelIndex == 56) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable56[row][col];
					}
				}
			} else if (levelIndex == 57) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable57[row][col];
					}
				}
			} else if (levelIndex == 58) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable58[row][col];
					}
				}
			} else if (levelIndex == 59) {
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable59[row][col];
					}
				}
			} else if (levelIndex == 60) {
				// This is the last branch. Level 60 equals the starting value of levelCount, so
				// the highest counted level has a table to load.
				state.levelMap = new int[state.rows][state.cols];
				for (int row = 0; row < state.rows; row++) {
					for (int col = 0; col < state.cols; col++) {
						state.levelMap[row][col] = GameResources.tileTable60[row][col];
					}
				}
			}
	}

}

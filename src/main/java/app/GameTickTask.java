/*
 * Advances one frame of game state on the canvas each time the timer fires. When the game is not
 * paused, won or in the menu, it first turns and moves each train, then the first carCount
 * engines, and clears a direction flag once a sprite leaves the grid bounds. It then steps the
 * fade/offset animation, advances the digit clock with carries, and recomputes bonus from the
 * clock digits. Every field it reads or writes belongs to the shared canvas, and it mutates them
 * from the timer's thread.
 */
package app;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {
	private RailMazeCanvas game;

	public GameTickTask(RailMazeCanvas game) {
		this.game = game;
	}

	public final void run() {
		// Movement, animation, clock and bonus are all frozen while paused, won or in the menu.
		// The tick() and repaint at the end still run.
		if (!game.paused && !game.levelWon && !game.menuOpen) {
			for (int i = 0; i < game.trains.length; i++) {
				// Only the exact values 360 and -90 are wrapped, to 0 and 270. An angle that steps
				// past them is left as it is.
				if (game.trains[i].angle == 360) {
					game.trains[i].angle = 0;
				}

				if (game.trains[i].angle == -90) {
					game.trains[i].angle = 270;
				}

				// Every train's edge checks and movement are gated on the first train's arrived
				// flag, not its own. Each train's own flag is checked again before its position
				// moves.
				if (game.trains[0].arrived) {
					// A tileType of 21 or more skips all four edge checks, so such a train keeps
					// its flags outside the grid. Here movingUp is cleared once the sprite's
					// bottom passes gridTop + rows * tileHeight.
					if ((game.trains[i].targetY + game.trains[i].spriteHeight) > (game.gridTop +
							(game.rows * game.tileHeight)) && (game.trains[i].tileType) < 21) {
						game.trains[i].movingUp = false;
					}

					// A targetY of exactly -200 is exempt from this top-edge check, as is a
					// targetX of exactly -200 from the left-edge check below.
					if (game.trains[i].targetY < game.gridTop && (game.trains[i].targetY!=-200) &&
							(game.trains[i].tileType) < 21) {
						game.trains[i].movingDown = false;
					}

					if (((game.trains[i].targetX + game.trains[i].spriteWidth) > (game.gridX + game.cols * game.tileWidth)) && (game.trains[i].tileType) < 21) {
						game.trains[i].movingLeft = false;
					}

					if (game.trains[i].targetX < game.gridX &&
							(game.trains[i].tileType) < 21 && (game.trains[i].targetX!=-200)) {
						game.trains[i].movingRight = false;
					}

					// Each direction first turns the sprite one trainDelay step toward its
					// heading, shifting targetY by half a frame, then advances targetX. For
					// movingLeft, angles above 180 rise toward 360 and angles in (0, 180] fall
					// toward 0; at 0 there is no turn.
					if (game.trains[i].movingLeft) {
						if (game.trains[i].angle > 180) {
							if (game.trains[i].angle != 360) {
								game.trains[i].angle += game.trainDelay;
								game.trains[i].targetY -= (game.trainFrame / 2);
								game.repaint();
							}
						} else if (game.trains[i].angle <= 180 &&
								game.trains[i].angle != 0) {
							game.trains[i].angle -= game.trainDelay;
							game.trains[i].targetY += (game.trainFrame / 2);
							game.repaint();
						}

						if (game.trains[i].targetX >= 0 &&
								game.trains[i].targetY > 0 &&
								game.trains[i].arrived) {
							// A full trainFrame step applies only when the angle is a multiple of
							// 90. Mid-turn the step is halved with integer division, so a
							// trainFrame of 5 moves 5 straight and 2 while turning.
							if (game.trains[i].angle % 90 == 0) {
								game.trains[i].targetX += game.trainFrame;
							} else {
								game.trains[i].targetX += (game.trainFrame / 2);
							}
						}

						game.repaint();
					}
					// movingRight turns toward 180 instead: above it the angle falls and below it
					// the angle rises, then targetX decreases. Each set flag's block runs, so two
					// set flags both apply in one tick.
					if (game.trains[i].movingRight) {
						if (game.trains[i].angle > 180) {
							if (game.trains[i].angle != 180) {
								game.trains[i].angle -= game.trainDelay;
								game.trains[i].targetY -= (game.trainFrame / 2);
								game.repaint();
							}
						} else if (game.trains[i].angle < 180 &&
								game.trains[i].angle != 180) {
							game.trains[i].angle += game.trainDelay;
							game.trains[i].targetY += (game.trainFrame / 2);
							game.repaint();
						}
						if (game.trains[i].targetX >= 0 &&
								game.trains[i].targetY > 0 &&
								game.trains[i].arrived) {
							if (game.trains[i].angle % 90 == 0) {
								game.trains[i].targetX -= game.trainFrame;
							} else {
								game.trains[i].targetX -= (game.trainFrame / 2);
							}
						}
						game.repaint();
					}
					// movingUp turns toward 90, shifting targetX by half a frame, then adds to
					// targetY. Unlike the horizontal cases, it has no targetX >= 0 guard.
					if (game.trains[i].movingUp) {
						if (game.trains[i].angle > 90) {
							if (game.trains[i].angle != 90) {
								game.trains[i].angle -= game.trainDelay;
								game.trains[i].targetX -= (game.trainFrame / 2);
								game.repaint();
							}
						} else if (game.trains[i].angle < 90 &&
								game.trains[i].angle != 90) {
							game.trains[i].angle += game.trainDelay;
							game.trains[i].targetX += (game.trainFrame / 2);
							game.repaint();
						}

						if (game.trains[i].targetY > 0 &&
								game.trains[i].arrived) {
							if (game.trains[i].angle % 90 == 0) {
								game.trains[i].targetY += game.trainFrame;
							} else {
								game.trains[i].targetY += (game.trainFrame / 2);
							}
						}
						game.repaint();
					}
					// movingDown rises toward 270 from 90 and above. Below 90 it falls toward -90,
					// which the wrap at the top of the next tick turns into 270. It then subtracts
					// from targetY.
					if (game.trains[i].movingDown) {
						if (game.trains[i].angle >= 90) {
							if (game.trains[i].angle != 270) {
								game.trains[i].angle += game.trainDelay;
								game.trains[i].targetX -= (game.trainFrame / 2);
								game.repaint();
							}
						} else if (game.trains[i].angle < 90 &&
								game.trains[i].angle != -90) {
							game.trains[i].angle -= game.trainDelay;
							game.trains[i].targetX += (game.trainFrame / 2);
							game.repaint();
						}

						if (game.trains[i].targetY > 0
								&& game.trains[i].arrived) {
							if (game.trains[i].angle % 90 == 0) {
								game.trains[i].targetY -= game.trainFrame;
							} else {
								game.trains[i].targetY -= (game.trainFrame / 2);
							}
						}
						game.repaint();
					}
				}
			}

			// Engines use the same turning scheme with carDelay and carFrame over screenX and
			// screenY. Here movingRight adds to screenX and movingDown adds to screenY. Only the
			// first carCount engines are stepped, so carCount must not exceed engines.length.
			for (int i = 0; i < game.carCount; i++) {
				if (game.engines[i].angle == 360) {
					game.engines[i].angle = 0;
				}

				if (game.engines[i].angle == -90) {
					game.engines[i].angle = 270;
				}

				if (game.engines[0].arrived) {
					// Bounds allow 2 pixels of slack at the bottom and top and 4 on the left. A
					// cellType of 21 or more skips all four checks.
					if ((game.engines[i].screenY + game.engines[i].spriteHeight) > (game.gridTop + 2 +
							game.rows * game.tileHeight) && (game.engines[i].cellType < 21)) {
						game.engines[i].movingDown = false;
					}

					if (game.engines[i].screenY < game.gridTop - 2 &&
							(game.engines[i].cellType < 21)) {
						game.engines[i].movingUp = false;
					}

					if (((game.engines[i].screenX + game.engines[i].spriteWidth) > (game.gridX + game.cols * game.tileWidth)) && (game.engines[i].cellType < 21)) {
						game.engines[i].movingRight = false;
					}

					if (game.engines[i].screenX < (game.gridX - 4) &&
							(game.engines[i].cellType < 21)) {
						game.engines[i].movingLeft = false;
					}

					if (game.engines[i].movingRight) {
						if (game.engines[i].angle > 180) {
							if (game.engines[i].angle != 360) {
								game.engines[i].angle += game.carDelay;
								game.engines[i].screenY -= (game.carFrame / 2);
								game.repaint();
							}
						} else if (game.engines[i].angle <= 180 &&
								game.engines[i].angle != 0) {
							game.engines[i].angle -= game.carDelay;
							game.engines[i].screenY += (game.carFrame / 2);
							game.repaint();
						}

						if (game.engines[i].screenX >= 0 &&
								game.engines[i].screenY > 0 &&
								game.engines[i].arrived) {
							if (game.engines[i].angle % 90 == 0) {
								game.engines[i].screenX += game.carFrame;
							} else {
								game.engines[i].screenX += (game.carFrame / 2);
							}
						}

						game.repaint();
					}
					if (game.engines[i].movingLeft) {
						if (game.engines[i].angle > 180) {
							if (game.engines[i].angle != 180) {
								game.engines[i].angle -= game.carDelay;
								game.engines[i].screenY -= (game.carFrame / 2);
								game.repaint();
							}
						} else if (game.engines[i].angle < 180 &&
								game.engines[i].angle != 180) {
							game.engines[i].angle += game.carDelay;
							game.engines[i].screenY += (game.carFrame / 2);
							game.repaint();
						}
						if (game.engines[i].screenX >= 0 &&
								game.engines[i].screenY > 0 &&
								game.engines[i].arrived) {
							if (game.engines[i].angle % 90 == 0) {
								game.engines[i].screenX -= game.carFrame;
							} else {
								game.engines[i].screenX -= (game.carFrame / 2);
							}
						}
						game.repaint();
					}
					if (game.engines[i].movingDown) {
						if (game.engines[i].angle > 90) {
							if (game.engines[i].angle != 90) {
								game.engines[i].angle -= game.carDelay;
								game.engines[i].screenX -= (game.carFrame / 2);
								game.repaint();
							}
						} else if (game.engines[i].angle < 90 &&
								game.engines[i].angle != 90) {
							game.engines[i].angle += game.carDelay;
							game.engines[i].screenX += (game.carFrame / 2);
							game.repaint();
						}

						if (game.engines[i].screenY > 0 &&
								game.engines[i].arrived) {
							if (game.engines[i].angle % 90 == 0) {
								game.engines[i].screenY += game.carFrame;
							} else {
								game.engines[i].screenY += (game.carFrame / 2);
							}
						}
						game.repaint();
					}
					if (game.engines[i].movingUp) {
						if (game.engines[i].angle >= 90) {
							if (game.engines[i].angle != 270) {
								game.engines[i].angle += game.carDelay;
								game.engines[i].screenX -= (game.carFrame / 2);
								game.repaint();
							}
						} else if (game.engines[i].angle < 90 &&
								game.engines[i].angle != -90) {
							game.engines[i].angle -= game.carDelay;
							game.engines[i].screenX += (game.carFrame / 2);
							game.repaint();
						}

						if (game.engines[i].screenY > 0
								&& game.engines[i].arrived) {
							if (game.engines[i].angle % 90 == 0) {
								game.engines[i].screenY -= game.carFrame;
							} else {
								game.engines[i].screenY -= (game.carFrame / 2);
							}
						}
						game.repaint();
					}
				}
			}

			// The fade angle grows by 15 per tick until it is exactly 90, while both offsets grow
			// by 2. After that the offsets shrink by 2 per tick. Starting from 0, six ticks reach
			// 90 with offsets at 12, and six more bring them back to 0.
			if (game.animating) {
				if (game.fadeAngle != 90) {
					game.fadeAngle += 15;
					game.offsetX += 2;
					game.offsetY += 2;
				} else if (game.fadeAngle == 90 && game.offsetX > 0 &&
						game.offsetY > 0) {
					game.offsetX -= 2;
					game.offsetY -= 2;
				}
			}

			// advance the clock digits, carrying into the next digit on overflow
			if (!game.paused && !game.menuOpen && !game.levelWon &&
					game.elapsed < 10) {
				// Digits run 0..9 for elapsed, tenthsOnes, secondsOnes and minutesOnes, and 0..5
				// for tenthsTens and secondsTens; minutesTens is unbounded. For example, elapsed 9
				// with tenthsOnes 9 and tenthsTens 5 wraps all three to 0 and adds one to
				// secondsOnes. The clock does not move while elapsed is 10 or more.
				game.elapsed += 1;
				if (game.elapsed > 9) {
					game.elapsed = 0;
					game.tenthsOnes += 1;
					if (game.tenthsOnes > 9) {
						game.tenthsOnes = 0;
						game.tenthsTens += 1;
						if (game.tenthsTens > 5) {
							game.tenthsTens = 0;
							game.secondsOnes += 1;
							if (game.secondsOnes > 9) {
								game.secondsOnes = 0;
								game.secondsTens += 1;
								if (game.secondsTens > 5) {
									game.secondsTens = 0;
									game.minutesOnes += 1;
									if (game.minutesOnes > 9) {
										game.minutesOnes = 0;
										game.minutesTens += 1;
									}
								}
							}
						}
					}
				}
			}

			// The two-digit minute, second and tenths values are weighted 60, 60 and 1. For
			// example, minutes 01, seconds 30 and tenths 45 give 60 + 1800 + 45 = 1905.
			game.bonus = (((game.minutesTens * 10) + game.minutesOnes) * 60) +
					(((game.secondsTens * 10) + game.secondsOnes) * 60) +
					((game.tenthsTens * 10) + game.tenthsOnes);
		}
		// These run on every tick, even when paused, won or in the menu, so the canvas's per-tick
		// work and redraw never stop.
		game.tick();
		game.repaint();
	}
}

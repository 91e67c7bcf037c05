/*
 * Runs one billiards game: runGame advances the state machine held in the static BallStatus once
 * per tick, covering aiming, the power swing, spin choice, the cue strike, movement and
 * collisions, and the turn or win rules of each game mode. ctrl and ctrlReleased turn key presses
 * into state changes, and runAi sends the same key codes when it is the computer's turn. Pocketed
 * balls arrive through addInHoleBall, which fills static arrays that getScore, drawInHoleBall and
 * drawEnd read. drawGame queues the table, balls, aim guides, cue and UI through Tools.addObject.
 * Table coordinates are in units that drawing divides by 100 and shifts by 23 pixels. writeDB and
 * readDB keep progress bytes in one record store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * 游戏引擎
 * 
 */
public final class GameEngine {
	/**
	 * Taken from MyGameCanvas.me in the constructor, so that field must be set before an engine is
	 * created.
	 */
	MyGameCanvas canvas;

	public static Random rnd = new Random();
	/**
	 * Toggled by key 0 in modes 0 and 4; while it is true, ctrl ignores every other key.
	 */
	public static boolean isShownum = false;
	/**
	 * ball_run covers both aiming and balls in motion, ball_wait is spin selection, ball_freedom
	 * is placing the cue ball by hand, ball_shot is the cue pull-back, ball_getplayer is the coin
	 * toss for who starts, and ball_end is the result screen.
	 */
	public static final int ball_run = 0, ball_wait = 1, ball_freedom = 2,
			ball_shot = 3, ball_getplayer=4,ball_end = 5;
	public static int BallStatus = ball_getplayer;
	/**
	 * isPlayer is true on the human's turn. isColor true means the player owns the even-numbered
	 * balls and the computer owns the odd ones, as addInHoleBall and getAngle use them.
	 */
	static boolean isPlayer = true, isColor = true;

	/**
	 * Each row holds a pocketed ball id in [0], where 0 marks an empty slot, and in [1] a slide-in
	 * offset that drawInHoleBall moves toward the slot's resting place.
	 */
	static int[][] playinHoleBall = new int[10][2];
	static int[][] cpuinHoleBall = new int[10][2];
	/**
	 * Counts frames in ball_shot before the strike; drawCue also uses it to pull the cue back.
	 */
	int shotTime = 0;

	public GameEngine() {
		canvas = MyGameCanvas.me;
	}

	/**
	 * The computer acts only when isPlayer is false. It sends key 5 followed by a release, so its
	 * moves go through the same ctrl path as a human's.
	 */
	public void runAi() {
		if (!isPlayer) {
			switch (BallStatus) {
			case ball_run:
				// This only fires with everything at rest. gameTime % 25 is 0..24 and nextInt(5)
				// is 0..5, so a press lands on some of the first frames of each 25-frame cycle.
				// The first press opens spin selection because isShot is true. A later press stops
				// the power swing at whatever tv it has reached.
				if (isend && MyGameCanvas.gameTime % 25 < nextInt(5)) {
					ctrl(MyGameCanvas.KEY_NUM5);
					ctrlReleased(MyGameCanvas.KEY_NUM5);
				}
				break;
			case ball_wait:
				// ctrl acts on this press only once drawGame has counted waitTime up to 4, so
				// earlier presses do nothing. The computer never sets spin.
				ctrl(MyGameCanvas.KEY_NUM5);
				ctrlReleased(MyGameCanvas.KEY_NUM5);
				break;
			case ball_freedom:
				// isVain is recomputed by drawGame each frame in ball_freedom. On a legal spot the
				// computer confirms it; otherwise it shifts the cue ball 10 units left and tries
				// again on the next tick.
				if (isVain) {
					ctrl(MyGameCanvas.KEY_NUM5);
					ctrlReleased(MyGameCanvas.KEY_NUM5);
				} else {
					ball[0].x -= 10;
				}
				break;
			}
		}
	}

	/**
	 * Set by each strike and consumed once after the balls stop, so the computer aims once per
	 * shot.
	 */
	boolean needAim = false;
	/**
	 * Pocket points in table units: x is 0 or 12800, and y is 0, 12700 or 25400.
	 */
	int[][] hpos = { { 0, 0 }, { 12800, 0 }, { 0, 12700 }, { 12800, 12700 },
			{ 0, 25400 }, { 12800, 25400 } };

	/**
	 * Scans object balls from the highest index down. The first visible ball the computer may
	 * target is taken: odd ids when isColor, even ids otherwise, and also the key ball (1 in mode
	 * 1, 5 elsewhere). The method picks a pocket for it and returns the angle from the cue ball to
	 * the contact point behind it.
	 */
	public int getAngle() {

		for (int i = ball.length - 1; i > 0; i--) {
			if (!ball[i].isHide
					&& ((isColor && (i % 2 == 1))
							|| (!isColor && i % 2 == 0) || (MyGameCanvas.gameMode == 1 ? i == 1 : i == 5))) {
				int id = nextInt(5);
				// Picks the pocket on the target's side of the cue ball, in the half of the table
				// the target lies in. Example: cue ball at (6000,20000) and target at (9000,22000)
				// lie to the right and below, and y > 12700, so id 5 gives pocket (12800,25400).
				if (ball[i].x > ball[0].x) {
					if (ball[i].y > ball[0].y) {
						if (ball[i].y > 12700) {
							id = 5;
						} else {
							id = 3;
						}
					} else {
						if (ball[i].y > 12700) {
							id = 3;
						} else {
							id = 1;
						}
					}
				} else {
					if (ball[i].y > ball[0].y) {
						if (ball[i].y > 12700) {
							id = 4;
						} else {
							id = 2;
						}
					} else {
						if (ball[i].y > 12700) {
							id = 2;
						} else {
							id = 0;
						}
					}
				}
				// gangel points from the pocket to the ball. Stepping two radii further gives
				// gx,gy, the point where the cue ball's centre must be at contact to send the ball
				// toward that pocket.
				int gangel = Tools.getAngle((ball[i].x - hpos[id][0]) / 10,
						(ball[i].y - hpos[id][1]) / 10);
				int gx = 2 * (GameBall.br * Tools.cosTimes256(gangel) >> 16);
				int gy = 2 * (GameBall.br * Tools.sineTimes256(gangel) >> 16);
				gx += ball[i].x;
				gy += ball[i].y;
				// The contact point is accepted only if a whole ball fits there inside the table;
				// otherwise the scan moves to the next lower index.
				if (gx >= GameBall.br && gy >= GameBall.br && gy + GameBall.br <= GameBall.billiardTableH
						&& gx + GameBall.br <= GameBall.billiardTableW) {
					gangel = Tools.getAngle((gx - ball[0].x) / 10,
							(gy - ball[0].y) / 10);
					return gangel;
				}
			}
		}
		// No usable target was found; nextInt(360) returns a value from 0 to 360 inclusive.
		return nextInt(360);
	}

	/**
	 * Aim rotation step in degrees. It grows by one every 15 frames while a direction key is held,
	 * is capped at 20, and goes back to 1 on any key release.
	 */
	int dangle = 1;
	/**
	 * Counts up to 4 while in ball_wait and back down to 0 otherwise; it slides the spin panel and
	 * gates the spin keys.
	 */
	int waitTime = 0;
	/**
	 * Frames of screen shake after a full-power strike; drawGame counts it down.
	 */
	int strong = 0;

	/**
	 * The AI runs first, so its simulated keys take effect in this same tick.
	 */
	public void runGame() {
		runAi();
		int wv, sqwv, sa, ya;
		switch (BallStatus) {
		case ball_run:
			// isShot false means the power meter is swinging. Example rising from 1: 51, 101 …
			// 951, 1001, 1101, 1201; then tv > 1200 turns it downward, and below 2 it turns upward
			// again.
			if (!isShot) {
				if (tv > 1200) {
					returnv = 0;
				}
				if (tv < 2) {
					returnv = 1;
				}
				if (returnv == 1) {
					if (tv < 1000) {
						tv += 50;
					} else {
						tv += 100;
					}
				} else {
					if (tv < 1000) {
						tv -= 50;
					} else {
						tv -= 100;
					}
				}
			}

			// Spin and movement run only while something was still moving at the end of the
			// previous tick.
			if (!isend ) {
				// Adds the spin vector to the velocity. The new speed comes from the law of
				// cosines, sqrt(v² + w² + 2·v·w·cos sa), and the direction turns by the angle of
				// the combined vector.
				if (ball[0].whirlA_vertical + Math.abs(ball[0].whirlA_horizontal) > 0) {
					wv = (ball[0].whirlA_horizontal * ball[0].whirlA_horizontal
							+ ball[0].whirlA_vertical * ball[0].whirlA_vertical);
					sqwv = Tools.sqrt(wv);
					sa = ball[0].whirlAngle - ball[0].angle;
					// Negative horizontal spin mirrors the spin angle.
					if (ball[0].whirlA_horizontal < 0) {
						sa = 180 - ball[0].whirlAngle - ball[0].angle;
					}
					ya = ball[0].angle;
					ball[0].angle += Tools
							.getAngle(
									ball[0].v + ((sqwv * Tools.cosTimes256(sa)) >> 16),
									(sqwv * Tools.sineTimes256(sa)) >> 16);
					ball[0].angle %= 360;
					ball[0].v = Tools
							.sqrt(ball[0].v
									* ball[0].v
									+ wv
									+ 2
									* sqwv
									* ((ball[0].v * Tools.cosTimes256(sa)) >> 16));
					// When the direction changed, the ball's start point and distance d are
					// rebased to its current position; runHit does the same at each collision.
					if (ya != ball[0].angle) {
						ball[0].startX = ball[0].x;
						ball[0].startY = ball[0].y;
						ball[0].d = 0;
					}
					// Vertical spin decays by 1 per tick. Horizontal spin steps down by 15 until
					// it passes minus its starting value and is then cleared. Example with a start
					// of 42: 42, 27, 12, -3, -18, -33, -48, then cleared because -48 < -42.
					if (ball[0].whirlA_vertical > 0) {
						ball[0].whirlA_vertical--;
					}
					if (ball[0].whirlA_horizontal < -ball[0].whirlA_horizontal_bak) {
						ball[0].isHorizontal = false;
						ball[0].whirlA_horizontal = 0;
						ball[0].whirlA_horizontal_bak = 0;
					}
					if (ball[0].whirlA_horizontal > -ball[0].whirlA_horizontal_bak) {
						ball[0].whirlA_horizontal -= 15;
					}

				}
				// Twenty movement and collision sub-steps per tick, so contacts are checked in
				// smaller increments.
				for (int i = 0; i < 20; i++) {
					runHit();

				}

			}
			// isend becomes true only when no ball has a hideTime pending and no visible ball has
			// speed or spin left.
			isend = true;
			for (int i = 0; i < ball.length; i++) {
				if (ball[i].hideTime != 0 || (!ball[i].isHide && (ball[i].v > 0 || ball[i].whirlA_vertical
						+ ball[i].whirlA_horizontal > 0))) {
					isend = false;
				}
			}
			// This runs on every tick where the balls rest outside a power swing. Its
			// once-per-shot effects are guarded by isChange: ball_shot sets it, and this block or
			// addInHoleBall clears it.
			if (isend && isShot) {
				boolean end = true;
				for (int i = 1; i < ball.length; i++) {
					if (!ball[i].isHide) {
						end = false;
					}
				}
				// Clears power and spin so the next aim starts from zero.
				tv = 0;
				whirlX = 0;
				whirlY = 0;
				switch (MyGameCanvas.gameMode) {
				// Modes 0 and 4 spend shots from gannum. A scratch costs one shot and gives
				// ball-in-hand. Clearing the table, or gannum dropping below 0, ends the game and
				// scores it.
				case 0:
				case 4:
					if (ball[0].isHide) {
						BallStatus = ball_freedom;
						MyGameCanvas.gannum--;
						shotNum++;
						if (MyGameCanvas.gannum < 0) {
							BallStatus = ball_end;
							getScore();
						}
						ball[0].reset();
					}
					if (end) {
						BallStatus = ball_end;
						getScore();
					}
					if (BallStatus != ball_end) {
						// isChange still being true means nothing dropped on this shot, which
						// costs one more from gannum.
						if (isChange) {
							isChange = false;
							MyGameCanvas.gannum--;
							shotNum++;
							if (MyGameCanvas.gannum < 0) {
								BallStatus = ball_end;
								getScore();
							}
						}
					}

					break;
				// Mode 1: a scratch while ball 1 is still on the table gives the opponent
				// ball-in-hand. Pocketing ball 1 ends the match through getWin. A shot that kept
				// isChange passes the turn.
				case 1:
					if (ball[0].isHide && (!ball[1].isHide)) {
						isChange = true;
						BallStatus = ball_freedom;
						ball[0].reset();
					}
					if (ball[1].isHide) {
						BallStatus = ball_end;
						getWin();
					}
					if (BallStatus != ball_end) {
						if (isChange) {
							isChange = false;
							isPlayer = !isPlayer;
						}
					}

					break;
				// Mode 2 uses three balls. It is won when the cue ball stays up and balls 1 and 2
				// are both down; gameRank2 then advances through 0..4 and is saved. addInHoleBall
				// does not clear isChange in this mode, so any other finished shot ends the round
				// as a loss.
				case 2:
					if (!ball[0].isHide && (ball[1].isHide && ball[2].isHide)) {
						if (++MyGameCanvas.gameRank2 > 4) {
							MyGameCanvas.gameRank2 = 0;
						}
						writeDB();
						for (int i = 0; i < 3; i++) {
							ball[i].reset();
						}
						BallStatus = ball_end;
						playiswin = true;
					} else {
						if (isChange) {
							BallStatus = ball_end;
							playiswin = false;
						}
					}
					break;
				// Mode 3 follows mode 1 with ball 5 as the key ball, and get9Win decides the
				// result.
				case 3:
					if (ball[0].isHide && (!ball[5].isHide)) {
						isChange = true;
						BallStatus = ball_freedom;
						ball[0].reset();
					}
					if (ball[5].isHide) {
						BallStatus = ball_end;
						get9Win();
					}

					if (BallStatus != ball_end) {
						if (isChange) {
							isChange = false;
							isPlayer = !isPlayer;
						}
					}
					break;
				}
				// Aims the computer's next shot once, using the flag set at the strike.
				if (BallStatus != ball_end) {
					if (!isPlayer&&needAim) {
							needAim=false;
							ball[0].angle = getAngle();
					}
				}

			}
			// Pushes overlapping balls apart and back inside the cushions after movement, and also
			// on idle ticks.
			inspectHit(0);

			// Aiming is allowed only while the cue ball is stopped. Turning left subtracts and
			// wraps below 0; turning right wraps with % 360.
			if (ball[0].v == 0) {
				if (left) {
					ball[0].angle -= dangle;
					if (ball[0].angle < 0) {
						ball[0].angle += 360;
					}
					if (MyGameCanvas.gameTime % 15 == 0) {
						if (++dangle > 20) {
							dangle = 20;
						}
					}
				}
				if (right) {
					ball[0].angle += dangle;
					ball[0].angle %= 360;
					if (MyGameCanvas.gameTime % 15 == 0) {
						if (++dangle > 20) {
							dangle = 20;
						}
					}
				}
			}
			break;
		// Hand placement. moveX and moveY grow by 100 per tick, so held keys speed up: holding
		// left moves 0, 100, 200… units. x is kept between 551 and 12250, and y between 650 and
		// 24850. Updating startX and startY keeps the new spot as the ball's start point.
		case ball_freedom:
			if (moveL) {
				ball[0].x -= moveX;
				moveX += 100;
				if (ball[0].x <= 550) {
					ball[0].x = 551;
				}
				ball[0].startX = ball[0].x;
			}
			if (moveR) {
				moveX -= 100;
				ball[0].x -= moveX;
				if (ball[0].x > 12250) {
					ball[0].x = 12150;
				}
				ball[0].startX = ball[0].x;
			}
			if (moveU) {
				moveY += 100;
				ball[0].y -= moveY;
				if (ball[0].y < 550) {
					ball[0].y = 650;
				}
				ball[0].startY = ball[0].y;
			}
			if (moveD) {
				moveY -= 100;
				ball[0].y -= moveY;
				if (ball[0].y > 24850) {
					ball[0].y = 24750;
				}
				ball[0].startY = ball[0].y;
			}
			break;
		// Pull-back lasts more than tv/100 frames, so stronger shots draw the cue further.
		// Example: tv 600 holds for 7 frames.
		case ball_shot:
			if (++shotTime > tv / 100) {
				shotTime = 0;
				// whirlX and whirlY range from -6 to 6 in steps of 3. Horizontal spin becomes
				// |whirlX|·7 and vertical spin |whirlY|·10, and whirlLeft is ±1 or ±2.
				ball[0].whirlA_horizontal = Math.abs(whirlX) * 7;
				ball[0].whirlA_horizontal_bak = ball[0].whirlA_horizontal;
				ball[0].isHorizontal = true;
				ball[0].whirlLeft = whirlX / 3;
				ball[0].whirlA_vertical = Math.abs(whirlY) * 10;
				// The spin direction is set relative to the aim: pure side spin gives ±90, a
				// positive whirlY gives the rear quadrant, and a negative one the front. The aim
				// angle is then added and the result wrapped into 0..359. Example: aim 270, whirlX
				// 3, whirlY -3 gives 45 + 270 = 315.
				if (whirlY == 0) {
					if (whirlX > 0) {
						ball[0].whirlAngle = 90;
					} else {
						ball[0].whirlAngle = -90;
					}
				} else if (whirlY > 0) {
					if (whirlX > 0) {
						ball[0].whirlAngle = -225;
					} else if (whirlX < 0) {
						ball[0].whirlAngle = -135;
					} else {
						ball[0].whirlAngle = -180;
					}
				} else {
					if (whirlX > 0) {
						ball[0].whirlAngle = 45;
					} else if (whirlX < 0) {
						ball[0].whirlAngle = -45;
					} else {
						ball[0].whirlAngle = 0;
					}
				}
				ball[0].whirlAngle += ball[0].angle;
				ball[0].whirlAngle = (ball[0].whirlAngle % 360 + 360) % 360;
				// Launch speed is 4/3 of the meter, so tv 1200 gives 1600. A full meter also
				// triggers 4 frames of shake.
				ball[0].v = 4 * tv / 3;
				if (tv >= 1200) {
					strong = 4;
				}
				// Marks a shot as pending turn resolution, asks for computer aiming after it, and
				// resets first-contact tracking.
				isChange = true;
				needAim=true;
				ishit9 = -1;
				BallStatus = ball_run;
			}
			break;
		}
	}

	/**
	 * True while everything is at rest; ctrl ignores keys while it is false.
	 */
	boolean isend = true;

	/**
	 * Per-game reset. It clears the pot records and fills continuous with -1 to mark empty rows.
	 * isShot starts true, so the first press opens spin selection. It needs ball[0] to exist.
	 */
	public void reset() {
		idbak = 0;
		tv = 0;
		isShot = true;
		isPlayer = true;
		playinHoleBall = new int[10][2];
		cpuinHoleBall = new int[10][2];
		continuous = new int[10][2];
		for (int i = 0; i < continuous.length; i++) {
			continuous[i][0] = -1;
			continuous[i][1] = -1;
		}
		shotNum = 0;
		innum = 0;
		ball[0].angle = 270;
	}

	/**
	 * liangan and startgan hold the lengths and start rows in continuous of runs potted with the
	 * same shot number; lianhao and starthao do the same for runs of consecutive ball ids. Each
	 * holds at most five runs.
	 */
	int[] liangan = new int[5];
	int[] startgan = new int[5];

	int[] lianhao = new int[5];
	int[] starthao = new int[5];

	/**
	 * Scores 100 per pocketed ball 1..10, plus 200·(n-1) for each run of length n. Example rows
	 * (0,3),(0,4),(2,7): one shot run of 2 and one id run of 2 give 300 + 200 + 200 = 700.
	 */
	public void getScore() {
		liangan = new int[5];
		lianhao = new int[5];
		int k = 0;
		score = 0;
		for (int i = 0; i < continuous.length - 1; i++) {
			int j = i;
			while (j < continuous.length) {
				// A shot number of -1 marks the first empty row and ends this scan.
				if (continuous[j][0] < 0) {
					j = continuous.length;
				} else {
					if (j + 1 < continuous.length
							&& continuous[j][0] == continuous[j + 1][0]) {
						j++;
					} else {
						if (j > i) {
							startgan[k] = i;
							liangan[k++] = j - i + 1;
							// Setting i to j skips past the run, and the loop's i++ starts after
							// it.
							i = j;
							j = continuous.length;
						} else {
							j = continuous.length;
						}
					}
				}
			}
		}
		k = 0;
		for (int i = 0; i < continuous.length - 1; i++) {
			int j = i;
			while (j < continuous.length) {
				if (j + 1 < continuous.length
						&& continuous[j][1] + 1 == continuous[j + 1][1]) {
					j++;
				} else {
					if (j > i) {
						starthao[k] = i;
						lianhao[k++] = j - i + 1;
						i = j;
						j = continuous.length;
					} else {
						j = continuous.length;
					}
				}
			}
		}
		// Indexes 1..10 match the eleven balls that modes 0 and 4 create; only those modes call
		// getScore.
		for (int i = 1; i < 11; i++) {
			if (ball[i].isHide) {
				score += 100;
			}
		}
		// Subtracting 200 for each run and adding 200 per ball in it gives 200·(n-1).
		for (int i = 0; i < liangan.length; i++) {
			if (liangan[i] > 0) {
				score -= 200;
			}
			score += liangan[i] * 200;
		}
		System.out.println(score);
		for (int i = 0; i < lianhao.length; i++) {
			if (lianhao[i] > 0) {
				score -= 200;
			}
			System.out.println(lianhao[i]);
			score += lianhao[i] * 200;
		}
		System.out.println(score);
		pass = false;
		// Passing needs 1000 times (gameRank+1) points with shots left. gameRank then cycles
		// through 0..3 and is saved.
		if (score >= 1000 * (MyGameCanvas.gameRank + 1)) {
			if (MyGameCanvas.gannum >= 0) {
				pass = true;
				if (++MyGameCanvas.gameRank > 3) {
					MyGameCanvas.gameRank = 0;
				}
				writeDB();
			}
		}
	}

	/**
	 * Result of the last getScore, shown by drawEnd.
	 */
	boolean pass = false;
	/**
	 * True from the strike until a ball counts for the shooter: any ball in modes 0 and 4, or an
	 * own-group ball in modes 1 and 3.
	 */
	static boolean isChange = false;
	/**
	 * Becomes true at the first pot in modes 1 and 3, when ball groups are assigned.
	 */
	static boolean isGetColor = false;

	/**
	 * One row per pot in order: [0] is the shotNum at that time and [1] is the ball id. innum is
	 * the next free row.
	 */
	static int[][] continuous = new int[10][2];
	static int shotNum = 0;
	static int innum = 0;
	/**
	 * idbak holds the last id recorded, so a repeated report of the same ball is ignored. islian
	 * is the number of frames left to flash the combo effect. liantype is how many earlier pots
	 * share the current shot.
	 */
	static int  idbak = 0,islian=0,liantype=0;
	/**
	 * The cue ball (id 0) and an immediate repeat of the previous id are not recorded.
	 */
	public static void addInHoleBall(int id) {
		if (id == 0 || id == idbak) {
			return;
		}
		
		idbak = id;
		switch (MyGameCanvas.gameMode) {
		case 0:
		case 4:
			isChange = false;
			addballArry(playinHoleBall, id);
			
			continuous[innum][0] = shotNum;
			continuous[innum][1] = id;
			int a=innum;
			liantype=0;
			// Walks back over rows with the same shot number. The second ball of one shot gives
			// liantype 1 and starts a 10-frame flash in drawUI.
			while (a>0&&continuous[a][0] == continuous[a- 1][0]) {
				a--;
				liantype++;
			}
			if(liantype>0){
				islian=10;
			}
			innum++;
			break;
		case 1:
		case 3:
			// The first pot decides the groups: the shooter gets that ball's parity. Example: the
			// player pots ball 4 first, so isColor is true and the player owns the even balls.
			if (!isGetColor) {
				if (isPlayer) {
					isColor = (id % 2 == 0);
				} else {
					isColor = (id % 2 == 1);
				}
				isGetColor = true;
			}
			// Each pot is credited to its group's owner, but only a pot from the shooter's own
			// group clears isChange and keeps the turn.
			if (isColor) {
				if (id % 2 == 0) {
					addballArry(playinHoleBall, id);
					if (isPlayer) {
						isChange = false;
					}
				} else {
					if (!isPlayer) {
						isChange = false;
					}
					addballArry(cpuinHoleBall, id);
				}
			} else {
				if (id % 2 == 0) {
					if (!isPlayer) {
						isChange = false;
					}
					addballArry(cpuinHoleBall, id);
				} else {
					if (isPlayer) {
						isChange = false;
					}
					addballArry(playinHoleBall, id);
				}
			}
			break;
		}

	}

	/**
	 * Each frame moves every slot's offset up by one toward its rest value 8-i, so balls roll into
	 * a rack. Only the side of whoever is shooting is drawn. Example: slot 0 starts at -4, reaches
	 * 8 after 12 frames and rests at x 56 + 8·11 = 144. The source frame (offset+3)%8·11 animates
	 * the roll.
	 */
	public void drawInHoleBall() {
		for (int i = 0; i < cpuinHoleBall.length; i++) {
			if (cpuinHoleBall[i][0] > 0 && cpuinHoleBall[i][1] < 8 - i) {
				cpuinHoleBall[i][1]++;
			}
			if (playinHoleBall[i][0] > 0 && playinHoleBall[i][1] < 8 - i) {
				playinHoleBall[i][1]++;
			}
			if (!isPlayer) {
				if (cpuinHoleBall[i][0] > 0) {
					Tools.addObject(Tools.IMG_B00+cpuinHoleBall[i][0], 26 + cpuinHoleBall[i][1]
							* 11 + 30, 315,
							(cpuinHoleBall[i][1] + 3) % 8 * 11, 0, 11, 11,
							36, (byte) 0, 5);
				}
			} else {
				if (playinHoleBall[i][0] > 0) {
					Tools.addObject(Tools.IMG_B00+playinHoleBall[i][0], 26 + playinHoleBall[i][1]
							* 11 + 30, 315,
							(playinHoleBall[i][1] + 3) % 8 * 11, 0, 11, 11,
							36, (byte) 0, 5);
				}
			}
		}

	}

	/**
	 * Puts the id in the first empty row at offset -4, or further back if the previous row is
	 * still sliding in. Example: previous row at -4 gives -8.
	 */
	static void addballArry(int[][] arry, int id) {

		for (int i = 0; i < arry.length; i++) {
			if (arry[i][0] == 0) {
				arry[i][0] = id;
				arry[i][1] = -4;
				if (i > 0 && arry[i - 1][1] < 0) {
					arry[i][1] += arry[i - 1][1];
				}
				// Ends the loop after the first empty slot is filled.
				i = arry.length;
			}
		}
	}

	/**
	 * Recursive pass starting at ball id. It clamps visible balls inside the cushions one unit at
	 * a time and pushes overlapping pairs 100 units apart on each axis until they no longer touch.
	 * Centres that coincide exactly move ball id 100 units left.
	 */
	public void inspectHit(int id) {
		if (id < ball.length) {
			boolean next = true;
			for (int i = 0; i < ball.length; i++) {
				if (!ball[id].isHide) {
					while (ball[id].x - GameBall.br < 0) {
						ball[id].x++;
					}
					while (ball[id].y - GameBall.br < 0) {
						ball[id].y++;
					}
					while (ball[id].x + GameBall.br > GameBall.billiardTableW) {
						ball[id].x--;
					}
					while (ball[id].y + GameBall.br > GameBall.billiardTableH) {
						ball[id].y--;
					}
				}
				if (!ball[i].isHide) {
					while (ball[i].x - GameBall.br < 0) {
						ball[i].x++;
					}
					while (ball[i].y - GameBall.br < 0) {
						ball[i].y++;
					}
					while (ball[i].x + GameBall.br > GameBall.billiardTableW) {
						ball[i].x--;
					}
					while (ball[i].y + GameBall.br > GameBall.billiardTableH) {
						ball[i].y--;
					}
				}
				while (!ball[i].isHide && !ball[id].isHide && i != id
						&& ballIsHit(ball[id].x, ball[id].y, ball[i].x,
								ball[i].y)) {
					int a = ball[id].x - ball[i].x;
					int b = ball[id].y - ball[i].y;
					if (a != 0) {
						ball[id].x += (a / Math.abs(a)) * 100;
						ball[i].x -= (a / Math.abs(a)) * 100;
					}
					if (b != 0) {
						ball[id].y += (b / Math.abs(b)) * 100;
						ball[i].y -= (b / Math.abs(b)) * 100;
					}
					if (a == 0 && b == 0) {
						ball[id].x -= 100;
					}
					next = false;
				}
				// A push can create a new overlap elsewhere, so checking restarts from ball 0.
				if (next == false) {
					inspectHit(0);
				}
			}
			// Ball id had no overlaps, so the pass moves on to the next ball.
			if (next) {
				id++;
				inspectHit(id);
			}
		}
	}

	/**
	 * First ball the cue ball touched on this shot: -1 means none yet, 0 means ball 5, 2 an even
	 * id and 1 an odd id.
	 */
	int ishit9 = -1;

	/**
	 * One sub-step: every ball runs, then each pair that is visible, out of hitTime cooldown and
	 * touching has its velocity components along the line of centres swapped while the
	 * perpendicular parts stay.
	 */
	public void runHit() {
		for (int i = 0; i < ball.length; i++) {
			ball[i].run();
		}
		for (int i = 0; i < ball.length; i++) {
			for (int j = i + 1; j < ball.length; j++) {
				if ((ball[i].hitTime == 0)
						&& (ball[j].hitTime == 0)
						&& !(ball[i].isHide)
						&& !(ball[j].isHide)
						&& ballIsHit(ball[i].x, ball[i].y, ball[j].x, ball[j].y)) {

					if (i == 0 && ishit9 == -1) {
						if (j == 5) {
							ishit9 = 0;
						} else {
							if (j % 2 == 0) {
								ishit9 = 2;
							} else {
								ishit9 = 1;
							}
						}
					}
					ball[i].startX = ball[i].x;
					ball[i].d = 0;
					ball[i].startY = ball[i].y;
					ball[j].startX = ball[j].x;
					ball[j].d = 0;
					ball[j].startY = ball[j].y;
					int angle = Tools.getAngle(ball[i].x - ball[j].x, ball[i].y
							- ball[j].y);
					// F is the component along the line between the centres and Q is the part
					// across it. Example: i moving at 1000 straight at a stationary j leaves i at
					// 0 and sends j off at 1000 along that line.
					int vF1 = ((Tools.cosTimes256(ball[i].angle
							- ((angle + 180) % 360)) * ball[i].v) >> 16);
					int vQ1 = ((Tools.sineTimes256(ball[i].angle
							- ((angle + 180) % 360)) * ball[i].v) >> 16);
					int vF2 = ((Tools.cosTimes256(ball[j].angle - angle) * ball[j].v) >> 16);
					int vQ2 = ((Tools.sineTimes256(ball[j].angle - angle) * ball[j].v) >> 16);
					int vT = vF1;
					vF1 = vF2;
					vF2 = vT;
					ball[i].v = Tools.sqrt(vF1 * vF1 + vQ1 * vQ1);
					ball[i].angle = ((angle - Tools.getAngle(vF1, vQ1)) % 360);
					ball[j].v = Tools.sqrt(vF2 * vF2 + vQ2 * vQ2);
					ball[j].angle = (((angle + 180) - Tools.getAngle(vF2, vQ2)) % 360);
					// At the first contact with side spin, the spin is halved and the cue ball's
					// angle is kicked by whirlLeft·10, which is ±10 or ±20 degrees.
					if (i == 0 || j == 0) {
						if (ball[0].isHorizontal) {
							ball[0].whirlA_vertical /= 2;
							ball[0].whirlA_horizontal /= 2;
							ball[0].angle -= ball[0].whirlLeft * 10;
							ball[0].isHorizontal = false;
						}
					}
				}
			}
		}
	}

	/**
	 * Touching means the centres are within 1100 units (1100² = 1210000).
	 */
	boolean ballIsHit(int x1, int y1, int x2, int y2) {
		if (((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) <= 1210000)) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the ball count and starting state per mode. Modes 1 and 3 start with a coin toss. The
	 * shot budget is 10 - gameRank in mode 0 and 15 in mode 4. reset runs last because it sets
	 * ball[0].angle.
	 */
	public void initGame(int time) {
		Tools.removeAllSinleImage(new int[] {});
		isGetColor = false;
		isChange = false;
		switch (MyGameCanvas.gameMode) {
		case 0:
			BallStatus = ball_run;
			isPlayer = true;
			MyGameCanvas.gannum = 10 - MyGameCanvas.gameRank;
			ball = new GameBall[11];
			break;
		case 1:
			BallStatus = ball_getplayer;
			ball = new GameBall[16];
			break;
		case 2:
			BallStatus = ball_run;
			isPlayer = true;
			ball = new GameBall[3];
			break;
		case 3:
			BallStatus = ball_getplayer;
			ball = new GameBall[10];
			break;
		case 4:
			BallStatus = ball_run;
			isPlayer = true;
			MyGameCanvas.gannum = 15;
			ball = new GameBall[11];
			break;
		}
		getplayertime=0;
		for (int i = 0; i < ball.length; i++) {
			ball[i] = new GameBall(i);
		}
		reset();
	}

	/**
	 * Any release, whatever the key, stops all held movement and resets the accelerations.
	 */
	public void ctrlReleased(int keycode) {
		left = false;
		right = false;
		dangle = 1;
		moveX = 0;
		moveY = 0;
		moveL = false;
		moveR = false;
		moveU = false;
		moveD = false;
	}

	boolean left = false;
	boolean right = false;
	int moveX = 0;
	int moveY = 0;
	boolean moveL = false;
	boolean moveR = false;
	boolean moveU = false;
	boolean moveD = false;

	boolean isVain = true;
	int getplayertime=0;
	/**
	 * Keys are ignored while anything moves.
	 */
	public void ctrl(int keycode) {
		if(!isend){
			return;
		}
		if ((MyGameCanvas.gameMode == 0 ||MyGameCanvas.gameMode==4)&&keycode == MyGameCanvas.KEY_NUM0) {// 显示剩余球数
			isShownum = !isShownum;
		}
		if (isShownum) {
			return;
		}
		switch (BallStatus) {
		case ball_run:
			switch (keycode) {
			case MyGameCanvas.KEY_OK:
			case MyGameCanvas.KEY_NUM5:
				// Acts only while the cue ball is stopped. Outside a swing the press opens spin
				// selection; during the swing it fixes tv and starts the pull-back.
				if (ball[0].v == 0) {
					if (isShot) {
						BallStatus = ball_wait;
					} else {
						BallStatus = ball_shot;
						isShot = true;
					}
				}
				break;
			case MyGameCanvas.KEY_RIGHT:
			case MyGameCanvas.KEY_NUM6:
				right = true;
				break;
			case MyGameCanvas.KEY_LEFT:
			case MyGameCanvas.KEY_NUM4:
				left = true;
				break;
			}
			break;
		case ball_wait:
			// Each key moves the spin by 3 and is undone if |whirlX| + |whirlY| would exceed 6, so
			// (6,0) and (3,3) are allowed but (6,3) is not.
			if (waitTime == 4) {
				switch (keycode) {
				case MyGameCanvas.KEY_OK:
				case MyGameCanvas.KEY_NUM5:
					// tv 1 with returnv 1 starts the power swing rising.
					tv = 1;
					returnv = 1;
					isShot = false;
					BallStatus = ball_run;
					break;
				case MyGameCanvas.KEY_RIGHT:
				case MyGameCanvas.KEY_NUM6:
					whirlX += 3;
					if (Math.abs(whirlX) + Math.abs(whirlY) > 6) {
						whirlX -= 3;
					}
					break;
				case MyGameCanvas.KEY_LEFT:
				case MyGameCanvas.KEY_NUM4:
					whirlX -= 3;
					if (Math.abs(whirlX) + Math.abs(whirlY) > 6) {
						whirlX += 3;
					}
					break;
				case MyGameCanvas.KEY_DOWN:
				case MyGameCanvas.KEY_NUM8:
					whirlY += 3;
					if (Math.abs(whirlX) + Math.abs(whirlY) > 6) {
						whirlY -= 3;
					}
					break;
				case MyGameCanvas.KEY_UP:
				case MyGameCanvas.KEY_NUM2:
					whirlY -= 3;
					if (Math.abs(whirlX) + Math.abs(whirlY) > 6) {
						whirlY += 3;
					}
					break;
				}
			}

			break;
		case ball_freedom:
			switch (keycode) {
			case MyGameCanvas.KEY_OK:
			case MyGameCanvas.KEY_NUM5:
				// Confirms placement only when drawGame found the spot free.
				if (isVain) {
					BallStatus = ball_run;
				}
				break;
			case MyGameCanvas.KEY_RIGHT:
			case MyGameCanvas.KEY_NUM6:
				moveR = true;
				break;
			case MyGameCanvas.KEY_LEFT:
			case MyGameCanvas.KEY_NUM4:
				moveL = true;
				break;
			case MyGameCanvas.KEY_DOWN:
			case MyGameCanvas.KEY_NUM8:
				moveD = true;
				break;
			case MyGameCanvas.KEY_UP:
			case MyGameCanvas.KEY_NUM2:
				moveU = true;
				break;
			}
			break;
		case ball_getplayer:
			// The first key press decides who starts from the parity of gameTime. drawGame shows
			// the result for 10 frames and then switches to ball_run.
			if(getplayertime<=0){
			isPlayer = MyGameCanvas.gameTime%2==0;
			getplayertime=10;}
			break;
		case ball_end:
			switch (keycode) {
			// In modes 1 and 3, beating the highest unlocked opponent unlocks the next one, up to
			// 5, and is saved. Each mode then moves to its own screen; mode 4 also resets
			// gameRank.
			case MyGameCanvas.KEY_LS:
				if (MyGameCanvas.gameMode == 1) {

					if (playiswin) {
						if (MyGameCanvas.gameRank_index == MyGameCanvas.gameRank1) {
							if (++MyGameCanvas.gameRank1 > 5) {
								MyGameCanvas.gameRank1 = 5;
							}
						}
						writeDB();
					}
				} else {
					if (MyGameCanvas.gameMode == 3) {

						if (playiswin) {
							if (MyGameCanvas.gameRank3_index == MyGameCanvas.gameRank3) {
								if (++MyGameCanvas.gameRank3 > 5) {
									MyGameCanvas.gameRank3 = 5;
								}
							}
							writeDB();
						}
					}
				}
				if (MyGameCanvas.gameMode == 2) {
					MyGameCanvas.setST(MyGameCanvas.ST_LOAD);
				} else if (MyGameCanvas.gameMode == 1) {
					MyGameCanvas.setST(MyGameCanvas.ST_ROLE);
					MyGameCanvas.index = MyGameCanvas.gameRank1;
				}else if (MyGameCanvas.gameMode == 3) {
					MyGameCanvas.setST(MyGameCanvas.ST_ROLE);
					MyGameCanvas.index = MyGameCanvas.gameRank3;
				}  else {
					if (MyGameCanvas.gameMode == 0) {
						MyGameCanvas.setST(MyGameCanvas.ST_GAMERANK);
					} else {
						MyGameCanvas.gameRank=0;
						MyGameCanvas.setST(MyGameCanvas.ST_SHIWAN);
					}
				}
				break;
			}
			break;
		}
	}

	/**
	 * isShot is false only during the power swing. tv is the swing's power, and returnv its
	 * direction: 1 rising, 0 falling.
	 */
	boolean isShot = true;
	int tv = 0;
	int returnv = 1;

	/**
	 * Index 0 is the cue ball in every mode.
	 */
	GameBall[] ball;

	/**
	 * Chosen spin offsets, from -6 to 6; they also place the spin marker in drawGame.
	 */
	int whirlX = 0;
	int whirlY = 0;
	/**
	 * Source rectangles (x, y, w, h) for the coin frames: 2 and 3 alternate while tossing, 0 shows
	 * the player and 1 the computer.
	 */
	byte[][] goldClip = { { 0, 0, 30, 30 }, { 30, 0, 30, 30 }, { 60, 0, 6, 30 },
			{ 66, 0, 16, 30 } };

	boolean playiswin = false;

	/**
	 * Called when ball 1 drops in mode 1. If the player dropped it, they win only if none of their
	 * group remains. If the computer dropped it, the player wins only if some of the computer's
	 * group remains. The turn is handed back to the player afterwards.
	 */
	public void getWin() {
		if (isPlayer) {
			playiswin = true;
			if (isColor) {
				for (int i = 1; i < ball.length; i++) {
					if (i % 2 == 0 && !ball[i].isHide) {
						playiswin = false;
					}
				}
			} else {
				for (int i = 1; i < ball.length; i++) {
					if (i % 2 == 1 && !ball[i].isHide) {
						playiswin =false;
					}
				}
			}
		}else {
			playiswin = false;
			if (isColor) {
				for (int i = 1; i < ball.length; i++) {
					if (i % 2 == 1 && !ball[i].isHide) {
						playiswin =true;
					}
				}
			} else {
				for (int i = 1; i < ball.length; i++) {
					if (i % 2 == 0 && !ball[i].isHide) {
						playiswin =true;
					}
				}
			}
		}
		isPlayer = true;
	}

	/**
	 * Same as getWin for ball 5 in mode 3, except that a remaining group ball leaves the result to
	 * ishit9, the first ball touched on that shot.
	 */
	public void get9Win() {
		if (isPlayer) {
			playiswin = true;
			if (isColor) {
				for (int i = 1; i < ball.length; i++) {
					if (i % 2 == 0 && !ball[i].isHide) {
						playiswin = (ishit9 == 2 );
					}
				}
			} else {
				for (int i = 1; i < ball.length; i++) {
					if (i % 2 == 1 && !ball[i].isHide) {
						playiswin = (ishit9 == 1 );
					}
				}
			}
		}else {
			playiswin = false;
			if (isColor) {
				for (int i = 1; i < ball.length; i++) {
					if (i % 2 == 1 && !ball[i].isHide) {
						playiswin =!(ishit9 == 1 );
					}
				}
			} else {
				for (int i = 1; i < ball.length; i++) {
					if (i % 2 == 0 && !ball[i].isHide) {
						playiswin =!(ishit9 == 2 );
					}
				}
			}
		}
		isPlayer = true;
		ishit9 = -1;
	}

	int score = 0;

	/**
	 * Modes 0 and 4 show the score, the pass text and the balls of each run: id runs at y 88 and
	 * shot runs at y 103, with 3 extra pixels between runs, stopping at the first empty run. Modes
	 * 1 and 3 put the winner at x 29. Mode 2 shows an effect image.
	 */
	public void drawEnd() {
		MyGameCanvas.drawMenuBg();
		MyGameCanvas.drawKeyInfo(0, -1);
		switch (MyGameCanvas.gameMode) {
		case 0:
		case 4:
			Tools.addObject(Tools.IMG_UI20, 38, 170, 36, (byte) 0, 2);
			Tools.addObject(Tools.IMG_UI20, 120, 170, 36, (byte) 1, 2);

			Tools.addObject(Tools.IMG_CHAR6, 167, 105, 36, (byte) 0, 3);
			Tools.addObject(Tools.IMG_CHAR1, 50, 260, 62, 0, 37, 13, 36, (byte) 0, 3);
			MyGameCanvas.drawnum(Tools.IMG_NUM2, score, 170, 260, MyGameCanvas.num2data, 1,
					4, 3);
			Tools.addObject(Tools.TYPE_STRING, pass ? "闯关成功" : "闯关失败", 120, 4,
					Graphics.HCENTER | Graphics.TOP, 0xffffff, 3);
			int tnum = 0;
			for (int i = 0; i < lianhao.length; i++) {
				if (lianhao[i] != 0) {
					for (int j = 0; j < lianhao[i]; j++) {
						Tools.addObject(Tools.IMG_B00+continuous[starthao[i] + j][1], 45 + (tnum + j)
								* 11 + i * 3, 88, 11, 11, 11, 11,
								36, (byte) 1, 3);
					}
					tnum += lianhao[i];
				} else {
					i = lianhao.length;
				}
			}
			tnum = 0;
			for (int i = 0; i < liangan.length; i++) {
				if (liangan[i] != 0) {
					for (int j = 0; j < liangan[i]; j++) {
						Tools.addObject(Tools.IMG_B00+continuous[startgan[i] + j][1], 45 + (tnum + j)
								* 11 + i * 3, 103, 11, 11, 11, 11,
								36, (byte) 1, 3);
					}
					tnum += liangan[i];
				} else {
					i = liangan.length;
				}
			}
			break;
		case 1:
		case 3:
			Tools.addObject(Tools.IMG_VS, 0, 150, 36, (byte) 0, 2);
			if(MyGameCanvas.gameTime%4>1){
			Tools.addObject(Tools.IMG_VS1, 0, 150, 36, (byte) 0, 3);
			}
			Tools.addObject(Tools.IMG_ROLE0, playiswin? 29 : 211, 124, 33, (byte) 0, 3);
			Tools.addObject(Tools.IMG_ROLE1
					+ (MyGameCanvas.gameMode==1?MyGameCanvas.gameRank_index:MyGameCanvas.gameRank3_index), playiswin ? 211: 29, 124, 33,
					(byte) 0, 3);
			break;
		case 2:
			Tools.addObject(
					playiswin ? (Tools.IMG_EF2 + MyGameCanvas.gameRank2) : Tools.IMG_EF1, 120, 160, 33,
					(byte) 0, 3);
			break;
		}

	}

	public void drawGame(Graphics g) {
		if (strong > 0) {
			strong--;
			g.translate(0, ((MyGameCanvas.gameTime % 2) * 10));
		}
		if (BallStatus == ball_end) {
			
			drawEnd();
			return;
		} else {
			// Before the toss the coin alternates frames 2 and 3; afterwards it shows the result
			// until getplayertime runs out.
			if (BallStatus == ball_getplayer) {
				int tc=2+MyGameCanvas.gameTime%2;
				if (getplayertime > 0) {
					tc=isPlayer? 0:1;
					getplayertime--;
					if(getplayertime<=0){
						getplayertime=0;
						BallStatus=ball_run;
					}
				} 
				Tools.addObject(Tools.IMG_GOLD, 87, 150, goldClip[tc],3,
						(byte) 0, 5);
			}
			// The spin panel slides in 9 pixels per frame as waitTime goes from 0 to 4.
			if (BallStatus == ball_wait) {
				if (waitTime < 4) {
					waitTime++;
				} else {
					Tools.addObject(Tools.IMG_UI01, 218 + whirlX, 18 + whirlY+20, 20,
							(byte) 0, 4);
				}
			} else {
				if (waitTime > 0) {
					waitTime--;
				}
			}
			Tools.addObject(Tools.IMG_UI03, 235 - waitTime * 9, 20, 20, (byte) 0, 3);
			if (BallStatus == ball_freedom) {
				// Placement is legal only if the cue ball overlaps no other ball and stays inside
				// the cushions.
				isVain = true;
				for (int i = 1; i < ball.length; i++) {
					if (ballIsHit(ball[0].x, ball[0].y, ball[i].x, ball[i].y)) {
						isVain = false;
						i = ball.length;
					}
				}
				if (ball[0].x - GameBall.br < 0 || ball[0].x + GameBall.br >= GameBall.billiardTableW
						|| ball[0].y - GameBall.br <= 0 || ball[0].y + GameBall.br >= GameBall.billiardTableH) {
					isVain = false;
				}
				// Blinks four frames on and four off.
				if (MyGameCanvas.gameTime % 8 > 3) {
					if (!isVain) {
						Tools.addObject(Tools.IMG_NO, ball[0].x / 100 - 1 + 23, ball[0].y
								/ 100 - 5 + 23, 20, (byte) 0, 4);
					}
					Tools.addObject(Tools.IMG_HANDPOINT, ball[0].x / 100 - 4 + 23, ball[0].y
							/ 100 - 8 + 23, 18, 0, 17, 21, 20, (byte) 0, 4);
				}
			}

			for (int i = 0; i < ball.length; i++) {
				ball[i].paint();

			}

			drawBg(0, 0);
			if (isend && !ball[0].isHide) {
				if (BallStatus != ball_freedom) {
					// Higher ranks show fewer guides: below 4 the dotted aim line, below 3 the
					// contact ring, below 2 the cushion rebound, below 1 the object ball's path
					// and the deflection ticks. Example: rank 2 shows the ring and the dots only.
					int isline = 0;
					switch (MyGameCanvas.gameMode) {
					case 0:
						isline = MyGameCanvas.gameRank;
						break;
					case 1:
						isline = MyGameCanvas.gameRank_index;
						break;
					case 2:
						isline = 0;
						break;
					case 3:
						isline = MyGameCanvas.gameRank3_index;
						break;
					case 4:
						isline = MyGameCanvas.gameRank;
						break;
					}
					int lineD = 100;
					int lineX = ball[0].x;
					int lineY = ball[0].y;
					boolean linenohit = true;
					int tangle = 0;
					boolean noinhole = true;

					// Marches along the aim from the cue ball in 100-unit steps until it meets a
					// cushion or a ball.
					while (linenohit) {
						// A side cushion reflects to 180 - angle. Reaching it beyond the cushion
						// span or at the middle pocket opening means the line enters a pocket, so
						// no rebound is drawn and the march ends.
						if (lineX + GameBall.br >= GameBall.billiardTableW || lineX - GameBall.br <= 0) {
							tangle = ((180 - ball[0].angle) % 360);
							linenohit = false;
							if (lineY < GameBall.sideCushionY1 || lineY > GameBall.sideCushionY2
									|| (lineY > GameBall.middleHoleY1 && lineY < GameBall.middleHoleY2)) {
								noinhole = false;
							}
						} else if (lineY + GameBall.br > GameBall.billiardTableH || lineY - GameBall.br <= 0) {
							tangle = ((360 - ball[0].angle) % 360);
							linenohit = false;
							if (lineX < GameBall.endCushionX1 || lineX > GameBall.endCushionX2) {
								noinhole = false;
							}
						}
						if (linenohit || !noinhole
								|| BallStatus== ball_getplayer) {
							boolean ballishitball = false;
							for (int i = 1; i < ball.length; i++) {
								if (!ball[i].isHide
										&& ballIsHit(lineX, lineY, ball[i].x,
												ball[i].y)) {
									if (isline < 3) {
										Tools.addObject(Tools.TYPE_ARC, lineX / 100
												+ 23 - 5, lineY / 100 + 23 - 5,
												10, 10, 0, 360, false, 20,
												16777215,4);
									}
									// tangle points from the object ball to the contact point. The
									// object ball goes the opposite way (tangle + 180), and the
									// two 10-pixel lines at ±90 show the cue ball's deflection.
									tangle = Tools.getAngle(lineX - ball[i].x,
											lineY - ball[i].y);
									if (isline < 1) {
										for (int j = 0; j < 40; j++) {
											if (j % 8 == (MyGameCanvas.gameTime % 6 > 2 ? 0
													: 4)) {
												int zX = ball[i].x / 100
														+ (j * Tools
																.cosTimes256((tangle + 180)) >> 16)
														+ 23;
												int zY = ball[i].y / 100
														+ (j * Tools
																.sineTimes256((tangle + 180)) >> 16)
														+ 23;
													Tools.addObject(
															Tools.TYPE_RECT,
															zX,
															zY,
															1, 1, true, 20,
															16777215,4);
											}
										}
										int dx=(10 * Tools.cosTimes256((tangle - 90)) >> 16);
										int dy=(10 * Tools.sineTimes256((tangle - 90)) >> 16);
										Tools.addObject(Tools.TYPE_LINE, lineX / 100
												+ 23 , lineY / 100 + 23, 
												dx + lineX / 100 + 23,dy+ lineY / 100 + 23, 20, 16777215,10);
										Tools.addObject(Tools.TYPE_LINE, lineX / 100
												+ 23 , lineY / 100 + 23,
												(10 * Tools.cosTimes256((tangle + 90)) >> 16) + lineX / 100 + 23,
												(10 * Tools.sineTimes256((tangle + 90)) >> 16) + lineY / 100 + 23, 20, 16777215,10);
									}
									ballishitball = true;
								}
							}
							if (ballishitball) {
								linenohit = false;
							} else {
								lineX = ball[0].x
										+ ((lineD * Tools
												.cosTimes256(ball[0].angle)) >> 16);
								lineY = ball[0].y
										+ ((lineD * Tools
												.sineTimes256(ball[0].angle)) >> 16);
								lineD += 100;
								// A dot every 8 steps, whose phase flips between 0 and 4 every 3
								// frames, so the line appears to crawl.
								if (lineD / 100 % 8 == (MyGameCanvas.gameTime % 6 > 2 ? 0
										: 4) && isline < 4) {
									Tools.addObject(Tools.TYPE_RECT, lineX / 100 + 23,
											lineY / 100 + 23, 1, 1, true, 20,
											16777215,4);
								}
							}
						} else {
							
							// The rebound is dotted for up to 200 pixels and stops at the first
							// point outside the 128 by 254 table area.
							Tools.addObject(Tools.TYPE_ARC, lineX / 100 + 23 - 5,
									lineY / 100 + 23 - 5, 10, 10, 10, 360,
									false, 20, 16777215,4);
							if (isline < 2) {
								for (int j = 0; j < 200; j++) {
									if (j % 8 == (MyGameCanvas.gameTime % 6 > 2 ? 0
											: 4)) {
										int zX = (j * 100 * Tools
												.cosTimes256((tangle)) >> 16) / 100 + lineX / 100;
										int zY = (j * 100 * Tools
												.sineTimes256((tangle)) >> 16) / 100 + lineY / 100;
										if (zX < 128 && zX > 0 && zY < 254
												&& zY > 0) {
											Tools.addObject(
													Tools.TYPE_RECT,
													zX + 23,
													zY + 23, 1, 1, true, 20,
													16777215,4);
										} else {
											j = 200;
										}
									}
								}
							}
						}
					}
					drawCue();
				}
			}

		}
		drawUI(g);
	}

	/**
	 * The cue lies opposite the aim. Its tip sits br + shotTime·300 units behind the ball's
	 * centre, so it draws back during ball_shot. It has bands from 1 to 2, 2 to 6, 6 to 90 and 90
	 * to 110 pixels, each drawn as several parallel lines.
	 */
	void drawCue() {
		while (ball[0].angle < 0) {
			ball[0].angle += 360;
		}
		int cueAngle = (ball[0].angle + 180) % 360;
		int sincueAngle = Tools.sineTimes256(cueAngle);
		int coscueAngle = Tools.cosTimes256(cueAngle);
		int cueX = ball[0].x + (((GameBall.br + shotTime * 3 * 100) * coscueAngle) >> 16);
		int cueY = ball[0].y + (((GameBall.br + shotTime * 3 * 100) * sincueAngle) >> 16);
		int x0 = ((1 * coscueAngle) >> 16) + cueX / 100 + 23;
		int y0 = ((1 * sincueAngle) >> 16) + cueY / 100 + 23;

		int x1 = ((2 * coscueAngle) >> 16) + cueX / 100 + 23;
		int y1 = ((2 * sincueAngle) >> 16) + cueY / 100 + 23;
		int x2 = ((6 * coscueAngle) >> 16) + cueX / 100 + 23;
		int y2 = ((6 * sincueAngle) >> 16) + cueY / 100 + 23;
		int x3 = ((90 * coscueAngle) >> 16) + cueX / 100 + 23;
		int y3 = ((90 * sincueAngle) >> 16) + cueY / 100 + 23;
		int x4 = ((110 * coscueAngle) >> 16) + cueX / 100 + 23;
		int y4 = ((110 * sincueAngle) >> 16) + cueY / 100 + 23;
		// Near-vertical cues (45..135, 225..315) are widened along x, and the others along y.
		int dx = ((cueAngle > 45 && cueAngle < 135) || (cueAngle > 225 && cueAngle < 315)) ? 1
				: 0;
		int dy = 1 & ~dx;
		Tools.addObject(Tools.TYPE_LINE, x1 + dx, y1 + dy, x0 + dx, y0 + dy, 20,
				0x0122C9,4);
		Tools.addObject(Tools.TYPE_LINE, x1, y1, x0, y0, 20, 0x0122C9,4);
		Tools.addObject(Tools.TYPE_LINE, x1 - dx, y1 - dy, x0 - dx, y0 - dy, 20,
				0x0122C9,4);
		Tools.addObject(Tools.TYPE_LINE, x1 + dx, y1 + dy, x2 + dx, y2 + dy, 20,
				0xaaaaaa,4);
		Tools.addObject(Tools.TYPE_LINE, x1, y1, x2, y2, 20, 0xffffff,4);
		Tools.addObject(Tools.TYPE_LINE, x1 - dx, y1 - dy, x2 - dx, y2 - dy, 20,
				0xaaaaaa,4);
		Tools.addObject(Tools.TYPE_LINE, x3 + dx, y3 + dy, x2 + dx, y2 + dy, 20,
				0x683F0F,4);
		Tools.addObject(Tools.TYPE_LINE, x3, y3, x2, y2, 20, 0xFFE5D0,4);
		Tools.addObject(Tools.TYPE_LINE, x3 - dx, y3 - dy, x2 - dx, y2 - dy, 20,
				0x683F0F,4);
		Tools.addObject(Tools.TYPE_LINE, x3 - 2 * dx, y3 - 2 * dy, x4 - 2 * dx, y4 - 2 * dy, 20,
				0,4);
		Tools.addObject(Tools.TYPE_LINE, x3 - dx , y3 - dy, x4 - dx, y4 - dy, 20,
				0,4);
		Tools.addObject(Tools.TYPE_LINE, x3  , y3 , x4 , y4, 20,
				0x767577,4);
		Tools.addObject(Tools.TYPE_LINE, x3 + 2 * dx, y3 + 2 * dy, x4 + 2 * dx, y4 + 2 * dy, 20,
				0,4);
		Tools.addObject(Tools.TYPE_LINE, x3 + dx , y3 + dy, x4 + dx, y4 + dy, 20,0,4);
	}

	/**
	 * gameRank selects the side panel image. The portrait shows the player, or the opponent chosen
	 * by gameRank_index.
	 */
	public void drawBg(int gameRank, int roleid) {
		Tools.addObject(Tools.TYPE_RECT, 0, 0, 240, 320, true, 20, 0, -1);
		Tools.addObject(Tools.IMG_BILLIARDTABLE, 0, 0, 20, (byte) 0, 0);
		Tools.addObject(Tools.IMG_BG1 + gameRank, 173, 0, 20, (byte) 0, 0);
		Tools.addObject(Tools.IMG_UI05, 173, 264, 20, (byte) 0, 1);
		if (MyGameCanvas.gameTime % 8 > 3) {
			Tools.addObject(Tools.IMG_UI05, 200, 286, 0, 56, 38, 11, 20, (byte) 0, 2);
		}

		Tools.addObject(isPlayer ? Tools.IMG_ROLE0
				: (Tools.IMG_ROLE1 + MyGameCanvas.gameRank_index), 180, 264, 36, (byte) 0, 1);
	}

	public void drawUI(Graphics g) {
		// The power bar fills from the bottom: dh = tv·70/1200, so tv 600 fills 35 pixels.
		int dh = tv * 70 / 1200;
		Tools.addObject(Tools.IMG_UI02, 179, 109, 0, 0, 20, 77, 36, (byte) 0, 2);
		if (dh > 0) {
			Tools.addObject(Tools.IMG_UI02, 184, 107, 20, 70 - dh, 10, dh, 36, (byte) 0, 3);
		}
		Tools.addObject(Tools.IMG_UI04, 0, 319, 36, (byte) 0, 3);
		if (MyGameCanvas.gameMode == 1 && isGetColor) {
			Tools.addObject(Tools.IMG_B02
					+ ((isPlayer && isColor) || (!isPlayer && !isColor) ? 0 : 1),
						183, 297, 11, 11, 11, 11, 36, (byte) 0, 6);
			}

		if (MyGameCanvas.gameMode == 0 ||MyGameCanvas.gameMode==4) {
			MyGameCanvas.drawnum(Tools.IMG_NUM2, MyGameCanvas.gannum, 212, 105,
					MyGameCanvas.num2data, 1, 2, 5);
			// The combo image shows on two of every three frames while islian counts down.
			if(islian>0){
				islian--;
			if(islian%3>0){
					Tools.addObject(
							Tools.IMG_EF2 + Math.min(liantype, 5), 100, 160, 33, (byte) 0, 3);
				}
				}
		}

		drawInHoleBall();
	}

	/**
	 * Copies b into a over a's length, so b must be at least as long as a.
	 */
	private void endowArry(byte[] a, byte[] b) {
		for (int i = 0; i < a.length; i++) {
			a[i] = b[i];
		}
	}


	private void exchangeArry(int[] a, int[] b) {
		for (int i = 0; i < a.length; i++) {
			int c = b[i];
			b[i] = a[i];
			a[i] = c;
		}
	}

	/**
	 * Recursive insertion sort, ascending on column 2. The forward pass (last true) compares
	 * neighbours, and a swapped row sinks back with last false until it is in order.
	 */
	private void sort(int i, boolean last, int[][] a) {
		if (last) {
			if (i + 1 < a.length) {
				if (a[i][2] > a[i + 1][2]) {
					exchangeArry(a[i], a[i + 1]);
					sort(i, false, a);
				}
				sort(i + 1, true, a);
			}

		} else {
			if (i - 1 >= 0) {
				if (a[i][2] < a[i - 1][2]) {
					exchangeArry(a[i], a[i - 1]);
					sort(i - 1, false, a);
				}
			}
		}
	}

	public static int nextInt(int n) {
		// The unsigned shift keeps the value non-negative, and the result runs from 0 to n
		// inclusive; nextInt(5) gives 0..5.
		return (rnd.nextInt() >>> 1) % (n + 1);
	}

	int charIndex = 0;
	static RecordStore db;

	/**
	 * Keeps the scroll position across frames in charIndex.
	 */
	void drawPropShow(int x, int y, int length, int time, String str)
	{
		charIndex = drawPropShow(x, y, length, time, str, charIndex);

	}
	/**
	 * Scroll index for a window of length characters ending at Index. It advances every time
	 * frames and wraps after str.length + length, so the text scrolls fully out. Example: a
	 * 4-character string with length 3 cycles Index through 0..6.
	 */
	static int drawPropShow(int x, int y, int length, int time, String str,int Index)
	{
		int len = 0;
		int strlenth = str.length();
		if (Index >= strlenth+length) {
			Index = 0;
		}
		char[] strChar = new char[strlenth];
		strChar = str.toCharArray();
		for (int i = Index - length; i < Index; i++) {
			if (i >= 0 && i < strlenth) {
				String charstr = new String(new char[] { strChar[i] });
			}
		}

		if (MyGameCanvas.gameTime % time == 0) {
			Index++;
			if (Index >= strlenth+length) {
				Index = 0;
			}
		}
		return Index;
	}
	
	/**
	 * Deletes and re-creates the "DLM" store, then writes five rank bytes followed by chargeData
	 * as its only record, which readDB expects at id 1. Any error closes the store and is printed.
	 */
	public static void writeDB() {
		try {
			delDB();
			openDB();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeByte(MyGameCanvas.gameRank);
			dos.writeByte(MyGameCanvas.gameRank1);
			dos.writeByte(MyGameCanvas.gameRank2);
			dos.writeByte(MyGameCanvas.gameRank3);
			dos.writeByte(MyGameCanvas.shiwan);
			dos.write(MyGameCanvas.chargeData);
			byte[] data = baos.toByteArray();
			baos.close();
			dos.close();
			db.addRecord(data, 0, data.length);
			db.closeRecordStore();
		} catch (Exception e) {
			try {
				db.closeRecordStore();
			} catch (RecordStoreException ex) {
			}
			e.printStackTrace();
		}
	}
	/**
	 * Reads back the same fields in the same order. It returns false on any exception, for example
	 * when no record exists yet.
	 */
	public static boolean readDB() {
		openDB();
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(db
					.getRecord(1));
			DataInputStream dis = new DataInputStream(bais);

			MyGameCanvas.gameRank =dis
					.readByte();
			MyGameCanvas.gameRank1 = dis
					.readByte();
			MyGameCanvas.gameRank2 = dis
					.readByte();
			MyGameCanvas.gameRank3 = dis
					.readByte();
			MyGameCanvas.shiwan = dis
					.readByte();
			dis.read(MyGameCanvas.chargeData);
			bais.close();
			dis.close();
			db.closeRecordStore();
			return true;
		} catch (Exception e) {
			try {
				db.closeRecordStore();
			} catch (RecordStoreException ex) {
			}
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * A failed delete, such as a missing store, is printed and otherwise ignored.
	 */
	public static void delDB() {
		try {
			RecordStore.deleteRecordStore("DLM");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the store if it is absent. On failure db keeps its previous value.
	 */
	private static void openDB() {
		try {
			db = RecordStore.openRecordStore("DLM", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** 玩法所依靠的规则: 计分、分组、胜负、球的运动和定点数学 */
public class RulesTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    /** 按 mode 摆好一局新球台 */
    static GameEngine table(int mode) {
        MyGameCanvas.gameMode = mode;
        Host.engine().initGame(0);
        return Host.engine();
    }

    static void pot(int id) {
        Host.ball(id).isHide = true;
        GameEngine.addInHoleBall(id);
    }

    static void potAll(int from, int step) {
        for (int i = from; i < Host.engine().ball.length; i += step) {
            Host.ball(i).isHide = true;
        }
    }

    @Test
    public void scoreCountsBallsRunsAndConsecutiveNumbers() {
        GameEngine e = table(0);
        pot(3);
        e.getScore();
        assertEquals(100, e.score);
        pot(7);
        e.getScore();
        assertEquals(400, e.score);// 连杆
        GameEngine.shotNum++;
        pot(8);
        e.getScore();
        assertEquals(700, e.score);// 连杆 3,7 与连号 7,8
    }

    @Test
    public void levelPassedOnlyAtItsTargetWithShotsLeft() {
        MyGameCanvas.gameRank = 1;
        GameEngine e = table(0);
        potAll(1, 1);
        e.getScore();
        assertFalse(e.pass);// 1000 分不到第二关的 2000
        assertEquals(1, MyGameCanvas.gameRank);

        MyGameCanvas.gameRank = 0;
        MyGameCanvas.gannum = -1;
        e.getScore();
        assertFalse(e.pass);// 杆数用完
        MyGameCanvas.gannum = 0;
        e.getScore();
        assertTrue(e.pass);
        assertEquals(1, MyGameCanvas.gameRank);
    }

    @Test
    public void lastLevelPassedStartsOverAtTheFirst() {
        MyGameCanvas.gameRank = 3;
        GameEngine e = table(0);
        for (int i = 1; i <= 10; i++) {
            pot(i);
        }
        e.getScore();
        assertEquals(4600, e.score);// 一杆清台: 连杆与连号各 +1800
        assertTrue(e.pass);
        assertEquals(0, MyGameCanvas.gameRank);
    }

    @Test
    public void firstPottedBallSetsTheGroups() {
        table(1);
        GameEngine.isPlayer = true;
        GameEngine.isChange = true;
        GameEngine.addInHoleBall(4);
        assertTrue(GameEngine.isColor);
        assertFalse(GameEngine.isChange);
        assertEquals(4, GameEngine.playinHoleBall[0][0]);
        GameEngine.isChange = true;
        GameEngine.addInHoleBall(7);
        assertTrue(GameEngine.isChange);
        assertEquals(7, GameEngine.cpuinHoleBall[0][0]);

        table(1);
        GameEngine.isPlayer = false;
        GameEngine.isChange = true;
        GameEngine.addInHoleBall(4);
        assertFalse(GameEngine.isColor);
        assertFalse(GameEngine.isChange);
        assertEquals(4, GameEngine.cpuinHoleBall[0][0]);
    }

    /** 8 球: 黑球进袋时, 由击球方和分组判胜负 */
    static boolean win(boolean player, boolean color, int potFrom) {
        GameEngine e = table(1);
        GameEngine.isPlayer = player;
        GameEngine.isColor = color;
        Host.ball(1).isHide = true;
        if (potFrom > 0) {
            potAll(potFrom, 2);
        }
        e.getWin();
        assertTrue(GameEngine.isPlayer);
        return e.playiswin;
    }

    @Test
    public void blackDecidesByShooterAndGroup() {
        assertFalse(win(true, true, 0));
        assertTrue(win(true, true, 2));
        assertFalse(win(true, false, 0));
        assertTrue(win(true, false, 3));
        assertTrue(win(false, true, 0));
        assertFalse(win(false, true, 3));
        assertTrue(win(false, false, 0));
        assertFalse(win(false, false, 2));
    }

    /** 极限台球: 黄球进袋, 击球方自己的球还在时看母球先碰到的球 */
    static boolean win9(boolean player, boolean color, int firstHit) {
        GameEngine e = table(3);
        GameEngine.isPlayer = player;
        GameEngine.isColor = color;
        Host.ball(5).isHide = true;
        e.ishit9 = firstHit;
        e.get9Win();
        assertEquals(-1, e.ishit9);
        return e.playiswin;
    }

    @Test
    public void yellowDecidesByTheFirstBallHit() {
        assertTrue(win9(true, true, 2));
        assertFalse(win9(true, true, 1));
        assertTrue(win9(true, false, 1));
        assertFalse(win9(true, false, 0));
        assertFalse(win9(false, true, 1));
        assertTrue(win9(false, true, 2));
        assertFalse(win9(false, false, 2));
        assertTrue(win9(false, false, 0));
    }

    @Test
    public void ballBouncesOffACushionAndDropsIntoAPocket() {
        table(0);
        GameBall b = Host.ball(3);
        Host.place(3, 11500, 6000);
        b.angle = 0;
        b.v = 1000;
        for (int i = 0; i < 20; i++) {
            b.run();
        }
        assertEquals(180, b.angle);
        assertTrue(b.x < 12250);
        assertFalse(b.isHide);

        Host.place(3, 1200, 1200);
        b.angle = 225;
        b.v = 1000;
        for (int i = 0; i < 20; i++) {
            b.run();
        }
        assertTrue(b.isHide);
        assertEquals(0, b.holeId);
        assertEquals(3, GameEngine.playinHoleBall[0][0]);
    }

    @Test
    public void cueBallGivesItsSpeedToTheBallItHits() {
        GameEngine e = table(3);
        Host.place(0, 6400, 15000);
        Host.place(1, 6400, 13950);
        Host.ball(0).angle = 270;
        Host.ball(0).v = 600;
        e.runHit();
        assertEquals(0, Host.ball(0).v);
        assertEquals(598, Host.ball(1).v);// 600 减去这一步的摩擦
        assertEquals(270, Host.ball(1).angle);
        assertEquals(1, e.ishit9);
    }

    @Test
    public void fixedPointMath() {
        assertEquals(1000, Tools.sqrt(1000000));
        assertEquals(0, Tools.sqrt(0));
        assertEquals(0, Tools.sqrt(-4));
        assertEquals(65536, Tools.sineTimes256(90));
        assertEquals(-65536, Tools.sineTimes256(-90));
        assertEquals(-46340, Tools.sineTimes256(225));
        assertEquals(65536, Tools.cosTimes256(0));
        assertEquals(-65536, Tools.cosTimes256(180));
        assertEquals(46340, Tools.cosTimes256(-45));
        int[][] xy = { { 100, 0 }, { 100, 100 }, { 0, 100 }, { -100, 100 }, { -100, 0 },
                { -100, -100 }, { 0, -100 }, { 100, -100 } };
        for (int i = 0; i < xy.length; i++) {
            assertEquals(i * 45, Tools.getAngle(xy[i][0], xy[i][1]));
        }
    }
}

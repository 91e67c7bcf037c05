import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** 五种玩法, 每种从开始打到一局结束 (任务 4 到 8) */
public class ModesTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        Host.frames(120);
    }

    /** 除了 keep 以外的目标球都已进袋 */
    static void clearTableBut(int keep) {
        for (int i = 1; i < Host.engine().ball.length; i++) {
            Host.ball(i).isHide = i != keep;
        }
    }

    /** 母球朝上, 第 i 个球在它正上方, 一杆 (蓄力 14 帧) 直打进左上角袋 */
    static void potStraight(int i) {
        Host.place(0, 1000, 6000);
        Host.place(i, 1000, 3000);
        Host.shoot(14);
    }

    /** 掷硬币玩家先打, 玩家一组是双数 */
    static void playerFirstWithEvenGroup() {
        Host.tossToPlayer();
        GameEngine.isGetColor = true;
        GameEngine.isColor = true;
    }

    @Test
    public void freeTrialEndsAskingToBuy() {
        MyGameCanvas.gameRank = 0;
        Host.choose(0);
        Host.frames(22);
        assertEquals(MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
        assertEquals(11, Host.engine().ball.length);
        assertEquals(15, MyGameCanvas.gannum);
        Host.aim(90);
        for (int shot = 0; shot < 40 && GameEngine.BallStatus != GameEngine.ball_end; shot++) {
            if (GameEngine.BallStatus == GameEngine.ball_freedom) {
                Host.key(MyGameCanvas.KEY_NUM5);
            }
            Host.shoot(2);
        }
        assertEquals(GameEngine.ball_end, GameEngine.BallStatus);
        assertTrue(MyGameCanvas.gannum < 0);
        Host.key(MyGameCanvas.KEY_LS);
        Host.frames(1);
        assertEquals(MyGameCanvas.ST_SHIWAN, MyGameCanvas.gameStatus);
        assertTrue(Host.shows("试玩结束"));
        assertTrue(Host.shows("请购买正版"));
        assertEquals(0, MyGameCanvas.gameRank);
        Host.key(MyGameCanvas.KEY_LS);
        assertEquals(MyGameCanvas.ST_CHOOSEMODE, MyGameCanvas.gameStatus);
    }

    @Test
    public void challengePassedWhenTheTableIsCleared() throws Exception {
        MyGameCanvas.gameRank = 0;
        Host.choose(2);
        assertEquals(MyGameCanvas.ST_GAMERANK, MyGameCanvas.gameStatus);
        Host.frames(1);
        assertTrue(Host.shows("每打进一球"));
        Host.keys(MyGameCanvas.KEY_RIGHT, 6);
        Host.frames(1);
        assertTrue(Host.shows("积分达到过关"));
        Host.play();
        assertEquals(0, MyGameCanvas.gameMode);
        assertEquals(10, MyGameCanvas.gannum);

        clearTableBut(1);
        potStraight(1);
        assertEquals(GameEngine.ball_end, GameEngine.BallStatus);
        assertEquals(1000, Host.engine().score);
        assertTrue(Host.engine().pass);
        assertEquals(10, MyGameCanvas.gannum);
        assertEquals(1, MyGameCanvas.gameRank);
        assertEquals(1, Host.saved(0));
        Host.frames(1);
        assertTrue(Host.shows("闯关成功"));
        Host.key(MyGameCanvas.KEY_LS);
        assertEquals(MyGameCanvas.ST_GAMERANK, MyGameCanvas.gameStatus);
        Host.play();
        assertEquals(9, MyGameCanvas.gannum);
    }

    @Test
    public void showLevelWonInOneShotThenTheNextLoads() throws Exception {
        Host.choose(1);
        Host.keys(MyGameCanvas.KEY_DOWN, 5);
        Host.keys(MyGameCanvas.KEY_UP, 3);
        Host.play();
        assertEquals(1, MyGameCanvas.gameRank2);
        assertEquals(3, Host.engine().ball.length);
        assertEquals(3500, Host.ball(0).x);

        Host.aim(65);
        Host.shoot(22);
        assertEquals(GameEngine.ball_end, GameEngine.BallStatus);
        assertTrue(Host.engine().playiswin);
        assertEquals(2, MyGameCanvas.gameRank2);
        assertEquals(2, Host.saved(2));
        Host.key(MyGameCanvas.KEY_LS);
        Host.frames(22);
        assertEquals(6800, Host.ball(0).x);

        Host.shoot(3);
        assertEquals(GameEngine.ball_end, GameEngine.BallStatus);
        assertFalse(Host.engine().playiswin);
        Host.key(MyGameCanvas.KEY_LS);
        Host.frames(22);
        assertEquals(2, MyGameCanvas.gameRank2);
        assertEquals(6800, Host.ball(0).x);
    }

    @Test
    public void eightBallWinUnlocksTheNextOpponentAndTurnsPass() throws Exception {
        MyGameCanvas.gameRank1 = 0;
        Host.choose(3);
        assertEquals(MyGameCanvas.ST_ROLE, MyGameCanvas.gameStatus);
        Host.key(MyGameCanvas.KEY_DOWN);
        Host.frames(1);
        assertTrue(Host.shows("需打败李琳"));
        Host.key(MyGameCanvas.KEY_OK);
        assertEquals(MyGameCanvas.ST_ROLE, MyGameCanvas.gameStatus);
        Host.key(MyGameCanvas.KEY_UP);
        Host.play();
        assertEquals(16, Host.engine().ball.length);
        assertEquals(GameEngine.ball_getplayer, GameEngine.BallStatus);
        playerFirstWithEvenGroup();
        assertTrue(GameEngine.isPlayer);
        assertEquals(GameEngine.ball_run, GameEngine.BallStatus);
        clearTableBut(1);
        potStraight(1);
        assertEquals(GameEngine.ball_end, GameEngine.BallStatus);
        assertTrue(Host.engine().playiswin);
        Host.key(MyGameCanvas.KEY_LS);
        assertEquals(MyGameCanvas.ST_ROLE, MyGameCanvas.gameStatus);
        assertEquals(1, MyGameCanvas.gameRank1);
        assertEquals(1, MyGameCanvas.index);
        assertEquals(1, Host.saved(1));

        Host.play();
        assertEquals(1, MyGameCanvas.gameRank_index);
        Host.tossToPlayer();
        Host.aim(90);
        Host.shoot(2);
        assertFalse(GameEngine.isPlayer);
        int x = Host.ball(0).x, y = Host.ball(0).y;
        for (int i = 0; i < 500 && Host.ball(0).x == x && Host.ball(0).y == y; i++) {
            Host.frames(1);
        }
        assertTrue(Host.ball(0).x != x || Host.ball(0).y != y);
    }

    @Test
    public void extremeWonByTheYellowAfterOwnBalls() throws Exception {
        MyGameCanvas.gameRank3 = 0;
        Host.choose(4);
        Host.play();
        assertEquals(3, MyGameCanvas.gameMode);
        assertEquals(10, Host.engine().ball.length);
        playerFirstWithEvenGroup();
        clearTableBut(5);
        potStraight(5);
        assertEquals(GameEngine.ball_end, GameEngine.BallStatus);
        assertTrue(Host.engine().playiswin);
        Host.key(MyGameCanvas.KEY_LS);
        assertEquals(MyGameCanvas.ST_ROLE, MyGameCanvas.gameStatus);
        assertEquals(1, MyGameCanvas.gameRank3);
        assertEquals(1, Host.saved(3));
    }

    @Test
    public void extremeYellowHitFirstLosesWhatEverWasHitBefore() {
        Host.choose(4);
        Host.play();
        playerFirstWithEvenGroup();
        Host.engine().ishit9 = 2;// 之前一杆母球先碰到了自己的球
        potStraight(5);
        assertTrue(Host.ball(5).isHide);
        assertFalse(Host.engine().playiswin);
    }
}

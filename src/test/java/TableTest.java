import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** 瞄准击球和自由球 (任务 9, 10), 在试玩的球台上 */
public class TableTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        Host.frames(120);
    }

    @Before
    public void playTrial() {
        Host.choose(0);
        Host.frames(22);
        assertEquals(GameEngine.ball_run, GameEngine.BallStatus);
    }

    /** 屏幕上 x 列 y0 到 y1 之间有没有白点 (辅助线) */
    static boolean whiteIn(int x, int y0, int y1) {
        int[] column = new int[y1 - y0];
        Host.screen.getRGB(column, 0, 1, x, y0, 1, column.length);
        for (int i = 0; i < column.length; i++) {
            if ((column[i] & 0xffffff) == 0xffffff) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aimSpinPowerAndShoot() {
        Host.hold(MyGameCanvas.KEY_LEFT, 40);
        assertTrue(270 - Host.ball(0).angle > 40);
        Host.aim(270);
        Host.frames(1);
        assertTrue(whiteIn(87, 120, 230));
        assertFalse(whiteIn(150, 120, 230));

        Host.key(MyGameCanvas.KEY_NUM0);
        assertTrue(GameEngine.isShownum);
        Host.key(MyGameCanvas.KEY_NUM5);
        assertEquals(GameEngine.ball_run, GameEngine.BallStatus);
        Host.key(MyGameCanvas.KEY_NUM0);

        Host.key(MyGameCanvas.KEY_NUM5);
        Host.frames(5);
        assertEquals(GameEngine.ball_wait, GameEngine.BallStatus);
        Host.keys(MyGameCanvas.KEY_RIGHT, 2);
        Host.key(MyGameCanvas.KEY_DOWN);
        assertEquals(6, Host.engine().whirlX);
        assertEquals(0, Host.engine().whirlY);
        Host.key(MyGameCanvas.KEY_NUM4);
        Host.keys(MyGameCanvas.KEY_NUM8, 2);
        assertEquals(3, Host.engine().whirlX);
        assertEquals(3, Host.engine().whirlY);
        Host.key(MyGameCanvas.KEY_LEFT);
        Host.key(MyGameCanvas.KEY_UP);

        Host.key(MyGameCanvas.KEY_NUM5);
        Host.frames(22);
        assertEquals(1201, Host.engine().tv);
        Host.frames(1);
        assertEquals(1101, Host.engine().tv);
        Host.key(MyGameCanvas.KEY_NUM5);
        while (GameEngine.BallStatus == GameEngine.ball_shot) {
            Host.frames(1);
        }
        assertEquals(1468, Host.ball(0).v);
        int x1 = Host.ball(1).x, y1 = Host.ball(1).y;
        Host.frames(3);
        assertEquals(6400, Host.ball(0).x);
        assertTrue(Host.ball(0).y < 22000);
        assertEquals(270, Host.ball(0).angle);
        do {
            Host.frames(1);
        } while (!Host.engine().isend);
        assertTrue(Host.ball(1).x != x1 || Host.ball(1).y != y1);
    }

    @Test
    public void ballInHandIsPlacedOnlyWhereItTouchesNothing() {
        Host.place(0, 1000, 6000);
        Host.shoot(22);
        assertEquals(GameEngine.ball_freedom, GameEngine.BallStatus);
        assertEquals(13, MyGameCanvas.gannum);
        assertFalse(Host.ball(0).isHide);
        assertEquals(22000, Host.ball(0).y);

        Host.hold(MyGameCanvas.KEY_RIGHT, 3);
        assertEquals(7000, Host.ball(0).x);
        Host.hold(MyGameCanvas.KEY_NUM2, 16);
        Host.frames(1);
        Host.key(MyGameCanvas.KEY_NUM5);
        assertEquals(GameEngine.ball_freedom, GameEngine.BallStatus);
        Host.hold(MyGameCanvas.KEY_DOWN, 5);
        Host.frames(1);
        Host.key(MyGameCanvas.KEY_NUM5);
        assertEquals(GameEngine.ball_run, GameEngine.BallStatus);
    }
}

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** 暂停和游戏中菜单 (任务 11, 12) */
public class PlayMenuTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        Host.frames(120);
    }

    @Before
    public void playTrial() {
        Host.choose(0);
        Host.frames(22);
        assertEquals(MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
    }

    @Test
    public void pauseAndResume() {
        Host.key(MyGameCanvas.KEY_RS);
        Host.frames(1);
        assertEquals(MyGameCanvas.ST_PAUSE, MyGameCanvas.gameStatus);
        assertTrue(Host.shows("暂停"));
        Host.key(MyGameCanvas.KEY_RS);
        assertEquals(MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);

        MyGameCanvas.me.showNotify();
        assertEquals(MyGameCanvas.ST_PAUSE, MyGameCanvas.gameStatus);
        Host.key(MyGameCanvas.KEY_RS);
        assertEquals(MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
    }

    /** 中途菜单选第 row 项 */
    static void midChoose(int row) {
        Host.keys(MyGameCanvas.KEY_DOWN, row);
        Host.key(MyGameCanvas.KEY_OK);
        Host.frames(4);
    }

    @Test
    public void midMenuChoices() {
        Host.key(MyGameCanvas.KEY_LS);
        assertEquals(MyGameCanvas.ST_MIDMENU, MyGameCanvas.gameStatus);
        Host.key(MyGameCanvas.KEY_UP);
        assertEquals(4, MyGameCanvas.index);
        Host.key(MyGameCanvas.KEY_DOWN);
        assertEquals(0, MyGameCanvas.index);

        int[] screen = { MyGameCanvas.ST_SETUP, MyGameCanvas.ST_HELP, MyGameCanvas.ST_ABOUT };
        for (int row = 1; row <= 3; row++) {
            midChoose(row);
            assertEquals(screen[row - 1], MyGameCanvas.gameStatus);
            Host.key(MyGameCanvas.KEY_RS);
            assertEquals(MyGameCanvas.ST_MIDMENU, MyGameCanvas.gameStatus);
        }
        midChoose(0);
        assertEquals(MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
    }

    @Test
    public void backAsksThenEndsTheGame() {
        Host.key(MyGameCanvas.KEY_LS);
        midChoose(4);
        assertEquals(MyGameCanvas.ST_BACK, MyGameCanvas.gameStatus);
        Host.frames(1);
        assertTrue(Host.shows("是否返回主菜单"));
        Host.key(MyGameCanvas.KEY_RS);
        assertEquals(MyGameCanvas.ST_MIDMENU, MyGameCanvas.gameStatus);
        midChoose(4);
        Host.key(MyGameCanvas.KEY_LS);
        assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
    }
}

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** 主菜单、选择玩法、帮助/关于/设置 (任务 2, 3, 13) */
public class MenuTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        Host.frames(120);
    }

    /** 主菜单转到第 n 项 (每次转动画 3 帧) 再确定 */
    static void menuChoose(int n) {
        MyGameCanvas.setST(MyGameCanvas.ST_MENU);
        for (int i = 0; i < n; i++) {
            Host.key(MyGameCanvas.KEY_RIGHT);
            Host.frames(3);
        }
        Host.key(MyGameCanvas.KEY_OK);
        Host.frames(11);
    }

    @Test
    public void mainMenuLeadsToEachChoice() throws Exception {
        menuChoose(0);
        assertEquals(MyGameCanvas.ST_CHOOSEMODE, MyGameCanvas.gameStatus);
        menuChoose(1);
        assertEquals(MyGameCanvas.ST_SETUP, MyGameCanvas.gameStatus);
        menuChoose(2);
        assertEquals(MyGameCanvas.ST_HELP, MyGameCanvas.gameStatus);
        menuChoose(3);
        assertEquals(MyGameCanvas.ST_ABOUT, MyGameCanvas.gameStatus);
        menuChoose(4);
        assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
        assertTrue(Host.requested("http://go.portal.example/gcomm1/portal/spchannel.do"));
        menuChoose(5);
        assertEquals(MyGameCanvas.ST_CLOSE_0, MyGameCanvas.gameStatus);
    }

    @Test
    public void menuWrapsAroundAtBothEnds() {
        MyGameCanvas.setST(MyGameCanvas.ST_MENU);
        Host.key(MyGameCanvas.KEY_LEFT);
        Host.frames(3);
        assertEquals(5, MyGameCanvas.index);
        Host.key(MyGameCanvas.KEY_NUM6);
        Host.frames(3);
        assertEquals(0, MyGameCanvas.index);
    }

    @Test
    public void chooseModeMovesPagesAndGoesBack() {
        MyGameCanvas.setST(MyGameCanvas.ST_MENU);
        MyGameCanvas.setST(MyGameCanvas.ST_CHOOSEMODE);
        Host.frames(1);
        assertTrue(Host.shows("精彩免费试玩，"));
        Host.key(MyGameCanvas.KEY_UP);
        Host.frames(1);
        assertEquals(4, MyGameCanvas.index);
        assertTrue(Host.shows("手法高超的你是"));
        Host.keys(MyGameCanvas.KEY_RIGHT, 5);
        Host.frames(1);
        assertTrue(Host.shows("的战绩。"));
        Host.key(MyGameCanvas.KEY_NUM4);
        Host.frames(1);
        assertTrue(Host.shows("自己极限创造新"));
        Host.key(MyGameCanvas.KEY_DOWN);
        assertEquals(0, MyGameCanvas.index);
        Host.key(MyGameCanvas.KEY_RS);
        assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
    }

    @Test
    public void eachModeOpensItsScreen() {
        int[] screen = { MyGameCanvas.ST_LOAD, MyGameCanvas.ST_GAMERANK, MyGameCanvas.ST_GAMERANK,
                MyGameCanvas.ST_ROLE, MyGameCanvas.ST_ROLE };
        int[] mode = { 4, 2, 0, 1, 3 };
        for (int row = 0; row < 5; row++) {
            Host.choose(row);
            assertEquals(screen[row], MyGameCanvas.gameStatus);
            assertEquals(mode[row], MyGameCanvas.gameMode);
        }
    }

    @Test
    public void helpPagesStopAtFirstAndLast() {
        MyGameCanvas.setST(MyGameCanvas.ST_MENU);
        MyGameCanvas.setST(MyGameCanvas.ST_HELP);
        Host.frames(1);
        assertTrue(Host.shows("游戏规则"));
        Host.key(MyGameCanvas.KEY_LEFT);
        Host.frames(1);
        assertTrue(Host.shows("游戏规则"));
        Host.keys(MyGameCanvas.KEY_RIGHT, 20);
        Host.frames(1);
        assertTrue(Host.shows("右软键暂停"));
        assertFalse(Host.shows(">>"));
        Host.key(MyGameCanvas.KEY_RS);
        assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
    }

    @Test
    public void aboutAndSettingsReturnToMenu() {
        MyGameCanvas.setST(MyGameCanvas.ST_MENU);
        MyGameCanvas.setST(MyGameCanvas.ST_ABOUT);
        Host.frames(1);
        assertTrue(Host.shows("(独家)桌球女郎俱乐部"));
        assertTrue(Host.shows("示例工作室版权所有"));
        assertTrue(Host.shows("010-55550123"));
        assertTrue(Host.shows("service@studio.example"));
        assertTrue(Host.shows("版本号：V1.0.0"));
        Host.key(MyGameCanvas.KEY_RS);
        assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
        MyGameCanvas.setST(MyGameCanvas.ST_SETUP);
        Host.frames(1);
        Host.key(MyGameCanvas.KEY_OK);
        assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
    }
}

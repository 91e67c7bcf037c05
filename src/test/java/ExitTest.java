import static org.junit.Assert.*;

import org.junit.Test;

/** 退出 (任务 14) */
public class ExitTest {
    static void toExitQuestion() {
        MyGameCanvas.setST(MyGameCanvas.ST_MENU);
        Host.key(MyGameCanvas.KEY_LEFT);
        Host.frames(3);
        Host.key(MyGameCanvas.KEY_NUM5);
        Host.frames(11);
    }

    @Test
    public void exitAsksThenVisitsPortalAndQuits() throws Exception {
        Host.start();
        Host.frames(120);
        toExitQuestion();
        assertEquals(MyGameCanvas.ST_CLOSE_0, MyGameCanvas.gameStatus);
        Host.frames(1);
        assertTrue(Host.shows("是否退出游戏"));
        Host.key(MyGameCanvas.KEY_LS);
        assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);

        toExitQuestion();
        Host.key(MyGameCanvas.KEY_RS);
        Host.frames(1);
        assertEquals(MyGameCanvas.ST_CLOSE_1, MyGameCanvas.gameStatus);
        assertTrue(Host.shows("更多精彩游戏"));
        assertFalse(Host.destroyed());
        Host.key(MyGameCanvas.KEY_OK);
        assertTrue(Host.requested("http://go.portal.example/gcomm1/portal/spchannel.do"));
        assertTrue(Host.destroyed());
    }
}

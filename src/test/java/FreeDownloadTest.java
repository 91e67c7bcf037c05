import static org.junit.Assert.*;

import org.junit.Test;

/** 免费下载画面 (任务 17) */
public class FreeDownloadTest {
    @Test
    public void pickAGameThenDownloadItAndQuit() throws Exception {
        Host.start();
        Host.frames(120);
        MyGameCanvas.setST(MyGameCanvas.ST_INTERDUCE);
        Host.frames(1);
        assertTrue(Host.shows("西游记-豪华珍藏版"));
        Host.key(MyGameCanvas.KEY_LEFT);
        assertEquals(0, MyGameCanvas.index);
        Host.keys(MyGameCanvas.KEY_NUM6, 3);
        Host.frames(1);
        assertEquals(2, MyGameCanvas.index);
        assertTrue(Host.shows("三国演义-我是赵子龙"));
        Host.key(MyGameCanvas.KEY_RS);
        assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);

        MyGameCanvas.setST(MyGameCanvas.ST_INTERDUCE);
        Host.key(MyGameCanvas.KEY_RIGHT);
        Host.key(MyGameCanvas.KEY_LS);
        assertTrue(Host.requested("resId=RES_ID_2"));
        assertTrue(Host.destroyed());
    }
}

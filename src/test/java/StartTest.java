import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void signsInThenIntroEndsOnMenu() throws Exception {
        Host.start();
        assertSame(GameMIDlet.instance.displayable, Host.current());
        assertEquals(MyGameCanvas.ST_M, MyGameCanvas.gameStatus);
        Host.frames(120);
        assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);

        // 标志动画: 中途问声音, 按键后动画接着放完, 回到主菜单
        MyGameCanvas.setST(MyGameCanvas.ST_LOGO);
        Host.frames(20);
        assertEquals(MyGameCanvas.ST_CHOOSESOUND, MyGameCanvas.gameStatus);
        Host.key(MyGameCanvas.KEY_OK);
        Host.frames(40);
        assertEquals(MyGameCanvas.ST_LOGO, MyGameCanvas.gameStatus);
        Host.key(MyGameCanvas.KEY_OK);
        Host.frames(20);
        assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
    }
}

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
    }
}

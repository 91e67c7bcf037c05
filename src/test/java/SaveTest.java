import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** 存档和读档 (任务 15) */
public class SaveTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void emptyStoreLeavesProgressAsItIs() {
        GameEngine.delDB();
        MyGameCanvas.gameRank = 2;
        assertFalse(GameEngine.readDB());
        assertEquals(2, MyGameCanvas.gameRank);
    }

    @Test
    public void progressIsReadBackAtTheNextStart() {
        MyGameCanvas.gameRank = 3;
        MyGameCanvas.gameRank1 = 2;
        MyGameCanvas.gameRank2 = 4;
        MyGameCanvas.gameRank3 = 1;
        MyGameCanvas.shiwan = 1;
        MyGameCanvas.chargeData = new byte[] { 2, 1, 0 };
        GameEngine.writeDB();
        GameEngine.writeDB();// 每次存档都重建记录仓库

        MyGameCanvas.gameRank = MyGameCanvas.gameRank1 = MyGameCanvas.gameRank2 = MyGameCanvas.gameRank3 = 0;
        MyGameCanvas.shiwan = 0;
        MyGameCanvas.chargeData = new byte[3];
        new MyGameCanvas();
        assertEquals(3, MyGameCanvas.gameRank);
        assertEquals(2, MyGameCanvas.gameRank1);
        assertEquals(4, MyGameCanvas.gameRank2);
        assertEquals(1, MyGameCanvas.gameRank3);
        assertEquals(1, MyGameCanvas.shiwan);
        assertArrayEquals(new byte[] { 2, 1, 0 }, MyGameCanvas.chargeData);
    }
}

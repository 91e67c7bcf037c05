import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** 短信购买 (任务 16): 这个宿主不投递短信, 计费回答未付费 */
public class ChargeTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        Host.frames(120);
    }

    @Before
    public void openCharge() {
        MyGameCanvas.setST(MyGameCanvas.ST_CHOOSEMODE);
        MyGameCanvas.chargeData = new byte[3];
        MyGameCanvas.me.setChargeIndex(MyGameCanvas.CHARGE_开通关卡1);
        Host.frames(1);
        assertEquals(MyGameCanvas.ST_CHARGE, MyGameCanvas.gameStatus);
        assertTrue(Host.shows("购买"));
    }

    @Test
    public void giveUpReturnsToChooseMode() {
        Host.key(MyGameCanvas.KEY_RS);
        assertEquals(MyGameCanvas.ST_CHOOSEMODE, MyGameCanvas.gameStatus);
    }

    @Test
    public void buyingSendsAnSmsThatFailsHere() throws Exception {
        Host.key(MyGameCanvas.KEY_LS);
        Host.frames(1);
        assertTrue(Host.shows("请稍候"));
        boolean failed = false;
        for (int i = 0; i < 200 && MyGameCanvas.gameStatus == MyGameCanvas.ST_CHARGE; i++) {
            Host.frames(1);
            failed |= Host.shows("发送失败");
            Thread.sleep(5);
        }
        assertTrue(failed);
        assertTrue(MyMessage.isWait);
        assertFalse(MyMessage.isSuess);
        assertEquals(MyGameCanvas.ST_CHOOSEMODE, MyGameCanvas.gameStatus);
        assertEquals(0, MyGameCanvas.chargeData[0]);
    }

    @Test
    public void paidStepsOpenTheNextStepThenChooseMode() {
        MyGameCanvas.me.charge_收费点激活成功();
        assertEquals(1, MyGameCanvas.chargeData[0]);
        assertEquals(MyGameCanvas.ST_CHARGE, MyGameCanvas.gameStatus);
        Host.frames(1);
        assertTrue(Host.shows("是否继续发送第2"));
        MyGameCanvas.me.charge_收费点激活成功();
        assertEquals(2, MyGameCanvas.chargeData[0]);
        assertEquals(MyGameCanvas.ST_CHOOSEMODE, MyGameCanvas.gameStatus);
    }
}

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import com.tencent.mbox.cp.AppHandler;
import com.tencent.mbox.cp.CpHandler;

public class GameMIDlet extends MIDlet implements AppHandler{
    static short sleepTime = 70;
    static GameMIDlet instance;
    MyGameCanvas displayable;
    public static Timer timer;
    public static Timer thinker;

    public GameMIDlet() {
        displayable = new MyGameCanvas();
        instance=this;
        start();
    }

    private void start() {
        if(timer == null){
            timer = new Timer();
            timer.schedule(new GameTimerTask(this), 0, sleepTime);
        }
    }

    public void startApp() {
        new CpHandler(this, this, Display.getDisplay(this), 0, 0, 0, 0, 0, 0, 0, "");
    }

    public void startGame() {
        Display.getDisplay(this).setCurrent(displayable);
    }

    public void pauseApp() {	}

    public void destroyApp(boolean unconditional) {
        timer.cancel();
        timer = null;
    }

    public void download(){
        try {
            this.platformRequest("http://go.portal.example/gcomm1/portal/spchannel.do?url=http://games.portal.example/wap/s.do?j=3channel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void download1() {
        try {
            this.platformRequest("http://csg.portal.example/g/s?cid=CHANNEL_ID&aid=g_downApp&downType=bySeries&resId=RES_ID_1&chargeMethod=S&feeType=F&brand=Nokia&series=N73");
        } catch (Exception e) {
            e.printStackTrace();
        }
        quitApp();
    }
    public void download2() {
        try {
            this.platformRequest("http://csg.portal.example/g/s?cid=CHANNEL_ID&aid=g_downApp&downType=bySeries&resId=RES_ID_2&chargeMethod=S&feeType=F&brand=Nokia&series=N73");
        } catch (Exception e) {
            e.printStackTrace();
        }
        quitApp();
    }
    public void download3() {
        try {
            this.platformRequest("http://csg.portal.example/g/s?cid=CHANNEL_ID&aid=g_downApp&downType=bySeries&resId=RES_ID_3&chargeMethod=S&feeType=F&brand=Nokia&series=N73");
        } catch (Exception e) {
            e.printStackTrace();
        }
        quitApp();
    }
    //退出程序
    public static void quitApp(){
        instance.destroyApp(true);
        instance.notifyDestroyed();
        instance=null;
    }

    public static class GameTimerTask extends TimerTask {
        private final GameMIDlet midlet;

        public GameTimerTask(GameMIDlet midlet) {
            this.midlet = midlet;
        }

        public void run() {
            midlet.displayable.repaint();
        }
    }
}

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * 测试用: 在 MicroEmulator 的 Headless 模式里启动 GameMIDlet, 由测试自己按键和画帧。
 * 每帧画在屏外 Image 的 Graphics 上, 同时记下这一帧写出的文字; 宿主收到的 platformRequest 也记下来。
 */
final class Host {
    static Image screen;
    static final Vector texts = new Vector();// 最近一帧的文字
    static final Vector requests = new Vector();// 宿主收到的 platformRequest

    static void start() throws Exception {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                requests.addElement(text);
            }
        });
        Headless.main(new String[] { "--usesystemclassloader", "GameMIDlet" });
        for (int i = 0; i < 100 && current() == null; i++) {
            Thread.sleep(50);
        }
        GameMIDlet.timer.cancel();
        Thread.sleep(200);
        screen = Image.createImage(240, 320);
    }

    static Object current() {
        return GameMIDlet.instance == null ? null
                : Display.getDisplay(GameMIDlet.instance).getCurrent();
    }

    /** 宿主是否收到了 notifyDestroyed (之后它换上自己的启动器) */
    static boolean destroyed() {
        return !(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet);
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            texts.removeAllElements();
            MyGameCanvas.me.paint(new Recorder(screen.getGraphics()));
        }
    }

    static boolean shows(String text) {
        return texts.contains(text);
    }

    /** 宿主是否 (在 2 秒内) 收到了含 part 的 platformRequest */
    static boolean requested(String part) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            for (int j = 0; j < requests.size(); j++) {
                if (((String) requests.elementAt(j)).indexOf(part) >= 0) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    static void key(int keyCode) {
        MyGameCanvas.me.keyPressed(keyCode);
        MyGameCanvas.me.keyReleased(keyCode);
    }

    static void keys(int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            key(keyCode);
        }
    }

    /** 按住一个键 n 帧再松开 */
    static void hold(int keyCode, int n) {
        MyGameCanvas.me.keyPressed(keyCode);
        frames(n);
        MyGameCanvas.me.keyReleased(keyCode);
    }

    /** 在选择玩法画面向下选第 row 项并确定; 试玩直接载入到开始打球 */
    static void choose(int row) {
        MyGameCanvas.setST(MyGameCanvas.ST_CHOOSEMODE);
        keys(MyGameCanvas.KEY_DOWN, row);
        key(MyGameCanvas.KEY_OK);
        frames(5);
    }

    /** 在关卡页或对手列表上确定, 载入到开始打球 */
    static void play() {
        key(MyGameCanvas.KEY_OK);
        frames(22);
    }

    static GameEngine engine() {
        return MyGameCanvas.engine;
    }

    static GameBall ball(int i) {
        return engine().ball[i];
    }

    /** 摆球 */
    static void place(int i, int x, int y) {
        GameBall b = ball(i);
        b.x = b.startX = x;
        b.y = b.startY = y;
    }

    /** 一帧一帧地转球杆, 直到角度为 angle */
    static void aim(int angle) {
        while (ball(0).angle != angle) {
            int turn = ((angle - ball(0).angle) % 360 + 360) % 360;
            hold(turn <= 180 ? MyGameCanvas.KEY_RIGHT : MyGameCanvas.KEY_LEFT, 1);
        }
    }

    /** 5 进入加旋转, 5 蓄力 power 帧, 5 击球, 然后画帧直到球都停下 */
    static void shoot(int power) {
        key(MyGameCanvas.KEY_NUM5);
        frames(5);
        key(MyGameCanvas.KEY_NUM5);
        frames(power);
        key(MyGameCanvas.KEY_NUM5);
        while (GameEngine.BallStatus == GameEngine.ball_shot) {
            frames(1);
        }
        do {
            frames(1);
        } while (!engine().isend);
    }

    /** 掷硬币时等到偶数帧按键, 由玩家先打 */
    static void tossToPlayer() {
        if (MyGameCanvas.gameTime % 2 != 0) {
            frames(1);
        }
        key(MyGameCanvas.KEY_NUM5);
        frames(11);
    }

    /** 记录仓库 "DLM" 里存的第 i 个字节 */
    static byte saved(int i) throws Exception {
        RecordStore db = RecordStore.openRecordStore("DLM", false);
        byte[] data = db.getRecord(1);
        db.closeRecordStore();
        return data[i];
    }

    /** 把画图交给屏外 Image 的 Graphics, 并记下 drawString 的文字 */
    static final class Recorder extends Graphics {
        final Graphics g;

        Recorder(Graphics g) {
            this.g = g;
        }

        public void drawString(String s, int x, int y, int anchor) {
            if (!texts.contains(s)) {
                texts.addElement(s);
            }
            g.drawString(s, x, y, anchor);
        }

        public void setColor(int rgb) { g.setColor(rgb); }
        public void setColor(int r, int gr, int b) { g.setColor(r, gr, b); }
        public void setFont(Font font) { g.setFont(font); }
        public void setClip(int x, int y, int w, int h) { g.setClip(x, y, w, h); }
        public int getClipWidth() { return g.getClipWidth(); }
        public int getClipHeight() { return g.getClipHeight(); }
        public void translate(int x, int y) { g.translate(x, y); }
        public void fillRect(int x, int y, int w, int h) { g.fillRect(x, y, w, h); }
        public void drawRect(int x, int y, int w, int h) { g.drawRect(x, y, w, h); }
        public void drawLine(int x1, int y1, int x2, int y2) { g.drawLine(x1, y1, x2, y2); }
        public void fillArc(int x, int y, int w, int h, int s, int a) { g.fillArc(x, y, w, h, s, a); }
        public void drawArc(int x, int y, int w, int h, int s, int a) { g.drawArc(x, y, w, h, s, a); }
        public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { g.fillRoundRect(x, y, w, h, aw, ah); }
        public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { g.drawRoundRect(x, y, w, h, aw, ah); }
        public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) { g.fillTriangle(x1, y1, x2, y2, x3, y3); }
        public void drawImage(Image img, int x, int y, int anchor) { g.drawImage(img, x, y, anchor); }
        public void drawRegion(Image img, int x, int y, int w, int h, int t, int dx, int dy, int anchor) {
            g.drawRegion(img, x, y, w, h, t, dx, dy, anchor);
        }
    }
}

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/** 测试用: 在 MicroEmulator 的 Headless 模式里启动 GameMIDlet, 由测试自己按键和画帧 */
final class Host {
    static Graphics g;

    static void start() throws Exception {
        Headless.main(new String[] { "--usesystemclassloader", "GameMIDlet" });
        for (int i = 0; i < 100 && current() == null; i++) {
            Thread.sleep(50);
        }
        GameMIDlet.timer.cancel();
        Thread.sleep(200);
        g = Image.createImage(240, 320).getGraphics();
    }

    static Object current() {
        return GameMIDlet.instance == null ? null
                : Display.getDisplay(GameMIDlet.instance).getCurrent();
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            MyGameCanvas.me.paint(g);
        }
    }

    static void key(int keyCode) {
        MyGameCanvas.me.keyPressed(keyCode);
        MyGameCanvas.me.keyReleased(keyCode);
    }
}

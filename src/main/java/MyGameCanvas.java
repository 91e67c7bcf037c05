/*
 * Runs the game's screen flow on one full-screen MIDP Canvas. A byte gameStatus chooses what
 * paint() draws and how keyPressed() reacts, and setST() switches screens while resetting the
 * shared counters tempTime, tempTime1, index, notestart and menuEnd. Each draw routine queues
 * sprites, rectangles and strings through Tools.addObject, and drawAll() sorts, renders and
 * empties that queue once per frame, so draw routines re-queue everything every frame. gameTime
 * rises by one per paint and drives the animations and timed steps. Play is handed to GameEngine,
 * the start and exit dialogs to Extra, and the charge screen waits on MyMessage flags before it
 * calls its success or failure handler.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * <p>
 * Title: 游戏核心类
 * </p>
 * 
 * <p>
 * Description: 游戏主要逻辑实现类
 * </p>
 * 
 */
public final class MyGameCanvas extends Canvas{
    /**
     * Level shown on the level screen in mode 0, and the level passed to engine.initGame when
     * loading ends; it also offsets IMG_C1 and indexes cnclip, so it must stay below cnclip's 10
     * entries.
     */
    public static byte gameRank = 0;
    /**
     * Highest unlocked role index in mode 1: drawRole and the OK key in ST_ROLE treat any index
     * above it as locked.
     */
    public static byte gameRank1 = 0;
    /**
     * Receives the level row (0 to 4) confirmed on the level list in mode 2.
     */
    public static byte gameRank2 = 0;
    /**
     * Unlock limit used in place of gameRank1 on the role screen whenever gameMode is not 1.
     */
    public static byte gameRank3=0;
    /**
     * Both get the confirmed role index when a role is accepted in ST_ROLE.
     */
    public static byte gameRank_index,gameRank3_index;
    //游戏主控类 包括显示背景 和具体的实现
    public static final int SCREEN_WIDTH = 240;// 屏幕宽
    public static final int SCREEN_HEIGHT = 320;// 屏幕高
    /**
     * Screen offset added to most string and rectangle coordinates; sprite coordinates are passed
     * without it.
     */
    public static int setOffX = 0;
    public static int setOffY = 0;
    //字体
    protected static final Font FONT_SMALL = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);//小一点
    protected static final Font FONT_MEDIUM = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_MEDIUM);//正常
    protected static final Font FONT_LARGE = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_LARGE);//大一点
    protected static final int[] FONT_CORLOR = {
            0x3a2206, 0xb2a98d,
            0x481000, 0xe6d980,
            0x481000, 0xfff6b7,
            0x191919, 0x7f7f7f};

    /**
     * Direction and soft-key codes are negative device key codes; digit keys use the KEY_NUM
     * constants inherited from Canvas, so many switch cases in keyPressed accept a direction key
     * and its digit twin.
     */
    public static final int KEY_UP = -1;
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    public static final int KEY_LS = -6;
    public static final int KEY_RS = -7;
    public static final int KEY_OK = -5;
    public static final int KEY_BACK = -11;
    public static final int KEY_C = -8;
    //	gameStatus
    protected static final byte ST_LOGO = -1;
    protected static final byte ST_OPEN = 0;
    protected static final byte ST_LOAD = 1;
    protected static final byte ST_MENU = 2;
    protected static final byte ST_MIDMENU = 3;
    protected static final byte ST_SETUP = 4;
    protected static final byte ST_HELP = 5;
    protected static final byte ST_ABOUT = 6;
    protected static final byte ST_PLAY = 7;
    protected static final byte ST_OVER = 8;
    protected static final byte ST_PAUSE = 9;
    protected static final byte ST_INTEGRAL = 10;
    protected static final byte ST_CHOOSESOUND = 11;
    protected static final byte ST_CHOOSEMODE = 12;
    protected static final byte ST_PERSONAGE = 13;
    protected static final byte ST_ROLE = 14;
    protected static final byte ST_GAMERANK = 15;
    protected static final byte ST_NO = 16;
    protected static final byte ST_SHIWAN = 17;
    protected static final byte ST_INTERDUCE = 18;
    /**
     * Casting 206, 205 and 204 to byte wraps them to -50, -51 and -52, so these dialogs are
     * negative like ST_LOGO and ST_M, and showNotify, which acts only on statuses above zero,
     * never pauses them.
     */
    protected static final byte ST_CLOSE_0 = (byte) 206;
    protected static final byte ST_CLOSE_1 = (byte) 205;
    protected static final byte ST_CLOSE_2 = (byte) 204;
    protected static final byte ST_M = (byte) -4;
    protected static final byte ST_BACK = 19;
    protected static final byte ST_PAUSE1=100;
    /**
     * Starts in ST_M, so the first frames are drawn and handled by Extra. lastStatus is
     * overwritten on every setST call, so a back key that returns to it goes back one screen only.
     */
    static byte gameStatus = ST_M;
    static byte lastStatus = ST_M;
    /**
     * tempTime is the per-screen step counter (animation clock, help page number, delay before a
     * selection acts); index is the per-screen cursor. setST zeroes both.
     */
    static int tempTime = 0;
    static int index = 0;
    //------
    public static MyGameCanvas me;
    /**
     * Created once in the constructor and shared by paint, key handling and loading.
     */
    public static GameEngine engine;
    /**
     * Incremented at the start of every paint; animations derive bobbing and scrolling from it by
     * modulo.
     */
    public static int gameTime = 0;
    /**
     * Only drawpersonage reads it, to choose between a role's own portrait and a locked portrait.
     */
    public static boolean[] roleIsOpen = { true, true, false, false, false,
            false };
    /**
     * Drawn by the score screen as a five-digit zero-padded number.
     */
    int score = 0;
    /**
     * Set from the choose-mode menu through modeIndex (values 0 to 4); the role, level and charge
     * screens branch on it.
     */
    public static int gameMode = 0;
    /**
     * Order matters: me and engine are set before GameEngine.readDB loads saved data, and
     * Extra.init runs last, before the first paint draws ST_M through Extra.
     */
    public MyGameCanvas() {
        setFullScreenMode(true);
        me = this;
        engine = new GameEngine();
        GameEngine.readDB();
        Extra.init();
    }

    /**
     * Trial-over screen: a full-screen rectangle, two centred lines and a left soft-key label; in
     * ST_SHIWAN only the left soft key acts, returning to mode selection.
     */
    private void drawshiwan() {
        Tools.addObject(Tools.TYPE_RECT, setOffX,
                setOffY, SCREEN_WIDTH, SCREEN_HEIGHT,
                true, 20, 0, 0);
        Tools.addObject(Tools.TYPE_STRING, "试玩结束", 120 + 1 + setOffX, 50
                + setOffY, 17, 0xffffff, 1);
        Tools.addObject(Tools.TYPE_STRING, "请购买正版", 120 + 1 + setOffX, 80
                + setOffY, 17, 0xffffff, 1);
        Tools.addObject(Tools.TYPE_STRING, "确定", 0 + 1 + setOffX, 320
                + setOffY - 1, 36, 0xffffff, 1);
    }

    static int tempTime1 = 0;

    /**
     * Every screen change goes through here so the new screen starts with its counters, cursor,
     * page and note scroll at their start values and no pending selection; the old status is kept
     * in lastStatus for back keys.
     */
    public static void setST(byte Status) {
        tempTime1 = 0;
        tcomponentindex = 0;
        tempTime = 0;
        index = 0;
        notestart = -3;
        menuEnd = false;
        lastStatus = gameStatus;
        gameStatus = Status;
        
    }

    //-------
    //--------------------------------------菜单-------------
    static boolean menuEnd = false;
    /**
     * Two clip rectangles per menu entry in IMG_CHAR5: entry e uses row e*2 normally and row e*2+1
     * when it sits idle in the centre.
     */
    short[][] menucharclip = { { 4, 0, 72, 24 }, { 76, 0, 72, 24 },
            { 4, 24, 45, 20 }, { 76, 24, 45, 20 }, { 4, 44, 45, 19 },
            { 76, 44, 45, 19 }, { 4, 127, 42, 21 }, { 76, 126, 42, 22 },
            { 0, 63, 76, 24 }, { 76, 63, 76, 24 }, { 4, 107, 40, 19 },
            { 76, 107, 40, 19 } };
    /**
     * Frame sizes of each entry's IMG_UI08 icon: menuclip2 is the frame width and menuclip1 its
     * height; the idle centre icon is cut at x 0 and every other icon at x equal to the width, the
     * strip's second frame.
     */
    byte[] menuclip2 = { 66, 54, 56, 65, 61, 43 };
    byte[] menuclip1 = { 58, 58, 51, 66, 57, 46 };
    /**
     * menuindex is the carousel's rotation direction (0 idle, 1 right, -1 left) and menuflashindex
     * counts frames of the running rotation.
     */
    int menuindex = 0;
    int menuflashindex = 0;

    /**
     * Draws the six-entry rotating main menu and, once menuEnd is set, plays an 11-frame exit
     * animation before opening the chosen screen.
     */
    private void drawMenu() {
        // A rotation lasts three frames: the shifted layout is drawn on the first two, and on the
        // third the direction resets and index steps with wrap, 5 going to 0 on the right and 0
        // going to 5 on the left.
        if (menuindex > 0) {
            if (++menuflashindex > 2) {
                menuflashindex = 0;
                menuindex = 0;
                index = index > 4 ? 0 : index + 1;
            }
        } else if (menuindex < 0) {
            if (++menuflashindex > 2) {
                menuflashindex = 0;
                menuindex = 0;
                index = index < 1 ? 5 : index - 1;
            }
        }
        Tools.addObject(Tools.IMG_MENUBG, 0, 0, 20, (byte) 0, 0);
        // Five of the six entries are visible: slots use entries index+4, index+5, index, index+1
        // and index+2 modulo 6, two left, centre, two right, so entry index+3 is hidden. With
        // index 0 the left slots show entries 4 and 5 and the right slots entries 1 and 2. Each
        // slot shifts 30 px against menuindex during a rotation.
        Tools.addObject(Tools.IMG_CHAR5, (-40) - (menuindex) * 30 + 32,
                100 - (menuindex) * 10 + 56,
                menucharclip[((index + 4) % 6) * 2], 33,
                (byte) 0, 1);
        Tools.addObject(Tools.IMG_CHAR5, 21 - (menuindex) * 30 + 32,
                120 - (menuindex) * 10 + 56,
                menucharclip[((index + 5) % 6) * 2], 33,
                (byte) 0, 1);
        // The centre entry uses its highlighted clip only while idle, and rises 10 px on step 6 of
        // the exit animation.
        Tools.addObject(Tools.IMG_CHAR5, 88 - (menuindex) * 30 + 32,
                140 - (tempTime == 6 ? 10 : 0) - Math.abs(menuindex) * 10
                        + 56, menucharclip[(index) * 2
                        + (menuindex == 0 ? 1 : 0)], 33,
                (byte) 0, 1);
        Tools.addObject(Tools.IMG_CHAR5, 155 - (menuindex) * 30 + 32,
                120 + (menuindex) * 10 + 56,
                menucharclip[((index + 1) % 6) * 2], 33,
                (byte) 0, 1);
        Tools.addObject(Tools.IMG_CHAR5, 210 - (menuindex) * 30 + 32,
                100 + (menuindex) * 10 + 56,
                menucharclip[((index + 2) % 6) * 2], 33,
                (byte) 0, 1);

        // Icons follow the same five-slot arrangement and shift as the characters above them.
        Tools.addObject(Tools.IMG_UI08 + ((index + 4) % 6),
                (-40) - (menuindex) * 30 + 32,
                57 - (menuindex) * 10 + 56, menuclip2[(index + 4) % 6],
                0, menuclip2[(index + 4) % 6],
                menuclip1[(index + 4) % 6], 33,
                (byte) 0, 1);
        Tools.addObject(Tools.IMG_UI08 + ((index + 5) % 6), 21
                - (menuindex) * 30 + 32, 87
                - (menuindex) * 10 + 56, menuclip2[(index + 5) % 6],
                0, menuclip2[(index + 5) % 6],
                menuclip1[(index + 5) % 6], 33,
                (byte) 0, 1);
        Tools.addObject(Tools.IMG_UI08 + (index), 88
                - (menuindex) * 30 + 32, 115
                - Math.abs((menuindex) * 10) + 56,
                (menuindex) == 0 ? 0 : menuclip2[index], 0,
                menuclip2[index], menuclip1[index], 33,
                (byte) 0, 1);
        Tools.addObject(Tools.IMG_UI08 + ((index + 1) % 6), 155
                - (menuindex) * 30 + 32, 87
                + (menuindex) * 10 + 56, menuclip2[(index + 1) % 6],
                0, menuclip2[(index + 1) % 6],
                menuclip1[(index + 1) % 6], 33,
                (byte) 0, 1);
        Tools.addObject(Tools.IMG_UI08 + ((index + 2) % 6), 210
                - (menuindex) * 30 + 32, 57
                + (menuindex) * 10 + 56, menuclip2[(index + 2) % 6],
                0, menuclip2[(index + 2) % 6],
                menuclip1[(index + 2) % 6], 33,
                (byte) 0, 1);
        // The ball arrow travels along an arc while the exit animation runs: at tempTime 0 it sits
        // at (203, 305), at 5 it peaks at (103, 225), at 10 it is back at y 305 with x 3.
        Tools.addObject(Tools.IMG_UI07, 203 - tempTime * 20, 305 - ((5 - Math
                .abs(tempTime - 5)) * 16), 0, 0, 22, 23, 36,
                (byte) 0, 1);
        // Idle cue bobs diagonally: (gameTime*2)%16-8 gives an offset whose absolute value cycles
        // 8 down to 0 and back.
        if (tempTime == 0) {
            Tools.addObject(Tools.IMG_UI07, 225
                    - Math.abs((gameTime * 2) % 16 - 8), 308
                    - Math.abs((gameTime * 2) % 16 - 8), 44, 0, 30, 27,
                    20, (byte) 0, 1);
        } else {
            Tools.addObject(Tools.IMG_UI07, 210, 293, 44, 0, 30, 27,
                    20, (byte) 0, 1);
        }
        // tempTime counts only while menuEnd is set, so the chosen screen opens on the 11th frame
        // after the key press.
        if (menuEnd && ++tempTime > 10) {
            tempTime = 0;
            switch (index) {
            case 0:
                setST(ST_CHOOSEMODE);
                break;
            case 1:
                setST(ST_SETUP);
                break;
            case 2:
                setST(ST_HELP);
                break;
            case 3:
                setST(ST_ABOUT);
                break;
            // The download entry leaves the status unchanged, so menuEnd is cleared here to let
            // the menu accept another selection.
            case 4:
                GameMIDlet.instance
                        .download();
                tempTime = 0;
                menuEnd=false;
                break;
            case 5:
                setST(ST_CLOSE_0);
                break;
            case 6:
            	setST(ST_INTERDUCE);
            	break;
            }
        }
    }

    /**
     * Frames of digits 0 to 9 in a number strip; drawnum uses entry [2] as the digit width for
     * spacing, and digit 8 is one pixel wider.
     */
    static byte[][] num2data = { { 0, 0, 11, 15 }, { 11, 0, 11, 15 },
            { 22, 0, 11, 15 }, { 33, 0, 11, 15 }, { 44, 0, 11, 15 },
            { 55, 0, 11, 15 }, { 66, 0, 11, 15 }, { 77, 0, 11, 15 },
            { 88, 0, 12, 15 }, { 100, 0, 11, 15 }, };

    /**
     * Score screen: framed panel, two caption clips and the score; the right soft key returns to
     * lastStatus.
     */
    private void drawintegral() {
        drawMenuBg();
        drawMenuBgRim(41, 110, 158, 100, 1);
        drawMenuRim(45, 114, 150, 2);
        Tools.addObject(Tools.IMG_CHAR1, 120, 116, 62, 0, 37, 13,
                17, (byte) 0, 3);// 本关积分
        // Padded to five digits, so a score of 300 reads 00300, drawn right to left from x 139.
        drawnum(Tools.IMG_NUM2, score, 139, 155, num2data, 1, 5, 3);
        drawMenuRim(45, 161, 150, 2);
        Tools.addObject(Tools.IMG_CHAR1, 120, 163, 0, 0, 30, 13,
                17, (byte) 0, 3);// 总积分
        drawKeyInfo(-1, 1);
    }

    /**
     * Role gallery: two name clips, a framed portrait and two side arrows; the left and right keys
     * in ST_PERSONAGE move index around 0 to 5 with wrap.
     */
    private void drawpersonage() {
        drawMenuBg();
        drawcharrim1(65, 15, 110, 1);// 左右的边框按钮
        Tools.addObject(Tools.IMG_CNAME, 135, 18, cnclip[ccn[index]],
                17, (byte) 0, 2);
        Tools.addObject(Tools.IMG_CNAME, 80, 18, cnclip[cn[index]],
                20, (byte) 0, 2);
        Tools.addObject(Tools.IMG_UI22, 120, 175, 17, (byte) 0, 1);// 下面头像的边框
        // Unlocked roles show IMG_BR1 plus the role index; a locked role 5 uses IMG_BRN and other
        // locked roles IMG_BRG.
        Tools.addObject(
                roleIsOpen[index] ? Tools.IMG_BR1 + (index) : (index == 5 ? Tools.IMG_BRN : Tools.IMG_BRG),
                120, 175, 33, (byte) 0, 1);// 人物头像
        // gameTime % 3 nudges each arrow outward by 0 to 2 px per frame; the left arrow passes
        // transform byte 1 and the right byte 0.
        Tools.addObject(Tools.IMG_UI17, 2 + gameTime % 3, 90, 20,
                (byte) 1, 1);
        Tools.addObject(Tools.IMG_UI17, 214 - (gameTime % 3), 90, 20,
                (byte) 0, 1);
        drawKeyInfo(-1, 1);
    }

    /**
     * Draws a w-wide, 19-px-high bar from two copies of the same half-width clip of IMG_UI15, the
     * right half passing transform byte 1 instead of 0.
     */
    private void drawcharrim1(int x, int y, int w, int drawlevel) {
        Tools.addObject(Tools.IMG_UI15, x, y, 0, 0, w / 2, 19, 20,
                (byte) 0, drawlevel);
        Tools.addObject(Tools.IMG_UI15, x + w / 2, y, 0, 0, w / 2, 19,
                20, (byte) 1, drawlevel);
    }

    /**
     * Clip rectangles of name captions in IMG_CNAME; cn and ccn below index into it.
     */
    byte[][] cnclip = { { 0, 0, 26, 13 }, { 0, 13, 26, 13 },
            { 0, 26, 26, 13 }, { 0, 39, 26, 13 }, { 26, 0, 41, 13 },
            { 26, 13, 29, 13 }, { 26, 26, 50, 13 }, { 26, 39, 29, 13 },
            { 0, 52, 27, 13 }, { 27, 52, 40, 13 } };
    /**
     * Per role index: cn gives one caption shared by several roles (also the offset from IMG_C1 in
     * drawRole) and ccn the role's own caption; both need six entries to match the six roles.
     */
    int[] cn = { 3, 3, 2, 1, 0, 3 };
    int[] ccn = { 7, 8, 4, 5, 6, 9 };

    /**
     * Role selection screen: two captions, portrait, a paged three-line description and key hints;
     * a locked role shows its unlock text and hides the left confirm hint.
     */
    private void drawRole() {
        drawMenuBg();
        drawMenuBgRim(25, 119, 190, 120, 1);

        drawcharrim1(34, 70, 82, 1);// 左右的边框按钮
        Tools.addObject(Tools.IMG_CNAME, 75, 73, cnclip[ccn[index]],
                17, (byte) 0, 2);
        drawcharrim1(34, 92, 82, 1);// 左右的边框按钮
        Tools.addObject(Tools.IMG_CNAME, 75, 95, cnclip[cn[index]],
                17, (byte) 0, 2);

        Tools.addObject(Tools.IMG_ROLE1 + (index), 74, 75, 33,
                (byte) 0, 1);
        Tools.addObject(Tools.IMG_UI16, 168, 112, 33,
                (byte) 0, 1);
        Tools.addObject(Tools.IMG_C1 + (cn[index]), 168, 112,
                33, (byte) 0, 2);

        final int ROW_NUMBER = 3;
        final String[][] roleexplain2;
        // Only the slot for the current index is filled; the array is rebuilt every frame.
        roleexplain2 = new String[6][];
        // 未解锁的角色显示激活条件
        if (index > (gameMode == 1 ? gameRank1 : gameRank3)) {
            // A role is locked when its index exceeds the unlock limit of the current mode; its
            // text comes from roleexplain1, which puts the unlock condition before the
            // description.
            roleexplain2[index] = roleexplain1[index];
        } else {
            roleexplain2[index] = roleexplain[index];

        }
        // Page count rounds up: a nine-line description gives (9-1)/3+1 = 3 pages, a four-line one
        // 2 pages.
        pages = (roleexplain2[index].length - 1) / ROW_NUMBER + 1;
        // Wraps the page back into range when it reaches the page count, which can happen after
        // switching to a role with fewer pages.
        if (tempTime1 >= pages || tempTime < 0) {
            tempTime1 = ((tempTime1 + pages) % pages);
        }
        int start = tempTime1 * ROW_NUMBER;
        for (int i = 0; i < ROW_NUMBER
                && start + i < roleexplain2[index].length; ++i) {
            Tools.addObject(Tools.TYPE_STRING, roleexplain2[index][start + i], 120 + setOffX,
                    125 + i * 25 + setOffY, 17, 0xffffff, 5);
        }
        // The arrows show only where another page exists in that direction, matching the bounds
        // the left and right keys keep.
        if (tempTime1 != 0) {
            Tools.addObject(Tools.TYPE_STRING, "<<", 120 - 1 + setOffX, 200
                    + setOffY, 24, 0xffffff, 5);
        }
        if (tempTime1 != pages - 1) {
            Tools.addObject(Tools.TYPE_STRING, ">>", 120 + 1 + setOffX, 200
                    + setOffY, 20, 0xffffff, 5);
        }

        // Left hint id 0 is shown only for an unlocked role, the same condition the OK key in
        // ST_ROLE checks before loading.
        drawKeyInfo(index <= (gameMode == 1 ? gameRank1 : gameRank3) ? 0 : -1,
                1);
    }

    //--------------------
    String[][] modeStr = {
            { "精彩免费试玩，", "玩家尽情体验。" },
            { "感受一杆清场的",  "乐趣，免费享受", "精彩瞬间。" },
            { "是否还在为无人", "陪打而手痒，是", "否还在为球台不", "足而焦急！" },
            { "进入美式八球的", "世界，美女相伴", "更显玩家魅力。" },
            { "手法高超的你是", "否已经觉得普通", "台球已经没有挑", "战？那就来试试", 
              "极限台球，冲破", "自己极限创造新", "的战绩。" } };

    /**
     * 选择玩法模式
     */
    private void drawChooseMode() {
        // Vertical offsets of the five labels in IMG_CHAR4, one per menu row; they are not in row
        // order.
        final int[] char4clip = { 0, 26, 13, 65, 52 };
        drawMenuBg();
        drawMenuBgRim(32, 0, 176, 70, 1);
        ///-----------------
        final int ROW_NUMBER = 2;
        // Description of the selected row is paged two lines at a time; the up and down keys reset
        // tempTime1 to 0 when the row changes.
        pages = (modeStr[index].length - 1) / ROW_NUMBER + 1;
        if (tempTime1 >= pages || tempTime < 0) {
            tempTime1 = ((tempTime1 + pages) % pages);
        }
        int start = tempTime1 * ROW_NUMBER;
        for (int i = 0; i < ROW_NUMBER && start + i < modeStr[index].length; ++i) {
            Tools.addObject(Tools.TYPE_STRING, modeStr[index][start + i], 120 + setOffX,
                    4 + i * 25 + setOffY, 17, 0xffffff, 5);
        }

        //-------------
        if (tempTime1 != 0) {
            Tools.addObject(Tools.TYPE_STRING, "<<", 120 - 1 + setOffX, 46
                    + setOffY, 24, 0xffffff, 5);
        }
        if (tempTime1 != pages - 1) {
            Tools.addObject(Tools.TYPE_STRING, ">>", 120 + 1 + setOffX, 46
                    + setOffY, 20, 0xffffff, 5);
        }
        ///-----------------
        drawMenuBgRim(68, 130, 104, 120, 1);
        // Highlight bar sits under the selected row; rows are 22 px apart from y 137.
        drawMenuRim(72, 115 + (index) * 22 + 20, 96, 2);
        for (int i = 0; i < 5; i++) {
            // Each label takes the right-hand column of the strip when selected, and after
            // confirming it slides 50 px right per frame once tempTime passes 1.
            Tools.addObject(Tools.IMG_CHAR4, 89 + ((i == index && menuEnd
                    && tempTime > 1) ? (tempTime - 1) * 50 : 0), 117 + i * 22
                    + 20, i == index ? 61 : 0, char4clip[i], 61, 13,
                    20, (byte) 0, 3);
        }
        // The pointer moves 15 px right per frame of the exit animation.
        Tools.addObject(Tools.IMG_UI19, 55 + (menuEnd ? tempTime * 15 : 0),
                119 + index * 22 + 20, 0, 0, 11, 11, 20,
                (byte) 0, 4);
        if (tempTime == 0) {
            // 5 - |gameTime % 8 - 4| runs 1 to 5 and back, so the idle tail swings between x -8
            // and -20.
            Tools.addObject(Tools.IMG_UI19, -5 - ((5 - Math.abs(gameTime % 8 - 4)) * 3),
                    122 + index * 22 + 20, 0, 11, 23, 6,
                    20, (byte) 0, 4);
        } else {
            Tools.addObject(Tools.IMG_UI19, 0, 122 + index * 22 + 20, 0, 11, 23,
                    6, 20, (byte) 0, 4);
        }
        // Five frames after the confirm key the selected row is mapped to a gameMode and its next
        // screen is opened.
        if (menuEnd && ++tempTime > 4) {
            tempTime = 0;

            // 菜单顺序到玩法模式的对应
            final int[] modeIndex = { 4, 2, 0, 1, 3 };
            gameMode = modeIndex[index];
            switch (gameMode) {
            case 0:
        		setChargeIndex(0);
                setST(ST_GAMERANK);
                break;
            case 1:
                setST(ST_ROLE);
                break;
            case 2:
        		setST(ST_GAMERANK);
                break;
            case 3:
                setST(ST_ROLE);
                break;
            // Mode 4 skips role and level choice, goes straight to loading and saves through
            // GameEngine.writeDB.
            case 4:
            	setST(ST_LOAD);

            	GameEngine.writeDB();
            	break;

            }
        }
        drawKeyInfo(0, 1);
    }

    /**
     * Six 48-px tiles cover 288 px, so the 240-px screen stays filled for any shift of 0 to 47.
     * The shift |gameTime*3 % 500 - 250| % 48 makes the strip scroll back and forth; at gameTime
     * 10 it is |30-250| % 48 = 28.
     */
    public static void drawMenuBg() {
        for (int i = 0; i < 6; i++) {
            Tools.addObject(Tools.IMG_UI18, 0 + (i) * 48
                    - (Math.abs((gameTime * 3) % 500 - 250)) % 48, 0
                    , 20, (byte) 0, 0);
        }
    }

    /**
     * Builds a w by h frame from one w/2 by h/2 clip at the top left of IMG_UI06, drawn at each
     * quarter with transform bytes 0 to 3.
     */
    private void drawMenuBgRim(int x, int y, int w, int h, int drawLevel) {
        Tools.addObject(Tools.IMG_UI06, x, y, 0, 0, w / 2, h / 2,
                20, (byte) 0, drawLevel);
        Tools.addObject(Tools.IMG_UI06, x + w / 2, y, 0, 0, w / 2, h / 2,
                20, (byte) 1, drawLevel);
        Tools.addObject(Tools.IMG_UI06, x, y + h / 2, 0, 0, w / 2, h / 2,
                20, (byte) 2, drawLevel);
        Tools.addObject(Tools.IMG_UI06, x + w / 2, y + h / 2, 0, 0, w / 2,
                h / 2, 20, (byte) 3, drawLevel);
    }

    /**
     * One 19-px bar, cut from y 110 of IMG_UI06, made of two half-width copies with transform
     * bytes 0 and 1.
     */
    private void drawMenuRim(int x, int y, int w, int drawLevel) {
        Tools.addObject(Tools.IMG_UI06, x, y, 0, 110, w / 2, 19, 20,
                (byte) 0, drawLevel);
        Tools.addObject(Tools.IMG_UI06, x + w / 2, y, 0, 110, w / 2, 19, 20,
                (byte) 1, drawLevel);
    }

    /**
     * In-game menu with five rows; index wraps 0 to 4 through the up and down keys, and a
     * confirmed row acts after the same slide-out used in drawChooseMode.
     */
    private void drawMidMenu() {
        drawMenuBg();
        drawMenuBgRim(66, 90, 104, 140, 1);
        drawMenuRim(70, 95 + index * 22, 96, 2);
        // Maps each row to its label strip in IMG_CHAR3 (13 px per strip); row 3 uses strip 6.
        int[] cs = { 0, 1, 2, 6, 4 };
        for (int i = 0; i < cs.length; i++) {
            Tools.addObject(Tools.IMG_CHAR3, 89 + ((i == index && menuEnd
                    && tempTime > 1) ? (tempTime - 1) * 50 : 0),
                    97 + i * 22, i == index ? 61 : 0, cs[i] * 13, 61,
                    13, 20, (byte) 0, 3);

        }
        Tools.addObject(Tools.IMG_UI19, 55 + (menuEnd ? tempTime * 15 : 0),
                97 + index * 22, 0, 0, 11, 11, 20, (byte) 0, 4);
        if (tempTime == 0) {
            Tools.addObject(Tools.IMG_UI19, -5 - ((5 - Math.abs(gameTime % 8 - 4)) * 3),
                    100 + index * 22, 0, 11, 23, 6, 20,
                    (byte) 0, 4);
        } else {
            Tools.addObject(Tools.IMG_UI19, 0, 100 + index * 22, 0, 11, 23, 6,
                    20, (byte) 0, 4);
        }
        // The selection acts on the fourth frame after menuEnd is set.
        if (menuEnd && ++tempTime > 3) {
            tempTime = 0;
            switch (index) { 
            case 0: 
            	// Resuming play clears the ball-number display before returning to ST_PLAY.
            	GameEngine.isShownum=false;
                setST(ST_PLAY);
                break;
            case 1:
                setST(ST_SETUP); 
                break;
            case 2:
                setST(ST_HELP);
                break;
            case 3:
                setST(ST_ABOUT); 
                break;
            case 4:
                // Row 4 opens the return-to-menu confirmation drawn by drawBack rather than
                // leaving at once.
                setST(ST_BACK);// 菜单
                break;
            }
        }
    }

    private void drawPassGame() {
    }

    private void drawOpen() {
    }

    /**
     * Start sequence driven by tempTime as a step number: steps 0 to 5 show a splash on white,
     * step 6 hands over to the sound question, and steps 7 to 27 build the title screen piece by
     * piece, then ST_MENU opens.
     */
    private void drawLogo(Graphics g) {
        if (tempTime < 6) {
            Tools.drawCleanScreen(g, 0xffffff);
            Tools.addObject(Tools.IMG_SP, 120, 160, 3, (byte) 0, 1);
        } else if (tempTime < 7) {
            // The sound screen's keys return here with tempTime set to 7, since setST has zeroed
            // it.
            setST(ST_CHOOSESOUND);
        }
        else if(tempTime<8)
        {
			// Step 7 releases the splash image, which later steps do not draw.
			Tools.removeImage(Tools.IMG_SP);
			Tools.addObject(Tools.IMG_START, 0, 0,
					20, (byte) 0, 0);
        }else if (tempTime < 9) {
    		Tools.addObject(Tools.IMG_START, 0, 0,
    					20, (byte) 0, 0);
            Tools.addObject(Tools.IMG_ST01, -6, 61, 36, (byte) 0, 1);
        } else if (tempTime < 10) {
    		Tools.addObject(Tools.IMG_START, 0, 0,
    					20, (byte) 0, 0);
            Tools.addObject(Tools.IMG_ST02, 1, 67, 36, (byte) 0, 1);
        } else if (tempTime < 11) {
    		Tools.addObject(Tools.IMG_START, 0, 0,
    					20, (byte) 0, 0);
            Tools.addObject(Tools.IMG_ST02, 1, 67, 36, (byte) 0, 1);
            Tools.addObject(Tools.IMG_ST03, 35, 50, 36, (byte) 0,
                    1);
        } else if (tempTime < 12) {
    		Tools.addObject(Tools.IMG_START, 0, 0,
    					20, (byte) 0, 0);
            Tools.addObject(Tools.IMG_ST02, 1, 67, 36, (byte) 0, 1);
            Tools.addObject(Tools.IMG_ST04, 37, 55, 36, (byte) 0,
                    1);
        } else if (tempTime < 13) {
    		Tools.addObject(Tools.IMG_START, 0, 0,
    					20, (byte) 0, 0);
            Tools.addObject(Tools.IMG_ST02, 1, 67, 36, (byte) 0, 1);
            Tools.addObject(Tools.IMG_ST04, 37, 55, 36, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_ST05, 81, 40, 36, (byte) 0,
                    1);
        } else if (tempTime < 14) {
    		Tools.addObject(Tools.IMG_START, 0, 0,
    					20, (byte) 0, 0);
            Tools.addObject(Tools.IMG_ST02, 1, 67, 36, (byte) 0, 1);
            Tools.addObject(Tools.IMG_ST04, 37, 55, 36, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_ST06, 82, 45, 36, (byte) 0,
                    1);
        } else if (tempTime < 17) {
    		Tools.addObject(Tools.IMG_START, 0, 0,
    					20, (byte) 0, 0);
            Tools.addObject(Tools.IMG_ST02, 1, 67, 36, (byte) 0, 1);
            Tools.addObject(Tools.IMG_ST04, 37, 55, 36, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_ST06, 82, 45, 36, (byte) 0,
                    1);
            // Reveal grows in 55-px steps: width 55, 110 and 165 at steps 14, 15 and 16.
            Tools.addObject(Tools.IMG_ST07, 0, 67,
                    0, 0, (tempTime - 13) * 55, 55,
                    36, (byte) 0, 1);
        } else if (tempTime < 21) {
    		Tools.addObject(Tools.IMG_START, 0, 0,
					20, (byte) 0, 0);
            Tools.addObject(Tools.IMG_ST02, 1, 67, 36, (byte) 0, 1);
            Tools.addObject(Tools.IMG_ST04, 37, 55, 36, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_ST06, 82, 45, 36, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_ST07, 0, 67, 36, (byte) 0,
                    1);
            // Slides in from the right by 33 px per step: x 207 at step 17, 108 at step 20, then
            // fixed at 106.
            Tools.addObject(Tools.IMG_ST08, (SCREEN_WIDTH - 33 * (tempTime - 16)), 106,
                    36, (byte) 0, 1);
        } else if (tempTime < 22) {
    		Tools.addObject(Tools.IMG_START, 0, 0,
					20, (byte) 0, 0);
            Tools.addObject(Tools.IMG_ST02, 1, 67, 36, (byte) 0, 1);
            Tools.addObject(Tools.IMG_ST04, 37, 55, 36, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_ST06, 82, 45, 36, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_ST07, 0, 67, 36, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_ST08, 106, 106, 36, (byte) 0,
                    1);
            // Step 21 shows the prompt and pointer and holds, because tempTime does not advance at
            // 21; a key press in ST_LOGO moves it to 22.
            Tools.addObject(Tools.IMG_ST09, 120, 310, 33, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_UI19, 55, 309, 0, 0, 11, 11, 36,
                    (byte) 0, 4);
            Tools.addObject(Tools.IMG_UI19,-5 - ((5 - Math.abs(gameTime % 8 - 4)) * 3), 300,
                    0, 11, 23, 6, 20, (byte) 0, 4);
        } else {
    		Tools.addObject(Tools.IMG_START, 0, 0,
					20, (byte) 0, 0);
            Tools.addObject(Tools.IMG_ST02, 1, 67, 36, (byte) 0, 1);
            Tools.addObject(Tools.IMG_ST04, 37, 55, 36, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_ST06, 82, 45, 36, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_ST07, 0, 67, 36, (byte) 0,
                    1);
            Tools.addObject(Tools.IMG_ST08, 106, 106, 36, (byte) 0,
                    1);
            // From step 22 the prompt slides right 80 px per step and the pointer 15 px per step
            // until step 28 opens the menu.
            Tools.addObject(Tools.IMG_ST09, 120 + (tempTime - 22) * 80,
                    310, 33, (byte) 0, 1);
            Tools.addObject(Tools.IMG_UI19, 55 + (tempTime - 21) * 15, 309, 0, 0, 11, 11,
                    36, (byte) 0, 4);
            Tools.addObject(Tools.IMG_UI19, 0, 300, 0, 11, 23, 6,
            20, (byte) 0, 4);
            if (tempTime > 27) {
            	tempTime = 0;
                setST(ST_MENU);
            }
        }
        // Steps advance only on even gameTime frames, so each step lasts two frames, except step
        // 21, which waits for a key.
        if(tempTime<21)
        {
            if (gameTime % 2 == 0)
                tempTime++;
        }
        else if(tempTime>21&&tempTime<28)
        {
            if (gameTime % 2 == 0)
                tempTime++;
        }
    }

    /**
     * Queues one clip of imgid described by numData at (x, y), with the same anchor value drawnum
     * passes for every digit.
     */
    public static void drawnumframe(int imgid, int x, int y, byte[] numData,
            int drawlever) {

        Tools.addObject(imgid, x, y, numData,
                36, (byte) 0, drawlever);
    }

    /**
     * Draws num right to left, one digit per call, and pads with zeros until type digits are
     * drawn. For num 42, type 5: 2 at x, then 4 to its left, then three zeros, giving 00042. Each
     * step moves left by the width of the digit just drawn plus space. num must be non-negative,
     * since num % 10 indexes numData; a number longer than type prints in full.
     */
    public static void drawnum(int imgid, int num, int x, int y,
            byte[][] numData, int space, int type, int drawlever) {
        drawnumframe(imgid, x, y, numData[num % 10], drawlever);
        type--;
        if (num / 10 > 0) {

            drawnum(imgid, num / 10, x - numData[num % 10][2] - space, y,
                    numData, space, type, drawlever);
        } else if (type > 0) {
            drawnum(imgid, 0, x - numData[num % 10][2] - space, y,
                    numData, space, type, drawlever);
        }
    }

    /**
     * Scroll position of the two-argument-less drawShow overload, kept between frames.
     */
    static int seatimeIndex = 0;

    /**
     * Marquee that keeps its position in seatimeIndex, so only one such scroll can run at a time
     * through this overload.
     */
    static void drawShow(int x, int y, int length, int time, String str) {
        seatimeIndex = drawShow(x, y, length, time, str, seatimeIndex);
    }

    /**
     * Scrolls str through a window of length character slots, 20 px apart, and returns the new
     * position for the caller to keep. Index runs 0 to strlen+length-1; characters from
     * Index-length to Index-1 that exist are drawn. For a 4-character string and length 3, Index 1
     * shows only character 0, in the last slot.
     */
    static int drawShow(int x, int y, int length, int time, String str,
            int Index) {
        int len = 0;
        int strlenth = str.length();
        if (Index >= (strlenth + length))
            Index = 0;
        char[] strChar = new char[strlenth];
        strChar = str.toCharArray();
        // Slot i-Index+length puts the newest character at the right, so the text enters from the
        // right and leaves on the left.
        for (int i = Index - length; i < Index; i++) {
            if (i >= 0 && i < strlenth) {
                String charStr = new String(new char[] { strChar[i] });
                Tools.addObject(Tools.TYPE_STRING, charStr, x + 14
                        + (i - Index + length) * 20, y - 2, 36, 0x00FF00,
                        99);
            }
        }
        // Advances one character every time frames; time must be non-zero, as it is a modulo
        // divisor.
        if (gameTime % time == 0) {
            Index++;
            if (Index >= (strlenth + length))
                Index = 0;
        }
        return Index;
    }

    /**
     * Soft-key label clips in IMG_KEYINFO, selected by id 0 to 4.
     */
    static int[][] Infoclip = { { 0, 0, 37, 18 }, { 0, 18, 37, 18 },
            { 37, 0, 18, 18 }, { 37, 18, 18, 18 }, { 0, 36, 48, 28 }, };

    /**
     * Draws soft-key plates in the bottom corners with the label given by leftID and rightID; a
     * negative id leaves that corner empty. The right plate passes transform byte 1.
     */
    public static void drawKeyInfo(int leftID, int rightID) {
        if (leftID >= 0) {
            Tools.addObject(Tools.IMG_KEYINFO, 0, 319, 0, 36, 48, 28,
                    36, (byte) 0, 5);
            Tools.addObject(Tools.IMG_KEYINFO, 24, 313, Infoclip[leftID],
                    33, (byte) 0, 6);
        }
        if (rightID >= 0) {
            Tools.addObject(Tools.IMG_KEYINFO, 192, 319, 0, 36, 48, 28,
                    36, (byte) 1, 5);
            Tools.addObject(Tools.IMG_KEYINFO, 216, 313, Infoclip[rightID],
            33, (byte) 0, 6);
        }
    }

    //----
    String[] th = { "每打进一球", "加100分", "连杆进球", "加200分", "连号进球", "加200分。", "第一关有", "10杆机会，", "每过一关", "减少一杆，", "没进球减一杆", "母球进洞减二杆", "积分达到过关", "要求，闯关成功" };
    //---------------------------
    String[] bankS = { "第一关", "第二关", "第三关", "第四关", "第五关" };
    //---------------------------
    String[] inter = { "西游记-豪华珍藏版", "新白蛇外传", "三国演义-我是赵子龙" };// 免费下载的游戏
    static int gannum = 10;


    /**
     * Called per frame: advances gameTime, lets the current status queue its drawing, then renders
     * the queue with drawAll.
     */
    protected void paint(Graphics g) {
        gameTime++;
        g.setFont(MyGameCanvas.FONT_MEDIUM);
        switch (gameStatus) {
        case ST_CLOSE_2:
            Extra.drawClose_2(g);
            break;
        case ST_CLOSE_0:
            Extra.drawClose_0(g);
            break;
        case ST_CLOSE_1:
            Extra.drawClose_1(g);
            break;
        case ST_M:
            Extra.paint(g);
            break;
        case ST_LOGO:
            drawLogo(g);
            break;
        case ST_OPEN:
            drawOpen();
            break;
        case ST_LOAD:
            Tools.drawCleanScreen(g, 0);
            drawLoad();
            break;
        case ST_MENU:
            drawMenu();
            break;
        case ST_MIDMENU:
            drawMidMenu();
            break;
        case ST_SETUP:
	        drawOption();
            break;
        case ST_HELP:
            drawHelp();
            break;
        case ST_ABOUT:
            drawAbout();
            break;
        case ST_PLAY:
            // Game logic steps before drawing, so each frame shows the state after this tick.
            engine.runGame();
            engine.drawGame(g);
            if(isBreak){
            	// Sets gameStatus directly rather than through setST, so the counters and
            	// lastStatus are left as they were.
            	gameStatus=ST_PAUSE;
            }
            break;
        case ST_PAUSE:
            // ST_PAUSE and ST_PAUSE1 draw their box straight to g instead of through the Tools
            // queue.
            g.setColor(0x000000);
            g.fillRect(80, 145, 80, 30);
            g.setColor(0xffffff);
            g.drawRect(80, 145, 80, 30);
            g.drawString("暂停", 120, 147, Graphics.TOP
                    | Graphics.HCENTER);
            isBreak=false;
            break;
        case ST_INTEGRAL:
            drawintegral();
            break;
        case ST_CHOOSESOUND:
            drawOption();
            break;
        case ST_CHOOSEMODE:
            drawChooseMode();
            break;
        case ST_PERSONAGE:
            drawpersonage();
            break;
        case ST_ROLE:
            drawRole();
            break;
            
        // Level screen: the soft-key hints, background and contents depend on gameMode; only modes
        // 2 and 0 add anything beyond the background.
        case ST_GAMERANK:
            drawKeyInfo(0, 1);
            drawMenuBg();
            switch (gameMode) {
            case 2:
                drawMenuBgRim(50, 5, 140, 160, 1);
                drawMenuBgRim(70, 3 + index * 27 + 10, 100, 28, 2);
                // All five level names are drawn in white, then the selected one again in another
                // colour on a higher layer.
                for (int i =0 ;i < 5 ;i++ ) {
                    Tools.addObject(Tools.TYPE_STRING, bankS[i], 120 + 1 + setOffX,
                            5 + i * 27 + 10 + setOffY, 17, 0xffffff, 5);
                }
                Tools.addObject(Tools.TYPE_STRING, bankS[ index ], 120 + 1 + setOffX,
                        5 + index * 27 + 10 + setOffY, 17, 0xff13f4, 6);
                break;
            case 0:
                // Mode 0 shows level gameRank's portrait, name and target score (gameRank+1)*1000
                // padded to four digits, so gameRank 2 shows 3000.
                Tools.addObject(Tools.IMG_C1 + (gameRank), 156, 132,
                        33, (byte) 0, 2);
                Tools.addObject(Tools.IMG_UI16, 156, 132, 33,
                        (byte) 0, 1);
                drawcharrim1(19, 52, 82, 1);
                Tools.addObject(Tools.IMG_CNAME, 60, 54, cnclip[gameRank],
                        17, (byte) 0, 2);
                drawnum(Tools.IMG_NUM2, (gameRank + 1) * 1000, 72, 100, num2data, 1,
                        4, 3);
                drawMenuBgRim(20, 159, 200, 120, 1);
                final int ROW_NUMBER = 3;
                // The rules text is paged three lines at a time, the same rounding as drawRole.
                pages = (th.length - 1) / ROW_NUMBER + 1;
                if (tempTime1 >= pages || tempTime < 0)

                    tempTime1 = ((tempTime1 + pages) % pages);
                {
                    int start = tempTime1 * ROW_NUMBER;
                    for (int i = 0; i < ROW_NUMBER && start + i < th.length; i++) {
                        Tools.addObject(Tools.TYPE_STRING, th[start + i], 120 + setOffX,
                                110 + i * 25 + setOffY+60, 17, 0xffffff, 5);
                    }
                }
                //-------------
                if (tempTime1 != 0) {
                    Tools.addObject(Tools.TYPE_STRING, "<<", 120 - 1 + setOffX, 180
                            + setOffY + 48 + 20, 24, 0xffffff, 5);
                }
                if (tempTime1 != pages - 1) {
                    Tools.addObject(Tools.TYPE_STRING, ">>", 120 + 1 + setOffX, 180
                            + setOffY + 48 + 20, 20, 0xffffff, 5);
                }
                drawKeyInfo(0, 1);
                
                // This branch renders and clears the queue itself and returns, so the drawAll at
                // the end of paint does not run for it.
                drawAll(g);
                return;
            default:
                break;
            }
            break;
        case ST_SHIWAN:
            drawshiwan();
            break;
        case ST_INTERDUCE:
            // Three-entry screen on a filled background: picture, title and a fixed caption for
            // entry index, with arrows only where another entry exists, since the left and right
            // keys keep index within 0 to 2.
            Tools.addObject(Tools.TYPE_RECT, 0,
                    0, SCREEN_WIDTH, SCREEN_HEIGHT,
                    true, 20, 0x53125b, 0);
            Tools.addObject(Tools.IMG_QQ1 + (index), 120,
                    0, 17, (byte) 0, 1);
            Tools.addObject(Tools.TYPE_STRING, inter[index], 120 + setOffX,
                    157 + setOffY, 17, 0xffffff, 2);
            Tools.addObject(Tools.TYPE_STRING, "免费下载(不含通信费)", 120 + setOffX,
            		185 + setOffY, 17, 0xffffff, 2);
            
            if(index>0)
            Tools.addObject(Tools.TYPE_STRING, "<<", 120-1 + setOffX,
                   SCREEN_HEIGHT + setOffY -20, 24, 0xffffff, 2);
		    if(index<2)
		    Tools.addObject(Tools.TYPE_STRING, ">>", 120+1 + setOffX,
		           SCREEN_HEIGHT + setOffY -20, 20, 0xffffff, 2);
		    //-----------
            Tools.addObject(Tools.TYPE_STRING, "下载", 0 + 1 + setOffX,
                    320 + setOffY - 1, 36, 0xffffff, 2);
		    Tools.addObject(Tools.TYPE_STRING, "返回", 240 - 1 + setOffX,
		    		320 + setOffY - 1, 40, 0xffffff, 2);
            break;
        case ST_BACK:
            // Draws the return-to-menu question straight to g; the left soft key confirms and the
            // right one goes back.
            drawBack(g);
            break;
            case ST_PAUSE1:
                g.setColor(0x000000);
                g.fillRect(80, 145, 80, 30);
                g.setColor(0xffffff);
                g.drawRect(80, 145, 80, 30);
                g.drawString("暂停", 120, 147, Graphics.TOP
                        | Graphics.HCENTER);
                isBreak=false;
                break;
        case ST_CHARGE:
            // Shows the prompt for chargeIndex and runs the confirm sequence.
            drawChargePointIntro(setOffX, setOffY);
            break;
        }
        // -----
        drawAll(g);
    }
    boolean isBreak=false;
    /**
     * Loading screen: a 20-step progress bar, after which the game is set up for gameRank and play
     * starts.
     */
    private void drawLoad() {
    	for (int i=0; i<5; i++) {
			Tools.addObject(Tools.IMG_UI18, 0 + (i) * 48,
					0, 20, (byte) 0, 0);
		}
        
        Tools.addObject(Tools.IMG_LOAD, 34, 141, 0, 0, 172, 37,
                20, (byte) 0, 2);
        Tools.addObject(Tools.IMG_LOAD, 84, 91, 60, 37, 71, 18,
                20, (byte) 0, 2);
        // A glint clip up to 60 px wide trails the bar's leading edge; while the bar is narrower
        // than 60 px the clip is cut to the bar's width.
        Tools.addObject(Tools.IMG_LOAD, 38 + (tempTime * 164 / 20) - Math.min(tempTime * 164 / 20, 60),
                149, 60 - Math.min(tempTime * 164 / 20, 60), 37,
                Math.min(tempTime * 164 / 20, 60), 21, 20, (byte) 0,
                3);
        // A second, shorter edge clip is drawn only on even frames, so it blinks.
        if (gameTime % 2 == 0)
            Tools.addObject(Tools.IMG_LOAD, 38 + (tempTime * 164 / 20)
                    - Math.min(tempTime * 164 / 20, 21), 149, 152
                    - Math.min(tempTime * 164 / 20, 21), 37, Math.min(
                    tempTime * 164 / 20, 21), 21, 20, (byte) 0, 4);
        // Bar width is tempTime*164/20: 41 px at step 5, 82 at step 10, 164 when full.
        Tools.addObject(Tools.TYPE_RECT, 38, 156, tempTime * 164 / 20, 7,
                true, 20, 0xfe0101, 3);
        tempTime++;
        // The 21st call finishes loading: engine.initGame(gameRank) runs before ST_PLAY so the
        // first play frame has a prepared game.
        if (tempTime > 20) {
            tempTime = 0;
            engine.initGame(gameRank);
            setST(ST_PLAY);
        } //加载完毕
    }

    private static final String[] strAbout = {
        "游戏名称：",
        "(独家)桌球女郎俱乐部",
        "示例工作室版权所有",
        "客服电话:",
        "010-55550123",
        "客服邮箱:",
        "service@studio.example",
        "版本号：V1.0.0",
    };
    int aboutDy = SCREEN_HEIGHT;
    int aboutTime = 0;

    /**
     * About screen: filled background, the text lines and a right soft-key hint; that key returns
     * to lastStatus.
     */
    private void drawAbout() {
        if (aboutTime != gameTime) {
            aboutDy = SCREEN_HEIGHT;
            aboutTime = gameTime;
        }
        aboutTime++;
        Tools.addObject(Tools.TYPE_RECT, 0 + setOffX,
                0 + setOffY, SCREEN_WIDTH, SCREEN_HEIGHT,
                true, 20, 0x53125b, 0);
        final int startY = 30 + aboutDy;
        // Each line sits at a fixed row, 30 px apart from y 5.
        for (int i = 0; i < strAbout.length; i++) {
            Tools.addObject(Tools.TYPE_STRING, strAbout[i], 5 + setOffX,
                    5 + i * 30 + setOffY, 20, 0xffffff, 1);
        }
        aboutDy -= 4;
        if (aboutDy < (-strAbout.length * 30)) {
            aboutDy = SCREEN_HEIGHT;
        }
        drawKeyInfo(-1, 1);
    }

    //---------------------帮助--------------------------
    public static final String[] helpInfo = new String[]{
            "", "游戏规则", "", "表演模式", "一杆打进所有", "的球", "",
            "闯关模式","在指定杆内打进" ,"球获得分数，每" ,  "过一关提示将","减少一点。", 
            "", 
            "美式八球",
            "",
            "球分花球和色", "球，第一颗进球","为花，则进该球",
            "的角色就只能", "打花球,另外一", "方只能打色球","反之亦然",
            "某方打完所有自己", "的球最后打进黑", "球获胜。如果某方", "的球没有全部打进", 
            "而打进黑球则判该", "方失败。", 
            "", "极限台球",
            "" , "球分花球和色", "球，第一颗进球","为花，则进该球",
            "的角色就只能", "打花球,另外一", "方只能打色球","反之亦然",
            "某方打完所有自己", "的球最后打进闪耀", "黄球获胜。如果某方", 
            "的球没有全部打进", "而打进黄球则判决","如下：母球先碰到",
            "击球方自己的球。", "然后导致黄球进洞。" ,
            "判击球方胜，否则","判击球方负。", 
            "", "游戏中按方向左"  ,
            "或者数字4" , "逆时针转球杆" ,
            "游戏中按方向右",
            "或者数字6" , "顺时针转球杆",
            "按5键蓄力","再按5键进入", "调整旋球状态",
            "调整旋球状态下", "方向键上下左右",
            "或者数字2、4、6", "8键调整旋转方向",
            "按5键或者ok键", "将球打出",
            "",
            "闯关模式中", "0键显示球号",
            "左软键中途菜单",
            "右软键暂停"};			   
    private int pages;

    /**
     * Help screen paged six lines at a time, with tempTime used as the page number; the left and
     * right keys change it within 0 to pages-1.
     */
    private void drawHelp() {
        final int ROW_NUMBER = 6;
        pages = (helpInfo.length - 1) / ROW_NUMBER + 1;
        // Wraps the page into range, so a negative value counts from the last page.
        if (tempTime >= pages || tempTime < 0) {
            tempTime = ((tempTime + pages) % pages);
        }
        int start = tempTime * ROW_NUMBER;
        Tools.addObject(Tools.TYPE_RECT, 0,
                0, SCREEN_WIDTH, SCREEN_HEIGHT, true,
                20, 0x53125b, 0);
        Tools.addObject(Tools.TYPE_STRING, "游戏帮助", 5 + setOffX, 30 + setOffY,
                20, 0xffffff, 1);
        for (int i = 0; i < ROW_NUMBER && start + i < helpInfo.length; i++) {
            Tools.addObject(Tools.TYPE_STRING, helpInfo[start + i], 4 + setOffX,
                    55 + i * 30 + setOffY, 20, 0xffffff, 1);
        }
        if (tempTime != 0) {
            Tools.addObject(Tools.TYPE_STRING, "<<", 120 - 1 + setOffX, 274
                    + setOffY, 24, 0xffffff, 1);
        }
        if (tempTime != pages - 1) {
            Tools.addObject(Tools.TYPE_STRING, ">>", 120 + 1 + setOffX, 274
                    + setOffY, 20, 0xffffff, 1);
        }
        drawKeyInfo(-1, 1);
    }

    /**
     * Shared by ST_SETUP and ST_CHOOSESOUND: a fixed framed caption with key hints 2 and 3; in
     * both statuses the keys only leave the screen.
     */
    private void drawOption() {
    	drawMenuBg();
    	drawMenuBgRim(40, 128, 160, 64, 1);
    	Tools.addObject(Tools.IMG_CHAR1, 79, 153, 0, 13, 82, 13,
	            20, (byte) 0, 2);
    	drawKeyInfo(2, 3);
    }

    /**
     * Description lines per role index, shown when the role is unlocked.
     */
    String[][] roleexplain={
    		{"中国台球选手","以秀美的外表","和冷静的球风","而出名。"},
    			{"中国台球选手","女子花式九球","高手。娇小的身","材、飞舞的眼神.","一个温和的美","丽女孩却有着","天后般的实力。"},
    			{"印度国手，在","缤纷四射的佳","丽中间，虽皮","肤略黑，却给人","健康活力的","美感。"},
    			{"法国美女台球","手,优美的形体","修长的身材，明","媚又芬芳"},
    			{"美国著名台球","女选手，以狠辣","的球风和性感","的外貌得“黑寡","妇”的称号。"},
    			{"中国台球选手","台球界“神童”","被世人称做“东", "方之星”性格内","向、好强，外","柔内刚。"},
    	};
   /**
    * Locked variant for each role: the same description with unlock lines in front, so it can need
    * more pages than the unlocked text.
    */
   String[][] roleexplain1={
    			{"中国台球选手","以秀美的外表","和冷静的球风","而出名。"},
    			{"需打败李琳","激活","中国台球选手","女子花式九球","高手。娇小的身","材、飞舞的眼神.","一个温和的美","丽女孩却有着","天后般的实力。"},
    			{"需打败潘静","激活","印度国手，在","缤纷四射的佳","丽中间，虽皮","肤略黑，却给人","健康活力的","美感。"},
    			{"需打败艾莉婕","激活","法国美女台球","手,优美的形体","修长的身材，明","媚又芬芳"},
    			{"需打败珍妮","激活","美国著名台球","女选手，以狠辣","的球风和性感","的外貌得“黑寡","妇”的称号。"},
    			{"需打败艾西","瓦亚","中国台球选手","台球界“神童”","被世人称做“东", "方之星”性格内","向、好强，外","柔内刚。"},
    	};
    /**
     * Row offset for drawNote; -3 starts with the text below the visible rows.
     */
    static int notestart = -3;
    byte keyIndex;
    /**
     * Scrolls s upward in rows of shengCiW characters, showing up to three rows from notestart
     * onward, one row every 20 frames.
     */
    public void drawNote(int x,int y,int shengCiW,String s) {
		int shengCiLen = s.length();
		// One row more than full rows: 10 characters at 4 per row give 3 rows, and 8 characters
		// give 3 rows with the last empty.
		byte shengCiHang = (byte) (shengCiLen / shengCiW + 1);
		// After the last row passes, notestart goes back to -3 and the text scrolls in again.
		if (gameTime % 20 == 0 && ++notestart > shengCiHang)
			notestart = -3;
		// Row i is drawn at y + (i - notestart)*25, so while notestart is negative the first row
		// appears lower, and each step moves all rows up 25 px.
		for (int i = notestart; i < Math.min(notestart + 3, shengCiHang); ++i) {
			if (i >= 0) {

				// The end index is capped at the string length, so the last row may be shorter.
				Tools.addObject(
						Tools.TYPE_STRING,
						s.substring(shengCiW * i,
								shengCiW * i + shengCiW < shengCiLen ? shengCiW
										* i + shengCiW : shengCiLen), x, y + i
								* 25 - notestart * 25, 20, 0xeeeeee, 100);
			}
		}
	}

    /**
     * Only reset here, in setST and setChargeIndex.
     */
    static int tcomponentindex = 0;

    /**
     * Routes each key to the handler of the current status; statuses not listed ignore keys.
     */
    public void keyPressed(int keyCode) {
    	if (gameStatus == ST_MENU) {
		}
        switch (gameStatus) {
        case ST_CLOSE_2:
        	// In ST_CLOSE_2 the right soft key returns to the main menu and the confirm keys start
        	// the download.
        	switch (keyCode) {
            case KEY_RS:
                MyGameCanvas.setST(ST_MENU);
                break;
            case KEY_OK:
            case KEY_LS:
            case KEY_NUM5:
                GameMIDlet.instance.download();
                break;
            }
            break;
        case ST_CLOSE_1:
            // Confirm keys start the download and then quit; the right soft key quits at once.
            switch (keyCode) {
            case KEY_LS:
            case KEY_OK:
            case KEY_NUM5:
                GameMIDlet.instance.download();
                GameMIDlet.quitApp();
                break;
            case KEY_RS:
                GameMIDlet.quitApp();
                break;
            }
            break;
        case ST_CLOSE_0:
            // Confirm keys go back to the screen that opened the dialog; the right soft key moves
            // on to ST_CLOSE_1.
            switch (keyCode) {
            case KEY_LS:
            case KEY_OK:
            case KEY_NUM5:
                setST(lastStatus);
                break;
            case KEY_RS:
                setST(ST_CLOSE_1);
                break;
            }
            break;
        case ST_M:
            Extra.ctrl(keyCode);
            break;
        case ST_LOGO:
            // Any key during title steps 8 to 20 jumps to the waiting step 21; at step 21 it
            // starts the exit by moving to 22.
            if (tempTime>7&&tempTime<21) {
            	tempTime=21;
			}else if (tempTime==21) {
				tempTime=22;
			}
            break;
        case ST_CHOOSESOUND:
            switch (keyCode) {
            case KEY_LS:
            case KEY_OK:
            case KEY_NUM5:
            case KEY_RS:
                // tempTime is set after setST, which zeroes it, so the start sequence resumes at
                // step 7.
                setST(ST_LOGO);
                tempTime = 7;// 接着放问声音之后的标志动画
                break;
            }
            break;
        case ST_MENU:
            switch (keyCode) {
            case KEY_LS:
            case KEY_OK:
            case KEY_NUM5:
                // Confirming is ignored while a rotation is running, so the choice always matches
                // the entry shown in the centre.
                if (menuindex == 0) {
                    menuEnd = true;
                }
                break;
            case KEY_RIGHT:
            case KEY_NUM6:
                // Only the direction is stored; drawMenu steps index when the rotation ends.
                menuindex = 1;
                break;
            case KEY_LEFT:
            case KEY_NUM4:
                menuindex = -1;
                break;
            }
            break;
        case ST_MIDMENU:
            switch (keyCode) {
            case KEY_LS:
            case KEY_OK:
            case KEY_NUM5:
                menuEnd = true;
                break;
            case KEY_DOWN:
            case KEY_NUM8:
                // Cursor wraps within the five rows, 0 to 4.
                index = index > 3 ? 0 : index + 1;
                break;
            case KEY_UP:
            case KEY_NUM2:
                index = ((index < 1) ? 4 : index - 1);
                break;
            }
            break;
        case ST_SETUP:
            switch (keyCode) {
            // In ST_SETUP both soft keys and OK return to lastStatus.
            case KEY_LS:
            case KEY_OK:
            case KEY_NUM5:
                setST( lastStatus );
                break;
            case KEY_RS:
                setST(lastStatus);
                break;
            }
            break;
        case ST_HELP:
            switch (keyCode) {
            case KEY_RS:
                // Page is reset before leaving so help reopens on its first page.
                tempTime = 0;
                setST(lastStatus);
                break;
            case KEY_RIGHT:
                // Page stays between 0 and pages-1; pages was computed by the last drawHelp call.
                if (tempTime < pages - 1) {
                    tempTime++;
                }
                break;
            case KEY_LEFT:
                if (tempTime > 0) {
                    tempTime--;
                }
                break;
            }
            break;
        case ST_ABOUT:
            switch (keyCode) {
            case KEY_RS:
                setST(lastStatus);
                break;
            default:
                break;
            }
            break;
        case ST_PLAY:
            switch (keyCode) {
            case KEY_RS:
                // pauseSt keeps ST_PLAY so the pause key can restore it.
                pauseSt = gameStatus;
            	setST(ST_PAUSE);
                break;
            case KEY_LS:
                setST(ST_MIDMENU);
                break;
            default:
            }
            // The key also reaches the engine when it is the player's turn, even after a soft key
            // has switched the screen.
            if (GameEngine.isPlayer)
                engine.ctrl(keyCode);
            break;
        case ST_PAUSE:
            switch (keyCode) {
            case KEY_RS:
                // Restores play directly, without setST, so counters and lastStatus are unchanged.
                gameStatus = pauseSt;
                break;
            default:
            }
            break;
        case ST_INTEGRAL:
            switch (keyCode) {
            case KEY_RS:
                setST(lastStatus);
                break;
            }
            break;
        case ST_CHOOSEMODE:
            switch (keyCode) {
            case KEY_RS:
            	setST(ST_MENU);
            	break;
            case KEY_LS:
            case KEY_OK:
            case KEY_NUM5:
                menuEnd = true;
                break;
            case KEY_NUM6:
            case KEY_RIGHT:
            	// Pages through the selected mode's description using the page count computed by
            	// drawChooseMode.
            	if (tempTime1 < pages - 1) {
                    ++tempTime1;
                }
            	break;
            case KEY_LEFT:
            case KEY_NUM4:
            	if (tempTime1 > 0) {
                    --tempTime1;
                }
            	break;
            case KEY_DOWN:
            case KEY_NUM8:
                    // Changing rows starts the new description on its first page; index wraps
                    // within 0 to 4.
                    tempTime1=0;
                if (++index > 4) {
                    index = 0;
                }
                break;
            case KEY_UP:
            case KEY_NUM2:
                tempTime1=0;
                if (--index < 0) {
                    index = 4;
                }
                break;
            }
            break;
        case ST_PERSONAGE:
            switch (keyCode) {
            case KEY_RS:
                setST(lastStatus);
                break;
            case KEY_NUM6:
            case KEY_RIGHT:
                index = (index > 4 ? 0 : index + 1);
                break;
            case KEY_LEFT:
            case KEY_NUM4:
                index = ((index < 1) ? 5 : index - 1);
                break;
            }
            break;
        case ST_ROLE:
            switch( keyCode ) {
            case KEY_RS:
                setST(ST_CHOOSEMODE);
                break;
            case KEY_LS:
            case KEY_OK:
            case KEY_NUM5:
                // Loading starts only for an unlocked role, the same test drawRole uses for its
                // hint.
                if(  index <= (gameMode == 1 ? gameRank1 : gameRank3))
                {
                    gameRank_index = (byte)index;
                    gameRank3_index = (byte)index;
                    setST( ST_LOAD );
                }
                break;
			case KEY_RIGHT:
            case KEY_NUM6:
            	if (tempTime1 < pages - 1) {
                    tempTime1++;
                }
            	break;
            case KEY_LEFT:
            case KEY_NUM4:
            	if (tempTime1 > 0) {
                    tempTime1--;
                }
            	break;
            case KEY_DOWN:
            case KEY_NUM8:
                // Role index wraps within 0 to 5; the page and note scroll restart for the new
                // role.
                if (++index > 5) {
                    index = 0;
                }
                tempTime1 = 0;
                notestart = -3;
                break;
            case KEY_UP:
            case KEY_NUM2:
                if (--index < 0) {
                    index = 5;
                }
                tempTime1 = 0;
                notestart = -3;
                break;
            }
            break;
        case ST_GAMERANK:
            switch (keyCode) {
            case KEY_RS:
                setST(ST_CHOOSEMODE);
                break;
            case KEY_LS:
            case KEY_OK:
            case KEY_NUM5:
                // Mode 2 stores the selected row as gameRank2; every mode then goes to loading.
                if (gameMode == 2) {
                    gameRank2 = (byte) index;
                }
                setST(ST_LOAD);
                break;
            case KEY_RIGHT:
            case KEY_NUM6:
                // Paging applies only to the rules text of mode 0.
                if (gameMode == 0 && tempTime1 < pages - 1) {
                    tempTime1++;
                }
                break;
            case KEY_LEFT:
            case KEY_NUM4:
                if (gameMode == 0 && tempTime1 > 0) {
                    tempTime1--;
                }
                break;
            case KEY_DOWN:
            case KEY_NUM8:
                // Level rows exist only in mode 2 and are kept within 0 to 4.
                if (gameMode == 2 && index < 4) {
                    index++;
                }
                break;
            case KEY_UP:
            case KEY_NUM2:
                if (gameMode == 2 && index > 0) {
                    index--;
                }
                break;
            }
            break;
        case ST_NO:
            // Any key leaves ST_NO for the main menu.
            setST(ST_MENU);
            break;
        case ST_SHIWAN:
            switch (keyCode) {
            case KEY_LS:
                setST(ST_CHOOSEMODE);
                break;
            }
            break;
        case ST_INTERDUCE:
            switch (keyCode) {
            case KEY_RS:
                setST(ST_MENU); 
                break;
            case KEY_LS:
                // Each of the three entries has its own download call; indexes outside 0 to 2 do
                // nothing.
                if(index==0){
            		GameMIDlet.instance.download1();
            	}else if(index==1){
            		GameMIDlet.instance.download2();
            	}else if(index==2){
            		GameMIDlet.instance.download3();
            	}
            	break;
            case KEY_RIGHT:
            case KEY_NUM6:
            	if(index<2)
            		++index;
                break;
            case KEY_LEFT:
            case KEY_NUM4:
            	if(index>0)
            		--index;
                break;
            
            }
            break;
        case ST_BACK:
            switch (keyCode) {
            case KEY_LS:
                // Ending the round: the engine's isend flag is set, the menu opens, the
                // ball-number display is cleared and Tools.removeAllSinleImage is called.
                engine.isend=true;
                setST(ST_MENU);
                GameEngine.isShownum = false;
				Tools.removeAllSinleImage(new int[]{});
                break;
            case KEY_RS:
                // Goes back to the in-game menu directly, leaving counters as they were.
                gameStatus = lastStatus;
                break;
            }
            break;
        case ST_CHARGE:
        	switch(keyCode)
            {
            case KEY_RS:
                // Cancelling is possible only before the confirm key has started the send
                // sequence.
                if (!isKey) {
                    charge_收费点激活失败();
                }
                break;
            case KEY_LS:
                // isKey makes drawChargePointIntro run its timed send sequence instead of showing
                // the choice labels.
                isKey = true;
                break;
            }
            break;
        case ST_PAUSE1:
            switch (keyCode) {
            case KEY_RS:
                // In ST_PAUSE1 the right soft key returns to play through setST.
                setST(ST_PLAY);
                break;
            default:
            }
            break;
        }
        //-------------------------------------
    }

    /**
     * Every release goes to the engine whatever the status.
     */
    public void keyReleased(int keyCode) {
        engine.ctrlReleased(keyCode);
    }


    /**
     * Renders the frame's queue after sorting it, from the last slot down to the first; setting
     * max_obj to 0 empties the queue so the next frame starts from nothing.
     */
    private void drawAll( Graphics g ){
        Tools.sort();
        for ( int i = Tools.max_obj-1;i>=0;i-- ) {
            Tools.drawMe( g,Tools.drawObj[ i ] );
        }
        Tools.max_obj = 0;
    }
    boolean zt = false;
    /**
     * Status to return to from ST_PAUSE; set by the pause key in play and by showNotify.
     */
    byte pauseSt;

	/**
	 * When the canvas is shown again, any status above zero other than ST_PAUSE and ST_CHARGE is
	 * replaced by ST_PAUSE, keeping the old status in pauseSt for the right soft key to restore.
	 */
	public void showNotify() {
		if (gameStatus > 0 && gameStatus != ST_PAUSE && gameStatus!=ST_CHARGE) {
			zt = true;
			pauseSt = gameStatus;
			gameStatus = ST_PAUSE;
		}
		if (gameStatus==ST_CHARGE) {
			
		}
		repaint();
	}

	/**
	 * Only requests a repaint.
	 */
	public void hideNotify() {
		repaint();
	}

	static byte shiwan; // 是否试玩

	/**
	 * Chosen charge point: selects the prompt in drawChargePointIntro and is passed to
	 * MyMessage.init.
	 */
	static int chargeIndex;
	/**
	 * One slot per charge point, for the first three points and their second steps: 1 after the
	 * first step succeeds, 2 after the second.
	 */
	static byte[] chargeData = new byte[3];
	/**
	 * Values 0 to 2 are first steps and 3 to 5 the matching second steps; they also index the six
	 * prompts in drawChargePointIntro.
	 */
	public static final int CHARGE_开通关卡1 = 0; 
	public static final int CHARGE_开通关卡2 = 1; 
	public static final int CHARGE_开通关卡3 = 2; 
	public static final int CHARGE_开通关卡1_2 = 3; 
	public static final int CHARGE_开通关卡2_2 = 4; 
	public static final int CHARGE_开通关卡3_2 = 5; 
	//	gameStatus
	
	protected static final byte ST_CHARGE = 99;
	protected static final byte ST_BUY = 98;


    public void drawBuy(int x, int y) {
	}
    /**
     * Set by the left soft key on the charge screen and cleared when the send sequence finishes.
     */
    static boolean isKey=false;
	/**
	 * Opens the charge screen for a charge point: stores chargeIndex, clears tempTime, tempTime1,
	 * tcomponentindex, notestart and menuEnd, and sets gameStatus directly, so lastStatus is not
	 * updated.
	 */
	public void setChargeIndex(int index) {

        {
        	chargeIndex = index;
        	index=0;
        	tcomponentindex = 0;
        	tempTime= 0;
        	tempTime1=0;
        	notestart = -3;
        	menuEnd = false;
    		gameStatus = ST_CHARGE;
        }
	}
	/**
	 * A successful first step records 1 and opens the matching second step; a successful second
	 * step records 2 and opens mode selection, or the role screen with lastStatus set to
	 * ST_CHOOSEMODE.
	 */
	public void charge_收费点激活成功() {
		switch(chargeIndex)
        {
        case CHARGE_开通关卡1:
        	chargeData[0] = 1;
			setChargeIndex(CHARGE_开通关卡1_2);
			break;
        case CHARGE_开通关卡2:
        	chargeData[1] = 1;
			setChargeIndex(CHARGE_开通关卡2_2);
			break;
        case CHARGE_开通关卡3:
        	chargeData[2] = 1;
			setChargeIndex(CHARGE_开通关卡3_2); 
			break; 
        case CHARGE_开通关卡1_2: 
        	chargeData[0] = 2;
        	setST(ST_CHOOSEMODE);
			break;
        case CHARGE_开通关卡2_2:
        	chargeData[1] = 2;
			setST(ST_ROLE);
			lastStatus = ST_CHOOSEMODE;
			break;
        case CHARGE_开通关卡3_2: 
        	chargeData[2] = 2;
			setST(ST_ROLE);
			lastStatus = ST_CHOOSEMODE;
			break; 
        }
	}

	/**
	 * A cancelled or failed charge returns to mode selection.
	 */
	public void charge_收费点激活失败() {
		MyGameCanvas.setST(ST_CHOOSEMODE);
	}
	 /**
	  * Charge screen: prompt text on black, then either the buy and give-up labels or, once
	  * confirmed, a timed sequence kept in the static index counter.
	  */
	 public void drawChargePointIntro(int x,int y){
		Tools.addObject(Tools.TYPE_RECT, x + 0, y + 0,
                SCREEN_WIDTH, SCREEN_HEIGHT, true,
                20, 0, 0);
				String[] str={"永久开启所有模式(闯关模式,美式八球,极限台球,表演模式),需支付信息费4元,发送2条短信,2元/条（不含通信费）.是否发送?",
				"永久开启需支付信息费4元,发送2条短信,2元/条（不含通信费）.是否发送?",
				"永久开启需支付信息费4元,发送2条短信,2元/条（不含通信费）.是否发送?",
				"是否继续发送第2条信息,即将开启全部4模式?",
				"是否继续发送第2条信息,即将开启美式八球?",
				"是否继续发送第2条信息,即将开启极限台球?"};
				
				// The prompt is cut into 8-character lines, 25 px apart from the top.
				Vector vector=this.getSubsection(str[chargeIndex], 8);
				for(int i=0; i<vector.size();++i)
				{
					Tools.addObject(Tools.TYPE_STRING, (String)vector.elementAt(i), setOffX+1+SCREEN_WIDTH/2,
							5 + (setOffY) + (i )*25,17, 0xf0f0ff, 111);
				}
				vector=null;	
		if(isKey){
			Tools.addObject(Tools.TYPE_RECT,
		                x + (SCREEN_WIDTH - 120) / 2 + 1,
		                y + (SCREEN_HEIGHT - 20) / 2 + 1, 122, 26,
		                true, 20, 0x6eb0ff, 1150);
		        Tools.addObject(Tools.TYPE_RECT,
		                x + (SCREEN_WIDTH - 120) / 2 + 2,
		                y + (SCREEN_HEIGHT - 20) / 2 + 2, 120, 24,
		                true, 20, 0, 1151);
		        // 计数到5时发送短信，到6时等待发送结果
		        if(index==5){
		        	// On step 5 a MyMessage is created and initialised with chargeIndex, then the
		        	// counter moves to step 6.
		        	MyMessage message=new MyMessage();
		        	message.init(chargeIndex);

					index++;
		        }else if(index==6){
		        	// Step 6 holds until MyMessage.isWait turns true; every other step advances by
		        	// one per frame.
		        	if(MyMessage.isWait){
		        		index++;
		        	}
				}else{
					index++;
				}

		        // Before step 20 the box shows a waiting text, afterwards the result from
		        // MyMessage.isSuess.
		        if(index<20){
		        	Tools.addObject(Tools.TYPE_STRING, "请稍候", x + (SCREEN_WIDTH) / 2, y+ (SCREEN_HEIGHT-20)/2+2, 17, 0xffffff, 1200);
		        }else{
		        	Tools.addObject(Tools.TYPE_STRING, (MyMessage.isSuess?"发送成功":"发送失败"), x + (SCREEN_WIDTH) / 2, y+ (SCREEN_HEIGHT-20)/2+2, 17, 0xffffff, 1200);
		        }
		        // At step 50 the sequence ends: the counter and isKey reset, and success calls the
		        // success handler and saves with writeDB, ignoring any exception, while failure
		        // calls the failure handler.
		        if(index>=50){
					index=0;
					isKey=false;
					if(MyMessage.isSuess) {
						charge_收费点激活成功();
						try {
							GameEngine.writeDB();
						} catch (Exception e) {
						}
					}
					else  charge_收费点激活失败();
				}
		}else{
			// Before confirming, only the two soft-key labels are shown.
			drawYesNo("购买",
			"放弃");
		}
		
		 

	}

    /**
     * Splits str into pieces of lineNum characters, the last one shorter: "abcdefghij" with 8
     * gives "abcdefgh" and "ij". An empty string gives an empty Vector; lineNum must be positive
     * for the loop to end.
     */
    public Vector getSubsection( String str,int lineNum)
    {
        Vector vector = null;
        vector = new Vector();
        int i = 0;
        while (!str.equals("")) {
            if (str.length() > lineNum) {
                vector.addElement(str.substring(0, lineNum));
                str = str.substring(lineNum);
            } else {
                vector.addElement(str);
                str = "";
            }
        }

        return vector;
    }

    /**
     * Queues soft-key labels at the bottom left and bottom right; a null label is skipped.
     */
    public void drawYesNo(String str1, String str2) {
        if (str1 != null) {
            Tools.addObject(Tools.TYPE_STRING, str1,setOffX+ 5
                    , setOffY+ SCREEN_HEIGHT - 5, 36, 0xffffff, 500);
        }
        if (str2 != null) {
            Tools.addObject(Tools.TYPE_STRING, str2, setOffX+ SCREEN_WIDTH - 5
                    , setOffY+ SCREEN_HEIGHT - 5, 40, 0xffffff, 500);
        }
    }

    /**
     * Draws straight to g: anchor 17 is Graphics.TOP|HCENTER for the question, 36 is BOTTOM|LEFT
     * and 40 BOTTOM|RIGHT for the yes and no labels in the corners.
     */
    public void drawBack(Graphics g) {
    	  g.setColor(0x000000);
          g.fillRect(0, 0, 240, 320);
          g.setColor(0xffffff);
          g.drawString("是否返回主菜单", 120, 160, 17);
          g.setColor(0xffffff);
          g.drawString("是", 2, 317, 36);
          g.setColor(0xffffff);
          g.drawString("否", 238, 317, 40);
      }

}

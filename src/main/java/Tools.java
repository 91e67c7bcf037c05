/*
 * Static helpers for a 240x320 MIDP game: an image cache filled lazily and keyed by the IMG_
 * indices into FILESNAME, recolored image variants, a deferred draw queue, and integer geometry
 * and trig. Recolored variants are made by rewriting a PNG's palette bytes and its CRC before
 * decoding. Drawing code calls addObject to fill the next slot of the parallel arrays (x, y, w, h,
 * color and the rest) and append that slot number to drawObj; sort then orders drawObj by
 * drawLevel, and drawMe renders one slot, shifting every position by MyGameCanvas.setOffX and
 * setOffY. Slots are reused round-robin after MAX, so an entry's data is overwritten once 1000
 * more slots have been written.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Tools {
    public static  Random rnd = new Random();//随机对象

    public static final int SINGLE_END = 120;
    /**
     * Image names in load order; the IMG_ constants below are positions in this array, so
     * inserting or reordering names here means shifting those constants too. getImage and
     * getColorImage build the resource path /images/<name>.png from these entries.
     */
    public static final String[] FILESNAME = {
    	"b00",
    	"b01",
    	"b02",
    	"b03",
    	"b04",
    	"b05",
    	"b06",
    	"b07",
    	"b08",
    	"b09",
    	"b10",
    	"b11",
    	"b12",
    	"b13",
    	"b14",
    	"b15",
    	"ballshadow",
    	"bg1",
    	"bg2",
    	"bg3",
    	"bg4",
    	"bg5",
    	"billiardtable",
    	"br1",
    	"br2",
    	"br3",
    	"br4",
    	"br5",
    	"br6",
    	"brg",
    	"brn",
    	"c1",
    	"c2",
    	"c3",
    	"c4",
    	"char1",
    	"char2",
    	"char3",
    	"char4",
    	"char5",
    	"char6",
    	"cname",
    	"ef1",
    	"ef10",
    	"ef11",
    	"ef2",
    	"ef3",
    	"ef4",
    	"ef5",
    	"ef6",
    	"ef7",
    	"ef8",
    	"ef9",
    	"getnum",
    	"getnumrim",
    	"gold",
    	"handpoint",
    	"inholeEffect",
    	"keyinfo",
    	"load",
    	"menubg",
    	"monternet",
    	"no",
    	"num",
    	"num1",
    	"num2",
    	"num3",
    	"phiz",
    	"role0",
    	"role1",
    	"role2",
    	"role3",
    	"role4",
    	"role5",
    	"role6",
    	"sball",
    	"showcharEffect",
    	"sp",
    	"st01",
    	"st02",
    	"st03",
    	"st04",
    	"st05",
    	"st06",
    	"st07",
    	"st08",
    	"st09",
    	"start",
    	"talkrim",
    	"ui01",
    	"ui02",
    	"ui03",
    	"ui04",
    	"ui05",
    	"ui06",
    	"ui07",
    	"ui08",
    	"ui09",
    	"ui10",
    	"ui11",
    	"ui12",
    	"ui13",
    	"ui14",
    	"ui15",
    	"ui16",
    	"ui17",
    	"ui18",
    	"ui19",
    	"ui20",
    	"ui21",
    	"ui22",
    	"vs",
    	"vs1",
    	"1",
    	"qq1",
    	"qq2",
    	"qq3"
    };
    /**
     * Each constant is the index of its name in FILESNAME (IMG_BG1 = 17 is "bg1"). Being bytes,
     * they cannot exceed 127, and getColorImage also takes its image index as a byte.
     */
    public static final byte IMG_B00 = 0;
    public static final byte IMG_B01 = 1;
    public static final byte IMG_B02 = 2;
    public static final byte IMG_B03 = 3;
    public static final byte IMG_B04 = 4;
    public static final byte IMG_B05 = 5;
    public static final byte IMG_B06 = 6;
    public static final byte IMG_B07 = 7;
    public static final byte IMG_B08 = 8;
    public static final byte IMG_B09 = 9;
    public static final byte IMG_B10 = 10;
    public static final byte IMG_B11 = 11;
    public static final byte IMG_B12 = 12;
    public static final byte IMG_B13 = 13;
    public static final byte IMG_B14 = 14;
    public static final byte IMG_B15 = 15;
    public static final byte IMG_BALLSHADOW = 16;
    public static final byte IMG_BG1 = 17;
    public static final byte IMG_BG2 = 18;
    public static final byte IMG_BG3 = 19;
    public static final byte IMG_BG4 = 20;
    public static final byte IMG_BG5 = 21;
    public static final byte IMG_BILLIARDTABLE = 22;
    public static final byte IMG_BR1 = 23;
    public static final byte IMG_BR2 = 24;
    public static final byte IMG_BR3 = 25;
    public static final byte IMG_BR4 = 26;
    public static final byte IMG_BR5 = 27;
    public static final byte IMG_BR6 = 28;
    public static final byte IMG_BRG = 29;
    public static final byte IMG_BRN = 30;
    public static final byte IMG_C1 = 31;
    public static final byte IMG_C2 = 32;
    public static final byte IMG_C3 = 33;
    public static final byte IMG_C4 = 34;
    public static final byte IMG_CHAR1 = 35;
    public static final byte IMG_CHAR2 = 36;
    public static final byte IMG_CHAR3 = 37;
    public static final byte IMG_CHAR4 = 38;
    public static final byte IMG_CHAR5 = 39;
    public static final byte IMG_CHAR6 = 40;
    public static final byte IMG_CNAME = 41;
    public static final byte IMG_EF1 = 42;
    public static final byte IMG_EF10 = 43;
    public static final byte IMG_EF11 = 44;
    public static final byte IMG_EF2 = 45;
    public static final byte IMG_EF3 = 46;
    public static final byte IMG_EF4 = 47;
    public static final byte IMG_EF5 = 48;
    public static final byte IMG_EF6 = 49;
    public static final byte IMG_EF7 = 50;
    public static final byte IMG_EF8 = 51;
    public static final byte IMG_EF9 = 52;
    public static final byte IMG_GETNUM = 53;
    public static final byte IMG_GETNUMRIM = 54;
    public static final byte IMG_GOLD = 55;
    public static final byte IMG_HANDPOINT = 56;
    public static final byte IMG_INHOLEEFFECT = 57;
    public static final byte IMG_KEYINFO = 58;
    public static final byte IMG_LOAD = 59;
    public static final byte IMG_MENUBG = 60;
    public static final byte IMG_MONTERNET = 61;
    public static final byte IMG_NO = 62;
    public static final byte IMG_NUM = 63;
    public static final byte IMG_NUM1 = 64;
    public static final byte IMG_NUM2 = 65;
    public static final byte IMG_NUM3 = 66;
    public static final byte IMG_PHIZ = 67;
    public static final byte IMG_ROLE0 = 68;
    public static final byte IMG_ROLE1 = 69;
    public static final byte IMG_ROLE2 = 70;
    public static final byte IMG_ROLE3 = 71;
    public static final byte IMG_ROLE4 = 72;
    public static final byte IMG_ROLE5 = 73;
    public static final byte IMG_ROLE6 = 74;
    public static final byte IMG_SBALL = 75;
    public static final byte IMG_SHOWCHAREFFECT = 76;
    public static final byte IMG_SP = 77;
    public static final byte IMG_ST01 = 78;
    public static final byte IMG_ST02 = 79;
    public static final byte IMG_ST03 = 80;
    public static final byte IMG_ST04 = 81;
    public static final byte IMG_ST05 = 82;
    public static final byte IMG_ST06 = 83;
    public static final byte IMG_ST07 = 84;
    public static final byte IMG_ST08 = 85;
    public static final byte IMG_ST09 = 86;
    public static final byte IMG_START = 87;
    public static final byte IMG_TALKRIM = 88;
    public static final byte IMG_UI01 = 89;
    public static final byte IMG_UI02 = 90;
    public static final byte IMG_UI03 = 91;
    public static final byte IMG_UI04 = 92;
    public static final byte IMG_UI05 = 93;
    public static final byte IMG_UI06 = 94;
    public static final byte IMG_UI07 = 95;
    public static final byte IMG_UI08 = 96;
    public static final byte IMG_UI09 = 97;
    public static final byte IMG_UI10 = 98;
    public static final byte IMG_UI11 = 99;
    public static final byte IMG_UI12 = 100;
    public static final byte IMG_UI13 = 101;
    public static final byte IMG_UI14 = 102;
    public static final byte IMG_UI15 = 103;
    public static final byte IMG_UI16 = 104;
    public static final byte IMG_UI17 = 105;
    public static final byte IMG_UI18 = 106;
    public static final byte IMG_UI19 = 107;
    public static final byte IMG_UI20 = 108;
    public static final byte IMG_UI21 = 109;
    public static final byte IMG_UI22 = 110;
    public static final byte IMG_VS = 111;
    public static final byte IMG_VS1 = 112;
    public static final byte IMG_1 = 113;
    public static final byte IMG_QQ1 = 114;
    public static final byte IMG_QQ2 = 115;
    public static final byte IMG_QQ3 = 116;

    /**
     * Sums of MIDP Graphics anchor bits: TOP is TOP|LEFT (16+4), BOTTOM is BOTTOM|LEFT (32+4),
     * TCENTER is TOP|HCENTER (16+1), BCENTER is BOTTOM|HCENTER (32+1), CENTER is HCENTER|VCENTER
     * (1+2).
     */
    public static final int TOP = 20, BOTTOM = 36, //对齐锚点
    TCENTER = 17, BCENTER = 33, CENTER = 3;

    /**
     * Single-bit flags so directions combine with |; drawClipImage also reads UP and RIGHT in its
     * trans argument as flip requests.
     */
    public static final byte UP = 1, RIGHT = 1 << 1, DOWN = 1 << 2,
    LEFT = 1 << 3; //方向
    /**
     * Decoded images by IMG_ index, filled on first getImage and cleared by removeImage.
     */
    private static Image[] imgs = new Image[FILESNAME.length];
    /**
     * Recolored copies: the first index is the image, the second the target color group (type %
     * 10) from getColorImage; the six slots match the six groups in hscolor.
     */
    public static Image[][] imgbuff = new Image[FILESNAME.length][6];//图片变色buff

    /**
     * Passed to Graphics.drawRegion as the transform, where the MIDP Sprite values are 0 none, 1
     * mirror plus 180-degree rotation (an upside-down flip), 2 left-right mirror and 3 a
     * 180-degree rotation.
     */
    public static final byte TRANS_NONE = 0, TRANS_HORIZONTAL = 1, TRANS_VERTICAL = 2, TRANS_CENTER = 3;

    /**
     * A null slot is filled from FILESNAME on demand. If the load fails, createImage returns null
     * and the slot stays null. The load is then retried on the next call, and null is returned
     * meanwhile.
     */
    public static Image getImage(int index) {
        Image img = imgs[index];

        if (img == null) {
            imgs[index] = createImage(FILESNAME[index]);
            img = imgs[index];
        }
        return img;
    }

    /**
     * Makes a blank mutable image of the given size that can be drawn into through its own
     * Graphics.
     */
    public static Image createBuff(int w,int h){
    	return Image.createImage(w,h);
    }

    /**
     * Any failure, such as a missing resource, is printed with the image name and turned into a
     * null result instead of being thrown.
     */
    public static Image createImage(String imgName) {
        try {
            return Image.createImage("/images/" + imgName + ".png");
        } catch (Exception e) {
            System.out.println("imgName:" + imgName);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only drops the cache reference; a later getImage for the same index reloads it from the
     * resource.
     */
    public static void removeImage(int index) {//清除图片资源
        imgs[index] = null;
    }


    /**
     * Fills a fixed 240x320 area at the origin under the current clip, without the camera offset
     * that the other draw methods subtract.
     */
    public static void drawCleanScreen(Graphics g, int c) { //用指定颜色填充整个屏幕

        g.setColor(c);
        g.fillRect(0, 0, 240, 320);
    }

    /**
     * Clears each cached image whose index is absent from noRemoveImage, scanning the keep list
     * once per index. The recolored buffer is replaced as a whole, so recolored variants are
     * dropped even for kept indices.
     */
    public static void removeAllSinleImage(int[] noRemoveImage) {//清除所有的图片资源 有些基本的图片需要存在
        for (int i = 0; i < imgs.length; i++) {
            boolean isRemove = true;
            for (int j = 0; j < noRemoveImage.length; j++) {
                if (noRemoveImage[j] == i) {
                    isRemove = false;
                    break;
                }
            }
            if (isRemove) {
                removeImage(i);
            }
        }
        imgbuff=null;
        imgbuff = new Image[Tools.FILESNAME.length][6];

    }


    /**
     * Next slot of the parallel draw arrays to write; setIndex advances it and wraps it to 0 at
     * MAX, so slots are reused round-robin.
     */
    static int curIndex = 0;

    /**
     * Writes only str, type, position, anchor, color and level, with no visibility check. With
     * TYPE_STRING, drawMe hands color to drawColorString, where 0 selects two-tone text.
     */
    public static void addObject(byte type, String str, int x, int y, int anchor,
                                 int color, int drawLevel) {
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        Tools.color[curIndex] = color;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        setIndex();

    }

    /**
     * Shape entry with rw and rh: for TYPE_ROUND_RECT they are the corner arc width and height,
     * and for TYPE_ARC the start angle and arc angle passed to fillArc or drawArc. isDraw always
     * returns true, so the entry is always queued.
     */
    public static void addObject(byte type, int x, int y, int w, int h, int rw,
                                 int rh, boolean isFill, int anchor, int color, int drawLevel) {
        if (isDraw(x, y, w, h, anchor)) {
            Tools.type[curIndex] = type;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.w[curIndex] = (short) w;
            Tools.h[curIndex] = (short) h;
            Tools.rw[curIndex] = (short) rw;
            Tools.rh[curIndex] = (short) rh;
            Tools.isFill[curIndex] = isFill;
            Tools.anchor[curIndex] = anchor;
            Tools.color[curIndex] = color;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            setIndex();
        }
    }
    /**
     * Line or triangle entry: the second point goes in w and h and the third in rw and rh, and
     * drawMe offsets all of them by the camera. anchor and isFill are not written, so they keep
     * the slot's previous values; drawMe does not read either for these types.
     */
    public static void addObject(byte type, int x1, int y1, int x2, int y2, int x3,
    int y3,int color, int drawLevel) {
    		Tools.type[curIndex] = type;
    		Tools.x[curIndex] = (short) x1;
    		Tools.y[curIndex] = (short) y1;
    		Tools.w[curIndex]=(short)x2;
    		Tools.h[curIndex]=(short)y2;
    		Tools.rw[curIndex]=(short)x3;
    		Tools.rh[curIndex]=(short)y3;
    		Tools.color[curIndex] = color;
    		Tools.drawLevel[curIndex] = (short) drawLevel;
    		setIndex();

    }
    /**
     * isFill, rw and rh are not written here. drawMe reads isFill for rects, round rects and arcs,
     * so it uses whatever value this slot held before.
     */
    public static void addObject(byte type, int x, int y, int w, int h, int anchor,
                                 int color, int drawLevel) {
        if (isDraw(x, y, w, h, anchor)) {
            Tools.type[curIndex] = type;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.w[curIndex] = (short) w;
            Tools.h[curIndex] = (short) h;
            Tools.anchor[curIndex] = anchor;
            Tools.color[curIndex] = color;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            setIndex();
        }
    }

    /**
     * Rectangle-style entry with an explicit fill flag. rw and rh keep the slot's previous values,
     * which matters only for round rects and arcs.
     */
    public static void addObject(byte type, int x, int y, int w, int h,
                                 boolean isFill, int anchor,
                                 int color, int drawLevel) {
        if (isDraw(x, y, w, h, anchor)) {
            Tools.type[curIndex] = type;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.w[curIndex] = (short) w;
            Tools.h[curIndex] = (short) h;
            Tools.anchor[curIndex] = anchor;
            Tools.color[curIndex] = color;
            Tools.isFill[curIndex] = isFill;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            setIndex();
        }
    }

    /**
     * Queues a whole image: the clip is set to the full image size, and color -1 marks no
     * recoloring. A negative imgIndex is measured as image -1 - imgIndex (-3 measures image 2) but
     * is stored with its sign. getImage runs here, so the image is loaded when it is queued.
     */
    public static void addObject(int imgIndex, int x, int y, int anchor,
                                 byte trans, int drawLevel) {
        if (isDraw(x, y, getImage(imgIndex < 0 ? -1 - imgIndex : imgIndex).
                getWidth(),
                getImage(imgIndex < 0 ? -1 - imgIndex : imgIndex).
                getHeight(), anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = 0;
            clipY[curIndex] = 0;
            clipW[curIndex] = (short) getImage(imgIndex < 0 ? -1 - imgIndex :
                                               imgIndex).getWidth();
            clipH[curIndex] = (short) getImage(imgIndex < 0 ? -1 - imgIndex :
                                               imgIndex).getHeight();
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            type[curIndex] = TYPE_IMG;
            color[curIndex] = -1;
            setIndex();
        }
    }

    /**
     * Same as the previous overload but stores color, which drawClipImage treats as a recolor type
     * when it is 0 or above.
     */
    public static void addObject(int imgIndex, int x, int y, int anchor,
    		byte trans, int color, int drawLevel) {
    	if (isDraw(x, y, getImage(imgIndex < 0 ? -1 - imgIndex : imgIndex).
    			getWidth(),
    			getImage(imgIndex < 0 ? -1 - imgIndex : imgIndex).
    			getHeight(), anchor)) {
    		Tools.imgIndex[curIndex] = (short) imgIndex;
    		Tools.x[curIndex] = (short) x;
    		Tools.y[curIndex] = (short) y;
    		clipX[curIndex] = 0;
    		clipY[curIndex] = 0;
    		clipW[curIndex] = (short) getImage(imgIndex < 0 ? -1 - imgIndex :
    			imgIndex).getWidth();
    		clipH[curIndex] = (short) getImage(imgIndex < 0 ? -1 - imgIndex :
    			imgIndex).getHeight();
    		Tools.anchor[curIndex] = anchor;
    		Tools.trans[curIndex] = trans;
    		Tools.drawLevel[curIndex] = (short) drawLevel;
    		type[curIndex] = TYPE_IMG;
    		Tools.color[curIndex] = color;
    		setIndex();
    	}
    }

    /**
     * Explicit source rectangle. Only clipW and clipH feed the visibility check; trimming to the
     * image bounds happens later in drawClipImage.
     */
    public static void addObject(int imgIndex, int x, int y, int clipX, int clipY,
                                 int clipW, int clipH, int anchor,
                                 byte trans, int drawLevel) {
        if (isDraw(x, y, clipW, clipH, anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            Tools.clipX[curIndex] = (short) clipX;
            Tools.clipY[curIndex] = (short) clipY;
            Tools.clipW[curIndex] = (short) clipW;
            Tools.clipH[curIndex] = (short) clipH;
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            color[curIndex] = -1;
            type[curIndex] = TYPE_IMG;
            setIndex();
        }
    }

    /**
     * clipRect holds x, y, width and height. Byte elements are widened with their sign, so each
     * part is limited to -128..127.
     */
    public static void addObject(int imgIndex, int x, int y, byte[] clipRect,
                                 int anchor, byte trans, int drawLevel) {
        if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = clipRect[0];
            clipY[curIndex] = clipRect[1];
            clipW[curIndex] = clipRect[2];
            clipH[curIndex] = clipRect[3];
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            type[curIndex] = TYPE_IMG;
            color[curIndex] = -1;
            setIndex();
        }
    }
    /**
     * Byte clip rectangle plus a recolor type in color; a negative color draws the plain image.
     */
    public static void addObject(int imgIndex, int x, int y, byte[] clipRect,
    		int anchor, byte trans, int color, int drawLevel) {
    	if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
    		Tools.imgIndex[curIndex] = (short) imgIndex;
    		Tools.x[curIndex] = (short) x;
    		Tools.y[curIndex] = (short) y;
    		clipX[curIndex] = clipRect[0];
    		clipY[curIndex] = clipRect[1];
    		clipW[curIndex] = clipRect[2];
    		clipH[curIndex] = clipRect[3];
    		Tools.anchor[curIndex] = anchor;
    		Tools.trans[curIndex] = trans;
    		Tools.drawLevel[curIndex] = (short) drawLevel;
    		type[curIndex] = TYPE_IMG;
    		Tools.color[curIndex] = color;
    		setIndex();
    	}
    }

    /**
     * Short clip rectangle {x, y, w, h}, stored without casts because the slot arrays are short.
     */
    public static void addObject(int imgIndex, int x, int y, short[] clipRect,
                                 int anchor, byte trans, int drawLevel) {
        if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = clipRect[0];
            clipY[curIndex] = clipRect[1];
            clipW[curIndex] = clipRect[2];
            clipH[curIndex] = clipRect[3];
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            color[curIndex] = -1;
            type[curIndex] = TYPE_IMG;
            setIndex();
        }
    }
    /**
     * Short clip rectangle plus a recolor type; a color below 0 draws the plain image.
     */
    public static void addObject(int imgIndex, int x, int y, short[] clipRect,
    		int anchor, byte trans, int color, int drawLevel) {
    	if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
    		Tools.imgIndex[curIndex] = (short) imgIndex;
    		Tools.x[curIndex] = (short) x;
    		Tools.y[curIndex] = (short) y;
    		clipX[curIndex] = clipRect[0];
    		clipY[curIndex] = clipRect[1];
    		clipW[curIndex] = clipRect[2];
    		clipH[curIndex] = clipRect[3];
    		Tools.anchor[curIndex] = anchor;
    		Tools.trans[curIndex] = trans;
    		Tools.drawLevel[curIndex] = (short) drawLevel;
    		Tools.color[curIndex] = -1;
    		type[curIndex] = TYPE_IMG;
    		Tools.color[curIndex] = color;
    		setIndex();
    	}
    }

    /**
     * The int clip rectangle is narrowed to short, so parts outside -32768..32767 wrap.
     */
    public static void addObject(int imgIndex, int x, int y, int[] clipRect,
                                 int anchor, byte trans, int drawLevel) {
        if (isDraw(x, y, clipRect[2], clipRect[3], anchor)) {
            Tools.imgIndex[curIndex] = (short) imgIndex;
            Tools.x[curIndex] = (short) x;
            Tools.y[curIndex] = (short) y;
            clipX[curIndex] = (short) clipRect[0];
            clipY[curIndex] = (short) clipRect[1];
            clipW[curIndex] = (short) clipRect[2];
            clipH[curIndex] = (short) clipRect[3];
            Tools.anchor[curIndex] = anchor;
            Tools.trans[curIndex] = trans;
            Tools.drawLevel[curIndex] = (short) drawLevel;
            color[curIndex] = -1;
            type[curIndex] = TYPE_IMG;
            setIndex();
        }
    }
    /**
     * Outlined text in seven slots. Six rgb copies sit at one-pixel offsets (+1,0), (-1,0),
     * (+1,+1), (-1,-1), (+1,-1) and (-1,+1) on levels drawLevel to drawLevel+5, and the rgbRound
     * copy sits at (x, y). Each call uses seven slots of the MAX budget.
     */
    public static void addObject(byte type, String str, int x, int y, int anchor,
                                 int rgb, int rgbRound, int drawLevel) {
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x + 1);
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        Tools.color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) drawLevel;
        setIndex();

        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x - 1);
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        Tools.color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 1);
        setIndex();

        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x + 1);
        Tools.y[curIndex] = (short) (y + 1);
        Tools.anchor[curIndex] = anchor;
        Tools.color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 2);
        setIndex();

        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x - 1);
        Tools.y[curIndex] = (short) (y - 1);
        Tools.anchor[curIndex] = anchor;
        Tools.color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 3);
        setIndex();

        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x + 1);
        Tools.y[curIndex] = (short) (y - 1);
        Tools.anchor[curIndex] = anchor;
        Tools.color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 4);
        setIndex();

        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) (x - 1);
        Tools.y[curIndex] = (short) (y + 1);
        Tools.anchor[curIndex] = anchor;
        Tools.color[curIndex] = rgb;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 5);
        setIndex();

        // The unshifted copy gets the highest level, drawLevel+6, so sort places it ahead of the
        // six offset copies.
        Tools.str[curIndex] = str;
        Tools.type[curIndex] = type;
        Tools.x[curIndex] = (short) x;
        Tools.y[curIndex] = (short) y;
        Tools.anchor[curIndex] = anchor;
        Tools.color[curIndex] = rgbRound;
        Tools.drawLevel[curIndex] = (short) (drawLevel + 6);
        setIndex();

    }

    /**
     * Draws one image region through the camera offset. A color below 0 uses the cached plain
     * image; otherwise color is a recolor type for getColorImage, and any exception there leaves
     * img null.
     */
    public static void drawClipImage(Graphics g, int index, int x, int y, int clipX,
                                     int clipY, int clipW, int clipH, int anchor,
                                     int trans, int color) {
        Image img = null;
        if(color < 0) {
            img = getImage(index);
        }else{
        try {
        	img = getColorImage((byte) index,(byte)color);
		} catch (Exception e) {}
        }
        if (!isDraw(x, y, clipW, clipH, anchor))
            return;
        // Maps direction flags to drawRegion transforms: UP (1) gives 2, RIGHT (2) gives 1 and
        // UP|RIGHT (3) gives 3. Any other value, including DOWN or LEFT, draws untransformed.
        int mode = TRANS_NONE;
        switch (trans) {
            case UP:
                mode = TRANS_VERTICAL;
                break;
            case RIGHT:
                mode = TRANS_HORIZONTAL;
                break;
            case UP | RIGHT:
                mode = TRANS_CENTER;
                break;
        }
        // Empty regions and negative origins are skipped, and regions running past the image are
        // trimmed. For example, a 40-pixel-wide image with clipX 30 and clipW 20 draws 10 columns.
        if (clipW <= 0 || clipH <= 0 || clipX < 0 || clipY < 0)
            return;
        if (clipX + clipW > img.getWidth())
            clipW = img.getWidth() - clipX;
        if (clipY + clipH > img.getHeight())
            clipH = img.getHeight() - clipY;
        g.drawRegion(img, clipX, clipY, clipW, clipH, mode, x-MyGameCanvas.setOffX, y-MyGameCanvas.setOffY, anchor);


    }

    /**
     * Visibility filter used by the addObject overloads; it returns true for every input, so
     * nothing is culled.
     */
    public static final boolean isDraw(int dx, int dy, int dw, int dh, int anchor) {
        return true;
    }

    /**
     * 读取图片并按色组替换颜色
     * @param type 十位:原色组 个位:目标色组
     * @return
     * @throws Exception
     */
    public static Image getColorImage(byte imgIndex,byte type) throws Exception {
    	// The cache slot is chosen by the target group type % 10 alone. Two types with the same
    	// units digit but different tens therefore share one entry, and whichever is built first
    	// is returned for both. The PNG is read byte by byte, its palette is rewritten by
    	// imgConvert, and the bytes are then decoded. A missing resource gives a null stream, so
    	// the read throws.
    	if (imgbuff[imgIndex][type%10] == null) {
            InputStream is = "".getClass().getResourceAsStream("/images/" +Tools.FILESNAME[imgIndex]+".png");
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            int  ii = 0;
            try {
                while((ii=is.read())!=-1)  
                     	baos.write(ii);     
            } finally {
                is.close();
            }
            byte[] buff=baos.toByteArray();
            imgConvert(buff,type);
        	imgbuff[imgIndex][type%10] = Image.createImage(buff, 0, buff.length);
        }
        return imgbuff[imgIndex][type%10];
    }
    /**
     * Six color groups of eight 24-bit RGB values. imgConvert swaps a palette color found at
     * position i of the source group for position i of the target group, so every group must keep
     * the same length and order.
     */
    private static int[][] hscolor={
    	{
	    	0x3e003e,
			0x390057,
			0x541d71,
			0x670099,
			0x7808c8,
			0xb050e8,
			0xc888e8,
			0xcbb9e9
    	},
    	{
	    	0x858,
	    	0x1587,
			0x24a7,
			0x32cc,
			0x2954ff,
			0x4686ff,
			0x8cc2ff,
			0xb6eaff
    	},
    	{
			0x67530c,
			0x9d8900,
			0xb6a100,
			0xc8b400,
			0xded300,
			0xedf536,
			0xecfa59,
			0xf3fdab
    	},
    	{
			0x450d0d,
			0x6c0d0d,
			0x9e0d0d,
			0xc7221f,
			0xed0d0d,
			0xff1510,
			0xff7d69,
			0xffd7be
    	},
    	{
			0x3e00,
			0x1e5700,
			0x3a711d,
			0x319900,
			0x58c808,
			0x88e850,
			0xa8e888,
			0xd7e9b9
    	},
    	{			
    		0x393939,	
			0x656565,
			0x8B8B8B,
			0xA5A5A5,
			0xBABABA,
	    	0xC8C8C8,
			0xEDEDED,
			0xFDFFFF
    	}
    };

    /**
     * Edits the PNG bytes in place and expects the chunk right after IHDR to be the palette. The
     * 8-byte signature plus the 25-byte IHDR chunk put the next chunk's length at offset 33, its
     * type at 37 and its data at 41. Any exception, such as an index past the end, is swallowed,
     * leaving the bytes changed as far as the loop got.
     */
    private static void imgConvert(byte[] content,int type){
    	try{
    	    int pos =33;
    	    int relpos = 0;
    	    //IHDR之后第一个块(调色板)的长度,大端序
    	    relpos = (content[pos] & 0xff) << 24 | (content[pos+1] & 0xff) << 16
    	            | (content[pos+2] & 0xff) << 8 | (content[pos+3] & 0xff);
    		// Skips the 4-byte length and the 4-byte chunk type to reach the first RGB triple at
    		// offset 41.
    		pos += 8;
    		// Steps over 3-byte RGB entries; a palette of 8 colors has length 24, so idx runs 41,
    		// 44, ..., 62.
    		for(int idx = pos;idx < (pos + relpos);idx +=3){
    			int col = ((content[idx]&0xff) << 16|(content[idx+1]&0xff) << 8|(content[idx+2]&0xff)) & 0xffffff;
    			int nextCol = col;
    			// Scans the whole source group without stopping, so if a color appeared twice, the
    			// later position's replacement wins.
    			for(int i = 0;i<hscolor[0].length;i++){
    				if(col == hscolor[type/10][i])
    					nextCol = hscolor[type%10][i];
    			}
    			if(nextCol != col){
        			content[idx] = (byte)((nextCol >> 16) & 0xff);
        			content[idx+1] = (byte)((nextCol >> 8) & 0xff);
        			content[idx+2] = (byte)(nextCol & 0xff);
    			}
				if(nextCol != col){
	    			content[idx] = (byte)((nextCol >> 16) & 0xff);
	    			content[idx+1] = (byte)((nextCol << 8) >> 16 & 0xff);
	    			content[idx+2] = (byte)((nextCol << 16) >> 16 & 0xff);
				}
    		}
    		//重新计算该块的CRC
    		int actpos = 41 + relpos;
    	    // The CRC covers the chunk type and data (from offset 37, relpos + 4 bytes) and is
    	    // stored big-endian right after the data. With relpos 24 it spans bytes 37 to 64 and
    	    // is written to bytes 65 to 68, keeping the chunk's checksum consistent with the new
    	    // palette.
    	    long crc = calc_crc(content, 37, actpos - 37);
            content[actpos] = (byte)(crc >>> 24 & 0xff);
            content[actpos+1] = (byte)(crc >>> 16 & 0xff); 
            content[actpos+2] = (byte)(crc >>> 8 & 0xff);
            content[actpos+3] = (byte)(crc & 0xff);
    	}catch(Exception e){}
    }
    /**
     * Lookup table for the reflected CRC-32 polynomial 0xEDB88320, the checksum used by PNG
     * chunks; it is built once at class load.
     */
    static int[] crc_table = new int[256];
    static {
        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 8; --k >= 0;)
                if ((c & 1) != 0)
					c = 0xedb88320 ^ (c >>> 1);
                else
					c = c >>> 1;
            crc_table[n] = c;
        }
    }
    /**
     * Table-driven CRC-32: the register starts at all ones, each byte is folded in low end first,
     * and the complement is returned as an unsigned value in a long.
     */
    static long calc_crc(byte[] buf, int off, int len) {
        int c = 0xffffffff;
        while (--len >= 0)
            c = crc_table[(c ^ buf[off++]) & 0xff] ^ (c >>> 8);
        return (~c) & 0xffffffffL;
    }
    /**
     * Boxes are given by left x and bottom y, so the height is subtracted to get the top. Edges
     * that only touch count as a hit: (0,10,10,10) and (10,10,5,5) share the line x = 10 and
     * return true.
     */
    public static boolean hit(int x1, int y1, int w1, int h1, int x2, int y2, int w2,
                              int h2) {
        y1 -= h1;
        y2 -= h2;
        return x1 <= x2 + w2 && x2 <= x1 + w1 && y1 <= y2 + h2 && y2 <= y1 + h1;
    }

    /**
     * A non-zero color draws plain text through the camera offset. Color 0 draws the text twice
     * under fixed screen clips: rows 0 to 19 in the first color, then rows 8 to 27 in the second
     * color over it. Only rows 0 to 7 keep the first color, text outside rows 0 to 27 is not
     * shown, and the clip is then reset to the full 240x320 screen.
     */
    public static void drawColorString(Graphics g, String string, int x, int y, int anchor, int color) {
        if (color != 0) {
            g.setColor(color);
            g.drawString(string, x-MyGameCanvas.setOffX, y-MyGameCanvas.setOffY, anchor);
        } else {
            //上下两段不同颜色的渐变字
            g.setClip(0, 0, 240, 20);
            g.setColor(255, 180, 21);
            g.drawString(string, x-MyGameCanvas.setOffX, y-MyGameCanvas.setOffY, anchor);
            g.setClip(0, 8, 240, 20);
            g.setColor(217, 128, 0);
            g.drawString(string, x-MyGameCanvas.setOffX, y-MyGameCanvas.setOffY, anchor);
            g.setClip(0, 0, 240, 320);
        }
    }

    /**
     * Entry kinds for the type array; drawMe switches on them, and any other value draws nothing.
     */
    public static final byte TYPE_ROUND_RECT = 0, TYPE_RECT = 1, TYPE_ARC = 2,
                       TYPE_LINE = 3, TYPE_STRING = 4, TYPE_IMG = 5, TYPE_TRIANGLE = 6;
    /**
     * Capacity of every parallel slot array and of drawObj.
     */
    public static final int MAX = 1000; //最大渲染量
    /**
     * Slot numbers in the order they will be drawn; setIndex fills it and sort reorders it.
     */
    public static int[] drawObj ;//控制渲染顺序 动态控制
    public static short max_obj = 0;//当前待渲染数量
    /**
     * One element per slot. The meaning of w, h, rw and rh depends on type, as the addObject
     * overloads show.
     */
    static short[] clipX,clipY,clipW,clipH,x,y,w,h,rw,rh,drawLevel,imgIndex;//所属变量 动态控制
    static int[] anchor;
    static byte[] trans;
    static boolean[] isFill;
    static int[] color;
    static String[] str;
    static byte[] type;

    /**
     * Commits the slot just written: appends its number to drawObj and moves curIndex on, wrapping
     * to 0 after slot 999. max_obj is not bounded here, so a 1001st entry added before max_obj
     * returns to 0 throws ArrayIndexOutOfBoundsException.
     */
    private static void setIndex() {
        drawObj[max_obj++] = curIndex;
        curIndex++;
        if (curIndex == MAX)
            curIndex = 0;
    }

    static {
        // Allocates every parallel array at class load, so addObject can write without null
        // checks.
        drawObj = new int[MAX];
        clipX = new short[MAX];
        clipY = new short[MAX];
        clipW = new short[MAX];
        clipH = new short[MAX];
        x = new short[MAX];
        y = new short[MAX];
        w = new short[MAX];
        h = new short[MAX];
        rw = new short[MAX];
        rh = new short[MAX];
        drawLevel = new short[MAX];
        imgIndex = new short[MAX];
        anchor = new int[MAX];
        trans = new byte[MAX];
        isFill = new boolean[MAX];
        color = new int[MAX];
        str = new String[MAX];
        type = new byte[MAX];
    }

    /**
     * index is a slot number taken from drawObj, not a queue position. Every coordinate is shifted
     * by the camera offset before drawing.
     */
    public static void drawMe(Graphics g, int index) {
        int y;
        switch (type[index]) {
            case TYPE_ROUND_RECT:
                y = Tools.y[index];
                // For rects, round rects and arcs, any anchor other than TOP means y is the bottom
                // edge: y 100 with h 20 draws from 80. Centered anchors get the same bottom-edge
                // treatment.
                if (anchor[index] != TOP) {
                    y = Tools.y[index] - h[index];
                }
                g.setColor(color[index]);
                if (isFill[index]) {
                    g.fillRoundRect(x[index]-MyGameCanvas.setOffX, y-MyGameCanvas.setOffY, w[index], h[index], rw[index],
                    		rh[index]);
                } else {
                    g.drawRoundRect(x[index]-MyGameCanvas.setOffX, y-MyGameCanvas.setOffY, w[index], h[index], rw[index],
                    		rh[index]);
                }
                break;
            case TYPE_RECT:
                y = Tools.y[index];
                if (anchor[index] != TOP) {
                    y = Tools.y[index] - h[index];
                }
                g.setColor(color[index]);
                if (isFill[index]) {
                    g.fillRect(x[index]-MyGameCanvas.setOffX, y-MyGameCanvas.setOffY, w[index], h[index]);
                } else {
                    g.drawRect(x[index]-MyGameCanvas.setOffX, y-MyGameCanvas.setOffY, w[index], h[index]);
                }
                break;
            case TYPE_ARC:
                y = Tools.y[index];
                if (anchor[index] != TOP) {
                    y = Tools.y[index] - h[index];
                }
                g.setColor(color[index]);
                if (isFill[index]) {
                    g.fillArc(x[index]-MyGameCanvas.setOffX, y-MyGameCanvas.setOffY, w[index], h[index], rw[index],
                              rh[index]);
                } else {
                    g.drawArc(x[index]-MyGameCanvas.setOffX, y-MyGameCanvas.setOffY, w[index], h[index], rw[index],
                              rh[index]);
                }
                break;
            // Line from (x, y) to (w, h).
            case TYPE_LINE:
                g.setColor(color[index]);
                g.drawLine(x[index]-MyGameCanvas.setOffX, Tools.y[index]-MyGameCanvas.setOffY, w[index]-MyGameCanvas.setOffX, h[index]-MyGameCanvas.setOffY);
                break;
            case TYPE_STRING:
            	drawColorString(g,str[index],x[index], Tools.y[index], anchor[index], color[index]);
                // Drops the string reference after drawing, so the slot no longer holds the text.
                str[index] = null;
                break;
            case TYPE_IMG:
                // Color -1 draws the cached image; 0 or above asks drawClipImage for a recolored
                // copy.
                drawClipImage(g, imgIndex[index], x[index], Tools.y[index], clipX[index],
                              clipY[index], clipW[index], clipH[index], anchor[index],
                              trans[index], color[index]);
                break;
            case TYPE_TRIANGLE:
            	g.setColor(color[index]);
                g.fillTriangle(x[index]-MyGameCanvas.setOffX, Tools.y[index]-MyGameCanvas.setOffY, w[index]-MyGameCanvas.setOffX, h[index]-MyGameCanvas.setOffY,
                		rw[index]-MyGameCanvas.setOffX, rh[index]-MyGameCanvas.setOffY);
                break;
        }
    }
    
    /**
     * Tests one bit: val 5 (binary 101) gives true for bits 0 and 2 and false for bit 1.
     */
    public static boolean getProperties(short val,byte bit){
    	return ((val >> bit) &1)==1;
    }
    
    /**
     * 牛顿迭代求整数平方根,先乘以一万计算再除以一百
     */
    public static final int sqrt(int V){    
    	// Works on V times 10000, so the root is 100 times the real one, then divides by 100 to
    	// give the whole-number root: V 100 becomes 1,000,000, converges to 1000 and returns 10.
    	// The estimate starts at 1,000,000 and stops once it fails to shrink, so for V above
    	// 100,000,000 the first step grows and 10000 is returned. Zero and negative V give 0.
    	long v = V;
        if(v>0)  
        {  
        	v *= 10000;
        	long r = 1000000, d;
        	do {
        		d = r;
        		r = (v/r + r)>>1;
        	} while (r < d);
        	return ((int)d)/100;
        }  
        return 0;  
    }  
    
    /**
     * Insertion sort of drawObj by drawLevel, higher levels first. Equal levels keep insertion
     * order because a slot only moves past strictly lower levels; levels 1, 3, 2 come out as 3, 2,
     * 1.
     */
    public static void sort(){
    	for(int i = 1,j;i < max_obj;i++){
    		if(drawLevel[drawObj[i]] > drawLevel[drawObj[i-1]]){
    			j = drawObj[i];
    			int jj = i-1;
    			do{
    				drawObj[jj+1] = drawObj[jj];
    			}while(--jj>=0&&(drawLevel[j] > drawLevel[drawObj[jj]]));
    			drawObj[jj+1] = j;
    		}
    	}
    }
    
    /**
     * Holds 91 values, one per whole degree from 0 to 90, rising to 65536. sineTimes256 mirrors
     * the other quadrants from it, and getIn90Angle searches it in reverse.
     */
    private static final int[] SIN	= {
        0,  1143,  2287,  3429,  4571,  5711,  6850,  7986,
        9120, 10252, 11380, 12504, 13625, 14742, 15854, 16961,
        18064, 19160, 20251, 21336, 22414, 23486, 24550, 25606,
        26655, 27696, 28729, 29752, 30767, 31772, 32767, 33753,
        34728, 35693, 36647, 37589, 38521, 39440, 40347, 41243,
        42125, 42995, 43852, 44695, 45525, 46340, 47142, 47929,
        48702, 49460, 50203, 50931, 51643, 52339, 53019, 53683,
        54331, 54963, 55577, 56175, 56755, 57319, 57864, 58393,
        58903, 59395, 59870, 60326, 60763, 61183, 61583, 61965,
        62328, 62672, 62997, 63302, 63589, 63856, 64103, 64331,
        64540, 64729, 64898, 65047, 65176, 65286, 65376, 65446,
        65496, 65526, 65536
    };

    /**
     * Returns values on the table's scale, -65536 to 65536. Negative angles are raised by 360
     * until non-negative, and the result is then folded into the first quadrant: 200 gives
     * -SIN[20], and 300 gives -SIN[60].
     */
    public static int sineTimes256(int angle)
    {
        while (angle < 0) angle += 360;
        angle %= 360;
        if (angle <= 90)
            return SIN[angle];
        else if (angle <= 180)
            return SIN[180 - angle];
        else if (angle <= 270)
            return -SIN[angle - 180];
        else
            return -SIN[360 - angle];
    }

    static int actangle;
    /**
     * Returns the angle in degrees, 0 to 359, of the vector (x, y), with positive y at 90. When x
     * is 0 it returns 90 for positive y and 270 otherwise, including y 0. Otherwise |y| * 65536 /
     * length is matched to a degree in the table and placed by quadrant: (-3, 4) has length 5 and
     * ratio 52428, which gives 53 degrees and lands at 180 - 53 = 127.
     */
    public static final int getAngle(int x, int y) {
        if (x == 0) {
            if (y > 0)
                return 90;
            else
                return 270;
        }
        actangle = getIn90Angle(Math.abs(y * 65536 / sqrt(x*x+y*y)), 0);
        if ((x > 0) && (y >= 0))

            return actangle;

        if ( (x > 0) && (y < 0))

            return 360 - actangle;

        if ( (x < 0) && (y >= 0))

            return 180 - actangle;

        return 180 + actangle;
    }

    /**
     * Searches upward from i for the degree whose table interval [SIN[i], SIN[i+1]) holds acSin,
     * using one recursion per step, so a search from 0 can go 90 levels deep. Values at or beyond
     * 65536 give 90.
     */
    public static int getIn90Angle(int acSin, int i) {
        if ( (i + 1) > 90) {
            return 90;
        }
        if ( (acSin >= SIN[i]) && (acSin < SIN[i + 1])) {
            return i;
        }
        else {
            return getIn90Angle(acSin, i + 1);
        }

    }
    /**
     * Uses cos a = sin(a + 90). The angle is made non-negative for inputs down to -3600 and
     * reduced mod 360; above 270 it subtracts 270 instead, so 300 gives sin 30.
     */
    public static int cosTimes256(int angle)
    {
        angle += 3600;
        angle %= 360;
        if (angle <= 270)
            return sineTimes256(angle+90);
        else
            return sineTimes256(angle-270);
    }

    
    /**
     * Sixteen distinct tile codes from 0 to 15, so a tile code fits in four bits.
     */
    public static final byte TILE_LT_PASS_LR = 15,//左上格
    						 TILE_LT_PASS_T = 14,
    						 TILE_LT_PASS_B = 13,
    						 TILE_LB_PASS_LR = 12,//左下格
    						 TILE_LB_PASS_T = 11,
    						 TILE_LB_PASS_B = 10,
    						 TILE_RT_PASS_LR = 9,//右上格
    						 TILE_RT_PASS_T = 8,
    						 TILE_RT_PASS_B = 7,
    						 TILE_RB_PASS_LR = 6,//右下格
    						 TILE_RB_PASS_T = 5,
    						 TILE_RB_PASS_B = 4,
    						 TILE_SPEEL = 3,//穿越格
    						 TILE_LD_REBOUND = 2,
    						 TILE_HIT = 1,//阻碍
    						 TILE_EMPTY = 0;//通过
}

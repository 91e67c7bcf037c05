import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//游戏之外的逻辑,用于游戏前的一些初始设置
public final class Extra {
    public static boolean enableSoundEffect=false;
    public static boolean showLogoEffect=true;
    public static boolean showGameLogo=true;
    public static boolean showSoundAsk=true;
    public static boolean isResume=false;
    static Image transImg1=null,transImg2=null;
    static Image gamelogo=null,soundask=null,last=null, bg=null;
    static Image[] logo=null;
    public static void init(){
        try{
            gamelogo=Image.createImage("/logo/gameLogo.png");
            soundask=Image.createImage("/logo/soundAsk.png");
            bg=Image.createImage("/logo/bg.png");
            logo=new Image[6];
            for(int i=0;i<6;i++){
                logo[i]=Image.createImage("/logo/logo"+i+".png");
            }
            transImg1=Image.createImage("/logo/logo51.png");
            transImg2=Image.createImage("/logo/logo52.png");
        }catch(Exception e){
            System.out.println("there is a error when init");
        }
    }
    private static void clear(){
        gamelogo=null;
        soundask=null;
        bg=null;
        logo=null;
        transImg1=null;
        transImg2=null;
    }
    static long lastTime=0;
    static int sleeptime=40;
    static int[] widoff = {67, 120, 172};
    static int[] heioff0 = {16, 14, 5 , 1 , -3  ,-2 ,  2};
    static int[] heioff2 = {16, 12, 2 , -8,  -12};
    static int[] heioff1 = {18, 15,  - 2,  0};
    static int hei5 = 72;//攻城拔寨的大小
    static int[][] logoInfo = {
            {2,heioff0[6], 0,heioff0[6], 1,heioff0[6],500},
            {2,heioff0[2], 0,heioff0[2], 1,heioff0[2],sleeptime},
            {2,heioff0[1], 0,heioff0[1], 1,heioff0[1],sleeptime},
            {2,heioff0[0], 0,heioff0[0], 1,heioff0[0],sleeptime,2},
            {-1,heioff1[0], -1,heioff1[0], -1,heioff1[0],sleeptime},//都不显示

            {-1,heioff1[0], 5,heioff1[0], -1,heioff1[0],sleeptime},
            {-1,heioff1[0], 5,heioff1[1], -1,heioff1[0],sleeptime},
            {-1,heioff1[0], 5,heioff1[2], -1,heioff1[0],sleeptime},
            {-1,heioff1[0], 5,heioff1[3], -1,heioff1[0],sleeptime},
            {-1,heioff1[0], 5,heioff1[0], -1,heioff1[0],sleeptime},
            {-1,heioff1[0], 5,heioff1[1], 5,heioff1[0],sleeptime,1},
            {-1,heioff1[0], 5,heioff1[2], 5,heioff1[1],sleeptime},
            {5,heioff1[0], 5,heioff1[3], 5,heioff1[2],sleeptime},

            {5,heioff1[1], 5,heioff1[0], 5,heioff1[3],sleeptime},
            {5,heioff1[2], 5,heioff1[1], 5,heioff1[0],sleeptime},
            {5,heioff1[3], 5,heioff1[2], 5,heioff1[1],sleeptime},
            {5,heioff1[0], 5,heioff1[3], 5,heioff1[2],sleeptime},
            {5,heioff1[1], 5,heioff1[0], 5,heioff1[3],sleeptime},
            {5,heioff1[2], 2,heioff0[0], 5,heioff1[0],sleeptime},
            {5,heioff1[3], 2,heioff0[1], 5,heioff1[1],sleeptime},
            {5,heioff1[0], 2,heioff0[2], 5,heioff1[2],sleeptime},
            {5,heioff1[1], 2,heioff0[3], 5,heioff1[3],sleeptime},
            {5,heioff1[2], 2,heioff0[4], 5,heioff1[0],sleeptime},
            {5,heioff1[3], 2,heioff0[5], 5,heioff1[1],sleeptime},
            {3,heioff0[0], 2,heioff0[6], 5,heioff1[2],sleeptime},
            {3,heioff0[1], 2,heioff0[6], 5,heioff1[3],sleeptime},
            {3,heioff0[2], 2,heioff0[6], 5,heioff1[0],sleeptime},
            {3,heioff0[3], 2,heioff0[6], 5,heioff1[1],sleeptime},
            {3,heioff0[4], 2,heioff0[6], 5,heioff1[2],sleeptime},
            {3,heioff0[5], 2,heioff0[6], 5,heioff1[3],sleeptime},
            {4,heioff0[0], 2,heioff0[6], 3,heioff0[6],sleeptime},
            {4,heioff0[1], 2,heioff0[6], 3,heioff0[6],sleeptime},
            {4,heioff0[2], 2,heioff0[6], 3,heioff0[6],sleeptime},
            {4,heioff0[6], 2,heioff0[6], 3,heioff0[6],1000},
    };
    static int temp=0;
    private static void drawLogoEffect(Graphics g){
        int x=0,y=0;
        if(++temp<15){//前15个周期不动
            MyGameCanvas.index=0;
        }
        int index= MyGameCanvas.index;
        if(index>=logoInfo.length-1) index=logoInfo.length-1;
        g.setClip(0,0,g.getClipWidth(),g.getClipHeight());
        g.setColor(0);
        g.fillRect(0,0,g.getClipWidth(),g.getClipHeight());
        g.drawImage(bg,0+x,0+y,0);
        for(int i=0;i<3;i++){  //注意只需要画3个
            if(logoInfo[index][i*2]==-1) continue;//说明不显示图片
            int logoX=widoff[i];
            if(logoInfo[index][i*2]==3) logoX=widoff[0];
            else if(logoInfo[index][i*2]==4) logoX=widoff[2];
            if(logoInfo[index][i*2]==5){
                int[] jiaozhengx={0,-1,-1};
                if(logoInfo[index][i*2+1]==heioff1[0])
                    g.drawImage(transImg1,logoX+jiaozhengx[i]+x,128+y,Graphics.TOP|Graphics.HCENTER);
                else if(logoInfo[index][i*2+1]==heioff1[1])//显示原图
                    g.drawImage(Extra.logo[logoInfo[index][i*2]],logoX+x, 154+y,Graphics.VCENTER|Graphics.HCENTER);
                else if(logoInfo[index][i*2+1]==heioff1[2])
                    g.drawImage(transImg2,logoX+jiaozhengx[i]+x,128+y,Graphics.TOP|Graphics.HCENTER);
            }else
                g.drawImage(Extra.logo[logoInfo[index][i*2]],logoX+x, 154+logoInfo[index][i*2+1]+y,Graphics.VCENTER|Graphics.HCENTER);
        }
    }
    public static void paint(Graphics g){
        MyGameCanvas.index++;
        g.setClip(0,0, 240, 320);
        if(showGameLogo){
            g.setColor(0);
            g.fillRect(0,0,240,320);
            g.drawImage(gamelogo, 120, 180, 3);
            if(MyGameCanvas.index>20){//显示20个周期
                MyGameCanvas.index=0;
                showGameLogo=false;
                showSoundAsk=false;
            }
            return;
        }
        if(showSoundAsk){
            g.setColor(0);
            g.fillRect(0,0,240,320);
            g.drawImage(gamelogo, 120, 180, 3);
            g.drawImage(soundask, 0, 320, Graphics.BOTTOM | Graphics.LEFT);
            MyGameCanvas.index++;
            return;
        }
        if(showLogoEffect){
            drawLogoEffect(g);
            if(MyGameCanvas.index>=50){
                MyGameCanvas.index=0;
                showLogoEffect=false;
            }
            return;
        }
        clear();
        System.out.println("222222222222222222");
        MyGameCanvas.setST(MyGameCanvas.ST_MENU);
    }
    public static void ctrl(int keyCode){
        if(MyGameCanvas.index>20 && showSoundAsk){
            switch(keyCode){
                case MyGameCanvas.KEY_LS://左软键
                case MyGameCanvas.KEY_OK:{
                    showSoundAsk=false;
                    showLogoEffect=true;
                    MyGameCanvas.index=0;
                }
                break;
                case MyGameCanvas.KEY_RS:{//右软键
                    System.out.println("333333333");
                    showSoundAsk=false;
                    showLogoEffect=true;
                    MyGameCanvas.index=0;
                }
                break;
            }
        }
    }
    public static void drawClose_0(Graphics g){
        g.setColor(0);
        g.fillRect(0,0, 240, 320);
        g.setColor(0xffffff);
        g.drawString("是否退出游戏", 120, 160, Graphics.TOP|Graphics.HCENTER);
        drawYesNo2("否", "是");
    }
    public static void drawClose_2(Graphics g){
        g.setColor(0);
        try{
            last=Image.createImage("/logo/last.png");
        }catch(IOException e){
        }
        g.drawImage(last, 0, 0, 0);
        g.setColor(0xffffff);
        String[] str={"访问游戏频道","并退出游戏吗?"};
        for(int i=0;i<str.length;i++){
            g.drawString(str[i], 120, 25+35*i, Graphics.TOP|Graphics.HCENTER);
        }
        drawYesNo1("确定", "返回");
    }
    public static void drawClose_1(Graphics g){
        g.setColor(0);
        try {
            last = Image.createImage("/logo/last.png");
        } catch (IOException e) {
        }
        g.drawImage(last, 0, 0, 0);
        g.setColor(0xffffff);
        String[] str = {"更多精彩游戏", "尽在游戏频道", "wap.portal.example"};
        for (int i = 0; i < str.length; i++) {
            g.drawString(str[i], 120, 125 + 35 * i, Graphics.TOP | Graphics.HCENTER);
        }
        drawYesNo1("确定", "退出");
    }
    public static void drawYesNo1(final String str1,final String str2){
        if(str1!=null){
            Tools.addObject(Tools.TYPE_STRING,str1,MyGameCanvas.setOffX+5,MyGameCanvas.setOffY+320-5,Graphics.LEFT|Graphics.BOTTOM,0xff0000,500);
        }
        if(str2!=null){
            Tools.addObject(Tools.TYPE_STRING,str2,MyGameCanvas.setOffX+240-5,MyGameCanvas.setOffY+320-5,Graphics.RIGHT|Graphics.BOTTOM,0x00ff00,500);
        }
    }
    public static void drawYesNo2(final String str1,final String str2){//左绿右红,与drawYesNo1相反
        if(str1!=null){
            Tools.addObject(Tools.TYPE_STRING,str1,MyGameCanvas.setOffX+5,MyGameCanvas.setOffY+320-5,Graphics.LEFT|Graphics.BOTTOM,0x00ff00,500);
        }
        if(str2!=null){
            Tools.addObject(Tools.TYPE_STRING,str2,MyGameCanvas.setOffX+240-5,MyGameCanvas.setOffY+320-5,Graphics.RIGHT|Graphics.BOTTOM,0xff0000,500);
        }
    }
}

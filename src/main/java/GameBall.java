//台球
public final class GameBall {
    static final int runmultiple=20;//速度转换的乘数
    static final int multiple=100;//distance加大,方便精度控制
    static final int billiardTableW=(256)*multiple/2;//桌面宽度
    static final int billiardTableH=(508*50)/100*multiple;//桌面高度
    static final int billiardTableDW=23*multiple/100;//桌面条宽度
    static final int billiardTableDH=23*multiple/100;//桌面条高度
    static final int sideCushionY1=1500;//左右桌边的上端
    static final int sideCushionY2=24000;//左右桌边的下端
    static final int middleHoleY1=(220*50)/100*multiple;//中间洞口的上沿
    static final int middleHoleY2=(292*50)/100*multiple;//中间洞口的下沿
    static final int endCushionX1=1500;//上下桌边的左端
    static final int endCushionX2=(228*50)/100*multiple;//上下桌边的右端
    static final int br=550;//球半径
    static final int sr=300;//格子边宽度
    static final int HoleR=3000;//洞口半径
    static final int LINE=1102;
    static final int COL=56;
    static final int[][] holePos=new int[][]{
            {-300,-200},
            {13300,-200},
            {-800,12800},
            {13700,12800},
            {-300,25800},
            {13700,25800}
    };
    static final int[][] pos16=new int[][]{
            {6400,8000},
            {5840,6898},
            {6960,6898},
            {5280,5796},
            {6400,5796},
            {7520,5796},
            {4720,4694},
            {5840,4694},
            {6960,4694},
            {8080,4694},
            {4160,3592},
            {5280,3592},
            {6400,3592},
            {7520,3592},
            {8640,3592}
    };
    static final int[][] pos9=new int[][]{
            {6400,8000},
            {5840,6898},
            {6960,6898},
            {5280,5796},
            {6400,5796},
            {7520,5796},
            {5840,4694},
            {6960,4694},
            {6400,3592}
    };
    int[][][] showPos={{{5500,12800},{11800,12800},{4000,12800}},
            {{3500,15000},{11800,12800},{11300,1500}},
            {{6800,15000},{11800,12800},{11300,1500}},
            {{6600,15000},{7300,9500},{5900,9500}},
            {{2000,2000},{3000,800},{1000,1000}}};
    int x,y;//球的位置,表示球心
    int startX,startY;//每次改变方向后重新赋值
    int d=0;//距离
    int type;//0 白球
    int indexX,indexY;//index 0~7
    int hitTime=0;//显示击中时的效果
    int angle=30;//角度
    int v;//速度
    int whirlA_horizontal=0;//向自身逆时针旋转
    int whirlA_horizontal_bak=0;//备份旋转角度
    boolean isHorizontal=false;
    int whirlA_vertical=0;//在桌面上的旋转角度
    int whirlAngle=0;//已经转了的角度
    int whirlLeft=0;//左转
    int holeId=0;//第几个洞
    boolean isHide=false;//进洞后隐藏
    int hideTime=0;
    static final int hidetime=5;//隐藏周期
    public GameBall(final int type){
        if(type<=0 && MyGameCanvas.gameMode!=2){
            x=6400;
            y=22000;//白球起始位置
        }else{
            switch(MyGameCanvas.gameMode){
                case 0:
                case 1:
                case 4:{
                    x=pos16[type-1][0]+GameEngine.nextInt(10);
                    y=pos16[type-1][1]+GameEngine.nextInt(10);
                }break;
                case 2:{
                    x=showPos[MyGameCanvas.gameRank2][type][0];
                    y=showPos[MyGameCanvas.gameRank2][type][1];
                }break;
                case 3:{
                    x=pos9[type-1][0]+GameEngine.nextInt(10);
                    y=pos9[type-1][1]+GameEngine.nextInt(10);
                }break;
            }
        }
        startX=x;
        startY=y;
        this.type=type;
    }
    public void reset(){
        if(type>0){
            x=pos16[type-1][0]+GameEngine.nextInt(10);
            y=pos16[type-1][1]+GameEngine.nextInt(10);
        }else{//白球
            x=6400;
            y=22000;
        }
        noHit=false;
        timeDec=0;
        hideTime=0;
        v=0;d=0;indexX=0;indexY=0;
        isHide=false;
        startX=x;
        startY=y;
        whirlA_horizontal=0;whirlA_vertical=0;angle=270;
    }
    boolean noHit=false;//一段距离后不碰壁
    int timeDec=0;
    public void run(){
        if(isHide) return;
        d+=v/runmultiple;
        if(v>0 && v<20 && timeDec>20) d++;//速度很小时每段时间多走一步
        move(d);
        if(++timeDec>20 || v>70){
            v-=2;
            if(MyGameCanvas.gameMode==2 && MyGameCanvas.gameTime%3>0) v+=2;
            timeDec=0;
        }
        if(v<=10){
            v=0;d=0;startX=x;startY=y;
        }
    }
    byte[][] showclip=new byte[][]{{0,0,33,33},{33,0,66,66},{4,50,16,16}};
    public void paint(){
        if(isHide){
            if(hideTime<=0) return;
            hideTime--;
            if(x-holePos[holeId][0] != 0){
                x -= (x-holePos[holeId][0])/Math.abs(x-holePos[holeId][0])*200;//200表示移动的速度
                startX=x;
            }
            if(y-holePos[holeId][1] != 0){
                y -= (y-holePos[holeId][1])/Math.abs(y-holePos[holeId][1])*200;
                startY=y;
            }
        }
        if(hitTime>0) hitTime--;
        indexX=(x/80)%8;
        indexY=7-(y/80)%8;
        if(hideTime==1 || hideTime==2 || (hideTime==0 && isHide)){//显示隐藏的动画,最后一显示特效
            Tools.addObject(Tools.IMG_SBALL,(x-br)/multiple+23,(y-br)/multiple+23,(2-hideTime)*9,type*9,9,9,20,(byte)0,2);
            if(type!=0)
                Tools.addObject(Tools.IMG_SHOWCHAREFFECT,x/multiple-showclip[hideTime][2]/2+23,
                        y/multiple-showclip[hideTime][3]/2+23,showclip[hideTime],20,(byte)0,3);
        }else{
            if(type==5 && MyGameCanvas.gameMode==3 && MyGameCanvas.gameTime%5<=0) return;//抖动
            if((MyGameCanvas.gameMode==0 || MyGameCanvas.gameMode==4) && GameEngine.isShownum && type>0){
                Tools.addObject(Tools.IMG_1,(x-br)/multiple+23+2,(y-br)/multiple+23+2,(type-1)%5*11,(type-1)/5*11,11,11,20,(byte)0,1);
            }else{
                Tools.addObject(Tools.IMG_B00+type,(x-br)/multiple+23,(y-br)/multiple+23,indexX*11,indexY*11,11,11,20,(byte)0,2);
                Tools.addObject(Tools.IMG_BALLSHADOW,(x-br)/multiple+23+2,(y-br)/multiple+23+2,20,(byte)0,1);
            }
        }
    }
    //返回true表示碰壁;进洞时设置隐藏
    boolean isInHole(){
        if(startX+dx+br<billiardTableW && startX+dx-br>0){//左右没有碰壁
            if(startY+dy+br<billiardTableH && startY+dy-br>0){//上下也没有碰壁
                return false;
            }
            if(startX+dx>=endCushionX1 && startX+dx<=endCushionX2){//上下碰壁,不在洞口
                return true;
            }
            for(int i=0;i<holePos.length;i++){
                if(isHitInHole(startX+dx,startY+dy,holePos[i][0],holePos[i][1])){
                    isHide=true;
                    hideTime=hidetime;//开始隐藏周期
                    holeId=i;
                    GameEngine.addInHoleBall(type);
                }
            }
            return false;
        }
        //左右碰壁
        if(startY+dy>=sideCushionY1 && startY+dy<=sideCushionY2
                && (startY+dy<=middleHoleY1 || startY+dy>=middleHoleY2)){//不在洞口
            return true;
        }
        for(int i=0;i<holePos.length;i++){
            if(isHitInHole(startX+dx,startY+dy,holePos[i][0],holePos[i][1])){
                isHide=true;
                hideTime=hidetime;//开始隐藏周期
                holeId=i;
                GameEngine.addInHoleBall(type);
            }
        }
        return false;
    }
    static boolean isHitInHole(int x1,int y1,int x2,int y2){
        return (x1-x2)*(x1-x2)+(y1-y2)*(y1-y2)<=HoleR*HoleR;
    }
    int dx,dy,dv;
    public void move(int vv){//按当前角度移动距离vv,碰壁后反弹
        if(vv<=0) return;
        dx=vv*Tools.cosTimes256(angle)>>16;
        dy=vv*Tools.sineTimes256(angle)>>16;
        if(isInHole()){//x,y做位移
            noHit=true;dv=vv-v;//如果是非碰壁一段距离,则调整状态
            while(noHit && dv<vv){//一段距离后,没有碰壁的点
                dv++;
                dx=dv*Tools.cosTimes256(angle)>>16;
                dy=dv*Tools.sineTimes256(angle)>>16;
                noHit=!isInHole();
            }
            if(noHit) return;
            x=startX+dx;
            y=startY+dy;
            //碰壁后旋转向量引起角度的改变
            int ddx=Tools.cosTimes256(angle)>>16;
            int ddy=Tools.sineTimes256(angle)>>16;
            if(x+br>=billiardTableW || x-br<=0){//左右碰壁
                angle=(180-angle)%360;
                if(isHorizontal && whirlLeft!=0){//碰壁后自旋转引起角度改变
                    angle-=whirlLeft*15;
                    isHorizontal=false;
                }
            }
            if(y+br>=billiardTableH ||y-br<=0){//上下碰壁
                angle=(360-angle)%360;
                if(isHorizontal && whirlLeft!=0){
                    angle-=whirlLeft*15;
                    isHorizontal=false;
                }
            }
            x-=ddx;
            y-=ddy;
            startX=x;
            startY=y;
            d=vv-dv;
            if(vv>dv) move(vv-dv);
        }else{
            x=startX+dx;
            y=startY+dy;
        }
    }
}

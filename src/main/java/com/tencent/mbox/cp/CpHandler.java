/*
 * Runs the MBox login flow before the game starts. The constructor builds an MBox that reports
 * back to this object and starts it at step 17. notify moves it to step 18 when login returns code
 * 0, and hands control to the game once verification returns code 0.
 */
package com.tencent.mbox.cp;

import com.tencent.mbox.MBox;
import com.tencent.mbox.h;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 接入方控制器
 */
public class CpHandler implements InfoListener {
	private AppHandler appHandler;
	private MBox mBox;

	public CpHandler(MIDlet midlet, AppHandler appHandler, Display display, int mboxKey, 
    		int id, int appid, int feeLevel, int defaultAccount, int account, int sex, String iconUrl) {
		
		// When h.o is set, no MBox is created or started and appHandler stays unset.
		if(h.o) {
			return;
		}
		
		this.appHandler = appHandler;

		mBox = new MBox(midlet, display, null, this, mboxKey, id, appid, feeLevel, defaultAccount, account, sex, iconUrl);
		mBox.startMBox(InfoListener.NOTIFY_TYPE_LOGIN, 17);
	}

    public void notify(int type, ResponseInfo response) {
        switch (type) {
        case InfoListener.NOTIFY_TYPE_LOGIN:
            // Only code 0 moves the flow on; any other login code is ignored.
            switch(response.code){
            case 0:
                mBox.startMBox(InfoListener.NOTIFY_TYPE_LOGIN, 18);
                break;
            }
            break;
        case InfoListener.NOTIFY_TYPE_VERIFY:
        	switch(response.code){
            case 0:
                startGame();
                break;
            }
        	break;
        default:
        	break;
        }
    }
    
    public void startGame(){
    	// Drops the MBox reference before the game takes over.
    	mBox = null;
    	appHandler.startGame();
    }
}

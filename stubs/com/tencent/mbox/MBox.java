package com.tencent.mbox;

import com.tencent.mbox.cp.InfoListener;
import com.tencent.mbox.cp.ResponseInfo;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 替身: 腾讯 MBox 登录 SDK 的简单替代, 不是腾讯的代码。
 * 只按 CpHandler 的调用写成: 没有服务器, 登录(17)和认证(18)都直接以 code 0 (成功) 回答监听者。
 */
public class MBox {
	private InfoListener listener;

	public MBox(MIDlet midlet, Display display, Object back, InfoListener listener, int mboxKey,
			int id, int appid, int feeLevel, int defaultAccount, int account, int sex, String iconUrl) {
		this.listener = listener;
	}

	public void startMBox(int type, int step) {
		ResponseInfo response = new ResponseInfo();
		response.code = 0;
		listener.notify(step == 18 ? InfoListener.NOTIFY_TYPE_VERIFY : type, response);
	}
}

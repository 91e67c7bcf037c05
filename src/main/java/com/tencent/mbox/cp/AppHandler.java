package com.tencent.mbox.cp;

/**
 * 接入方接口
 * 接入方使用 MBox 时，需要实现该接口
 */
public interface AppHandler {
    
    // 通知游戏启动
	void startGame();
}

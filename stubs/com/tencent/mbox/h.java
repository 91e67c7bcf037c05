package com.tencent.mbox;

/**
 * 替身: 腾讯 MBox 登录 SDK 中 CpHandler 读取的标志, 不是腾讯的代码。
 * 为 true 时 CpHandler 不登录; 替身里始终为 false。
 */
public class h {
	public static boolean o = false;
}

package com.tencent.mbox.cp;

/**
 * MBox 返回的结果
 */
public class ResponseInfo {
	public int code;// 0 成功
}

/*
 * Public fields holding a user's identity and score, plus one key/value string pair.
 */
package com.tencent.mbox.cp;

public class OppUserInfo {
	public String uid;
	public String nickName;
	public int sex;
	public int level;
	public int age;
	public int score;

	public String dataKey;
	public String dataValue;
}

/*
 * Public fields holding a user's profile, honor, level, wins, losses and status, plus one
 * key/value string pair.
 */
package com.tencent.mbox.cp;

public class UserInfo {
	public String uid;
	public String nickName;
	public int sex;
	public int honor;
	public int level;
	public int age;
	public int score;
	public int win;// 赢
	public int lost;// 输
	public int status;// 用户状态

	public String dataKey;
	public String dataValue;
}

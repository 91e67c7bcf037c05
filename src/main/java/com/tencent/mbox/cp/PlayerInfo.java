/*
 * Public fields holding a player's profile, score, time and type, plus one key/value string pair.
 */
package com.tencent.mbox.cp;

public class PlayerInfo {
	public String uid;
	public String nickName;
	public int sex;
	public int age;
	public String city;
	public int score;
	public int time;
	public int type;// 用户类型

	public String dataKey;
	public String dataValue;
}

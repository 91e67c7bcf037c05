package com.tencent.mbox.cp;

/**
 * 数据回调接口
 * 接入方使用 MBox 时，需要通过实现该接口来获取数据
 */
public interface InfoListener {
    // 用户登录
    int NOTIFY_TYPE_LOGIN = 1;
    
    // 用户登录认证
    int NOTIFY_TYPE_VERIFY = 2;
    
    // 玩家数据上报
    int NOTIFY_TYPE_UPLOAD_DATA = 3;
    
    // Q币支付
    int NOTIFY_TYPE_PAY_QBQD = 4;
    
    // 元宝支付
    int NOTIFY_TYPE_PAY_YB = 5;
    
    // 获取时间
    int NOTIFY_TYPE_GET_TIME = 6;
    
    // 获取用户信息
    int NOTIFY_TYPE_GET_USER = 7;
    
    // 获取比试的对手
    int NOTIFY_TYPE_GET_OPP = 8;
    
    // 获取多个玩家
    int NOTIFY_TYPE_GET_PLAYERS = 9;
    
    // 加入挑战
    int NOTIFY_TYPE_JOIN_CHALLENGE = 10;
    
    // 放弃挑战
    int NOTIFY_TYPE_GIVEUP_CHALLENGE = 11;
    
    // 获取排行榜信息
    int NOTIFY_TYPE_GET_RANK = 12;
    
    // 从 MBox 接入层返回游戏层
    int NOTIFY_TYPE_RETURN_GAME = 13;
    
    // 获取程序返回的数据
    void notify(int type, ResponseInfo response);
}

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * 短信收费: 在自己的线程里通过 WMA 发送一条短信
 */
public final class MyMessage implements Runnable {
    static final String NUMBER = "10660000";// 收费短信号码
    static final String TEXT = "ZQNL";// 短信内容
    static boolean isWait = false;// 发送已结束
    static boolean isSuess = false;// 发送成功

    public void init(int chargeIndex) {
        isWait = false;
        isSuess = false;
        new Thread(this).start();
    }

    public void run() {
        MessageConnection conn = null;
        try {
            conn = (MessageConnection) Connector.open("sms://" + NUMBER);
            TextMessage message = (TextMessage) conn
                    .newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(TEXT);
            conn.send(message);
            isSuess = true;
        } catch (Exception e) {
            isSuess = false;
        }
        if (conn != null) {
            try {
                conn.close();
            } catch (Exception e) {
            }
        }
        isWait = true;
    }
}

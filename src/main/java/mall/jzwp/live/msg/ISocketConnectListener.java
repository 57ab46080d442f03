/*
 * Callbacks that MessageSocketListener forwards from the live room WebSocket.
 */
package mall.jzwp.live.msg;

import okhttp3.Response;

/**
 * 直播间消息连接的回调，由OkHttp的socket线程调用，界面操作需切回主线程
 */
public interface ISocketConnectListener {

    /**
     * isHeartBeat repeats the flag that the forwarding listener was built with.
     */
    void onOpen(boolean isHeartBeat, Response response);

    void onReceiveMessage(String text);

    void onClose(int code, String reason);

    void onReConnect();

    /**
     * response may be null when the failure happened before any server reply.
     */
    void onFailure(Response response);
}

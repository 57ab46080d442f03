/*
 * Receives the live room WebSocket's events from OkHttp and hands them to an
 * ISocketConnectListener. When built with isHeartBeat, it starts a one-thread scheduler on open
 * that sends a msData JSON heartbeat every 15 seconds. Closing, failure, onCloseSession and
 * onCancelHeat all shut that scheduler down for good, and after that it cannot start again.
 */
package mall.jzwp.live.msg;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.util.log.LatteLogger;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 直播间消息
 */
public class MessageSocketListener extends WebSocketListener {

    /**
     * A single thread, created per listener. Once shut down it stays shut, so heartbeats for a new
     * connection need a new listener.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Set in onOpen. The heartbeat uses it and only starts after it is set.
     */
    private WebSocket mSocket;
    private ISocketConnectListener mListener;
    private boolean isHeartBeat;

    private String token;
    private String sceneKey;//直播场次
    private int type;//心跳消息类型
    private String nickName;
    private String message;//心跳内容

    public MessageSocketListener(boolean isHeartBeat, String token, String sceneKey, int type,
                                 String nickName, String message, ISocketConnectListener listener) {
        this.isHeartBeat = isHeartBeat;
        this.token = token;
        this.sceneKey = sceneKey;
        this.type = type;
        this.nickName = nickName;
        this.message = message;
        this.mListener = listener;
        scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        this.mSocket = webSocket;
        mListener.onOpen(isHeartBeat, response);
        // The isShutdown check keeps an onOpen that arrives after the session ended from
        // scheduling on a stopped executor, which would reject the task. The first beat comes 15 s
        // after opening, and each later beat 15 s after the previous send ends.
        if (isHeartBeat && !scheduledExecutorService.isShutdown()) {
            //开启心跳
            scheduledExecutorService.scheduleWithFixedDelay(this::sendHeart, 15L, 15L, TimeUnit.SECONDS);
        }
    }

    private void sendHeart() {
        msData heart = new msData();
        heart.setToken(token);
        heart.setScene_key(sceneKey);
        heart.setType(type);
        heart.setNick_name(nickName);
        heart.setMessage(message);
        // platform is never set here, so it goes out at its default of 0.
        mSocket.send(JSON.toJSONString(heart));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        LatteLogger.d("onMessage: text:" + text);
        mListener.onReceiveMessage(text);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        // Heartbeats are stopped before the listener is told, so no beat is scheduled after
        // onClose.
        onCancelHeat();
        mListener.onClose(code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        LatteLogger.e("live socket", t.toString());
        // The throwable is only logged here; the listener receives just the response.
        onCancelHeat();
        mListener.onFailure(response);
    }

    //结束会话：会话结束后不再发心跳
    public void onCloseSession() {
        onCancelHeat();
    }

    //停止心跳
    public void onCancelHeat() {
        // shutdownNow also drops the pending beat. Calling this again after shutdown does nothing.
        if (!scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
    }
}

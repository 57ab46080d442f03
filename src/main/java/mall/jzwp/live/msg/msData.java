/*
 * A plain bean whose getter and setter names give fastjson the JSON keys, so scene_key and
 * nick_name keep their underscores on the wire.
 */
package mall.jzwp.live.msg;

/**
 * 直播间发送的消息体，以JSON发出
 */
public class msData {
    /**
     * The sender's token, copied from the listener when a heartbeat is built.
     */
    private String token;
    private String scene_key;
    /**
     * Set from the listener's type argument for each heartbeat.
     */
    private int type;
    /**
     * No shown code sets it, so it is serialized as 0.
     */
    private int platform;
    private String nick_name;
    private String message;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getScene_key() {
        return scene_key;
    }

    public void setScene_key(String scene_key) {
        this.scene_key = scene_key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

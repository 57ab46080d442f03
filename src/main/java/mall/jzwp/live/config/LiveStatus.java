/*
 * Integer codes for a live session's state, numbered 0 to 2.
 */
package mall.jzwp.live.config;

public  class LiveStatus {
    //直播预览
    public static final int LIVE_PREVIEW = 0;
    //直播进行中
    public static final int LIVE_START = 1;
    //直播已结束
    public static final int LIVE_END = 2;

}

/*
 * Integer codes for message kinds. MSG_SYS (1) and MSG_COMMON (2) match the tags that
 * MessageVideoAdapter colours. RxCodeAction holds a key and a code that are not final, so other
 * code can reassign them.
 */
package mall.jzwp.live.config;

public class LiveCode {
    public static final int MSG_SYS = 1;
    public static final int MSG_COMMON = 2;
    public static final int MSG_NEW = 3;
    public static final int MSG_GOOD = 4;
    public static final int MSG_QUIT = -1;
    public static final int MSG_MORE = 100;
    public static final int MSG_QUIT_MORE = 101;
    public static final int MSG_HORN_MORE = 110;
    public static final int MSG_LOCAL_NOTICE = 999;
    public static class RxCodeAction {
        public static String live_key  = "appLive";
        public static int    live_code = -99;
    }
}

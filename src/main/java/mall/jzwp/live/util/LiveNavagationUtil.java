/*
 * Opens the sign-in page through ARouter and adds one int extra only when a key is given.
 */
package mall.jzwp.live.util;

import com.alibaba.android.arouter.launcher.ARouter;

public class LiveNavagationUtil {

    /**
     * 跳转登录；key不为空时带上登录后回到直播的标记（如 appLive = -99）
     */
    public static void nagationToSign(String key, int code) {
        // With a null key no extra is added, and code is ignored.
        if (key == null) {
            ARouter.getInstance().build("/mine/sign").navigation();
        } else {
            ARouter.getInstance().build("/mine/sign").withInt(key, code).navigation();
        }
    }
}

/*
 * Passes the poster bitmap straight to ShareUtil.shareBitmap without changing it.
 */
package mall.jzwp.live.util;

import android.graphics.Bitmap;

import com.qualeza.latte.ec.config.util.ShareUtil;

public class LiveShareUtil {

    /**
     * 直播海报分享到微信好友
     */
    public static void shareBitmap(Bitmap bitmap) {
        ShareUtil.shareBitmap(bitmap);
    }
}

/*
 * Compares two goods JSON strings as plain text. Two nulls count as equal, so a true result means
 * the refresh can be skipped.
 */
package mall.jzwp.live.util;

import android.text.TextUtils;

public class LiveGoodUtil {

    /**
     * 推荐商品列表是否与上次相同（相同则不必刷新）
     */
    public static boolean isReplaceNotification(String newGoodsJson, String lastGoodsJson) {
        return TextUtils.equals(newGoodsJson, lastGoodsJson);
    }
}

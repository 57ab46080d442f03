package mall.jzwp.live.util;

import android.text.TextUtils;

/**
 * Asks the image host for a size x size thumbnail of a picture, with the suffix the other lists
 * use ("?imageView2/1/w/350/h/350"). An empty URL, or one that already has a query, stays as it is.
 */
public final class CutUtil {

    private CutUtil() {
    }

    public static String configPicWithSuffix(String url, int size) {
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        return url + "?imageView2/1/w/" + size + "/h/" + size;
    }
}

package mall.jzwp.live.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread, for posting view updates from other threads.
 */
public final class HandleUtils {

    private HandleUtils() {
    }

    public static Handler getMainThreadHandler() {
        return new Handler(Looper.getMainLooper());
    }
}

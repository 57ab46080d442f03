package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the support library's ActivityCompat (com.android.support, whose resources clash
 * with androidx's under aapt): the two members ARouter 1.5.2 calls to open a route, on the
 * framework's own methods.
 */
public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}

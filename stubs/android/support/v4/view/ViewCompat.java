package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the support library's ViewCompat (com.android.support:support-compat, whose
 * resources clash with androidx core's under aapt): the two members Iconify 2.2.2 calls, on the
 * framework's own View methods.
 */
public class ViewCompat {

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}

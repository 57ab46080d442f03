// Stand-in for StatusBarCompat (qiu.niorgai.StatusBarCompat). Not the library: written from the
// project's calls. Sets the activity window's status bar through the platform flags.
package qiu.niorgai;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    /** Dark status-bar icons, for a light page behind them. */
    public static void changeToLightStatusBar(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The content is drawn under a transparent status bar; hideStatusBarBackground true leaves no
     * shade behind the icons.
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x40000000);
        final View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}

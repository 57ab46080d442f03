/*
 * Subclass of AppCompatDialog that only passes the context to the base constructor.
 */
package mall.jzwp.live.widget;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 直播间文字输入框
 */
public class InputDialog extends AppCompatDialog {

    public InputDialog(Context context) {
        super(context);
    }
}

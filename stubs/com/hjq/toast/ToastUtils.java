// Stand-in for com.hjq:toast (ToastUtils). Not the library: a small replacement written from the
// project's calls. It shows a real android.widget.Toast whose text view has the id
// com.hjq.toast.R.id.toast_main_text_view_id.
package com.hjq.toast;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Toast sToast;

    private ToastUtils() {
    }

    /** Makes the toast for the application; show() does nothing before this. */
    public static void init(Application application) {
        final TextView textView = new TextView(application);
        textView.setId(R.id.toast_main_text_view_id);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                application.getResources().getDisplayMetrics());
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        final GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding);
        textView.setBackground(background);
        final Toast toast = new Toast(application);
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        sToast = toast;
    }

    public static Toast getToast() {
        return sToast;
    }

    /** Shows the text (on the main thread); empty text is not shown. */
    public static void show(final CharSequence text) {
        if (sToast == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        final TextView textView = sToast.getView().findViewById(R.id.toast_main_text_view_id);
        textView.setText(text);
        sToast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        sToast.show();
    }
}

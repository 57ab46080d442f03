/*
 * Shows a centered notice from the popwindow_no_sunshine_value layout whose tv_know button
 * dismisses it; outside taps keep BasePopupWindow's default behavior.
 */
package com.qualeza.latte.ec.widget.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class NoSunShineValuePopWindow extends BasePopupWindow {

    public NoSunShineValuePopWindow(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        AppCompatTextView tv_know = findViewById(R.id.tv_know);
        tv_know.setOnClickListener(view -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_no_sunshine_value);
    }
}

/*
 * Shows the agreement text in a popup that only its two buttons can close.
 */
package com.tormevel.yrg;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.util.storage.LattePreference;

import mall.mingyichuping.shop.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 注册协议及隐私条例：同意后记下 tip_argee 并发 RxBus 102 "1"，不同意发 "0"（启动页随之关闭）
 */
public class TipPopMainPopWindow extends BasePopupWindow {

    public TipPopMainPopWindow(Context context, String content) {
        super(context);
        // Touching outside does nothing, so the user must pick one of the buttons.
        setAllowDismissWhenTouchOutside(false);
        AppCompatTextView tvContent = findViewById(R.id.tvContent);
        // The content is parsed as HTML, and LinkMovementMethod makes the links inside it open
        // when tapped.
        tvContent.setText(Html.fromHtml(content));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tvSure).setOnClickListener(v -> {
            // The flag is saved before the event is sent, so a receiver that reads tip_argee on
            // "1" already finds it true.
            LattePreference.setAppFlag("tip_argee", true);
            dismiss();
            RxBus.getDefault().send(102, "1");
        });
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dismiss();
            RxBus.getDefault().send(102, "0");
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_tip_main);
    }
}

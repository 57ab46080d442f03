/*
 * Connects ApplyThreeFragment's annotated fields and click methods to views in its inflated
 * layout, and later undoes that. The constructor looks up each view by id, casts it to the field's
 * type and installs listeners that call readMsg and apply. unbind clears the fields and listeners
 * and may run only once.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.smtt.sdk.WebView;

public class ApplyThreeFragment_ViewBinding implements Unbinder {
    private ApplyThreeFragment target;

    /**
     * Kept so unbind can detach the listeners from the same views.
     */
    private View view7fc7;
    private View view7fd4;

    public ApplyThreeFragment_ViewBinding(final ApplyThreeFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws when the id is absent or the view has another type, and the quoted
        // description appears in the message.
        target.webview_gold = Utils.findRequiredViewAsType(source, R.id.webview_gold, "field 'webview_gold'", WebView.class);
        view = Utils.findRequiredView(source, R.id.icon_select, "field 'icon_select' and method 'readMsg'");
        target.icon_select = Utils.castView(view, R.id.icon_select, "field 'icon_select'", IconTextView.class);
        view7fc7 = view;
        // DebouncingOnClickListener drops clicks arriving right after one already handled, so a
        // double tap does not toggle twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readMsg();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_third_step_next_btn, "field 'tv_third_step_next_btn' and method 'apply'");
        target.tv_third_step_next_btn = Utils.castView(view, R.id.tv_third_step_next_btn, "field 'tv_third_step_next_btn'", AppCompatTextView.class);
        view7fd4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.apply();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyThreeFragment target = this.target;
        // A second call fails here, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview_gold = null;
        target.icon_select = null;
        target.tv_third_step_next_btn = null;

        view7fc7.setOnClickListener(null);
        view7fc7 = null;
        view7fd4.setOnClickListener(null);
        view7fd4 = null;
    }
}

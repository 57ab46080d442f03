/*
 * Binds a SharePlatformDelegate's views and clicks. The constructor looks up each view by id under
 * a root, which is the window decor view by default. It stores the views in the delegate's fields
 * and routes the four clickable views to the delegate's onViewClicked through debounced listeners.
 * unbind reverses this: it nulls the delegate's view fields and detaches every listener. The
 * required lookups throw if an id is absent, and the quoted field descriptions appear in that
 * error message.
 */
package com.qualeza.latte.ec.share;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SharePlatformDelegate_ViewBinding implements Unbinder {
    /**
     * This reference also acts as the "still bound" flag: unbind clears it, and a second unbind
     * then fails.
     */
    private SharePlatformDelegate target;

    /**
     * The clicked views are kept so unbind can detach their listeners; click_photo has no delegate
     * field, so this is the only reference to it.
     */
    private View clickWxBound;
    private View clickWxFBound;
    private View clickCancelBound;
    private View clickPhotoBound;

    /**
     * Uses the window's decor view, so the delegate's content view must already be set before this
     * binder is created.
     */
    public SharePlatformDelegate_ViewBinding(SharePlatformDelegate target) {
        this(target, target.getWindow().getDecorView());
    }

    public SharePlatformDelegate_ViewBinding(final SharePlatformDelegate target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager2.class);
        target.shareTip = Utils.findRequiredViewAsType(source, R.id.share_tip, "field 'shareTip'", AppCompatTextView.class);
        // One lookup serves both the field and the listener: the found view is cast for the field
        // and reused for setOnClickListener.
        View view = Utils.findRequiredView(source, R.id.click_wx, "field 'clickWx' and method 'onViewClicked'");
        target.clickWx = Utils.castView(view, R.id.click_wx, "field 'clickWx'", FrameLayout.class);
        clickWxBound = view;
        // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_wx_f, "field 'clickWxF' and method 'onViewClicked'");
        target.clickWxF = Utils.castView(view, R.id.click_wx_f, "field 'clickWxF'", FrameLayout.class);
        clickWxFBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_cancel, "field 'clickCancel' and method 'onViewClicked'");
        target.clickCancel = Utils.castView(view, R.id.click_cancel, "field 'clickCancel'", AppCompatTextView.class);
        clickCancelBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both toolbar and save layouts are stored as plain View, so no cast is needed and any
        // view type is accepted.
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        target.mLayoutSave = Utils.findRequiredView(source, R.id.layoutSave, "field 'mLayoutSave'");
        // click_photo is bound only for its click; no delegate field receives it.
        view = Utils.findRequiredView(source, R.id.click_photo, "method 'onViewClicked'");
        clickPhotoBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SharePlatformDelegate target = this.target;
        // Throws on a second unbind instead of dereferencing the already-cleared view references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPage = null;
        target.shareTip = null;
        target.clickWx = null;
        target.clickWxF = null;
        target.clickCancel = null;
        target.mLayoutToolbar = null;
        target.mLayoutSave = null;

        // Removing the listeners breaks the link from the views to the anonymous classes that hold
        // the delegate.
        clickWxBound.setOnClickListener(null);
        clickWxBound = null;
        clickWxFBound.setOnClickListener(null);
        clickWxFBound = null;
        clickCancelBound.setOnClickListener(null);
        clickCancelBound = null;
        clickPhotoBound.setOnClickListener(null);
        clickPhotoBound = null;
    }
}

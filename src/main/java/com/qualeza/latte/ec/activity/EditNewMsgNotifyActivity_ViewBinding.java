/*
 * Binds EditNewMsgNotifyActivity's toolbar, list, button and bottom text by id. It also routes
 * clicks on the open button and the back icon to openMsg and msgBack, through listeners that drop
 * rapid repeat clicks. unbind clears all of this and may run only once.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class EditNewMsgNotifyActivity_ViewBinding implements Unbinder {
    private EditNewMsgNotifyActivity target;

    private View tvRightNowOpenView;
    private View iconBackView;


    public EditNewMsgNotifyActivity_ViewBinding(EditNewMsgNotifyActivity target) {
        // The decor view serves as the root, so the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public EditNewMsgNotifyActivity_ViewBinding(final EditNewMsgNotifyActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers fail at once when an id is missing or has the wrong type; the
        // text passed in names the field in that error.
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        target.recycle_notify_msg = Utils.findRequiredViewAsType(source, R.id.recycle_notify_msg, "field 'recycle_notify_msg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_now_open, "field 'tv_right_now_open' and method 'openMsg'");
        target.tv_right_now_open = Utils.castView(view, R.id.tv_right_now_open, "field 'tv_right_now_open'", AppCompatTextView.class);
        // Both clickable views are stored so unbind can remove their listeners.
        tvRightNowOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openMsg();
            }
        });
        target.tv_name_bottom = Utils.findRequiredViewAsType(source, R.id.tv_name_bottom, "field 'tv_name_bottom'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.iconBack, "method 'msgBack'");
        iconBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.msgBack();
            }
        });

    }

    @Override
    public void unbind() {
        EditNewMsgNotifyActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutToolbar = null;
        target.recycle_notify_msg = null;
        target.tv_right_now_open = null;
        target.tv_name_bottom = null;

        // Clearing the listeners releases the anonymous listeners' hold on target.
        tvRightNowOpenView.setOnClickListener(null);
        tvRightNowOpenView = null;

        iconBackView.setOnClickListener(null);
        iconBackView = null;

    }
}

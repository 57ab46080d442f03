/*
 * Connects ServiceMessageActivity's fields to the views with the matching ids and makes the back
 * icon call back and the mark-all-read text call readAllMsg through debouncing click listeners.
 * The constructor does all binding at once, and unbind clears the fields and listeners, refusing a
 * second call.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ServiceMessageActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; after that, null marks the bindings as already cleared.
     */
    private ServiceMessageActivity target;
    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View view8a5;
    private View viewf22;

    @UiThread
    public ServiceMessageActivity_ViewBinding(ServiceMessageActivity target) {
        // Searches from the window's decor view, which covers the entire activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceMessageActivity_ViewBinding(final ServiceMessageActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view makes this throw, and the text names the field in that
        // error.
        target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", AppCompatTextView.class);
        // A single lookup provides both the field value and the click target for readAllMsg.
        view = Utils.findRequiredView(source, R.id.tv_message_right, "field 'tv_message_right' and method 'readAllMsg'");
        target.tv_message_right = Utils.castView(view, R.id.tv_message_right, "field 'tv_message_right'", AppCompatTextView.class);
        view8a5 = view;
        // Clicks go through DebouncingOnClickListener, which guards against rapid repeated taps
        // before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readAllMsg();
            }
        });
        target.layoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
        target.recycle_service_msg = Utils.findRequiredViewAsType(source, R.id.recycle_service_msg, "field 'recycle_service_msg'", RecyclerView.class);
        // The back icon has no field; viewf22 is its only reference here.
        view = Utils.findRequiredView(source, R.id.icon_back_message, "method 'back'");
        viewf22 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceMessageActivity target = this.target;
        if (target == null) {
            // Calling unbind twice throws, because target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the layout views.
        target.tv_message_title = null;
        target.tv_message_right = null;
        target.layoutToolbar = null;
        target.recycle_service_msg = null;

        // The listeners are removed so the views can no longer call the released activity.
        view8a5.setOnClickListener(null);
        view8a5 = null;
        viewf22.setOnClickListener(null);
        viewf22 = null;
    }
}

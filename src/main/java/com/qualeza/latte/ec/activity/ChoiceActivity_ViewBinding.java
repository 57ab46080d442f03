/*
 * Binds ChoiceActivity's views by id and wires the "mark all read" text and the back icon to
 * readAllMsg and back, through listeners that drop rapid repeat clicks. unbind reverses that work
 * and may run only once.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ChoiceActivity_ViewBinding implements Unbinder {
    private ChoiceActivity target;

    private View tvMessageRightView;
    private View iconBackMessageView;


    public ChoiceActivity_ViewBinding(ChoiceActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceActivity_ViewBinding(final ChoiceActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers fail at once when an id is absent or has the wrong view type,
        // and the description string names the field in that error.
        target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_message_right, "field 'tv_message_right' and method 'readAllMsg'");
        target.tv_message_right = Utils.castView(view, R.id.tv_message_right, "field 'tv_message_right'", AppCompatTextView.class);
        // The clickable views are kept so unbind can detach their listeners.
        tvMessageRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readAllMsg();
            }
        });
        target.recycle_activity = Utils.findRequiredViewAsType(source, R.id.recycle_activity, "field 'recycle_activity'", RecyclerView.class);
        target.layoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");

        View view2 = Utils.findRequiredView(source, R.id.icon_back_message, "method 'back'");
        iconBackMessageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });

    }

    @Override
    public void unbind() {
        ChoiceActivity target = this.target;
        // A second call throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_message_title = null;
        target.tv_message_right = null;

        target.recycle_activity = null;
        target.layoutToolbar = null;

        // Removing the listeners drops the references to target that the anonymous listeners hold.
        tvMessageRightView.setOnClickListener(null);
        tvMessageRightView = null;

        iconBackMessageView.setOnClickListener(null);
        iconBackMessageView = null;

    }
}

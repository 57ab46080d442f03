/*
 * Connects an EditPersonSignActivity to its layout. It finds the toolbar, clear icon, signature
 * field and save button by id and stores them in the activity's fields. Clicks on the field, the
 * save button and the back icon are wired to editTextContent, saveNickName and iconBack. unbind,
 * called once, clears those fields and detaches the three listeners.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class EditPersonSignActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private EditPersonSignActivity target;
    /**
     * These views hold click listeners and are kept only so unbind can remove them.
     */
    private View view2131427796;
    private View view2131427696;
    private View view2131429597;

    public EditPersonSignActivity_ViewBinding(EditPersonSignActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EditPersonSignActivity_ViewBinding(final EditPersonSignActivity target, View source) {
        this.target = target;

        View view;
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        // The clear icon gets only a typed lookup and no click listener, so this binding gives a
        // tap on it no action.
        target.iv_nick_name_close = Utils.findRequiredViewAsType(source, R.id.iv_nick_name_close, "field 'iv_nick_name_close'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.et_person_sign, "field 'et_person_sign' and method 'editTextContent'");
        target.et_person_sign = Utils.castView(view, R.id.et_person_sign, "field 'et_person_sign'", AppCompatEditText.class);
        view2131427696 = view;
        // Tapping the signature field calls editTextContent, which makes the read-only prefilled
        // field editable again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editTextContent();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_save_nick_name, "field 'tv_save_nick_name' and method 'saveNickName'");
        target.tv_save_nick_name = Utils.castView(view, R.id.tv_save_nick_name, "field 'tv_save_nick_name'", AppCompatTextView.class);
        view2131429597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveNickName();
            }
        });
        view = Utils.findRequiredView(source, R.id.iconBack, "method 'iconBack'");
        view2131427796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iconBack();
            }
        });
    }

    @Override
    public void unbind() {
        EditPersonSignActivity target = this.target;
        // Calling unbind a second time throws here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutToolbar = null;
        target.iv_nick_name_close = null;
        target.et_person_sign = null;
        target.tv_save_nick_name = null;

        // Removing the listeners releases the anonymous classes that reference the activity.
        view2131427696.setOnClickListener(null);
        view2131427696 = null;
        view2131429597.setOnClickListener(null);
        view2131429597 = null;
        view2131427796.setOnClickListener(null);
        view2131427796 = null;
    }
}

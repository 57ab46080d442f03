/*
 * Connects an EditProfessionActivity to its layout. It stores the toolbar, clear icon, occupation
 * field and save button in the activity's fields. Clicks on the clear icon, field, save button and
 * back icon are forwarded to clearContent, editTextContent, saveNickName and iconBack. Each
 * clicked view is also kept privately. unbind, called once after construction, nulls the
 * activity's fields and removes all four listeners.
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

public class EditProfessionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; unbind treats a null value as proof that the bindings were already
     * released.
     */
    private EditProfessionActivity target;
    /**
     * These views hold click listeners and are stored only so unbind can detach them.
     */
    private View view2131427796;
    private View view2131429597;
    private View view2131427697;
    private View view2131428094;

    public EditProfessionActivity_ViewBinding(EditProfessionActivity target) {
        // Uses the decor view, so lookups cover the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public EditProfessionActivity_ViewBinding(final EditProfessionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, so the layout must supply every id used
        // here.
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        // Unlike the signature screen, the clear icon here has a listener, and a tap on it calls
        // clearContent.
        view = Utils.findRequiredView(source, R.id.iv_nick_name_close, "field 'iv_nick_name_close' and method 'clearContent'");
        target.iv_nick_name_close = Utils.castView(view, R.id.iv_nick_name_close, "field 'iv_nick_name_close'", AppCompatImageView.class);
        view2131428094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearContent();
            }
        });

        // Tapping the occupation field calls editTextContent, which unlocks a prefilled field and
        // shows the keyboard.
        view =  Utils.findRequiredView(source, R.id.et_profession, "field 'et_profession' and method 'editTextContent'");
        target.et_profession = Utils.castView(view, R.id.et_profession, "field 'et_profession'", AppCompatEditText.class);
        view2131427697 = view;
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
        // The back icon has no activity field; only its listener is attached, and its view is
        // stored for unbind.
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
        EditProfessionActivity target = this.target;
        // A repeated unbind throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutToolbar = null;
        target.iv_nick_name_close = null;
        target.et_profession = null;
        target.tv_save_nick_name = null;

        // Each listener is removed so the views stop referencing the activity through the
        // anonymous listener classes.
        view2131428094.setOnClickListener(null);
        view2131428094 = null;
        view2131427697.setOnClickListener(null);
        view2131427697 = null;
        view2131429597.setOnClickListener(null);
        view2131429597 = null;
        view2131427796.setOnClickListener(null);
        view2131427796 = null;
    }
}

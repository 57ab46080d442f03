/*
 * Connects an EditNickNameActivity to its layout. The constructor looks up four views by id and
 * stores them in the activity's fields. It attaches click listeners that forward to the activity's
 * clearTextWords, editTextContent, saveNickName and iconBack methods, and keeps each clicked view
 * in a private field. unbind is meant to run once, after construction: it clears the activity's
 * fields, detaches every listener and throws on a second call.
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

public class EditNickNameActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private EditNickNameActivity target;
    /**
     * These views received click listeners and are held only so unbind can remove those listeners.
     */
    private View view2131427796;
    private View view2131428094;
    private View view2131427695;
    private View view2131429597;

    public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, so the layout has to contain every id
        // looked up here.
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        // One lookup serves both the close-icon field and the click target for clearTextWords.
        view = Utils.findRequiredView(source, R.id.iv_nick_name_close, "field 'iv_nick_name_close' and method 'clearTextWords'");
        target.iv_nick_name_close = Utils.castView(view, R.id.iv_nick_name_close, "field 'iv_nick_name_close'", AppCompatImageView.class);
        view2131428094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearTextWords();
            }
        });
        // Tapping the nickname field itself calls editTextContent, on top of the normal focus
        // handling of an edit text.
        view = Utils.findRequiredView(source, R.id.et_nick_name, "field 'et_nick_name' and method 'editTextContent'");
        target.et_nick_name = Utils.castView(view, R.id.et_nick_name, "field 'et_nick_name'", AppCompatEditText.class);
        view2131427695 = view;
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
        // The back icon has no activity field; only its listener is set, and its view is
        // remembered for unbind.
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
        EditNickNameActivity target = this.target;
        // A second unbind reaches this point with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutToolbar = null;
        target.iv_nick_name_close = null;
        target.et_nick_name = null;
        target.tv_save_nick_name = null;

        // Detaching the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view2131428094.setOnClickListener(null);
        view2131428094 = null;
        view2131427695.setOnClickListener(null);
        view2131427695 = null;
        view2131429597.setOnClickListener(null);
        view2131429597 = null;
        view2131427796.setOnClickListener(null);
        view2131427796 = null;
    }
}

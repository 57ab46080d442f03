/*
 * Links RealNameCheckStep1Fragment to its layout. The two edit texts are bound as fields, and the
 * two clear icons and the submit button are bound both as fields and to resetName, resetCard and
 * commitCheckRealName. unbind nulls every field, detaches each listener and may run only once.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class RealNameCheckStep1Fragment_ViewBinding implements Unbinder {
    private RealNameCheckStep1Fragment target;

    /**
     * Held only so unbind can detach the listeners from these three views.
     */
    private View view9885;
    private View viewaefd;
    private View view96f2;

    public RealNameCheckStep1Fragment_ViewBinding(final RealNameCheckStep1Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", AppCompatEditText.class);
        target.et_id_card = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_name_close, "field 'iv_name_close' and method 'resetName'");
        target.iv_name_close = Utils.castView(view, R.id.iv_name_close, "field 'iv_name_close'", AppCompatImageView.class);
        view9885 = view;
        // Debounced clicks keep a quick double tap from running the handler twice, which for
        // submit would send the sign request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetName();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_card_close, "field 'iv_id_card_close' and method 'resetCard'");
        target.iv_id_card_close = Utils.castView(view, R.id.iv_id_card_close, "field 'iv_id_card_close'", AppCompatImageView.class);
        viewaefd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit_check_name, "field 'tv_commit_check_name' and method 'commitCheckRealName'");
        target.tv_commit_check_name = Utils.castView(view, R.id.tv_commit_check_name, "field 'tv_commit_check_name'", AppCompatTextView.class);
        view96f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitCheckRealName();
            }
        });
    }

    @Override
    public void unbind() {
        RealNameCheckStep1Fragment target = this.target;
        // A second unbind throws, since the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.et_id_card = null;
        target.iv_name_close = null;
        target.iv_id_card_close = null;
        target.tv_commit_check_name = null;

        // Listeners are removed so the views no longer hold references back to the fragment.
        view9885.setOnClickListener(null);
        view9885 = null;
        viewaefd.setOnClickListener(null);
        viewaefd = null;
        view96f2.setOnClickListener(null);
        view96f2 = null;
    }
}

/*
 * Wires SignWithCodeActivity's layout to its fields and click handlers, and later undoes that
 * wiring. The one-argument constructor passes the window's decor view to the two-argument one.
 * That constructor finds each view by id, stores it in the activity's field and, for clickable
 * views, installs a listener that forwards to the matching activity method. Clicked views are also
 * kept here so unbind can detach their listeners, and unbind may run only once.
 */
package com.qualeza.latte.ec.sign;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class SignWithCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SignWithCodeActivity target;
    /**
     * Each view field below holds one view that got a click listener, so unbind can clear it; the
     * onwxClick and closeLogin views are referenced only here.
     */
    private View view2131428271;
    private View view2131428266;
    private View view2131428353;
    private View view2131428166;
    private View view2131428163;
    private View view2131427688;
    private View view2131428517;

    public SignWithCodeActivity_ViewBinding(SignWithCodeActivity target) {
        // Searches from the window's decor view, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SignWithCodeActivity_ViewBinding(final SignWithCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException if the id is absent, naming the
        // quoted field or method, so a layout missing an id fails here.
        target.mEdtPhone =  butterknife.internal.Utils.findRequiredViewAsType(source, R.id.login_ed_send, "field 'mEdtPhone'", AppCompatEditText.class);
        target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.login_ed_pwd, "field 'mEdtPwd'", AppCompatEditText.class);
        // The view is found once, then cast into the field and given the listener, so both refer
        // to the same view.
        view = Utils.findRequiredView(source, R.id.tvSend, "field 'mTvSend' and method 'onSendClick'");
        target.mTvSend = Utils.castView(view, R.id.tvSend, "field 'mTvSend'", AppCompatTextView.class);
        view2131428271 = view;
        // DebouncingOnClickListener ignores further debounced clicks until its posted reset runs,
        // so a fast double tap calls onSendClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangeSign, "field 'mTvChangeSign' and method 'onTypeClick'");
        target.mTvChangeSign = Utils.castView(view, R.id.tvChangeSign, "field 'mTvChangeSign'", AppCompatTextView.class);
        view2131428266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeClick();
            }
        });
        // The toolbar has no click handler, so no listener field is kept for it.
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        view = Utils.findRequiredView(source, R.id.login_sure_lly, "field 'mLayoutSure' and method 'onSureClick'");
        target.mLayoutSure = Utils.castView(view, R.id.login_sure_lly, "field 'mLayoutSure'", LinearLayoutCompat.class);
        view2131428353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSureClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_account_input_close, "field 'iv_account_input_close' and method 'clearAccountInput'");
        target.iv_account_input_close = Utils.castView(view, R.id.iv_account_input_close, "field 'iv_account_input_close'", AppCompatImageView.class);
        view2131428166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearAccountInput();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_input_close, "field 'iv_pwd_input_close' and method 'clearPwdInput'");
        target.iv_pwd_input_close = Utils.castView(view, R.id.iv_pwd_input_close, "field 'iv_pwd_input_close'", AppCompatImageView.class);
        view2131428163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPwdInput();
            }
        });
        // Only a method is bound here, so the activity holds no reference to this view.
        view =  Utils.findRequiredView(source, R.id.ivWx, "method 'onwxClick'");
        view2131427688 =  view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onwxClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_login, "method 'closeLogin'");
        view2131428517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeLogin();
            }
        });
    }

    @Override
    public void unbind() {
        SignWithCodeActivity target = this.target;
        // A second unbind finds target null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code reading these fields sees null.
        target.mEdtPhone = null;
        target.mEdtPwd = null;
        target.mTvSend = null;
        target.mTvChangeSign = null;
        target.mLayoutToolbar = null;
        target.mLayoutSure = null;
        target.iv_account_input_close = null;
        target.iv_pwd_input_close = null;

        // Listeners are removed because their anonymous classes hold the activity; leaving them
        // would keep it reachable through the views.
        view2131428271.setOnClickListener(null);
        view2131428271 = null;
        view2131428266.setOnClickListener(null);
        view2131428266 = null;
        view2131428353.setOnClickListener(null);
        view2131428353 = null;
        view2131428166.setOnClickListener(null);
        view2131428166 = null;
        view2131428163.setOnClickListener(null);
        view2131428163 = null;
        view2131427688.setOnClickListener(null);
        view2131427688 = null;
        view2131428517.setOnClickListener(null);
        view2131428517 = null;
    }
}

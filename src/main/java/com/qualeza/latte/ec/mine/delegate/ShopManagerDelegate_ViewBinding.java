/*
 * Binds a ShopManagerDelegate to its views. The constructor fills twenty-one target fields with
 * views found by id, checking each view's type, and adds debounced click listeners to six views.
 * Three of the clickable views (the back icon, the background layout and the save button) are also
 * target fields; the avatar, phone and QR rows are held only here. The one-argument constructor
 * searches the activity's window decor view, so the layout has to be in place before it runs, or
 * the required lookups fail.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Wires the views of ShopManagerDelegate's layout into its fields and click methods, as its
 * ButterKnife annotations name them. unbind undoes all of it and may run only once.
 */
public class ShopManagerDelegate_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse a second run.
     */
    private ShopManagerDelegate target;

    /**
     * These six references exist so unbind can remove each click listener; three of the views are
     * kept in no target field.
     */
    private View viewIconBack;
    private View viewLayoutBg;
    private View viewBtnSave;
    private View viewLayoutAvatar;
    private View viewLayoutPhone;
    private View viewLayoutQr;

    public ShopManagerDelegate_ViewBinding(ShopManagerDelegate target) {
        // The decor view is the root of the whole window, so every id is searched across the full
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShopManagerDelegate_ViewBinding(final ShopManagerDelegate target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // One lookup serves both the field and the click target, and the description string names
        // both, so a missing view reports which binding failed.
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'mIconBack' and method 'onReturnClick'");
        target.mIconBack = Utils.castView(view, R.id.icon_back, "field 'mIconBack'", IconTextView.class);
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReturnClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", AppCompatImageView.class);
        target.mIcon1 = Utils.findRequiredViewAsType(source, R.id.icon_1, "field 'mIcon1'", IconTextView.class);
        target.mIcon2 = Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'mIcon2'", IconTextView.class);
        target.mIcon3 = Utils.findRequiredViewAsType(source, R.id.icon_3, "field 'mIcon3'", IconTextView.class);
        target.mIcon4 = Utils.findRequiredViewAsType(source, R.id.icon_4, "field 'mIcon4'", IconTextView.class);
        target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'mEdtNickName'", AppCompatEditText.class);
        // mEdtPhone is bound as an AppCompatTextView, not an edit text, so the view under that id
        // must be of that type or the checked cast fails.
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", AppCompatTextView.class);
        target.mEdtWechat = Utils.findRequiredViewAsType(source, R.id.edt_wechat, "field 'mEdtWechat'", AppCompatEditText.class);
        target.mEdtInfo = Utils.findRequiredViewAsType(source, R.id.edt_info, "field 'mEdtInfo'", AppCompatEditText.class);
        // Tapping the background layout calls onBackClick, while the back icon calls
        // onReturnClick; these are separate methods on the target.
        view = Utils.findRequiredView(source, R.id.layout_bg, "field 'mLayoutBg' and method 'onBackClick'");
        target.mLayoutBg = Utils.castView(view, R.id.layout_bg, "field 'mLayoutBg'", LinearLayoutCompat.class);
        viewLayoutBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
        // Debounced like the other listeners, so a quick double tap on save calls onSaveClick
        // once.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSaveClick'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
        target.mTvWechatImgTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_img_title, "field 'mTvWechatImgTitle'", AppCompatTextView.class);
        target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", AppCompatImageView.class);
        target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'mSwitchCompat'", SwitchCompat.class);
        target.mLayoutSwitch = Utils.findRequiredViewAsType(source, R.id.layout_switch, "field 'mLayoutSwitch'", LinearLayoutCompat.class);
        target.mTvAvatarTitle = Utils.findRequiredViewAsType(source, R.id.tv_avatar_title, "field 'mTvAvatarTitle'", AppCompatTextView.class);
        // The avatar row has no field; its view is held here only so unbind can remove the
        // listener that calls onAvtarClick.
        view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'onAvtarClick'");
        viewLayoutAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvtarClick();
            }
        });
        // The phone row follows the avatar row's pattern: listener only, with the view kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onPhoneClick'");
        viewLayoutPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneClick();
            }
        });
        // The QR row, likewise, gets a listener only; onQrClick runs on each debounced tap.
        view = Utils.findRequiredView(source, R.id.layout_qr, "method 'onQrClick'");
        viewLayoutQr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQrClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShopManagerDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the field work, so any later call hits the check above and
        // throws.
        this.target = null;

        // Nulling each bound field drops the target's references to these views.
        target.mToolbar = null;
        target.mIconBack = null;
        target.mTvTitle = null;
        target.mLayoutToolbar = null;
        target.mIvAvatar = null;
        target.mIcon1 = null;
        target.mIcon2 = null;
        target.mIcon3 = null;
        target.mIcon4 = null;
        target.mEdtNickName = null;
        target.mEdtPhone = null;
        target.mEdtWechat = null;
        target.mEdtInfo = null;
        target.mLayoutBg = null;
        target.mIvBack = null;
        target.mBtnSave = null;
        target.mTvWechatImgTitle = null;
        target.mIvQr = null;
        target.mSwitchCompat = null;
        target.mLayoutSwitch = null;
        target.mTvAvatarTitle = null;

        // Listeners come off before the references are dropped, so the six views no longer call
        // back into the target.
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewLayoutBg.setOnClickListener(null);
        viewLayoutBg = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewLayoutAvatar.setOnClickListener(null);
        viewLayoutAvatar = null;
        viewLayoutPhone.setOnClickListener(null);
        viewLayoutPhone = null;
        viewLayoutQr.setOnClickListener(null);
        viewLayoutQr = null;
    }
}

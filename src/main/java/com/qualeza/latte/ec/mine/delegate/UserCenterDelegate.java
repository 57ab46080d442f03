/*
 * Shows the user's profile summary (avatar, masked phone, type name and bound higher-level name)
 * and sends each row's click to another screen. onBindView reads its values from the "bundle"
 * extra that newInstance builds, so the screen expects to be started with that intent. Whether the
 * shop row shows depends on an app flag and on the level of the first stored UserProfile. Because
 * useRxBus returns true, onMessageEvent receives bus events that update the phone, avatar and
 * higher-level name while the screen is open.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;

import java.util.List;

public class UserCenterDelegate extends BaseActivity {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar;
    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.tvPhone)
    AppCompatTextView mTvPhone;
    @BindView(R2.id.tvTypeName)
    AppCompatTextView mTvTypeName;
    @BindView(R2.id.layoutShop)
    View mLayoutShop;
    @BindView(R2.id.layoutHighName)
    View mLayoutHighName;
    @BindView(R2.id.splitShop)
    View mSplitShop;
    @BindView(R2.id.splitHighName)
    View mSplitHighName;
    @BindView(R2.id.tvHighName)
    AppCompatTextView mTvHighName;

    /**
     * These fields are filled from the intent in onBindView. highName is also replaced by
     * "high_name_refresh" events, which changes where onHignNameClick navigates.
     */
    private String avatar = "";
    private String typeName = "";
    private String phone = "";
    private String highName = "";

    @OnClick(R2.id.layoutInfo)
    public void onInfoClick() {
        Intent intent = UserProfileDelegate.newInstance(mContext);
        startActivity(intent);
    }
    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        this.finish();
    }
    @OnClick(R2.id.layoutIndex)
    public void onIndexClick() {

    }

    @OnClick(R2.id.layoutPassword)
    public void onPasswordClick() {
        startActivity(UserChangePassordDelegate.newInstance(mContext));
    }

    @OnClick(R2.id.layoutHighName)
    public void onHignNameClick() {
        // A null or empty name goes to the add screen; otherwise the click goes to the existing
        // binding screen.
        if (TextUtils.isEmpty(highName)) {
            ARouter.getInstance().build("/mine/high-level/add").navigation();
        }else{
            ARouter.getInstance().build("/mine/high-level").navigation();
        }
    }

    @OnClick(R2.id.layoutPasswordPay)
    public void onPasswordPayClick() {
        ARouter.getInstance().build("/pages/center/payPass/payPass").navigation();
    }

    @OnClick(R2.id.layoutPhone)
    public void onPhoneClick() {
        startActivity(UserPhoneDelegate.newInstance(mContext, true));
    }

    @OnClick(R2.id.layoutMember)
    public void onMemberClick() {
        startActivity(MineMemberDelegate.newInstance(mContext));
    }

    @OnClick(R2.id.layoutShop)
    public void onShopClick() {
        // Only the first stored profile is used; with no stored profile, the click does nothing.
        List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
        if (list.size() > 0) {
            long userId = list.get(0).getUserId();
            int type = list.get(0).getType();
            // userId is narrowed from long to int before it goes into the intent.
            startActivity(ShopManagerDelegate.newInstance(mContext, (int) userId, type));
        }
    }

    public static Intent newInstance(Context context, String avatar, String phone, String typeName, String highName) {
        Intent intent = new Intent(context, UserCenterDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putString("avatar", avatar);
        bundle.putString("phone", phone);
        bundle.putString("typeName", typeName);
        bundle.putString("highName", highName);
        // All four values travel in one nested Bundle under "bundle", the key onBindView reads
        // back.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_user_center;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("个人中心");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        avatar = bundle.getString("avatar");
        typeName = bundle.getString("typeName");
        phone = bundle.getString("phone");
        highName = bundle.getString("highName");
        // The flag sets the shop row's visibility first, and the level check below can only hide
        // it. The row therefore shows only when the flag is on and either no profile is stored or
        // its level is at least silver_vip.
        if (LattePreference.getAppFlag("profit_switch")) {//开关
            mLayoutShop.setVisibility(View.VISIBLE);
        } else {
            mLayoutShop.setVisibility(View.GONE);
        }
        // A database failure is logged, and the row keeps the visibility the flag chose.
        try {
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            if (list.size() > 0) {
                // Below silver_vip, both the shop row and its divider are hidden; the flag alone
                // hides only the row.
                if(list.get(0).getLevel()<CommonOb.MYCB_LEVEL.silver_vip){
                    mLayoutShop.setVisibility(View.GONE);
                    mSplitShop.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty name shows placeholder text instead of a blank.
        if (TextUtils.isEmpty(highName)) {
            mTvHighName.setText("未绑定");
        } else {
            mTvHighName.setText(highName);
        }

        GlideApp.with(mContext)
                .load(avatar)
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(mIvAvatar);
        mTvTypeName.setText(typeName);

        try {
            if (!TextUtils.isEmpty(phone)) {
                // Masks characters 3 to 6: for example, "12345678901" becomes "123****8901". A
                // number of 7 characters or fewer leaves mTvPhone unchanged.
                if (phone.length() > 7) {
                    String newPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    mTvPhone.setText(newPhone);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTvPhone.setText(phone);
        }

    }
    @Override
    public boolean useRxBus() {
        return true;
    }
    @Override
    public void onMessageEvent(MessageEvent event) {
        String action = event.getAction();
        // Applies the same masking as onBindView to the new number carried by the event.
        if ("update_phone".equals(action)) {
            String phone = (String) event.getData();
            try {
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() > 7) {
                        String newPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                        mTvPhone.setText(newPhone);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTvPhone.setText(phone);
            }
        } else if ("upload_avatar".equals(action) || "upload_shop".equals(action)) {
            String path = (String) event.getData();
            GlideApp.with(mContext)
                    .load(path)
                    .apply(ImageOptionUtils.getCircleAvatarOptions())
                    .into(mIvAvatar);
        } else if ("high_name_refresh".equals(action)) {
            // Updating highName as well as the text keeps onHignNameClick's navigation in step
            // with what is shown.
            highName = (String) event.getData();
            mTvHighName.setText(highName);
        }
    }
}

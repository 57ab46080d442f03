/*
 * Builds the profile ("mine") screen as a two-type RecyclerView adapter: one header item with the
 * user card, fund figures, shopkeeper-application banners and order badges, and one item holding a
 * four-column grid of service shortcuts. convert() sends each item to its binder by view type.
 * Header binding copies user fields (phone, id, names, pending profit, level) into adapter fields,
 * and the click handlers read them later. Keeper status, the brilliant-manager switch and activity
 * values arrive through setters. The setters that change the header call notifyItemChanged(0), so
 * the header is expected at position 0. Click handlers open screens through Intents or ARouter
 * paths.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.UserUpdateModel;
import com.qualeza.latte.ec.cart.delegate.AddressManagerDelegate;
import com.qualeza.latte.ec.config.Constant;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.mine.PersonServiceType;
import com.qualeza.latte.ec.mine.delegate.AbortDelegate;
import com.qualeza.latte.ec.mine.delegate.AttentionListDelegate;
import com.qualeza.latte.ec.mine.delegate.MineFooterDelegate;
import com.qualeza.latte.ec.mine.delegate.MineOrderNumberDelegate;
import com.qualeza.latte.ec.mine.delegate.MineTeamDelegate2;
import com.qualeza.latte.ec.mine.delegate.OrderMineHomeDelegate;
import com.qualeza.latte.ec.mine.delegate.OrderReturnDelegate;
import com.qualeza.latte.ec.mine.delegate.SettingsDelegate;
import com.qualeza.latte.ec.mine.delegate.UserProfileDelegate;
import com.qualeza.latte.ec.mvvm.view.activity.ApplyBrilliantProgressActivity;
import com.qualeza.latte.ec.mvvm.view.activity.ApplyBrilliantShopManangerActivity;
import com.qualeza.latte.ec.mvvm.view.activity.ShopLivelyActivity;
import com.qualeza.latte.ec.uimodule.mine.shopkeeper.ApplicationProgressActivity;
import com.qualeza.latte.ec.uimodule.mine.shopkeeper.ApplyShopkeeperActivity;
import com.qualeza.latte.ec.utils.AppDensityUtils;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.vo.UserAsKeeperInfo;
import com.qualeza.latte.ec.widget.MineQrPop;
import com.qualeza.latte.ec.widget.popwindow.ContinueFeePopWindow;
import com.qualeza.latte.ec.widget.popwindow.UserUpdateApplyPopWindow;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.GlideCircleWithBorder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

/**
 * Item view types are registered in init(): 1000 for the header and 996 for the service grid. The
 * items must carry the keys that the binders read with getField.
 */
public class PersonAllAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Set on each header bind from the "phone" field and passed to the settings screen, so it
     * stays null until the header has been bound once.
     */
    private String mPhone;
    /**
     * User id from the "id" field. It is shown in the header, copied to the clipboard and embedded
     * in the QR link.
     */
    private int userId;
    private String highName;
    private String mAvatar;
    private String mTypeName;
    /**
     * Formatted pending-profit text, rebuilt on each header bind. Eye-toggle clicks and the
     * total-fund click read it when they fire, so they always get the latest bind's value.
     */
    private String waitProfit;
    /**
     * Both start at 0.0 and are replaced only through setLivelyValues. The displayed value and the
     * negative check in gotoShopkeeperApplingPage both read usableActiveDot.
     */
    private Double usableActiveDot = 0.0, financingActiveDot = 0.0;
    private Typeface typefaceUse;
    /**
     * Keeps the nickname view from the latest header bind so onNickNameClick and the QR click can
     * read the text currently shown.
     */
    private AppCompatTextView mTvNickName;
    /**
     * Null until setUserAsKeeperInfo is called. While it is null, the header skips both
     * application banners and leaves the banner container visible.
     */
    private UserAsKeeperInfo mUserAsKeeperInfo;
    /**
     * Defaults to 1 and is overwritten from the "level" field on every header bind. A value given
     * to setmLevelType lasts only until the next bind.
     */
    private int mLevelType = 1;
    private boolean isShowBrilliant = false;
    /**
     * Replaced with a new adapter on every service-grid bind, so an outside reference to it can
     * point at an adapter that is no longer attached.
     */
    public PersonalServiceAdapter serviceAdapter;
    OnServiceClickListener mServiceClickListenerV;
    /**
     * Set in the header bind only when keeper info exists. The two flags together decide whether
     * the fl_apply_shop container is hidden. The values persist across binds.
     */
    private boolean isMineMoneyLayoutOne; //个人资金布局
    private boolean isMineMoneyLayoutTwo; //个人资金布局

    public void setTypefaceUse(Typeface typefaceUse) {
        this.typefaceUse = typefaceUse;
    }

    /**
     * Only stores the values and triggers no rebind. The new figures appear on the next header
     * bind or when a click reads them.
     */
    public void setLivelyValues(Double usableActiveDot, Double financeActiveDot) {
        this.usableActiveDot = usableActiveDot;
        this.financingActiveDot = financeActiveDot;
    }

    /**
     * Rebinds only adapter position 0, so the header item must sit first for the banners to
     * refresh.
     */
    public void setUserAsKeeperInfo(UserAsKeeperInfo userAsKeeperInfo) {
        this.mUserAsKeeperInfo = userAsKeeperInfo;
        notifyItemChanged(0);
    }

    /**
     * Controls whether either application banner may appear. It rebinds position 0 the same way
     * setUserAsKeeperInfo does.
     */
    public void setShowBrilliantShopManager(boolean isShow) {
        this.isShowBrilliant = isShow;
        notifyItemChanged(0);
    }

    public PersonAllAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Maps each view-type key to its layout. convert() switches on the same two numbers, so both
     * places must change together.
     */
    private void init() {
        addItemType(1000, R.layout.item_delegate_person_header_all);
        addItemType(996, R.layout.item_delegate_person_service);
    }

    /**
     * Attached as an item-touch listener to the inner service grid, not to this adapter. It
     * resolves taps on grid cells, and the ID field of each grid entity must hold a
     * PersonServiceType.
     */
    private SimpleClickListener mServceClick = new SimpleClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter here is the inner PersonalServiceAdapter, so position indexes the
            // service list and not this adapter's data. Types without a case are ignored.
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
            PersonServiceType type = (PersonServiceType) entity.getField(CommonOb.MultipleFields.ID);
            switch (type) {
                case US:
                    onAbortClick();
                    break;
                case FOOTER:
                    onFooterClick();
                    break;
                case ADDRESS:
                    onAddressClick();
                    break;
                case COUPON:
                    onlayoutFavourableConditionClick();
                    break;
                default:
            }
        }

        @Override
        public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

        }
    };


    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // The 996 case has no break and falls into default, which only breaks, so each type runs a
        // single binder.
        switch (helper.getItemViewType()) {
            case 1000:
                showMinHeaderAll(helper, item);
                break;
            case 996:
                showSetService(helper, item);
            default:
                break;
        }
    }

    /**
     * Returns false when no keeper info has been set.
     */
    private boolean isShopKeeper() {
        return mUserAsKeeperInfo != null ? mUserAsKeeperInfo.isShopKeeper() : false;
    }

    /**
     * Each status check returns false when the info is null. Status 1 counts here, 4 in isApplied,
     * and 2 or 3 in isAppling.
     */
    private boolean hasNotApplied() {
        return mUserAsKeeperInfo != null && mUserAsKeeperInfo.getStatus() == 1;
    }

    private boolean isApplied() {
        return mUserAsKeeperInfo != null && mUserAsKeeperInfo.getStatus() == 4;
    }

    private boolean isAppling() {
        return mUserAsKeeperInfo != null && (mUserAsKeeperInfo.getStatus() == 2 || mUserAsKeeperInfo.getStatus() == 3);
    }

    /**
     * Binds the header every time the item is bound or rebound. Because views are recycled, every
     * visibility and layout rule below sets both of its branches so that nothing carries over from
     * an earlier bind.
     */
    private void showMinHeaderAll(MultipleViewHolder helper, MultipleItemEntity entity) {
        AppCompatImageView ivAvatar = (AppCompatImageView) helper.getView(R.id.ivAvatar);
        mTvNickName = (AppCompatTextView) helper.getView(R.id.tvNickName);
        AppCompatTextView tvNumber = (AppCompatTextView) helper.getView(R.id.tvNumber);
        LinearLayoutCompat layoutCode = (LinearLayoutCompat) helper.getView(R.id.layoutCode);

        LinearLayoutCompat layoutLevel2 = (LinearLayoutCompat) helper.getView(R.id.layoutLevel2);
        AppCompatTextView tvShopTitle2 = (AppCompatTextView) helper.getView(R.id.tvShopTitle2);
        AppCompatTextView tvSplit = (AppCompatTextView) helper.getView(R.id.tvSplit);

        LinearLayoutCompat layoutMyTeam = (LinearLayoutCompat) helper.getView(R.id.layoutMyTeam);
        LinearLayoutCompat layoutServiceIncome = (LinearLayoutCompat) helper.getView(R.id.layoutServiceIncome);
        LinearLayoutCompat layoutRecommendIncome = (LinearLayoutCompat) helper.getView(R.id.layoutRecommendIncome);
        LinearLayoutCompat layoutTotalInCome = (LinearLayoutCompat) helper.getView(R.id.layoutTotalInCome);
        ConstraintLayout layoutShop2 = (ConstraintLayout) helper.getView(R.id.layoutShop2);

        AppCompatTextView tvOrderTitle2 = (AppCompatTextView) helper.getView(R.id.tvOrderTitle2);
        LinearLayoutCompat layoutUnPay = (LinearLayoutCompat) helper.getView(R.id.layoutUnPay);
        LinearLayoutCompat layoutUnSend = (LinearLayoutCompat) helper.getView(R.id.layoutUnSend);
        LinearLayoutCompat layoutUnGet = (LinearLayoutCompat) helper.getView(R.id.layoutUnGet);
        LinearLayoutCompat layoutService = (LinearLayoutCompat) helper.getView(R.id.layoutService);
        AppCompatImageView iv_setting_code_image = helper.getView(R.id.iv_setting_code_image);
        AppCompatImageView iv_setting_enter = helper.getView(R.id.iv_setting_enter);

        AppCompatImageView iv_eyes = helper.getView(R.id.iv_eyes);
        LinearLayoutCompat ll_remain_money = helper.getView(R.id.ll_remain_money);
        LinearLayoutCompat ll_all_total = helper.getView(R.id.ll_all_total);

        AppCompatTextView tv_update_shop_manager_btn = helper.getView(R.id.tv_update_shop_manager_btn);
        AppCompatImageView iv_eyes_normal = helper.getView(R.id.iv_eyes_normal);

        AppCompatImageView iv_apply_brilliant_shop = helper.getView(R.id.iv_apply_brilliant_shop);
        LinearLayoutCompat ll_lively_value = helper.getView(R.id.ll_lively_value);

        AppCompatTextView tv_renew_fee = helper.getView(R.id.tv_renew_fee);
        AppCompatTextView tv_reset_layout = helper.getView(R.id.tv_reset_layout);

        LinearLayoutCompat llRemainMoney2 = helper.getView(R.id.ll_remain_money2);
        LinearLayoutCompat llLivelyValue2 = helper.getView(R.id.ll_lively_value2);
        ConstraintLayout mineFund = helper.getView(R.id.mine_all_fund);

        ConstraintLayout applyShopkeeper = helper.getView(R.id.apply_shopkeeper);
        ConstraintLayout clApplyBrilliantShopMg = helper.getView(R.id.cl_apply_brilliant_shop_mg);

        FrameLayout flApplyShop = helper.getView(R.id.fl_apply_shop);
        AppCompatImageView iv_user_questions = helper.getView(R.id.iv_user_questions);
        IconTextView iv_icon_copy = helper.getView(R.id.iconCopy);

        // Each getField target type must match the stored value. An int key that holds some other
        // type fails at the cast during unboxing.
        String nickName = entity.getField("username");
        highName = entity.getField("high_name");
        mAvatar = entity.getField("avatar");
        int type = entity.getField("type");
        mLevelType = entity.getField("level");

        // Read once per bind. The total-fund click captures this value, so changing the preference
        // takes effect only after the next rebind.
        boolean showProfit = LattePreference.getAppFlag("profit_switch");
        //布局中奖励
        waitProfit = entity.getField("waitProfit");
        // The "waitProfit" field must be a parseable number string, because Double.valueOf is
        // applied to it before formatting.
        waitProfit = MoneyCaculateUtils.transFormatMoney(Double.valueOf(waitProfit));
        int integral = entity.getField("integral");
        String userCode = entity.getField("code");//邀请码
        String remainMoney = entity.getField("balance");//预留余额
        String shopNormalRemainMoney = entity.getField("wallet");//正常店余额钱
        mTypeName = entity.getField("typeName");
        String validatePeriod = entity.getField("nextTime");

        tv_renew_fee.setAlpha(0.7f);
        iv_icon_copy.setAlpha(0.9f);
        iv_user_questions.setAlpha(0.9f);

        // Both branches attach layoutLevel2 to the avatar top and layoutCode below layoutLevel2.
        // They differ only in the top margin of layoutLevel2 (5dp converted to pixels, or a raw
        // 50px) and in whether the renew and questions views are shown.
        if (mLevelType == CommonOb.MYCB_LEVEL.gold_vip){
            //金牌店铺布局
            helper.setGone(R.id.tv_renew_fee,true);
            iv_user_questions.setVisibility(View.VISIBLE);
            // In the library holder, setGone(id, true) makes a view VISIBLE and false makes it
            // GONE, so the name reads the opposite way.
            helper.setText(R.id.tv_renew_fee,  new StringBuilder(20)
                    .append("绩效评定"));
            ConstraintLayout.LayoutParams layoutLevel2Params = (ConstraintLayout.LayoutParams) layoutLevel2.getLayoutParams();
            layoutLevel2Params.topToTop = R.id.ivAvatar;
            layoutLevel2Params.topMargin = AppDensityUtils.dip2px(mContext, 5.f);
            layoutLevel2.setLayoutParams(layoutLevel2Params);
            ConstraintLayout.LayoutParams layoutCodeParams = (ConstraintLayout.LayoutParams) layoutCode.getLayoutParams();
            layoutCodeParams.topToBottom = R.id.layoutLevel2;
            layoutCodeParams.topMargin = AppDensityUtils.dip2px(mContext, 5.f);
            layoutCode.setLayoutParams(layoutCodeParams);
        } else {
            //正常布局
            tv_renew_fee.setVisibility(View.INVISIBLE);
            iv_user_questions.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams layoutLevel2Params = (ConstraintLayout.LayoutParams) layoutLevel2.getLayoutParams();
            layoutLevel2Params.topToTop = R.id.ivAvatar;
            layoutLevel2Params.topMargin = 50;
            layoutLevel2.setLayoutParams(layoutLevel2Params);
            ConstraintLayout.LayoutParams layoutCodeParams = (ConstraintLayout.LayoutParams) layoutCode.getLayoutParams();
            layoutCodeParams.topToBottom = R.id.layoutLevel2;
            layoutCodeParams.topMargin = AppDensityUtils.dip2px(mContext, 5.f);
            layoutCode.setLayoutParams(layoutCodeParams);
        }

        // The lively-value cell is hidden for the two top levels only. Every other level shows it.
        if(mLevelType == CommonOb.MYCB_LEVEL.gold_vip || mLevelType == CommonOb.MYCB_LEVEL.diamonds_vip) {
            //金帝店铺阳光值隐藏
            ll_lively_value.setVisibility(View.GONE);
        } else {
            ll_lively_value.setVisibility(View.VISIBLE);
        }

        AppCompatTextView tv_all_total_money = helper.getView(R.id.tv_all_total_money);
        AppCompatTextView tv_remain_money = helper.getView(R.id.tv_remain_money);
        AppCompatTextView tv_normal_remain_money = helper.getView(R.id.tv_normal_remain_money);
        AppCompatTextView tv_lively_value = helper.getView(R.id.tv_lively_value);
        AppCompatTextView tv_lively_value2 = helper.getView(R.id.tv_lively_value2);

        //轻奢店主和其它精英店主布局
        tv_all_total_money.setTypeface(typefaceUse);
        tv_normal_remain_money.setTypeface(typefaceUse);
        tv_remain_money.setTypeface(typefaceUse);

        tv_lively_value.setTypeface(typefaceUse);
        tv_lively_value2.setTypeface(typefaceUse);
        // The normal-shop balance block is shown when the level is at least silver_vip, and the
        // fund title, eye and shop-master money are then hidden. Lower levels get the reverse.
        if (mLevelType >= CommonOb.MYCB_LEVEL.silver_vip) {
            //精英用户普通店铺显示余额
            helper.setGone(R.id.cl_normal_remain_money, false);
            // This value is overwritten further down by the fund_eye_normal branch, so that later
            // code decides what this view finally shows.
            helper.setText(R.id.tv_normal_remain_money, TextUtils.isEmpty(remainMoney) ? "0.0" : remainMoney);
            helper.setGone(R.id.tv_mine_fund_title, true);
            helper.setGone(R.id.iv_eyes, true);

            helper.setGone(R.id.ll_shop_master_money, true);
        } else {
            //普通用户布局
            helper.setGone(R.id.cl_normal_remain_money, true);
            helper.setGone(R.id.tv_mine_fund_title, false);
            helper.setGone(R.id.iv_eyes, false);

            helper.setGone(R.id.ll_shop_master_money, false);
        }

        // The second shop layout appears only when the profit switch is on and the level is above
        // svip.
        if (showProfit) {
            //高于svip的用户展示轻奢店奖励，否则隐藏
            if(mLevelType > CommonOb.MYCB_LEVEL.svip) {
                layoutShop2.setVisibility(View.VISIBLE);
            }else {
                layoutShop2.setVisibility(View.GONE);//隐藏轻奢店
            }

        } else {
            layoutShop2.setVisibility(View.GONE);//隐藏轻奢店
        }

        mPhone = entity.getField("phone");
        userId = entity.getField("id");
        int parentId = entity.getField("generalize_id");//分销号
        String gender = entity.getField("img");

        // When type is above 2, the id gets a different label prefix. The copy action still copies
        // only the numeric userId, whatever prefix is shown.
        if (type > 2) {
            tvNumber.setText("名义店主:" + userId);
        } else {
            tvNumber.setText("ID:" + userId);
        }

        tvNumber.setAlpha(0.7f);
        mTvNickName.setText(nickName);
        // Loads the avatar as a circle with a 2-unit border in a fixed color. Recycled views reuse
        // the same target.
        GlideApp.with(mContext)
                .load(mAvatar)
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .transform(new GlideCircleWithBorder(mContext, 2, Color.parseColor("#62EAE5")))
                .into(ivAvatar);

        // Applies only when keeper info exists. The apply banner shows for non-shopkeepers while
        // the brilliant switch is on.
        if (mUserAsKeeperInfo != null) {
            if (!isShopKeeper() && isShowBrilliant) {
                helper.setGone(R.id.apply_shopkeeper, true);
                LogUtils.d("showApply 店主= ");
                isMineMoneyLayoutOne = true;
                // Status 1 and statuses 2 or 3 set the button text. Any other status keeps
                // whatever text the view already holds.
                if (hasNotApplied()) {
                    helper.setText(R.id.tv_update_shop_manager_btn, "立即申请");
                } else if (isAppling()) {
                    helper.setText(R.id.tv_update_shop_manager_btn, "查看进度");
                }
                // Registered whenever the banner shows, and the target screen is chosen at click
                // time from the current status.
                tv_update_shop_manager_btn.setOnClickListener(v -> gotoShopkeeperApplingPage());
            } else {
                helper.setGone(R.id.apply_shopkeeper, false);
                isMineMoneyLayoutOne = false;
            }
        }

        if (mUserAsKeeperInfo != null) {
            // The brilliant-manager banner needs the switch on, keeper info that is not gold, and
            // a user who is already a shopkeeper. This makes it exclusive with the apply banner
            // above.
            if (isShowBrilliant && !mUserAsKeeperInfo.isGold() && mUserAsKeeperInfo.isShopKeeper()) {
                helper.setGone(R.id.cl_apply_brilliant_shop_mg, true);
                LogUtils.d("showApply 卓越店主= ");
                isMineMoneyLayoutTwo = true;
                // A gold_status of 1 selects the apply image and its screen. Any other value
                // selects the progress image and the progress screen. The click reads gold_status
                // again when it fires.
                helper.setImageResource(R.id.iv_apply_brilliant_shop, mUserAsKeeperInfo.getGold_status() == 1 ? R.mipmap.icon_apply_brilliant_btn : R.mipmap.icon_apply_brilliant_progress_btn);
                iv_apply_brilliant_shop.setOnClickListener(v -> {
                    if (mUserAsKeeperInfo.getGold_status() == 1){
                        mContext.startActivity(new Intent(mContext, ApplyBrilliantShopManangerActivity.class));
                    }else {
                        mContext.startActivity(new Intent(mContext, ApplyBrilliantProgressActivity.class));
                    }
                });
            } else {
                helper.setGone(R.id.cl_apply_brilliant_shop_mg, false);
                isMineMoneyLayoutTwo = false;
            }
        }

        // A stored true for "fund_eye" means the figures are masked. The click handler below flips
        // the preference and updates the views in place without a rebind.
        boolean isCloseFundEye = LattePreference.getAppFlag("fund_eye");
        int eyesResId = isCloseFundEye ? R.mipmap.icon_fund_eye_close : R.mipmap.icon_fund_eye_open;
        iv_eyes.setImageResource(eyesResId);
        if (isCloseFundEye) {
            helper.setText(R.id.tv_all_total_money, "******");
            helper.setText(R.id.tv_remain_money, "******");
            helper.setText(R.id.tv_lively_value, "******");
        } else {
            helper.setText(R.id.tv_all_total_money, String.valueOf(waitProfit));
            // The balance falls back to "0.0" when empty. Otherwise it must parse as a double. The
            // same rule repeats in each eye branch.
            helper.setText(R.id.tv_remain_money, TextUtils.isEmpty(remainMoney) ? "0.0" : MoneyCaculateUtils.transFormatMoney(Double.valueOf(remainMoney).doubleValue()));
            helper.setText(R.id.tv_lively_value, MoneyCaculateUtils.transFormatMoney(usableActiveDot.doubleValue()));
        }
        // Reads the preference at click time instead of the bind-time value, so repeated taps keep
        // alternating between masked and shown.
        iv_eyes.setOnClickListener(view -> {
            if (LattePreference.getAppFlag("fund_eye")) {
                LattePreference.setAppFlag("fund_eye", false);
                iv_eyes.setImageResource(R.mipmap.icon_fund_eye_open);
                helper.setText(R.id.tv_all_total_money, String.valueOf(waitProfit));
                helper.setText(R.id.tv_remain_money, TextUtils.isEmpty(remainMoney) ? "0.0" : MoneyCaculateUtils.transFormatMoney(Double.valueOf(remainMoney).doubleValue()));
                helper.setText(R.id.tv_lively_value, MoneyCaculateUtils.transFormatMoney(usableActiveDot.doubleValue()));
            } else {
                LattePreference.setAppFlag("fund_eye", true);
                iv_eyes.setImageResource(R.mipmap.icon_fund_eye_close);
                helper.setText(R.id.tv_all_total_money, "******");
                helper.setText(R.id.tv_remain_money, "******");
                helper.setText(R.id.tv_lively_value, "******");
            }
        });

        // A separate "fund_eye_normal" preference controls the normal-shop balance and the second
        // lively value, so the two eyes toggle independently.
        boolean isCloseFundEye2 = LattePreference.getAppFlag("fund_eye_normal");
        int eyesResId2 = isCloseFundEye2 ? R.mipmap.icon_fund_eye_close : R.mipmap.icon_fund_eye_open;
        iv_eyes_normal.setImageResource(eyesResId2);
        if (isCloseFundEye2) {
            helper.setText(R.id.tv_normal_remain_money, "******");
            helper.setText(R.id.tv_lively_value2, "******");
        } else {
            helper.setText(R.id.tv_normal_remain_money, !TextUtils.isEmpty(remainMoney) ? MoneyCaculateUtils.transFormatMoney(Double.valueOf(remainMoney).doubleValue()) : "0.0");
            helper.setText(R.id.tv_lively_value2, MoneyCaculateUtils.transFormatMoney(usableActiveDot.doubleValue()));
        }
        iv_eyes_normal.setOnClickListener(view -> {
            if (LattePreference.getAppFlag("fund_eye_normal")) {
                LattePreference.setAppFlag("fund_eye_normal", false);
                iv_eyes_normal.setImageResource(R.mipmap.icon_fund_eye_open);
                helper.setText(R.id.tv_normal_remain_money, TextUtils.isEmpty(remainMoney) ? "0.0" : MoneyCaculateUtils.transFormatMoney(Double.valueOf(remainMoney).doubleValue()));
                helper.setText(R.id.tv_lively_value2, MoneyCaculateUtils.transFormatMoney(usableActiveDot.doubleValue()));
            } else {
                LattePreference.setAppFlag("fund_eye_normal", true);
                iv_eyes_normal.setImageResource(R.mipmap.icon_fund_eye_close);
                helper.setText(R.id.tv_normal_remain_money, "******");
                helper.setText(R.id.tv_lively_value2, "******");
            }
        });


        LogUtils.d("showApply isMineMoneyLayoutOne= " + isMineMoneyLayoutOne);
        LogUtils.d("showApply isMineMoneyLayoutTwo= " + isMineMoneyLayoutTwo);
        // The container is hidden only when keeper info exists and neither banner is shown. With
        // null info it stays visible.
        if (!isMineMoneyLayoutOne && !isMineMoneyLayoutTwo && mUserAsKeeperInfo != null) {
            LogUtils.d("showApply 店主父布局= ");
            flApplyShop.setVisibility(View.GONE);
        } else {
            flApplyShop.setVisibility(View.VISIBLE);
        }

        tv_renew_fee.setOnClickListener((v)->{
            jumpToGradeGudge();
        });

        iv_user_questions.setOnClickListener((v)->{});

        ll_lively_value.setOnClickListener(v -> isJumpToSunShine());
        llLivelyValue2.setOnClickListener(v -> isJumpToSunShine());
        llRemainMoney2.setOnClickListener((v)->onBalanceClick());
        // showProfit is captured at bind time. When it was false, the tap does nothing.
        ll_all_total.setOnClickListener((v)->{
            if (showProfit) {
                onFreeClick(String.valueOf(waitProfit));
            }
        });
        ll_remain_money.setOnClickListener((v)->onBalanceClick());

        //设置site
        iv_setting_code_image.setOnClickListener((v)->onQrClick(mAvatar,mTvNickName.getText().toString()));
        iv_setting_enter.setOnClickListener((v)->onSettingClick());
        // Both the number and the code row copy userId. The view argument is not used for the
        // copied text.
        tvNumber.setOnClickListener((v) -> copy(v));
        layoutCode.setOnClickListener((v) -> copy(tvNumber));
        ivAvatar.setOnClickListener((v) -> onUserClick());
        mTvNickName.setOnClickListener((v) -> onNickNameClick());

        layoutMyTeam.setOnClickListener((v) -> onMyTeam());
        layoutServiceIncome.setOnClickListener((v) -> onTodayVisit());
        layoutRecommendIncome.setOnClickListener((v) -> onMonthOrder());
        layoutRecommendIncome.setOnClickListener((v) -> onMonthOrder());
        layoutTotalInCome.setOnClickListener((v) -> onMonthIncome());

        // layoutQr is registered as a child click on this adapter, so its tap reaches any
        // child-click listener set on this adapter and not a local handler.
        helper.addOnClickListener(R.id.layoutQr);
        // The four order counts must be ints. Each badge shows the count, shows "99+" above 99
        // (for example 150 becomes "99+"), and hides at zero or below.
        int unPay = entity.getField("wait_pay_num");
        int unSend = entity.getField("wait_rec_num");
        int unGet = entity.getField("wait_eva_num");
        int saleService = entity.getField("wait_sales_num");

        BGABadgeLinearLayoutCompat badgeUnGet = helper.getView(R.id.layoutUnGet);
        BGABadgeLinearLayoutCompat badgeUnPay = helper.getView(R.id.layoutUnPay);
        BGABadgeLinearLayoutCompat badgeUnSend = helper.getView(R.id.layoutUnSend);
        BGABadgeLinearLayoutCompat layoutServie = helper.getView(R.id.layoutService);

        if (unPay > 0) {
            badgeUnPay.showTextBadge(unPay > 99 ? "99+" : String.valueOf(unPay));
        } else {
            badgeUnPay.hiddenBadge();
        }
        if (unSend > 0) {
            badgeUnSend.showTextBadge(unSend > 99 ? "99+" : String.valueOf(unSend));
        } else {
            badgeUnSend.hiddenBadge();
        }
        if (unGet > 0) {
            badgeUnGet.showTextBadge(unGet > 99 ? "99+" : String.valueOf(unGet));
        } else {
            badgeUnGet.hiddenBadge();
        }
        if (saleService > 0) {
            layoutServie.showTextBadge(saleService > 99 ? "99+" : String.valueOf(saleService));
        } else {
            layoutServie.hiddenBadge();
        }

        layoutUnPay.setOnClickListener((v) -> onUnpayClick());
        layoutUnSend.setOnClickListener((v) -> onUnSendClick());
        layoutUnGet.setOnClickListener((v) -> onUnGetClick());
        layoutService.setOnClickListener((v) -> onSaleServiceClick());

        helper.getView(R.id.tvOrderTitleAll).setOnClickListener((v) -> onAllClick());
        helper.getView(R.id.iconOrderArrow).setOnClickListener((v) -> onAllArrowClick());
    }

    /**
     * Opens the lively screen with both stored values. The cast to Activity requires mContext to
     * be an Activity.
     */
    private void isJumpToSunShine() {
        ActivityUtils.startActivity(ShopLivelyActivity.newInstance(mContext, usableActiveDot, financingActiveDot));
        ((Activity) mContext).overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }

    private void jumpToGradeGudge() {
        ARouter.getInstance().build("/app/grade/judge").navigation();
    }

    /**
     * Level 30 opens the renewal popup with argument 12, level 52 with 13, and any other level
     * shows nothing.
     */
    private void setContinueWindow(int mLevelType) {
        if (mLevelType == 30){
            new ContinueFeePopWindow(mContext,12).showPopupWindow();
        }else if (mLevelType == 52){
            new ContinueFeePopWindow(mContext,13).showPopupWindow();
        }
    }

    /**
     * No-op without a context. A user whose status is 4 and who is not applying falls through the
     * first branch and nothing opens.
     */
    private void gotoShopkeeperApplingPage() {
        if (this.mContext == null) {
            return;
        }
        boolean applying = isAppling();
        boolean applied = isApplied();
        if (applying || applied) { //申请进行中或申请成功了
            if (applying) {
                ApplicationProgressActivity.start(mContext);
            }
        } else {
            // Users not yet applying must have a non-negative usable value before the application
            // screen opens. Otherwise a toast shows and the method returns.
            if (usableActiveDot < 0) {
                ToastUtils.show("阳光值不能为负数");
                return;
            }
            ApplyShopkeeperActivity.start(mContext);
        }
    }

    //展示服务信息
    private void showSetService(MultipleViewHolder helper, MultipleItemEntity entity) {
        //如果屏蔽盈利展示就需要去除积分便捷入口
        boolean showProfit = LattePreference.getAppFlag("profit_switch");
        // The profit switch is read on every grid bind. When it is off, the entry whose NAME
        // matches that label is removed from the entity's own list, so the removal persists for
        // later binds.
        List<MultipleItemEntity> serviceData = entity.getField(CommonOb.MultipleFields.LIST);
        if (!showProfit) {
            MultipleItemEntity removeEntity = null;
            // The loop keeps the last match, so only one entry is removed even if several share
            // the name.
            for (MultipleItemEntity multipleItemEntity : serviceData) {
                if ("积分".equals(multipleItemEntity.getField(CommonOb.MultipleFields.NAME))) {
                    removeEntity = multipleItemEntity;
                }
            }
            serviceData.remove(removeEntity);
        }

        RecyclerView recyclerHistory = helper.getView(R.id.recyclerService);
        // A new inner adapter and grid manager are created on each bind, with four columns.
        serviceAdapter = new PersonalServiceAdapter(R.layout.item_person_4_service, serviceData);
        recyclerHistory.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerHistory.setAdapter(serviceAdapter);
        // Removing before adding keeps a rebound grid from collecting duplicate touch listeners,
        // which would fire the same service action more than once per tap.
        recyclerHistory.removeOnItemTouchListener(mServceClick);
        recyclerHistory.addOnItemTouchListener(mServceClick);

    }

    /**
     * 收货地址
     */
    public void onAddressClick() {
        // Opens the address screen through the Intent that the screen's factory builds.
        Intent addressManagerDelegate = AddressManagerDelegate.newInstance(mContext);
        mContext.startActivity(addressManagerDelegate);
    }

    public void onFooterClick() {
        Intent mineFooterDelegate = MineFooterDelegate.newInstance(mContext);
        mContext.startActivity(mineFooterDelegate);
    }

    /**
     * Opens the coupon route with the "mine" coupon type passed as a serializable extra under
     * "type".
     */
    private void onlayoutFavourableConditionClick() {
        ARouter.getInstance().build("/pages/getCoupon/mine").withSerializable("type", CouponType.TYPE_MINE).navigation();
    }

    public void onAbortClick() {
        Intent abortDelegate = AbortDelegate.newInstance(mContext);
        mContext.startActivity(abortDelegate);
    }

    /**
     * Passes the type name, phone and high name stored at the last header bind. All three are null
     * if the header has never been bound.
     */
    public void onSettingClick() {
        Intent settingsDelegate = SettingsDelegate.newInstance(mContext, mTypeName, mPhone, highName);
        mContext.startActivity(settingsDelegate);
    }

    public void onBalanceClick() {
        ARouter.getInstance().build("/pages/Earnings/balance/balance").navigation();
    }

    /**
     * Puts userId on the system clipboard under the label "ID" and then shows a confirmation
     * toast.
     */
    void copy(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("ID", String.valueOf(userId));
        // 将ClipData内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(mClipData);
        ToastUtils.show("复制成功");
    }

    /**
     * Routes to the profit page with the formatted text under "profit". The Activity cast applies
     * the slide transition.
     */
    public void onFreeClick(String money) {
        ARouter.getInstance().build("/mine/profit").withString("profit", money).navigation();
        ((Activity) mContext).overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }


    /**
     * 点击申请用戶
     */
    private void onUserApplyClick() {
        ARouter.getInstance().build("/mine/user_update_protocal").navigation();
    }

    /**
     * 点击查看详情
     *
     * @param protocalModelBean
     * @param btnClickState
     */
    private void onUserUpdateDetails(UserUpdateModel protocalModelBean, int btnClickState) {
        // Configures the popup with the button state before the data and only then shows it.
        UserUpdateApplyPopWindow popWindow = new UserUpdateApplyPopWindow(mContext);
        popWindow.setUserApplyBtnEnable(btnClickState);
        popWindow.setUserUpdateData(protocalModelBean);
        popWindow.showPopupWindow();
    }

    /**
     * 跳转个人中心详情页
     */
    public void onUserClick() {
        // Opens the profile screen and plays the slide transition, which again requires an
        // Activity context.
        ActivityUtils.startActivity(UserProfileDelegate.newInstance(mContext));
        ((Activity) mContext).overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }

    /**
     * Uses the nickname text currently displayed: a value equal to the placeholder opens the sign
     * route, and anything else opens the profile.
     */
    public void onNickNameClick() {
        String nickName = mTvNickName.getText().toString();
        if ("未登录".equals(nickName)) {
            ARouter.getInstance().build("/mine/sign").navigation();
        } else {
            onUserClick();
        }
    }

    /**
     * 全部订单
     */
    public void onAllClick() {
        // The second argument selects the order tab. This method and the arrow click both pass 0.
        Intent orderHomeDelegate = OrderMineHomeDelegate.newInstance(mContext, 0);
        mContext.startActivity(orderHomeDelegate);
    }

    /**
     * 全部订单箭头
     */
    public void onAllArrowClick() {
        Intent orderHomeDelegate = OrderMineHomeDelegate.newInstance(mContext, 0);
        mContext.startActivity(orderHomeDelegate);
    }

    /**
     * 待收货订单
     */
    public void onUnSendClick() {
        // Tab index 2. The other order shortcuts pass 1 and 3.
        Intent orderHomeDelegate = OrderMineHomeDelegate.newInstance(mContext, 2);
        mContext.startActivity(orderHomeDelegate);
    }

    /**
     * 待付款订单
     */
    public void onUnpayClick() {
        Intent orderHomeDelegate = OrderMineHomeDelegate.newInstance(mContext, 1);
        mContext.startActivity(orderHomeDelegate);
    }

    /**
     * 待评价订单
     */
    public void onUnGetClick() {
        Intent orderHomeDelegate = OrderMineHomeDelegate.newInstance(mContext, 3);
        mContext.startActivity(orderHomeDelegate);
    }

    /**
     * 售后服务
     */
    public void onSaleServiceClick() {
        // After-sales opens its own screen rather than an order tab.
        Intent delegate = OrderReturnDelegate.newInstance(mContext);
        mContext.startActivity(delegate);
    }

    /**
     * 点击我的团队
     */
    public void onMyTeam() {
        // Opens the attention list with the slide transition. The Activity cast applies here as in
        // the other animated jumps.
        Intent attentionListDelegate = AttentionListDelegate.newInstance(mContext);
        mContext.startActivity(attentionListDelegate);
        ((Activity) mContext).overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }

    /**
     * 点击我的团队-今日访问量
     */
    public void onTodayVisit() {
        // Opens the team screen with the argument 0.
        Intent mineTeamDelegate = MineTeamDelegate2.newInstance(mContext, 0);
        mContext.startActivity(mineTeamDelegate);
        ((Activity) mContext).overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }

    /**
     * 点击我的团队-本月订单数
     */
    public void onMonthOrder() {
        // Opens the order-count screen without a transition animation.
        Intent mineOrderNumberDelegate = MineOrderNumberDelegate.newInstance(mContext);
        mContext.startActivity(mineOrderNumberDelegate);
    }

    /**
     * 点击我的团队-业绩
     */
    public void onMonthIncome() {
        // Opens the performance route through ARouter and then plays the slide transition on the
        // hosting Activity.
        ARouter.getInstance().build("/mine/team/perform").navigation();
        ((Activity) mContext).overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }

    /**
     * Builds the share link from the shared base URL, the H5 index path and uid=userId.
     */
    public void onQrClick(String avatar, String nickName) {
        String content = Constant.SHARE_URL + "/h5/index.html?uid=" + userId;
        // The emitted string only starts the chain and is ignored by map. The QR bitmap is encoded
        // on the io scheduler and the popup is shown on the main thread.
        Observable.just("htt")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        // Encodes the link as a 100 by 100 black-on-white bitmap with UTF-8 text.
                        return QRCodeUtil.createQRCodeBitmap(content,
                                100, 100, "UTF-8",
                                "H", "1", Color.BLACK, Color.WHITE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {

                        // The popup shows the QR code with the avatar and nickname. A long press
                        // hands the bitmap to the registered listener, and nothing happens if none
                        // is set.
                        new MineQrPop(mContext, bitmap, avatar, nickName, new MineQrPop.OnLongClickListener() {
                            @Override
                            public void onClick(Bitmap bitmap) {
                                if (mServiceClickListenerV != null) {
                                    mServiceClickListenerV.onQrClick(bitmap);
                                }
                            }
                        }).showPopupWindow();
                    }
                });
    }

    /**
     * Registers the receiver of QR long-press bitmaps. Passing null turns the forwarding off.
     */
    public void setmServiceClickListenerV(OnServiceClickListener mServiceClickListenerV) {
        this.mServiceClickListenerV = mServiceClickListenerV;
    }

    /**
     * Single callback that receives the QR bitmap from the popup's long-press.
     */
    public interface OnServiceClickListener {
        void onQrClick(Bitmap bitmap);
    }

    /**
     * Returns the level from the last header bind, or 1 before any bind.
     */
    public int getmLevelType() {
        return mLevelType;
    }

    /**
     * Only stores the value without a rebind, and the next header bind replaces it with the item's
     * "level".
     */
    public void setmLevelType(int mLevelType) {
        this.mLevelType = mLevelType;
    }
}

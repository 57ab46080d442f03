/*
 * Shows a withdrawable-balance screen. On bind it reads the first stored UserProfile for the
 * token, user id and type. It then builds a two-page ViewPager with a MagicIndicator tab strip,
 * fetches member stats into the summary text views, and wires the withdraw button. For users whose
 * type is above the svip level, the button first asks a contract endpoint whether the user has
 * signed, and if not, opens a mini program through LatteWeChat. Stats responses fill the shared
 * balance field that the amount dialog reads. Events set an isRefresh flag so that a stats reload
 * waits until the next onResume.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.mine.adapter.MineCanWithdrawAdapter;
import com.qualeza.latte.ec.mine.adapter.ViewPagerAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MineCanWithDrawActivity extends BaseActivity {


    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.split2)
    AppCompatTextView mSplit2;
    @BindView(R2.id.tv2)
    AppCompatTextView mTv2;
    @BindView(R2.id.tvWaitWithDraw)
    AppCompatTextView mTvWaitWithDraw;
    @BindView(R2.id.tvWithDraw)
    AppCompatTextView mTvWithDraw;
    @BindView(R2.id.tv4)
    AppCompatTextView mTv4;
    @BindView(R2.id.tvWaitAudit)
    AppCompatTextView mTvWaitAudit;
    @BindView(R2.id.tvAlreadyWithDraw)
    AppCompatTextView mTvAlreadyWithDraw;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R2.id.viewPager)
    ViewPager mViewPager;
    @BindView(R2.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    private int mLastId = 0;
    MineCanWithdrawAdapter mAdapter;

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    /**
     * Withdrawable balance parsed from the latest member-stat response. It stays 0.0 until the
     * first response arrives, and showMoney reads it for the fill-all button and the
     * available-amount label.
     */
    private double balance;
    /**
     * Set by onMessageEvent and consumed by onResume, so a reload asked for while the screen is in
     * the background runs when the screen is shown again.
     */
    private boolean isRefresh;
    /**
     * Empty until onBindView finds a stored profile. With an empty profile table they stay empty,
     * and checkSign then sends an empty user_key and token.
     */
    private String token = "", uid = "";
    /**
     * Builds an explicit intent with no extras; everything the screen needs is read from the local
     * profile table in onBindView.
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, MineCanWithDrawActivity.class);
        return intent;
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_mine_can_with_draw;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("可提现");
        // Only the first stored profile is used. If there is none, token, uid and type keep their
        // field defaults, so type stays 1.
        final List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
        if (list.size() > 0) {
            UserProfile userProfile = list.get(0);
            token = userProfile.getAccessToken();
            uid = String.valueOf(userProfile.getUserId());
            type = userProfile.getType();
        }
        // Order matters here: initTitles fills mTitles and sets the pager adapter before
        // initMagicIndicator binds the tab strip to that pager. The stats request is asynchronous,
        // so the summary views fill in later.
        initTitles();
        initMagicIndicator();
        getData();
        initRecyclerView();
    }

    /**
     * Titles and fragments are added in pairs, so mTitles at index i labels mDelegates at the same
     * index. Calling this a second time would append duplicate pages and tabs.
     */
    private void initTitles() {
        mTitles.add("已提现明细");
        mTitles.add("推广服务费");


        AlreadyWithDrawListDelegate delegate1 = AlreadyWithDrawListDelegate.newInstance();
        SystemMakeUpListDelegate delegate2 = SystemMakeUpListDelegate.newInstance();

        mDelegates.add(delegate1);
        mDelegates.add(delegate2);
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), this, mDelegates, mTitles);
        mViewPager.setAdapter(adapter);
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        // Adjust mode spreads the tab titles across the full width instead of scrolling.
        // ViewPagerHelper.bind then keeps the indicator in step with page swipes.
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    /**
     * Created as a field during construction, but it only reads mTitles when the navigator asks
     * for its count and views. By then initTitles has already filled the list.
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // ColorTransitionPagerTitleView blends between the normal and selected colors as a
            // page scrolls in or out.
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(_mActivity, R.color.ec_text_666666));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(_mActivity, R.color.ec_text_red_c20114));
            simplePagerTitleView.setText(mTitles.get(index));
            simplePagerTitleView.getContentLeft();
            // The size is in points (COMPLEX_UNIT_PT), not sp, so it does not follow the system
            // font scale.
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passing false jumps straight to the tapped page without a scroll animation.
                    mViewPager.setCurrentItem(index, false);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_WRAP_CONTENT makes the underline as wide as the title text, not the whole tab.
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(ContextCompat.getColor(_mActivity, R.color.ec_text_red_c20114));
            return indicator;
        }
    };

    /**
     * User type copied from the profile. It defaults to 1 when no profile exists and decides which
     * withdraw path the button takes.
     */
    int type = 1;

    private void initRecyclerView() {
        //提现
        mTvWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types above CommonOb.MYCB_LEVEL.svip go through the contract check first. All
                // other types route directly to the withdraw page with money set to 0.
                if (type > CommonOb.MYCB_LEVEL.svip) {
                    checkSign();
                } else
                    ARouter.getInstance().build("/pages/Earnings/withdraw/withdraw").withDouble("money",0).navigation();
            }
        });

    }

    /**
     * GETs member stats with a loader shown on mContext. On success the data object sets balance
     * and fills the withdrawable, withdrawn and auditing text views.
     */
    private void getData() {
        final Call call = RestClient.builder()
                .url("v1/member/member-stat")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");

                        String balanceString = jsonObject.getString("balance");
                        // balance keeps the parsed number for the dialog, while the view shows the
                        // server string unchanged. For example, "12.50" is displayed as 12.50, but
                        // the dialog later prints the double as 12.5.
                        balance = Double.valueOf(balanceString);//可提现余额
                        mTvWaitWithDraw.setText(balanceString);

                        String waitProfitString = jsonObject.getString("waitProfit");//待转入余额

                        String withdrawSuccessfulString = jsonObject.getString("withdrawSuccessful");//已提现
                        mTvAlreadyWithDraw.setText(String.valueOf(withdrawSuccessfulString));

                        String withdrawAuditingString = jsonObject.getString("withdrawAuditing");//审核中
                        mTvWaitAudit.setText(String.valueOf(withdrawAuditingString));
                    }
                })
                .error(new com.qualeza.latte.GlobleError())
                .build()
                .get();

        // Each request's Call is stored in mCalls, inherited from BaseActivity.
        mCalls.add(call);
    }

    /**
     * Posts the amount as the raw-body param money. On success it reloads stats at once and
     * broadcasts withdraw_success, an action onMessageEvent also treats as a reload trigger.
     */
    private void convertBalance(String money) {
        final Call call = RestClient.builder()
                .url("v1/member/transfer-wallet")
                .loader(mContext)
                .params("money", money)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        onRefresh();
                        EventBus.getDefault().post(new MessageEvent<String>("withdraw_success", ""));
                    }
                })
                .error(new com.qualeza.latte.GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Builds a custom dialog from dialog_convert_balance. The sure button dismisses the dialog,
     * then calls convertBalance with the text exactly as typed. The close icon only dismisses, and
     * the fill-all button copies the current balance into the field.
     */
    private void showMoney() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_convert_balance, null);
        AppCompatTextView tvSure = view.findViewById(R.id.tvSure);

        AppCompatEditText edtMoney = view.findViewById(R.id.edtMoney);
        AppCompatTextView tvAll = view.findViewById(R.id.tvAll);
        AppCompatTextView tvCanMoney = view.findViewById(R.id.tvCanMoney);

        IconTextView iconClose = view.findViewById(R.id.iconClose);
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .create();

        alertDialog.show();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                convertBalance(edtMoney.getText().toString());
            }
        });
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with balance 12.5, the field gets "12.5" and the cursor goes to index
                // 4, just after the last character.
                edtMoney.setText(String.valueOf(balance));
                edtMoney.setSelection(String.valueOf(balance).length());
                edtMoney.requestFocus();
            }
        });
        // The label concatenates the double directly, so 100.0 shows with its trailing .0 before
        // the unit text.
        tvCanMoney.setText(balance + "元");
        KeyboardUtils.showSoftInput(this);
    }

    /**
     * Resets mLastId and refetches the summary stats; the fragments in the pager are not reloaded
     * here.
     */
    public void onRefresh() {
        mLastId = 0;
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so several events received while away collapse
        // into one request.
        if (isRefresh) {
            isRefresh = false;
            onRefresh();
        }
    }

    @Override
    public void onMessageEvent(MessageEvent message) {
        super.onMessageEvent(message);
        String action = message.getAction();
        // Only sign_in and withdraw_success mark the screen stale; every other action just reaches
        // the base handler.
        if ("sign_in".equals(action) || "withdraw_success".equals(action)) {
            isRefresh = true;
        }
    }

    private void checkSign() {
        // The signature uses the time in whole seconds and the uppercase hex MD5 of the merchant
        // key followed by that time. For a time of 1000, the hashed text is YM1000.
        long time = System.currentTimeMillis() / 1000;
        String merchantKey = "YM";
        String signKey = EncryptUtils.encryptMD5ToString(merchantKey + time).toUpperCase();
        Call call = RestClient.builder()
                .url(ApiMethod.THIRDPARTY_CONTRACT_GET_CONTRACT)
                .params("merchant_key", merchantKey)
                .params("time", time)
                .params("sign", signKey)
                .params("user_key", uid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A status of 1 means signed and routes to the shop withdraw page. Any
                        // other value opens the mini program at pages/index/index, carrying the
                        // user token.
                        int status = JSON.parseObject(response).getJSONObject("data").getIntValue("status");
                        if (status == 1) {//已签约
                            ARouter.getInstance().build("/pages/Earnings/withdraw/withdraw_shop").withDouble("money",0).navigation();
                        } else {
                            //页面唤醒小程序，进行签约授权
                            LatteWeChat.getInstance().onSignSuccess(new IWeChatSignInCallback() {
                                @Override
                                public void onSignInSuccess(String userInfo) {
                                    LatteLogger.d("wxmini", userInfo);
                                    EventBus.getDefault().post(new MessageEvent<>("vip_success", userInfo));
                                    finish();
                                }

                                @Override
                                public void onSignFail(String msg) {
                                    LatteLogger.d("wxmini", msg);
                                    showMessage("跳转失败");
                                }
                            }).openMiniProgramePaywithId("pages/index/index?merchant_key=YM&token=" + token, "gh_placeholder");
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        // The contract-check call is kept in mCalls like the other requests.
        mCalls.add(call);
    }

}

/*
 * Hosts the app's main screen: a non-swipeable ViewPager2 with four fragment pages (home,
 * messages, cart, profile) driven by a custom bottom tab bar that is built at startup. Tab taps
 * and EventBus actions share one tab-switch path, and several event handlers reach it by calling
 * performClick on a tab view, so the sign-in check in onClick applies to them too. Network calls
 * refresh the cart and message badges, a profit flag, a share URL, a daily notice and an update
 * check, mostly from onResume under one-shot flags. Requests kept in mCalls are cancelled in
 * onDestroy. The activity also handles logout, push alias binding and double-back exit.
 */
package com.tormevel.yrg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.bottom.BottomTabBean;
import com.qualeza.latte.ec.DownHttpManager;
import com.qualeza.latte.ec.LaunchTimer;
import com.qualeza.latte.ec.cart.delegate.ShopCartDelegate;
import com.qualeza.latte.ec.config.ADPage;
import com.qualeza.latte.ec.config.Constant;
import com.qualeza.latte.ec.config.NavigationUtil;
import com.qualeza.latte.ec.database.DataBaseUtil;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.message.MessageTypeDelegate;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.qualeza.latte.ec.widget.popwindow.UpdateForcePopWindow;
import com.qualeza.latte.ec.widget.popwindow.UpdateSelectPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;
import com.tormevel.yrg.push.jpush.LocalBroadcastManager;
import com.igexin.sdk.PushManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import mall.jzwp.live.LiveWaitDelegate;
import mall.mingyichuping.shop.R;
import mall.mingyichuping.shop.wxapi.WXPayEntryActivity;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager2Adapter mAdapter;
    private ViewPager2 mViewPager2;
    private LinearLayoutCompat mNavigationView;
    /**
     * Index of the highlighted tab and visible page; it starts at 0, so initView highlights the
     * home tab.
     */
    private int mCurrentIndex;
    /**
     * Highlight color for the selected tab's text; initView replaces the red default with a
     * resource color before any tab is drawn.
     */
    private int mClickedColor = Color.RED;
    /**
     * Pages in tab order; index i here, in beans and in mDrawables must match the i-th child of
     * the tab bar.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Unselected icon and title for each tab.
     */
    List<BottomTabBean> beans = new ArrayList<>();
    /**
     * Selected icons, indexed like beans.
     */
    List<Drawable> mDrawables = new ArrayList<>();
    /**
     * Request handles kept so onDestroy can cancel them; the badge and share-URL requests are
     * added here.
     */
    private List<Call> mCalls = new ArrayList<>();
    /**
     * isRefresh gates the badge requests in onResume and is set again on sign_in; the other two
     * flags are cleared on the first resume and never set again here, so the notice and update
     * check run once per activity instance.
     */
    private boolean isRefresh = true, isCheckUpdate = true, isGetNotification = true;
    /**
     * Counts home-tab taps for scroll-to-top; it starts at 1, so the first home tap after launch
     * already posts click_top.
     */
    protected int main_index_count = 1;
    /**
     * Splash ad passed in the launch intent under key_ad; null when none was passed.
     */
    private ADPage.DataBean.StartPageBean displayAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main2);
        // Read before init, because init redirects to the ad.
        displayAD = getIntent().getParcelableExtra("key_ad");
        // init registers for EventBus events and sets up user state before initView builds the tab
        // bar.
        init();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a JSON payload under data, such as {"type":"link","title":...,"content":url};
        // only the link type does anything, opening the webview route with content as its URL.
        String data = intent.getStringExtra("data");
        // Null or empty data is ignored, so an intent without this extra changes nothing.
        if (!TextUtils.isEmpty(data)) {
            JSONObject obj = JSON.parseObject(data);
            String type = obj.getString("type");
            if ("link".equals(type)) {
                String content = obj.getString("content");
                String title = obj.getString("title");
                ARouter.getInstance().build("/activity/webview")
                        .withString("title", title)
                        .withString("url", content)
                        .navigation();
            }
        }
    }

    private void init() {
        // Stops the launch timer once the main screen is being created.
        LaunchTimer.endRecord();
        // The database manager is set up with the application context before the user id is read
        // through DataBaseUtil; the application context keeps it from being tied to this
        // activity's lifetime.
        DatabaseManager.getInstance().init(this.getApplicationContext());
        // Paired with unregister in onDestroy; sticky events posted before this point are
        // delivered during registration.
        EventBus.getDefault().register(this);
        StatusBarCompat.translucentStatusBar(this, true);
        long myid = DataBaseUtil.getUserId();
        // The stored id is a long but the configurator takes an int, so the cast keeps only the
        // low 32 bits.
        Latte.getConfigurator().withUseId((int) myid);
        Latte.getConfigurator().withActivity(this);
        // Runs after the configuration above; it does nothing when no ad was passed.
        adGoToDetailAndWeb();
    }

    /**
     * 广告跳转到指定页面，具体参考redirt方法的跳转列表
     */
    private void adGoToDetailAndWeb() {
        // Copies the ad's type, parameter, images and name into a generic item entity and hands it
        // to NavigationUtil.redirt, which picks the destination.
        if (!EmptyUtils.isEmpty(displayAD)) {
            MultipleItemEntity goodsOb = MultipleItemEntity.builder().build();
            goodsOb.setField(CommonOb.MultipleFields.TAG, displayAD.getType());
            goodsOb.setField(CommonOb.MultipleFields.ID, displayAD.getParam());
            goodsOb.setField(CommonOb.CommonFields.URL, displayAD.getImgs());
            goodsOb.setField(CommonOb.MultipleFields.NAME, displayAD.getName());
            NavigationUtil.redirt(this, goodsOb);
        }
    }

    private void initView() {
        mClickedColor = ContextCompat.getColor(this, R.color.ec_color_63DBD7);

        // Page order fixes the tab indexes used throughout: 0 home, 1 messages, 2 cart, 3 profile;
        // badge code and event handlers address tabs by these numbers.
        mFragments.add(new IndexDelegate3());            //主页面
        mFragments.add(new MessageTypeDelegate());       //消息
        mFragments.add(ShopCartDelegate.newInstance());  //购物车
        mFragments.add(new PersonDelegate_V());          //个人中心

        mViewPager2 = findViewById(mall.jzwp.live.R.id.viewPager);
        mNavigationView = findViewById(R.id.navigationBottom);
        mAdapter = new ViewPager2Adapter(this, mFragments);
        mViewPager2.setAdapter(mAdapter);
        // Swiping is disabled, so pages change only through setCurrentItem on tab selection.
        mViewPager2.setUserInputEnabled(false);

        //Drawable
        mDrawables.add(ContextCompat.getDrawable(this, R.mipmap.icon_index_home_select));
        mDrawables.add(ContextCompat.getDrawable(this, R.mipmap.icon_index_new_msg));
        mDrawables.add(ContextCompat.getDrawable(this, R.mipmap.icon_index_shop_cart_select));
        mDrawables.add(ContextCompat.getDrawable(this, R.mipmap.icon_new_wode_select));
        //选项集合
        beans.add(new BottomTabBean(ContextCompat.getDrawable(this, R.mipmap.icon_index_home), "首页"));
        beans.add(new BottomTabBean(ContextCompat.getDrawable(this, R.mipmap.icon_index_msg), "消息"));
        beans.add(new BottomTabBean(ContextCompat.getDrawable(this, com.zenvotix.latte.ec.R.mipmap.icon_index_shop_cart), "购物车"));
        beans.add(new BottomTabBean(ContextCompat.getDrawable(this, com.zenvotix.latte.ec.R.mipmap.icon_index_wode), "我的"));

        // Each pass inflates one tab into mNavigationView as its last child, so getChildAt(i) is
        // the view just inflated; this holds only if the container starts with no children. The
        // inflated root must be a BGABadgeLinearLayoutCompat whose first child is the icon and
        // second the title.
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            LayoutInflater.from(this).inflate(mall.jzwp.live.R.layout.bottom_item_image_text_layout, mNavigationView);
            BGABadgeLinearLayoutCompat linearLayoutCompat = (BGABadgeLinearLayoutCompat) mNavigationView.getChildAt(i);
            // The tag carries the tab index that onClick reads back.
            linearLayoutCompat.setTag(i);
            linearLayoutCompat.setOnClickListener(this);
            AppCompatImageView imageView = (AppCompatImageView) linearLayoutCompat.getChildAt(0);
            AppCompatTextView textView = (AppCompatTextView) linearLayoutCompat.getChildAt(1);
            BottomTabBean tabBean = beans.get(i);
            imageView.setBackgroundDrawable(tabBean.getIcon());
            textView.setText(tabBean.getTitle());
            // Only the tab at mCurrentIndex (0 at startup) gets the selected icon, highlight color
            // and bold title.
            if (i == mCurrentIndex) {
                imageView.setBackgroundDrawable(mDrawables.get(mCurrentIndex));
                textView.setTextColor(mClickedColor);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
        // ViewPager2 keeps its pages in an internal RecyclerView that is its first child; caching
        // as many item views as there are fragments (4) keeps every page's view alive instead of
        // recycling it on tab switches.
        RecyclerView recyclerView = (RecyclerView) mViewPager2.getChildAt(0);
        recyclerView.setItemViewCacheSize(mFragments.size());
    }

    @Override
    public void onClick(View view) {
        // Tag set in initView; tab views are the only views given this listener, so the cast to
        // int holds.
        int position = (int) view.getTag();
        // Signed-in users switch tabs. Signed-out users stay where they are: home (0) does nothing
        // and any other tab opens the sign-in route.
        if (AccountManager.isSignIn()) {
            // Updates the home-tap counter and may post click_top.
            srollToTopByIndex(view, position);
            // Clears every tab to its unselected look before the tapped tab is restyled below.
            resetColor();
            LinearLayoutCompat itemView = (LinearLayoutCompat) view;
            AppCompatImageView imageView = (AppCompatImageView) itemView.getChildAt(0);
            imageView.setBackgroundDrawable(mDrawables.get(position));
            AppCompatTextView textView = (AppCompatTextView) itemView.getChildAt(1);
            textView.setTextColor(mClickedColor);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            // false switches pages without the smooth-scroll animation.
            mViewPager2.setCurrentItem(position, false);
            mCurrentIndex = position;
        } else {
            if (position != 0) {
                LogUtils.d("itfreashman 第一次没有登录弹出登录页面");
                ARouter.getInstance().build("/mine/sign").navigation();
            }
        }
    }

    /**
     * 根据角标，点击底部tab栏首页滚动置顶
     */
    private void srollToTopByIndex(View view, int position) {
        // Example: after another tab was tapped the counter is 0; one home tap makes it 1 and
        // posts nothing, a second consecutive home tap makes it 2 and posts click_top with
        // position 0.
        if (position == 0) {
            main_index_count++;
            if (main_index_count > 1) {
                EventBus.getDefault().post(new MessageEvent<>("click_top", position));
            }
        } else {
            // Tapping any other tab resets the count.
            main_index_count = 0;
        }
    }

    /**
     * 重置其他的Item颜色
     */
    private void resetColor() {
        // Restores the unselected icon from beans, dark gray text and normal weight on every tab;
        // beans needs an entry per child, which initView provides.
        if (mNavigationView != null) {
            int count = mNavigationView.getChildCount();
            for (int i = 0; i < count; i++) {
                BGABadgeLinearLayoutCompat itemView = (BGABadgeLinearLayoutCompat) mNavigationView.getChildAt(i);
                AppCompatImageView imageView = (AppCompatImageView) itemView.getChildAt(0);
                imageView.setBackgroundDrawable(beans.get(i).getIcon());
                AppCompatTextView textView = (AppCompatTextView) itemView.getChildAt(1);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every tracked request and empties the list before the activity goes away.
        for (Call call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
        mViewPager2.registerOnPageChangeCallback(null);
        mNavigationView.setOnClickListener(null);
        // Paired with the registration in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fetches the cart item count, rebroadcasts it as cart_num_sort and shows it on the badge of
     * the cart tab (index 2).
     */
    private void getCartNumber() {
        Call call = RestClient.builder()
                .url("v1/member/cart-num")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject res = JSON.parseObject(response);
                        // getIntValue yields 0 when data is absent, which hides the badge.
                        int cartNum = res.getIntValue("data");
                        EventBus.getDefault().post(new MessageEvent<>("cart_num_sort", cartNum));
                        BGABadgeLinearLayoutCompat view = (BGABadgeLinearLayoutCompat) mNavigationView.getChildAt(2);
                        // Counts above 99 are capped: 150 shows 99+, 7 shows 7, and 0 or below
                        // hides the badge.
                        if (cartNum > 0) {
                            view.showTextBadge(cartNum > 99 ? "99+" : String.valueOf(cartNum));
                        } else {
                            view.hiddenBadge();
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Fetches the unread message count and shows only a dot, not a number, on the message tab
     * (index 1).
     */
    private void getMessageNumber() {
        Call call = RestClient.builder()
                .url("v1/message/unread-num")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject res = JSON.parseObject(response);
                        // Reads unread_num from the nested data object.
                        int msgCount = res.getJSONObject("data").getIntValue("unread_num");
                        BGABadgeLinearLayoutCompat itemView = (BGABadgeLinearLayoutCompat) mNavigationView.getChildAt(1);
                        if (msgCount > 0) {
                            itemView.showCirclePointBadge();
                        } else {
                            itemView.hiddenBadge();
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Besides normal posts, this subscriber also receives the latest sticky MessageEvent when the
     * activity registers in init. The identity check acts only while the event is still the
     * current sticky event for its class, so a pay_success that has since been replaced is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventSticky(@SuppressWarnings("rawtypes") MessageEvent event) {
        if (event.getAction().equals("pay_success")
                && EventBus.getDefault().getStickyEvent(event.getClass()) == event) {
            // Starts the payment result activity with the extra finish=finish; onMessageEvent
            // builds the same intent for pay_success, vip_success and balance_success.
            Intent intent = new Intent(MainActivity.this, WXPayEntryActivity.class);
            intent.putExtra("finish", "finish");
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@SuppressWarnings("rawtypes") MessageEvent event) {
        // Dispatches on the action string; handlers run on the main thread, so they touch views
        // directly.
        final String action = event.getAction();
        if (event.getAction().equals("pay_success")) {
            Intent intent = new Intent(MainActivity.this, WXPayEntryActivity.class);
            intent.putExtra("finish", "finish");
            startActivity(intent);
        } else if (action.equals("logout")) {
            LatteLogger.d("logout");
            String alias = AccountManager.getPushAlias();
            LogUtils.d("login_token 重置token = logout");
            if (!TextUtils.isEmpty(alias)) {
                AccountManager.setPushAlias("");
                PushManager.getInstance().unBindAlias(this, alias, true);
            }
            hideBGA();
            // If another activity is on top, every activity above this one is finished while this
            // one stays.
            if (!(ActivityUtils.getTopActivity() instanceof MainActivity)) {
                ActivityUtils.finishToActivity(MainActivity.class, false);
            }
            // The click comes before setSignState(false) because onClick ignores the home tab when
            // signed out; in the other order the page would not switch to home.
            mNavigationView.getChildAt(0).performClick();//切换到首页
            AccountManager.setSignState(false);
            ARouter.getInstance()
                    .build("/mine/sign")
                    .navigation();
        } else if (event.getAction().equals("logout_token")) {
            // Token-expiry logout: same cleanup as logout, but it marks signed out first and
            // neither leaves the current screen nor switches tabs.
            LatteLogger.d("logout_token");
            LogUtils.d("login_token 重置token = logout_token");
            String alias = AccountManager.getPushAlias();
            AccountManager.setSignState(false);
            if (!TextUtils.isEmpty(alias)) {
                AccountManager.setPushAlias("");
                PushManager.getInstance().unBindAlias(this, alias, true);
            }
            hideBGA();
            ARouter.getInstance()
                    .build("/mine/sign")
                    .navigation();
        } else if ("vip_success".equals(event.getAction())) {
            Intent intent = new Intent(MainActivity.this, WXPayEntryActivity.class);
            intent.putExtra("finish", "finish");
            startActivity(intent);
        } else if (event.getAction().equals("balance_success")) {
            Intent intent = new Intent(MainActivity.this, WXPayEntryActivity.class);
            intent.putExtra("finish", "finish");
            startActivity(intent);
        } else if ("main_index".equals(action)) {//根据角标，点击底部tab栏跳转到指定的一个
            // Captured before anything is finished, so it is whichever activity is currently on
            // top.
            Activity activity = ActivityUtils.getTopActivity();
            // The event data is an int; LiveWaitDelegate.ISAPPLIVE means only close the top
            // activity, and any other value is a tab index to select after returning here.
            if ((int) event.getData() == LiveWaitDelegate.ISAPPLIVE) {
                if (activity != null) {
                    activity.finish();
                }
            } else {
                if (!(activity instanceof MainActivity)) {
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                }
                int position = (int) event.getData();
                // -1 returns to this activity without switching tab. The click goes through
                // onClick, so a signed-out user sent to any tab but home gets the sign-in page
                // instead.
                if (position != -1) {
                    mNavigationView.getChildAt(position).performClick();
                }
            }
        } else if ("sort".equals(action)) {
            // The id is passed on to listeners of sort_index.
            final int id = (int) event.getData();
            // After 100 ms the message tab (index 1) is selected, then sort_index is posted sticky
            // so a subscriber that registers later still receives it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (mNavigationView != null) {
                        mNavigationView.getChildAt(1).performClick();
                    }
                    EventBus.getDefault().postSticky(new MessageEvent<>("sort_index", id));
                }
            }, 100);
        } else if (action.equals("sign_in")) {
            // Makes the next onResume refetch the message and cart badges for the new account.
            isRefresh = true;
            // Binds the push alias 1 s later; the alias is read inside the runnable, at run time.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    String alias = AccountManager.getPushAlias();
                    PushManager.getInstance().bindAlias(MainActivity.this, alias);
                }
            }, 1000);
        } else if ("cart_num".equals(action) || action.equals("shop_cart_all_change")) {//加入购物车
            // Both the add-to-cart and cart-change actions refresh the cart badge.
            getCartNumber();
        } else if ("exit".equals(action)) {
            ExampleApp.finish();
        } else if ("index_navigation_msg".equals(action)) {//消息已读，未读切换问题
            getMessageNumber();
        } else if ("auto_switch_home".equals(action)) {
            // Selects home directly instead of through performClick, so it works without the
            // sign-in check; it then marks the user signed out and unbinds the push alias.
            View view = mNavigationView.getChildAt(0);
            srollToTopByIndex(view, 0);
            resetColor();
            LinearLayoutCompat itemView = (LinearLayoutCompat) view;
            AppCompatImageView imageView = (AppCompatImageView) itemView.getChildAt(0);
            imageView.setBackgroundDrawable(mDrawables.get(0));
            AppCompatTextView textView = (AppCompatTextView) itemView.getChildAt(1);
            textView.setTextColor(mClickedColor);
            mViewPager2.setCurrentItem(0, false);
            mCurrentIndex = 0;
            String alias = AccountManager.getPushAlias();
            LogUtils.d("login onBackPressed 重置token = logout");
            LogUtils.d("login onBackPressed 登录保存的数据，需要重置 ");
            AccountManager.setSignState(false);
            if (!TextUtils.isEmpty(alias)) {
                AccountManager.setPushAlias("");
                PushManager.getInstance().unBindAlias(this, alias, true);
            }
        } else if ("switch_to_mine".equals(action)) {
            // Returns to this activity and selects the profile tab (index 3) through onClick.
            if (!(ActivityUtils.getTopActivity() instanceof MainActivity)) {
                ActivityUtils.finishToActivity(MainActivity.class, false);
            }
            mNavigationView.getChildAt(3).performClick();
        }
    }

    /**
     * Hides the badge on the cart tab (index 2); both logout branches call it.
     */
    private void hideBGA() {
        BGABadgeLinearLayoutCompat view = (BGABadgeLinearLayoutCompat) mNavigationView.getChildAt(2);
        view.hiddenBadge();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Member info, and with it the profit switch, is fetched on every resume.
        isShowOrDismiss();
        // Badges load on the first resume and again after each sign_in event.
        if (isRefresh) {
            isRefresh = false;
            getMessageNumber();
            getCartNumber();
        }
        // The notice is requested on the first resume only; getNoctification limits display to
        // once per day.
        if (isGetNotification) {
            isGetNotification = false;
            getNoctification();
        }
        // The update check runs once per activity instance.
        if (isCheckUpdate) {
            isCheckUpdate = false;
            diyUpdate();
        }
        // The share URL is refetched on every resume.
        getShareUrl();
    }

    /**
     * Fetches the goods share URL and stores it in the static Constant.SHARE_URL, where it stays
     * for the rest of the process.
     */
    private void getShareUrl() {
        Call call = RestClient.builder()
                .url("v1/goods/share-goods-url")
                .success(response -> {
                    final JSONObject res = JSON.parseObject(response);
                    String shareUrl = res.getString("data");
                    LogUtils.d("getShareUrl GET_SHARE_URL = " + shareUrl);
                    Constant.SHARE_URL = shareUrl;
                    LogUtils.d("getShareUrl Constant.SHARE_URL = " + Constant.SHARE_URL);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Fetches member info and saves data.profit_switch as the profit_switch app flag;
     * getBooleanValue gives false when the field is missing.
     */
    private void isShowOrDismiss() {
        RestClient.builder()
                .url("/v1/member/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String r) {
                        final JSONObject res = JSON.parseObject(r);
                        final JSONObject data = res.getJSONObject("data");
                        LogUtils.d("itfreashman switch开关 = " + data);
                        LattePreference.setAppFlag("profit_switch", data.getBooleanValue("profit_switch"));
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Errors other than code 403 are shown as a short toast; 403 stays silent.
                        if (code != 403) {
                            ToastUtils.showShort(msg);
                        }
                    }
                })
                .build()
                .get();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public Resources getResources() {
        // Adapts the global density on every resources lookup so layouts keep the screen-adapted
        // scale, then returns the adjusted resources.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));//如果没有自定义需求用这个方法
        return super.getResources();
    }

    /**
     * Time of the last back press that showed the exit hint; 0, so the first press never exits.
     */
    private long TOUCH_TIME = 0;
    /**
     * Window in ms within which a second back press exits.
     */
    private static final long WAIT_TIME = 2000L;

    @Override
    public void onBackPressed() {
        final long CURRENT_TIME = System.currentTimeMillis();
        // Example: presses at t=5000 and t=6500 are 1500 ms apart, under 2000, so the second one
        // exits; a press at t=8000 after one at 5000 only shows the toast again and restarts the
        // window.
        if (CURRENT_TIME - TOUCH_TIME < WAIT_TIME) {
            ExampleApp.finish();
        } else {
            TOUCH_TIME = CURRENT_TIME;
            Toast.makeText(getApplicationContext(),
                    "再按一次返回键退出" + Latte.getApplicationContext().getString(qiu.niorgai.R.string.app_name),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void diyUpdate() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The update URL is the configured API host followed by v1/public/app-update, so the host
        // value must end with a slash for the path to join.
        String UPDATE_APP_URL = String.valueOf((Object) Latte.getConfiguration(ConfigKeys.API_HOST)) + "v1/public/app-update";
        // Checks for a new version with a GET and empty params, using /Download/apk/ as the target
        // path.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //实现httpManager接口的对象
                .setHttpManager(new DownHttpManager())
                //更新地址
                .setUpdateUrl(UPDATE_APP_URL)
                .setPost(false)
                .setParams(params)
                .setTargetPath("/Download/apk/")
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // If parsing throws before the chain below, this bean is returned with
                        // nothing set.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            LatteLogger.d("itfreashman update:" + json);
                            JSONObject res = JSON.parseObject(json);
                            JSONObject data = res.getJSONObject("data");
                            String version_number = data.getString("version_number");
                            AppUtils.getAppVersionCode();
                            String app_version_name = AppUtils.getAppVersionName();
                            //更新内容
                            String content = data.getString("content");
                            if (!TextUtils.isEmpty(content)) {
                                // Turns literal backslash-n sequences into real line breaks.
                                content = content.replace("\\n", "\n");
                            }
                            //下载地址
                            String download_url = data.getString("download_url");
                            //是否强制更新
                            int force = data.getIntValue("force");
                            // A compareVersion(server, installed) result of 1 or more means the
                            // server version is newer; for example 1.3.0 against 1.2.9 gives 1, so
                            // update is Yes. The force value is also stored as the target size
                            // string, which showDiyDialog reads back, and any nonzero force makes
                            // the update mandatory.
                            updateAppBean
                                    .setUpdate(compareVersion(version_number, app_version_name) >= 1 ? "Yes" : "No")
                                    .setNewVersion(version_number)
                                    .setApkFileUrl(download_url)
                                    .setTargetSize(String.valueOf(force))
                                    .setUpdateLog(content)
                                    /**0 不强制 1 强制**/
                                    .setConstraint(force == 0 ? false : true);//强制更新
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    /**
                     * 有新版本 显示自定义提示弹窗
                     */
                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Mandatory updates get the forced popup, others the optional one.
                        if (updateApp.isConstraint()) {
                            UpdateForcePopWindow popWindow = new UpdateForcePopWindow(MainActivity.this);
                            popWindow.setUpdateData(updateApp, updateAppManager);
                            popWindow.showPopupWindow();
                        } else {
                            UpdateSelectPopWindow popWindow = new UpdateSelectPopWindow(MainActivity.this);
                            popWindow.setUpdateData(updateApp, updateAppManager);
                            popWindow.showPopupWindow();
                        }
                    }

                    /**
                     * 网路请求之前
                     */
                    @Override
                    public void onBefore() {
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String msg) {
                    }
                });
    }

    /**
     * 对比版本号，逐段按数字比较，空段视为0
     *
     * @return 大于0表示v1较新
     */
    public int compareVersion(String v1, String v2) {
        // A limit of -1 keeps trailing empty segments, so 1.2. splits into 1, 2 and an empty
        // segment, which counts as 0.
        String[] VersionArray1 = v1.split("\\.", -1);
        String[] VersionArray2 = v2.split("\\.", -1);

        // The shorter version is padded with zeros: 1.2 against 1.2.0 compares 1=1, 2=2, 0=0 and
        // returns 0.
        int maxLength = Math.max(VersionArray1.length, VersionArray2.length);

        for (int i = 0; i < maxLength; i++) {
            int value1 = 0;
            // A non-numeric segment makes parseInt throw NumberFormatException; inside parseJson
            // that exception is caught and the bean comes back without update data.
            if (i < VersionArray1.length && !VersionArray1[i].equals("")) {
                value1 = Integer.parseInt(VersionArray1[i]);
            }
            int value2 = 0;
            if (i < VersionArray2.length && !VersionArray2[i].equals("")) {
                value2 = Integer.parseInt(VersionArray2[i]);
            }
            // The first differing segment decides: 1.2.10 against 1.2.9 returns 10 - 9 = 1, so 10
            // ranks above 9 instead of being compared as text.
            if (value1 != value2) {
                return value1 - value2;
            }
        }

        return 0;
    }

    /**
     * 自定义升级弹框
     */
    private void showDiyDialog(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        // Carries the force flag stored in parseJson: 0 means optional, anything else mandatory.
        String target_size = updateApp.getTargetSize();// update_app ->>>targetSize
        String content = updateApp.getUpdateLog();
        String message = "";
        if (!TextUtils.isEmpty(content)) {
            message = message + content;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("是否升级到新版本？")
                .setMessage(message)
                .setPositiveButton("升级", null);
        // Only the optional case gets a dismiss button and can be cancelled.
        if ("0".equals(target_size)) {
            builder
                    .setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setCancelable(true);
        } else {
            builder.setCancelable(false);//强制更新
        }
        // getButton returns the button only after show, so the listener is attached after
        // dialog.show().
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the APK URL with ACTION_VIEW, handing the download to whichever
                        // app handles the link.
                        Uri uri = Uri.parse(updateApp.getApkFileUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        if ("0".equals(target_size)) {//非强制更新
                            dialog.dismiss();
                        }
                    }
                }
        );
    }

    /**
     * Fetches a notice and shows it at most once per calendar day, keeping the last shown time in
     * the notificationTime preference.
     */
    private void getNoctification() {
        RestClient.builder()
                .url("v1/setting/notice")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject res = JSON.parseObject(response);
                        JSONObject dataObject = res.getJSONObject("data");
                        if (dataObject != null) {
                            String titleStr = dataObject.getString("title");
                            String contentStr = dataObject.getString("content");
                            // A notice whose title and content are both empty is skipped.
                            if (!TextUtils.isEmpty(titleStr) || !TextUtils.isEmpty(contentStr)) {
                                String oldTimeStamp = LattePreference.getCustomAppProfile("notificationTime");
                                boolean today = false;
                                if (!TextUtils.isEmpty(oldTimeStamp)) {
                                    today = TimeUtils.isToday(Long.valueOf(oldTimeStamp));
                                }
                                // 每天只显示一次
                                if (!today) {
                                    // The time is saved before showing, so the notice stays hidden
                                    // until the next day even if the overlay is closed at once.
                                    LattePreference.addCustomAppProfile("notificationTime", String.valueOf(Calendar.getInstance().getTimeInMillis()));
                                    showNotification(titleStr, contentStr);
                                }
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    private void showNotification(String titleStr, String contentStr) {
        // Inflated without a parent because it is added straight to the window manager below.
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_index_notification, null);
        AppCompatTextView tvTitle = view.findViewById(com.zenvotix.latte.R.id.tvTitle);
        AppCompatTextView tvContent = view.findViewById(com.zenvotix.latte.ec.R.id.tvContent);
        AppCompatButton btnSure = view.findViewById(R.id.btnSure);
        tvTitle.setText(titleStr);
        // Content is rendered as HTML; null or empty content shows blank text.
        tvContent.setText(TextUtils.isEmpty(contentStr) ? "" : Html.fromHtml(contentStr));
        final WindowManager windowManager = this.getWindowManager();
        // A full-screen translucent application window over the activity; it is not part of the
        // activity's view tree, so it stays until removed.
        WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        mWindowParams.gravity = Gravity.CENTER;
        mWindowParams.y = 0;
        mWindowParams.x = 0;
        windowManager.addView(view, mWindowParams);//将视图设置给WindowManager，并添加给activity
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only removal path for the overlay.
                windowManager.removeView(view);//点击跳过窗口直接消失
            }
        });
    }

    /**
     * Action and extra keys for pushed messages delivered through the local broadcast manager.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private MessageReceiver mMessageReceiver;

    /**
     * Registers MessageReceiver for MESSAGE_RECEIVED_ACTION with the app's local broadcast
     * manager.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);//处理由setPriority()指定的优先级，更高优先级的先被处理
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * An inner class, so each receiver holds a reference to this activity.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Other actions are ignored. Example toast: message : hello, followed by an extras
                // line when extras are non-empty.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!EmptyUtils.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    com.hjq.toast.ToastUtils.show(showMsg.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

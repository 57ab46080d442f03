/*
 * Launch screen that chooses between a consent popup and a start-page ad and then opens
 * MainActivity. On first use (no "tip_argee" flag) it shows the agreement popup and waits for
 * RxBus event 102: "1" continues to the ad, anything else closes the screen. The ad is taken from
 * ADManager or else fetched from the server; while it shows, a once-per-second Timer counts down
 * on a skip label and opens the main screen at the end. Tapping the skip label opens the main
 * screen at once, and tapping the ad opens it with the ad attached.
 */
package com.tormevel.yrg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.config.ADPage;
import com.qualeza.latte.ec.config.Constant;
import com.qualeza.latte.launch.DelayInitDispatcher;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
import com.google.gson.Gson;
import com.tormevel.yrg.service.ADManager;
import com.tormevel.yrg.task.QbSdkTask;
import com.tormevel.yrg.task.UtilsTask;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.Timer;

import mall.mingyichuping.shop.R;

import me.jessyan.autosize.utils.LogUtils;

public class SplashActivity extends AppCompatActivity implements ITimerListener {
    private static Gson gson = new Gson();
    public static final String KEY_AD_DATA_ = "key_ad";
    private ADPage.DataBean.StartPageBean displayAD;
    public static final String KEY_SHOW_ONCE = "key_show_once";
    private AppCompatImageView iv_ad;

    private AppCompatTextView txtTime;

    /**
     * Taken from the KEY_SHOW_ONCE extra; when true, showMain() only closes this screen and does
     * not start MainActivity.
     */
    private boolean justShow = false;
    private static final int DEFAULT_TIME = 3;
    /**
     * Guards against starting MainActivity twice, for example if the countdown and a skip tap both
     * call showMain().
     */
    boolean haveShowMain = false;
    private int mCount = DEFAULT_TIME;
    private Timer mTimer = null;
    private TipPopMainPopWindow popMainPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title and fullscreen window features must be requested before super.onCreate and
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        Latte.getConfigurator().withActivity(this);
        // If the app is already running and the launcher starts it again, this extra instance
        // closes so the existing task is shown instead of a restart.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // -F- 初始化延迟任务调度器
        new DelayInitDispatcher()
                .addTask(new UtilsTask()) //Utils初始化
                .addTask(new QbSdkTask()) //QbSdk初始化
                .start();

        // Without the stored consent flag the popup is shown and the ad waits for the RxBus event
        // handled below.
        if (!LattePreference.getAppFlag("tip_argee")) {
            getSystemTip();
        } else {
            LogUtils.d("devlog splash handleAd = ");
            handleAd();

        }

        // Registered on every creation, so the ad flow can go on after the popup sends event 102;
        // it is disposed in onDestroy.
        disposable = RxBus.getDefault().toObservable(102, String.class)
                .subscribe(s -> {
                    LogUtils.d("devlog splash rxbus = " + s);
                    if (s.equals("1"))
                        handleAd();
                    else {
                        finish();
                    }
                });
    }

    private void getSystemTip() {
        String content = "<p style=\"text-align: center;\"><span style=\"font-size: 18pt;\"><strong>注册协议及隐私条例</strong></span><u></u></p>\n" +
                "<p><span style=\"font-size: 8pt;\">【特别提示】请仔细阅读《示例商城用户注册协议》和《示例商城隐私条例》（尤其是加粗划线的内容）并确定了解我们对您个人信息的处理规则。阅读过程中，如您有任何疑问，可联系我们的客服咨询，如您不同意协议中的任何条款，您应立即停止访问示例商城。 阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，您应立即停止使用示例商城。</span><u></u></p>\n" +
                "<span style=\"color: #63DBD7;\"><strong><a style=\"color: #63DBD7;\" href=\"" + Latte.getConfiguration(ConfigKeys.API_HOST) + "h5/index.html#/rule1\" target=\"_blank\" rel=\"noopener\">《示例商城用户注册协议》</a></strong></span>" +
                "\n<br><span style=\"color: #63DBD7;\"><strong><a style=\"color: #63DBD7;\" href=\"" + Latte.getConfiguration(ConfigKeys.API_HOST) + "h5/index.html#/rule2\" target=\"_blank\" rel=\"noopener\">《示例商城隐私条例》</a></strong></span></br>\n";
        popMainPopWindow = new TipPopMainPopWindow(this, content);
        popMainPopWindow.showPopupWindow();

    }


    Disposable disposable;

    /**
     * Views are looked up here, not in onCreate, so txtTime and iv_ad stay null until this runs;
     * onTimer checks for that.
     */
    private void handleAd() {
        justShow = getIntent().getBooleanExtra(KEY_SHOW_ONCE, false);
        txtTime = findViewById(R.id.txt_time);
        iv_ad = findViewById(R.id.iv_ad);
        // The timer is cancelled and cleared first so a later tick cannot call showMain() again.
        txtTime.setOnClickListener(v -> {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            showMain();
        });

        findViewById(R.id.layout_ad).setOnClickListener(v -> jumpToAD());

        showAD();
    }

    /**
     * Stores the "data" field of the response in the shared Constant.SHARE_URL; errors go to
     * GlobleError.
     */
    private void getShareUrl(){
        RestClient.builder()
                .url("v1/goods/share-goods-url")
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String msg = jsonObject.getString("data");
                    LogUtils.d("getShareUrl GET_SHARE_URL = " + msg);
                    Constant.SHARE_URL = msg;
                    LogUtils.d("getShareUrl Constant.SHARE_URL = " + Constant.SHARE_URL);
                }).error(new GlobleError()).build().get();


    }

    protected void showMain() {
        if (justShow) {
            finish();
            return;
        }
        if (haveShowMain) return;
        haveShowMain = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
        // Called after finish() so the custom animations replace the default transition.
        overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the member-info request repeats each time the screen returns to
        // the front.
        isShowOrDismiss();
    }

    /**
     * 是否显示分润之类的东西
     */
    private void isShowOrDismiss() {

        RestClient.builder()
                .url("/v1/member/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        LogUtils.d("devlog switch开关 = " + data);
                        // getBooleanValue gives false when the key is missing, so the stored flag
                        // turns off in that case.
                        boolean profit_switch = data.getBooleanValue("profit_switch");
                        LattePreference.setAppFlag("profit_switch", profit_switch);

                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // 403 is not shown to the user; any other error code shows its message as a toast.
                if (code != 403) {
                    ToastUtils.showShort(msg);
                }
            }
        }).build().get();
    }

    /**
     * A locally held ad is shown at once; otherwise the ad is fetched, and an empty result or a
     * failed request goes straight to the main screen.
     */
    private void showAD() {
        displayAD = ADManager.getNeedShowAD();
        if (EmptyUtils.isEmpty(displayAD)) {
            RestClient.builder()
                    .url("v1/index/start-page")
                    .success(s -> {

                        // Fetched ads load their image from getImgs(), while cached ones go
                        // through showImage(), which uses getPath().
                        displayAD = gson.fromJson(s, ADPage.class).getData().getStartPage();
                        if (!EmptyUtils.isEmpty(displayAD)) {
                            txtTime.setVisibility(View.VISIBLE);
                            mCount = displayAD.getTime();
                            Glide.with(this).load(displayAD.getImgs()).into(iv_ad);
                            initTimer(mCount);
                        } else {
                            showMain();
                        }
                    }).error((code, msg) -> {
                showMain();
            }).build().get();
            // Returns so that the cached-ad branch below runs only when an ad was already at hand.
            return;
        }

        if (displayAD != null) {
            txtTime.setVisibility(View.VISIBLE);
            initTimer(displayAD.getTime());
            showImage();
        } else
            iv_ad.setVisibility(View.GONE);
    }

    private void showImage() {
        iv_ad.setVisibility(View.VISIBLE);
        Glide.with(this).load(displayAD.getPath()).into(iv_ad);

    }

    private void showVideo() {
        iv_ad.setVisibility(View.GONE);
    }

    /**
     * Does nothing without an ad; otherwise it stops the countdown and passes the ad to
     * MainActivity as a Parcelable extra.
     */
    private void jumpToAD() {
        if (displayAD != null) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(KEY_AD_DATA_, (Parcelable) displayAD);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus events from reaching a destroyed activity, and cancelling stops
        // timer ticks from posting work after it.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    /**
     * The first tick runs at once and the rest every 1000 ms, on the Timer's own background
     * thread.
     */
    private void initTimer(int timer) {
        mCount = timer;
        mTimer = new Timer();
        BaseTimerTask baseTimerTask = new BaseTimerTask(this);
        mTimer.schedule(baseTimerTask, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Ticks arrive on the timer thread, so label updates and navigation are posted to the UI
        // thread.
        runOnUiThread(() -> {
            if (txtTime == null) return;

            txtTime.setText(MessageFormat.format("跳过 {0}s", mCount));
            mCount--;
            // With mCount 3 the label shows 3, 2, 1 and 0 over four ticks; the fourth takes mCount
            // to -1, which cancels the timer and opens the main screen about three seconds after
            // the start.
            if (mCount < 0) {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                    showMain();
                }
            }
        });
    }
}

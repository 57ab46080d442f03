/*
 * Third step of an application flow: it shows an agreement page in a web view, lets the user tick
 * an agreement toggle, and on the next button posts the application and opens a success screen.
 * When a page starts, the web view client shows a loading indicator and starts a timeout check
 * through RxTimerUtils, which hides the indicator and shows a message if progress is still under
 * 100. When the page finishes, the client hides the indicator and cancels that check. The
 * ViewModel comes from the hosting activity, so its LiveData can already hold a value from earlier
 * requests, and requestApply guards against that.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.activity.ApplyBrilliantSuccessActivity;
import com.qualeza.latte.ec.config.Constant;
import com.qualeza.latte.ec.mvvm.viewmodel.ApplyBrilliantViewModel;
import com.qualeza.latte.ec.utils.RxTimerUtils;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.loader.LoaderStyle;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.jessyan.autosize.utils.LogUtils;

public class ApplyThreeFragment extends BaseFragment {
    private ApplyBrilliantViewModel viewModel;
    @BindView(R2.id.icon_select)
    IconTextView icon_select;
    @BindView(R2.id.tv_third_step_next_btn)
    AppCompatTextView tv_third_step_next_btn;
    @BindView(R2.id.webview_gold)
    WebView webview_gold;

    /**
     * Agreement toggle state. It starts unticked, readMsg flips it, and apply checks it before any
     * request is sent.
     */
    private boolean isRead = false;

    @Override
    public Object setLayout() {
        return R.layout.fragment_apply_brilliant_shop_manager_three;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Scoped to the activity rather than the fragment, so other steps of the flow share this
        // instance and its LiveData.
        viewModel = ViewModelProviders.of(_mActivity).get(ApplyBrilliantViewModel.class);
        // Settings and client are applied before loadUrl, so the first page load already runs with
        // JavaScript on and shows the loading indicator.
        initWebView();
        webview_gold.loadUrl(Constant.BRILLIANT_H5);
    }

    private void initWebView(){
        WebSettings webSettings = webview_gold.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webview_gold.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                LatteLoader.newInstace().showLoading(_mActivity, LoaderStyle.BallPulseIndicator);
                // When this callback runs, progress below 100 counts as a stalled load, so the
                // indicator is hidden and a timeout message is shown. onPageFinished cancels it
                // through RxTimerUtils.cancel.
                RxTimerUtils.timer(30 * 1000,number->{
                    if (webView.getProgress()<100){
                        LatteLoader.newInstace().stopLoading();
                        showMessage("协议连接超时");
                    }
                });
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LatteLoader.newInstace().stopLoading();
                // Cancels the pending timeout so it cannot hide a later indicator or show a
                // spurious message.
                RxTimerUtils.cancel();
            }
        });
    }

    @OnClick(R2.id.icon_select)
    void readMsg() {
        // Each tap flips the state, and the icon text and color below mirror it.
        isRead = !isRead;
        if (isRead) {
            icon_select.setText("{icon-648}");
            icon_select.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_63DBD7));
        } else {
            icon_select.setText("{icon-647}");
            icon_select.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_text_666666));
        }
    }

    @OnClick(R2.id.tv_third_step_next_btn)
    void apply() {
        // Without the ticked agreement no request is made, and a prompt string is shown instead.
        if (isRead) {
            requestApply();
        } else {
            showMessage(getString(R.string.user_apply_brilliant_shop_manager_protocol));
        }
    }

    private void requestApply() {
        // LiveData hands its current value to a new observer at once, so the value present before
        // the request is kept to tell a stale result from the new reply.
        final Object staleData = viewModel.getLiveData().getValue();
        // Removing earlier observers keeps repeated taps from stacking several callbacks that
        // would each start the success screen.
        viewModel.getLiveData().removeObservers(this);
        viewModel.loadData("v1/store-apply/gold-apply", null, mCalls, "post", _mActivity);
        viewModel.getLiveData().observe(this,data->{
            LogUtils.d("requestApply data = " + data);
            // Compared by reference: only a different object from the one captured before the
            // request counts as the reply.
            if (data != null && data != staleData){
                JSONObject jsonObject = JSON.parseObject(data);
                // getBooleanValue yields false when "data" is absent, so a missing field counts as
                // a refusal and the observer stays registered.
                boolean resultData = jsonObject.getBooleanValue("data");
                if (resultData) {
                    viewModel.getLiveData().removeObservers(this);
                    startActivity(new Intent(_mActivity, ApplyBrilliantSuccessActivity.class));
                    _mActivity.finish();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a timeout still pending from the web view, so its callback does not run after the
        // fragment is gone.
        RxTimerUtils.cancel();
    }
}

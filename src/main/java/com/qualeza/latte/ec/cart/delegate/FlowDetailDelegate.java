/*
 * Shows shipping tracking for an order inside an embedded WebView. The launch bundle supplies an
 * express code, a logistics number and an order number. onBindView asks the backend for a tracking
 * page URL using the order number, then loads that page and hides the native header and timeline
 * views. A "sign_in" message event instead fetches structured logistics data 500 ms later and
 * fills those native views with a name, number, phone, image and timeline list. Both the back icon
 * and the back key step back through web history before closing the screen. Network calls are
 * collected in mCalls, and pending delayed work is dropped in onDestroy.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.cart.view.NestedScrollWebView;
import com.qualeza.latte.ec.mine.adapter.ProgressAdapter;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.log.LatteLogger;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 物流详情
 */
public class FlowDetailDelegate extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.imageView)
    AppCompatImageView mImageView;
    @BindView(R2.id.tvLogisticsName)
    AppCompatTextView mTvLogisticsName;
    @BindView(R2.id.tvLogisticsNo)
    AppCompatTextView mTvLogisticsNO;
    @BindView(R2.id.tvPhone)
    AppCompatTextView mTvPhone;
    @BindView(R2.id.tvCopy)
    AppCompatTextView mTvCopy;
    @BindView(R2.id.layoutHeader)
    View mLayoutHeader;
    @BindView(R2.id.layoutLogistics)
    LinearLayoutCompat mLayoutLogistics;
    @BindView(R2.id.layoutLogisticstNo)
    LinearLayoutCompat mLayoutLogisticstNO;
    @BindView(R2.id.layoutPhone)
    LinearLayoutCompat mLayoutPhone;
    @BindView(R2.id.tvSplit)
    View mTvSplit;


    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R2.id.nestedScrollWebView)
    NestedScrollWebView nestedScrollWebView;


    /**
     * Filled from the launch bundle in onBindView; all three are sent as request parameters, and
     * logisticsSn is also what the copy action puts on the clipboard.
     */
    private String expressCode = null;
    private String logisticsSn = null;
    private String order_sn = null;


    /**
     * Copies the stored logisticsSn value rather than the text shown on screen, then confirms with
     * a toast.
     */
    @OnClick(R2.id.tvCopy)
    void onCopyClick() {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("订单编号", logisticsSn);
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("复制成功");
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * involved; an exception, such as when no dialer app exists, is printed and otherwise ignored.
     */
    @OnClick(R2.id.tvPhone)
    void onPhoneClick() {
        String phone = mTvPhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                _mActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showMessage("电话号码不能为空");
        }
    }

    /**
     * The three strings are nested in a Bundle stored under "bundle"; onBindView reads that bundle
     * back with the same keys and uses it without a null check, so launches are expected to go
     * through this method.
     */
    public static Intent newInstance(Context context, String express, String logistics,String order_sn) {
        Intent intent = new Intent(context, FlowDetailDelegate.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("express", express);
        mBundle.putString("logistics", logistics);
        mBundle.putString("order_sn", order_sn);
        intent.putExtra("bundle", mBundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_flow_detail;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        // getBundleExtra returns null when the intent has no "bundle" extra, and the next line
        // calls getString on the result directly.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        expressCode = bundle.getString("express");
        logisticsSn = bundle.getString("logistics");//"mailNo" 是物流编码
        order_sn = bundle.getString("order_sn");

        String url="https://page.cainiao.com/guoguo/app-myexpress-taobao/express-detail.html?mailNo="+logisticsSn;
        requestData();
    }

    /**
     * Sends a GET with order_sn and, on success, reads data.url from the JSON response, adds a
     * callback parameter and loads the result in the WebView; errors go to GlobleError.
     */
    private void requestData() {
        final Call call = RestClient.builder()
                .url("v1/public/get-logistic-url")
                .params("order_sn", order_sn)
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String url = dataObject.getString("url");
                    // Joined with "&", so the server's URL is expected to already have a query
                    // string: "…?id=7" becomes "…?id=7&callbackurl=返回".
                    url += "&callbackurl=返回";
                    initLoadH5(url);
                })
                .error(new GlobleError())
                .build()
                .get();
        // Stored in mCalls, the list of calls held by the base activity.
        mCalls.add(call);
    }

    private void initLoadH5(String url) {
        mTvTitle.setText("物流信息");
        // The client routes every navigation through shouldOverrideUrlLoading, so links keep
        // loading inside this WebView.
        nestedScrollWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(webview, handler, error);
                // cancel stops the page from loading when its certificate fails verification.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView,String url,Bitmap favicon){
                super.onPageStarted(webView,url,favicon);
                LatteLogger.d("webtrace:onPageStarted = " + url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                LatteLogger.d("webtrace:onPageFinished = " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LatteLogger.d("webtrace:url = " + url);
                // A navigation to this exact address closes the screen and is not loaded.
                if(url.contains("https://m.kuaidi100.com/app/query/%E8%BF%94%E5%9B%9E?coname=mycp")){
                    finish();
                    return true;
                }
                // Any scheme other than http or https is handed to the system with ACTION_VIEW; if
                // no app can open it the failure is only logged, and true is returned either way
                // so the WebView never tries to load it.
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        LatteLogger.d("webtrace:no handler = " + url);
                    }
                    return true;
                }
                // http and https links are loaded in this same WebView so the user stays on this
                // screen.
                view.loadUrl(url);//调用loadUrl方法为WebView加入url
                return true;//返回true，代表事件已处理，事件流到此终止
            }
        });

        // Hides the native tracking views so only the web page is visible.
        switchLoacalViewShow(false);
        nestedScrollWebView.getSettings().setJavaScriptEnabled(true);
        nestedScrollWebView.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode is only called from API level 21, hence the version check.
        if(Build.VERSION.SDK_INT >= 21) {
            nestedScrollWebView.getSettings().setMixedContentMode(0);
        }
        nestedScrollWebView.loadUrl(url);
    }

    /**
     * true shows the native header, logistics rows, list and image; false hides those views and
     * also the split line.
     */
    private void switchLoacalViewShow(Boolean isLocalView){
        if(isLocalView){
            nestedScrollView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLayoutLogistics.setVisibility(View.VISIBLE);
            mLayoutLogisticstNO.setVisibility(View.VISIBLE);
            mLayoutPhone.setVisibility(View.VISIBLE);
            mLayoutHeader.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.VISIBLE);
        }else{
            nestedScrollView.setVisibility(View.GONE);
            mLayoutHeader.setVisibility(View.GONE);
            mTvSplit.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLayoutLogistics.setVisibility(View.GONE);
            mLayoutLogisticstNO.setVisibility(View.GONE);
            mLayoutPhone.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Created with no arguments while the activity is being built, so it posts to the main
     * thread's looper; onDestroy clears it.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only a "sign_in" event triggers a reload, and it waits 500 ms before fetching the
        // logistics data.
        if ("sign_in".equals(event.getAction())) {
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getExxpressData();
                }
            }, 500);
        }
    }

    /**
     * Shows a loader while it sends the express code, logistics number and order number. On
     * success it fills the header fields and the image, then turns each entry in data.items into a
     * timeline row with item type 2, the entry's context as the title, an empty name and its time.
     */
    private void getExxpressData() {
        final Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/order/logistics")
                .params("express_code", expressCode)
                .params("logistics_sn", logisticsSn)
                .params("order_sn",order_sn)
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String logistics_name = dataObject.getString("logistics_name");
                    String logistics_sn = dataObject.getString("logistics_sn");
                    String phone = dataObject.getString("phone");
                    String thumb = dataObject.getString("thumb");
                    int status = dataObject.getIntValue("status");
                    mTvLogisticsName.setText(logistics_name);
                    mTvLogisticsNO.setText(logistics_sn);
                    mTvPhone.setText(phone);
                    GlideApp.with(mContext).load(thumb).into(mImageView);
                    // A new layout manager is set on every successful response, replacing any
                    // previous one.
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    mRecyclerView.setLayoutManager(manager);
                    JSONArray jsonArray = dataObject.getJSONArray("items");
                    // If the response has no "items" array, getJSONArray returns null and size()
                    // fails here.
                    int size = jsonArray.size();
                    ArrayList<MultipleItemEntity> list = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject mJSONObject = jsonArray.getJSONObject(i);
                        final String context = mJSONObject.getString("context");
                        final String time = mJSONObject.getString("time");
                        list.add(MultipleItemEntity.builder()
                                .setItemType(2)
                                .setField(CommonOb.MultipleFields.TITLE, context)
                                .setField(CommonOb.MultipleFields.NAME, "")
                                .setField(CommonOb.MultipleFields.TIME, time)
                                .build());
                    }
                    ProgressAdapter adapter = ProgressAdapter.create(list);
                    mRecyclerView.setAdapter(adapter);

                    // The empty view is shown by the adapter when the item list is empty, for
                    // example when items is [].
                    View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                    AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
                    tvText.setText("暂无物流详情数据");
                    adapter.setEmptyView(emptyView);

                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * If the page has history, goes back one page; only when there is none does it close the
     * screen. If canGoBack is true but the current index is 0, nothing happens.
     */
    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        if (nestedScrollWebView.canGoBack()) {
            WebBackForwardList mWebBackForwardList = nestedScrollWebView.copyBackForwardList();
            if (mWebBackForwardList.getCurrentIndex() > 0) {
                String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                nestedScrollWebView.goBack();//返回上一页面
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same steps as the back icon, but when neither branch handles it
        // the key falls through to the default handling in super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (!nestedScrollWebView.canGoBack()) {
                finish();
                return true;
            } else {
                WebBackForwardList mWebBackForwardList = nestedScrollWebView.copyBackForwardList();
                if (mWebBackForwardList.getCurrentIndex() > 0) {
                    String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                    nestedScrollWebView.goBack();//返回上一页面
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Stops any loader still showing and removes the pending delayed fetch so getExxpressData
        // cannot run after the activity is destroyed.
        LatteLoader.newInstace().stopLoading();
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

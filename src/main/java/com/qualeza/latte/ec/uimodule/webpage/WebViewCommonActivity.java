/*
 * Hosts a WebView that loads the title and URL passed in the launching Intent, and connects the
 * page's file inputs to native pickers. onBindView sets up the WebView settings and then installs
 * two clients. The WebViewClient intercepts sign-finished and verify-return URLs. The
 * WebChromeClient stores the page's upload callback in mUploadHigh. Image requests go through the
 * storage permission dispatcher to a gallery picker, and video requests go through a camera
 * permission check to system video capture. onActivityResult hands the chosen file Uri, or null on
 * cancel, to the stored callback and clears it; the back button and Back key walk page history
 * before closing.
 */
package com.qualeza.latte.ec.uimodule.webpage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlideEngine259;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.utils.AndroidBug5497Workaround;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

public class WebViewCommonActivity extends BaseActivity {


    @BindView(R2.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R2.id.btn_back)
    IconTextView btn_back;
    @BindView(R2.id.webView_common)
    WebView webView_common;
    @BindView(R2.id.webTitle)
    TextView webTitle;

    String url;
    /**
     * mUploadHigh holds the file-chooser callback the page is waiting on; it is answered and set
     * to null in onActivityResult, or answered with null when a newer chooser request replaces it.
     */
    ValueCallback mUploadHigh, mUploadLow;

    /**
     * The extra keys "title" and "url" must match the keys read back in onBindView.
     */
    public static Intent newInstance(Context context, String title, String url) {
        Intent nextAct = new Intent(context, WebViewCommonActivity.class);
        nextAct.putExtra("title", title);
        nextAct.putExtra("url", url);
        return nextAct;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_webview_common;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AndroidBug5497Workaround.assistActivity(this);

        setStatusBarHeight(toolbar);
        StatusBarUtil.StatusBarLightMode(this);

        // Settings and both clients are installed before loadUrl, so the first page load already
        // runs with JavaScript, DOM storage and the URL interception rules.
        initWebView();
        initWebClient();
        initWebChrome();

        String title = getIntent().getStringExtra("title");
        // A missing extra leaves url null, and that value is passed to loadUrl as it is.
        url = getIntent().getStringExtra("url");
        webTitle.setText(title);
        LogUtils.d("webview common loadUrl = " + url);
        webView_common.loadUrl(url);
    }

    private void initWebChrome() {
        webView_common.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String s1) {
                super.openFileChooser(valueCallback, acceptType, s1);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChoose) {
                // A new chooser request replaces any one still pending, so the older callback is
                // answered with null before it is dropped.
                if (null != mUploadHigh) {
                    mUploadHigh.onReceiveValue(null);
                }
                mUploadHigh = filePathCallback;
                String[] types = fileChoose.getAcceptTypes();
                LogUtils.d("webview common types= " + types[0]);
                if (types[0].contains("image")) {
                    // The dispatcher calls startPicture only once WRITE_EXTERNAL_STORAGE is held,
                    // or after the user grants it.
                    WebViewCommonActivityPermissionsDispatcher.startPictureWithPermissionCheck(WebViewCommonActivity.this);
                } else if (types[0].contains("video")) {
                    isVideoPermission();
                }
                return true;
            }
        });
    }

    private void initWebClient() {
        webView_common.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                LogUtils.d("webview common shouldOverrideUrlLoading2= " + request.getUrl().toString());

                // Rules are checked in order, and the first match consumes the URL (true). With
                // "kuaishangsignfinished", status=3001 is dropped silently, and status=3000
                // schedules the success event and close. Any other status is also dropped. A
                // "verify_return_back" URL containing "status=3" closes at once, and that
                // substring also matches, for example, "status=3001". Unmatched URLs return false
                // and load normally.
                if (request.getUrl().toString().contains("kuaishangsignfinished") && request.getUrl().toString().contains("status=3001")) {
                    LogUtils.d("webview intercept 拦截1 = " + request.getUrl());
                    return true; //拦截，不打开
                } else if (request.getUrl().toString().contains("kuaishangsignfinished") && request.getUrl().toString().contains("status=3000")) {
                    LogUtils.d("webview intercept 拦截2 = " + request.getUrl());
                    //签名成功
                    Observable.just("Amit")
                            .delay(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String data) throws Exception {
                                    //将会在主线程中运行
                                    //回退到签章页面
                                    EventBus.getDefault().post(new MessageEvent<>("tax_sign_success", ""));
                                    finish();
                                }
                            });

                    return true; //拦截，不打开
                } else if (request.getUrl().toString().contains("kuaishangsignfinished")) {
                    return true; //拦截，不打开
                } else if (request.getUrl().toString().contains("verify_return_back") && request.getUrl().toString().contains("status=3")) {
                    finish();
                    return true;
                }
                return false;
            }

            // The String overload repeats the same rules for callers that pass a plain URL, so a
            // rule change must be made in both overloads; the parameter url hides the field of the
            // same name.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webview common shouldOverrideUrlLoading= " + url);

                if (url.contains("kuaishangsignfinished") && url.contains("status=3001")) {
                    return true; //拦截，不打开
                } else if (url.contains("kuaishangsignfinished") && url.contains("status=3000")) {
                    Observable.just("Amit")
                            .delay(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String data) throws Exception {
                                    //将会在主线程中运行
                                    //回退到签章页面
                                    EventBus.getDefault().post(new MessageEvent<>("tax_sign_success", ""));
                                    finish();
                                }
                            });


                    return true; //拦截，不打开
                } else if (url.contains("kuaishangsignfinished")) {
                    return true; //拦截，不打开
                } else if (url.contains("verify_return_back") && url.contains("status=3")) {
                    finish();
                    return true;
                }
                return false;
            }


        });
    }

    private void initWebView() {
        WebSettings settings = webView_common.getSettings();
        // Zoom is off and wide viewport with overview mode fits the page width to the screen.
        webView_common.getSettings().setSupportZoom(false);//不支持缩放
        //设置将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        settings.setAppCachePath(this.getFilesDir().getAbsolutePath() + "cache/");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // The app cache is limited to 8 * 1024 * 1024 = 8388608 bytes. LOAD_NO_CACHE makes page
        // loads go to the network instead of the HTTP cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With multiple windows off, links that target a new window load in this view.
        settings.setSupportMultipleWindows(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript is needed for the pages' own file inputs and redirects that this activity
        // reacts to.
        settings.setJavaScriptEnabled(true);
    }

    /**
     * Holds the compressed file path of the last picked image, which is the path handed to the
     * page.
     */
    private String picture = "";

    /**
     * Opens a single-image gallery with a camera option and compression on. isSingleDirectReturn
     * returns as soon as one image is tapped, and the result comes back to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void pickerPicture() {
        PictureSelector
                .create(WebViewCommonActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageEngine(GlideEngine259.createGlideEngine())
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.ofPNG())
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .isEnableCrop(false)
                .isCompress(true)
                .withAspectRatio(1, 1)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .previewEggs(true)
                .cropCompressQuality(60)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isDragFrame(false)
                .isSingleDirectReturn(true)
                .isOpenStyleCheckNumMode(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Request code 2 is the video capture started by recordVideo, and CHOOSE_REQUEST is the
     * gallery picker. Exceptions, such as mUploadHigh already being null, are printed and
     * swallowed. Result codes other than OK and CANCELED leave the callback pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    try {
                        // When the camera app returns no data, the page receives a one-element
                        // array holding null.
                        Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
                        Uri[] uris = new Uri[]{result};
                        mUploadHigh.onReceiveValue(uris);
                        mUploadHigh = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    try {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // An empty selection leaves mUploadHigh pending; the compressed path is
                        // used because compression is enabled in pickerPicture.
                        if (selectList.size() > 0) {
                            picture = selectList.get(0).getCompressPath();
                            Uri[] uris = new Uri[]{Uri.fromFile(new File(picture))};
                            mUploadHigh.onReceiveValue(uris);
                            mUploadHigh = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Answering null on cancel lets the page's input open the chooser again later.
            if (mUploadHigh != null) {
                mUploadHigh.onReceiveValue(null);
                mUploadHigh = null;
            }
        }
    }

    /**
     * Package-private so the permissions dispatcher can call it after the storage check.
     */
    void startPicture() {
        pickerPicture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 111 is the camera request raised by isVideoPermission. Every other code goes to the
        // dispatcher, which acts only on its own storage code.
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recordVideo();
            } else {
                showMessage("相机权限没有，请开启相机权限。");
            }
        } else {
            WebViewCommonActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        }
    }

    /**
     * Called by the dispatcher when a rationale should be shown; the dialog is expected to call
     * proceed or cancel on the request.
     */
    void onSaveShowRationale(PermissionRequest request) {
        showRationaleDialog(request);
    }

    /**
     * Called after a plain denial, or when the rationale is cancelled.
     */
    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    /**
     * Called when storage was denied and the system will not ask again.
     */
    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }


    /**
     * Goes back one page when history allows and closes the activity otherwise. If canGoBack is
     * true but the current index is 0, nothing happens.
     */
    @OnClick({R2.id.btn_back})
    void finishBack() {
        if (webView_common.canGoBack()) {
            WebBackForwardList mWebBackForwardList = webView_common.copyBackForwardList();
            if (mWebBackForwardList.getCurrentIndex() > 0) {
                String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                webView_common.goBack();
            }
        } else {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监控/拦截/屏蔽返回键
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (!webView_common.canGoBack()) {//webview无法回退
                finish();
                return true;
            } else {
                WebBackForwardList mWebBackForwardList = webView_common.copyBackForwardList();
                if (mWebBackForwardList.getCurrentIndex() > 0) {
                    String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                    webView_common.goBack();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * EXTRA_VIDEO_QUALITY 1 requests high quality, and the duration limit is 10 seconds. The
     * result returns with request code 2, and a failed start is swallowed, leaving mUploadHigh
     * pending.
     */
    public void recordVideo() {
        try {
            Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            i.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            i.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
            startActivityForResult(i, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void isVideoPermission() {
        // Runtime permissions exist from API 23 (M); below that CAMERA is granted at install, so
        // capture starts directly. Code 111 must match the check in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (check != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 111);
            } else {
                recordVideo();
            }
        } else {
            recordVideo();
        }
    }
}

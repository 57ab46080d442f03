/*
 * Hosts a web chat page for one order inside a WebView and connects the page to native image and
 * video pickers. The page URL is built from the first stored user profile plus the order id passed
 * in the intent. When the page asks for a file, WebView hands over a callback that is parked in
 * mUploadMessageArray. The page then calls the "pickUpImage" JavaScript object to open a picker,
 * and onActivityResult passes the chosen file URI, or null on cancel, back to that callback. Page
 * loads show a loader with a 30-second timeout, and the back button asks the page whether the user
 * is queued before leaving.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlideEngine259;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.utils.AndroidBug5497Workaround;
import com.qualeza.latte.ec.utils.RxTimerUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.dialog.CommonDialog;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.loader.LoaderStyle;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

public class H5LocalImActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView_common)
    BridgeWebView webView_common;
    @BindView(R.id.btn_back)
    IconTextView btn_back;
    /**
     * Pending file-chooser callback, kept from onShowFileChooser until onActivityResult delivers a
     * result; it is set to null after each delivery so that callback is not answered twice.
     */
    ValueCallback<Uri[]> mUploadMessageArray;
    private String orderId;

    /**
     * Builds the launch intent; onBindView reads "orderId" back and turns a missing value into ""
     * so the URL never contains "null".
     */
    public static Intent newInstance(Context context, String orderId) {
        Intent intent = new Intent(context, H5LocalImActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_webview_im;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(toolbar);
        StatusBarUtil.StatusBarLightMode(this);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, which the
        // layout workaround below relies on.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        String orderNo = getIntent().getStringExtra("orderId");
        orderId = orderNo != null ? orderNo : "";
        // Settings, clients and the JavaScript object are all set before loadUrl, because an
        // object added with addJavascriptInterface is only visible to pages loaded after it is
        // added.
        initWebView();
        initWebViewClient();
        initWebChromClient();
        handleJsMethod();
        // Empty when no profile is stored or the database lookup throws.
        String url = initUrl();
        LogUtils.d("itfreashman H5LocalImActivity url = " + url);
        webView_common.loadUrl(url);

        initWebViewLayout();
    }

    private void initWebViewLayout() {
        //解决webView 软键盘弹起遮挡输入框的问题
        AndroidBug5497Workaround.assistActivity(this);
    }

    private void initWebChromClient() {
        webView_common.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Answers any earlier, unfinished chooser request with null before replacing it,
                // so WebView does not wait on it.
                if (mUploadMessageArray != null) {
                    mUploadMessageArray.onReceiveValue(null);
                }
                mUploadMessageArray = valueCallback;
                // Returning true tells WebView the app will answer the callback later; no picker
                // opens here, only when the page calls handleData or videoData.
                return true;
            }
        });

    }

    private void handleJsMethod() {
        webView_common.addJavascriptInterface(new PictureInterface(), "pickUpImage");
    }

    private void initWebViewClient() {
        webView_common.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LatteLoader.newInstace().showLoading(H5LocalImActivity.this._mActivity, LoaderStyle.BallPulseIndicator);
                // 延迟30s 超时消息
                RxTimerUtils.timer(30000L, l -> {
                    if (view.getProgress() < 100) {
                        LatteLoader.newInstace().stopLoading();
                        showMessage("连接超时");
                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LatteLoader.newInstace().stopLoading();
                // Cancels the timeout started in onPageStarted so it cannot fire after a finished
                // load.
                RxTimerUtils.cancel();
            }
        });
    }

    // 拼接IM页面地址：用户头像、昵称、用户id 及订单id
    private String initUrl() {
        String url = "";
        try {
            // Only the first stored profile is used; an empty table leaves the URL as "".
            final List<UserProfile> profiles = DatabaseManager.getInstance().getDao().loadAll();
            if (profiles.size() > 0) {
                UserProfile user = profiles.get(0);
                String avatar = user.getAvatar();
                String name = user.getName();
                long userId = user.getUserId();
                // Avatar and nickname are URL-encoded. For example, avatar a.png, name Tom, id 7
                // and order 12 give "<H5_IM>?avatar=a.png&nickname=Tom&id=7&order_id=12".
                url = Latte.getConfiguration(ConfigKeys.H5_IM) + "?avatar=" + Uri.encode(avatar) + "&nickname=" + Uri.encode(name) + "&id=" + userId + "&order_id=" + orderId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    private void initWebView() {
        WebSettings webSettings = webView_common.getSettings();
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCachePath(getFilesDir().getAbsolutePath() + "cache/");
        webSettings.setAppCacheEnabled(true);// 开启应用程序缓存
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage 缓存
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setAppCacheMaxSize(8388608L);
        // LOAD_NO_CACHE makes the page load from the network each time rather than from the HTTP
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript is required both for the pickUpImage object and for the GetIsRank call in
        // finishBack.
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //适配5.0不允许http和https混合使用情况
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending load-timeout timer so it does not touch the loader after the activity is
        // gone.
        RxTimerUtils.cancel();
    }

    /**
     * Reached through the permission dispatcher, either at once when storage access is already
     * granted or after the user grants it.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void startPicture() {
        pickerPicture();
    }


    /**
     * Opens a single-image gallery with the camera option and compression enabled; the result
     * comes back under PictureConfig.CHOOSE_REQUEST and onActivityResult sends its compressed path
     * to the page.
     */
    private void pickerPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .loadImageEngine(GlideEngine259.createGlideEngine())
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.ofPNG())
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体
                .cropCompressQuality(60)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步或异步解码
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .isSingleDirectReturn(true) //单选模式下是否直接返回
                .isOpenStyleCheckNumMode(true) //自定义白色数字风格
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens a single-video gallery limited to clips of 3 to 60 seconds; the result comes back
     * under request code 2 and onActivityResult sends its real path, not a compressed one.
     */
    private void pickerVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)// 最大选择数量
                .loadImageEngine(GlideEngine259.createGlideEngine())
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .isGif(true)// 是否显示gif图片
                .previewEggs(true)// 预览时 是否增强左右滑动体验
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步或异步解码
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(60)// 显示多少秒以内的视频
                .videoMinSecond(3)// 显示多少秒以上的视频
                .forResult(2);
    }

    /**
     * Called when the system says a rationale should be shown; the request object lets the dialog
     * either retry the permission request or report denial.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }

    /**
     * Forwards the system result so the dispatcher can match request code 6 and call startPicture,
     * onSaveNeverAskAgain or onSavePernissionDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        H5LocalImActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0 && mUploadMessageArray != null) {
                        String compressPath = selectList.get(0).getCompressPath();
                        // A missing compressed path delivers null, the same value the cancel
                        // branch sends.
                        Uri[] uriArray = compressPath != null ? new Uri[]{Uri.fromFile(new File(compressPath))} : null;
                        mUploadMessageArray.onReceiveValue(uriArray);
                        mUploadMessageArray = null;
                    }
                    break;
                case 2:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list.size() > 0) {
                        String realPath;
                        // Any exception while building or delivering the video URI is printed, and
                        // the branch ends without clearing the callback.
                        try {
                            realPath = list.get(0).getRealPath();
                            Uri[] uris = new Uri[]{Uri.fromFile(new File(realPath))};
                            mUploadMessageArray.onReceiveValue(uris);
                            mUploadMessageArray = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mUploadMessageArray != null) {
                mUploadMessageArray.onReceiveValue(null);
                mUploadMessageArray = null;
            }
        }
    }

    @OnClick(R.id.btn_back)
    void finishBack() {
        // Asks the page's GetIsRank function for a JSON result. For example, {"isRank":1} opens
        // the leave-queue confirmation, while any other isRank value, or a missing one (read as
        // 0), closes the activity. A null parse result or a parse error leaves the activity open.
        webView_common.evaluateJavascript("javascript:GetIsRank()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.d("itfreashman H5LocalImActivity finishBack = " + value);
                try {
                    JSONObject jsonObject = JSON.parseObject(value);
                    if (jsonObject != null) {
                        int isRank = jsonObject.getIntValue("isRank");
                        if (isRank == 1) {
                            //排队
                            rankDialog();
                        } else {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The confirm button dismisses the dialog and finishes the activity; the other button only
     * dismisses it, so the user stays in the queue.
     */
    private void rankDialog() {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle("退出后，需要重新排队，确定退出？").setSingle(false).setPostiveBtnColor("#63DBD7")
                .setPositive("退出")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegtiveClick() {

                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Exposed to the page as "pickUpImage". Its methods are called by WebView on a background
     * thread rather than the UI thread. handleData goes through the storage permission check
     * before the image picker opens, while videoData opens the video picker directly.
     */
    class PictureInterface {
        @JavascriptInterface
        public void handleData() {
            LogUtils.d("itfreashman H5LocalImActivity pickUpImage = ");
            H5LocalImActivityPermissionsDispatcher.startPictureWithPermissionCheck(H5LocalImActivity.this);
        }

        @JavascriptInterface
        public void videoData() {
            LogUtils.d("itfreashman H5LocalImActivity videopick = ");
            pickerVideo();
        }

    }

}

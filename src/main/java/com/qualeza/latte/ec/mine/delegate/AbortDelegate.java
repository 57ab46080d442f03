/*
 * Shows a page of two remote images inside a web-view fragment, and a long press on either image
 * opens it in a full-screen previewer. onBindView sets up the toolbar and title and builds the
 * HTML from pic1 and pic2 with getHtml. It then swaps a WebDelegateImpl into R.id.fragment, and
 * once that fragment's view exists it hooks a long-press listener that calls showImageBig. A click
 * on the title closes the screen.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.web.WebDelegateImpl;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.tencent.smtt.sdk.WebView;

public class AbortDelegate extends BaseActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.layoutToolbar)
    View mLayoutToolBar = null;

    @BindView(R2.id.ivImage)
    AppCompatImageView mImageView;
    @BindView(R2.id.ivImage2)
    AppCompatImageView mImageView2;


    /**
     * Image addresses passed to getHtml in this order, so pic1 is placed above pic2 in the page.
     */
    private String pic1 ="https://cdn.example/1563520787705";

    private String pic2 ="https://cdn.example/1563520793993";

    /**
     * The title view doubles as the back control: a click on it finishes the activity.
     */
    @OnClick(R2.id.tvTitle)
    void onBackClick() {
        finish();
    }


    /**
     * Only builds the Intent; the caller still has to start it.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, AbortDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_about;
    }


    @Override
    public void onBindView(Bundle savedInstanceState) {

        setStatusBarHeight(mLayoutToolBar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText("关于我们");

        final WebDelegateImpl delegate = WebDelegateImpl.create(null, getHtml(pic1, pic2));
        // replace() puts the fragment into the R.id.fragment container and drops any fragment
        // already held there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, delegate).commit();
        // commit() only schedules the transaction, so the long-press preview is attached once the
        // fragment has built its web view. Any exception here just leaves the page without it.
        delegate.getViewLifecycleOwnerLiveData().observe(this, owner -> {
            try {
                final WebView webView = delegate.getWebView();
                webView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The hit test reports what lies under the touch, and only an image hit
                        // opens the preview. The listener returns true in every case, so the web
                        // view's own long-press handling never runs.
                        WebView.HitTestResult result = webView.getHitTestResult();
                        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                            //获取图片的路径
                            final String saveImgUrl = result.getExtra();
                            showImageBig(saveImgUrl, mContext);
                        }
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }




    /**
     * Wraps the two addresses in img tags inside one div, with an empty paragraph between them,
     * and inserts the values verbatim between single quotes. For example, getHtml("a", "b") gives
     * a div holding <img src='a'></img>, then <p></p>, then <img src='b'></img>.
     */
    private String getHtml(String pic1,String pic2){
        StringBuffer sb = new StringBuffer();
        sb.append("<div>\n")
                .append(" <img src='"+pic1+"'></img>")
                .append("<p></p>")
                .append("  <img src='"+pic2+"'></img>")
                .append( "</div>\n");
        return sb.toString();
    }

    /**
     * Sets up the shared ImagePreview instance for a single image, with no index indicator, a
     * close button and drag-to-close, and loads it by the NetworkAuto strategy. Every setter must
     * come before start(), which opens the preview with the settings made so far.
     */
    public   void showImageBig(String url, final Context context) {
        ImagePreview
                .getInstance()
                .setContext(context)
                .setImage(url)
                // 无下标样式
                 .setShowIndicator(false)


                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setShowCloseButton(true)
                .setEnableDragClose(true)
                .start();
    }

}

/*
 * Multi-type adapter that renders a finished review as a sequence of rows: product info, title
 * text, star score, image cells, video cells and the comment time. init maps each numeric item
 * type to a layout, and convert dispatches on the same numbers to one show method; a type it does
 * not list is left unbound. Instances come from create. Image and video cells share a sizing rule
 * based on the screen width and the LEFT/RIGHT pt margins. Tapping an image opens a full-screen
 * preview, and videos play through a URL from the configured cache proxy.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import cn.jzvd.JZDataSource;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.danikula.videocache.HttpProxyCacheServer;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ec.main.TitleTextFields;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.SmallVideoPlayer;
import com.qualeza.latte.ui.widget.StarLayout;
import com.qualeza.latte.util.ImageOptionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommentDoneAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private int screenWidth = 0;
    private int width12 = 0;
    private int width10 = 0;
    private int picWidth = 0;
    private int totalWidth = 0;

    /**
     * Private so that instances are built through create, which calls init once.
     */
    private CommentDoneAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // These numbers must match the cases in convert: a new type needs both a layout here and a
        // case there.
        addItemType(72, R.layout.item_video_full);
        addItemType(73, R.layout.item_good_detail_comment_image);
        addItemType(9, R.layout.item_comment_star_layout);
        addItemType(1, R.layout.item_title);
        addItemType(67, R.layout.item_good_detail_comment_bottom);
        addItemType(52, R.layout.item_comment_good_info);
    }

    public static CommentDoneAdapter create(ArrayList<MultipleItemEntity> entities) {
        return new CommentDoneAdapter(entities);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        final int itemType = item.getItemType();
        switch (itemType) {
            case 9:
                showStar(helper, item);
                break;
            case 1:
                showText(helper, item);
                break;
            case 73:
                showImage(helper, item);
                break;
            case 72:
                showVideo(helper, item);
                break;
            case 67:
                showCommentTime(helper, item);
                break;
            case 52:
                showGoodInfo(helper, item);
                break;
            default:
                break;
        }
    }

    private void showGoodInfo(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvGoodName = helper.getView(R.id.tvGoodName);
        AppCompatTextView tvGoodInfo = helper.getView(R.id.tvGoodInfo);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);

        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String itemCode = item.getField(CommonOb.MultipleFields.TEXT);

        tvGoodName.setText(title);
        tvGoodInfo.setText(itemCode);

        GlideApp
                .with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
    }

    private void showText(MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatTextView tv = helper.getView(R.id.tvTitle);
        final String text = item.getField(TitleTextFields.TEXT);
        final String subText = item.getField(TitleTextFields.SUB_TEXT);


        final int grarity = item.getField(TitleTextFields.GRIVATY);
        final int text_color = item.getField(TitleTextFields.TEXT_COLOR);
        final int sub_text_color = item.getField(TitleTextFields.SUB_TEXT_COLOR);
        final int text_size = item.getField(TitleTextFields.TEXT_SIZE);
        final int sub_text_size = item.getField(TitleTextFields.SUB_TEXT_SIZE);
        // When subText is present, the whole line takes sub_text_color and the span recolours only
        // the first text.length() characters to text_color. For text "Price" and subText ":10",
        // "Price" gets text_color and ":10" keeps sub_text_color.
        if (!TextUtils.isEmpty(subText)) {
            tv.setTextColor(sub_text_color);
            // setTextSize with one argument treats the value as sp.
            tv.setTextSize(text_size);
            tv.setGravity(grarity);
            SpannableString spannableInfo = new SpannableString(text + subText);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(text_color);
            spannableInfo.setSpan(foregroundColorSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(spannableInfo);
        } else {
            tv.setTextColor(text_color);
            tv.setTextSize(text_size);
            tv.setGravity(grarity);
            tv.setText(text);
        }
        // The typeface is reset to normal weight every time, so a reused title view always shows
        // normal weight.
        tv.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setPadding(0, 0, (int) Pt2px.pt2px(mContext, 12), 0);
    }

    private void showCommentTime(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        // TIME is stored in seconds and multiplied by 1000 for the millisecond formatter; 90
        // becomes 90000 ms.
        final long time = item.getField(CommonOb.MultipleFields.TIME);
        tvTime.setText(TimeUtils.millis2String(time * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
    }

    private void showStar(MultipleViewHolder helper, MultipleItemEntity item) {
        StarLayout starLayout = helper.getView(R.id.startLayout);
        // The score is stored as an int in TEXT and passed straight to the star layout.
        int score = item.getField(CommonOb.MultipleFields.TEXT);
        starLayout.setSelectCount(score);
        starLayout.setClick(false);
    }

    private void showImage(MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView imageView = helper.getView(R.id.ivImage);
        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // This cast requires the image view to be the item's root view; a view nested in another
        // layout would throw ClassCastException here.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;
        int left = item.getField(CommonOb.MultipleFields.LEFT);
        int right = item.getField(CommonOb.MultipleFields.RIGHT);
        int screenWidth = ScreenUtils.getScreenWidth();

        int leftPadding = (int) Pt2px.pt2px(mContext, left);
        int rightPadding = (int) Pt2px.pt2px(mContext, right);
        layoutParams.leftMargin = leftPadding;
        layoutParams.rightMargin = rightPadding;

        // Height is one quarter of the width left after the right margin and four left margins. On
        // a 1080 px screen with 20 px margins: (1080 − 20 − 80) / 4 = 245 px.
        int picOneWidth = (screenWidth - rightPadding - leftPadding * 4) / 4;
        layoutParams.height = picOneWidth;
        layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
        imageView.setLayoutParams(layoutParams);
        GlideApp
                .with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(imageView);

        // The tap previews the same URL that the cell loaded.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageBig(imageUrl, v);
            }
        });
    }

    private void showVideo(MultipleViewHolder helper, MultipleItemEntity item) {
        SmallVideoPlayer videoPlayer = helper.getView(R.id.videoplayer);
        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);


        int left = item.getField(CommonOb.MultipleFields.LEFT);
        int right = item.getField(CommonOb.MultipleFields.RIGHT);
        int screenWidth = ScreenUtils.getScreenWidth();

        int leftPadding = (int) Pt2px.pt2px(mContext, left);
        int rightPadding = (int) Pt2px.pt2px(mContext, right);


        // Same sizing rule as showImage, applied to the player, which must also be the item's root
        // view.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) videoPlayer.getLayoutParams();
        params.leftMargin = leftPadding;
        params.rightMargin = rightPadding;
        int picOneWidth = (screenWidth - rightPadding - leftPadding * 4) / 4;
        params.height = picOneWidth;
        params.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);
        videoPlayer.setLayoutParams(params);

        GlideApp
                .with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(videoPlayer.thumbImageView);

        LinkedHashMap map = new LinkedHashMap();
        HttpProxyCacheServer proxy = (HttpProxyCacheServer) Latte.getConfiguration(ConfigKeys.VIDEO_CACHE);
        // HttpProxyCacheServer returns a local proxy URL that streams the remote file while
        // caching it. The server object comes from the app configuration under VIDEO_CACHE.
        String proxyUrl = proxy.getProxyUrl(imageUrl);
        // All three quality labels map to the same proxy URL, so switching quality plays the same
        // stream.
        map.put("高清", proxyUrl);
        map.put("标清", proxyUrl);
        map.put("普清", proxyUrl);
        JZDataSource jzDataSource = new JZDataSource(map, "");
        videoPlayer.setUp(jzDataSource, 0);
    }


    /**
     * Shows a single image in ImagePreview's shared preview screen, with no page indicator, a
     * close button and drag-to-close enabled.
     */
    public void showImageBig(String imageUrl, View if_iv_pic) {

        ImagePreview.getInstance()
                .setContext(mContext)
                .setImage(imageUrl)
                .setShowIndicator(false)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setShowCloseButton(true)
                .setEnableDragClose(true)
                .start();

    }
}

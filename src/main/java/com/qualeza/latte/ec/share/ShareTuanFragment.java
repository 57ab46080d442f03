/*
 * Renders a group-buy share card and can snapshot it as a bitmap. newInstance packs the product
 * and group data into arguments. onBindView reads those arguments back and fills the views. It
 * draws a QR code that points at the join-group web page for this group and user, loads the
 * product image and formats the prices and counts. getShareBitmap then captures the finished
 * mLayoutShare layout. AutoSize sizes the fragment against a 500dp design height.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.joanzapata.iconify.widget.IconTextView;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShareTuanFragment extends BaseFragment implements CustomAdapt {

    @BindView(R.id.mIvImage)
    AppCompatImageView mIvImage;
    @BindView(R.id.mIvQr)
    AppCompatImageView mIvQr;
    @BindView(R.id.mLayoutShare)
    View mLayoutShare;
    @BindView(R.id.mLayoutTag)
    LinearLayoutCompat mLayoutTag;
    @BindView(R.id.mTvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.mTvPrice)
    AppCompatTextView mTvPrice;
    @BindView(R.id.mTvOriginalPrice)
    AppCompatTextView mTvOriginalPrice;
    @BindView(R.id.mTvNumber)
    AppCompatTextView mTvNumber;
    @BindView(R.id.mTvTag)
    AppCompatTextView mTvTag;
    @BindView(R.id.mLayout1)
    LinearLayoutCompat mLayout1;
    @BindView(R.id.mLayout2)
    LinearLayoutCompat mLayout2;
    @BindView(R.id.mLayout3)
    LinearLayoutCompat mLayout3;
    @BindView(R.id.mLayout4)
    LinearLayoutCompat mLayout4;
    @BindView(R.id.mIconArrow1)
    IconTextView mIconArrow1;
    @BindView(R.id.mIconArrow2)
    IconTextView mIconArrow2;
    @BindView(R.id.mIconArrow3)
    IconTextView mIconArrow3;
    @BindView(R.id.mLayoutQr)
    LinearLayoutCompat mLayoutQr;

    int type;
    private String pic = "";
    private String mShareAvatar = "";
    private String mShareUserName = "";
    private String groupSn = "";

    /**
     * The argument keys written here must match those read in onBindView; a misspelled key
     * silently reads back as null or zero.
     */
    public static ShareTuanFragment newInstance(String groupSn, int id, long uid, String thumb, String title, double original, double shop, int success_num, int differ_num, int goods_sale_num) {
        ShareTuanFragment fragment = new ShareTuanFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("thumb", thumb);
        args.putString("title", title);
        args.putDouble("original", original);
        args.putLong("uid", uid);
        args.putDouble("shop", shop);
        args.putInt("success_num", success_num);
        args.putInt("differ_num", differ_num);
        args.putString("groupSn", groupSn);
        args.putInt("goods_sale_num", goods_sale_num);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_share_tuan;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Enables AutoSize's per-fragment adaptation so this fragment's getSizeInDp and
        // isBaseOnWidth take effect.
        AutoSizeConfig.getInstance().setCustomFragment(true);
        // getArguments is dereferenced without a check, so the fragment must be created through
        // newInstance.
        Bundle bundle = getArguments();
        pic = bundle.getString("thumb");
        String title = bundle.getString("title");
        bundle.getInt("id");
        int differ_num = bundle.getInt("differ_num");
        int success_num = bundle.getInt("success_num");
        int goods_sale_num = bundle.getInt("goods_sale_num");
        long uid = bundle.getLong("uid");
        double original = bundle.getDouble("original");
        double shop = bundle.getDouble("shop");
        groupSn = bundle.getString("groupSn");

        // For example, groupSn "G1" and uid 7 give the configured host followed by
        // "h5/index.html#/joinGroup?groupSn=G1&uid=7".
        String orderQrContent = Latte.getConfiguration(ConfigKeys.API_HOST) + "h5/index.html#/joinGroup?groupSn=" + groupSn + "&uid=" + uid;

        // Builds a square QR bitmap, 38pt per side converted to pixels, drawn black on white.
        Bitmap head = QRCodeUtil.createQRCodeBitmap(orderQrContent, AutoSizeUtils.pt2px(mContext, 38), AutoSizeUtils.pt2px(mContext, 38), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
        // Glide loads the in-memory QR bitmap the same way as a URL, applying the normal options.
        GlideApp.with(this)
                .load(head).apply(ImageOptionUtils.getNormalOptions())
                .into(mIvQr);

        GlideApp.with(this)
                .load(pic).apply(ImageOptionUtils.getNormalOptions())
                .into(mIvImage);
        mTvTitle.setText(title);

        // Prices are joined with the fullwidth sign U+FFE5 using Double.toString, so shop 9.9
        // shows "￥9.9" and shop 10 shows "￥10.0".
        String shopStr = "\uffe5" + shop;
        String originalStr = "\uffe5" + original;
        SpannableString builder = new SpannableString(shopStr);
        mTvPrice.setText(builder);

        SpannableString span = new SpannableString(originalStr);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The strike covers the whole original-price string, from index 0 to its length.
        span.setSpan(strikethroughSpan, 0, originalStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvOriginalPrice.setText(span);

        // For example, success_num 3 and goods_sale_num 120 give "3人成团 | 销量120".
        String number = success_num + "人成团 | 销量" + goods_sale_num;
        mTvNumber.setText(number);
        // differ_num is inserted between the fixed texts; for example, 2 gives "仅剩2个名额".
        String tag = "仅剩" + differ_num + "个名额";
        mTvTag.setText(tag);

    }


    /**
     * Snapshots mLayoutShare through its drawing cache and returns an independent copy, or null if
     * the cache could not be built. It temporarily enables caching and a transparent background,
     * then restores the view's original flag and colour on both paths.
     */
    public Bitmap getShareBitmap() {
        View view = mLayoutShare;
        // 重置状态，以确保缓存中的都是最新资料
        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // A cache drawn over the old background colour is discarded so the rebuild uses the
        // transparent background.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            view.destroyDrawingCache();
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return null;
        }

        // Copied before destroyDrawingCache releases the cache bitmap below.
        Bitmap shareBitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return shareBitmap;
    }

    @Override
    public float getSizeInDp() {
        return 500;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}

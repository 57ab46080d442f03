/*
 * A popup that builds a shareable product card from one item entity. The constructor reads the
 * avatar, main picture, QR bitmap, owner name, title and both prices into the views of
 * layout_share_good_detail, then sends five click targets to onClick. For share and save taps,
 * onClick first snapshots the layoutShare view into a bitmap with getViewBitmap. Share hands that
 * bitmap to ShareUtil.shareBitmap, and save hands it with the picture URL to the listener; cancel
 * dismisses the popup. Saving does nothing until setListener has supplied a listener.
 */
package com.qualeza.latte.ec.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.config.util.ShareUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.viewpagerlayout.AutoPlayRecyclerView;
import com.qualeza.latte.ui.widget.viewpagerlayout.ScaleLayoutManager;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class ShareGoodPopuwindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * The main picture URL, kept after construction so onClick can pass it to onSave with the
     * snapshot.
     */
    private String pic;
    private View mView;
    OnShareLisener mListener;
    AutoPlayRecyclerView mRecyclerView;
    ScaleLayoutManager mLayoutManager;
    private ShareAdapter mAdapter;
    private MultipleItemEntity banners;

    public void setListener(OnShareLisener mListener) {
        this.mListener = mListener;

    }

    /**
     * The views are looked up in the layout returned by onCreateContentView. The entity must hold
     * a String under BANNERS, TAG, TITLE and NAME, a Bitmap under IMAGE_URL, and numbers under the
     * two price keys, because each getField result is assigned straight to those types.
     */
    public ShareGoodPopuwindow(Context context, MultipleItemEntity entity1) {

        super(context);
        AppCompatButton cancel = findViewById(R.id.btnCancel);
        AppCompatTextView wx = findViewById(R.id.tvWx);
        AppCompatImageView iv_wx = findViewById(R.id.ivWx);
        AppCompatTextView icon_save = findViewById(R.id.tvBitmap);
        AppCompatTextView iv_nick_name = findViewById(R.id.tvNickName);
        AppCompatTextView tv_market_price = findViewById(R.id.tvMarketPrice);
        AppCompatTextView tv_shop_price = findViewById(R.id.tvShopPrice);
        AppCompatTextView tv_title = findViewById(R.id.tvTitle);
        AppCompatImageView bitmap = findViewById(R.id.ivBitmap);
        AppCompatImageView iv_top = findViewById(R.id.ivTop);
        AppCompatImageView iv_avatar = findViewById(R.id.ivAvatar);
        AppCompatImageView iv_qr = findViewById(R.id.ivQr);
        mView = findViewById(R.id.layoutShare);
        String avatar = entity1.getField(CommonOb.MultipleFields.BANNERS);

        pic = entity1.getField(CommonOb.MultipleFields.TAG);
        String good_name = entity1.getField(CommonOb.MultipleFields.TITLE);
        Bitmap code_bitmap = entity1.getField(CommonOb.MultipleFields.IMAGE_URL);
        String nameS = entity1.getField(CommonOb.MultipleFields.NAME);
        double original_price = entity1.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double shop_price = entity1.getField(CommonOb.GoodFields.SHOP_PRICE);

        RequestOptions options1 = ImageOptionUtils.getCircleAvatarOptions();
        RequestOptions options3 = ImageOptionUtils.getNormalOptions();
        GlideApp.with(context).load(avatar).apply(options1).into(iv_avatar);

        GlideApp.with(context).load(code_bitmap).apply(options3).into(iv_qr);
        // The main picture URL gets a fixed query suffix appended before loading, and the same URL
        // without the suffix is what onSave receives.
        GlideApp.with(context).load(pic + "?imageView2/1/w/800/h/800").apply(ImageOptionUtils.getNormalOptions()).into(iv_top);
        String text = "微折购 " + nameS + " 的店铺";
        SpannableString builder_name = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.ec_text_e4ba79));
        // The text is a four-character prefix (three characters and a space) followed by the name,
        // so the colour span runs from index 3 through the space and the name. For a three-letter
        // name it covers indexes 3 to 7; an empty name gives the empty range 3 to 3.
        builder_name.setSpan(span, 3, TextUtils.isEmpty(nameS) ? 3 : 3 + nameS.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        iv_nick_name.setText(builder_name);
        tv_title.setText(good_name);
        // The price is made by string-joining a double, so 12.5 shows as "￥12.5" and 12.0 shows as
        // "￥12.0".
        String price="￥"+shop_price;
        String origin_price = "￥" + original_price;
        SpannableString builder = new SpannableString(price);
        RelativeSizeSpan span_price = new RelativeSizeSpan(0.7f);
        // Only index 0, the currency sign, is shrunk to 70% of the text size, so the digits stay
        // larger.
        builder.setSpan(span_price, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_shop_price.setText(builder);
        tv_market_price.setText(origin_price);

        cancel.setOnClickListener(this);
        wx.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        icon_save.setOnClickListener(this);
        bitmap.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_share_good_detail);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The text label and the icon for each action share a branch, so either view triggers the
        // same action.
        if (id == R.id.tvWx || id == R.id.ivWx) {
            Bitmap bitmap = getViewBitmap();
            ShareUtil.shareBitmap(bitmap);
        } else if (id == R.id.tvBitmap || id == R.id.ivBitmap) {
            Bitmap viewBitmap = getViewBitmap();
            if (mListener != null) {
                mListener.onSave(viewBitmap, pic);
            }
        } else if (id == R.id.btnCancel) {
            dismiss();
        }
    }

    /**
     * onSave must be implemented, while onShare has an empty default and is not called from
     * onClick.
     */
    public interface OnShareLisener {
        void onSave(Bitmap bitmap,String url);

        default void onShare(Bitmap bitmap,String url) {

        }
    }

    /**
     * Binds card items: a top image with center crop and rounded top corners, two circular avatars
     * loaded with a size suffix, the app's name, and the nickname.
     */
    class ShareAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        public ShareAdapter( int layoutResId, List<MultipleItemEntity> data) {
            super( layoutResId, data);
        }

        @Override
        protected void convert( BaseViewHolder helper, MultipleItemEntity item) {
            AppCompatImageView iv = helper.getView(R.id.image);
            AppCompatImageView ivMini = helper.getView(R.id.ivMini);
            AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
            String imageurl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            GlideApp.with(mContext).load(imageurl).apply(ImageOptionUtils.getNormalOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 10), 0, RoundedCornersTransformation.CornerType.TOP))).into(iv);

            String avatar = item.getField(CommonOb.MultipleFields.TITLE);
            String url = item.getField(CommonOb.MultipleFields.TEXT);
            GlideApp.with(mContext).load(avatar + "?imageView2/1/w/80/h/80").apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivAvatar);
            GlideApp.with(mContext).load(url + "?imageView2/1/w/80/h/80").apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivMini);
            String name = AppUtils.getAppName();
            AppCompatTextView tvAppName = helper.getView(R.id.tvAppName);
            tvAppName.setText(name);
            AppCompatTextView tvName = helper.getView(R.id.tvName);
            String nickName = item.getField(CommonOb.MultipleFields.NAME);
            tvName.setText(nickName);
            // The avatar view and the name view are each hidden when their text is empty, so a
            // card without them shows no blank circle or empty label.
            if (TextUtils.isEmpty(avatar)) {
                ivAvatar.setVisibility(View.GONE);
            } else {
                ivAvatar.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(nickName)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Captures mView through the drawing cache and saves the caching flag and background colour
     * first, so the view ends up as it was. Focus and pressed state are cleared so they do not
     * appear in the image.
     */
    private Bitmap getViewBitmap() {
        mView.clearFocus();
        mView.setPressed(false);
        boolean willNotCache = mView.willNotCacheDrawing();
        mView.setWillNotCacheDrawing(false);
        int color = mView.getDrawingCacheBackgroundColor();
        // A background colour of 0 draws the cache without a solid fill, and a cache built with a
        // nonzero colour is destroyed so it is rebuilt under the new setting.
        mView.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            mView.destroyDrawingCache();
        }
        mView.buildDrawingCache();
        Bitmap cacheBitmap = mView.getDrawingCache();
        // With no cache bitmap, the saved settings are restored before returning null, which
        // onClick passes on unchanged.
        if (cacheBitmap == null) {
            mView.setWillNotCacheDrawing(willNotCache);
            mView.setDrawingCacheBackgroundColor(color);
            return null;
        }
        // The cache bitmap is copied because the cache is destroyed on the next line, and the copy
        // stays usable after that.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        mView.destroyDrawingCache();
        mView.setWillNotCacheDrawing(willNotCache);
        mView.setDrawingCacheBackgroundColor(color);
        return bitmap;

    }
    /**
     * Draws mView onto a new ARGB_8888 bitmap sized to its measured width and height, so the view
     * must have been measured first or the size is zero.
     */
    private Bitmap getBitmap(){
        Bitmap bitmap = Bitmap.createBitmap(mView.getMeasuredWidth(), mView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mView.draw(canvas);
        return bitmap;
    }
}

/*
 * Builds a single-product share card and can snapshot it as a bitmap. newInstance packs the
 * product id, image, title and prices into the arguments. onBindView reads them back and fills the
 * product image, a QR code, the title and two formatted prices. It also starts an asynchronous
 * member-profile request whose callbacks fill the avatar and nickname row later. getShareBitmap
 * then copies what mLayoutShare draws into a new bitmap, returning null if no drawing cache can be
 * built.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.config.Constant;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.LogUtils;

import retrofit2.Call;

/**
 * 生成分享图片
 */
public class ShareImageSingleFragment extends BaseFragment implements CustomAdapt {

    /**
     * Product image URL from the arguments, plus the sharer's avatar and nickname; the latter two
     * start empty and are overwritten only by the profile request callbacks.
     */
    private String pic = "";
    private String mShareAvatar = "";
    private String mShareUserName = "";

    /**
     * Variant without uid or short description: onBindView then reads uid as 0 and time as null,
     * the Bundle defaults for absent keys.
     */
    public static ShareImageSingleFragment newInstance(int goodsId, String image, String title, double originPrice, double menuPrice) {
        ShareImageSingleFragment fragment = new ShareImageSingleFragment();
        Bundle args = new Bundle();
        args.putInt("id", goodsId);
        args.putString("thumb", image);
        args.putString("title", title);
        args.putDouble("original", originPrice);
        args.putDouble("shop", menuPrice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Screen adaptation for this page is driven by height rather than width, with the design
     * height taken from getSizeInDp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 600;
    }

    /**
     * Same keys as the shorter factory, plus uid and the short description stored under time.
     */
    public static ShareImageSingleFragment newInstance(int goodsId, long uid, String image, String title, double originPrice, double menuPrice, String shortDesc) {
        ShareImageSingleFragment fragment = new ShareImageSingleFragment();
        Bundle args = new Bundle();
        args.putInt("id", goodsId);
        args.putString("thumb", image);
        args.putString("title", title);
        args.putString("time", shortDesc);
        args.putDouble("original", originPrice);
        args.putDouble("shop", menuPrice);
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.ivTitle)
    AppCompatImageView mIvTitle;
    @BindView(R.id.ivTop)
    AppCompatImageView mIvTop;
    @BindView(R.id.ivQr)
    AppCompatImageView mIvQr;
    @BindView(R.id.tvShopPrice)
    AppCompatTextView mTvShopPrice;
    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tvMarketPrice)
    AppCompatTextView mTvMarketPrice;
    @BindView(R.id.layoutInfo)
    ConstraintLayout mLayoutInfo;
    @BindView(R.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R.id.tvNickName)
    AppCompatTextView mTvNickName;
    @BindView(R.id.tvText)
    AppCompatTextView mTvText;
    @BindView(R.id.layoutMember)
    ConstraintLayout mLayoutMember;
    @BindView(R.id.layoutShare)
    ConstraintLayout mLayoutShare;


    @Override
    public Object setLayout() {
        return R.layout.frag_share_image_single;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The request is asynchronous, so the avatar and nickname are filled after this method
        // returns, later than the product fields below.
        getShareMemberInfo();
        Bundle arguments = getArguments();
        pic = arguments.getString("thumb");
        String title = arguments.getString("title");
        //生成分享图片
        int id = arguments.getInt("id");
        long uid = arguments.getLong("uid");
        double originPrice = arguments.getDouble("original");
        double shopPrice = arguments.getDouble("shop");

        String time = arguments.getString("time");

        String shopUrl = Latte.getConfiguration(ConfigKeys.API_HOST) + "h5/index.html#" + "/goodsDetail?id=" + id + "&uid=" + uid;
        LogUtils.d("getShareUrl code image = " + Constant.CODE_IMAGE_URL);
        // The QR code encodes Constant.CODE_IMAGE_URL as a 100 by 100 black-on-white bitmap, which
        // Glide then loads into mIvQr like any other image source.
        Bitmap qrBitmap = QRCodeUtil.createQRCodeBitmap(Constant.CODE_IMAGE_URL,
                100, 100, "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
        GlideApp.with(this)
                .load(qrBitmap)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(mIvQr);
        GlideApp.with(this)
                .load(pic)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(mIvTop);
        mTvTitle.setText(title);
        // Concatenating a double keeps Java's default formatting, so 12.5 gives ￥12.5 and 12 gives
        // ￥12.0.
        String priceStr = "￥" + shopPrice;
        String marketPrice = "￥" + originPrice;
        SpannableString span = new SpannableString(priceStr);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
        // Only index 0, the yen sign, is drawn at 70 percent size so the digits stand out.
        span.setSpan(relativeSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvShopPrice.setText(span);
        SpannableString spannableString = new SpannableString(marketPrice);
        // The whole market price string, sign included, is struck through to mark it as the former
        // price.
        spannableString.setSpan(new StrikethroughSpan(), 0, marketPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvMarketPrice.setText(spannableString);
    }


    /**
     * Loads the current member's profile and fills the avatar and nickname. Both callbacks can
     * fall back to the first locally stored UserProfile: success does so only when the server
     * nickname is empty, error does so always after clearing the fields. The call is added to the
     * inherited mCalls list.
     */
    private void getShareMemberInfo() {
        RestClient client = RestClient.builder()
                .url("v1/member/member-profile")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject datas = jsonObject.getJSONObject("data");
                        mShareAvatar = datas.getString("avatar");
                        mShareUserName = datas.getString("nickname");
                        // Only an empty or missing nickname triggers the local fallback; a
                        // non-empty nickname keeps the server avatar even if that avatar is empty.
                        if (TextUtils.isEmpty(mShareUserName)) {
                            try {
                                List<UserProfile> profiles = DatabaseManager.getInstance().getDao().loadAll();
                                if (profiles != null && profiles.size() > 0) {
                                    UserProfile userProfile = profiles.get(0);
                                    mShareAvatar = userProfile.getAvatar();
                                    mShareUserName = userProfile.getName();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The avatar is cropped by the circle options before display.
                        GlideApp.with(mContext)
                                .load(mShareAvatar)
                                .apply(ImageOptionUtils.getCircleAvatarOptions())
                                .into(mIvAvatar);
                        String text = mShareUserName + "的名义初品小店";
                        mTvNickName.setText(text);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Cleared first so that, with no local profile, the avatar load gets an
                        // empty source and the label holds only the fixed suffix.
                        mShareAvatar = "";
                        mShareUserName = "";
                        try {
                            List<UserProfile> profiles = DatabaseManager.getInstance().getDao().loadAll();
                            if (profiles != null && profiles.size() > 0) {
                                UserProfile userProfile = profiles.get(0);
                                mShareAvatar = userProfile.getAvatar();
                                mShareUserName = userProfile.getName();
                            }
                            GlideApp.with(mContext)
                                    .load(mShareAvatar)
                                    .apply(ImageOptionUtils.getCircleAvatarOptions())
                                    .into(mIvAvatar);
                            String text = mShareUserName + "的名义初品小店";
                            mTvNickName.setText(text);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build();
        // Enqueued at once; the returned Call is kept in mCalls.
        Call call = client.get();
        mCalls.add(call);
    }

    /**
     * Copies what mLayoutShare currently draws into a new bitmap via the view drawing cache,
     * returning null when no cache can be built or any step throws. The view's caching flag and
     * cache background color are saved and restored on both normal return paths, so the live view
     * is left as it was.
     */
    public Bitmap getShareBitmap(){
        try {
            View view = mLayoutShare;
            view.clearFocus();
            view.setPressed(false);
            boolean willNotCache = view.willNotCacheDrawing();
            view.setWillNotCacheDrawing(false);
            int color = view.getDrawingCacheBackgroundColor();
            // A transparent cache background keeps areas the layout does not paint transparent in
            // the snapshot.
            view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
            // An existing cache may hold the previous background color, so it is dropped before
            // the rebuild.
            if (color != Color.TRANSPARENT) {
                view.destroyDrawingCache();
            }
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            if (cacheBitmap == null) {
                view.setWillNotCacheDrawing(willNotCache);
                view.setDrawingCacheBackgroundColor(color);
                return null;
            }
            // The copy is taken before destroyDrawingCache, which frees the cached bitmap;
            // returning cacheBitmap itself would hand out a released bitmap.
            Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
            view.destroyDrawingCache();
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);

            return bitmap;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}

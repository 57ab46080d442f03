/*
 * Binds the rows of a product-detail RecyclerView. init maps numeric item types to layouts, and
 * convert sends each MultipleItemEntity to a show method that reads its fields and fills the
 * inflated views. The limited-time row (51) and the normal row (608) both choose their headline
 * price from the locally selected standard or from the first SKU entry, priced by ShopAuthorUtil
 * at the level set through setLevel, and then call shareMoneyCommon to show or hide the earnings
 * block. The delegate is held weakly and serves the QR code click, the refresh when a countdown
 * ends and the image download. The adapter clears it when it is detached from the RecyclerView.
 * setTypeFace and setLevel affect only rows bound after they are called.
 */
package com.qualeza.latte.ec.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;
import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.danikula.videocache.HttpProxyCacheServer;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ec.bean.StandardListBean;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ui.banner.MutileBannerHolderCreator;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.SmallVideoPlayer;
import com.qualeza.latte.util.ImageOptionUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.qualeza.latte.ec.utils.AppDensityUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

public class GoodDetailAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Becomes true at the end of the first showBanner pass, so the banner is configured once per
     * adapter instance and later binds leave it as it is.
     */
    private boolean mIsInitBanner = false;
    private Drawable closeDrawable =null;
    private Drawable openDrawable = null;
    private int mMaxlines = 4;
    private int mShortHeight = -100;
    private boolean isPt = false;
    /**
     * Weak, so the adapter does not keep the delegate alive. It is set by setDelegate and set to
     * null in onDetachedFromRecyclerView, and WebInterface.resize checks for that null before
     * doing anything.
     */
    private WeakReference<GoodDetailDelegate> mDelegate;
    /**
     * Applied only to the price text views, and only when non-null.
     */
    private Typeface typeface;
    private UserProfile profile;
    private int mMemberType = 1;
    /**
     * Read through getLevel to choose the price tier from the SKU data and to decide whether the
     * earnings block shows. It stays 1 until setLevel is called.
     */
    private int level = 1;

    private SparseArray<Integer> mTextStateList;

    private final int MAX_LINE_COUNT = 3;
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    private final int DEFAULT_SHORT_HEIGHT = -100;


    /**
     * The constructor is private, so instances come only from these two factories.
     */
    public static GoodDetailAdapter create(List<MultipleItemEntity> data) {
        return new GoodDetailAdapter(data);
    }

    /**
     * The converter runs once, here, and its list becomes the adapter's data.
     */
    public static GoodDetailAdapter create(DataConverter converter) {
        return new GoodDetailAdapter(converter.convert());
    }

    private GoodDetailAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Types must be registered before the adapter creates any holder, because the base adapter
        // looks up the layout by item type.
        init();
        mTextStateList = new SparseArray<>();
    }

    /**
     * Rows already bound keep their old font until they are bound again.
     */
    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * The numeric codes here must match the values returned by getItemType and the cases in
     * convert. A type with no registered layout cannot be inflated by the base adapter.
     */
    private void init() {
        //倒计时
        addItemType(51, R.layout.item_limit_goods_count_down);

        //普通商品详情
        addItemType(608, R.layout.item_normal_goods_details_version2);
        //商品介绍
        addItemType(52, R.layout.item_details_good_info_new_verison);
        //分割符
        addItemType(75, R.layout.item_split);
        addItemType(2000, R.layout.item_good_details_had_select_new_version);
        addItemType(57, R.layout.item_detail_choose_params_new_version);
        addItemType(105, R.layout.item_good_detail_tag);
        addItemType(93, R.layout.item_good_detail_header);

        addItemType(72, R.layout.item_video_full);


    }


    /**
     * Must be called before a share row is clicked, because those click listeners call
     * mDelegate.get() directly.
     */
    public void setDelegate(GoodDetailDelegate delegate) {
        this.mDelegate = new WeakReference<>(delegate);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Item types with no case here are inflated but get no data bound.
        switch (item.getItemType()) {
            case 51:
                //限时的商品
                showLimitGoods(helper, item);
                break;
            case 608:
                showCountDowViewNormalGoods(helper, item);
                break;
            case 52:
                showGoodInfo(helper, item);
                break;
            case 2000:
                //展示选择的规格
                showHadSelectStandard(helper, item);
                break;
            case 57:
                //商品参数看看
                showGoodsParams(helper, item);
                break;
            case 93:
                showHeaderGoToMainDetail(helper, item);
                break;

        }

    }


    /**
     * 显示 选择的规格
     *
     * @param helper
     * @param item
     */
    private void showHadSelectStandard(MultipleViewHolder helper, MultipleItemEntity item) {
        // The standard name chosen on this screen takes priority. When it is null or empty, the
        // server-provided TEXT is used instead, and both are parsed as HTML.
        String local_standard_name = item.getField(CommonOb.GoodFields.SELECT_STANDARD_NAME_LOCAL);
        CharSequence text_str = "";
        if (local_standard_name == null || local_standard_name.isEmpty()) {
            String standard_name = item.getField(CommonOb.MultipleFields.TEXT);
            text_str = TextUtils.isEmpty(standard_name) ? "" : Html.fromHtml(standard_name);
            helper.setText(R.id.tv_had_select_content, text_str);
        } else {
            text_str = TextUtils.isEmpty(local_standard_name) ? "" : Html.fromHtml(local_standard_name);
            helper.setText(R.id.tv_had_select_content, text_str);
        }

        // This list must be non-null because size() is called on it. An empty list skips the
        // summary label and adds no chips.
        List<StandardListBean> standard_list = item.getField(CommonOb.GoodFields.HAD_SELECT_ALL_TYPES);
        int standard_list_size = standard_list.size();
        if (standard_list_size != 0) {
            // The label uses the first entry's standard name and the count of all entries. For
            // example, 3 entries named "颜色" give "共3种颜色可选".
            helper.setText(R.id.tv_all_type, "共" + standard_list_size + "种" + standard_list.get(0).getStandard_name() + "可选");
        }


        LinearLayoutCompat ll_all_type = helper.getView(R.id.ll_all_type);
        // This width is only logged. The trimming below does not use it.
        int parentWidth = ll_all_type.getLayoutParams().width;
        LogUtils.d("ParentWidth 开始父布局witdth = " + AppDensityUtils.px2dip(mContext, parentWidth));
        // Holders are recycled, so the chips from the previous bind must be cleared here.
        // Otherwise each new bind would append to them.
        ll_all_type.removeAllViews();
        for (int i = 0; i < standard_list_size; i++) {
            StandardListBean bean = standard_list.get(i);
            // An entry with an image becomes a 30dp square thumbnail. Any other entry becomes a
            // text chip 30dp high with its own width.
            if (bean.getImg() != null && !bean.getImg().isEmpty()) {
                AppCompatImageView ivItem = new AppCompatImageView(mContext);
                LinearLayoutCompat.LayoutParams imageViewParams = new LinearLayoutCompat.LayoutParams(
                        AppDensityUtils.dip2px(mContext, 30), AppDensityUtils.dip2px(mContext, 30)
                );
                // Only children after the first get a 6dp start margin, which matches the 6dp per
                // gap counted in cacluateParent.
                if (i != 0) {
                    imageViewParams.setMarginStart(AppDensityUtils.dip2px(mContext, 6));
                }
                ivItem.setLayoutParams(imageViewParams);
                GlideApp.with(mContext)
                        .load(bean.getImg())
                        .apply(ImageOptionUtils.getNormalOptions())
                        .into(ivItem);
                ll_all_type.addView(ivItem);
            } else {
                AppCompatTextView tvItem = new AppCompatTextView(mContext);
                LinearLayoutCompat.LayoutParams tvImageParams = new LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT, AppDensityUtils.dip2px(mContext, 30)

                );
                if (i != 0) {
                    tvImageParams.setMarginStart(AppDensityUtils.dip2px(mContext, 6));
                }
                tvItem.setPadding(AppDensityUtils.dip2px(mContext, 5), 0, AppDensityUtils.dip2px(mContext, 5), 0);

                tvItem.setLayoutParams(tvImageParams);
                String attribute_value = bean.getAttribute_value();
                // attribute_value must be non-null. Values longer than 10 characters keep their
                // first 10 and gain "...", so a 12-character value becomes 13 characters.
                if (attribute_value.length() > 10) {
                    attribute_value = attribute_value.substring(0, 10) + "...";
                    tvItem.setText(attribute_value);
                } else {
                    tvItem.setText(attribute_value);
                }
                tvItem.setText(attribute_value);
                tvItem.setGravity(Gravity.CENTER);
                tvItem.setTextSize(10);
                tvItem.setTextColor(Color.parseColor("#7A7A7A"));
                tvItem.setBackgroundResource(R.drawable.item_had_select_stand_new_version);
                ll_all_type.addView(tvItem);
            }

        }
        //自己计算下大小 ，如果显示大于定义的大小，那么减去最后一个，重新算
        cacluateParent(ll_all_type);


    }

    /**
     * Trims the row of option chips until it fits within 170dp. Widths come from each child's
     * layout params, measured when wrap_content, plus 6dp per gap to match the margins set in
     * showHadSelectStandard. While the total is over 170dp, the container is pinned to 170x30dp
     * under tv_had_select_content, the last child is removed, and the check runs again with one
     * fewer child.
     */
    private void cacluateParent(LinearLayoutCompat ll_all_type) {
        int childNum = ll_all_type.getChildCount();
        LogUtils.d("ParentWidth childNum = " + childNum);
        int allChildWidth = 0;
        for (int i = 0; i < childNum; i++) {
            View child = ll_all_type.getChildAt(i);
            int childWidth = child.getLayoutParams().width;
            // A negative width is a wrap_content or match_parent constant, not a size. An
            // unspecified measure gives the child's natural width in pixels.
            if (childWidth < 0) {
                child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                childWidth = child.getMeasuredWidth();
            }
            allChildWidth += childWidth;
        }
        // Gaps are counted in dp, 6 for each space between children, so 4 children give 18dp.
        float devideWidth = 6 * (childNum - 1);
        LogUtils.d("ParentWidth devideWidth = " + AppDensityUtils.dip2px(mContext, devideWidth));
        // The pixel sum is converted to dp before the gaps are added. For example, three 30dp
        // thumbnails give 90 + 12 = 102dp, which stays under the 170dp cap.
        allChildWidth = AppDensityUtils.px2dip(mContext, allChildWidth) + (int) devideWidth;
        LogUtils.d("ParentWidth allChildWidth = " + AppDensityUtils.dip2px(mContext, allChildWidth));
        LogUtils.d("ParentWidth 自己定义的父布局最大witdth = " + AppDensityUtils.dip2px(mContext, 170));
        if (AppDensityUtils.dip2px(mContext, allChildWidth) > AppDensityUtils.dip2px(mContext, 170)) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(AppDensityUtils.dip2px(mContext, 170),
                    AppDensityUtils.dip2px(mContext, 30));
            layoutParams.leftToLeft = R.id.tv_had_select_content;
            layoutParams.topToBottom = R.id.tv_had_select_content;
            layoutParams.topMargin = AppDensityUtils.dip2px(mContext, 5);
            ll_all_type.setLayoutParams(layoutParams);
            // Each recursive pass removes one child, so the recursion ends after at most the
            // starting child count.
            ll_all_type.removeViewAt(childNum - 1);
            //递归，再次拿出末尾的进行判断
            cacluateParent(ll_all_type);

        } else {

            LogUtils.d("ParentWidth 删除动态计算后，还多出的一个 = " + (AppDensityUtils.dip2px(mContext, allChildWidth) + 36));
            // Even when the row fits, the last child is dropped if the pixel total plus 36px
            // reaches 170dp in pixels. At density 2, a total of 160dp is 320px, and 320 + 36 = 356
            // is at least 340, so one chip is removed.
            if ((AppDensityUtils.dip2px(mContext, allChildWidth) + 36) >= AppDensityUtils.dip2px(mContext, 170)) {
                //那么加上最后一个比最大的大
                ll_all_type.removeViewAt(childNum - 1);
            }

        }
    }

    /**
     * 商品参数显示
     *
     * @param helper
     * @param item
     */
    private void showGoodsParams(MultipleViewHolder helper, MultipleItemEntity item) {
        //  参数展示
        StringBuilder builder = new StringBuilder();
        builder.append("");
        // This list must be non-null. With more than two entries, only the first two titles are
        // shown and the second gets "...", so titles A, B, C give "A  B...". Otherwise every title
        // is followed by two spaces.
        List<MultipleItemEntity> info_params = item.getField(CommonOb.GoodFields.PARAMS);
        if (info_params.size() > 2) {
            for (int i = 0; i < 2; i++) {
                MultipleItemEntity params_item = info_params.get(i);
                String text = params_item.getField(CommonOb.MultipleFields.TITLE);
                if (i == 1) {
                    builder.append(text);
                    builder.append("...");
                } else {
                    builder.append(text);
                    builder.append("  ");
                }
            }
        } else {
            for (MultipleItemEntity single_item : info_params) {
                builder.append((String) single_item.getField(CommonOb.MultipleFields.TITLE));
                builder.append("  ");
            }
        }
        helper.setText(R.id.tv_params_content, builder.toString());

    }


    /**
     * 商品页面去到主页
     *
     * @param helper
     * @param item
     */
    private void showHeaderGoToMainDetail(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivLogo = helper.getView(R.id.ivLogo);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        // For this row the BANNERS field carries a single logo URL string, which is loaded as a
        // circular avatar.
        String shop_logo = item.getField(CommonOb.MultipleFields.BANNERS);
        String shop_name = item.getField(CommonOb.MultipleFields.NAME);
        // NAME must be non-null, because its length bounds the colour span below.
        String text = item.getField(CommonOb.MultipleFields.NAME) + "为你精选好货";
        GlideApp.with(mContext)
                .load(shop_logo)
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivLogo);

        SpannableString spannable = new SpannableString(text);
        // Only the shop-name prefix is coloured. The span ends at the name's length, so the fixed
        // suffix keeps the default colour.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.goods_details_someone_color)), 0
                , shop_name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spannable);

    }

    /**
     * 显示分割线
     *
     * @param helper
     * @param item
     */
    private void showSplit(MultipleViewHolder helper, MultipleItemEntity item) {
        // LEFT, RIGHT and NAME must hold integers in pt. Here NAME is the split height, and all
        // three are converted to pixels with AutoSizeUtils.
        int paddingLeft = item.getField(CommonOb.MultipleFields.LEFT);
        int paddingRight = item.getField(CommonOb.MultipleFields.RIGHT);
        int height = item.getField(CommonOb.MultipleFields.NAME);
        AppCompatTextView splitView = (AppCompatTextView) helper.getView(R.id.split);
        // The cast requires the split view to be the row's root, since only then does it carry
        // RecyclerView layout params.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) splitView.getLayoutParams();
        params.height = AutoSizeUtils.pt2px(mContext, height);
        params.leftMargin = AutoSizeUtils.pt2px(mContext, paddingLeft);
        params.rightMargin = AutoSizeUtils.pt2px(mContext, paddingRight);
        splitView.setLayoutParams(params);
    }

    /**
     * 视频播放，需要调整大小
     *
     * @param helper
     * @param item
     */
    private void showVideo(MultipleViewHolder helper, MultipleItemEntity item) {
        SmallVideoPlayer player = (SmallVideoPlayer) helper.getView(R.id.videoplayer);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        int paddingLeft = item.getField(CommonOb.MultipleFields.LEFT);
        int paddingRight = item.getField(CommonOb.MultipleFields.RIGHT);
        int realWidth = ScreenUtils.getScreenWidth();
        int realPaddingLeft = (int) Pt2px.pt2px(mContext, paddingLeft);
        int realPaddingRight = (int) Pt2px.pt2px(mContext, paddingRight);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) player.getLayoutParams();
        layoutParams.leftMargin = realPaddingLeft;
        layoutParams.rightMargin = realPaddingRight;
        // The height is derived from the screen width and both margins, with the left margin
        // counted four times. For a width of 1080 and margins of 30px each, the result is (1080 −
        // 30 − 120) / 4 = 232px.
        layoutParams.height = (realWidth - realPaddingRight - 4 * realPaddingLeft) / 4;
        layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 10);

        player.setLayoutParams(layoutParams);


        GlideApp.with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(player.thumbImageView);

        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        // The same IMAGE_URL value feeds both the thumbnail and the video cache proxy. All three
        // quality labels point to that one proxy URL.
        String proxyUrl = Latte.<HttpProxyCacheServer>getConfiguration(ConfigKeys.VIDEO_CACHE).getProxyUrl(imageUrl);
        urls.put("高清", proxyUrl);
        urls.put("标清", proxyUrl);
        urls.put("普清", proxyUrl);
        JZDataSource dataSource = new JZDataSource(urls, "");
        // Index 0 selects the first quality entry in insertion order, which LinkedHashMap
        // preserves.
        player.setUp(dataSource, 0);

    }

    private void webviewImageTitle(MultipleViewHolder helper, MultipleItemEntity item) {
        helper.setText(R.id.tv_webview_title, "图文详情");
    }

    /**
     * 展示商品详情的，商品介绍
     *
     * @param helper
     * @param item
     */
    private void showGoodInfo(MultipleViewHolder helper, MultipleItemEntity item) {

        // Lays out the title and introduction, places the side marks beside the intro and shows
        // whether orders are split automatically.
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatImageView ivOrder = helper.getView(R.id.iv_good_order);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String intro = item.getField(CommonOb.MultipleFields.TEXT);

        String is_break_order = item.getField(CommonOb.GoodFields.IS_BREAK_ORDER);
        // With no intro, the intro and both side marks are hidden (setGone with false means GONE),
        // and the order icon is re-anchored under the title with a 5dp gap.
        if (TextUtils.isEmpty(intro)) {
            tvIntro.setVisibility(View.GONE);
            helper.setGone(R.id.tv_left_gou, false);
            helper.setGone(R.id.tv_right_gou, false);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivOrder.getLayoutParams();
            layoutParams.leftToLeft = R.id.tvName;
            layoutParams.topToBottom = R.id.tvName;
            layoutParams.topMargin = AutoSizeUtils.dp2px(mContext, 5);
            ivOrder.setLayoutParams(layoutParams);
        } else {
            helper.setGone(R.id.tv_left_gou, true);
            helper.setGone(R.id.tv_right_gou, true);
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(intro);
        }

        tvName.setText(title);

        // IS_BREAK_ORDER must be non-null. Only the exact string "1" selects the split-order text
        // and open icon; any other value gets the closed variant.
        if (is_break_order.equals("1")) {
            helper.setText(R.id.tv_is_order, "自动拆单(每一件拆分为一个订单)");
            helper.setImageResource(R.id.iv_good_order, R.mipmap.icon_good_detail_order_open);
        } else {
            helper.setText(R.id.tv_is_order, "不支持自动拆单");
            helper.setImageResource(R.id.iv_good_order, R.mipmap.icon_good_detail_order_close);
        }

        // The intro's height is known only after layout. The listener therefore removes itself on
        // its first callback and then aligns the right mark, so it runs once per bind.
        if (tvIntro.getVisibility() == View.VISIBLE) {
            ViewTreeObserver vto = tvIntro.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvIntro.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    LogUtils.d("showGoodInfo = " + tvIntro.getMeasuredHeight());
                    AppCompatImageView view = helper.getView(R.id.tv_right_gou);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    params.topToTop = R.id.tvIntro;
                    params.bottomToBottom = R.id.tvIntro;
                    // The offset is a third of the measured height in pixels, integer-divided.
                    // A height of 90 gives 30.
                    params.topMargin = tvIntro.getMeasuredHeight() / 3;
                    view.setLayoutParams(params);


                }
            });
        }


    }

    /**
     * 显示限时购的商品
     *
     * @param helper
     * @param item
     */
    private void showLimitGoods(MultipleViewHolder helper, MultipleItemEntity item) {
        CountdownView countdownView = helper.getView(R.id.countdownView);
        AppCompatTextView tvPrice = helper.getView(R.id.tvIntegralNumber);
        AppCompatTextView tvMoney = helper.getView(R.id.tvMoney);
        AppCompatTextView tvRightCountTitle = helper.getView(R.id.tvRightCountTitle);

        TextView tv_remain_counts = helper.getView(R.id.tv_remain_good_counts);
        ConstraintLayout cl_share_details_item = helper.getView(R.id.cl_share_details_item);

        // Calls the delegate directly, so setDelegate must have been called and the adapter must
        // not be detached yet.
        cl_share_details_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelegate.get().qrCode();
            }
        });
        if (typeface != null)
            tvPrice.setTypeface(typeface);

        double original_price = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double shop_price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double member_price = item.getField(CommonOb.GoodFields.MEMBER_PRICE);
        double team_price = item.getField(CommonOb.GoodFields.TEAM_PRICE);
        double partner_price = item.getField(CommonOb.GoodFields.PARTNER_PRICE);
        double store_price = item .getField(CommonOb.GoodFields.STORE_PRICE);
        int total_stock = item.getField(CommonOb.GoodFields.TOTAL_STOCK);
        int had_rob_num = item.getField(CommonOb.GoodFields.HAD_ROB_NUM);
        double share_make_money = item.getField(CommonOb.GoodFields.SHARE_GOODS_MAKE_MONEY);
        //规格显示
        String local_standard_money = item.getField(CommonOb.GoodFields.SELECT_STANDARD_MONEY);
        int min_stock = item.getField(CommonOb.GoodFields.WARING_NUM);
        JSONArray sku_array = item.getField(CommonOb.GoodFields.SKU_DATA);
        // The SKU price is always computed, even when a selected standard price exists, so
        // SKU_DATA must contain at least one entry for this row.
        String skuDataMoney = MoneyCaculateUtils.transFormatMoney(getSkuDataMoney(sku_array));
        LinearLayoutCompat top_layout = helper.getView(R.id.top_layout);

        LinearLayoutCompat linear_count_down = helper.getView(R.id.linear_count_down);
        int countStatus = item.getField(CommonOb.MultipleFields.STATUS);


        long time = item.getField(CommonOb.MultipleFields.TIME);
        long startFormatDatTime = item.getField(CommonOb.GoodFields.FORMAT_START_TIME);
        // A positive FORMAT_START_TIME selects the time-to-start title; zero or less selects the
        // time-to-end title.
        if (startFormatDatTime > 0) {
            tvRightCountTitle.setText("距开始仅剩");
        } else {

            tvRightCountTitle.setText("距结束仅剩");
        }

        LogUtils.d("longtime first = " + time);

        // TIME is in seconds, since it is multiplied by 1000 before each start. A value of zero or
        // less hides the countdown and its title and stops the countdown.
        if (time <= 0) {
            countdownView.setVisibility(View.GONE);
            tvRightCountTitle.setVisibility(View.GONE);
            countdownView.stop();
        } else {
            //已选规格时继续当前倒计时
            if (local_standard_money != null && !local_standard_money.isEmpty()) {
                long longtime = countdownView.getRemainTime();
                LogUtils.d("longtime = " + longtime);
                countdownView.start(longtime);
            } else {
                countdownView.setVisibility(View.VISIBLE);
                tvRightCountTitle.setVisibility(View.VISIBLE);

                //仅用于计算天数的倒计时
                CountdownView dayCountdownView = new CountdownView(mContext);
                dayCountdownView.start(time * 1000);
                // The string is only a payload. The delay runs off the main thread, and the
                // callback is delivered on the main thread, where views may be changed.
                Observable.just("Amit")
                        .delay(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                LogUtils.d("longtime day2 = " + dayCountdownView.getDay());
                                // A day count of 0 hides the day label. Otherwise the label shows
                                // the count, so 90000 seconds (25 hours) shows "1天".
                                if (dayCountdownView.getDay() == 0) {
                                    //消除
                                    helper.setGone(R.id.tv_count_down_day, false);
                                } else {
                                    helper.setGone(R.id.tv_count_down_day, true);
                                    helper.setText(R.id.tv_count_down_day, dayCountdownView.getDay() + "天");
                                }
                                dayCountdownView.stop();
                                // The visible countdown starts from the full TIME here, about one
                                // second after the bind, while the helper countdown is stopped.
                                countdownView.start(time * 1000);
                            }
                        });

                //设置动态显示
                DynamicConfig dynamicConfig = new DynamicConfig.Builder().build();
                countdownView.dynamicShow(dynamicConfig);

                // Asks the delegate to reload when the countdown reaches zero, which switches the
                // row's state. It is skipped if the delegate has been collected.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        //重新刷新数据，使得状态进行切换
                        if (mDelegate.get() != null) {
                            mDelegate.get().onRefresh();
                        }
                    }
                });
                // Every 100000 ms (100 seconds) the countdown restarts from its remaining time and
                // the day label is updated. Once less than a day remains, getDay returns 0 and the
                // label hides.
                countdownView.setOnCountdownIntervalListener(100000, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {
                        cv.start(remainTime);
                        //显示天数
                        if (cv.getDay() == 0) {
                            //消除
                            helper.setGone(R.id.tv_count_down_day, false);
                        } else {

                            helper.setGone(R.id.tv_count_down_day, true);
                            helper.setText(R.id.tv_count_down_day, cv.getDay() + "天");

                        }
                    }
                });
            }
        }

        // Both paths pass a string that shareFirstMoney parses with Double.valueOf, so a selected
        // standard price must be numeric.
        if (local_standard_money != null && !local_standard_money.isEmpty()) {
            shareFirstMoney(local_standard_money, tvPrice);
        } else {
            shareFirstMoney(skuDataMoney, tvPrice);
        }

        // 原价
        String mark_money = "￥" + MoneyCaculateUtils.transFormatMoney(original_price);
        SpannableString sp = new SpannableString(mark_money);
        // The symbol is the first character here, so the strikethrough covers the whole text.
        sp.setSpan(new StrikethroughSpan(), mark_money.indexOf("￥"), mark_money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMoney.setText(sp);

        // The remaining count is shown only below the WARING_NUM threshold. With 3 left, a
        // threshold of 5 and 20 sold, the text is "已抢20件,仅剩3件".
        if (total_stock < min_stock) {
            tv_remain_counts.setText("已抢" + had_rob_num + "件,仅剩" + total_stock + "件");
        } else {
            tv_remain_counts.setText("已抢" + had_rob_num + "件");
        }
        //商品赚钱
        shareMoneyCommon(helper, item, sku_array);


    }

    /**
     * Prices the first SKU entry for the current level. The array must hold at least one
     * JSONObject.
     */
    private Double getSkuDataMoney(JSONArray skuArray) {
        JSONObject result = (JSONObject) skuArray.get(0);
        double original_price = 0;
        double shop_price = result.getDoubleValue("shop_price");
        double member_price = result.getDoubleValue("member_price");
        double store_price = result.getDoubleValue("store_price");
        // The partner and team prices are parsed from strings, so a missing or non-numeric value
        // makes Double.valueOf throw. The other prices are read with getDoubleValue.
        double partner_price = Double.valueOf(result.getString("partner_price"));
        double team_price = Double.valueOf(result.getString("team_price"));


        // The original price is always passed as 0. The result is the price ShopAuthorUtil selects
        // for getLevel().
        Double skudata_real_money = ShopAuthorUtil.getHighlightPriceFromSkudata(getLevel(), original_price,
                shop_price, member_price, store_price,
                partner_price,
                team_price);
        return skudata_real_money;
    }

    private void shareFirstMoney(String highLootMoney, AppCompatTextView tvPrice) {
        // The incoming string is parsed and formatted again. For example, "12.50" becomes
        // "￥12.50".
        String highLootText = "￥" + MoneyCaculateUtils.transFormatMoney(Double.valueOf(highLootMoney));
        SpannableString sp_hightloot = new SpannableString(highLootText);
        // Only the first character, the currency sign, is scaled to 60% of the text size.
        sp_hightloot.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(sp_hightloot);
    }

    /**
     * 商品赚钱明细
     *
     * @param helper
     * @param item
     * @param skuArray
     */
    private void shareMoneyCommon(MultipleViewHolder helper, MultipleItemEntity item, JSONArray skuArray) {
        double original_price = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double shop_price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double member_price = item.getField(CommonOb.GoodFields.MEMBER_PRICE);
        double team_price = item.getField(CommonOb.GoodFields.TEAM_PRICE);
        double partner_price = item.getField(CommonOb.GoodFields.PARTNER_PRICE);
        double store_price = item.getField(CommonOb.GoodFields.STORE_PRICE);
        int total_stock = item.getField(CommonOb.GoodFields.TOTAL_STOCK);
        int had_rob_num = item.getField(CommonOb.GoodFields.HAD_ROB_NUM);
        double share_make_money = item.getField(CommonOb.GoodFields.SHARE_GOODS_MAKE_MONEY);
        // SELECT_STANDARD_DIFFFEE must be present, because it is unboxed into a double.
        double localStandardDiff = item.getField(CommonOb.GoodFields.SELECT_STANDARD_DIFFFEE);
        double finalMake = 0;
        // A positive difference from a selected standard is used as is. Zero or less falls back to
        // the difference ShopAuthorUtil derives from the first SKU entry at the current level.
        if (localStandardDiff > 0) {
            finalMake = localStandardDiff;
        } else {
            //SKuData出来的数据,需要sku
            JSONObject result = (JSONObject) skuArray.get(0);
            double shop_price_sku = result.getDoubleValue("shop_price");
            double member_price_sku = result.getDoubleValue("member_price");
            double store_price_sku = result.getDoubleValue("store_price");
            double partner_price_sku = Double.valueOf(result.getString("partner_price"));

            double team_price_sku = Double.valueOf(result.getString("team_price"));


            double skudata_real_diff_price = ShopAuthorUtil.getDiffeeFromSkuData(getLevel(),
                    shop_price_sku, member_price_sku, store_price_sku, partner_price_sku, team_price_sku);
            finalMake = skudata_real_diff_price;
        }

        // A user who is signed out, or whose level is below diamonds_vip, gets the block hidden.
        // Otherwise it shows "¥" followed by the formatted amount.
        if (!AccountManager.isSignIn() || getLevel() < CommonOb.MYCB_LEVEL.diamonds_vip) {
            helper.setGone(R.id.cl_share_details_item, false);
        } else {
            helper.setGone(R.id.cl_share_details_item, true);
            helper.setText(R.id.tv_make_money,
                    new StringBuilder(20)
                            .append("¥")
                            .append(MoneyCaculateUtils
                                    .transFormatMoney(finalMake))
                            .toString());
        }


    }

    /**
     * 展示普通的商品详情
     *
     * @param helper
     * @param item
     */
    private void showCountDowViewNormalGoods(MultipleViewHolder helper, MultipleItemEntity item) {

        // Binds the normal product row with the same price and earnings rules as the limited-time
        // row, but without a countdown.
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvPriceIntegral = helper.getView(R.id.tvPrice_count);

        TextView tv_remain_counts = helper.getView(R.id.tv_remain_normal_goods);

        ConstraintLayout cl_share_details_item = helper.getView(R.id.cl_share_details_item);

        cl_share_details_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelegate.get().qrCode();
            }
        });

        if (typeface != null)
            tvPrice.setTypeface(typeface);
        double point_price = item.getField(CommonOb.GoodFields.STORE_PRICE);
        double original_price = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);

        double KuaiSuQiangShop_Price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double member_price = item.getField(CommonOb.GoodFields.MEMBER_PRICE);
        double team_price = item.getField(CommonOb.GoodFields.TEAM_PRICE);
        double partner_price = item.getField(CommonOb.GoodFields.PARTNER_PRICE);
        double store_price = item.getField(CommonOb.GoodFields.STORE_PRICE);
        int total_stock = item.getField(CommonOb.GoodFields.TOTAL_STOCK);
        double share_make_money = item.getField(CommonOb.GoodFields.SHARE_GOODS_MAKE_MONEY);
        int stock = item.getField(CommonOb.GoodFields.TOTAL_STOCK);
        int had_rob_num = item.getField(CommonOb.GoodFields.HAD_ROB_NUM);

        //规格显示
        String local_standard_money = item.getField(CommonOb.GoodFields.SELECT_STANDARD_MONEY);
        int min_stock = item.getField(CommonOb.GoodFields.WARING_NUM);
        JSONArray sku_array = item.getField(CommonOb.GoodFields.SKU_DATA);
        // As in the limited-time row, SKU_DATA must hold at least one entry even when a standard
        // has been selected.
        String skuDataMoney = MoneyCaculateUtils.transFormatMoney(getSkuDataMoney(sku_array));

        if (local_standard_money != null && !local_standard_money.isEmpty()) {
            //规格不为空
            shareFirstMoney(local_standard_money, tvPrice);
        } else {
            shareFirstMoney(skuDataMoney, tvPrice);
        }

        //原价
        String mark_money = "市场价￥" + MoneyCaculateUtils.transFormatMoney(original_price);
        SpannableString sp = new SpannableString(mark_money);
        // indexOf finds the currency sign at index 3, so the strikethrough covers the symbol and
        // amount but not the "市场价" label.
        sp.setSpan(new StrikethroughSpan(), mark_money.indexOf("￥"), mark_money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPriceIntegral.setText(sp);

        // Uses the same threshold rule as the limited-time row, comparing total stock with
        // WARING_NUM.
        if (stock < min_stock) {
            //展示多少件
            tv_remain_counts.setText("已抢" + had_rob_num + "件,仅剩" + stock + "件");
        } else {
            tv_remain_counts.setText("已抢" + had_rob_num + "件");
        }

        //商品赚钱,如果是vip用户，那么返回当前对应的钱
        shareMoneyCommon(helper, item, sku_array);

    }


    /**
     * 展示商品详情界面的Banner
     *
     * @param helper
     * @param item
     */
    private void showBanner(MultipleViewHolder helper, MultipleItemEntity item) {
        LinearLayoutCompat linearLayoutCompat = helper.getView(R.id.item_pt_linear);
        AppCompatTextView tvPages = helper.getView(R.id.tv_banner_pages);
        // The banner pages, counter and listener are set up on the first call only. On later binds
        // this method does nothing.
        if (mIsInitBanner == false) {
            //没有初始化Banner
            bannerImages = item.getField(CommonOb.MultipleFields.BANNERS);
            // A null or empty banner list is replaced with one type-73 entity, so the banner and
            // the "1/n" counter never receive an empty list.
            if (bannerImages == null || bannerImages.size() == 0) {
                //防止为空包错误
                bannerImages = new ArrayList<>();
                MultipleItemEntity bannnerItem = MultipleItemEntity.builder()
                        .setItemType(73)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, "1111111")
                        .build();
                bannerImages.add(bannnerItem);
            }
            tvPages.setText("1/" + bannerImages.size());
            ConvenientBanner<MultipleItemEntity> convenientBanner = (ConvenientBanner<MultipleItemEntity>) helper.getView(com.qualeza.latte.ui.R.id.banner_recycler_item);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) convenientBanner.getLayoutParams();
            // The banner height is fixed at 375pt, converted to pixels.
            params.height = (int) Pt2px.pt2px(mContext, 375);

            convenientBanner.setLayoutParams(params);
            convenientBanner.setPages(new MutileBannerHolderCreator(), bannerImages)
                    .setCanLoop(false);

            convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each page change releases every Jzvd player, so a video on the previous page
                    // stops playing.
                    Jzvd.releaseAllVideos();
                    //找到需要更新的
                    LogUtils.d("convenientBanner = " + position);
                    // Positions are zero-based, so the third of five pages shows "3/5".
                    tvPages.setText(position + 1 + "/" + bannerImages.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            mIsInitBanner = true;
        }
    }

    private ArrayList<MultipleItemEntity> bannerImages;


    /**
     * 展示WebView
     *
     * @param helper
     * @param item
     */
    private void showWebViewDetail(final MultipleViewHolder helper, MultipleItemEntity item) {
        LogUtils.d("goodweb start out= " + "showWebViewDetail");
        final ImageView loadImage = helper.getView(R.id.iv_webview_load);
        final WebView webView = helper.getView(R.id.webViewDetail);

        final String detail = item.getField(CommonOb.MultipleFields.TEXT);
        // All further calls go to the view returned by WebViewInitializer, not directly to the
        // view taken from the layout.
        final WebView mWebView = new WebViewInitializer().createWebView(webView);
        // TEXT is wrapped in the getHtml template and loaded with a null base URL as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, getHtml(detail), "text/html", "utf-8", null);
        // A hardware layer is used while the page loads and is turned off again in onPageFinished.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mWebView.clearCache(true);
        mWebView.clearHistory();


        mWebView.setBackgroundColor(0);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Reports the body's CSS height back through the "App" interface added below, and
                // WebInterface.resize turns it into a row height.
                mWebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");

                mWebView.setLayerType(View.LAYER_TYPE_NONE, null);

                // The loading placeholder is hidden once the page has finished.
                loadImage.setVisibility(View.GONE);

                super.onPageFinished(webView, mWebView.getUrl());
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                LogUtils.d("goodweb start out= ");
            }


        });


        mWebView.addJavascriptInterface(new WebInterface(mWebView), "App");
        // A long press on an image opens a confirm dialog. Confirming passes the image URL from
        // the hit test to the delegate's downPicture. The listener returns true for every long
        // press, so none falls through.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {

                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("是否保存图片到本地")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String imgUrl = hitTestResult.getExtra();
                                    if (mDelegate.get() != null) {
                                        mDelegate.get().downPicture(imgUrl);
                                    }

                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
                return true;
            }
        });
    }

    /**
     * The bridge exposed to page scripts as "App". It resizes the WebView row to the content
     * height that the page reports.
     */
    public class WebInterface {
        WebView mWebView;

        public WebInterface(WebView w) {
            this.mWebView = w;
        }

        @JavascriptInterface
        public void resize(final float height) {
            // Does nothing once the adapter has been detached, since the delegate is then set to
            // null.
            if (mDelegate == null) return;
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.LayoutParams mWebViewParams = (RecyclerView.LayoutParams) mWebView.getLayoutParams();

                    // Converts the CSS height to pixels with the display density, so 800 at
                    // density 3.0 gives 2400px.
                    int heightPix = (int) (height * mContext.getResources().getDisplayMetrics().density);//获取内容高度
                    mWebViewParams.height = heightPix;
                    mWebView.setLayoutParams(mWebViewParams);
                }
            });
        }
    }


    /**
     * Builds a page that clamps the body to two lines of 12px grey text and caps images at the
     * container width. The output depends only on bodyString.
     */
    private String getHtmlData(String furl, String pic, String bodyString) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"+
        " <style>img{max-width: 100%; width:auto; height:auto;}</style>"+
                "<style>*,body,html,div,p,img{border:0;margin:0;padding:0;font-size:12px;color:#666666;line-height: 2 !important;} </style>"+
                "<style>p{line-height: 2 !important; display: -webkit-box;\n" +
                " display: box;\n" +
                " overflow: hidden;\n" +
                " text-overflow: ellipsis;\n" +
                " word-wrap: break-word;\n" +
                " word-break: break-all;\n" +
                " white-space: normal !important;\n" +
                " -webkit-line-clamp: 2; /* 这里控制超出几行省略 */\n" +
                " -webkit-box-orient: vertical;} </style>"+
                "</head><body><p>" ;
        String foot = "</p></body></html>";
        return head + bodyString + foot;
    }

    /**
     * Places data inside an iphone_con div. The styles give text double line height, break long
     * words and scale images to at most the container width.
     */
    private String getHtml(String data) {
        return "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n"
                + "<head>\n"
                + "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">\n"
                + "    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0\" /> \n"
                + "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n"

                + "\n"
                + "<style>\n"
                + ".iphone_con h5 {line-height: 2 !important;}\n"
                + ".iphone_con p {line-height: 2 !important; word-break:break-all;\n"
                + "\n"
                + "/*\n"
                + " text-align:justify;\n"
                + "  text-justify:distribute-all-lines;ie6-8\n"
                + "  text-align-last:justify; ie9\n"
                + "  -moz-text-align-last:justify;ff\n"
                + "  -webkit-text-align-last:justify;chrome 20+*/\n"
                + "  }\n"
                + ".iphone_con img { display: block;max-width:100%; height:auto}\n"
                + ".iphone_con span {line-height: 2 !important;word-break:break-all;\n"
                + "/*\n"
                + " text-align:justify;\n"
                + "  text-justify:distribute-all-lines;ie6-8\n"
                + "  text-align-last:justify; ie9\n"
                + "  -moz-text-align-last:justify;ff\n"
                + "  -webkit-text-align-last:justify;chrome 20+*/\n"
                + "  }"
                + "</style>\n"
                + "</head>\n"
                + "\n"
                + "<body>\n"
                + "<div class=\"iphone_con\">\n"
                + data
                + "</div>\n"
                + "</body>\n"
                + "</html>";
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing the delegate here turns WebInterface.resize into a no-op after detach.
        mDelegate = null;
    }


    public void setPt(boolean isPt) {
        this.isPt = isPt;
    }

    /**
     * Read when pricing SKU data and when gating the earnings block.
     */
    public int getLevel() {
        return level;
    }

    /**
     * Rows already bound keep the old tier until they are bound again.
     */
    public void setLevel(int level) {
        this.level = level;
    }
}

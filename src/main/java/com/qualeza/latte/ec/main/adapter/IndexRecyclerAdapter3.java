/*
 * Binds the home index list through a multi-type RecyclerView adapter that maps item type codes to
 * layouts and fills section titles, recommended goods and flash-sale goods cards. The user's level
 * is read once from the first stored profile when the adapter is built. That level then decides
 * which price is highlighted, which saving or earning figure is computed, and whether the 赚/省 line
 * may appear. Flash-sale rows hold both a big and a small card in one layout, and convert picks
 * one from SECKILL_TYPE before filling it. Horizontal scroll listeners created by the adapter save
 * nested list layout state into a position-keyed map it owns.
 */
package com.qualeza.latte.ec.main.adapter;

import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.OnFeedShowCallBack;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.IndexFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.roundprogress.RxTextRoundProgressBar;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

public class IndexRecyclerAdapter3 extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Held weakly so the adapter does not keep the delegate alive; set by setParentDelegate and
     * dropped in onDetachedFromRecyclerView.
     */
    private WeakReference<IndexDelegate3> mParentDelegate = null;
    /**
     * Saved layout state per adapter position, written by IndexHorizontalScrollListener when its
     * list stops scrolling; a later save for the same position replaces the earlier one.
     */
    private HashMap<Integer, Parcelable> mParcelableHashMap = new HashMap<>();
    private OnFeedShowCallBack mCallBack;
    /**
     * Defaults to 1 when no profile is stored; compared against CommonOb.MYCB_LEVEL.diamonds_vip
     * and passed to every ShopAuthorUtil price call.
     */
    private int mLevelType = 1;
    private boolean mHasRecord;


    /**
     * Rows bound before this is called get a null typeface; it also reaches the recommended-goods
     * binder.
     */
    public void setTypefaceUse(Typeface typefaceUse) {
        this.typefaceUse = typefaceUse;
    }

    private Typeface typefaceUse;


    /**
     * Reads every stored profile and keeps only the first one's level; a null or empty result
     * leaves the default of 1. init must run before any binding so each view type has a layout.
     */
    protected IndexRecyclerAdapter3(List<MultipleItemEntity> data) {
        super(data);
        List<UserProfile> userProfiles = DatabaseManager.getInstance().getDao().loadAll();
        if (userProfiles != null && userProfiles.size() > 0) {
            mLevelType = userProfiles.get(0).getLevel();
        }
        init();
    }

    /**
     * The converter's output list becomes the adapter's data as is.
     */
    public static IndexRecyclerAdapter3 create(DataConverter converter) {
        return new IndexRecyclerAdapter3(converter.convert());
    }

    public int getmLevelType() {
        return mLevelType;
    }

    public void setmLevelType(int mLevelType) {
        this.mLevelType = mLevelType;
    }

    private void init() {
        LogUtils.d("IndexRecyclerAdapter3 init = ");

        // Each code here must match a case in convert; type 300 has a layout but falls to the
        // default case, so it shows the layout as inflated.
        addItemType(9, R.layout.item_main_index_title);//首页标题
        addItemType(300, R.layout.empty_no_rob_goods);//空无数据展示
        addItemType(104, R.layout.item_index_limit_goods_new_version);//开抢商品
        addItemType(8, R.layout.item_index_goods_recomoond_list);//推荐商品
    }


    /**
     * Calling this again replaces the earlier reference.
     */
    public void setParentDelegate(IndexDelegate3 delegate) {
        mParentDelegate = new WeakReference<>(delegate);
    }

    public void setOnFeedShowCallBack(OnFeedShowCallBack onFeedShowCallBack) {
        this.mCallBack = onFeedShowCallBack;
    }


    /**
     * Returns the project's holder type so convert receives MultipleViewHolder instances.
     */
    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        List items = new ArrayList();
        LogUtils.d("IndexRecyclerAdapter3 type = " + holder.getItemViewType());
        LogUtils.d("IndexRecyclerAdapter3 entity = " + entity.getField(CommonOb.MultipleFields.ITEM_TYPE));
        // Dispatch uses the holder's view type, which the base adapter derives from the entity's
        // item type.
        switch (holder.getItemViewType()) {
            case 9://首页标题
                showTitle(holder, entity);
                break;
            case 8://推荐商品
                showGoodsRecommond(holder, entity);
                break;
            case 104://开抢商品
                String type = entity.getField(GoodFields.SECKILL_TYPE);
                ConstraintLayout smallCon = holder.getView(R.id.cl_small_image);
                ConstraintLayout bigCon = holder.getView(R.id.cl_big_image);
                // Only the exact string "1" selects the big card; null or any other value shows
                // the small one. Both containers sit in one recycled layout, so each branch sets
                // both visibilities, or a reused row could show both cards or neither.
                if (type != null) {
                    if (type.equals("1")) {
                        bigCon.setVisibility(View.VISIBLE);
                        smallCon.setVisibility(View.GONE);
                        showLimitGoodsRobBig(holder, entity);
                    } else {
                        bigCon.setVisibility(View.GONE);
                        smallCon.setVisibility(View.VISIBLE);
                        showLimitGoodsRobSmall(holder, entity);
                    }
                } else {
                    bigCon.setVisibility(View.GONE);
                    smallCon.setVisibility(View.VISIBLE);
                    showLimitGoodsRobSmall(holder, entity);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Fills the small flash-sale card: reads every price tier, derives the highlighted price and
     * the difference through ShopAuthorUtil, then sets the progress, stock state, action button,
     * 赚/省 line, image, titles, prices and sold count.
     */
    private void showLimitGoodsRobSmall(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatImageView msIndexGoodsImg = (AppCompatImageView) holder.getView(R.id.ivImage);
        AppCompatTextView msIndexGoodsPrice = (AppCompatTextView) holder.getView(R.id.tvPrice);
        AppCompatTextView msIndexGoodsTitle = (AppCompatTextView) holder.getView(R.id.tvTitle);
        AppCompatTextView msIndexGoodsMarketPrice = (AppCompatTextView) holder.getView(R.id.tvMarketPrice);
        AppCompatTextView tvSubTitle = (AppCompatTextView) holder.getView(R.id.tvSubTitle);

        RxTextRoundProgressBar progressBarRoundProgressBar = (RxTextRoundProgressBar) holder.getView(R.id.progressBar);
        AppCompatTextView saveMoneyTextView = (AppCompatTextView) holder.getView(R.id.savePrice);
        AppCompatTextView tv_had_rob = (AppCompatTextView) holder.getView(R.id.tv_had_rob_small);
        AppCompatTextView btn_had_rob = holder.getView(R.id.btn_had_rob_small);

        String imageurl = entity.getField(MultipleFields.IMAGE_URL);
        // Each price field must be present, because unboxing a null Double throws a
        // NullPointerException; shopPrice is unboxed when passed to getFirstMoney.
        Double shopPrice = entity.getField(GoodFields.SHOP_PRICE);
        double originalPrice = (Double) entity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double storePrice = (Double) entity.getField(CommonOb.GoodFields.STORE_PRICE);
        double partPrice = (Double) entity.getField(CommonOb.GoodFields.PARTNER_PRICE);
        double teamPrice = (Double) entity.getField(CommonOb.GoodFields.TEAM_PRICE);
        double memberPrice = (Double) entity.getField(CommonOb.GoodFields.MEMBER_PRICE);

        // The highlighted price depends on the user's level, so the same goods can show a
        // different main price to different users.
        double maxMoney = getFirstMoney(mLevelType, originalPrice, shopPrice, memberPrice, storePrice, partPrice, teamPrice);
        int isCoupon = entity.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);

        String goodTitle = entity.getField(MultipleFields.TITLE);
        String textTitle = entity.getField(MultipleFields.TEXT);
        double percent = entity.getField(IndexFields.PERCENT);

        int isSetSub = entity.getField(GoodFields.IS_SET_SUBSCRIBE);
        int saleType = entity.getField(CommonOb.GoodFields.GOODS_SALE_TYPE);
        String usedTag = entity.getField(CommonOb.MultipleFields.USED_TAG);
        String storeStock = entity.getField(CommonOb.IndexFields.STORE_STOCK);
        double subPrice = entity.getField(CommonOb.IndexFields.SUBPRICE);


        progressBarRoundProgressBar.setProgress((float) percent);
        // Uses the same level and prices as the highlighted price; the result fills the 赚/省 text
        // below.
        double diffee = ShopAuthorUtil.getDiffee(mLevelType, originalPrice, shopPrice, memberPrice, storePrice, partPrice, teamPrice);

        // A stock string of exactly "0" means sold out and shows the sold-out tag; storeStock must
        // not be null.
        tv_had_rob.setVisibility(storeStock.equals("0") ? View.VISIBLE : View.GONE);
        shareRightNowBtn(btn_had_rob, storeStock, saleType);
        boolean isShow = LattePreference.getAppFlag("profit_switch");
        StringBuilder saveMoneyText = new StringBuilder();
        // At or above diamonds_vip the line reads 赚 and shows only when the difference is positive
        // and the profit_switch flag is on. Below that level it reads 省 and stays hidden. The text
        // is set in every case.
        if (getmLevelType() >= CommonOb.MYCB_LEVEL.diamonds_vip) {

            saveMoneyText.append("赚");
            if (diffee > 0) {

                if (isShow) {

                    saveMoneyTextView.setVisibility(View.VISIBLE);
                } else {

                    saveMoneyTextView.setVisibility(View.GONE);
                }

            } else {
                saveMoneyTextView.setVisibility(View.GONE);
            }

        } else {
            saveMoneyTextView.setVisibility(View.GONE);
            saveMoneyText.append("省");
        }

        // The prefix and template combine into one format string; for example, a level at or above
        // diamonds_vip with a formatted difference of 5.00 gives 赚¥5.00.
        saveMoneyText.append("¥%1$s");
        saveMoneyTextView.setText(String.format(saveMoneyText.toString(), MoneyCaculateUtils.transFormatMoney(diffee)));
        shareImageCommon(msIndexGoodsImg, entity, imageurl, "small");

        //title
        msIndexGoodsTitle.setText(goodTitle);
        // In this holder's base class, setGone's boolean means visible, so the two side markers
        // appear only together with a non-empty subtitle.
        if (!EmptyUtils.isEmpty(textTitle)) {

            tvSubTitle.setText(textTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
            holder.setGone(R.id.tv_left_gou_small, true);
            holder.setGone(R.id.tv_right_gou_small, true);
        } else {
            tvSubTitle.setVisibility(View.GONE);
            holder.setGone(R.id.tv_left_gou_small, false);
            holder.setGone(R.id.tv_right_gou_small, false);
        }
        int saleNumber = entity.getField(IndexFields.SALE_NUMBER);
        int totalbuy = entity.getField(CommonOb.IndexFields.LASTNUMBER);
        String floorSort = String.valueOf(shopPrice).toString();

        String priceText = "￥" + MoneyCaculateUtils.transFormatMoney(maxMoney);
        //指定字体大小
        SpannableString spannableString = new SpannableString(priceText);//价格
        // 设置￥的字体大小
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        msIndexGoodsPrice.setText(spannableString);
        msIndexGoodsPrice.setTypeface(typefaceUse);
        // This call replaces typefaceUse set on the line above, so the main price ends up in the
        // default bold face.
        msIndexGoodsPrice.setTypeface(Typeface.DEFAULT_BOLD);

        //市场价加删除线划掉
        //创建SpannableString对象，用来处理文字
        String marketPriceText = "￥" + MoneyCaculateUtils.transFormatMoney(originalPrice);
        SpannableString spannableStringMarketPrice = new SpannableString(marketPriceText);//价格
        //创建StrikethroughSpan对象，中划线
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The strike covers the whole string, the sign included.
        spannableStringMarketPrice.setSpan(strikethroughSpan, 0, marketPriceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msIndexGoodsMarketPrice.setText(spannableStringMarketPrice);
        msIndexGoodsMarketPrice.setTypeface(typefaceUse);

        // Joins the resource text, the sale count and 件 with no separator.
        holder.setText(R.id.tv_had_rob_number, localStringAppend(mContext.getString(R.string.home_index_had_rob_desc), String.valueOf(saleNumber), "件"));
        // Registers tvBtn for child clicks so the adapter's item-child click listener receives
        // taps on it.
        holder.addOnClickListener(R.id.tvBtn);

    }

    /**
     * Same steps as showLimitGoodsRobSmall, but on the _big view ids, with the image taken from
     * INDEX_IMAGE_BIG and the big rounded image options.
     */
    private void showLimitGoodsRobBig(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatImageView msIndexGoodsImg = (AppCompatImageView) holder.getView(R.id.ivImage_big);
        AppCompatTextView msIndexGoodsPrice = (AppCompatTextView) holder.getView(R.id.tvPrice_big);
        AppCompatTextView msIndexGoodsTitle = (AppCompatTextView) holder.getView(R.id.tvTitle_big);
        AppCompatTextView msIndexGoodsMarketPrice = (AppCompatTextView) holder.getView(R.id.tvMarketPrice_big);
        AppCompatTextView tvSubTitle = (AppCompatTextView) holder.getView(R.id.tvSubTitle_big);

        RxTextRoundProgressBar progressBarRoundProgressBar = (RxTextRoundProgressBar) holder.getView(R.id.progressBar_big);
        AppCompatTextView saveMoneyTextView = (AppCompatTextView) holder.getView(R.id.savePrice_big);
        AppCompatTextView tv_had_rob = (AppCompatTextView) holder.getView(R.id.tv_had_rob_big);
        AppCompatTextView btn_had_rob_big = holder.getView(R.id.btn_had_rob_big);


        // The big card uses its own image field, not IMAGE_URL.
        String imageurl = entity.getField(IndexFields.INDEX_IMAGE_BIG);
        Double shopPrice = entity.getField(GoodFields.SHOP_PRICE);
        double originalPrice = (Double) entity.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double storePrice = (Double) entity.getField(CommonOb.GoodFields.STORE_PRICE);
        double partPrice = (Double) entity.getField(CommonOb.GoodFields.PARTNER_PRICE);
        double teamPrice = (Double) entity.getField(CommonOb.GoodFields.TEAM_PRICE);
        double memberPrice = (Double) entity.getField(CommonOb.GoodFields.MEMBER_PRICE);

        double maxMoney = getFirstMoney(mLevelType, originalPrice, shopPrice, memberPrice, storePrice, partPrice, teamPrice);
        int isCoupon = entity.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);

        String goodTitle = entity.getField(MultipleFields.TITLE);
        String textTitle = entity.getField(MultipleFields.TEXT);
        double percent = entity.getField(IndexFields.PERCENT);

        int isSetSub = entity.getField(GoodFields.IS_SET_SUBSCRIBE);
        int saleType = entity.getField(CommonOb.GoodFields.GOODS_SALE_TYPE);
        String usedTag = entity.getField(CommonOb.MultipleFields.USED_TAG);
        String storeStock = entity.getField(CommonOb.IndexFields.STORE_STOCK);
        double subPrice = entity.getField(CommonOb.IndexFields.SUBPRICE);


        progressBarRoundProgressBar.setProgress((float) percent);
        double diffee = ShopAuthorUtil.getDiffee(mLevelType, originalPrice, shopPrice, memberPrice, storePrice, partPrice, teamPrice);

        tv_had_rob.setVisibility(storeStock.equals("0") ? View.VISIBLE : View.GONE);
        // Sale type and stock decide the button's text and background, as in the small card.
        shareRightNowBtn(btn_had_rob_big, storeStock, saleType);
        boolean isShow = LattePreference.getAppFlag("profit_switch");
        StringBuilder saveMoneyText = new StringBuilder();
        // Same visibility rules as the small card: 赚 with a positive difference and the
        // profit_switch flag on, otherwise hidden; 省 and hidden below diamonds_vip.
        if (getmLevelType() >= CommonOb.MYCB_LEVEL.diamonds_vip) {

            saveMoneyText.append("赚");
            if (diffee > 0) {

                if (isShow) {

                    saveMoneyTextView.setVisibility(View.VISIBLE);
                } else {

                    saveMoneyTextView.setVisibility(View.GONE);
                }

            } else {
                saveMoneyTextView.setVisibility(View.GONE);
            }

        } else {
            saveMoneyTextView.setVisibility(View.GONE);
            saveMoneyText.append("省");
        }
        saveMoneyText.append("¥%1$s");
        saveMoneyTextView.setText(String.format(saveMoneyText.toString(), MoneyCaculateUtils.transFormatMoney(diffee)));
        // Passing "big" selects the big rounded image options in shareImageCommon.
        shareImageCommon(msIndexGoodsImg, entity, imageurl, "big");

        //title
        msIndexGoodsTitle.setText(goodTitle);
        if (!EmptyUtils.isEmpty(textTitle)) {

            tvSubTitle.setText(textTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
            holder.setGone(R.id.tv_left_gou_big, true);
            holder.setGone(R.id.tv_right_gou_big, true);
        } else {
            tvSubTitle.setVisibility(View.GONE);
            holder.setGone(R.id.tv_left_gou_big, false);
            holder.setGone(R.id.tv_right_gou_big, false);
        }
        int saleNumber = entity.getField(IndexFields.SALE_NUMBER);
        int totalbuy = entity.getField(CommonOb.IndexFields.LASTNUMBER);
        String floorSort = String.valueOf(shopPrice).toString();

        String priceText = "￥" + MoneyCaculateUtils.transFormatMoney(maxMoney);

        //指定字体大小
        SpannableString spannableString = new SpannableString(priceText);//价格
        // 设置￥的字体大小
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        msIndexGoodsPrice.setText(spannableString);
        msIndexGoodsPrice.setTypeface(typefaceUse);
        msIndexGoodsPrice.setTypeface(Typeface.DEFAULT_BOLD);

        //市场价加删除线划掉
        //创建SpannableString对象，用来处理文字
        String marketPriceText = "￥" + MoneyCaculateUtils.transFormatMoney(originalPrice);
        SpannableString spannableStringMarketPrice = new SpannableString(marketPriceText);//价格
        //创建StrikethroughSpan对象，中划线
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableStringMarketPrice.setSpan(strikethroughSpan, 0, marketPriceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msIndexGoodsMarketPrice.setText(spannableStringMarketPrice);
        msIndexGoodsMarketPrice.setTypeface(typefaceUse);
        // Writes into the big card's own count view, not the small card's.
        holder.setText(R.id.tv_had_rob_number_big, localStringAppend(mContext.getString(R.string.home_index_had_rob_desc), String.valueOf(saleNumber), "件"));
        holder.addOnClickListener(R.id.tvBtn);

    }

    /**
     * Thin wrapper so both card binders derive the highlighted price the same way.
     */
    private double getFirstMoney(int level, double originalPrice, double shopPrice, double memberPrice, double storePrice, double partPrice, double teamPrice) {
        return ShopAuthorUtil.getHighlightPriceSale(level, originalPrice, shopPrice, memberPrice, storePrice, partPrice, teamPrice);
    }


    /**
     * Sale type 3 always shows 即将开抢 on the normal background, whatever the stock. Any other type
     * shows 已抢光 on the sold-out shape when storeStock is "0", and 立即抢 otherwise.
     */
    private void shareRightNowBtn(AppCompatTextView right_now_btn, String storeStock, int saleType) {

        if (saleType != 3) {
            right_now_btn.setBackgroundDrawable(storeStock.equals("0") ? mContext.getDrawable(R.drawable.index_main_had_rob_btn_shpe) : mContext.getDrawable(R.drawable.index_main_right_now_btn_shpae));
            right_now_btn.setText(storeStock.equals("0") ? "已抢光" : "立即抢");

        } else {
            right_now_btn.setBackgroundDrawable(mContext.getDrawable(R.drawable.index_main_right_now_btn_shpae));
            right_now_btn.setText("即将开抢");
        }

    }

    /**
     * Any type other than "big" gets the small rounded options; both use a 6dp radius converted to
     * pixels for the current screen.
     */
    private void shareImageCommon(AppCompatImageView msIndexGoodsImg, MultipleItemEntity entity, String imageUrl, String type) {
        if (type.equals("big")) {

            GlideApp.with(mContext).load(imageUrl).apply(ImageOptionUtils.getRoundOptionsBig(AutoSizeUtils.dp2px(mContext, 6))).into(msIndexGoodsImg);
        } else {
            GlideApp.with(mContext).load(imageUrl).apply(ImageOptionUtils.getRoundOptionsSmall(AutoSizeUtils.dp2px(mContext, 6))).into(msIndexGoodsImg);
        }
    }

    /**
     * Joins the parts in order; the capacity is only an initial size and the builder grows as
     * needed, so ("A", "12", "件") gives "A12件".
     */
    private String localStringAppend(String... s) {
        StringBuilder sb = new StringBuilder(s.length + 1);
        for (String s1 : s) {
            sb.append(s1);
        }
        return sb.toString();
    }


    /**
     * Only the title text is set from TITLE; the more text and arrow keep whatever the layout
     * defines.
     */
    private void showTitle(MultipleViewHolder holder, MultipleItemEntity entity) {
        String title = entity.getField(MultipleFields.TITLE);
        AppCompatTextView titleText = holder.getView(R.id.tvTitle);
        AppCompatTextView moreText = holder.getView(R.id.tvMore);
        IconTextView textView = holder.getView(R.id.iconArrow);

        titleText.setText(title);
    }

    /**
     * All binding for recommended goods happens in ViewConfig, which receives the current level
     * and typeface.
     */
    private void showGoodsRecommond(MultipleViewHolder holder, MultipleItemEntity entity) {
        //类目推荐
        ViewConfig.rootGustLoveForGoal(mContext, getmLevelType(), holder, entity,typefaceUse);

    }


    /**
     * After detaching, the delegate reference is gone until setParentDelegate is called again.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mParentDelegate = null;
    }

    /**
     * An inner, non-static class so it can write into the enclosing adapter's mParcelableHashMap.
     */
    public class IndexHorizontalScrollListener extends RecyclerView.OnScrollListener {

        private LinearLayoutManager mManager;
        private int mPosition;

        /**
         * position is the key the saved state is stored under; manager must be the one laying out
         * the list this listener is attached to.
         */
        public IndexHorizontalScrollListener(int position, LinearLayoutManager manager) {
            this.mManager = manager;
            this.mPosition = position;
        }


        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Saving only when scrolling settles stores the final resting position rather than
            // every intermediate frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //滚动停止  保存recyclerview的layout
                Parcelable state = mManager.onSaveInstanceState();

                mParcelableHashMap.put(mPosition, state);
            }
        }
    }

    /**
     * Removes from the highest index down so that earlier indices stay valid. For example, start 2
     * and count 3 removes 4, then 3, then 2. A range past the list's end throws from the list's
     * remove.
     */
    public void removeData(int positionStart, int itemCount) {
        for (int i = itemCount + positionStart - 1; i >= positionStart; i--) {

            mData.remove(i);//删除数据集
        }
        // Sent after all removals so the view sees the final data in one range change.
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * The id equals the position, so an item's id changes whenever items before it are removed or
     * inserted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}

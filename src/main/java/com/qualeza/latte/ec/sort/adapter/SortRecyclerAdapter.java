/*
 * Binds the sort screen's list (category titles, circular category entries, a sort bar, product
 * cards, separators and an empty-list notice), each picked by item type. On construction it reads
 * the user's level from the first stored UserProfile and passes it to ViewConfig when product
 * cards are bound. The sort bar keeps its selected control in its own entity under the TEXT field,
 * so the choice survives rebinding. Each bar click forwards a sort code to the delegate given
 * through setDelegate. All bar clicks share one timestamp, which throttles them to one action per
 * second.
 */
package com.qualeza.latte.ec.sort.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.sort.BaseSortListDelege;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SortRecyclerAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder>
        implements OnItemClickListener {
    /**
     * Held weakly so the adapter does not keep the delegate alive; it is null until setDelegate is
     * called, so setDelegate must come before any sort click.
     */
    private WeakReference<BaseSortListDelege> mDelegate = null;
    /**
     * Time in milliseconds of the latest click on any sort control, shared by every bar row;
     * starting at 0 lets the first click pass the one-second check.
     */
    private long currentTim = 0;
    /**
     * Stays 1 when no profile row exists or the database read throws.
     */
    private int mLevelType = 1;
    private SortRecyclerAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {

        try {
            List<UserProfile> list = DatabaseManager.getInstance()
                    .getDao().loadAll();
            // Only the first loaded profile counts; a null or empty list keeps the default.
            if (list != null && list.size() > 0) {
                mLevelType = list.get(0).getLevel();
            }
        } catch (Exception e) {
        }

        // Type codes map entities to layouts: 12 is the sort bar, 33 the product card, 90 the
        // empty notice and 10 the separator.
        addItemType(1, R.layout.item_all_category_title);
        addItemType(32, R.layout.item_sort_common_categroy_layout);
        addItemType(33, R.layout.item_index_guess_love_wzg_2);
        addItemType(10, R.layout.item_split);
        addItemType(12, R.layout.item_sort_buy_recommend_layout);
        addItemType(90, R.layout.empty_list_order);


    }

    public static SortRecyclerAdapter create(List<MultipleItemEntity> data) {
        return new SortRecyclerAdapter(data);
    }

    public static SortRecyclerAdapter create(DataConverter converter) {
        return new SortRecyclerAdapter(converter.convert());
    }

    public void setDelegate(BaseSortListDelege delegate) {
        mDelegate = new WeakReference(delegate);
    }


    /**
     * The adapter's current list is cleared before the new one is installed, so the argument must
     * be a different list object; passing getData() itself would empty it.
     */
    public void refresh(List<MultipleItemEntity> data) {
        getData().clear();
        setNewData(data);
        notifyDataSetChanged();
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        final int type = holder.getItemViewType();
        switch (type) {
            case 1:
                showTitle(holder, entity);
                break;
            case 32:
                showCommonCategroy(holder, entity);
                break;
            // Separator rows need no binding.
            case 10:
                break;
            case 12:
                showBuyRecommendTitle(holder, entity);
                break;
            case 33:
                showBuyRecommend_V(holder, entity);
                break;
            case 90:
                // The empty-list row always shows the same fixed message and ignores its entity.
                final AppCompatTextView tvText = holder.getView(R.id.tvText);
                tvText.setText("小编太懒了，还没有添加商品");
                break;
        }

    }

    private void showCommonCategroy(MultipleViewHolder holder, MultipleItemEntity item) {
        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String text = item.getField(CommonOb.MultipleFields.NAME);
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        final AppCompatTextView tvText = holder.getView(R.id.tvText);


        // The circle crop is added per request on top of the normal options; the size suffix is
        // appended to the stored URL as is.
        GlideApp.with(mContext)
                .load(imageUrl + "?imageView2/1/w/80/h/80")
                .apply(ImageOptionUtils.getNormalOptions()
                        .transform(new CircleCrop()))
                .into(ivImage);

        tvText.setText(text);

    }

    /**
     * Binds the sort bar. The selected flags of its five controls are kept as a Boolean list in
     * the entity's TEXT field, indexed in the same order as the views list: 0 tvPeople, 1 tvPrice,
     * 2 iconPriceUp, 3 iconPriceDown, 4 tvChooice.
     */
    private void showBuyRecommendTitle(MultipleViewHolder holder, final MultipleItemEntity item) {

        final AppCompatTextView tvPeople = holder.getView(R.id.tvPeople);
        final AppCompatTextView tvPrice = holder.getView(R.id.tvPrice);
        final LinearLayoutCompat layoutPrice = holder.getView(R.id.layoutPrice);
        final AppCompatTextView tvChooice = holder.getView(R.id.tvChooice);

        final IconTextView iconPriceUp = holder.getView(R.id.iconPriceUp);
        final IconTextView iconPriceDown = holder.getView(R.id.iconPriceDown);
        final ArrayList<Boolean> selectedStates = item.getField(CommonOb.MultipleFields.TEXT);

        List<View> views = new ArrayList<>();
        views.add(tvPeople);
        views.add(tvPrice);
        views.add(iconPriceUp);
        views.add(iconPriceDown);
        views.add(tvChooice);

        int length = views.size();
        final ArrayList<Boolean> finalSelected;
        // A stored list restores the earlier choice and must hold at least five entries, or get
        // throws; without one, only index 0 starts selected, and the new list reaches the entity
        // only when a control is clicked.
        if (selectedStates != null) {
            // 状态恢复
            finalSelected = selectedStates;
            for (int i = 0; i < length; i++) {
                boolean selected = selectedStates.get(i);
                views.get(i).setSelected(selected);
            }
        } else {
            finalSelected = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                finalSelected.add(i == 0);
                views.get(i).setSelected(i == 0 ? true : false);
            }
        }


        // Every click moves currentTim, whether or not it acts, so clicks 600 ms apart after a
        // pause act only on the first: each later gap is 600, never over 1000.
        tvPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long ctim = System.currentTimeMillis();
                if (ctim - currentTim > 1000) {
                    // The size is read before clear so the rebuilt list keeps all five entries;
                    // the same list object is refilled in place.
                    int length = finalSelected.size();

                    finalSelected.clear();
                    for (int i = 0; i < length; i++) {
                        finalSelected.add(i == 0 ? true : false);
                    }
                    // Only the stored list changes here; the views' selected flags stay as they
                    // are until the row is bound again. Code 5 is then sent to the delegate.
                    item.setField(CommonOb.MultipleFields.TEXT, finalSelected);


                    if (mDelegate.get() != null)
                        mDelegate.get().getCategory(1, 5, item);
                }
                currentTim = ctim;
            }
        });

        tvChooice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long ctim = System.currentTimeMillis();
                if (ctim - currentTim > 1000) {
                    int length = finalSelected.size();

                    finalSelected.clear();
                    for (int i = 0; i < length; i++) {
                        // Only index 4 ends up true, and code 6 is sent.
                        finalSelected.add(i == 4 ? true : false);
                    }
                    item.setField(CommonOb.MultipleFields.TEXT, finalSelected);


                    if (mDelegate.get() != null)
                        mDelegate.get().getCategory(1, 6, item);
                }
                currentTim = ctim;
            }
        });
        // tvPrice is marked selected directly. The direction then comes from iconPriceDown's
        // current flag: if it is selected, indexes 1 and 2 are set and code 1 is sent; otherwise
        // indexes 1 and 3 are set and code 2 is sent. From the default state the first price click
        // gives false, true, false, true, false and code 2.
        layoutPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long ctim = System.currentTimeMillis();
                if (ctim - currentTim > 1000) {
                    tvPeople.setSelected(false);
                    tvChooice.setSelected(false);
                    tvPrice.setSelected(true);

                    int length = finalSelected.size();

                    finalSelected.clear();
                    for (int i = 0; i < length; i++) {
                        finalSelected.add(i == 1 ? true : false);
                    }
                    // 按当前价格排序方向切换
                    if (views.get(3).isSelected()) {
                        finalSelected.set(2, true);
                        item.setField(CommonOb.MultipleFields.TEXT, finalSelected);
                        if (mDelegate.get() != null)
                            mDelegate.get().getCategory(1, 1, item);
                    } else {
                        finalSelected.set(3, true);
                        item.setField(CommonOb.MultipleFields.TEXT, finalSelected);
                        if (mDelegate.get() != null)
                            mDelegate.get().getCategory(1, 2, item);
                    }
                }
                currentTim = ctim;
            }


        });


    }

    private void showBuyRecommend(MultipleViewHolder holder, MultipleItemEntity item) {
        holder.getView(R.id.layoutItem);
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        final AppCompatTextView tvPrice = holder.getView(R.id.tvPrice);
        final AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        final AppCompatTextView tvMarketPrice = holder.getView(R.id.tvMarketPrice);

        final AppCompatTextView tvTag = holder.getView(R.id.tvTag);
        final AppCompatTextView tvSubTitle = holder.getView(R.id.tvSubTitle);
        final LinearLayoutCompat layoutSubTitle = holder.getView(R.id.layoutSubTitle);
        final TagFlowLayout tagFlow = holder.getView(R.id.tagFlow);
        final LinearLayoutCompat layoutShare = holder.getView(R.id.layoutShare);

        final AppCompatTextView tvSharePrice = holder.getView(R.id.tvSharePrice);


        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final double price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        final double om = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        final double sp = item.getField(CommonOb.GoodFields.STORE_PRICE);
        final double share = item.getField(CommonOb.MultipleFields.TEXT);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String tag = item.getField(CommonOb.MultipleFields.TAG);
        final String subTitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        final List labels = item.getField(CommonOb.GoodFields.LIST_LABLE);
        if (!EmptyUtils.isEmpty(subTitle)) {
            layoutSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        } else {
            layoutSubTitle.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(tag)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }
        tvTitle.setText(title);


        String noTitle_discount = ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(getmLevelType());
        double cost_discount = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(getmLevelType(), sp, price, om);

        String noTitle = ShopAuthorUtil.descShopPrice_GuessLike(getmLevelType());
        double cost = ShopAuthorUtil.getShopPrice_byGuessLike(getmLevelType(), sp, price, om);

        if (getmLevelType() <= CommonOb.MYCB_LEVEL.svip) {
            layoutShare.setVisibility(View.GONE);
            tvMarketPrice.setVisibility(View.VISIBLE);
            layoutShare.setVisibility(View.GONE);

            noTitle_discount = "";
            noTitle = "";
        } else {
            tvMarketPrice.setVisibility(View.GONE);
            tvSharePrice.setText("分享赚 ￥" + share);
            layoutShare.setVisibility(View.VISIBLE);
        }

        String sub_discount = noTitle_discount + "￥" + cost_discount;
        SpannableString spannableString = new SpannableString(sub_discount);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, sub_discount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMarketPrice.setText(spannableString);

        String sub = noTitle + "￥" + cost;


        String mMoney = String.valueOf(cost).toString();
        int start = 0;
        if (!EmptyUtils.isEmpty(mMoney))
            start = sub.length() - mMoney.length();
        SpannableString priceTexts = new SpannableString(sub);
        priceTexts.setSpan(
                new RelativeSizeSpan(0.7f), 0, start,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvPrice.setText(priceTexts);

        GlideApp.with(mContext)
                .load(imageUrl + "?imageView2/1/w/350/h/350")
                .apply(ImageOptionUtils.getNormalOptions()
                        .transforms(new RoundedCornersTransformation(
                                AutoSizeUtils.pt2px(mContext, 3),
                                0, RoundedCornersTransformation.CornerType.TOP
                        ))
                )
                .into(ivImage);


        tagFlow.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
        holder.addOnClickListener(R.id.iconAddCart);
        holder.addOnClickListener(R.id.layoutShare);


    }


    /**
     * Product cards are bound by ViewConfig.rootGustLoveForGoal with the level read at
     * construction, or the one later given to setmLevelType; the last argument is passed as null.
     */
    private void showBuyRecommend_V(MultipleViewHolder holder, MultipleItemEntity item) {
        ViewConfig.rootGustLoveForGoal(mContext, getmLevelType(), holder, item, null);

    }

    private void showTitle(MultipleViewHolder holder, MultipleItemEntity item) {
        final AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        tvTitle.setText(title);
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After detaching, setDelegate must be called again before any sort click reaches a
        // delegate.
        mDelegate = null;
    }

    @Override
    public void onItemClick(int position) {

    }

    public int getmLevelType() {
        return mLevelType;
    }

    /**
     * A new level affects only rows bound afterwards; rows already on screen keep what they showed
     * until they are rebound.
     */
    public void setmLevelType(int mLevelType) {
        this.mLevelType = mLevelType;
    }
}

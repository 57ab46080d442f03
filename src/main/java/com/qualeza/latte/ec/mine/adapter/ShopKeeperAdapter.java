/*
 * Renders a shop-keeper list with three item types: a title row with no data, a gift row, and a
 * spacer row whose height is fixed at 80pt. Gift rows show an image, a title and a price, and take
 * their horizontal margins from each entity. They act as a single-choice group: tapping the select
 * icon or the image sets that entity's STATUS to true, sets STATUS to false on every other entity
 * in the shared data list, then redraws the whole list. Taps on the title, the price and the gift
 * button are left to the host's item-child click callback.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShopKeeperAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public ShopKeeperAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // The codes 34, 30 and 10 are the getItemType() values that pick the title, gift and split
        // layouts respectively.
        addItemType(34, R.layout.item_shopkeeper_title);
        addItemType(30, R.layout.item_keepper_gift);
        addItemType(10, R.layout.item_split);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        switch (item.getItemType()) {
            case 34:
                //店长标题
                break;
            case 30:
                //赠品信息
                showGift(helper, item);
                break;
            case 10:
                //分割线
                final AppCompatTextView tvSplit = helper.getView(R.id.split);
                // The cast only works while the split view is the row's root, whose parent is the
                // RecyclerView. AutoSizeUtils converts 80pt to pixels for the current screen, so
                // the gap scales with the device.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tvSplit.getLayoutParams();
                params.height = AutoSizeUtils.pt2px(mContext, 80.0F);
                tvSplit.setLayoutParams(params);
                break;
            default:
                break;
        }


    }

    private void showGift(MultipleViewHolder helper, final MultipleItemEntity item) {
        final AppCompatImageView ivBuyImage = helper.getView(R.id.ivBuyImage);
        final AppCompatTextView tvBuyTitle = helper.getView(R.id.tvBuyTitle);
        final AppCompatTextView tvBuyPrice = helper.getView(R.id.tvBuyPrice);
        final IconTextView iconSelect = helper.getView(R.id.iconSelect);

        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        GlideApp.with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivBuyImage);

        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final double price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        // The price is a double concatenated directly, so 12.5 shows as "￥12.5" and 10 as "￥10.0".
        tvBuyPrice.setText("￥" + price);
        tvBuyTitle.setText(title);

        final int left = item.getField(CommonOb.MultipleFields.LEFT);
        final int right = item.getField(CommonOb.MultipleFields.RIGHT);
        final View layoutItem = helper.getView(R.id.layoutItem);
        ViewGroup.LayoutParams layoutParams = layoutItem.getLayoutParams();
        // Like the split row, layoutItem has to be the item root for its params to be
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;

        // LEFT and RIGHT hold pt values that Pt2px turns into pixels, and each result is truncated
        // to an int margin.
        params.leftMargin = (int) Pt2px.pt2px(mContext, left);
        params.rightMargin = (int) Pt2px.pt2px(mContext, right);
        layoutItem.setLayoutParams(params);


        boolean status = item.getField(CommonOb.MultipleFields.STATUS);
        // Both branches set a color on every bind, because a recycled holder would otherwise keep
        // the previous item's icon color.
        if (status) {
            iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        }
        iconSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners capture this bind's item and holder, but the layout position is
                // read at click time. With five entries and the tapped row at position 2, entries
                // 0, 1, 3 and 4 get STATUS false whatever their type, and entry 2 keeps the true
                // just written.
                item.setField(CommonOb.MultipleFields.STATUS, true);
                iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));

                final int size = mData.size();
                for (int i = 0; i < size; i++) {
                    if (i != helper.getLayoutPosition()) {
                        mData.get(i).setField(CommonOb.MultipleFields.STATUS, false);
                    }
                }

                // A full refresh is needed so that whichever row was selected before redraws its
                // icon grey.
                notifyDataSetChanged();

            }
        });

        // Tapping the image selects the row exactly as tapping the select icon does.
        ivBuyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setField(CommonOb.MultipleFields.STATUS, true);
                iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));

                final int size = mData.size();
                for (int i = 0; i < size; i++) {
                    if (i != helper.getLayoutPosition()) {
                        mData.get(i).setField(CommonOb.MultipleFields.STATUS, false);
                    }
                }

                notifyDataSetChanged();

            }
        });

        // These ids are only registered for the adapter's item-child click callback; what a tap
        // does is decided by whoever sets that listener.
        helper.addOnClickListener(R.id.tvBuyTitle);
        helper.addOnClickListener(R.id.tvBuyPrice);
        helper.addOnClickListener(R.id.tvBuyGift);
    }
}

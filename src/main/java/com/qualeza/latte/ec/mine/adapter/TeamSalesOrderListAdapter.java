/*
 * Binds a team sales ranking. Each row shows a circular avatar, the member's name, a rank label
 * and an order count, with first place drawn in red. All binding is delegated to
 * showVisitorRegister, using the row layout id the caller supplies.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class TeamSalesOrderListAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public TeamSalesOrderListAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        showVisitorRegister(helper, item);
    }

    private void showVisitorRegister(MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView ivHead = helper.getView(R.id.ivAvatar);

        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        // The avatar URL gets the same fixed 80 by 80 query suffix and circular options as the
        // other member lists.
        GlideApp.with(mContext)
                .load(imageUrl + "?imageView2/1/w/80/h/80")
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivHead);

        final String name = item.getField(CommonOb.MultipleFields.NAME);
        // Text-named keys carry numbers here: TEXT holds the order count and TITLE the rank, both
        // read as int, so entities must store Integers under them.
        final int order_count = item.getField(CommonOb.MultipleFields.TEXT);
        final int rank = item.getField(CommonOb.MultipleFields.TITLE);

        final AppCompatTextView tvName = helper.getView(R.id.tvName);
        final AppCompatTextView tvRank = helper.getView(R.id.tvRank);
        final AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);

        // Only rank 1 is red. Every other rank, including 0 or negative values, is set back to
        // dark grey, so a recycled row loses an earlier red.
        if (rank == 1) {
            tvRank.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            tvRank.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        }


        // Rank 3 with 27 orders shows "NO.3" and the order-count label followed by 27.
        tvRank.setText("NO." + rank);
        tvOrderNumber.setText("出单量（单）：" + order_count);

        tvName.setText(name);

    }
}

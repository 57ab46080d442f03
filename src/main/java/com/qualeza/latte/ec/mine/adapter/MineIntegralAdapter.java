/*
 * Binds each row with a round avatar, an order number, a time, a buyer name and a value text read
 * from the entity as Strings. The value text is colored by its sign. A value containing a minus
 * sign uses the dark text color, and anything else, including an empty or null value, uses the
 * price color.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class MineIntegralAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public MineIntegralAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
        String imgUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String orderSn = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String pushTime = (String) item.getField(CommonOb.MultipleFields.TIME);
        String buyerName = (String) item.getField(CommonOb.MultipleFields.TEXT);
        String integralValue = (String) item.getField(CommonOb.MultipleFields.PRICE);
        AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvTime = holder.getView(R.id.tvTime);
        AppCompatTextView tvText = holder.getView(R.id.tvText);
        AppCompatTextView tvPeople = holder.getView(R.id.tvPeople);
        GlideApp.with(mContext)
                .load(imgUrl + "?imageView2/1/w/80/h/80")
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivAvatar);
        // The order number and buyer name get fixed label prefixes; a null field appears as the
        // word null after the prefix.
        tvTitle.setText("订单号：" + orderSn);
        tvTime.setText(pushTime);
        tvPeople.setText("下单人：" + buyerName);

        // Only the presence of a minus anywhere in the text is checked, so -20 is dark while +20
        // or 20 use the price color. The color is set in both branches, so recycled rows are
        // reset.
        if (!TextUtils.isEmpty(integralValue) && integralValue.contains("-")) {
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        } else {
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_price_ff5000));
        }
        tvText.setText(integralValue);
    }
}

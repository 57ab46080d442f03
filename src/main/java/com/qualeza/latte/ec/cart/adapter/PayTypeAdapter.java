/*
 * Binds each row of a payment-method list from the single layout given to the constructor: an
 * icon, a name with an optional bracketed amount, a state icon and a divider. The row's TAG flag
 * marks the balance row, whose icon follows its STATUS flag, while every other row gets the same
 * grey icon. The divider is shown on all rows but the last.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public PayTypeAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {

        AppCompatTextView tvName = helper.getView(R.id.tvTypeName);
        IconTextView iconBalance = helper.getView(R.id.iconBalance);
        AppCompatImageView iconType = helper.getView(R.id.iconType);
        //设置文字
        String name = item.getField(CommonOb.MultipleFields.TITLE);

        // Here IMAGE_URL holds a Drawable, not a URL string, and Glide loads it directly.
        Drawable imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        GlideApp.with(mContext)
                .load(imgUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(iconType);

        String Balance = item.getField(CommonOb.MultipleFields.TEXT);

        boolean isMyBalance = item.getField(CommonOb.MultipleFields.TAG);


        // Empty or null TEXT leaves the name plain, with no bracket.
        if (TextUtils.isEmpty(Balance)) {
            tvName.setText(name);
        } else {
            // For name "Balance" and TEXT "12.00" the text is "Balance(12.00)" and the color span
            // runs from 7 to 14, covering only the bracketed part.
            String test = name + "(" + Balance + ")";
            SpannableString styledText = new SpannableString(test);
            // The balance row and the other rows color the bracket with different color resources.
            if (isMyBalance) {
                styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_333333)), name.length(), test.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7)), name.length(), test.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvName.setText(name + "(" + Balance + ")");
            }

            tvName.setText(styledText);
        }
        boolean status = item.getField(CommonOb.MultipleFields.STATUS);
        // STATUS is read for every row but picks the icon and its color only on the balance row.
        if (isMyBalance) {
            if (status) {
                iconBalance.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7));
                iconBalance.setText("{icon-648}");
            } else {
                iconBalance.setTextColor(Color.parseColor("#D6D6D6"));
                iconBalance.setText("{icon-647}");
            }
        } else {
            iconBalance.setTextColor(Color.parseColor("#D6D6D6"));
            iconBalance.setText("{icon-602}");
        }

        // setGone with false hides the divider on the last row; with 3 items, position 2 loses its
        // line while positions 0 and 1 keep theirs.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.pay_type_line, false);
        } else {
            helper.setGone(R.id.pay_type_line, true);
        }
    }
}

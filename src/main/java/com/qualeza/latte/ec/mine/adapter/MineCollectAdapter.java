/*
 * Binds each row with an image, title and price, styles its buy button from a status code, and
 * exposes two click paths. Clicks on tvBuy go through the base adapter's child-click mechanism.
 * Clicks on the view with id right call the OnItemDeleteClick set through setDeleteClick, passing
 * the row position and the goods id.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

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

public class MineCollectAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * This listener is optional; while it is unset, delete clicks do nothing.
     */
    private OnItemDeleteClick mDeleteClick;

    public MineCollectAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    public void setDeleteClick(OnItemDeleteClick deleteClick) {
        mDeleteClick = deleteClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity entity) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvBuy = helper.getView(R.id.tvBuy);
        String url = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
        // PRICE must hold a Double, and STATUS and GOODS_ID must hold an Integer, or the unboxing
        // casts throw.
        double price = (double) entity.getField(CommonOb.MultipleFields.PRICE);
        int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
        int goodsId = (int) entity.getField(CommonOb.MultipleFields.GOODS_ID);
        GlideApp.with(mContext)
                .load(url + "?imageView2/1/w/400/h/400")
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
        tvPrice.setText("￥"+price);
        tvTitle.setText(title);
        // Status 1 gets the gray style, and any other value gets the active style. Each branch
        // sets text, color and background, so a recycled view keeps none of the previous row's
        // look.
        if (status == 1) {
            tvBuy.setText("已失效");
            tvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
            tvBuy.setBackgroundResource(R.drawable.corner_solid_btn_bg_gray);
        } else {
            tvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            tvBuy.setBackgroundResource(R.drawable.corner_solid_btn_bg);
            tvBuy.setText("立即购买");
        }
        // Registers tvBuy with the base adapter's child-click listener, which is set by whoever
        // owns this adapter.
        helper.addOnClickListener(R.id.tvBuy);
        // A new listener is attached on each bind. goodsId is captured at bind time, but the
        // position is read when the click happens, so it reflects the row's current layout
        // position.
        helper.getView(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mDeleteClick != null )
                mDeleteClick.onDelete(helper.getLayoutPosition(), goodsId);
            }
        });
    }

    /**
     * Callback for the delete view: position is the holder's layout position, and goodsId is the
     * GOODS_ID field of that row.
     */
    public interface OnItemDeleteClick {
        void onDelete(int position, int goodsId);
    }


}

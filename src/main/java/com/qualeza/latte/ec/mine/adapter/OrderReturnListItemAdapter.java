/*
 * Binds the goods rows nested inside an after-sale section, choosing the layout by item type. Type
 * 5 is a goods line with an optional receiver line and an "x" quantity. Type 6 is a history line
 * that labels the quantity as the applied amount. Both load the image with Glide and format the
 * price with MoneyCaculateUtils. Any other type has no registered layout, and convert leaves it
 * unbound.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

/**
 * 订单售后列表
 *
 */
public class OrderReturnListItemAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * init must run right after super so both item types are registered before any row is created.
     */
    public OrderReturnListItemAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // Entities must report type 5 or 6, because no layout is registered for any other type.
        addItemType(5, R.layout.item_order_return_list_item);
        addItemType(6, R.layout.item_order_return_history_item);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // The type comes from the entity itself, so the same list can mix current and history
        // rows.
        int type = item.getItemType();
        switch (type) {
            case 5:
                show1(helper, item);
                break;
            case 6:
                show2(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds a type-6 row: image, title, intro, applied quantity and price, with no receiver line.
     */
    private void show2(MultipleViewHolder helper, MultipleItemEntity entity) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);
        String buyerName = entity.getField(CommonOb.OrderItemFields.BUYER_NAME);
        String buyerNameType = entity.getField(CommonOb.OrderItemFields.BUYER_NAME_TYPE);
        String receiverMobile = entity.getField(CommonOb.OrderItemFields.RECEIVER_MOBILE);
        String receiverName = entity.getField(CommonOb.OrderItemFields.RECEIVER_NAME);
        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = entity.getField(CommonOb.MultipleFields.NAME);
        String text = entity.getField(CommonOb.MultipleFields.TEXT);
        // Reading into int, double or boolean unboxes the stored value, so these keys must be set
        // with matching types or the assignment fails at run time.
        int number = entity.getField(CommonOb.OrderItemFields.NUMBER);
        int id = entity.getField(CommonOb.MultipleFields.ID);
        int orderId = entity.getField(CommonOb.MultipleFields.ORDER_ID);
        double price = entity.getField(CommonOb.OrderItemFields.PRICE);
        boolean tag = entity.getField(CommonOb.MultipleFields.TAG);

        GlideApp.with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
        tvTitle.setText(name);
        tvIntro.setText(text);
        // The quantity is labelled as an applied amount, for example 2 gives "申请数量:2", unlike the
        // "x2" of type 5.
        tvNumber.setText("申请数量:"+number);
        // The price goes through transFormatMoney and gets a "￥" prefix, the same as in show1.
        tvPrice.setText("￥" + MoneyCaculateUtils.transFormatMoney(price));
    }

    /**
     * Binds a type-5 row, adding a receiver line when a receiver name is present.
     */
    private void show1(MultipleViewHolder helper, MultipleItemEntity entity) {
        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = entity.getField(CommonOb.MultipleFields.NAME);
        String text = entity.getField(CommonOb.MultipleFields.TEXT);
        String buyerName = entity.getField(CommonOb.OrderItemFields.BUYER_NAME);
        String receiverMobile = entity.getField(CommonOb.OrderItemFields.RECEIVER_MOBILE);
        String receiverName = entity.getField(CommonOb.OrderItemFields.RECEIVER_NAME);
        int number = entity.getField(CommonOb.OrderItemFields.NUMBER);
        int id = entity.getField(CommonOb.MultipleFields.ID);
        int goodsId = entity.getField(CommonOb.MultipleFields.GOODS_ID);
        int orderId = entity.getField(CommonOb.MultipleFields.ORDER_ID);
        double price = entity.getField(CommonOb.OrderItemFields.PRICE);
        boolean tag = entity.getField(CommonOb.MultipleFields.TAG);
        String buyerNameType = entity.getField(CommonOb.OrderItemFields.BUYER_NAME_TYPE);
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatTextView tvNumber = helper.getView(R.id.tvNumber);
        AppCompatTextView tvReceiverInfo = helper.getView(R.id.tvReceiverInfo);

        // TextUtils.isEmpty covers both null and "", and in either case the receiver line is
        // removed from the layout.
        if (TextUtils.isEmpty(receiverName)) {
            tvReceiverInfo.setVisibility(View.GONE);
        } else {
            tvReceiverInfo.setVisibility(View.VISIBLE);
            // For example, name N and mobile M give "收货人：N(M)".
            tvReceiverInfo.setText("收货人：" + receiverName + "(" + receiverMobile + ")");

        }
        GlideApp.with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
        tvTitle.setText(name);
        tvIntro.setText(text);
        // The quantity is shown as a multiplier, for example 3 gives "x3".
        tvNumber.setText("x" + number);
        tvPrice.setText("￥" + MoneyCaculateUtils.transFormatMoney(price));
    }
}

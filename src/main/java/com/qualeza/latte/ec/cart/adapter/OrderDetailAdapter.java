/*
 * Renders an order's detail screen as one mixed list. It holds goods rows, split lines, a section
 * title and label/value rows. init() maps each item type number to a layout, and convert switches
 * on the same numbers to pick a show method. That method pulls values out of the item's fields and
 * fills the inflated views. The two lists must agree: a registered type with no case is inflated
 * but never bound. One label/value variant can copy its value to the clipboard when the ID field
 * says "copy".
 */
package com.qualeza.latte.ec.cart.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.cart.OrderSureFields;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.utils.TextViewLinesUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * path：com.qualeza.latte.ec.cart.adapter
 * describe：订单Adapter
 */
public class OrderDetailAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    /**
     * Private, so instances come only from the create factories, and every instance registers its
     * layouts first.
     */
    private OrderDetailAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static OrderDetailAdapter create(List<MultipleItemEntity> data) {

        return new OrderDetailAdapter(data);
    }

    public static OrderDetailAdapter create(DataConverter converter) {
        // The list returned by the converter becomes the adapter's data.
        return new OrderDetailAdapter(converter.convert());
    }


    private void init() {
        addItemType(1, R.layout.item_order_sure_good);//商品
        // Types 8 and 75 share the split layout, but only 75 is resized in showSplit; 8 falls to
        // the default case and keeps the layout's own size.
        addItemType(8, R.layout.item_split);//分割线
        addItemType(75, R.layout.item_split);//分割线
        addItemType(6, R.layout.item_title);
        addItemType(2, R.layout.item_text_text);
        addItemType(7, R.layout.item_text_text_text);
        addItemType(3, R.layout.item_text_text_icon);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        final int type = item.getItemType();
        // Types with no case here are left as inflated, with no data bound.
        switch (type) {
            case 1:
                showGood(holder, item);
                break;
            case 2:
                showTextText(holder, item);
                break;
            case 3:
                showTextTextIcon(holder,item);
                break;
            case 4:
                showTextTagText(holder,item);
                break;
            case 5:
                showTextTextSwitch(holder,item);
                break;
            case 6:
                showTitle(holder,item);
                break;
            case 7:
                showTextTextText(holder,item);
                break;
            case 75:
                showSplit(holder,item);
                break;
            default:
                break;
        }

    }

    private void showSplit(MultipleViewHolder holder, MultipleItemEntity item) {
        // Margins and height come in as pt and are converted to px, so a height of 10 becomes
        // pt2px(10). NAME carries the height here. All three must be non-null ints or unboxing
        // throws.
        int left_margin = item.getField(CommonOb.MultipleFields.LEFT);
        int right_margin = item.getField(CommonOb.MultipleFields.RIGHT);
        int height = item.getField(CommonOb.MultipleFields.NAME);

        final AppCompatTextView split = holder.getView(R.id.split);
        // The cast assumes the split view is the item's root, so that its params come from the
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) split.getLayoutParams();
        layoutParams.height = AutoSizeUtils.pt2px(mContext,height);
        layoutParams.leftMargin = AutoSizeUtils.pt2px(mContext,left_margin);
        layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext,right_margin);
        // Setting the params back asks for a new layout; changing the object alone would not.
        split.setLayoutParams(layoutParams);
    }

    private void showTitle(MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        tvTitle.setText(title);
    }

    private void showTextTextSwitch(MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        // Color and gravity are set on every bind, as in the other label/value rows, so a recycled
        // holder always gets the same styling.
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        tvInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        tvTitle.setText(title);
        tvInfo.setText(text);
    }

    private void showTextTagText(MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        AppCompatTextView tvTag = holder.getView(R.id.tvTag);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        tvInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        // TAG must hold a String here; a non-String value fails the cast.
        String tag = item.getField(CommonOb.MultipleFields.TAG);
        tvTitle.setText(title);
        tvInfo.setText(text);
        tvTag.setText(tag);
    }

    private void showTextTextIcon(MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        // Right alignment puts the value against the row's right edge while the title stays on the
        // left.
        tvInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        String id = item.getField(CommonOb.MultipleFields.ID);
        tvTitle.setText(title);
        tvInfo.setText(text);
    }

    private void showTextText(MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        tvInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        tvTitle.setText(title);
        tvInfo.setText(text);
    }
    private void showTextTextText(MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        AppCompatTextView tvCopy = holder.getView(R.id.tvCopy);
        tvInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String info = item.getField(CommonOb.MultipleFields.TEXT);
        String type = item.getField(CommonOb.MultipleFields.ID);
        tvTitle.setText(title);
        tvInfo.setText(info);
        // The listener is set or cleared on each bind, so a recycled holder never copies another
        // row's text.
        if ("copy".equals(type)){
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies info as plain text under a fixed clip label, then confirms with a
                    // toast.
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("订单编号", info);
                    cmb.setPrimaryClip(mClipData);
                    ToastUtils.show("复制成功");
                }
            });
        }else {
            tvCopy.setOnClickListener(null);
        }
    }

    private void showGood(MultipleViewHolder holder, MultipleItemEntity item) {
        final AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        final AppCompatTextView tvNumber = holder.getView(R.id.tvNumber);
        final AppCompatTextView tvIntro = holder.getView(R.id.tvIntro);
        final AppCompatTextView tvPrice = holder.getView(R.id.tvPrice);
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String tag = item.getField(CommonOb.MultipleFields.TEXT);
        // The quantity and price must be non-null, since they unbox into primitives.
        int goodNumber = item.getField(OrderSureFields.NUMBER);
        double goodPrice = item.getField(OrderSureFields.PRICE);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        tvIntro.setText(tag);
        // A quantity of 3 shows as "x3".
        tvNumber.setText( new StringBuilder(16).append("x").append(goodNumber));
        // Hands the title to the line helper with 2 as its line count, together with the context
        // and a text color resource.
        TextViewLinesUtils.toggleEllipsize(mContext, tvTitle,2,title,"",R.color.ec_text_333333,false);
        // The price is formatted by MoneyCaculateUtils and prefixed with the currency sign.
        tvPrice.setText( new StringBuilder(16).append("￥").append(MoneyCaculateUtils.transFormatMoney(goodPrice)));

        // A fixed query suffix is added to imageUrl, and the rounded corners use a 6dp radius
        // converted to px. Glide is bound to the recycled ivImage, so a new load replaces any
        // earlier request for that view.
        GlideApp.with(mContext)
                .load(imageUrl + "?imageView2/1/w/350/h/350")
                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(mContext, 6)))
                .into(ivImage);
    }
}

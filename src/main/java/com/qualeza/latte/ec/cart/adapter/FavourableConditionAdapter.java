/*
 * Binds coupon rows in a RecyclerView, all drawn from one layout, and lets the user pick at most
 * one coupon. Each item's STATUS field holds a CouponType that decides which controls show and
 * whether the text is enabled. The whichType field only decides which time text is shown. Tapping
 * a row's radio button flips that item's TAG flag, tells the optional OnCouponSelectedListener,
 * and on selection clears TAG on every other item in mData and refreshes those rows.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * path：com.qualeza.latte.ec.cart.adapter
 * describe：优惠券adapter
 */
public class FavourableConditionAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements OnItemClickListener {

    /**
     * Optional callback; while it is null, taps on the radio button still update TAG flags but
     * nobody is told.
     */
    private OnCouponSelectedListener mOnCouponSelectedListener;
    /**
     * 1 makes the time row show the start_at and end_at range; any other value shows the TIME
     * field. It is read only during binding, so setting it does not redraw rows that are already
     * bound.
     */
    private int whichType = 0;
    public void setWhichType(int whichType) {
        this.whichType = whichType;
    }

    /**
     * 首页领卷 ——等待使用   选择优惠劵 我的优惠劵
     */
    private FavourableConditionAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * The constructor is private, so these two factories are the only way to build the adapter;
     * both register the item types through init().
     */
    public static FavourableConditionAdapter create(List<MultipleItemEntity> data) {

        return new FavourableConditionAdapter(data);
    }

    public static FavourableConditionAdapter create(DataConverter converter) {
        // The list returned by the converter becomes the adapter's backing data.
        return new FavourableConditionAdapter(converter.convert());
    }

    /**
     *  TYPE_INDEX  TYPE_ORDER 首页领卷 选择优惠劵
     */
    private void init() {
        // Types 1 through 6 all inflate the same layout, so showUndo finds the same view ids
        // whatever the type; the look of a row comes from its STATUS field, not its item type.
        addItemType(1, R.layout.item_favourable_condition_mine_undo);//内容
        addItemType(2, R.layout.item_favourable_condition_mine_undo);//内容
        addItemType(3, R.layout.item_favourable_condition_mine_undo);//内容
        addItemType(4, R.layout.item_favourable_condition_mine_undo);//内容
        addItemType(5, R.layout.item_favourable_condition_mine_undo);//内容
        addItemType(6, R.layout.item_favourable_condition_mine_undo);//内容

    }

    @Override
    public void onItemClick(int position) {


    }

    public interface OnCouponSelectedListener {
        void onCouponSelected(MultipleItemEntity item);
    }

    public void setOnCouponSelectedListener(OnCouponSelectedListener onCouponSelectedListener) {
        this.mOnCouponSelectedListener = onCouponSelectedListener;
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        // Every item type goes through the same binding.
        showUndo(holder, item);

    }

    private void showUndo(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvSystem = helper.getView(R.id.tvSystem);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvMinusPrice = helper.getView(R.id.tvMinusPrice);
        AppCompatTextView tvCondition = helper.getView(R.id.tvCondition);
        RadioButton iconSelect = helper.getView(R.id.iconSelect);
        AppCompatTextView tvUse = helper.getView(R.id.tvUse);
        AppCompatImageView ivTag = helper.getView(R.id.ivTag);

        //虚线使用软件绘制
        helper.getView(R.id.dashLine).setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        // Raw string keys, used only when whichType is 1.
        String start_at = item.getField("start_at");
        String end_at = item.getField("end_at");
        String condition = item.getField(FavourableConditionFields.CONDITION);
        // minusPrice and isSelected are primitives, so these fields must hold non-null values or
        // unboxing throws.
        double minusPrice = item.getField(FavourableConditionFields.MINUS_PRICE);
        boolean isSelected = item.getField(CommonOb.MultipleFields.TAG);
        // A null couponType would throw once the switch below runs.
        CouponType couponType = item.getField(CommonOb.MultipleFields.STATUS);

        if (whichType == 1) {
            // Joins the two strings with a hyphen, so "a" and "b" give "a-b".
            tvTime.setText(String.format("%s-%s", start_at, end_at));
        } else {
            tvTime.setText(time);
        }

        // TEXT goes to tvTitle and TITLE goes to tvSystem.
        tvTitle.setText(text);
        tvSystem.setText(title);
        tvCondition.setText(condition);

        // Plain concatenation of the double, so 5.0 becomes "￥5.0". The span covers index 0 to 1,
        // which is only the currency sign, shown at 12pt converted to px.
        String minusPrice1 =  "￥"+minusPrice;
        SpannableString spannableString = new SpannableString(minusPrice1);
        //AbsoluteSizeSpan 只要用于设置字体大小，这里指的单位是px
        AbsoluteSizeSpan sizeSpan_px = new AbsoluteSizeSpan(AutoSizeUtils.pt2px(mContext, 12));
        spannableString.setSpan(sizeSpan_px, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMinusPrice.setText(spannableString);

        // Stays false only for TYPE_MINE_DOING and TYPE_MINE_DONE, which disables the text views
        // below.
        boolean isEnable = false;

        // Every branch sets the visibility of iconSelect, tvUse and ivTag, because holders are
        // recycled and a state left unset would carry over from the last row bound. Only
        // TYPE_INDEX shows a claim button, only TYPE_ORDER shows the radio, TYPE_MINE_UNDO shows a
        // use button, the two finished states show a tag image, and the default hides all three.
        switch (couponType) {
            case TYPE_INDEX:
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.VISIBLE);
                tvUse.setText("领取");
                ivTag.setVisibility(View.GONE);
                isEnable = true;
                break;
            case TYPE_ORDER:
                iconSelect.setVisibility(View.VISIBLE);
                tvUse.setVisibility(View.GONE);
                tvUse.setText("领取");
                ivTag.setVisibility(View.GONE);
                isEnable = true;
                break;
            case TYPE_MINE_UNDO: //等待使用
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.VISIBLE);
                tvUse.setText("去使用");
                ivTag.setVisibility(View.GONE);
                isEnable = true;
                break;
            case TYPE_MINE_DOING://使用中
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.GONE);
                tvUse.setText("去使用");
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setBackgroundResource(R.mipmap.ec_coupon_doing);
                break;
            case TYPE_MINE_DONE://已完成
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.GONE);
                tvUse.setText("去使用");
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setBackgroundResource(R.mipmap.ec_coupon_done);
                break;
            default:
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.GONE);
                tvUse.setText("去使用");
                ivTag.setVisibility(View.GONE);
                isEnable = true;
                break;

        }

        tvTitle.setEnabled(isEnable);
        tvSystem.setEnabled(isEnable);
        tvTime.setEnabled(isEnable);
        tvCondition.setEnabled(isEnable);
        tvMinusPrice.setEnabled(isEnable);


        // Sends tvUse taps to the base adapter's child-click listener, so whoever sets that
        // listener handles claim and use.
        helper.addOnClickListener(R.id.tvUse);

        // Restores the check state from TAG on each bind, since a recycled RadioButton keeps its
        // old state.
        iconSelect.setChecked(isSelected);
        // Replaced on every bind, so the listener always acts on the item and holder bound now.
        iconSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking clears the flag and notifies the listener. Checking notifies the
                // listener first, then clears every other item, so at most one item stays
                // selected.
                boolean tag = item.getField(CommonOb.MultipleFields.TAG);
                if (tag) {
                    item.setField(CommonOb.MultipleFields.TAG, false);
                    // A RadioButton does not uncheck itself when clicked again, so the view is
                    // cleared by hand.
                    iconSelect.setChecked(false);
                    if (mOnCouponSelectedListener != null) {
                        mOnCouponSelectedListener.onCouponSelected(item);
                    }
                } else {
                    item.setField(CommonOb.MultipleFields.TAG, true);

                    // The callback runs before the other rows are cleared, so other items may
                    // still hold TAG true while it runs.
                    if (mOnCouponSelectedListener != null) {
                        mOnCouponSelectedListener.onCouponSelected(item);
                    }

                    //选择一个即可
                    int position = helper.getAdapterPosition();
                    int i = 0;
                    for (MultipleItemEntity entity : mData) {
                        if (position != i) {
                            entity.setField(CommonOb.MultipleFields.TAG, false);
                            notifyItemChanged(i);
                        }
                        i++;
                    }
                }
            }
        });
    }


    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        // Makes the base adapter create MultipleViewHolder instances, which convert and the show
        // methods take.
        return MultipleViewHolder.create(view);
    }
}

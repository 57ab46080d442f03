/*
 * Binds the rows of an order-confirmation list, picking a layout and a show method from each
 * entity's integer item type: goods rows, label-and-value rows, a label row with a switch, and a
 * remark box. Each show method pulls its values out of the entity by field key and writes them
 * into the row's views. Text typed into the remark box is copied into mRemark by a TextWatcher, so
 * it survives view recycling and can be read back through getRemark. Toggling the switch row
 * reports that row's amount to the OnInsuranceListener given to setOnInsuranceListener.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.cart.OrderSureFields;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The constructor is private, so instances come only from the two create factories.
 */
public class OrderSureAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Gets the switch row's amount on each toggle; stays null until setOnInsuranceListener is
     * called.
     */
    private OnInsuranceListener mInsuranceListener;

    /**
     * One remark value shared by every type-9 row; null until the first text change, and while
     * null each bind shows the entity's TEXT field instead.
     */
    private String mRemark;

    private OrderSureAdapter(List<MultipleItemEntity> data) {
        super(data);
        // init runs right after super so the item types are mapped to layouts before any row is
        // bound.
        init();
    }

    public static OrderSureAdapter create(List<MultipleItemEntity> data) {
        return new OrderSureAdapter(data);
    }

    public static OrderSureAdapter create(DataConverter converter) {
        // The converter runs once here and its resulting list becomes the adapter's data.
        return new OrderSureAdapter(converter.convert());
    }

    /**
     * Maps each item type that convert binds to its row layout.
     */
    private void init() {
        addItemType(1, R.layout.item_order_sure_good);
        addItemType(2, R.layout.item_text_text);
        addItemType(3, R.layout.item_text_text_icon);
        addItemType(4, R.layout.item_text_tag_text);
        addItemType(5, R.layout.item_text_text_switch);
        addItemType(9, R.layout.item_order_remark);
    }

    @Override
    protected void convert(@NonNull MultipleViewHolder holder, MultipleItemEntity entity) {

        // An item type not handled below gets no binding; the cases match the types mapped in
        // init.
        switch (entity.getItemType()) {
            case 1:
                showGood(holder, entity);
                break;

            case 2:
                showTextText(holder, entity);
                break;

            case 3:
                showTextTextIcon(holder, entity);
                break;
            case 4:
                showTextTagText(holder, entity);
                break;
            case 5:
                showTextTextSwitch(holder, entity);
                break;

            case 9:
                showRemark(holder, entity);
                break;
        }
    }

    /**
     * Reads the remark from the live EditText of the first type-9 row. The counter i tracks the
     * list position, so getViewByPosition hits that same row. When that row has no view, the last
     * text typed into it (or its bound text) is returned. Returns "" when there is no such row
     * or when the lookup throws.
     */
    public String getRemark() {
        try {
            int i = 0;
            for (MultipleItemEntity item : mData) {
                if (item.getItemType() == 9) {
                    // getViewByPosition gives null when no view holder is laid out at position i,
                    // for example when the remark row is scrolled off screen, and then the stored
                    // values are used.
                    AppCompatEditText edt = (AppCompatEditText) getViewByPosition(i, R.id.edtRemark);
                    if (edt != null) {
                        return edt.getText().toString();
                    }
                    if (mRemark != null) {
                        return mRemark;
                    }
                    final String text = item.getField(CommonOb.MultipleFields.TEXT);
                    return text != null ? text : "";
                }
                i++;
            }
        } catch (Exception e) {
        }
        return "";
    }

    private void showRemark(@NonNull MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatEditText edtRemark = holder.getView(R.id.edtRemark);

        //设置文字
        final String text = entity.getField(CommonOb.MultipleFields.TEXT);

        // On a recycled view the watcher is already attached, so this setText itself fires
        // afterTextChanged and stores the shown text in mRemark.
        edtRemark.setText(mRemark != null ? mRemark : text);
        // The tag, keyed by the EditText's own id, marks a view that already carries the watcher;
        // without the check every rebind of a recycled view would add another watcher.
        if (edtRemark.getTag(R.id.edtRemark) == null) {
            edtRemark.setTag(R.id.edtRemark, Boolean.TRUE);
            edtRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every change, including the programmatic setText above, so mRemark
                    // mirrors the box's current text.
                    mRemark = s.toString();
                }
            });
        }
    }

    private void showTextTextSwitch(@NonNull MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        SwitchCompat switchButton = holder.getView(R.id.switchButton);

        //设置文字
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        // For this row type TEXT must hold a number rather than a String, since it is unboxed to
        // double here.
        final double text = item.getField(CommonOb.MultipleFields.TEXT);

        // The amount uses double formatting, so a title "Fee" with 5 gives "Fee(￥5.0)".
        tvTitle.setText(title + "(￥" + text + ")");

        // The listener is replaced on each bind and captures this bind's item and amount, so a
        // recycled switch reports the row it now shows.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    String id = item.getField(CommonOb.MultipleFields.ID);
                    // Only a row whose ID equals this literal notifies the listener; other switch
                    // rows toggle with no callback.
                    if ("yfx".equals(id)) {
                        if (isChecked) {
                            mInsuranceListener.onChecked(text);
                        } else {
                            mInsuranceListener.onUnChecked(text);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a call made before a listener is set, is only
                    // printed and the toggle is otherwise ignored.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showTextTagText(@NonNull MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        AppCompatTextView tvTag = holder.getView(R.id.tvTag);

        //设置文字
        final String title = entity.getField(CommonOb.MultipleFields.TITLE);
        final String text = entity.getField(CommonOb.MultipleFields.TEXT);
        final String tag = entity.getField(CommonOb.MultipleFields.TAG);

        tvTitle.setText(title);
        tvInfo.setText(text);
        tvTag.setText(tag);
    }

    private void showTextTextIcon(@NonNull MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);

        //设置文字
        final String title = entity.getField(CommonOb.MultipleFields.TITLE);
        final String text = entity.getField(CommonOb.MultipleFields.TEXT);
        final String id = entity.getField(CommonOb.MultipleFields.ID);

        tvTitle.setText(title);
        tvInfo.setText(text);
    }

    private void showTextText(@NonNull MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);

        //设置文字
        final String title = entity.getField(CommonOb.MultipleFields.TITLE);
        final String text = entity.getField(CommonOb.MultipleFields.TEXT);

        tvTitle.setText(title);
        tvInfo.setText(text);
    }

    private void showGood(@NonNull MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvNumber = holder.getView(R.id.tvNumber);
        AppCompatTextView tvIntro = holder.getView(R.id.tvIntro);
        AppCompatTextView tvPrice = holder.getView(R.id.tvPrice);
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);

        //设置文字
        final String title = entity.getField(CommonOb.MultipleFields.TITLE);
        final String intro = entity.getField(CommonOb.MultipleFields.TEXT);
        // NUMBER must hold an int and PRICE a double, as both are unboxed here.
        final int number = entity.getField(OrderSureFields.NUMBER);
        final double price = entity.getField(OrderSureFields.PRICE);
        final String imgUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);

        tvIntro.setText(intro);
        // A quantity of 3 shows as "x3".
        String n = "x" + number;
        tvNumber.setText(n);

        tvTitle.setText(title);
        // The price is formatted by MoneyCaculateUtils.transFormatMoney and prefixed with the yuan
        // sign; 16 is only the builder's starting capacity.
        tvPrice.setText(new StringBuilder(16).append("￥").append(MoneyCaculateUtils.transFormatMoney(price)));

        // A fixed query suffix is appended to the image URL, and the corner radius of 4 is turned
        // into pixels for the current screen by AutoSizeUtils.pt2px.
        GlideApp.with(mContext)
                .load(imgUrl + "?imageView2/1/w/350/h/350")
                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)))
                .into(ivImage);
    }

    /**
     * Notified from the switch row: onChecked when it is turned on and onUnChecked when it is
     * turned off, each with the row's amount.
     */
    public interface OnInsuranceListener {

        void onChecked(double insuranceCost);

        void onUnChecked(double insuranceCost);
    }

    public void setOnInsuranceListener(OnInsuranceListener mInsuranceListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mInsuranceListener = mInsuranceListener;
    }
}

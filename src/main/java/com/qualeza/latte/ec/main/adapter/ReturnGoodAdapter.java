/*
 * Binds each row of an after-sales return list, showing image, title, price, the eligible count
 * and the chosen count, and keeps the row's MultipleItemEntity in step with what the user picks.
 * Taps on the selection icon flip the entity's STATUS flag. The minus and plus buttons step COUNT
 * within 1 and the eligible count held in TAG. Tapping the count opens a dialog for typed entry;
 * its value is checked against the same limit on confirm and then redraws the row. Every handler
 * writes into the entity, so the adapter's data list always carries the current selections and
 * counts.
 */
package com.qualeza.latte.ec.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ReturnGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public ReturnGoodAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MultipleItemEntity item) {
        final AppCompatImageView imageView = holder.getView(R.id.image_item_shop_cart);
        final AppCompatTextView title = holder.getView(R.id.tv_item_shop_cart_title);
        final AppCompatTextView tvCanApplyNumber = holder.getView(R.id.tvCanApplyNumber);
        final AppCompatTextView price = holder.getView(R.id.tv_item_shop_cart_price);
        final AppCompatTextView tvCartNumber = holder.getView(R.id.tv_item_shop_cart_count);
        final AppCompatTextView tvCartMinus = holder.getView(R.id.icon_item_minus);
        final AppCompatTextView iconPlus = holder.getView(R.id.icon_item_plus);
        final IconTextView mIconSelected = holder.getView(R.id.icon_item_shop_cart);
        final String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        final String name = item.getField(CommonOb.MultipleFields.TITLE);
        ((Integer) item.getField(CommonOb.MultipleFields.NAME)).intValue();
        // TAG holds the most units that may be returned for this row; each handler below captures
        // it as its upper bound.
        final int canApplyNumber = item.getField(CommonOb.MultipleFields.TAG);
        final int number = item.getField(CommonOb.ShopCartItemFields.COUNT);

        final double money = item.getField(CommonOb.MultipleFields.PRICE);
        // The dp radius is converted to pixels before building rounded-corner options, so corners
        // look the same across screen densities.
        GlideApp.with(mContext)
                .load(url)
                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(mContext, 6.0F)))
                .into(imageView);
        title.setText(name);
        // The price is shown with a yuan sign before the amount formatted by MoneyCaculateUtils.
        price.setText("￥" + MoneyCaculateUtils.transFormatMoney(money));

        tvCanApplyNumber.setText(String.valueOf(canApplyNumber));
        tvCartNumber.setText(String.valueOf(number));

        // The icon colour shows whether the row is currently picked for return; this runs on every
        // bind, so a recycled view always takes the colour of its new item.
        final Boolean isAddReturnGoodList = (Boolean) item.getField(CommonOb.MultipleFields.STATUS);
        if(isAddReturnGoodList){
            mIconSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_63DBD7));
        }else{
            mIconSelected.setTextColor(ContextCompat.getColor(mContext, R.color.ec_gray_cdcdcd));
        }

        mIconSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // STATUS is read again at click time, not taken from the bind-time value, because
                // earlier clicks may have changed it since the row was bound.
                final Boolean isAddReturnGoodList = item.getField(CommonOb.MultipleFields.STATUS);
                if(isAddReturnGoodList){
                    mIconSelected.setTextColor(ContextCompat.getColor(mContext, R.color.ec_gray_cdcdcd));
                    item.setField(CommonOb.MultipleFields.STATUS, false);
                }else{
                    mIconSelected.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_63DBD7));
                    item.setField(CommonOb.MultipleFields.STATUS, true);
                }
            }
        });

        tvCartMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is parsed from the displayed text, which each handler keeps
                // equal to COUNT by setting both together.
                int cardCount = Integer.parseInt(tvCartNumber.getText().toString());
                cardCount -= 1;
                // A decrement is applied only if the result stays between 1 and the eligible
                // count. For example, with a count of 2 and an eligible count of 5, the result is
                // 1, which is stored and gets the single-unit minus background.
                if(cardCount <= canApplyNumber && cardCount >= 1){
                    item.setField(CommonOb.ShopCartItemFields.COUNT, cardCount);
                    tvCartNumber.setText(String.valueOf(cardCount));
                    if (cardCount == 1) {
                        tvCartMinus.setBackgroundResource(R.drawable.shop_cart_sub_new_bg);
                    } else {
                        tvCartMinus.setBackgroundResource(R.drawable.shopping_cart_sub_bg);
                    }
                }else if(cardCount < 1){
                    ToastUtils.show("该商品不能在减少了");
                }
                else {
                    ToastUtils.show("申请数量超过可售后的数量");
                }
            }
        });

        iconPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cardCount = Integer.parseInt(tvCartNumber.getText().toString());
                cardCount += 1;
                // There is no lower check here because incrementing never reduces the count. With
                // an eligible count of 3, a count of 3 becomes 4, so a toast is shown and nothing
                // changes.
                if(cardCount <= canApplyNumber){
                    item.setField(CommonOb.ShopCartItemFields.COUNT, cardCount);

                    tvCartNumber.setText(String.valueOf(cardCount));
                    // This is reached only when the count was 0 before the click; any larger
                    // result gets the normal minus background.
                    if (cardCount == 1) {
                        tvCartMinus.setBackgroundResource(R.drawable.shop_cart_sub_new_bg);
                    } else {
                        tvCartMinus.setBackgroundResource(R.drawable.shopping_cart_sub_bg);
                    }
                }else {
                    ToastUtils.show("申请数量超过可售后的数量");
                }
            }
        });

        tvCartNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's working count starts from the stored COUNT, while the edit box
                // starts from the displayed text; the two match when the handlers above are the
                // only ones setting them.
                int cardCount = item.getField(CommonOb.ShopCartItemFields.COUNT);
                // This is a one-element array because the anonymous listeners below can only
                // capture effectively final locals. It lets them share one mutable count. It
                // starts at the row's current count.
                int[] cardCountArr = new int[1];
                cardCountArr[0] = cardCount;
                final String num = tvCartNumber.getText().toString();
                final View inputView = LayoutInflater.from(mContext).inflate(R.layout.dialog_good_num, null);
                final AppCompatTextView tvCartMinus = (AppCompatTextView) inputView.findViewById(R.id.icon_item_minus);
                final AppCompatTextView iconPlus = (AppCompatTextView) inputView.findViewById(R.id.icon_item_plus);
                final AppCompatEditText edtCount = (AppCompatEditText) inputView.findViewById(R.id.tv_item_shop_cart_count);
                edtCount.setText(num);
                edtCount.setSelection(num.length());
                // The dialog's minus clamps at 1 and never rejects. Calling setText also fires the
                // text watcher below, which parses the same value back into the array.
                tvCartMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cardCountArr[0] <= 1) {
                            ToastUtils.show("该商品不能再减少了");
                            cardCountArr[0] = 1;
                        } else {
                            cardCountArr[0]--;
                        }
                        edtCount.setText(String.valueOf(cardCountArr[0]));
                        edtCount.setSelection(String.valueOf(cardCountArr[0]).length());
                    }
                });
                // The dialog's plus has no upper limit; the eligible count is only enforced when
                // the user confirms.
                iconPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cardCountArr[0]++;
                        edtCount.setText(String.valueOf(cardCountArr[0]));
                        edtCount.setSelection(String.valueOf(cardCountArr[0]).length());
                    }
                });
                edtCount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Typed text is turned into the working count. An empty box counts as 1,
                        // and anything parsing below 1 becomes 0, which the confirm button then
                        // rejects.
                        String input = s.toString();
                        if (!TextUtils.isEmpty(input)) {
                            if (input.startsWith("0")) {
                                // Leading zeros are stripped but at least one character is kept,
                                // so "007" becomes "7" and "0" stays "0".
                                input = input.replaceFirst("^0+(?=.)", "");
                            }
                            if (Integer.valueOf(input) < 1) {
                                cardCountArr[0] = 0;
                            } else {
                                cardCountArr[0] = Integer.valueOf(input);
                            }
                        } else {
                            cardCountArr[0] = 1;
                        }
                    }
                });

                final AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setTitle("修改售后数量")
                        .setView(inputView)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The value is stored only if it is positive and within the
                                // eligible count; otherwise a toast is shown and the row stays
                                // unchanged. In either case the dialog closes after the button is
                                // pressed.
                                if (cardCountArr[0] > 0) {
                                    if(cardCountArr[0] <= canApplyNumber) {
                                        item.setField(CommonOb.ShopCartItemFields.COUNT, cardCountArr[0]);
                                        // Rebinding the row at its current position reruns
                                        // convert, which redraws the count text from the updated
                                        // COUNT.
                                        notifyItemChanged(holder.getLayoutPosition());
                                    }else{
                                        ToastUtils.show("售后数量不能超过可售后数量");
                                    }
                                } else {
                                    ToastUtils.show("数量不能为0");

                                }
                            }
                        })
                        .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).create();
                // The soft keyboard is requested once the dialog is on screen, so the user can
                // start typing in the count box straight away.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(edtCount, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                // The keyboard is hidden on every dismissal, whether by a button or by cancelling,
                // using the edit box's window token.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtCount.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });
                dialog.show();
            }
        });




    }
}

/*
 * Renders TaxBankModel entries as single-choice rows with a title and a selection icon. The icon's
 * text and color reflect the model's isSelect flag. Tapping a row toggles the flag on the model
 * and updates the icon directly. Selecting one row also clears every other model and refreshes
 * those rows. Tapping the selected row clears it, so zero or one item ends up selected.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.bean.TaxBankModel;
import com.joanzapata.iconify.widget.IconTextView;

public class BankTaxAdapter extends BaseQuickAdapter<TaxBankModel, BaseViewHolder> {

    public BankTaxAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaxBankModel item) {
        final String text = item.getName();
        // Read at bind time so recycled rows show the current flag, including flags cleared by
        // another row's click.
        boolean isSelect = item.isSelect;
        helper.setText(R.id.tvTitle, text);
        IconTextView iconSelect = helper.getView(R.id.iconSelect);
        LinearLayoutCompat select = helper.getView(R.id.ll_root_select);
        if (isSelect) {
            iconSelect.setText("{icon-648}");
            iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7));
        } else {
            iconSelect.setText("{icon-647}");
            iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        }

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the model rather than the icon, so the toggle follows the stored state.
                if (item.isSelect) {
                    item.setSelect(false);
                    iconSelect.setText("{icon-647}");
                    iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_text_666666));
                } else {
                    item.setSelect(true);
                    iconSelect.setText("{icon-648}");
                    iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_63DBD7));
                    // Single choice: deselect every other item
                    int selectPos = helper.getAdapterPosition();
                    int position = 0;
                    for (TaxBankModel userAddressModel : mData) {
                        if (selectPos != position) {
                            userAddressModel.setSelect(false);
                            notifyItemChanged(position);
                        }
                        position++;
                    }
                }

            }
        });
    }

}

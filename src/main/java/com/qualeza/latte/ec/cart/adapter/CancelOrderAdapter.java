/*
 * Lists cancel reasons as single-choice rows. Each entity's TITLE field is shown as the row text,
 * and its TAG field holds whether the row is selected. Binding picks the selection icon from TAG,
 * and a tap flips TAG on that entity and redraws its icon in place. Selecting a row sets TAG to
 * false on every other entity and calls notifyItemChanged for each, so their icons rebind. Tapping
 * the selected row just clears it, leaving no reason chosen.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class CancelOrderAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    private CancelOrderAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static CancelOrderAdapter create(List<MultipleItemEntity> data) {
        return new CancelOrderAdapter(data);
    }

    public static CancelOrderAdapter create(DataConverter converter) {
        return new CancelOrderAdapter(converter.convert());
    }

    private void init() {
        // Only item type 1 is registered, matching the single case that convert handles.
        addItemType(1, R.layout.item_cancel_order);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        final int type = item.getItemType();
        // Only type 1 has a branch, so other types bind nothing.
        switch (type) {
            case 1:
                final String text = item.getField(CommonOb.MultipleFields.TITLE);
                // TAG serves as the selected flag and is rewritten by the click handler below.
                boolean isSelect = item.getField(CommonOb.MultipleFields.TAG);
                holder.setText(R.id.tvTitle, text);
                IconTextView iconSelect = holder.getView(R.id.iconSelect);
                LinearLayoutCompat select = holder.getView(R.id.ll_root_select);
                if (isSelect) {
                    iconSelect.setText("{icon-648}");
                    iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7));
                } else {
                    iconSelect.setText("{icon-647}");
                    iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7));
                }

                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-reads TAG when the click happens instead of using isSelect from bind
                        // time, because another row's click may have cleared it since.
                        boolean isSel = item.getField(CommonOb.MultipleFields.TAG);
                        if (isSel) {
                            item.setField(CommonOb.MultipleFields.TAG, false);
                            iconSelect.setText("{icon-647}");
                            iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_63DBD7));
                        } else {
                            item.setField(CommonOb.MultipleFields.TAG, true);
                            iconSelect.setText("{icon-648}");
                            iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_63DBD7));
                            // Single choice: deselect every other item
                            int selectPos = holder.getAdapterPosition();
                            int position = 0;
                            for (MultipleItemEntity multipleItemEntity : mData) {
                                if (selectPos != position) {
                                    multipleItemEntity.setField(CommonOb.MultipleFields.TAG, false);
                                    notifyItemChanged(position);
                                }
                                position++;
                            }
                        }

                    }
                });
                break;
        }
    }
}

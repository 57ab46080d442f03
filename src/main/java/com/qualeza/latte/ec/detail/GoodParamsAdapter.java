/*
 * Displays parameter key/value rows. It registers a layout for item type 1 only and binds each
 * row's TITLE into tvTitle and TEXT into tvDes. Both the param loop in GoodDetialDataConvert and
 * GoodParamsDataConvert build type 1 rows with exactly these fields.
 */
package com.qualeza.latte.ec.detail;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

public class GoodParamsAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    public static GoodParamsAdapter create(List<MultipleItemEntity> data) {
        return new GoodParamsAdapter(data);
    }

    public static GoodParamsAdapter create(DataConverter converter) {
        // Runs the converter's convert() once at creation and hands the resulting list to the base
        // adapter.
        return new GoodParamsAdapter(converter.convert());
    }

    private GoodParamsAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        addItemType(1, R.layout.item_good_param_text_text);
    }



    /**
     * Only type 1 is handled. Entities of any other type are left unbound here.
     */
    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {


        switch (entity.getItemType()){
            case 1:
                final String paramsTitle = entity.getField(CommonOb.MultipleFields.TITLE);
                final String paramsDes = entity.getField(CommonOb.MultipleFields.TEXT);
                holder.setText(R.id.tvTitle,paramsTitle);
                holder.setText(R.id.tvDes,paramsDes);
                break;
        }


    }
}

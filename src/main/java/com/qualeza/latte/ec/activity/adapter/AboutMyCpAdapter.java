/*
 * Binds a list of multi-type items, where each item's type picks one of three layouts: two line
 * layouts and a normal row. The constructor registers the type-to-layout map before any binding
 * happens. Only the normal row receives data, a title read from the item's TEXT field.
 */
package com.qualeza.latte.ec.activity.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class AboutMyCpAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public AboutMyCpAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }
    /**
     * Item type values. Each entity's getItemType must return one of these, or no layout is
     * registered for it.
     */
    public final static  int  ABOUTMYCPADAPTER_ITEM =2;
    public final static  int  ABOUTMYCPADAPTER_LINE =1;
    public final static  int  ABOUTMYCPADAPTER_LINE_SMALL =3;
    private void init() {

        addItemType(  ABOUTMYCPADAPTER_LINE, R.layout.item_about_mycp_line);
        addItemType(  ABOUTMYCPADAPTER_LINE_SMALL, R.layout.item_about_mycp_small_line);
        addItemType(  ABOUTMYCPADAPTER_ITEM, R.layout.item_about_mycp_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // The two line types need no data, so only type 2 is bound here.
        switch (item.getItemType()) {
            case ABOUTMYCPADAPTER_ITEM:

                final String text = item.getField(CommonOb.MultipleFields.TEXT);
                helper.setText(R.id.tv_title,text);
                break;


        }
    }


}

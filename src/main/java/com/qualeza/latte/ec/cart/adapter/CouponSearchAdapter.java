/*
 * Binds rows of item type 8 with the item_index_guess_love_wzg_2 layout. Each row is handed to
 * ViewConfig.rootGustLoveForGoal together with the context, the current level type, the holder and
 * the entity.
 */
package com.qualeza.latte.ec.cart.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

public class CouponSearchAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Defaults to 1 and is read on every bind, so a new value applies only to rows bound after it
     * is set.
     */
    private int mLevelType = 1;


    public CouponSearchAdapter(List<MultipleItemEntity> data) {
        super(data);

        init();
    }


    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        showGuessLove_V(holder, entity);
    }

    private void showGuessLove_V(MultipleViewHolder holder, MultipleItemEntity entity) {
        ViewConfig.rootGustLoveForGoal(mContext, getmLevelType(), holder, entity, null);
    }


    private void init() {
        addItemType(8, R.layout.item_index_guess_love_wzg_2);
    }

    public int getmLevelType() {
        return mLevelType;
    }

    public void setmLevelType(int mLevelType) {
        this.mLevelType = mLevelType;
    }

}

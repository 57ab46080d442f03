package com.qualeza.latte.ui.recycler;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/**
 * Multi-type adapter over MultipleItemEntity rows: subclasses register each type's layout with
 * addItemType and bind the rows in convert.
 */
public abstract class MultipleRecyclerAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    protected MultipleRecyclerAdapter(List<MultipleItemEntity> data) {
        super(data);
    }
}

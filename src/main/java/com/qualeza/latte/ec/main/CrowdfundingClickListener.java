/*
 * Handles child clicks in the crowdfunding list. On a row of item type 38, a tap on the left or
 * right view writes STATUS 1 or 2 into that row's entity and redraws only that row. Plain clicks
 * and long clicks do nothing. The list page is held weakly and used only as a liveness check, so
 * once it has been collected every click is ignored.
 */
package com.qualeza.latte.ec.main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.main.delegate.CrowdfundingListDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

/**
 * 众筹列表的点击：标签行（38）的左右标签切换 STATUS（1 左，2 右）
 */
public class CrowdfundingClickListener extends SimpleClickListener {
    /**
     * Weak, so this listener does not keep the page alive after it closes.
     */
    private final WeakReference<CrowdfundingListDelegate> DELEGATE;

    public CrowdfundingClickListener(CrowdfundingListDelegate delegate) {
        this.DELEGATE = new WeakReference<>(delegate);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (DELEGATE.get() == null || adapter.getItemViewType(position) != 38) {
            return;
        }
        final MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
        final int viewId = view.getId();
        if (viewId == R.id.left) {
            entity.setField(CommonOb.MultipleFields.STATUS, 1);
        } else if (viewId == R.id.right) {
            entity.setField(CommonOb.MultipleFields.STATUS, 2);
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}

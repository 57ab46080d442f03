/*
 * Turns clicks on the title, price or gift text of a buy row into opening that good's detail
 * screen. The row is recognised by adapter view type 30. Its entity's ID field picks the good, and
 * the detail delegate is started with that id and "1". Every other click kind and view type is
 * ignored.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.mine.delegate.ShopKeeperDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

public class ShopKeeperClickListener extends SimpleClickListener {
    /**
     * Held weakly so this listener does not keep the delegate alive; get() is checked before each
     * use.
     */
    private WeakReference<ShopKeeperDelegate> DELEGATE = null;

    public ShopKeeperClickListener(ShopKeeperDelegate delegate) {
        DELEGATE = new WeakReference<>(delegate);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final int viewType = adapter.getItemViewType(position);
        switch (viewType) {
            // buy item
            case 30:
                final int viewId = view.getId();
                if (viewId == R.id.tvBuyTitle || viewId == R.id.tvBuyPrice || viewId == R.id.tvBuyGift) {
                    // This assumes every item of view type 30 is a MultipleItemEntity; any other
                    // item class there would fail this cast.
                    final MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                    final int id = entity.getField(CommonOb.MultipleFields.ID);
                    if (DELEGATE.get() != null) {
                        DELEGATE.get().startActivity(GoodDetailDelegate.newInstance(view.getContext(), id, "1"));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}

/*
 * Dispatches taps on goods rows and their child views to the shop cart delegate. Every handled tap
 * first records a statistic via the delegate's addCollection, with the current time and the
 * configured user id. It then opens goods detail, launches the ARouter share route, or asks the
 * delegate to check the SKU for an add-to-cart. The delegate is only weakly referenced and is
 * fetched again before each call, so taps that need it become no-ops once it has been collected.
 * Row taps switch on the adapter view type, and child taps switch on the clicked view's id.
 */
package com.qualeza.latte.ec.listenner;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.cart.delegate.ShopCartDelegate;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class ShopClickListener extends SimpleClickListener {

    /**
     * Held weakly so the cart delegate can be collected while this listener still exists; each
     * handler checks get() for null before using it.
     */
    private WeakReference<ShopCartDelegate> DELEGATE;

    public ShopClickListener(ShopCartDelegate delegate) {
        DELEGATE = new WeakReference<>(delegate);
    }

    /**
     * Selects the behaviour by the view type at the tapped position; any type other than 9, 8 or
     * 104 does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
        int itemType = adapter.getItemViewType(position);
        switch (itemType) {
            // Reacts only when the ID field is 12, posting a sort MessageEvent with -1 on the
            // default EventBus, and it works without the delegate.
            case 9:
                // Casting the field to int unboxes it, so the ID must be present or the cast
                // throws.
                int id = (int) item.getField(CommonOb.MultipleFields.ID);
                switch (id) {
                    case 12:
                        EventBus.getDefault().post(new MessageEvent("sort", -1));
                        break;
                }
                break;
            // Ordinary goods row: records a click under index_goods and opens detail, using the ID
            // field as the goods id.
            case 8:
                int goodId = (int) item.getField(CommonOb.MultipleFields.ID);
                if (DELEGATE.get() != null) {
                    DELEGATE.get().addCollection(
                            "index_goods",
                            StatisticAction.ACTION_CLICK,
                            DataCoverUtil.coverToJson_byId(item),
                            TimeUtils.getNowMills(),
                            (Integer) Latte.getConfiguration(ConfigKeys.USERID));

                    DELEGATE.get().startActivity(
                            GoodDetailDelegate.newInstance(view.getContext(), goodId));
                }
                break;
            // Seckill row: uses GOODS_ID and ORDER_ID rather than ID, records under its own key,
            // and opens the detail overload that takes the order id.
            case 104:
                int mGoodId = (int) item.getField(CommonOb.MultipleFields.GOODS_ID);
                int orderId = (int) item.getField(CommonOb.MultipleFields.ORDER_ID);
                if (DELEGATE.get() != null) {
                    DELEGATE.get().addCollection(
                            "index_seckill_goods",
                            StatisticAction.ACTION_CLICK,
                            DataCoverUtil.coverToJson_byId(item),
                            TimeUtils.getNowMills(),
                            (Integer) Latte.getConfiguration(ConfigKeys.USERID));
                    DELEGATE.get().startActivity(
                            GoodDetailDelegate.newInstance(view.getContext(), mGoodId, orderId, ""));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Matches the view id against tvBtn, iconAddCart and layoutShare; any other child view is
     * ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.tvBtn) {
            // Treated as share only for an AppCompatTextView whose text contains the share label;
            // any other view type is sent to detail.
            boolean isShare = view instanceof AppCompatTextView ?
                    ((AppCompatTextView) view).getText().toString().contains("分享") : false;
            if (isShare) {
                if (DELEGATE.get() != null) {
                    MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                    int goodsId = (int) item.getField(CommonOb.MultipleFields.GOODS_ID);

                    // Share events take their timestamp from com.qualeza.latte.util.TimeUtils; the
                    // other events use the utilcode TimeUtils.
                    DELEGATE.get().addCollection(
                            "goods_detail",
                            StatisticAction.ACTION_SHARE,
                            DataCoverUtil.coverToJson_byId(item),
                            com.qualeza.latte.util.TimeUtils.getNowMills(),
                            (Integer) Latte.getConfiguration(ConfigKeys.USERID));

                    // Launches the share route with GOODS_ID as the id extra, after the share
                    // statistic is recorded.
                    ARouter.getInstance().
                            build("/share/platform").
                            withInt("id", goodsId).
                            navigation();
                }
            } else {
                // Non-share button: opens goods detail keyed by GOODS_ID.
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                int isNotify = (Integer) item.getField(CommonOb.GoodFields.IS_SET_SUBSCRIBE);
                int isArrival = (Integer) item.getField(CommonOb.GoodFields.GOODS_SALE_TYPE);
                int lastNumber = (Integer) item.getField(CommonOb.IndexFields.LASTNUMBER);
                int goodsId = (int) item.getField(CommonOb.MultipleFields.GOODS_ID);

                if (DELEGATE.get() != null) {
                   DELEGATE.get().startActivity(GoodDetailDelegate.newInstance(view.getContext(), goodsId));
                }
            }
        } else if (viewId == R.id.iconAddCart) {
            // A non-empty tag turns the cart icon into a share icon; without a tag, the tap adds
            // to cart.
            boolean isShareIcon = view instanceof AppCompatImageView ? EmptyUtils.isNotEmpty(((AppCompatImageView) view).getTag()) : false;
            if (isShareIcon) {
                if (DELEGATE.get() != null) {
                    MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                    int id = (int) item.getField(CommonOb.MultipleFields.ID);
                    DELEGATE.get().addCollection(
                            "goods_detail",
                            StatisticAction.ACTION_SHARE,
                            DataCoverUtil.coverToJson_byId(item),
                            com.qualeza.latte.util.TimeUtils.getNowMills(),
                            (Integer) Latte.getConfiguration(ConfigKeys.USERID));

                    // This share passes the ID field, unlike the tvBtn share, which passes
                    // GOODS_ID.
                    ARouter.getInstance().build("/share/platform").withInt("id", id).navigation();
                }
                // Leaves after a share icon tap whether or not the delegate was present, so the
                // cart path is never reached.
                return;
            }

            if (DELEGATE.get() != null) {
                MultipleItemEntity itemCart = (MultipleItemEntity) adapter.getItem(position);
                int id = (int) itemCart.getField(CommonOb.MultipleFields.ID);
                int goodsId = (int) itemCart.getField(CommonOb.MultipleFields.GOODS_ID);

                // Records the add-to-cart statistic with quantity 1, the same quantity handed to
                // checkSku next.
                DELEGATE.get().addCollection(
                        "index_goods",
                        StatisticAction.ACTION_ADD_CARD,
                        DataCoverUtil.coverToJson_actionAddCard(itemCart, 1),
                        TimeUtils.getNowMills(),
                        (Integer) Latte.getConfiguration(ConfigKeys.USERID));

                // Gives the delegate both the item ID and GOODS_ID, with a quantity of 1.
                DELEGATE.get().checkSku(id, goodsId, 1);
            }
        } else if (viewId == R.id.layoutShare) {
            // Share layout: follows the same record-then-route steps as the tagged icon, using the
            // ID field.
            if (DELEGATE.get() != null) {
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                int id = (int) item.getField(CommonOb.MultipleFields.ID);

                DELEGATE.get().addCollection(
                        "goods_detail",
                        StatisticAction.ACTION_SHARE,
                        DataCoverUtil.coverToJson_byId(item),
                        com.qualeza.latte.util.TimeUtils.getNowMills(),
                        (Integer) Latte.getConfiguration(ConfigKeys.USERID));

                ARouter.getInstance().build("/share/platform").withInt("id", id).navigation();
            }
        }
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}

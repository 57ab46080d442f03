/*
 * Routes taps on goods list rows and their child views to the person delegate. Each handled tap
 * first logs an analytics event through the delegate's addCollection, stamped with the current
 * time and the configured user id. It then opens goods detail, starts the ARouter share route, or
 * checks the SKU before adding to cart. The delegate is held weakly and re-read before every use,
 * so once it is gone the taps that need it do nothing. Row taps branch on the adapter view type,
 * and child taps branch on the clicked view's resource id.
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
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.mine.delegate.PersonDelegate_V;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class PersonClickListener_V extends SimpleClickListener {

    /**
     * Weak so this listener does not keep the delegate alive; get() may return null on any tap,
     * which is why every delegate call is guarded.
     */
    private WeakReference<PersonDelegate_V> DELEGATE;

    public PersonClickListener_V(PersonDelegate_V delegate) {
        DELEGATE = new WeakReference<>(delegate);
    }

    /**
     * Chooses the action from the view type at the tapped position; view types other than 9, 8 and
     * 104 are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
        int itemType = adapter.getItemViewType(position);
        switch (itemType) {
            // Only an item whose ID field is 12 reacts, by posting a sort MessageEvent with -1 on
            // the default EventBus; no delegate is needed here.
            case 9:
                // The ID field must be set, because casting it to int unboxes it and a null value
                // would throw.
                int id = (int) item.getField(CommonOb.MultipleFields.ID);
                switch (id) {
                    case 12:
                        EventBus.getDefault().post(new MessageEvent("sort", -1));
                        break;
                }
                break;
            // Plain goods row: logs a click under the index_goods key, then opens detail using the
            // ID field as the goods id.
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
            // Seckill row: reads GOODS_ID and ORDER_ID instead of ID, logs under its own key, then
            // passes both ids to the longer detail overload.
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
     * Child taps are told apart by view id; ids other than tvBtn, iconAddCart and layoutShare fall
     * through with no effect.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.tvBtn) {
            // A tvBtn counts as a share button only if it is an AppCompatTextView whose text
            // contains the share label; any other view goes to the detail branch.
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

                    // Opens the share route with GOODS_ID as the id extra, and only after the
                    // share event has been logged.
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
            // The cart icon doubles as a share icon when it carries a non-empty tag; an untagged
            // icon takes the add-to-cart path.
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

                    // Here the share id comes from the ID field, not from GOODS_ID as in the tvBtn
                    // share branch.
                    ARouter.getInstance().build("/share/platform").withInt("id", id).navigation();
                }
                // Returns whether or not the delegate exists, so a tagged icon never reaches the
                // cart path below.
                return;
            }

            if (DELEGATE.get() != null) {
                MultipleItemEntity itemCart = (MultipleItemEntity) adapter.getItem(position);
                int id = (int) itemCart.getField(CommonOb.MultipleFields.ID);
                int goodsId = (int) itemCart.getField(CommonOb.MultipleFields.GOODS_ID);

                // Logs the add-to-cart event with quantity 1, which matches the 1 later passed to
                // checkSku.
                DELEGATE.get().addCollection(
                        "index_goods",
                        StatisticAction.ACTION_ADD_CARD,
                        DataCoverUtil.coverToJson_actionAddCard(itemCart, 1),
                        TimeUtils.getNowMills(),
                        (Integer) Latte.getConfiguration(ConfigKeys.USERID));

                // Passes both the item ID and GOODS_ID to the delegate, with a quantity of 1.
                DELEGATE.get().checkSku(id, goodsId, 1);
            }
        } else if (viewId == R.id.layoutShare) {
            // Share layout: uses the same log and route as the tagged icon, keyed by the ID field.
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

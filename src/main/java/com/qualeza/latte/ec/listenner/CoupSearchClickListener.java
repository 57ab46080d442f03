/*
 * Turns taps on rows of a BaseQuickAdapter list owned by a CouponClickSearchDelegate into
 * navigation, statistics and cart actions. Row taps are sorted by item view type: goods rows log a
 * click and open the goods detail screen, and one category row posts a "sort" EventBus message.
 * Child taps are sorted by view id: the button, cart icon and share layout either log a share and
 * route to "/share/platform", open the detail screen, or log an add-to-cart and call checkSku on
 * the delegate. The delegate is held weakly, and every path that uses it first checks that it is
 * still reachable. Long presses are ignored.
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
import com.qualeza.latte.ec.cart.delegate.CouponClickSearchDelegate;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:点击监听
 */

public class CoupSearchClickListener extends SimpleClickListener {
    /**
     * Weak reference, so the listener does not keep the delegate alive; get() returns null once it
     * is collected, which is why each handler checks it before calling it.
     */
    private WeakReference<CouponClickSearchDelegate> DELEGATE=null;

    /**
     * Wraps the given delegate; later calls reach it only through DELEGATE.get().
     */
    public CoupSearchClickListener(CouponClickSearchDelegate delegate) {
        DELEGATE=new WeakReference<>(delegate);
    }

    /**
     * Long presses on child views have no effect.
     */
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Long presses on whole rows have no effect.
     */
    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Chooses the action from the adapter's item view type at the tapped position; view types
     * other than 8, 9 and 104 fall through the switch and do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the adapter data holds MultipleItemEntity rows; the item is read before
        // the switch because the view-type 9 branch needs it but not the delegate.
        final MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
        int type = adapter.getItemViewType(position);
        switch (type){
            case 8:
                // For this view type the ID field carries the goods id passed to the detail
                // screen.
                int goodsId=multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                // If the delegate has been collected, nothing is logged and no screen opens.
                if(DELEGATE.get()==null){
                    return;
                }
                // The click is recorded under "index_goods" with the row as JSON, the current time
                // in milliseconds and the configured user id, before navigation starts.
                DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(multipleItemEntity), TimeUtils.getNowMills(), Latte.getConfiguration(ConfigKeys.USERID) );
                DELEGATE.get().startActivity(GoodDetailDelegate.newInstance(view.getContext(),goodsId));
                break;
            case 9:
                // Only a row whose ID is 12 posts MessageEvent("sort", -1) on the default
                // EventBus; any other id is ignored, and the delegate is not needed.
                int id=multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                if(id==12){
                    EventBus.getDefault().post(new MessageEvent("sort",-1));
                }
                break;
            case 104:

                // This view type reads GOODS_ID rather than ID, plus ORDER_ID, and both go to the
                // four-argument newInstance with an empty string.
                final int newSeckillId=multipleItemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                final int orderId = multipleItemEntity.getField(CommonOb.MultipleFields.ORDER_ID);
                if(DELEGATE.get()==null){
                    return;
                }
                DELEGATE.get().addCollection("index_seckill_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(multipleItemEntity), TimeUtils.getNowMills(), Latte.getConfiguration(ConfigKeys.USERID) );
                DELEGATE.get().startActivity(GoodDetailDelegate.newInstance(view.getContext(),newSeckillId,orderId,""));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the id of the tapped child view with an if/else chain; a view id that
        // matches none of the three branches does nothing.
        int viewId = view.getId();
        if (viewId == R.id.tvBtn) {
                // The button's mode is read from its label: only an AppCompatTextView whose text
                // contains "分享" counts as a share tap, so any other view or label opens the detail
                // screen.
                boolean isShare=false;
                if(view instanceof AppCompatTextView) {
                    if(((AppCompatTextView) view).getText().toString().contains("分享")){
                        isShare=true;
                    }
                }
                if(isShare){
                    if(DELEGATE.get()==null){
                        return;
                    }
                    MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                    int goodsId=multipleItemEntity.getField(CommonOb.MultipleFields.GOODS_ID);//商品id
                    // Share statistics use the project's own TimeUtils for the timestamp, unlike
                    // the click statistics, which use the blankj TimeUtils.
                    DELEGATE.get().addCollection("goods_detail" , StatisticAction.ACTION_SHARE, DataCoverUtil.coverToJson_byId(multipleItemEntity),com.qualeza.latte.util.TimeUtils.getNowMills(),Latte.getConfiguration(ConfigKeys.USERID)) ;
                    // ARouter opens the "/share/platform" route with the goods id as the int extra
                    // "id".
                    ARouter.getInstance().build("/share/platform").withInt("id",goodsId).navigation();
                }else{
                    MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                    int ts=multipleItemEntity.getField(CommonOb.GoodFields.IS_SET_SUBSCRIBE);
                    int type=multipleItemEntity.getField(CommonOb.GoodFields.GOODS_SALE_TYPE);
                    int lastNumber=multipleItemEntity.getField(CommonOb.IndexFields.LASTNUMBER);
                    int goodsId=multipleItemEntity.getField(CommonOb.MultipleFields.GOODS_ID);//商品id
                    // The detail screen opens with GOODS_ID and no statistic is logged on this
                    // path.
                    if(DELEGATE.get()==null){
                        return;
                    }
                    DELEGATE.get().startActivity(GoodDetailDelegate.newInstance(view.getContext(),goodsId));
                }
        } else if (viewId == R.id.iconAddCart) {
                // The cart icon also serves as a share button: an AppCompatImageView whose tag is
                // not empty is treated as share, and anything else as add-to-cart.
                boolean isEr=false;
                if(view instanceof AppCompatImageView) {
                    isEr = EmptyUtils.isNotEmpty(((AppCompatImageView) view).getTag());
                }
                if(isEr){
                    if(DELEGATE.get()==null){
                        return;
                    }
                    MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                    // The share route gets the row's ID field here, not GOODS_ID as in the button
                    // branch.
                    int skuId=multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    DELEGATE.get().addCollection("goods_detail" , StatisticAction.ACTION_SHARE, DataCoverUtil.coverToJson_byId(multipleItemEntity),com.qualeza.latte.util.TimeUtils.getNowMills(),Latte.getConfiguration(ConfigKeys.USERID)) ;
                    ARouter.getInstance().build("/share/platform").withInt("id",skuId).navigation();
                }else{
                    if(DELEGATE.get()==null){
                        return;
                    }
                    MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                    int skuId=multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    int goodsId=multipleItemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                    // The add-to-cart statistic is logged before checkSku runs; the literal 1
                    // passed to coverToJson_actionAddCard matches the 1 passed to checkSku.
                    DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_ADD_CARD, DataCoverUtil.coverToJson_actionAddCard(multipleItemEntity, 1), TimeUtils.getNowMills(), Latte.getConfiguration(ConfigKeys.USERID) );
                    DELEGATE.get().checkSku(skuId,goodsId,1);
                }
        } else if (viewId == R.id.layoutShare) {
                // The share layout follows the same share path as a tagged cart icon, logging
                // under "goods_detail" and routing with the row's ID field.
                if(DELEGATE.get()==null){
                    return;
                }
                MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                int skuId=multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                DELEGATE.get().addCollection("goods_detail" , StatisticAction.ACTION_SHARE, DataCoverUtil.coverToJson_byId(multipleItemEntity),com.qualeza.latte.util.TimeUtils.getNowMills(),Latte.getConfiguration(ConfigKeys.USERID)) ;
                ARouter.getInstance().build("/share/platform").withInt("id",skuId).navigation();
        }
    }


}

/*
 * Handles taps on rows of a BaseQuickAdapter list owned by an IndexDelegate3, turning them into
 * navigation, statistics, cart actions and in-place tab switching. Row taps are sorted by item
 * view type: goods rows log a click, open the goods detail screen and apply a slide transition,
 * and one category row posts a "sort" EventBus message. Child taps are sorted by view id: share
 * and add-to-cart work as in the other listeners, while the tvNew and tvTeam views set a row
 * STATUS of 1 or 2, call setLoadLast on the delegate and refresh the whole list. The delegate is
 * held weakly and checked for null before each use.
 */
package com.qualeza.latte.ec.listenner;

import android.app.Activity;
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
import com.qualeza.latte.ec.main.delegate.IndexDelegate3;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class IndexClickListener3 extends SimpleClickListener {
    /**
     * Weak reference, so a listener kept by the adapter does not keep the delegate alive; get()
     * returns null after collection and each handler checks for that.
     */
    private WeakReference<IndexDelegate3> DELEGATE=null;

    /**
     * Wraps the given delegate; all later access goes through DELEGATE.get().
     */
    public IndexClickListener3(IndexDelegate3 delegate) {
        DELEGATE=new WeakReference<>(delegate);
    }

    /**
     * Long presses on rows are ignored.
     */
    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Long presses on child views are ignored.
     */
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Chooses the action from the item view type at the tapped position; types other than 8, 9 and
     * 104 do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter item is a MultipleItemEntity; the item is read before the
        // switch so that view type 9 can use it without the delegate.
        final MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
        int type = adapter.getItemViewType(position);
        switch (type){
            case 8:
                // For view type 8 the ID field is the goods id given to the detail screen.
                int goodsId=multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                // A collected delegate means no statistic, no navigation and no transition.
                if(DELEGATE.get()==null){
                    return;
                }
                // Logs the click under "index_goods" with the row as JSON, the current time in
                // milliseconds and the configured user id, before the screen is started.
                DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(multipleItemEntity), TimeUtils.getNowMills(), Latte.getConfiguration(ConfigKeys.USERID) );
                // After the start call, overridePendingTransition on the delegate's mContext
                // applies the move_in/move_out animations; it must follow the start, and the cast
                // needs mContext to be an Activity or it throws ClassCastException.
                DELEGATE.get().startActivity(GoodDetailDelegate.newInstance(view.getContext(),goodsId));
                ((Activity) DELEGATE.get().mContext).overridePendingTransition(R.anim.move_in, R.anim.move_out);
                break;
            case 9:
                // Only ID 12 posts MessageEvent("sort", -1) on the default EventBus; other ids are
                // ignored.
                int id=multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                if(id==12){
                    EventBus.getDefault().post(new MessageEvent("sort",-1));
                }
                break;
            case 104:
                // This view type reads GOODS_ID rather than ID, plus ORDER_ID, for the
                // four-argument newInstance with an empty string.
                final int newSeckillId=multipleItemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                final int orderId = multipleItemEntity.getField(CommonOb.MultipleFields.ORDER_ID);
                if(DELEGATE.get()==null){
                    return;
                }
                // Logged under "index_seckill_goods" instead of "index_goods"; the same slide
                // transition follows the start below.
                DELEGATE.get().addCollection("index_seckill_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(multipleItemEntity), TimeUtils.getNowMills(), Latte.getConfiguration(ConfigKeys.USERID) );
                DELEGATE.get().startActivity(GoodDetailDelegate.newInstance(view.getContext(),newSeckillId,orderId,""));
                ((Activity) DELEGATE.get().mContext).overridePendingTransition(R.anim.move_in, R.anim.move_out);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the child view id through an if/else chain; an id matching none of the
        // five branches has no effect.
        int viewId = view.getId();
        if (viewId == R.id.tvBtn) {
                // Share mode is chosen by label: only an AppCompatTextView whose text contains
                // "分享" shares, and anything else opens the detail screen.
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
                    // Share statistics take their timestamp from the project's own TimeUtils,
                    // while click statistics use the blankj one.
                    DELEGATE.get().addCollection("goods_detail" , StatisticAction.ACTION_SHARE, DataCoverUtil.coverToJson_byId(multipleItemEntity),com.qualeza.latte.util.TimeUtils.getNowMills(),Latte.getConfiguration(ConfigKeys.USERID)) ;
                    // ARouter opens "/share/platform" with the goods id in the int extra "id".
                    ARouter.getInstance().build("/share/platform").withInt("id",goodsId).navigation();
                }else{
                    MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                    int ts=multipleItemEntity.getField(CommonOb.GoodFields.IS_SET_SUBSCRIBE);
                    int type=multipleItemEntity.getField(CommonOb.GoodFields.GOODS_SALE_TYPE);
                    int lastNumber=multipleItemEntity.getField(CommonOb.IndexFields.LASTNUMBER);
                    int goodsId=multipleItemEntity.getField(CommonOb.MultipleFields.GOODS_ID);//商品id
                    // This path opens the detail screen with GOODS_ID and records no statistic.
                    if(DELEGATE.get()==null){
                        return;
                    }
                    DELEGATE.get().startActivity(GoodDetailDelegate.newInstance(view.getContext(),goodsId));
                }
        } else if (viewId == R.id.iconAddCart) {
                // The cart icon doubles as a share button: a non-empty tag on an
                // AppCompatImageView selects share, and otherwise the tap adds to cart.
                boolean isEr=false;
                if(view instanceof AppCompatImageView) {
                    isEr = EmptyUtils.isNotEmpty(((AppCompatImageView) view).getTag());
                }
                if(isEr){
                    if(DELEGATE.get()==null){
                        return;
                    }
                    MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                    // Sharing from the cart icon passes the row's ID field, not GOODS_ID.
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
                    // The add-to-cart statistic is logged before checkSku; the literal 1 given to
                    // coverToJson_actionAddCard matches the 1 given to checkSku.
                    DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_ADD_CARD, DataCoverUtil.coverToJson_actionAddCard(multipleItemEntity, 1), TimeUtils.getNowMills(), Latte.getConfiguration(ConfigKeys.USERID) );
                    DELEGATE.get().checkSku(skuId,goodsId,1);
                }
        } else if (viewId == R.id.layoutShare) {
                // The share layout takes the same path as a tagged cart icon, routing with the ID
                // field.
                if(DELEGATE.get()==null){
                    return;
                }
                MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                int skuId=multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                DELEGATE.get().addCollection("goods_detail" , StatisticAction.ACTION_SHARE, DataCoverUtil.coverToJson_byId(multipleItemEntity),com.qualeza.latte.util.TimeUtils.getNowMills(),Latte.getConfiguration(ConfigKeys.USERID)) ;
                ARouter.getInstance().build("/share/platform").withInt("id",skuId).navigation();
        } else if (viewId == R.id.tvNew) {
                // The tvNew tab sets the row's STATUS to 1; a tap when STATUS is already 1 changes
                // nothing, so the list is not reset again.
                MultipleItemEntity item= (MultipleItemEntity) adapter.getItem(position);
                 int status=item.getField(CommonOb.MultipleFields.STATUS);
                 if(status!=1){
                     item.setField(CommonOb.MultipleFields.STATUS,1);
                     // The row is written back with setData before the delegate is consulted, so
                     // the status still changes even when the delegate is gone.
                     adapter.setData(position,item);
                     if(DELEGATE.get()!=null){
                         // setLoadLast(false) runs before setNewData hands the adapter its own
                         // current list, which redraws every row under the new status.
                         DELEGATE.get().setLoadLast(false);
                         int last=adapter.getData().size()-1;
                     adapter.setNewData(adapter.getData());

                     }
                 }
        } else if (viewId == R.id.tvTeam) {
                // The tvTeam tab mirrors tvNew with STATUS 2 and setLoadLast(true); a repeat tap
                // when STATUS is already 2 does nothing.
                MultipleItemEntity item= (MultipleItemEntity) adapter.getItem(position);
                int status=item.getField(CommonOb.MultipleFields.STATUS);
                if(status!=2){
                    item.setField(CommonOb.MultipleFields.STATUS,2);
                    // As with tvNew, the row is updated first and the full refresh only happens
                    // when the delegate is still reachable.
                    adapter.setData(position,item);
                    if(DELEGATE.get()!=null){
                        DELEGATE.get().setLoadLast(true);
                        int last=adapter.getData().size()-1;
                        adapter.setNewData(adapter.getData());
                    }
                }
        }
    }


}

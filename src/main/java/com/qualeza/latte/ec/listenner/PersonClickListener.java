/*
 * Handles taps on rows of a BaseQuickAdapter list owned by a PersonDelegate_V, routing them to
 * navigation, statistics, cart actions and a QR action on the delegate. Row taps are sorted by
 * item view type: goods rows log a click and open the goods detail screen, and one category row
 * posts a "sort" EventBus message. Child taps are sorted by view id: the button, cart icon and
 * share layout either log a share and route to "/share/platform", open the detail screen, or log
 * an add-to-cart and call checkSku, while the QR layout is passed straight to the delegate. The
 * delegate is held through a weak reference. Long presses do nothing.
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

public class PersonClickListener extends SimpleClickListener {
    /**
     * Weak reference, so this listener does not prolong the delegate's life; get() yields null
     * after collection.
     */
    private WeakReference<PersonDelegate_V> DELEGATE=null;

    /**
     * Wraps the given delegate; handlers reach it only through DELEGATE.get().
     */
    public PersonClickListener(PersonDelegate_V delegate) {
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
     * The action depends on the item view type at the position; types other than 8, 9 and 104 fall
     * through and do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast requires MultipleItemEntity items; the item is fetched before the switch
        // because view type 9 uses it without the delegate.
        final MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
        int type = adapter.getItemViewType(position);
        switch (type){
            case 8:
                // For view type 8 the ID field is used as the goods id for the detail screen.
                int goodsId=multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                if(DELEGATE.get()==null){
                    return;
                }
                // Records the click under "index_goods" with the row JSON, the current
                // milliseconds and the configured user id, then navigates.
                DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(multipleItemEntity), TimeUtils.getNowMills(), Latte.getConfiguration(ConfigKeys.USERID) );
                DELEGATE.get().startActivity(GoodDetailDelegate.newInstance(view.getContext(),goodsId));
                break;
            case 9:
                // Only ID 12 posts MessageEvent("sort", -1) through the default EventBus; no other
                // id has an effect.
                int id=multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                if(id==12){
                    EventBus.getDefault().post(new MessageEvent("sort",-1));
                }
                break;
            case 104:
                // View type 104 uses GOODS_ID and ORDER_ID, passed with an empty string to the
                // four-argument newInstance, and logs under "index_seckill_goods".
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
        // Dispatches by child view id through an if/else chain; unmatched ids do nothing.
        int viewId = view.getId();
        if (viewId == R.id.tvBtn) {
                // The tap counts as a share only when the view is an AppCompatTextView whose text
                // contains "分享"; otherwise it opens the detail screen.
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
                    // The share statistic uses the project's TimeUtils for its timestamp, while
                    // click statistics use the blankj class.
                    DELEGATE.get().addCollection("goods_detail" , StatisticAction.ACTION_SHARE, DataCoverUtil.coverToJson_byId(multipleItemEntity),com.qualeza.latte.util.TimeUtils.getNowMills(),Latte.getConfiguration(ConfigKeys.USERID)) ;
                    // ARouter opens "/share/platform" carrying the goods id as the int extra "id".
                    ARouter.getInstance().build("/share/platform").withInt("id",goodsId).navigation();
                }else{
                    MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                    int ts=multipleItemEntity.getField(CommonOb.GoodFields.IS_SET_SUBSCRIBE);
                    int type=multipleItemEntity.getField(CommonOb.GoodFields.GOODS_SALE_TYPE);
                    int lastNumber=multipleItemEntity.getField(CommonOb.IndexFields.LASTNUMBER);
                    int goodsId=multipleItemEntity.getField(CommonOb.MultipleFields.GOODS_ID);//商品id
                    // Opens the detail screen by GOODS_ID without logging a statistic.
                    if(DELEGATE.get()==null){
                        return;
                    }
                    DELEGATE.get().startActivity(GoodDetailDelegate.newInstance(view.getContext(),goodsId));
                }
        } else if (viewId == R.id.iconAddCart) {
                // A non-empty tag on the AppCompatImageView cart icon switches it to share mode;
                // otherwise the tap adds to cart.
                boolean isEr=false;
                if(view instanceof AppCompatImageView) {
                    isEr = EmptyUtils.isNotEmpty(((AppCompatImageView) view).getTag());
                }
                if(isEr){
                    if(DELEGATE.get()==null){
                        return;
                    }
                    MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                    // Sharing from the cart icon sends the row's ID field, not GOODS_ID.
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
                    // Logs the add-to-cart statistic before checkSku; the literal 1 in
                    // coverToJson_actionAddCard matches the 1 passed to checkSku.
                    DELEGATE.get().addCollection("index_goods", StatisticAction.ACTION_ADD_CARD, DataCoverUtil.coverToJson_actionAddCard(multipleItemEntity, 1), TimeUtils.getNowMills(), Latte.getConfiguration(ConfigKeys.USERID) );
                    DELEGATE.get().checkSku(skuId,goodsId,1);
                }
        } else if (viewId == R.id.layoutShare) {
                // The share layout reuses the tagged-cart-icon share path with the ID field.
                if(DELEGATE.get()==null){
                    return;
                }
                MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                int skuId=multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                DELEGATE.get().addCollection("goods_detail" , StatisticAction.ACTION_SHARE, DataCoverUtil.coverToJson_byId(multipleItemEntity),com.qualeza.latte.util.TimeUtils.getNowMills(),Latte.getConfiguration(ConfigKeys.USERID)) ;
                ARouter.getInstance().build("/share/platform").withInt("id",skuId).navigation();
        } else if (viewId == R.id.layoutQr) {
                // The QR layout tap is handed to the delegate's onLayoutQrClick without reading
                // any row data.
                DELEGATE.get().onLayoutQrClick();
        }
    }


}

/*
 * Sends taps on goods-detail list rows to the GoodDetailDelegate screen, choosing the action by
 * the adapter's item view type. Row taps open parameters or a large image, close the screen,
 * scroll to comments, expand folded rows, or show the purchase dialog. Child-view taps handle the
 * collect area, the group-buy button and the standard layout. The group-buy and collect actions
 * require sign-in and otherwise route to the sign-in page through ARouter. The delegate is held
 * weakly, so the listener does not keep the screen alive.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.mine.delegate.MemberCenterDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情页点击事件
 */
public class GoodDetailClickListener extends SimpleClickListener {

    /**
     * Weak so the listener does not keep the screen alive; get() returns null once the screen has
     * been collected.
     */
    private WeakReference<GoodDetailDelegate> DELEGATE = null;
    private boolean isPt;
    private int is_coupon_convert;

    public GoodDetailClickListener(GoodDetailDelegate DELEGATE) {
        this.DELEGATE = new WeakReference<>(DELEGATE);
    }

    public void setPt(boolean isPt) {
        this.isPt = isPt;
    }
    public void setIs_coupon_convert(int is_coupon_convert) {
        this.is_coupon_convert = is_coupon_convert;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each case handles one row type; any other type does nothing.
        int itemType = adapter.getItemViewType(position);
        switch (itemType) {
            case 57:
                if (DELEGATE.get() != null) {
                    // Passes the tapped row's entity as-is to the parameter display.
                    DELEGATE.get().showParams((MultipleItemEntity) adapter.getItem(position));
                }
                break;
            case 93:
                if (DELEGATE.get() != null) {
                    // After asking the screen to finish, posts a "main_index" event with value 0
                    // on the default EventBus for whoever subscribes to it.
                    DELEGATE.get().finish();
                    EventBus.getDefault().post(new MessageEvent<>("main_index", 0));
                }
                break;
            case 68://查看大图
                // The row's IMAGE_URL field and the tapped view together go to the large-image
                // display.
                String url = (String) ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.MultipleFields.IMAGE_URL);
                if (DELEGATE.get() != null) {
                    DELEGATE.get().showImageBig(url,view);
                }
                break;
            case 69://评论的通用
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                // On comment filter rows the ID field is a String flag: "all", "picture" or
                // "video".
                String flag = (String) entity.getField(CommonOb.MultipleFields.ID);
                //性质相反的tab，需要同步更新状态
                int updatePosition = 0;
                // Assumes the three filter rows sit next to each other in the order all, picture,
                // video. For example, tapping "picture" at position 10 sets row 10 true and rows 9
                // and 11 false.
                if ("all".equals(flag)) {
                    updatePosition = 0;
                    entity.setField(CommonOb.MultipleFields.STATUS, true);
                    adapter.setData(position, entity);
                    MultipleItemEntity entityPic = (MultipleItemEntity) adapter.getItem(position + 1);
                    entityPic.setField(CommonOb.MultipleFields.STATUS, false);
                    MultipleItemEntity entityVideo = (MultipleItemEntity) adapter.getItem(position + 2);
                    entityVideo.setField(CommonOb.MultipleFields.STATUS, false);
                    adapter.setData(position + 1, entityPic);
                    adapter.setData(position + 2, entityVideo);
                } else if ("picture".equals(flag)) {
                    updatePosition = 1;
                    entity.setField(CommonOb.MultipleFields.STATUS, true);
                    adapter.setData(position, entity);
                    MultipleItemEntity entityAll = (MultipleItemEntity) adapter.getItem(position - 1);
                    entityAll.setField(CommonOb.MultipleFields.STATUS, false);
                    MultipleItemEntity entityVideo = (MultipleItemEntity) adapter.getItem(position + 1);
                    entityVideo.setField(CommonOb.MultipleFields.STATUS, false);
                    adapter.setData(position - 1, entityAll);
                    adapter.setData(position + 1, entityVideo);
                } else if ("video".equals(flag)) {
                    updatePosition = 2;
                    entity.setField(CommonOb.MultipleFields.STATUS, true);
                    adapter.setData(position, entity);
                    MultipleItemEntity entityPic = (MultipleItemEntity) adapter.getItem(position - 1);
                    entityPic.setField(CommonOb.MultipleFields.STATUS, false);
                    MultipleItemEntity entityAll = (MultipleItemEntity) adapter.getItem(position - 2);
                    entityAll.setField(CommonOb.MultipleFields.STATUS, false);
                    adapter.setData(position - 1, entityPic);
                    adapter.setData(position - 2, entityAll);
                }
                if (DELEGATE.get() != null) {
                    // Passes 0, 1 or 2 for the chosen filter so the delegate can reload comments
                    // for it.
                    DELEGATE.get().refreshEvaluate(updatePosition);
                }
                break;
            case 58://点击全部评价
                if (DELEGATE.get() != null) {
                    DELEGATE.get().scrollToComment();
                }
                break;
            case 997://展开/收起
                // IMAGE_ARRAYS holds the rows to reveal. Inserting them at the tapped position
                // pushes the toggle row down by their count, and it is then removed there. For
                // example, tapping at 5 with 3 rows inserts at 5, 6 and 7, and removes the toggle
                // from 8.
                List<MultipleItemEntity> datas = ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.MultipleFields.IMAGE_ARRAYS);
                if (datas != null && datas.size() > 0) {
                    adapter.addData(position, datas);
                    adapter.remove(position + datas.size());
                }
                break;
            case 2000://底部弹窗
                if (DELEGATE != null){
                    // The mode is set first so it is in place when showStandardDialog runs.
                    DELEGATE.get().typeButtonWakeUpWindow = "buy";
                    DELEGATE.get().showStandardDialog();
                }
                break;
            case 70:
                MultipleItemEntity entity1 = (MultipleItemEntity) adapter.getItem(position);
                int product_id = (int) entity1.getField(CommonOb.MultipleFields.ID);
                if (DELEGATE.get() != null) {
                    DELEGATE.get().startActivity(MemberCenterDelegate.newInstance(view.getContext()));
                }
                // also scrolls the list to the comments
                if (DELEGATE.get() != null) {
                    DELEGATE.get().scrollToComment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Long presses on rows and on child views are ignored.
     */
    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // On type-52 rows, any of the three collect views does the same thing: qrCode when signed
        // in, otherwise the sign-in page.
        if (adapter.getItemViewType(position) == 52) {
            int viewId = view.getId();
            if (viewId == R.id.iconCollect || viewId == R.id.layoutCollect || viewId == R.id.tvCollect) {
                if (AccountManager.isSignIn()) {
                    if (DELEGATE.get() != null) {
                        DELEGATE.get().qrCode();
                    }
                } else {
                    ARouter.getInstance().build("/mine/sign").navigation();
                }
            }
        }
        // Checked for any row type. Here STATUS must hold an Integer, unlike the Boolean stored on
        // filter rows. Status 1 opens the result page with id, orderId and type 1; any other
        // status opens the open-group page with id only.
        if (view.getId() == R.id.tvGo) {
            if (AccountManager.isSignIn()) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                String id = (String) entity.getField(CommonOb.MultipleFields.ID);
                int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                if (status == 1) {
                    String orderId = (String) entity.getField(CommonOb.MultipleFields.ORDER_ID);
                    ARouter.getInstance().build("/activity/pintuan/result").withString("id", id).withString("orderId", orderId).withInt("type", 1).navigation();
                } else {
                    ARouter.getInstance().build("/activity/pintuan/open").withString("id", id).navigation();
                }
            } else {
                ARouter.getInstance().build("/mine/sign").navigation();
            }
        }

        // A tap on the standard layout in any row asks the delegate for the group-buy members.
        if (view.getId()==R.id.layoutStandard){
            DELEGATE.get().getPTMember();
        }

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}

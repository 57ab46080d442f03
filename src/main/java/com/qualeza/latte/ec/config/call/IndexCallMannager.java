/*
 * Starts the home page's network requests through RestClient: the unread message count, adding a
 * product to the cart, and subscribing to a flash-sale reminder. Each built Call is appended to
 * the list passed to the constructor, so the list's owner can reach every request started here,
 * and failures go to GlobleError. Success handlers update a badge, post a "cart_num" MessageEvent
 * on the default EventBus, or mark a list item subscribed and refresh it in the adapter.
 */
package com.qualeza.latte.ec.config.call;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.config.util.BadgeUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class IndexCallMannager {
    /**
     * Owned by the caller; calls are only added here and never removed.
     */
    private List<Call> mCalls;
    private FragmentActivity _mActivity;
    private Context mContext;
    private BaseQuickAdapter mAdapter;

    public IndexCallMannager(FragmentActivity activity, Context context, List<Call> calls, BaseQuickAdapter adapter) {
        _mActivity = activity;
        mContext = context;
        mCalls = calls;
        mAdapter = adapter;
    }

    //消息
    public void getUserInfoMsg(final BGABadgeLinearLayout myBadge) {

        Call messageCall = RestClient.builder()
                .url("v1/member/msg-num")
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(String response) {
                        // fastjson's getIntValue yields 0 when "data" is missing, and setMsgBadge
                        // hides the badge for any count of 0 or less.
                        BadgeUtil.setMsgBadge(JSON.parseObject(response).getIntValue("data"), myBadge);
                    }

                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(messageCall);
    }

    public void checkSku(int sku_id, int source, int num) {
        // Arguments are reordered to match addCard's (id, num, source) order.
        addCard(sku_id, num, source);
    }

    public void addCard(int mGoodsId, int num, int source) {

        Call addCard = RestClient.builder()
                .url("v1/cart/join")
                .loader(_mActivity)
                .loader(mContext)
                .params("goods_id", Integer.valueOf(mGoodsId))
                .params("num", num)
                .params("", source)
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("加入购物车成功");
                        // Subscribers to the default EventBus receive a "cart_num" event after
                        // each successful add.
                        EventBus.getDefault().post(new MessageEvent("cart_num",
                                "加入购物车成功"));
                    }

                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(addCard);
    }

    public void setMessage(int seckillId, int sku, final MultipleItemEntity itemEntity, final int position) {
        Call setSKCMsg = RestClient.builder()
                .loader(_mActivity)
                .url("v1/sec-kill/addpresalesubscribe")
                .params("seckillId", Integer.valueOf(seckillId))
                .params("goodsId", Integer.valueOf(sku))
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("已设置提醒，将在开抢前三分钟提醒您哦");
                        itemEntity.setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, 1);
                        // BaseQuickAdapter.setData replaces the item at position and notifies that
                        // row, so position must still be valid in the adapter's data when the
                        // response arrives.
                        mAdapter.setData(position, itemEntity);
                    }

                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(setSKCMsg);
    }
}

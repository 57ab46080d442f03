/*
 * Shows a paged, horizontally scrolling list of gift goods under a banner image, and opens order
 * confirmation for the item the user selected. getData requests one page from the server and loads
 * the banner on the first page. It then converts the response into list entities, replaces or
 * appends the adapter's data, and advances mPage. The adapter's load-more callback and a "sign_in"
 * event both drive getData, and the event restarts from page one. onBuyClick reads the selection
 * flags on the adapter's current entities to choose the gift it passes on.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ec.mine.ShopKeeperClickListener;
import com.qualeza.latte.ec.mine.adapter.ShopKeeperAdapter;
import com.qualeza.latte.ec.mine.convert.ShopKeeperDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import retrofit2.Call;

public class ShopKeeperDelegate extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tvInvite)
    AppCompatTextView mTvInvite = null;

    @BindView(R2.id.ivTop)
    AppCompatImageView mIvTop;

    private ShopKeeperDataConvert mConvert = null;
    private LinearLayoutManager mLayoutManager = null;
    private ShopKeeperAdapter mAdapter = null;

    /**
     * Holds the next page to request, starting at 1. It is incremented after every successful
     * response, whether or not that response held items.
     */
    private int mPage = 1;

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }


    @OnClick(R2.id.tvHistory)
    void onHistoryClick() {
        startActivity(InviteCodeListDelegate.newInstance(mContext));
    }

    /**
     * For example, if only the second item is selected and has ID 5 and ORDER_ID 12, the order
     * screen receives the string "5" and 12. STATUS is read as a boolean, so every entity up to
     * the selected one must carry it.
     */
    @OnClick(R2.id.tvInvite)
    void onBuyClick() {
        int tip = 0;
        int orderId = 0;
        List<MultipleItemEntity> data = mAdapter.getData();
        // Use the first selected gift item, or 0/0 when none is selected
        for (MultipleItemEntity entity : data) {
            boolean status = (boolean) entity.getField(CommonOb.MultipleFields.STATUS);
            if (status) {
                tip = entity.getField(CommonOb.MultipleFields.ID);
                orderId = entity.getField(CommonOb.MultipleFields.ORDER_ID);
                break;
            }
        }
        startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(tip), orderId, 1, 1, 0));
    }

    public static Intent newInstance(Context mContext) {
        return new Intent(mContext, ShopKeeperDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_shopkeeper2;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("招募店主");

        setStatusBarHeight(mLayoutToolbar);

        getData();
        mConvert = new ShopKeeperDataConvert();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The adapter starts with the output of a converter that has not yet been given a
        // response. The first server page later replaces that data through setNewData.
        mAdapter = new ShopKeeperAdapter(mConvert.convert());
        mRecyclerView.setAdapter(mAdapter);
        // Registers this activity so the adapter calls onLoadMoreRequested as the list reaches its
        // end. Each call fetches the page held in mPage.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnItemTouchListener(new ShopKeeperClickListener(this));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    private void getData() {
        Call call = RestClient.builder()
                .url("v1/goods/gift-goods")
                .params("page", mPage)
                .params("pageSize", 10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        data.getJSONArray("giftGoods");
                        // The banner is loaded only for the first page, so later pages do not
                        // reload the top image.
                        if (mPage == 1) {
                            String banner = data.getString("banner");

                            GlideApp.with(mContext).load(banner).
                                    apply(ImageOptionUtils.getNormalOptions().fitCenter()).into(mIvTop);
                        }
                        ShopKeeperDataConvert convert = new ShopKeeperDataConvert();
                        List<MultipleItemEntity> entities = convert.setJsonData(response).convert();
                        // An empty page ends loading through loadMoreEnd(true). If that empty page
                        // is page 1, the list is also replaced with the empty result below.
                        if (entities.size() == 0) {
                            mAdapter.loadMoreEnd(true);
                        }
                        // Page 1 replaces existing data, which is how a sign-in refresh discards
                        // old items. Later non-empty pages finish the pending load-more and
                        // append. For example, after the first success mPage is 2, so the next
                        // load-more asks for page 2 and appends it.
                        if (mPage == 1) {
                            mAdapter.setNewData(entities);
                        } else if (entities.size() > 0) {
                            mAdapter.loadMoreComplete();
                            mAdapter.addData(entities);
                        }
                        mPage++;
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        // Records the request in the base activity's mCalls list.
        mCalls.add(call);
    }


    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Any other action is handled only by the superclass. getAction must be non-null here.
        if (event.getAction().equals("sign_in")) {
            // Resetting to 1 makes the next response count as a first page: the banner is reloaded
            // and the list data is replaced.
            mPage = 1;
            getData();
        }
    }
}

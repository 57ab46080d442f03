/*
 * Shows one team order's detail screen. The activity is launched with an order id, and onBindView
 * reads it and calls getData. The detail response fills the header, price rows and goods list, and
 * stores express_code, logistics_sn and order_sn. When a logistics number is present,
 * getExxpressData makes a second request and shows the latest tracking entry. The three stored
 * strings are shared state that the click handlers read later, to open the tracking screen or copy
 * numbers, so they hold server values only after getData has succeeded; a sign_in event triggers a
 * delayed reload.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.cart.OrderSureFields;
import com.qualeza.latte.ec.cart.adapter.OrderDetailAdapter;
import com.qualeza.latte.ec.cart.delegate.FlowDetailDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Views and click methods are wired by the generated binding class, and every request made here is
 * added to the inherited mCalls list.
 */
public class MineTeamOrderDetailActivity extends BaseActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvOrderTime)
    AppCompatTextView mTvOrderTime;
    @BindView(R2.id.tvStatusName)
    AppCompatTextView mTvStatusName;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tvOrderMoneyTitle)
    AppCompatTextView mTvOrderMoneyTitle;
    @BindView(R2.id.tvOrderMoney)
    AppCompatTextView mTvOrderMoney;
    @BindView(R2.id.tvRewordMoneyTitle)
    AppCompatTextView mTvRewordMoneyTitle;
    @BindView(R2.id.tvRewordMoney)
    AppCompatTextView mTvRewordMoney;
    @BindView(R2.id.tvTotalNumber)
    AppCompatTextView mTvTotalNumber;
    @BindView(R2.id.tvTotalPrice)
    AppCompatTextView mTvTotalPrice;
    @BindView(R2.id.tvOrderPrice)
    AppCompatTextView mTvOrderPrice;
    @BindView(R2.id.tvMinusPrice)
    AppCompatTextView mTvMinusPrice;
    @BindView(R2.id.tvLogisticsPrice)
    AppCompatTextView mTvLogisticsPrice;
    @BindView(R2.id.tvLogisticsProtectPrice)
    AppCompatTextView mTvLogisticsProtectPrice;
    @BindView(R2.id.iconLeft)
    IconTextView mIconLeft;
    @BindView(R2.id.tvInfo)
    AppCompatTextView mTvInfo;
    @BindView(R2.id.tvLogisticsNO)
    AppCompatTextView mTvLogisticsNO;
    @BindView(R2.id.tvCopy)
    AppCompatTextView mTvCopy;
    @BindView(R2.id.tvTime)
    AppCompatTextView mTvTime;
    @BindView(R2.id.iconArrow)
    IconTextView mIconArrow;
    @BindView(R2.id.layoutLogistics)
    LinearLayoutCompat mLayoutLogistics;

    /**
     * These are overwritten by the order response in getData; until that succeeds they stay empty,
     * and the tracking and copy handlers work with the empty strings.
     */
    private String express_code = "";
    private String logistics_sn = "";
    private String order_sn = "";

    /**
     * The logistics row and the logistics number text both open the same tracking screen, passing
     * the three stored values from the last detail response.
     */
    @OnClick(R2.id.layoutLogistics)
    public void oLogisticsCommentClick() {
        startActivity(FlowDetailDelegate.newInstance(mContext, express_code, logistics_sn, order_sn));

    }

    @OnClick(R2.id.tvLogisticsNO)
    public void oLogisticsCommentClick2() {
        startActivity(FlowDetailDelegate.newInstance(mContext, express_code, logistics_sn, order_sn));

    }

    /**
     * Copies the stored logistics number as plain text; the first argument to newPlainText is only
     * the clip label, not the copied content.
     */
    @OnClick(R2.id.tvCopy)
    public void onCopyClick() {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("物流单号", logistics_sn));
        ToastUtils.show("物流单号复制成功");
    }

    /**
     * The order number title acts as a copy button, which matches the suffix getData appends to
     * its text.
     */
    @OnClick(R2.id.tvOrderMoneyTitle)
    public void onOrderMoneyClick() {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("订单号", order_sn));
        ToastUtils.show("订单号复制成功");
    }


    /**
     * Builds the launch intent; onBindView reads the id back from the "id" extra, with 0 if the
     * extra is missing.
     */
    public static Intent newInstance(Context context, int mid) {
        Intent intent = new Intent(context, MineTeamOrderDetailActivity.class);
        intent.putExtra("id", mid);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_mine_team_order_detail;
    }

    /**
     * Reads the order id before the first fetch, and hides the reward title and order money views
     * whatever the response contains.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText(getString(R.string.top_navigation_title_shop_achievement_order_details));
        id = getIntent().getIntExtra("id", 0);
        getData(id);
        mTvRewordMoneyTitle.setVisibility(View.GONE);
        mTvOrderMoney.setVisibility(View.GONE);
    }

    @OnClick(R2.id.iconBack)
    public void onBackClicked() {
        finish();
    }

    /**
     * Kept so the sign_in reload in onMessageEvent can repeat the request for the same order.
     */
    private int id;

    /**
     * Issues a GET to v1/order/detail with the id, showing the loader while it runs; failures are
     * passed to GlobleError. The success callback reads the data object and writes each field
     * straight into its view, with money values prefixed by the currency sign.
     */
    private void getData(int id) {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/order/detail")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {


                        JSONObject jsonObject = JSON.parseObject(response);

                        JSONObject dataJson = jsonObject.getJSONObject("data");

                        String status_name = dataJson.getString("status_name");
                        String createdAt = dataJson.getString("created_at");
                        // These assignments replace the values the click handlers read, so after a
                        // reload the handlers use the newest response.
                        express_code = dataJson.getString("express_code");
                        logistics_sn = dataJson.getString("logistics_sn");
                        order_sn = dataJson.getString("order_sn");

                        mTvLogisticsNO.setText("物流单号  " + logistics_sn);
                        // The tracking request is made only for a non-empty logistics number;
                        // otherwise the whole logistics row is hidden, which also removes its
                        // click target.
                        if (!TextUtils.isEmpty(logistics_sn)) {
                            getExxpressData(express_code, logistics_sn);
                            mLayoutLogistics.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutLogistics.setVisibility(View.GONE);
                        }

                        mTvOrderTime.setText("订单时间:" + createdAt);

                        mTvOrderMoneyTitle.setText("订单编号：" + order_sn+"（点击复制）");


                        mTvStatusName.setText(status_name);

                        String goods_fee = dataJson.getString("goods_fee");
                        mTvTotalPrice.setText("￥" + goods_fee);

                        String insurance_fee = dataJson.getString("insurance_fee");//保价费用
                        mTvLogisticsProtectPrice.setText("￥" + insurance_fee);


                        // getIntValue yields 0 when nums is absent, so the count shows "0" rather
                        // than "null".
                        int nums = dataJson.getIntValue("nums");
                        mTvTotalNumber.setText(String.valueOf(nums));


                        String actual_fee = dataJson.getString("actual_fee");
                        mTvOrderPrice.setText("￥" + actual_fee);

                        String freight_fee = dataJson.getString("freight_fee");
                        mTvLogisticsPrice.setText("￥" + freight_fee);

                        String diff_fee = dataJson.getString("diff_fee");
                        String discount_fee = dataJson.getString("discount_fee");
                        mTvMinusPrice.setText("￥" + discount_fee);

                        // A missing orderExtend array leaves size at 0, so an empty list goes to
                        // the adapter instead of a null dereference. For example, two array
                        // entries produce two rows, each tagged ITEM_TYPE 1 and carrying its id,
                        // thumbnail, name, SKU text, shop price and quantity.
                        JSONArray goodsList = dataJson.getJSONArray("orderExtend");
                        int size = 0;
                        if (goodsList != null)
                            size = goodsList.size();
                        final List<MultipleItemEntity> entities = new ArrayList<>();
                        for (int j = 0; j < size; j++) {
                            JSONObject item = goodsList.getJSONObject(j);
                            String goods_thumb = item.getString("goods_thumb");
                            String goods_name = item.getString("goods_name");
                            String sku_properties_name = item.getString("sku_properties_name");
                            int id1 = item.getIntValue("id");
                            int nums1 = item.getIntValue("nums");
                            double price = item.getDoubleValue("shop_price");
                            entities.add(MultipleItemEntity
                                    .builder()
                                    .setField(CommonOb.MultipleFields.ITEM_TYPE, 1)
                                    .setField(CommonOb.MultipleFields.ID, id1)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, goods_thumb)
                                    .setField(CommonOb.MultipleFields.TITLE, goods_name)
                                    .setField(CommonOb.MultipleFields.TEXT, sku_properties_name)
                                    .setField(OrderSureFields.PRICE, price)
                                    .setField(OrderSureFields.NUMBER, nums1)
                                    .build());
                        }
                        // A new layout manager and adapter are installed on every response, so a
                        // reload replaces the list rather than appending to it.
                        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(manager);
                        final OrderDetailAdapter simpleAdapter = OrderDetailAdapter.create(entities);
                        mRecyclerView.setAdapter(simpleAdapter);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Registers the call in the inherited mCalls list.
        mCalls.add(call);
    }

    /**
     * On a sign_in event, the same order is fetched again after 500 ms using the id saved in
     * onBindView; the base class still handles the event first.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            // new Handler() binds to the looper of the thread delivering the event, and the
            // delayed getData runs there.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData(id);
                }
            }, 500);
        }
    }


    /**
     * Requests v1/order/logistics with the carrier code and logistics number. Only the first
     * element of the items array is shown, its time in mTvTime and its text in mTvInfo. An empty
     * array leaves both views unchanged.
     */
    private void getExxpressData(String express_code, String logistics_sn) {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/order/logistics")
                .params("express_code", express_code)
                .params("logistics_sn", logistics_sn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject dataJson1 = jsonObject.getJSONObject("data");
                        JSONArray flowJson = dataJson1.getJSONArray("items");
                        int size_info = flowJson.size();
                        final List<Object> entities = new ArrayList<>();
                        if (size_info > 0) {
                            JSONObject flowJson1 = flowJson.getJSONObject(0);
                            String context = flowJson1.getString("context");
                            String time = flowJson1.getString("time");
                            mTvTime.setText(time);
                            mTvInfo.setText(context);
                        }


                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}

/*
 * Shows one income summary for the member as a refreshable list; the type and date arguments
 * decide which figures the server returns and which header card heads the list. onBindView reads
 * the arguments, sets up the list and swipe-to-refresh, then calls getData, which pull-to-refresh
 * and a sign_in event also reach. Each getData call empties the adapter and sends a GET with both
 * values; on success it adds one header entity chosen by type, then one row per list element. A
 * request counter shared across calls lets only the newest response fill the list. showRule opens
 * a bottom popup with rule text, built once and then reused.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.widget.IntegralReuleWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BaseServiceIncomeDelegate extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseServiceInComeAdapter mAdapter;
    private int type;//1-服务,2-推广,3-累计
    /**
     * Sent to the server as date_type; it is set only from the fragment arguments.
     */
    private int date;
    /**
     * Incremented by every getData call; a response is applied only if the number it captured
     * still equals this value.
     */
    private int mRequestSeq;
    private IntegralReuleWindow mReuleWindow;
    private AppCompatTextView mTvDirectMoney,mTvSilverMoney, mTvGoldMoney, mTvTotalMoney;
    private IconTextView mIconTextView;

    /**
     * Both values are stored in the fragment arguments, so onBindView can read them back, also
     * after the system recreates the fragment.
     */
    public static BaseServiceIncomeDelegate newInstance(int type,int date){
        BaseServiceIncomeDelegate delegate = new BaseServiceIncomeDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("date", date);
        delegate.setArguments(bundle);
        return delegate;
    }


    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Expects the fragment to come from newInstance; without arguments getArguments() returns
        // null here.
        type = getArguments().getInt("type");
        date = getArguments().getInt("date");
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setBackgroundColor(Color.parseColor("#FFFAFAFA"));
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new BaseServiceInComeAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDelegate(this);
    }


    private void getData() {
        // Clearing before the request keeps the list empty until the response arrives, so a
        // refresh never shows old and new rows together.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        // Example: two quick refreshes take seq 1 and 2; if the first response arrives after the
        // second request started, mRequestSeq is 2 and that response is dropped.
        final int seq = ++mRequestSeq;
        Call call = RestClient.builder()
                .url("v1/member/new-profit")
                .params("date_type", date)
                .params("type", type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // The field is null once the bindings are cleared, hence the check; the
                        // spinner is stopped only here, on a current successful response.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Expects a data object in the response; list may be absent, and the size
                        // check below treats that as zero rows.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        JSONArray array = jsonObject.getJSONArray("list");
                        boolean has_more = jsonObject.getBooleanValue("has_more");
                        List<MultipleItemEntity> showList = new ArrayList<>();
                        // The header entity goes into the adapter straight away, ahead of the
                        // rows; a type other than 1, 2 or 3 gets no header, only rows.
                        if (type == 1) {//服务
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setItemType(99)
                                    .setField(CommonOb.MultipleFields.TITLE, jsonObject.getDoubleValue("commission"))//佣金收益
                                    .setField(CommonOb.MultipleFields.TEXT, jsonObject.getDoubleValue("member_money"))//会员收益
                                    .setField(CommonOb.MultipleFields.TAG, jsonObject.getString("service_explain"))//规则说明
                                    .build();
                            mAdapter.addData(entity);
                        } else if (type == 2) {//推广
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setItemType(102)
                                    .setField(CommonOb.MultipleFields.TITLE, jsonObject.getDoubleValue("share_money"))//分享收益
                                    .setField(CommonOb.MultipleFields.TEXT, jsonObject.getDoubleValue("team_money"))
                                    .setField(CommonOb.MultipleFields.NAME, jsonObject.getDoubleValue("firstReward"))//一级推广
                                    .setField(CommonOb.MultipleFields.PRICE, jsonObject.getDoubleValue("secondReward"))//二级推荐
                                    .setField(CommonOb.MultipleFields.TAG, jsonObject.getString("service_explain"))//规则说明
                                    .build();
                            mAdapter.addData(entity);
                        }else if(type == 3){//累计
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setItemType(103)
                                    .setField(CommonOb.MultipleFields.TITLE, jsonObject.getDoubleValue("total_money"))//累计总收益
                                    .setField(CommonOb.MultipleFields.TEXT, jsonObject.getDoubleValue("commission"))//佣金金额
                                    .setField(CommonOb.MultipleFields.NAME, jsonObject.getDoubleValue("share_money"))//推荐金额
                                    .setField(CommonOb.MultipleFields.PRICE, jsonObject.getDoubleValue("team_money"))
                                    .setField(CommonOb.MultipleFields.TAG, jsonObject.getString("service_explain"))//规则说明
                                    .build();
                            mAdapter.addData(entity);
                        }
                        // A missing list gives size 0, so only the header is shown.
                        int size=array==null?0:array.size();
                            for (int i = 0; i < size; i++) {
                                JSONObject object = array.getJSONObject(i);
                                // Every row uses item type 100 whatever the type argument;
                                // getDoubleValue and getIntValue yield 0 for absent keys.
                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                        .setItemType(100)
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("goods_thumb"))//商品缩略图
                                        .setField(CommonOb.MultipleFields.TITLE, object.getString("buyer_name"))//用户名字
                                        .setField(CommonOb.MultipleFields.PRICE, object.getDoubleValue("money"))//总金额
                                        .setField(CommonOb.MultipleFields.NAME, object.getString("goods_title"))//商品名称
                                        .setField(CommonOb.MultipleFields.TEXT, object.getString("order_no"))//订单号
                                        .setField(CommonOb.MultipleFields.TAG,object.getIntValue("type"))
                                        .setField(CommonOb.MultipleFields.STATUS, object.getString("receiver_name"))
                                        .build();
                                    showList.add(entity);
                                }
                        // All rows are appended after the header in one call.
                        mAdapter.addData(showList);
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        // Kept in mCalls, the list inherited from BaseFragment, together with this fragment's
        // other requests.
        mCalls.add(call);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    public void showMore() {

    }

    /**
     * The popup is created on the first call with that call's rule and a title picked by type, the
     * last title for any type other than 1 or 2; later calls reuse it, so their rule argument is
     * not applied.
     */
    public void showRule(String rule) {
        if (mReuleWindow == null) {
            String title = "";
            if (type == 1) {
                title = "服务收益说明";
            } else if (type == 2) {
                title = "推广收益说明";
            } else {
                title = "累计收益说明";
            }
            mReuleWindow = new IntegralReuleWindow(mContext, rule, title);
            mReuleWindow.setPopupGravity(Gravity.BOTTOM);
        }
        mReuleWindow.showPopupWindow();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if("sign_in".equals(event.getAction())){
            onRefresh();
        }
    }
}

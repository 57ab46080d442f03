/*
 * Lists withdrawal records page by page, using the ID of the last row loaded as the cursor for the
 * next request. getList asks for 20 rows after mLastId. When mLastId is 0 the response replaces
 * the list; otherwise the rows are appended, and the cursor moves to the last new row. The
 * adapter's load-more callback fetches the next page. A withdraw_success event reloads at once,
 * while sign_in only marks the list for a reload in onResume. createAdapter, listUrl and
 * convertRow are protected, so a subclass can change the row layout, endpoint and mapping and keep
 * the paging.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.mine.adapter.MineCanWithdrawAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AlreadyWithDrawListDelegate extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView ;
    private BaseQuickAdapter<MultipleItemEntity, ?> mAdapter;

    /**
     * Paging cursor, sent as the id parameter. 0 asks for the first page; after a page whose last
     * row has id 40, the next request sends id=40.
     */
    private int mLastId=0;

    /**
     * Set by a sign_in event and consumed by onResume, which then reloads from the first page.
     */
    private boolean isRefresh;

    public static AlreadyWithDrawListDelegate newInstance() {
        return new AlreadyWithDrawListDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Pull-to-refresh is switched off, so only load-more and events bring in data.
        mSwipeRefreshLayout.setEnabled(false);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // The adapter shows this view whenever its data is empty, including after an empty first
        // page.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView textView = emptyView.findViewById(R.id.tvText);
        textView.setText("暂无明细");
        mAdapter.setEmptyView(emptyView);

        getList();

    }

    /**
     * Overridable together with listUrl and convertRow, so a subclass can reuse the paging with
     * another layout, endpoint and field mapping.
     */
    protected BaseQuickAdapter<MultipleItemEntity, ?> createAdapter() {
        return new MineCanWithdrawAdapter(R.layout.item_mine_can_with_draw, new ArrayList());
    }

    protected String listUrl() {
        return "v1/member/withdraw-record";
    }

    /** One record of data.items. */
    protected MultipleItemEntity convertRow(JSONObject object) {
        String pay_type_name = object.getString("pay_type_name");
        String withdraw_sn = object.getString("withdraw_sn");
        String created_at = object.getString("created_at");
        String money = object.getString("money");
        String status = object.getString("status_name");
        // The ID must stay an int, because getList casts it back to Integer to move the cursor.
        // getIntValue gives 0 when id is absent.
        int id=object.getIntValue("id");

        return MultipleItemEntity.builder()

                .setField(CommonOb.MultipleFields.TITLE, pay_type_name)
                .setField(CommonOb.MultipleFields.TEXT, withdraw_sn)
                .setField(CommonOb.MultipleFields.TIME, created_at)
                .setField(CommonOb.MultipleFields.PRICE,money)
                .setField(CommonOb.MultipleFields.STATUS, status)
                .setField(CommonOb.MultipleFields.ID, id)
                .build();
    }

    /**
     * Requests one page after mLastId and registers the call in mCalls. The response must hold
     * data.items as an array.
     */
    private void getList(){
        Call call = RestClient.builder()
                .url(listUrl())
                .params("id", mLastId)
                .params("pageSize", 20)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Returns without touching the list if no adapter has been set.
                        if (mAdapter == null) return;
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray dataArray = data.getJSONArray("items");

                        // An empty page ends loading with the footer hidden and leaves the cursor
                        // as it was. If it was the first page, the list is cleared so the empty
                        // view appears.
                        if (dataArray.size() == 0) {
                            mAdapter.loadMoreEnd(true);
                            if (mLastId == 0) {
                                mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                            return;
                        }
                        // Ends the loading state so that the next scroll to the bottom can ask for
                        // another page.
                        mAdapter.loadMoreComplete();
                        List<MultipleItemEntity> integralEntities = new ArrayList<>();
                        int size = dataArray == null ? 0 : dataArray.size();
                        for (int i = 0; i < size; i++) {
                            final MultipleItemEntity entity = convertRow(dataArray.getJSONObject(i));

                            integralEntities.add(entity);
                        }

                        // The first page replaces whatever was shown, and
                        // disableLoadMoreIfNotFullPage stops load-more when these rows do not fill
                        // the screen. Later pages are appended.
                        if (mLastId == 0) {
                            mAdapter.setNewData(integralEntities);
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        } else {
                            mAdapter.addData(integralEntities);
                        }

                        if (integralEntities.size() > 0) {
                            // The last row's ID becomes the cursor for the following request.
                            mLastId=(Integer) integralEntities.get(integralEntities.size() - 1).getField(CommonOb.MultipleFields.ID);
                        }
                    }
                }).error(new GlobleRecyclerError(mAdapter)).build().get();
        mCalls.add(call);
    }


    @Override
    public void onLoadMoreRequested() {
        // The adapter fires this at the bottom of the list; it fetches the page after mLastId.
        getList();
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String type=event.getAction();
        if("sign_in".equals(type)){
            isRefresh = true;
        }else if("withdraw_success".equals(type)){
            // Resetting the cursor makes the next response replace the list instead of appending
            // to it.
            mLastId=0;

            getList();

        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads once, when the fragment comes back to the foreground after a sign_in event.
        if(isRefresh){
            isRefresh=false;
            mLastId=0;
            getList();
        }
    }
}

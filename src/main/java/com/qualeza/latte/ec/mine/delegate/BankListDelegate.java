/*
 * Lists the user's bank cards. onBindView sets up the toolbar, attaches a BankListAdapter that
 * starts empty and holds this page as its parent, then requests the list. Each successful response
 * replaces the adapter's rows with the converted cards, with the first card marked selected.
 * Events with the action bank_add or bank_unbind trigger the same request again, so the list
 * follows changes made on other pages.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mine.adapter.BankListAdapter;
import com.qualeza.latte.ec.mine.convert.BankListDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 银行卡选择：点选一张卡后由 BankListAdapter 发出 "bank_choose" 并关闭本页；解绑或添加后刷新列表。
 */
public class BankListDelegate extends BaseActivity {

    private RelativeLayout mLayoutToolbar;
    private AppCompatTextView mTvTitle;
    private RecyclerView mRecyclerView;

    private BankListAdapter mAdapter;

    public static Intent newInstance(Context context) {
        return new Intent(context, BankListDelegate.class);
    }

    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_bank_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        mTvTitle = findViewById(R.id.tvTitle);
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackClick());
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("选择银行卡");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list so the RecyclerView has an adapter before the response
        // arrives.
        mAdapter = new BankListAdapter(R.layout.item_bank_list, new ArrayList<>());
        mAdapter.setParentDelegate(this);
        mRecyclerView.setAdapter(mAdapter);
        getBankList();
    }

    private void getBankList() {
        // A GET request tied to this page's context through loader; failures go to the shared
        // GlobleError handler.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/pay/bank-list")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String res) {
                        if (mAdapter != null) {
                            // setNewData replaces all rows, so a refresh never shows duplicates.
                            mAdapter.setNewData(new BankListDataConvert().setJsonData(res).convert());
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
        // Kept in the base class's mCalls list with the page's other requests.
        mCalls.add(call);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        String action = event.getAction();
        if ("bank_add".equals(action) || "bank_unbind".equals(action)) {
            getBankList();
        }
    }
}

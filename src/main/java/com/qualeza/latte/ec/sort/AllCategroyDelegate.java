/*
 * Shows the full category list as a four-column grid on a page with a back button. When the view
 * is bound, the title is set and the toolbar is passed to the inherited setStatusBarHeight. On the
 * first lazy init the grid is built and the category request is sent; its success response is
 * converted into rows for the adapter. The back icon pops this page.
 */
package com.qualeza.latte.ec.sort;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseDelegate;
import com.qualeza.latte.ec.sort.adapter.AllCategroyAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;

import retrofit2.Call;

public class AllCategroyDelegate extends BaseDelegate {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView = null;

    /**
     * Created in initRecyclerView and read by the request callback, so both stay null until lazy
     * init runs.
     */
    private DataConverter mConvert = null;
    private AllCategroyAdapter mAdapter = null;
    public static AllCategroyDelegate newInstance() {
        AllCategroyDelegate delegate = new AllCategroyDelegate();
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_all_categroy;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mTvTitle.setText("全部分类");
        setStatusBarHeight(mLayoutToolbar);
    }

    @OnClick(R2.id.iconBack)
    void iconBack(View v) {
        getSupportDelegate().pop();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The grid must exist before the request, because the success callback writes through
        // mConvert and mAdapter.
        initRecyclerView();
        getCategory();
    }

    private void initRecyclerView() {
        mConvert = new AllCategroyDataConvert();
        mAdapter = AllCategroyAdapter.create(mConvert);
        mRecyclerView.setAdapter(mAdapter);
        // A row is four spans wide; for example, an item with SPAN_SIZE 4 fills a row alone, while
        // items with 1 fit four per row.
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The SPAN_SIZE value is cast to int, so a missing or non-integer value throws
                // here.
                return (int) mAdapter.getData().get(position).getField(CommonOb.MultipleFields.SPAN_SIZE);
            }
        });
        mRecyclerView.setLayoutManager(manager);
    }

    private void getCategory() {
        final Call call = RestClient.builder()
                .url("v1/goods/category-all")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is stored in the converter first; convert then builds the
                        // list that replaces the adapter's data.
                        mConvert.setJsonData(response);
                        mAdapter.setNewData(mConvert.convert());
                    }
                }).error(new GlobleError()).build().get();
        // Recorded in the inherited mCalls list so the base delegate can reach the call later.
        mCalls.add(call);
    }



}

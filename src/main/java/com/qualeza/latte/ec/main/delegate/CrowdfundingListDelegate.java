/*
 * Shows a crowdfunding list in a RecyclerView whose rows come from CrowdfundingListDataConvert,
 * with item touches handled by CrowdfundingClickListener. All setup runs in onLazyInitView, not in
 * onBindView, so the adapter and layout manager exist only after that hook fires. onBindView and
 * onRefresh do no work.
 */
package com.qualeza.latte.ec.main.delegate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.LatteDelegate;
import com.qualeza.latte.ec.main.CrowdfundingClickListener;
import com.qualeza.latte.ec.main.adapter.CrowdfundingListAdapter;
import com.qualeza.latte.ec.main.convert.CrowdfundingListDataConvert;

public class CrowdfundingListDelegate extends LatteDelegate implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private CrowdfundingListAdapter mAdapter = null;
    private LinearLayoutManager mLayoutManager = null;
    private CrowdfundingListDataConvert mConvert = null;
    private int type;

    public static CrowdfundingListDelegate newInstance(int type) {
        CrowdfundingListDelegate delegate = new CrowdfundingListDelegate();
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The converter is created with no JSON set, and its convert() result becomes the
        // adapter's initial and only data.
        mConvert = new CrowdfundingListDataConvert();

        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new CrowdfundingListAdapter(mConvert.convert());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Passes this delegate to the touch listener so that taps on list items can be handled
        // against it.
        mRecyclerView.addOnItemTouchListener(new CrowdfundingClickListener(this));
    }


}

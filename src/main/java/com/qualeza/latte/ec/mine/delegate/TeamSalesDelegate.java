/*
 * One activity with two modes, chosen by the type extra. Type 2 hides the inherited refresh list
 * and places a TeamSalesVipDelegate fragment in the container, while any other value shows the
 * order ranking through the base class. isVip re-reads the intent on each call, so the title and
 * the content follow the same value.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.mine.adapter.TeamSalesOrderListAdapter;
import com.qualeza.latte.ec.mine.convert.TeamSalesOrderDataConvert;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队销售：type 1 为团队出单排行（TeamSalesOrderDataConvert），type 2 为团队会员（TeamSalesVipDelegate）。
 */
public class TeamSalesDelegate extends BaseRefreshListDelegate {

    public static Intent newInstance(Context context, int type) {
        Intent intent = new Intent(context, TeamSalesDelegate.class);
        intent.putExtra("type", type);
        return intent;
    }

    private boolean isVip() {
        // A missing extra counts as 1, so a plain launch shows the ranking; only exactly 2 selects
        // members, e.g. 3 still shows the ranking.
        return getIntent().getIntExtra("type", 1) == 2;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_team_sales;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Toolbar setup runs in both modes, before the branch.
        bindToolbar();
        if (isVip()) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            // Adds the fragment only on a fresh start; after recreation the fragment manager
            // restores the existing one, and adding again would stack a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layoutContainer, TeamSalesVipDelegate.newInstance())
                        .commit();
            }
            // Returns before showList, so member mode makes no ranking request.
            return;
        }
        // Ranking mode hands loading to the base class, using listUrl, convert and createAdapter
        // below.
        showList();
    }

    @Override
    protected String listTitle() {
        return isVip() ? "团队会员" : "出单排行";
    }

    @Override
    protected BaseQuickAdapter<MultipleItemEntity, ?> createAdapter() {
        return new TeamSalesOrderListAdapter(R.layout.item_team_sales_order, new ArrayList<>());
    }

    @Override
    protected String listUrl() {
        return ApiMethod.MEMBER_MEMBER_ORDER_RANK;
    }

    @Override
    protected List<MultipleItemEntity> convert(String response) {
        return new TeamSalesOrderDataConvert().setJsonData(response).convert();
    }
}

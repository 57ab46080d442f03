/*
 * Shows the user's saved shipping addresses as a paged, keyword-searchable list, with default
 * addresses sorted first within each page. onBindView prepares the toolbar, search box and adapter
 * and asks for page one. getAddressList then attaches the adapter on its first success and either
 * replaces or appends rows depending on page. Address events only set isRefresh, and the reload
 * back to page one happens in the next onResume. Deleting goes through a confirmation dialog and
 * then a request that posts an event and removes the row. isOrderSure, filled from the "flag"
 * extra by the companion autowired class, is passed to the adapter and to the add screen.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ContentStatus;
import com.qualeza.latte.ec.cart.AddressListDataConverter;
import com.qualeza.latte.ec.cart.AddressListFields;
import com.qualeza.latte.ec.cart.adapter.AddressListAdapter;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 获取用户的收货地址列表
 */
@Route(path = "/order/address/list")
public class AddressListDelegate extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * page is the next 1-based page to request and advances only after a response that added rows;
     * pageNum fixes the page size at 10.
     */
    private int page = 1;
    private int pageNum = 10;
    /**
     * The returned Intent carries no "flag" extra, so an Intent from this method leaves
     * isOrderSure at false.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, AddressListDelegate.class);
    }

    @BindView(R.id.et_search_view)
    SearchView mEtSearchView;

    /**
     * Both the system back key and the toolbar back icon post "back_address_layout", so listeners
     * learn the screen closed either way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.d("itfreashman v1/order/goods-coupon totalPrice onBackPressed = ");
        EventBus.getDefault().post(new MessageEvent<>("back_address_layout", new Object()));
    }

    @OnClick(R.id.iconBack)
    public void onBackClick() {
        LogUtils.d("itfreashman v1/order/goods-coupon totalPrice finish= ");
        EventBus.getDefault().post(new MessageEvent<>("back_address_layout", new Object()));
        finish();
    }

    @OnClick(R.id.layoutAdd)
    public void onAddClick() {
        // Opens the add screen in CREATE mode with id 0, passing isOrderSure through.
        startActivity((AddressAddDelegate.newInstance(mContext, ContentStatus.CREATE, 0, isOrderSure)));

    }

    @Override
    public int setLayout() {
        return R.layout.delegate_user_address;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // The adapter is created before the first getAddressList call because the success callback
        // does nothing while adapter is null.
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText(getString(R.string.local_manager_list));

        mEtSearchView.setBackGround(ContextCompat.getColor(mContext, R.color.ec_color_F5F5F5), AutoSizeUtils.dp2px(mContext, 16));
        // A search resets page and mCurrentCount, so the response is handled as page one and
        // replaces the current rows.
        mEtSearchView.setListener(new SearchView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keyword) {
                keywords = keyword;
                page = 1;
                mCurrentCount = 0;
                getAddressList();
            }
        });

        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is only created here; it is attached to the RecyclerView on the first
        // successful response.
        adapter = AddressListAdapter.create(new ArrayList<>());
        adapter.setParentDelegate(this);
        adapter.setOrderSure(isOrderSure);

        getAddressList();

    }

    /**
     * Becomes true after the first successful response has done the one-time adapter setup.
     */
    private boolean isSetting = false;
    private AddressListDataConverter converter = null;
    private LinearLayoutManager linearLayoutManager = null;
    private AddressListAdapter adapter = null;
    /**
     * Number of rows currently shown; comparing it with the server's total count decides whether
     * another page exists.
     */
    private int mCurrentCount = 0;

    /**
     * Sent with every request, so load-more keeps paging within the current search.
     */
    private String keywords = "";

    /**
     * Fetches page for keywords and merges the result into the adapter; the request and its
     * callback both run from this one method.
     */
    private void getAddressList() {
        Call call = RestClient.builder().url("v1/member-address/list")
                .params("page", page)
                .params("pageNum", pageNum)
                .params("keywords", keywords)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (adapter != null) {
                            // On the first success only, the adapter is attached, registered for
                            // load-more and given the empty-address view.
                            if (!isSetting) {
                                //加载第一页
                                isSetting = true;
                                converter = new AddressListDataConverter();
                                mRecyclerView.setAdapter(adapter);
                                adapter.setOnLoadMoreListener(AddressListDelegate.this, mRecyclerView);
                                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_address_data, null);
                                adapter.setEmptyView(emptyView);
                            }

                            JSONObject dataObject = JSON.parseObject(response).getJSONObject("data");
                            int total = dataObject.getIntValue("count");

                            // Example: with 10 rows loaded and a total of 10, the next load-more
                            // request lands here and ends paging; with a total of 0 on page one,
                            // the list is cleared and the empty view shows.
                            if (mCurrentCount >= total) {
                                adapter.loadMoreEnd(true);
                                if (page == 1) {
                                    adapter.setNewData(new ArrayList<MultipleItemEntity>());
                                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                ArrayList<MultipleItemEntity> list = new AddressListDataConverter().setJsonData(response).convert();

                                // Places default addresses before non-default ones.
                                // Collections.sort is stable, so other rows keep the server order.
                                // Sorting is per page, so a default address that arrives on page
                                // two moves only to the top of that page's rows.
                                Collections.sort(list, new Comparator<MultipleItemEntity>() {
                                    @Override
                                    public int compare(MultipleItemEntity o1, MultipleItemEntity o2) {
                                        Boolean isDefault1 = (Boolean) o1.getField(AddressListFields.DEFAULT);
                                        Boolean isDefault2 = (Boolean) o2.getField(AddressListFields.DEFAULT);
                                        if (isDefault1.equals(isDefault2)) {
                                            return 0;
                                        } else if (isDefault1) {
                                            return -1;
                                        }
                                        return 1;
                                    }
                                });
                                // Page one replaces all rows, and load-more is disabled if those
                                // rows do not fill the screen.
                                if (page == 1) {
                                    adapter.setNewData(list);
                                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {

                                    adapter.addData(list);
                                }

                                // Counted from the adapter rather than from this page, so after
                                // two full pages mCurrentCount is 20 and page becomes 3.
                                mCurrentCount = adapter.getData().size();
                                adapter.loadMoreComplete();
                                page++;
                            }
                        }
                    }
                }).error(new GlobleRecyclerError(adapter)).build().get();
        // The call is kept in the base class's mCalls list.
        mCalls.add(call);
    }

    private boolean isRefresh;

    /**
     * Matching events only mark the list stale, so several events arriving while the screen is
     * hidden lead to a single reload in onResume.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {

        String action = event.getAction();
        // "member-address/del" is also posted by this screen's own delete, so a successful
        // deletion marks the list for a reload as well.
        if ("sign_in".equals(action)
                || "update_address".equals(action)
                || "add_address".equals(action)
                || "update_address_order".equals(action)
                || "member-address/del".equals(action)) {
            isRefresh = true;

        }
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page one with the current keywords, resetting the same counters a search
        // resets.
        if (isRefresh) {
            isRefresh = false;
            page = 1;
            mCurrentCount = 0;
            getAddressList();
        }
    }

    /**
     * The adapter's load-more callback reuses the same fetch, which requests whatever page
     * currently holds.
     */
    @Override
    public void onLoadMoreRequested() {
        getAddressList();
    }

    @Override
    public void onDestroy() {

        // Detaches the search listener, which refers to this activity, before the base teardown
        // runs.
        mEtSearchView.setListener(null);
        super.onDestroy();
    }

    /**
     * Shows a confirmation dialog; only the positive button goes on to delete, with the same id
     * and position.
     */
    public void deleteAddress(int id, int pos) {
        new AlertDialog.Builder(mContext).setMessage("是否删除该收货地址？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                delete(id, pos);
            }
        }).create().show();
    }

    /**
     * Deletes on the server, and on success announces and removes the row at pos. pos must still
     * point at the same row when the response arrives.
     */
    private void delete(int id, int pos) {
        Call call = RestClient.builder()
                .url("v1/member-address/del")
                .loader(_mActivity)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        showMessage("删除地址成功");
                        // The row is read for the event before adapter.remove, because removing it
                        // first would shift a different item into pos.
                        EventBus.getDefault().post(new MessageEvent<>("member-address/del", adapter.getData().get(pos)));
                        adapter.remove(pos);
                    }
                })
                .error(new GlobleError()).build().get();
        mCalls.add(call);

    }

    /**
     * Left package-private so the autowired helper in this package can set it before onBindView
     * hands it to the adapter.
     */
    boolean isOrderSure;
}

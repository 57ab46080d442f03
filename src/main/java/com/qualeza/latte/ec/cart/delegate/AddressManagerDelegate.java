/*
 * Shows the member's shipping addresses in a paged list that can be searched, added to, deleted
 * from and given a default. getAddressList drives the list: it fetches one page for the current
 * page, pageNum and keywords, attaches the adapter on the first reply, and advances page and
 * mCurrentCount, which search, resume and load-more then reset or reuse. setDef and deleteAddress
 * are the public entry points for row actions, and the adapter receives this screen through
 * setParentDelegate. Bus events only raise isRefresh, and the reload from page one waits until
 * onResume.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ContentStatus;
import com.qualeza.latte.ec.cart.AddressListDataConverter;
import com.qualeza.latte.ec.cart.AddressListFields;
import com.qualeza.latte.ec.cart.adapter.AddressManagerAdapter;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.dialog.CommonDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.SearchView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * Acts as its own load-more listener, so when the adapter reaches the end of the list it calls
 * onLoadMoreRequested, which fetches the next page.
 */
public class AddressManagerDelegate extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layoutAdd)
    LinearLayoutCompat mLayoutAdd;
    @BindView(R2.id.et_search_view)
    SearchView mEtSearchView;

    /**
     * Next page to request; it starts at 1, advances only after a reply that added rows, and goes
     * back to 1 on a search or a refresh in onResume.
     */
    private int page = 1;
    /**
     * Page size sent to the server; the end of the list is found from the server's total count,
     * not from a short page.
     */
    private int pageNum = 10;
    private LinearLayoutManager linearLayoutManager = null;
    private AddressListDataConverter converter = null;
    private AddressManagerAdapter adapter = null;
    /**
     * Number of rows the adapter holds after the last reply, compared with the server's total to
     * decide that the list has ended. Example: with count 23 and pageNum 10 it becomes 10, 20 and
     * then 23, and the fourth request sees 23 >= 23 and ends loading.
     */
    private int mCurrentCount = 0;
    /**
     * Set on the first successful reply so the adapter, the load-more listener and the empty view
     * are attached only once.
     */
    private boolean isSetting = false;
    /**
     * Search text sent with every list request; it stays set until another search replaces it,
     * including on reloads from onResume.
     */
    private String keywords = "";
    /**
     * Chooses which empty-list message is shown: the search message when true, the plain one when
     * false.
     */
    private boolean isSearch = false;

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @OnClick(R2.id.layoutAdd)
    public void onAddressAddClick() {
        // Cleared so that later empty-list messages use the non-search text.
        isSearch = false;
        startActivity(AddressAddDelegate.newInstance(mContext, ContentStatus.CREATE, 0));
    }

    public static Intent newInstance(Context context) {

        // An explicit Intent with no extras, because this screen takes no arguments.
        final Intent intent = new Intent(context, AddressManagerDelegate.class);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_user_address;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText(getString(R.string.local_manager_title));
        // Gives the search box its background colour, together with 16 dp converted to pixels for
        // this device.
        mEtSearchView.setBackGround(ContextCompat.getColor(mContext, R.color.ec_color_F5F5F5), AutoSizeUtils.dp2px(mContext,16));
        mEtSearchView.setListener(new SearchView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keywords) {
                AddressManagerDelegate.this.keywords = keywords;
                page = 1;
                mCurrentCount = 0;
                isSearch = true;
                AddressManagerDelegate.this.getAddressList();
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and is not attached to the RecyclerView here; getAddressList
        // attaches it on its first success.
        adapter = AddressManagerAdapter.create(new ArrayList<>());
        adapter.setShowIcon(true);
        adapter.setParentDelegate(this);
        getAddressList();


    }

    /**
     * Removes the row at position only after the server confirms. The position is the one captured
     * when the dialog was opened, so it relies on the list not having shifted in the meantime.
     */
    private void delete(int id, int position) {
        Call call = RestClient.builder()
                .url("v1/member-address/del")
                .loader(_mActivity)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("删除地址成功");
                        adapter.remove(position);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The request is kept in mCalls, a list held by the base class.
        mCalls.add(call);

    }

    AppCompatTextView tv_result_word;

    /**
     * Only after the server confirms does this flag the row that was tapped as
     * default and clear TAG and DEFAULT on every other row. The list is not re-sorted.
     */
    public void setDef(MultipleViewHolder helper, int id) {
        final MultipleItemEntity target = adapter.getItem(helper.getAdapterPosition());
        Call call = RestClient.builder()
                .url("v1/member-address/set-def")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("设置默认地址成功");
                        // The row is taken when the request is made, not when the response
                        // arrives.
                        int index = 0;
                        Boolean value = false;
                        // Walks every row and rewrites both fields, notifying each index, so the
                        // old default loses its mark wherever it sits in the list.
                        for (MultipleItemEntity entity : adapter.getData()) {
                            if (entity == target) {
                                entity.setField(CommonOb.MultipleFields.TAG, true);
                                entity.setField(AddressListFields.DEFAULT, true);
                                adapter.notifyItemChanged(index);
                            } else {
                                entity.setField(CommonOb.MultipleFields.TAG, value);
                                entity.setField(AddressListFields.DEFAULT, value);
                                adapter.notifyItemChanged(index);
                            }
                            index++;
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);

    }

    /**
     * Fetches one page, filtered by keywords, and merges it into the adapter: page 1 replaces the
     * data and later pages append to it. The reply's data.count is the total held on the server,
     * and once mCurrentCount reaches that total no further rows are added.
     */
    private void getAddressList() {
        Call call = RestClient.builder()
                .url("v1/member-address/list")
                .loader(this)
                .params("page", page)
                .params("pageNum", pageNum)
                .params("keywords", keywords)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                                if(adapter== null){
                                    return;
                                }
                                // Runs on the first reply only. It attaches the adapter, asks for
                                // load-more when 4 rows remain before the end, and installs the
                                // empty view, whose text reflects isSearch at that moment.
                                if (!isSetting) {
                                    isSetting = true;
                                    converter = new AddressListDataConverter();
                                    mRecyclerView.setAdapter(adapter);
                                    adapter.setOnLoadMoreListener(AddressManagerDelegate.this, mRecyclerView);
                                    adapter.setPreLoadNumber(4);
                                    View _view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_address_data, null);
                                    tv_result_word = (AppCompatTextView) _view.findViewById(R.id.tv_result_word);
                                    tv_result_word.setText(isSearch ? getString(R.string.local_manager_no_data_search) : getString(R.string.local_manager_no_data));
                                    adapter.setEmptyView(_view);
                                }

                                // Total number of addresses on the server, read from data.count;
                                // fastjson's getIntValue gives 0 when the key is absent.
                                int count = JSON.parseObject(response).getJSONObject("data").getIntValue("count");
                                // The empty message is refreshed on every zero result, because the
                                // empty view was built on the first reply and isSearch may have
                                // changed since then.
                                if(count == 0){
                                    if(tv_result_word!=null){
                                        tv_result_word.setText(isSearch ? getString(R.string.local_manager_no_data_search) : getString(R.string.local_manager_no_data));
                                    }
                                }
                                // Nothing is left to load, so load-more ends with its end footer
                                // hidden, and on page 1 the list is emptied so the empty view
                                // shows. Example: a search with count 0 has mCurrentCount 0, and 0
                                // >= 0 clears the list.
                                if (mCurrentCount >= count) {
                                    adapter.loadMoreEnd(true);
                                    if (page == 1) {
                                        adapter.setNewData(new ArrayList<MultipleItemEntity>());
                                        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                    }
                                    return;

                                }
                                List<MultipleItemEntity> values = new AddressListDataConverter().setJsonData(response).convert();


                                // default address first
                                Collections.sort(values, new Comparator<MultipleItemEntity>() {
                                    @Override
                                    public int compare(MultipleItemEntity o1, MultipleItemEntity o2) {
                                        Boolean w1 = (Boolean) o1.getField(AddressListFields.DEFAULT);
                                        Boolean w2 = (Boolean) o2.getField(AddressListFields.DEFAULT);
                                        // Collections.sort is stable, so the non-default rows
                                        // within a page keep the server's order. Only the rows of
                                        // this reply are sorted, not the rows already shown.
                                        return w1.equals(w2) ? 0 : w1 ? -1 : 1;
                                    }
                                });

                                if (page == 1) {
                                    adapter.setNewData(values);
                                    // Stops load-more when page 1 does not fill the screen, so a
                                    // short first page does not trigger another request.
                                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    adapter.addData(values);
                                }
                                // Counted from the adapter after the merge, so it covers every row
                                // shown and not just this page.
                                mCurrentCount = adapter.getData().size();
                                adapter.loadMoreComplete();
                                // Advanced only after rows were added; the early return above
                                // leaves page unchanged.
                                page++;

                    }
                }).error(new GlobleRecyclerError(adapter))
                .build()
                .get();
        mCalls.add(call);


    }

    /**
     * Set by bus events and consumed by onResume, which delays the reload until the screen is
     * visible again.
     */
    private boolean isRefresh;

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Each of the five listed actions asks for a reload, and any other action is ignored.
        String action = event.getAction();
        if ("sign_in".equals(action)) {
            isRefresh = true;
        } else if ("update_address".equals(action)) {
            isRefresh = true;
        } else if ("add_address".equals(action)) {
            isRefresh = true;
        } else if ("update_address_order".equals(action)) {
            isRefresh = true;
        } else if ("member-address/del".equals(action)) {
            isRefresh = true;
        } else {
            return;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            // Reloads from the first page so that the reply replaces the list.
            page = 1;
            mCurrentCount = 0;
            getAddressList();
        }


    }

    @Override
    public void onDestroy() {
        // Drops the search listener, which refers to this activity, before the base class tears
        // the screen down.
        mEtSearchView.setListener(null);
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the page and mCurrentCount left by the last reply, so the request fetches the next
        // page.
        getAddressList();
    }


    /**
     * Asks for confirmation before deleting. Only the positive button sends the request, and both
     * buttons close the dialog.
     */
    public void deleteAddress(final int id, final int layoutPosition) {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle("是否删除该收货地址？").setSingle(false)
                .setPostiveBtnColor("#63DBD7")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        delete(id, layoutPosition);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    public boolean useRxBus() {
        return true;
    }
}

/*
 * Shows a paged list of collected goods fetched from "v1/goods-collect/list", with
 * pull-to-refresh, load-more, a delete action per row and navigation to a goods detail page.
 * onBindView sets up the RecyclerView and adapter, then calls getList, whose success callback
 * converts the JSON into MultipleItemEntity rows and either replaces or appends them. The page,
 * loadedPage and isRefresh fields are shared by the refresh, load-more and resume paths. Each
 * request's Call is added to the inherited mCalls list.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mine.adapter.MineCollectAdapter;
import com.qualeza.latte.ec.mine.convert.MineCollectDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MineCollectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Created in initRecyclerView and used by every network callback, so it must exist before the
     * first getList call.
     */
    private MineCollectAdapter mAdapter;
    /**
     * Page number that the next getList request sends; 1 means the callback replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * Last page that returned rows; it does not advance on an empty response, so load-more after
     * an empty page 3 asks for page 3 again.
     */
    private int loadedPage = 0;
    /**
     * Set by onMessageEvent and consumed in onResume, so a change seen in the background reloads
     * the list once the screen is visible.
     */
    private boolean isRefresh;


    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView tvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.inclue_title_recycler;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("收藏");
        // The adapter must be built before getList, because getList passes mAdapter to
        // GlobleRefreshRecyclerError at build time and its success callback uses it.
        initRecyclerView();
        getList();

    }


    private void getList() {
        // The spinner is turned on for load-more requests too, not only for pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(true);
        recyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
        Call call = RestClient.builder()
                .url("v1/goods-collect/list")
                .params("page", page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // mSwipeRefreshLayout is set to null when the bindings are cleared, so a
                        // response that arrives after that point must not touch it.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        MineCollectDataConvert convert = new MineCollectDataConvert();
                        List<MultipleItemEntity> newDatas = convert.setJsonData(response).convert();
                        // When a page is empty, load-more ends. On page 1 the adapter also gets
                        // the empty list so its empty view shows, and loadedPage becomes 1, so the
                        // next load-more asks for page 2.
                        if (newDatas.size() == 0) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                loadedPage = 1;
                                mAdapter.setNewData(newDatas);
                                mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                            }
                        } else {
                            mAdapter.loadMoreComplete();
                            // Example: loadedPage 2 and page 3 with rows gives loadedPage 3, and
                            // the rows are appended by addData because page is not 1.
                            loadedPage = page;
                            if (page == 1) {
                                mAdapter.setNewData(newDatas);
                                // If the first page does not fill the screen, load-more is turned
                                // off so it is not triggered at once with nothing left to scroll.
                                mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                            } else {
                                mAdapter.addData(newDatas);
                            }
                        }
                    }

                })
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }


    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        // Starts with an empty list; rows arrive only through setNewData or addData in getList.
        mAdapter = new MineCollectAdapter(R.layout.item_mine_collect_good, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);


        // The empty view is shown by the adapter whenever it holds no rows, for example after an
        // empty page 1.
        View inflate = LayoutInflater.from(this).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = inflate.findViewById(R.id.tvText);
        tvText.setText("暂无收藏商品");
        mAdapter.setEmptyView(inflate);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                // Both fields are cast straight to int, so each entity built by
                // MineCollectDataConvert must carry them.
                int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                int good_id = (int) entity.getField(CommonOb.MultipleFields.GOODS_ID);

                if (status != 1) { //跳转到商品详情
                    ARouter.getInstance()
                            .build("/good/detail")
                            .withInt("id", good_id)
                            .navigation();
                }
            }
        });

        // The adapter passes the row position and the goods id; the id goes to the server and the
        // position is used to remove the row once the server answers.
        mAdapter.setDeleteClick(new MineCollectAdapter.OnItemDeleteClick() {
            @Override
            public void onDelete(int position, int id) {
                removeCollect(position, id);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback replace the list; loadedPage is then set again
        // from the response.
        page = 1;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page after the last loaded one is set before the request, so the callback sees the new page number.
        page = loadedPage + 1;
        getList();
    }

    /**
     * Sends a raw POST with a loader on _mActivity. The row leaves the list only after a
     * successful response, and on error GlobleError handles it while the row stays in place.
     */
    public void removeCollect(int position, int id) {
        Call call = RestClient.builder()
                .url("v1/goods-collect/del")
                .loader(_mActivity)
                .params("goods_id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The position is the one captured at click time.
                        mAdapter.remove(position);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build().postRaw();
        mCalls.add(call);
    }

    /**
     * Both actions only set the flag; the reload waits until onResume.
     */
    @Override
    public void onMessageEvent(MessageEvent message) {
        super.onMessageEvent(message);
        String action = message.getAction();
        if ("sign_in".equals(action)) {
            isRefresh = true;
        }
        else if ("collect_change".equals(action)) {
            isRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so several events while paused cause just one
        // reload.
        if(isRefresh) {
            isRefresh = false;
            onRefresh();
        }
    }
}

/*
 * Shows one tab of the user's orders as a paged list, filtered by the status passed to
 * newInstance, with search, pull-to-refresh and scroll-triggered loading. getList sends the
 * status, keywords and the cursor mLastId. handlerListData then replaces or appends rows, ends
 * paging on a short page and stores the next cursor. Row buttons reach the OrderClickListener
 * callbacks, which open dialogs or other screens. Cancel, confirm-receipt and delete post to the
 * server, then removeItem drops the order's rows and an EventBus message lets other tabs reload.
 * onRefresh resets paging and is the shared entry for pull, search and incoming events.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.cart.CancelOrderDataConvert;
import com.qualeza.latte.ec.cart.adapter.CancelOrderAdapter;
import com.qualeza.latte.ec.cart.delegate.FlowDetailDelegate;
import com.qualeza.latte.ec.cart.delegate.OrderSuccessDelegate;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.mine.OrderClickListener;
import com.qualeza.latte.ec.mine.adapter.OrderListAdapter;
import com.qualeza.latte.ec.mine.convert.OrderListDataConverter;
import com.qualeza.latte.ec.widget.dialog.CommonDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.OrderCancelDialog;
import com.qualeza.latte.ui.widget.SearchView;
import com.qualeza.latte.util.log.LatteLogger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as its own load-more, pull-refresh and order-row listener, so the adapter, the refresh
 * layout and the row buttons all call back into the methods below.
 */
public class OrderListDelegate extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, OrderClickListener {


    @BindView(R2.id.rv_order_list)
    RecyclerView mRecyclerView = null;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout = null;

    @BindView(R2.id.et_search_view)
    SearchView mEtSearchView;


    private String mType = null;
    /**
     * Order status for this tab, sent as the status parameter of every list request; it stays -1
     * until onBindView reads it from the arguments.
     */
    private int type = -1;//获取订单状态
    /**
     * Paging cursor: 0 asks for the first page, and after each response it takes data.id so the
     * next request continues from there.
     */
    private int mLastId = 0;
    /**
     * Rows asked for per request; a response with fewer items than this is treated as the last
     * page.
     */
    private int pageSize = 10;
    /**
     * Search text from the search view, sent with every list request until the next search
     * replaces it.
     */
    private String keywords = "";
    private OrderListAdapter mAdapter = null;

    /**
     * Raw JSON body of the cancel reasons, kept as text and parsed only when the cancel dialog
     * opens.
     */
    private String mReason = null;


    /**
     * True when the last scroll moved with dy > 0; both load-more paths require it, and each
     * handled page resets it. While isStopLoadMoreListener is set (after an empty page, until
     * onRefresh), the scroll listener stops updating it, so it keeps the false value.
     */
    private boolean isLoadMore = false;
    /**
     * 切换标签时，会走上拉加载更多事件
     */
    private boolean isStopLoadMoreListener = false;

    /**
     * The status is stored in the arguments bundle under "type", which onBindView reads back, so
     * it is still there when the fragment is re-created.
     */
    public static OrderListDelegate newInstance(int type) {

        final Bundle args = new Bundle();
        OrderListDelegate delegate = new OrderListDelegate();
        args.putInt("type", type);
        delegate.setArguments(args);
        return delegate;
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_order_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Keeps the soft keyboard hidden when this screen opens, even though a search field is on
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        type = getArguments().getInt("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mEtSearchView.setSearchHint("订单号/姓名/商品名");
        mEtSearchView.setListener(new SearchView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String key) {
                // A search replaces the keywords and restarts from the first page through
                // onRefresh, so matches are never appended to the old rows.
                keywords = key;
                onRefresh();
            }
        });

        // Both requests start here; the reasons are needed only later, by the cancel dialog.
        getCancelReson();
        getList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty; rows arrive through handlerListData once getList's response comes back.
        mAdapter = OrderListAdapter.create(new ArrayList<MultipleItemEntity>(), this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The adapter asks for the next page when four rows remain below the visible end.
        mAdapter.setPreLoadNumber(4);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDelegate(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order id always comes from the tapped row, even when position is moved
                // below.
                int id = (int) ((MultipleItemEntity) adapter.getData().get(position)).getField(CommonOb.MultipleFields.ID);
                int type = adapter.getItemViewType(position);
                // A tap on a non-product row is mapped to the first product row (type 5) at or
                // after it, and that index is sent as the position; if none follows, the tapped
                // index is kept. For example, tapping a header at 3 with products at 4 and 5 sends
                // 4.
                if (type != 5) {//5：商品订单项
                    int size = adapter.getData().size();
                    for (int i = position; i < size; i++) {
                        type = adapter.getItemViewType(i);
                        if (type == 5) {
                            position = i;
                            break;
                        }
                    }
                }
                // Sends the tab's status field, not the local view type that shadows it.
                ARouter.getInstance().build("/order/detail")
                        .withInt("id", id).withInt("postion", position).withInt("type", OrderListDelegate.this.type).navigation();
                _mActivity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
            }
        });


        setRecycleScrollListener();


    }


    /**
     * Adds a second load-more trigger beside the adapter's own: it records scroll direction and,
     * when scrolling stops with the last item fully visible, calls onLoadMoreRequested.
     */
    private void setRecycleScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the stop flag is set, direction is no longer recorded, so isLoadMore keeps
                // the false value that handlerListData left.
                if (!isStopLoadMoreListener) {//不是切换了标签时，才走下面判断
                    if (dy > 0) {//手指上滑
                        isLoadMore = true;
                    } else {
                        isLoadMore = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滑动
                        LogUtils.d("loadmore onScrollStateChanged = " + isLoadMore);
                        // Fires only when the very last item is completely shown; with 12 items,
                        // position 11 must be fully visible.
                        if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                            // A stop after scrolling with dy <= 0 does not load more.
                            if (isLoadMore) {
                                //加载更多功能的代码
                                LogUtils.d("loadmore 加载更多功能的代码 = ");
                                onLoadMoreRequested();
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });

    }

    //获取取消订单的原因
    private void getCancelReson() {
        // Asks for the cancel reasons with type 1; the body is stored unparsed, and errors go to
        // the shared GlobleError handler.
        final Call call = RestClient.builder()
                .url("v1/order/reason")
                .params("type",1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mReason = response;
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Kept in the inherited mCalls list, like every request in this class.
        mCalls.add(call);

    }


    /**
     * Requests one page with the current pageSize, keywords, cursor and status; onRefresh and
     * onLoadMoreRequested decide whether that is the first page or the next.
     */
    private void getList() {

        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/order/list")
                .params("pageSize", pageSize)
                .params("keywords", keywords)
                .params("id", mLastId)
                .params("status", type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        handlerListData(response);
                    }
                })
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);

    }


    /**
     * Merges one page into the adapter and advances paging state. A short page is appended if it
     * has items and ends paging; an empty one also sets isStopLoadMoreListener. A full page
     * replaces the data when mLastId is 0 and is appended otherwise, leaving paging open.
     */
    private void handlerListData(String response) {
        // The response is dropped if the adapter was never created.
        if (mAdapter != null) {
            // Stops the pull-to-refresh spinner whenever a page arrives.
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
            int size = jsonObject.getJSONArray("items").size();
            // With pageSize 10: 7 items are appended and loadMoreEnd stops further paging; 0 items
            // add nothing but still end paging.
            if (size < pageSize) {
                if (size != 0) {
                    ArrayList<MultipleItemEntity> list = new OrderListDataConverter()
                            .setJsonData(response).convert();
                    mAdapter.addData(list);
                    // Turns load-more off when the rows do not fill the RecyclerView.
                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

                } else {
                    isStopLoadMoreListener = true;
                }
                mAdapter.loadMoreEnd();
            } else {
                ArrayList<MultipleItemEntity> list = new OrderListDataConverter()
                        .setJsonData(response).convert();
                // On the first page the rows replace whatever is shown; later pages are appended.
                if (mLastId == 0) {
                    mAdapter.setNewData(list);
                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);


                } else {
                    mAdapter.addData(list);
                }
                // Leaves load-more open so the next page can be requested.
                mAdapter.loadMoreComplete();
            }
            // The empty layout is set only when no rows remain after the merge.
            if (mAdapter.getData().size() == 0) {
                mAdapter.setEmptyView(R.layout.empty_list_order);
            }

            // The server's data.id becomes the cursor for the next request, also after the last
            // page.
            mLastId = jsonObject.getIntValue("id");
            // Reset so that another load needs a new scroll with dy > 0.
            isLoadMore = false;
        }
    }


    /**
     * Keeps the tab in step with actions done elsewhere; payment or sign-in reloads the whole
     * list.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();

        if ("pay_success".equals(action) || "sign_in".equals(action)) {
            onRefresh();
        } else if ("order_detail_commit".equals(action) || "order_list_pay_success".equals(action)) {
            // These events carry an int array {position, status}; when the status matches this tab
            // the group is removed in place, otherwise the list reloads. For example, {6, 2} in
            // the tab with type 2 removes the group around row 6.
            int[] ints = (int[]) event.getData();
            int position = ints[0];
            int postType = ints[1];
            LatteLogger.d("postion=" + position + "----currentType=" + postType);
            if (postType == type) {
                removeItem(position);
            } else {
                onRefresh();
            }

        } else if (action.equals("order_get_good") || action.equals("order_cancel") || action.equals("order_delete")) {
            // A tab that runs the action removes its rows itself in the success callback, so only
            // tabs that are not visible reload.
            if (!isVisible())
                onRefresh();
        }
    }


    //取消订单
    public void getOrderCancel(int id, int cause, int postion) {
        Call call = RestClient.builder()
                .url("v1/order/cancel")
                .loader(_mActivity)
                .params("id", id)
                .params("cause", cause)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("取消订单成功");
                        EventBus.getDefault().post(new MessageEvent("order_cancel", "h"));
                        removeItem(postion);

                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);

    }


    //取消订单
    public void cancelOrder(int id, int cause, int postion) {
        Call call = RestClient.builder()
                .url("v1/order/cancel")
                .loader(_mActivity)
                .params("id", id)
                .params("cause", cause)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("取消订单成功");
                        EventBus.getDefault().post(new MessageEvent("order_cancel", "h"));
                        // Like getOrderCancel, this removes the row at postion together with its
                        // group.
                        removeItem(postion);

                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);

    }

    //删除后的一对多结构分析：必修移除总订单和商品订单部分；
    //。1）移除总订单的时候因为R.layout.empty_list_order底图的存在，空布局不会显示
    // 。2）移除商品订单时，可能把大订单一起移除，虽然会有空订单，可是得把大订单数据也移除
    //  核心的思维是围绕大订单的数据
    private void removeItem(int postion) {
        ArrayList<Integer> list = new ArrayList<>();
        int index = postion;
        // If no header is found, the walk stops after taking every row from postion up to index 0.
        for (; index >= 0; index--) {
            int itemType = mAdapter.getItemViewType(index);
            if (itemType == 11 || itemType == 8) {//顶层的大订单（OrderListDataConverter的订单行为8）
                list.add(index);
                break;
            } else {
                list.add(index);
            }

        }
        if (mAdapter.getItemViewType(postion) == 12 || mAdapter.getItemViewType(postion) == 11) {//最底层的大订单，次底层的小订单
            int size = mAdapter.getItemCount();
            for (index = postion; index < size; index++) {
                int itemType = mAdapter.getItemViewType(index);
                if (itemType == 5) {//末尾的空订单
                    // Forward indices go to the front, so the whole list is in descending order
                    // and each remove leaves the lower pending indices still pointing at their
                    // rows.
                    list.add(0, index);
                    break;
                } else {
                    // postion is already in the list from the backward walk, and this check keeps
                    // it from being added twice.
                    if (!list.contains(index)) {
                        list.add(0, index);
                    }
                }
            }
        }
        // Example: header type 8 at 3, rows 4 and 5, postion 6 of type 12, row 7 and a type 5 row
        // at 8 give [8,7,6,5,4,3], removed highest first.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            mAdapter.remove(list.get(i));
        }

    }

    /**
     * Restarts from the first page: cursor back to 0, stop flag cleared and rows cleared before
     * the request, so the short-page path, which appends, still starts from an empty list.
     */
    @Override
    public void onRefresh() {
        mLastId = 0;
        isStopLoadMoreListener = false;
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        getList();

    }

    /**
     * Called both by the adapter and by the scroll listener; a request is sent only after a scroll
     * with dy > 0 and while the adapter still allows load-more.
     */
    @Override
    public void onLoadMoreRequested() {
        LogUtils.d("loadmore onLoadMoreRequested isLoadMore = " + isLoadMore);
        LogUtils.d("loadmore onLoadMoreRequested enable = " + mAdapter.isLoadMoreEnable());
        if (isLoadMore && mAdapter.isLoadMoreEnable()) {
            getList();
        }
    }

    /**
     * Returns the raw reason JSON, or null until getCancelReson has succeeded.
     */
    public String getReason() {
        return mReason;
    }

    //确认收货
    public void sureGet(int id, int postion) {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/order/confirm-receipt")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("确认收货成功");
                        EventBus.getDefault().post(new MessageEvent("order_get_good", ""));
                        removeItem(postion);

                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);

    }

    //删除订单

    public void delete(int id, int postion) {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/order/del")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("删除订单成功");
                        EventBus.getDefault().post(new MessageEvent("order_delete", ""));
                        removeItem(postion);


                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    public int getType() {
        return type;
    }

    /**
     * Clears the search callback before the view is torn down, since that callback refers back to
     * this fragment.
     */
    @Override
    public void onDestroyView() {
        mEtSearchView.setListener(null);
        super.onDestroyView();
    }

    /**
     * This callback does nothing here.
     */
    @Override
    public void onDeleteClick() {

    }

    @Override
    public void onCancelClick(int id, int postion) {
        showCancelDialog(id, postion);
    }

    /**
     * Starts the activity built by OrderSuccessDelegate with the row's id, position and item ids.
     */
    @Override
    public void onPayClick(int id, int postion, int[] ids) {
        startActivity(OrderSuccessDelegate.newInstance(mContext, id, postion, ids));
    }

    @Override
    public void onBuyClick(int goodId) {
        startActivity(GoodDetailDelegate.newInstance(mContext, goodId));
    }

    @Override
    public void onShowFlowClick(String orderId, String deliveryTime, String deliveryNo) {

        startActivity(FlowDetailDelegate.newInstance(mContext, orderId, deliveryTime, deliveryNo));

    }

    @Override
    public void onSureGetClick(int id, int postion) {
        showSureGetDialog(id, postion);
    }

    /**
     * The type argument is ignored; the tab's own status is sent, as on the item-click path.
     */
    @Override
    public void onOrderDetailClick(int id, int postion, int type) {
        ARouter.getInstance().build("/order/detail")
                .withInt("id", id).withInt("postion", postion).withInt("type", this.type).navigation();
    }

    /**
     * Confirm-receipt runs only after the positive button; either button closes the dialog.
     */
    private void showSureGetDialog(int id, int postion) {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle("是否确认收货？").setSingle(false).setPostiveBtnColor("#63DBD7")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        sureGet(id, postion);
                        dialog.dismiss();

                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }


    /**
     * Builds the reason picker from mReason each time it opens. Confirm uses the first reason
     * whose TAG field is true as the cause; if none is selected it shows a toast and leaves the
     * dialog open.
     */
    private void showCancelDialog(int id, int postion) {
        LogUtils.d("showCancelDialog position = " + postion);
        OrderCancelDialog cancelDialog = OrderCancelDialog.create(getChildFragmentManager());
        cancelDialog.setViewListener(new OrderCancelDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                AppCompatButton btnSure = view.findViewById(R.id.btnSure);
                final AppCompatButton btnCancel = view.findViewById(R.id.btn_cancel);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                CancelOrderDataConvert convert = new CancelOrderDataConvert();
                convert.setJsonData(getReason());
                final CancelOrderAdapter adapter = CancelOrderAdapter.create(convert);
                SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
                // Turns off the change animation for updated rows in this list.
                simpleItemAnimator.setSupportsChangeAnimations(false);

                recyclerView.setAdapter(adapter);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();

                    }
                });
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<MultipleItemEntity> data = adapter.getData();
                        int size = data.size();
                        MultipleItemEntity entity = null;
                        boolean idSlected = false;
                        for (int i = 0; i < size; i++) {
                            entity = data.get(i);
                            boolean flag = (boolean) entity.getField(CommonOb.MultipleFields.TAG);
                            if (flag) {
                                idSlected = true;
                                break;
                            }
                        }
                        if (idSlected) {
                            // entity still holds the selected reason, because the loop broke on
                            // it.
                            int cause = (int) entity.getField(CommonOb.MultipleFields.ID);
                            cancelOrder(id, cause, postion);
                            cancelDialog.dismiss();
                        } else {
                            ToastUtils.show("请选择取消原因");
                        }


                    }
                });

            }
        })
                .setLayoutRes(R.layout.dialog_cancel_order)
                .setDimAmount(0.7f)
                .setCancelOutside(false)
                .setTag("mineorder")
                .show();

    }


}

/*
 * Shows a paged list of messages for the one category given by the intent extra "type", in a
 * RecyclerView with pull-to-refresh and load-more. Types other than 5 are fetched page by page
 * from "v1/message/list" and turned into rows by MessageListDataConverter. Type 5 is fetched from
 * an IM conversation endpoint that pages by the "key" of the last session received. The fields
 * page, mCurrentCount, key and isSetting are shared by every fetch: onRefresh resets the first
 * three, and onLoadMoreRequested repeats the same fetch from where the last one stopped. The first
 * successful response wires the load-more listener and the empty view once, and a "sign_in" event
 * triggers a delayed refresh.
 */
package com.qualeza.latte.ec.message;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.bean.MsgCode;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/pages/info_system/info_system")
public class MessageListDelegate extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView = null;

    @BindView(R2.id.tvTitle)
    AppCompatTextView mtvTitle = null;

    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight = null;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Created empty in initRecyclerView before any request is sent; every success callback reads
     * and fills it.
     */
    private MessageListAdapter adapter;

    /**
     * Rebuilt for each non-empty page in getMessageList, so it only ever holds the last response.
     */
    private MessageListDataConverter convert;
    /**
     * 1-based page to request next; it is raised only after a page adds rows, and the value 1 is
     * what makes a response replace the list instead of appending to it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Guards the one-time setup in the first success callback; onRefresh does not reset it, so the
     * listeners and the empty view are set once per activity.
     */
    private boolean isSetting = false;
    /**
     * Rows held by the adapter after the last append, compared with the server's total to decide
     * whether paging is over.
     */
    private int mCurrentCount = 0;
    /**
     * Stays 0 until getUserInfo finds a stored profile; it is sent as the "person_id" string of
     * the IM request.
     */
    private long userId = 0l;
    /**
     * Paging cursor for type 5: empty for the first page, then the key of the last session in the
     * previous response.
     */
    private String key = "";
    /**
     * Only when true does onResume reload the type 5 list.
     */
    private boolean isLoad = false;


    /**
     * Category read from the intent; it picks the title, the endpoint used and the "category"
     * parameter sent.
     */
    int type;

    public MessageListDelegate() {
    }


    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    /**
     * Bound to the header's right-hand text view, which onBindView hides for type 5.
     */
    @OnClick(R2.id.tvRight)
    void onClearMessageClick() {
        clearMessageRead();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_message;
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // A missing extra gives 0, which matches no branch below, so the layout's own title stays
        // and getMessageList is sent with category 0.
        type = getIntent().getIntExtra("type", 0);

        mTvRight.setText("一键已读");
        mTvRight.setVisibility(View.VISIBLE);

        if (type == 4) {
            mtvTitle.setText("售后消息");
        } else if (type == 3) {
            mtvTitle.setText("精选活动");
        } else if (type == 1) {
            mtvTitle.setText("系统通知");
        } else if (type == 2) {
            mtvTitle.setText("服务消息");
        } else if (type == 5) {
            mtvTitle.setText("客服消息");
            // Hiding the button means clearMessageRead cannot be reached for type 5.
            mTvRight.setVisibility(View.GONE);
        }

        // Must run before the request below, because getIMMessageList_V reads userId while
        // building its parameters.
        getUserInfo();

        // The adapter has to exist before either request is built, since GlobleRecyclerError takes
        // the adapter reference at build time.
        initRecyclerView();
        if (type == 5) {
            getIMMessageList_V();
        } else {
            getMessageList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page every time the screen comes back, but only for type 5 and
        // only after isLoad is set.
        if (isLoad && type == 5) {
            onRefresh();
        }
    }


    /**
     * Page-number paging of service sessions: each page is requested with page and pageSize, and
     * paging stops once the rows held reach the "count" total in the response.
     */
    private void getIMMessageList() {
        Call call = RestClient.builder()
                .url("v1/message/session-list")
                .loader(_mActivity)
                .params("page", page)
                .params("pageSize", pageSize)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (adapter != null) {
                            // Marks that a list has loaded, which enables the reload in onResume.
                            isLoad = true;
                            if (!isSetting) {
                                isSetting = true;
                                initLoadMoreAndEmptyView();
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The casts to int need every row to hold ints under these
                                        // keys, as the builder below stores them.
                                        MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                                        int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                                        int orderId = (int) entity.getField(CommonOb.MultipleFields.ORDER_ID);
                                        int goodsId = (int) entity.getField(CommonOb.MultipleFields.GOODS_ID);
                                        int saleId = (int) entity.getField(CommonOb.MultipleFields.SALE_ID);
                                        int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);

                                        startActivity(ServiceDelegate.newInstance(mContext, id, orderId, goodsId, saleId, status));
                                    }
                                });
                            }


                            JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                            int maxCount = jsonObject.getIntValue("count");

                            // Paging ends when the rows held reach the total; for example with
                            // count 23 and pageSize 10, pages 1 to 3 bring mCurrentCount to 23 and
                            // the next load-more lands here. With a total of 0 on page 1 the list
                            // is set empty so the empty view shows.
                            if (mCurrentCount >= maxCount) {
                                //没有更多数据 结束动画
                                adapter.loadMoreEnd();
                                if (page == 1) {
                                    adapter.setNewData(new ArrayList<MultipleItemEntity>());
                                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                JSONArray jsonArray = jsonObject.getJSONArray("items");
                                // A missing "items" array counts as zero rows.
                                int size = jsonArray == null ? 0 : jsonArray.size();
                                List<MultipleItemEntity> entities = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    JSONObject itemObject = jsonArray.getJSONObject(i);
                                    JSONObject newMsg = itemObject.getJSONObject("new_message");

                                    String text = "";
                                    String time = "";
                                    int sessionId = 0;
                                    // Without a "new_message" object the row keeps an empty text
                                    // and time and a session id of 0.
                                    if (newMsg != null) {
                                        sessionId = newMsg.getIntValue("session_id");
                                        time = newMsg.getString("created_at");

                                        int messageType = newMsg.getIntValue("body_type");
                                        // Only body_type 1 carries its own text; types 2 and 3 get
                                        // a fixed placeholder, and any other type leaves the text
                                        // empty.
                                        if (messageType == 1) {//文本信息
                                            text = newMsg.getString("body_content");
                                        } else if (messageType == 2) {//图片
                                            text = "这是一条图片消息";
                                        } else if (messageType == 3) {//视频
                                            text = "这是一条视频消息";
                                        }
                                    }

                                    // STATUS holds the server's "type" value, which the click
                                    // handler above passes on to ServiceDelegate as the status.
                                    entities.add(MultipleItemEntity.builder()
                                            .setItemType(5)
                                            .setField(CommonOb.MultipleFields.IMAGE_URL, itemObject.getString("goods_thumb"))
                                            .setField(CommonOb.MultipleFields.TITLE, itemObject.getString("service_name"))
                                            .setField(CommonOb.MultipleFields.TEXT, text)
                                            .setField(CommonOb.MultipleFields.TAG, itemObject.getIntValue("member_unread"))
                                            .setField(CommonOb.MultipleFields.TIME, time)
                                            .setField(CommonOb.MultipleFields.ID, sessionId)
                                            .setField(CommonOb.MultipleFields.ORDER_ID, itemObject.getIntValue("order_id"))
                                            .setField(CommonOb.MultipleFields.GOODS_ID, itemObject.getIntValue("goods_id"))
                                            .setField(CommonOb.MultipleFields.STATUS, itemObject.getIntValue("type"))
                                            .setField(CommonOb.MultipleFields.SALE_ID, itemObject.getIntValue("sale_id"))
                                            .build());
                                }
                                if (page == 1) {
                                    adapter.setNewData(entities);
                                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    adapter.addData(entities);
                                }
                                // Taken from the adapter rather than summed from the response, so
                                // it also counts any rows that were already in the list.
                                mCurrentCount = adapter.getData().size();
                                adapter.loadMoreComplete();
                                // Raised only after rows were added, so a failed request asks for
                                // the same page again.
                                page++;
                            }
                        }
                    }
                }).error(new GlobleRecyclerError(adapter))
                .build().get();
        mCalls.add(call);
    }


    /**
     * Load-more is requested when 4 rows remain below the visible area; the empty view tells that
     * there are no messages yet.
     */
    private void initLoadMoreAndEmptyView() {
        // Registers this activity as the listener, so the adapter calls onLoadMoreRequested when
        // the list nears its end.
        adapter.setOnLoadMoreListener(MessageListDelegate.this, mRecyclerView);
        adapter.setPreLoadNumber(4);

        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView mTextView = view.findViewById(R.id.tvText);
        AppCompatImageView mImageView = view.findViewById(R.id.ivImage);
        mImageView.setImageResource(R.mipmap.icon_empty_message);
        mTextView.setText("还没有相关信息呢~");
        adapter.setEmptyView(view);
    }

    /**
     * Cursor paging for type 5: the request carries the last session's key and page_size but no
     * page number, and is posted as a raw body through postRaw. Here page only chooses between
     * replacing and appending.
     */
    private void getIMMessageList_V() {
        Call call = RestClient.builder()
                .url(Latte.getConfiguration(ConfigKeys.C_API_IM) + "im-server/customer/conversation/find")
                .params("company_id", 7)
                .params("person_id", String.valueOf(userId))
                .params("key", key)
                .params("page_size", pageSize).raw().success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Only the load-more listener and the empty view are set once here; the
                        // item click listener is set below on every non-empty page.
                        if (!isSetting) {
                            isSetting = true;
                            initLoadMoreAndEmptyView();
                        }
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // A missing "list" counts as zero sessions, which ends paging.
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        List<MultipleItemEntity> entities = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject sessionObject = jsonArray.getJSONObject(i);
                            // A session with no "latest_msg" gets an empty text and a STATUS of 0.
                            JSONObject msgObject = sessionObject.getJSONObject("latest_msg");
                            entities.add(MultipleItemEntity.builder()
                                    .setItemType(5)
                                    .setField(CommonOb.MultipleFields.TITLE, sessionObject.getString("person_name"))
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, sessionObject.getString("person_head_picture"))
                                    .setField(CommonOb.MultipleFields.TIME, sessionObject.getString("created_at"))
                                    .setField(CommonOb.MultipleFields.TEXT, msgObject == null ? "" : msgObject.getString("message"))
                                    .setField(CommonOb.MultipleFields.NUMBER, sessionObject.getIntValue("unread_msg_num"))
                                    .setField(CommonOb.ExtendFields.EXTEND_1, sessionObject.getString("key"))
                                    .setField(CommonOb.ExtendFields.EXTEND_2, sessionObject.getIntValue("sn_type"))
                                    .setField(CommonOb.ExtendFields.EXTEND_3, sessionObject.getString("sn_code"))
                                    .setField(CommonOb.MultipleFields.STATUS, msgObject == null ? 0 : msgObject.getIntValue("msg_content_type"))
                                    .build());
                            // the last session's key is sent with the next request
                            key = sessionObject.getString("key");
                        }
                        // An empty page ends paging; it passes true to loadMoreEnd, unlike the
                        // other fetches. On page 1 the empty list is set so the empty view shows.
                        if (size == 0) {
                            //没有更多数据 结束动画
                            adapter.loadMoreEnd(true);
                            if (page == 1) {
                                adapter.setNewData(entities);
                                adapter.disableLoadMoreIfNotFullPage();
                            }
                        } else {
                            if (page == 1) {
                                adapter.setNewData(entities);
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                adapter.addData(entities);
                            }

                            adapter.loadMoreComplete();

                            // Set again on every non-empty page, each time replacing the previous
                            // listener with one that behaves the same.
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                                    // This local key shadows the cursor field and holds the key
                                    // stored in the clicked row.
                                    String key = (String) entity.getField(CommonOb.ExtendFields.EXTEND_1);
                                    int snType = (int) entity.getField(CommonOb.ExtendFields.EXTEND_2);
                                    String snCode = (String) entity.getField(CommonOb.ExtendFields.EXTEND_3);

                                    startActivity(ServiceDelegate.newInstance(mContext, MsgCode.MSG_IN_SAKES, snType, snCode, key));
                                }
                            });
                            // Raised only so that the next response is appended rather than
                            // replacing the list.
                            page++;

                        }
                    }

                }).error(new GlobleRecyclerError(adapter)).build().postRaw();
        mCalls.add(call);
    }

    /**
     * Vertical linear list backed by an adapter that starts empty; the fetch callbacks fill it
     * later.
     */
    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = MessageListAdapter.create(new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Page-number paging for categories other than 5: "category" is the screen's type, and paging
     * stops once the rows held reach the response's "list_num".
     */
    private void getMessageList() {
        Call call = RestClient.builder()
                .url("v1/message/list")
                .loader(_mActivity)
                .params("page", page)
                .params("pageSize", pageSize)
                .params("category", type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (adapter != null) {
                            if (!isSetting) {
                                isSetting = true;
                                initLoadMoreAndEmptyView();
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // This local type shadows the field and is the clicked
                                        // row's view type; only view types 1 to 4 open a detail
                                        // screen.
                                        int type = adapter.getItemViewType(position);
                                        if (type == 1 || type == 2 ||
                                                type == 3 || type == 4) {
                                            MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                                            String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
                                            String time = (String) entity.getField(CommonOb.MultipleFields.TIME);
                                            String content = (String) entity.getField(CommonOb.MultipleFields.TEXT);
                                            int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                                            startActivity(MessageDetailDelegate.newInstance(mContext, id, title, time, content));

                                            // The unread dot is hidden at once on the row shown;
                                            // it is only found while the row is on screen, hence
                                            // the null check.
                                            View view1 = adapter.getViewByPosition(mRecyclerView, position, R.id.ivCircle);
                                            if (view1 != null) {
                                                view1.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                });
                            }
                            JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                            int maxCount = jsonObject.getIntValue("list_num");
                            if (mCurrentCount >= maxCount) {
                                //没有更多数据 结束动画
                                adapter.loadMoreEnd();
                                if (page == 1) {
                                    adapter.setNewData(new ArrayList<MultipleItemEntity>());
                                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                // The converter reads the whole response string and is told the
                                // current category before convert builds the rows.
                                convert = new MessageListDataConverter();
                                convert.setJsonData(response);
                                convert.setMessageType(type);
                                if (page == 1) {
                                    adapter.setNewData(convert.convert());
                                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    adapter.addData(convert.convert());
                                }
                                // The same rule as in getIMMessageList: the total is checked
                                // against the rows the adapter holds.
                                mCurrentCount = adapter.getData().size();
                                adapter.loadMoreComplete();
                                page++;

                            }

                        }
                    }
                }).error(new GlobleRecyclerError(adapter))
                .build().get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        if (type == 5) {//客服消息
            getIMMessageList_V();
        } else {
            getMessageList();
        }
    }

    /**
     * Runs the delayed refresh after sign-in; onDestroy drops any pending refresh so it cannot run
     * after the activity is gone.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // The 500 ms delay holds the refresh back a little before it is sent.
        if (event.getAction().equals("sign_in")) {
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 500);
        }
    }

    @Override
    public void onRefresh() {
        // Both counters and the session cursor are reset so the next response goes through the
        // page-1 path and replaces the list.
        page = 1;
        mCurrentCount = 0;
        key = "";
        // Sends the same fetch as onBindView, now from the first page.
        if (type == 5) {
            getIMMessageList_V();
        } else {
            getMessageList();
        }
    }

    /**
     * Marks the whole category as read on the server; on success it hides the unread dot on each
     * row that currently has a view, and rows off screen are left as they are.
     */
    private void clearMessageRead() {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/message/read")
                .params("category", type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ArrayList<MultipleItemEntity> data = (ArrayList<MultipleItemEntity>) adapter.getData();
                        int size = data == null ? 0 : data.size();
                        for (int i = 0; i < size; i++) {
                            View view = adapter.getViewByPosition(mRecyclerView, i, R.id.ivCircle);
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }


                        }
                        // Tells other event subscribers to reload their message counts.
                        EventBus.getDefault().post(new MessageEvent<>("message_num_refresh_all", ""));
                    }
                }).error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    /**
     * Takes the user id from the first stored profile; an empty table or any exception leaves
     * userId at 0, and the exception is only printed.
     */
    private void getUserInfo() {
        try {
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            if (list.size() > 0) {
                UserProfile userProfile = list.get(0);
                userId = userProfile.getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Screen for looking up another user by numeric ID and binding that user as the current user's
 * referrer. A search, started from the toolbar button, the search widget's own callback or a
 * pull-to-refresh, posts the stored keywords to one endpoint with type 1 and shows either a single
 * result row or the empty layout. Tapping the row's bind control opens a confirmation popup.
 * Confirming posts the chosen ID to the same endpoint with type 2, then on success posts a
 * "high_name_refresh" MessageEvent carrying the name and closes the screen. Every request is added
 * to the base class's mCalls list.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mine.adapter.HighLevelAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchView;
import com.qualeza.latte.ui.widget.SureCancelPop;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Opened through this ARouter path. The activity is both the search widget's listener and the
 * pull-to-refresh listener, and both routes end in getSearchList.
 */
@Route(path = "/mine/high-level/add")
public class MineHighLevelAddActivity extends BaseActivity implements SearchView.OnSearchViewListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.iconBack)
    IconTextView mIconBack;

    @BindView(R.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.et_search_view)
    SearchView mEtSearchView;
    @BindView(R.id.tvSearch)
    AppCompatTextView mTvSearch;
    @BindView(R.id.layoutSearch)
    LinearLayoutCompat mLayoutSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvID)
    AppCompatTextView mTvID;
    @BindView(R.id.layoutEmpty)
    View mLayoutEmpty;

    /**
     * Holds the last keywords taken from the search widget, and getSearchList sends it as
     * first_uid. It starts empty, and onRefresh does not check it, so a pull before any search
     * sends an empty value.
     */
    private String mKeywords = "";
    private AppCompatTextView tvEmpty;
    /**
     * Both constants are sent as the "type" parameter to the same endpoint: getSearchList always
     * sends 1, and bindHighLevel always sends 2.
     */
    private final int TYPE_BIND = 2;
    private final int TYPE_SEARCH = 1;
    private int type = TYPE_BIND;
    private HighLevelAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_high_level_add;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("绑定推荐人");
        setStatusBarHeight(mLayoutToolbar);
        mEtSearchView.setSearchHint("输入用户ID");
        // Restricts the search field's keyboard to digits, since the lookup is by user ID.
        mEtSearchView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtSearchView.setListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        // Starts with an empty list. getSearchList replaces the whole list with setNewData rather
        // than appending to it.
        mAdapter = new HighLevelAdapter(R.layout.item_high_level, new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(mAdapter);
        // Only a tap on the tvBind child reacts. The ID and NAME fields it reads are the String
        // values that getSearchList stored in the row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.tvBind) {
                    MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                    final String userId = (String) item.getField(CommonOb.MultipleFields.ID);
                    final String userName = (String) item.getField(CommonOb.MultipleFields.NAME);
                    onShowBindDialog(userId, userName);
                }
            }
        });

    }

    @OnClick(R.id.iconBack)
    void onBackClick() {
        finish();
    }

    /**
     * Toolbar search button. It reads the widget's current text, so an empty field is rejected
     * here before any request is made.
     */
    @OnClick(R.id.tvSearch)
    void onSearchClick() {
        // Trims nothing; TextUtils.isEmpty treats both null and "" as empty.
        mKeywords = mEtSearchView.getKeywords();
        if (TextUtils.isEmpty(mKeywords)) {
            showMessage("搜索内容不能为空");
            return;
        }
        // Shows the spinner itself, because this path bypasses onRefresh.
        mSwipeRefreshLayout.setRefreshing(true);
        getSearchList();
    }

    @Override
    public void onSearchClick(String keywords) {
        mKeywords = keywords;
        if (TextUtils.isEmpty(mKeywords)) {
            showMessage("搜索内容不能为空");
            return;
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        getSearchList();
    }

    /**
     * Posts a raw body with first_uid set to the keywords and type set to 1. It expects an
     * optional "data" object with avatar, nickname and id.
     */
    private void getSearchList() {
        String u1 = "v1/member/bing-superior";
        final Call call = RestClient.builder()
                .url(u1)
                .params("first_uid", mKeywords)
                .params("type", TYPE_SEARCH)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The null check covers a response that arrives after the bindings have
                        // been cleared.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        String image = data == null ? null : data.getString("avatar");
                        String name = data == null ? null : data.getString("nickname");
                        String userId = data == null ? null : data.getString("id");
                        // The result counts only when a nickname is present. For example, data
                        // {"id":"7","nickname":""} shows the empty layout and clears the list,
                        // while data {"id":"7","nickname":"Ann"} hides it and shows one row.
                        if (data == null || TextUtils.isEmpty(name)) {
                            mLayoutEmpty.setVisibility(View.VISIBLE);
                            mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                            return;
                        } else {
                            mLayoutEmpty.setVisibility(View.GONE);
                        }
                        // The response describes one user, so the list never holds more than one
                        // row.
                        List<MultipleItemEntity> dataList = new ArrayList<>();
                        dataList.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, userId)
                                .setField(CommonOb.MultipleFields.IMAGE_URL, image)
                                .setField(CommonOb.MultipleFields.NAME, name)
                                .build());
                        mAdapter.setNewData(dataList);
                    }
                })
                .raw()
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .postRaw();
        // Kept in the base class's call list alongside every other request from this screen.
        mCalls.add(call);
    }

    /**
     * Asks for confirmation before binding, because the prompt says the binding cannot be changed
     * afterwards.
     */
    private void onShowBindDialog(final String userId, final String name) {
        final SureCancelPop pop = new SureCancelPop(this);
        String msg = "确认绑定“" + name + "”作为您的推荐人？绑定后不可修改";
        SpannableString spannableString = new SpannableString(msg);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#42CEE3"));
        // The span runs from the opening quote mark to one past the closing one, so both marks are
        // coloured. For the name "Ann", the opening mark is at index 4 and the closing mark at
        // index 8, giving the range 4 to 9. If the name itself contains the closing mark, the span
        // ends at that earlier one.
        spannableString.setSpan(span, msg.indexOf("“"), msg.indexOf("”") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        pop.setTextSpan(spannableString);
        pop.setViewClickListener(new SureCancelPop.OnViewClickListener() {
            @Override
            public void onSureClick() {
                // The popup is closed before the request starts, so the bind request is sent at
                // most once per confirmation.
                pop.dismiss();
                bindHighLevel(userId, name);
            }

            @Override
            public void onCancelClick() {
                pop.dismiss();
            }
        });
        pop.showPopupWindow();
    }

    /**
     * Posts the chosen ID with type 2. Failures go to GlobleError, and in that case the screen
     * stays open.
     */
    private void bindHighLevel(final String userId, final String name) {
        String u1 = "v1/member/bing-superior";
        final Call call = RestClient.builder()
                .url(u1)
                .params("first_uid", userId)
                .params("type", TYPE_BIND)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("绑定成功");
                        // The event is posted before finish so that listeners receive the bound
                        // name while this screen is closing.
                        EventBus.getDefault().post(new MessageEvent<String>("high_name_refresh", name));
                        finish();
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

}

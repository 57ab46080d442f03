/*
 * Runs the search screen, opened through the route path below. On every resume it fetches the
 * user's recent-search records and the hot-search items from the server, and shows or hides each
 * section depending on whether any items came back. Tapping a recent tag or submitting the search
 * box logs a search statistic and opens the result screen; tapping a hot item opens the goods
 * detail screen. mLatestSearchAdapter is shared by requestLatestSearch, delete and the tag click
 * listener, so a tag click reads from whichever adapter was set most recently. Each request's Call
 * is added to mCalls from the base class.
 */
package com.qualeza.latte.ec.main.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.bean.SearchHotItemModel;
import com.qualeza.latte.ec.bean.SearchHotModel;
import com.qualeza.latte.ec.bean.SearchLatestModel;
import com.qualeza.latte.ec.bean.SearchLatestRecordModel;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.main.adapter.SearchHotAdapter;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchView;
import com.qualeza.latte.util.TimeUtils;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.utils.LogUtils;

import retrofit2.Call;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/pages/search/search")
public class SearchDelegate extends BaseActivity {

    /**
     * Created empty in onBindView; getHotSearch only replaces its data and never creates it.
     */
    private   SearchHotAdapter        hotAdapter;
    @BindView(R2.id.et_search_view)
    SearchView           mSearchEdit;
    @BindView(R2.id.tv_hot_search)   AppCompatTextView   tv_hot_search;

    @BindView(R2.id.recycle_search_hot)
    RecyclerView recycle_search_hot;

    @BindView(R2.id.ll_search_latest)
    ConstraintLayout     ll_search_latest;
    @BindView(R2.id.tag_flow_latest)
    TagFlowLayout        tag_flow_latest;
    @BindView(R2.id.layoutToolbar)
    View                 mLayoutToolbar;

    /**
     * Replaced on each recent-records response and on a successful delete. The tag click listener
     * looks items up in it by position.
     */
    private TagAdapter                       mLatestSearchAdapter = null;
    /**
     * Holds the last text submitted from the search box.
     */
    String keywords = "";
    /**
     * One entity is reused for every search-box submission, and its TEXT field is overwritten
     * before each statistic call.
     */
    private MultipleItemEntity itemEntityWhole;

    public SearchDelegate() {
        itemEntityWhole = MultipleItemEntity.builder().build();
    }

    @OnClick(R2.id.icon_delete_search_latest)
    void onDelete() {
        delete();
    }

    /**
     * Sends a GET to v1/search/del with the loading indicator. On success it shows a toast,
     * installs an empty tag adapter and hides the recent section, so the tags disappear without
     * refetching.
     */
    private void delete() {
        Call call = RestClient.builder()
                .url("v1/search/del")
                .loader(_mActivity)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("清空成功");
                        // With an empty list the flow layout has no positions, so getView is never
                        // called for this adapter.
                        mLatestSearchAdapter = new TagAdapter<String>(new ArrayList<String>()) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) LayoutInflater.from(_mActivity).inflate(R.layout.flowlayout_search_item, parent, false);
                                return tv;
                            }
                        };

                        tag_flow_latest.setAdapter(mLatestSearchAdapter);
                        // Hides both the recent header and its tag flow.
                        isShowSearchLatestLayout(false);
                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    @OnClick(R2.id.tvCancel)
    void onClickBack() {
        finish();
    }


    @Override
    public int setLayout() {
        return R.layout.delegate_search;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Pads the toolbar by the status bar height and switches the status bar to light mode.
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        // Gets the record at the tapped position and builds a fresh entity holding its content. It
        // logs the search, then opens the result screen with type 0 and that content. Returning
        // true consumes the tap.
        tag_flow_latest.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SearchLatestRecordModel recordModel = (SearchLatestRecordModel) mLatestSearchAdapter.getItem(position);
                Integer.parseInt(recordModel.getId());
                String content = recordModel.getContent();
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                entity.setField(CommonOb.CommonFields.TEXT,content);
                statisticSearch(entity);
                startActivity(SearchResultDelegate.newInstance(mContext,0, content));

                return true;
            }
        });

        // Starts with no rows; each hot-search response fills it.
        hotAdapter = new SearchHotAdapter(new ArrayList<SearchHotItemModel>());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycle_search_hot.setLayoutManager(manager);

        recycle_search_hot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHotItemModel model = (SearchHotItemModel) hotAdapter.getData().get(position);
                // The item id arrives as a string and is parsed to int here, so a non-numeric id
                // throws NumberFormatException.
                startActivity(GoodDetailDelegate.newInstance(mContext, Integer.parseInt(model.getId())));
            }
        });


        // Shows the soft keyboard for the search field after 998 ms. The task runs on the Timer's
        // own thread, and the null check skips it once unbinding has cleared mSearchEdit.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (mSearchEdit != null) {
                    AppCompatEditText editText =mSearchEdit.getEditText();
                    InputMethodManager keyboard = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//以此调用输入法
                    keyboard.showSoftInput(editText, 0);
                }
            }
        }, 998);

        mSearchEdit.setListener(new SearchView.OnSearchViewListener() {

            @Override
            public void onSearchClick(String edSearch) {
                // Empty text is ignored. Non-empty text opens the result screen with type 0 and is
                // then logged through the shared entity.
                keywords = edSearch;
                if (!TextUtils.isEmpty(keywords)) {
                    startActivity(SearchResultDelegate.newInstance(mContext, 0, keywords));
                    itemEntityWhole.setField(CommonOb.CommonFields.TEXT, keywords);
                    statisticSearch(itemEntityWhole);
                }
            }
        });
        // Sets the search view background after the listener is attached.
        mSearchEdit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_color_F5F5F5));
    }

    private void statisticSearch(MultipleItemEntity entity) {
        // Records a search action under the page key "category_list". It passes JSON built from
        // the entity, the current time in milliseconds, and the USERID configuration value cast to
        // Integer.
        addCollection("category_list", StatisticAction.ACTION_SEARCH, DataCoverUtil.converToJson_bySearch(entity)
                , TimeUtils.getNowMills(), (Integer) Latte.getConfiguration(ConfigKeys.USERID));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both sections are requested again every time the screen returns to the foreground, so
        // searches made on the result screen show up as recent records when the user comes back.
        requestLatestSearch();
        getHotSearch();
    }

    /**
     * Keeps the recent header and tag flow visible or hidden together.
     */
    private void isShowSearchLatestLayout(boolean show) {
        ll_search_latest.setVisibility(show ? View.VISIBLE : View.GONE);
        tag_flow_latest.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void isShowSearchHotLayout(boolean show) {
        tv_hot_search.setVisibility(show ? View.VISIBLE : View.GONE);
        recycle_search_hot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void requestLatestSearch() {
        Call call = RestClient.builder()
                .url("v1/search/record")
                .loader(_mActivity)
                .success(response -> {
                    // Takes the "data" object with fastjson, serializes it back to a string and
                    // parses that with Gson into the model.
                    JSONObject dataJo = JSON.parseObject(response).getJSONObject("data");
                    LogUtils.d("searchdebug requestLatestSearch = " + dataJo);
                    SearchLatestModel searchLatestModel = new Gson().fromJson(JSON.toJSONString(dataJo), SearchLatestModel.class);
                    ArrayList<SearchLatestRecordModel> datas = searchLatestModel.getRecord();
                    // An empty record list hides the whole recent section. Otherwise at most ten
                    // tags are shown: 14 records give the first 10, and 7 records give all 7.
                    if (datas.size() > 0) {
                        isShowSearchLatestLayout(true);
                        if(datas.size()>10){
                            // show at most the first 10 records
                            ArrayList<SearchLatestRecordModel> latestDatas = new ArrayList<>();
                            // Copies records from index 0 up to 9 in their server order.
                            for (int i = 0; i < datas.size() && i<10 ; i++) {
                                latestDatas.add(datas.get(i));
                            }
                            // Each tag is an inflated flowlayout_search_item text view showing the
                            // record's content.
                            mLatestSearchAdapter = new TagAdapter<SearchLatestRecordModel>(latestDatas) {
                                @Override
                                public View getView(FlowLayout parent, int position, SearchLatestRecordModel latestRecordModel) {
                                    String data = latestRecordModel.getContent();
                                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_search_item, parent, false);
                                    tv.setText(data);
                                    return tv;
                                }
                            };
                        }else {
                            // Same rendering as above, used directly over the full list when there
                            // are ten records or fewer.
                            mLatestSearchAdapter = new TagAdapter<SearchLatestRecordModel>(datas) {
                                @Override
                                public View getView(FlowLayout parent, int position, SearchLatestRecordModel latestRecordModel) {
                                    String data = latestRecordModel.getContent();
                                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_search_item, parent, false);
                                    tv.setText(data);
                                    return tv;
                                }
                            };
                        }

                        // Setting a new adapter rebuilds the flow layout's tags.
                        tag_flow_latest.setAdapter(mLatestSearchAdapter);

                    } else {
                        isShowSearchLatestLayout(false);
                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    private void getHotSearch() {
        // Requests page 1 with 16 items. A non-empty result shows the hot section and replaces the
        // adapter's rows with setNewData; an empty result hides the section.
        Call call = RestClient.builder()
                .url("v1/search/hot")
                .loader(_mActivity)
                .params("page", 1)
                .params("pageSize", 16)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject dataJo = JSON.parseObject(response).getJSONObject("data");
                        LogUtils.d("searchdebug getHotSearch = " + dataJo);
                        SearchHotModel searchHotModel = new Gson().fromJson(JSON.toJSONString(dataJo), SearchHotModel.class);
                        ArrayList<SearchHotItemModel> datas = searchHotModel.getItems();
                        if (datas.size() > 0) {
                            isShowSearchHotLayout(true);
                            hotAdapter.setNewData(datas);

                        } else {
                            isShowSearchHotLayout(false);
                        }
                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public void onDestroy() {
        // Detaches the search listener before the base class tears the screen down.
        mSearchEdit.setListener(null);
        super.onDestroy();
    }


}

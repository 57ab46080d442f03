/*
 * Shows a paged two-column grid of goods from v1/goods/category-list, filtered by a second-level
 * category, a keyword, a label or an activity type taken from the launching intent, and by
 * third-level categories picked in a right-side drawer. The sort tabs, the drawer's confirm
 * button, the search box, pull-to-refresh and a pending sign-in change each reset page to 1 and
 * call getList. Load-more calls getList with the page that the previous success advanced to.
 * getList reads mSort, mKeywords, mSecondCatId, mThirdCatIds, label_id, ac_type and page as shared
 * request state, and a sequence counter lets only the newest response update the list. Tapping an
 * item opens the goods detail and records a statistic; the cart icon either routes to a share
 * screen or posts the item to the cart.
 */
package com.qualeza.latte.ec.main.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import mall.jzwp.live.config.ColorFields;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.main.ChooiceBean;
import com.qualeza.latte.ec.main.adapter.ChooiceSectionAdapter;
import com.qualeza.latte.ec.main.adapter.SearchResultAdapter;
import com.qualeza.latte.ec.main.convert.ChooiceDataConvert;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SearchResultDelegate extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bound by ButterKnife; onBindView passes it to setStatusBarHeight so the toolbar clears the
     * status bar.
     */
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.recycler_view_chooice)
    RecyclerView mRecyclerViewChooice = null;

    @BindView(R2.id.tvPeople)
    AppCompatTextView mTvPeople = null;

    @BindView(R2.id.tvYong)
    AppCompatTextView mTvYong = null;

    @BindView(R2.id.tvPrice)
    AppCompatTextView mTvPrice = null;
    /**
     * The filter tab shares its selected state with mIconChooice; onChooiceSureClick turns both on
     * while at least one third-level category is picked.
     */
    @BindView(R2.id.tvChooice)
    AppCompatTextView mTvChooice = null;

    @BindView(R2.id.drawer_layout)
    DrawerLayout mDrawerLayout = null;
    /**
     * Search box: onIconSearchClick reads its keywords, onBindView fills it with the initial
     * keyword or hint, and onDestroy clears its listener.
     */
    @BindView(2131427698)
    SearchView mEtSearchView = null;
    @BindView(R2.id.iconChooice)
    IconTextView mIconChooice = null;
    /**
     * The two price icons are never both selected; onPriceClick flips between them, and the other
     * sort tabs clear both.
     */
    @BindView(R2.id.iconPriceDown)
    IconTextView mIconPriceDown = null;
    @BindView(R2.id.iconPriceUp)
    IconTextView mIconPriceUp = null;

    /**
     * Zero means no category filter; getList then sends an empty string instead of 0.
     */
    private int mSecondCatId;
    /**
     * Drawer adapter holding header and item ChooiceBeans; its items' selected flags are the
     * source for mThirdCatIds.
     */
    private ChooiceSectionAdapter mChooicedapter = null;
    private SearchResultAdapter mResultAdapter = null;
    private String mKeywords = "";
    //1.低价 2.高价 5销量 6优惠券金额
    private int mSort = 5;

    /**
     * Ids of the drawer items selected at the last confirm; an empty list is sent as an empty
     * string.
     */
    private ArrayList<Integer> mThirdCatIds = new ArrayList<>();

    private ChooiceDataConvert mConvert = null;
    /**
     * Set on the first applied response so the "nothing found" empty view is inflated and attached
     * to the result adapter only once.
     */
    private boolean isSetting = false;
    /**
     * Next page to request; each success adds 1, so after the first page loads it is 2 and
     * load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Incremented by every getList call; a response carrying an older value is ignored.
     */
    private int mRequestSeq = 0;

    private long currentTim = 0;
    /**
     * Reused for every search statistic; only its TEXT field is overwritten with the current
     * keywords.
     */
    private MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();

    /**
     * Category or keyword entry: both values go into a nested Bundle under "bundle". onBindView
     * uses the keyword only when id is 0.
     */
    public static Intent newInstance(Context mContext, int id, String keywords) {
        Intent intent = new Intent(mContext, SearchResultDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("keyword", keywords);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Label filter read from the intent; 0 unless the label entry point was used, and sent with
     * every list request.
     */
    private int label_id;

    /**
     * 标签进入
     */
    public static Intent newInstance(Context mContext, String name, int labelId) {
        Intent intent = new Intent(mContext, SearchResultDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("label_id", labelId);
        bundle.putString("topName", name);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Activity-type filter read from the intent; defaults to 0 and is sent on every list request.
     */
    int ac_type = 0;

    /**
     * 按活动类型进入
     */
    public static Intent newInstance(Context mContext, int actype, String name, boolean isAcType) {
        Intent intent = new Intent(mContext, SearchResultDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ac_type", actype);
        bundle.putString("topName", name);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @OnClick(R2.id.tvPeople)
    void onPeopleClick() {
        long l = System.currentTimeMillis();
        mTvPeople.setSelected(true);
        mTvChooice.setSelected(false);
        mTvPrice.setSelected(false);
        mIconChooice.setSelected(false);
        mIconPriceDown.setSelected(false);
        mIconPriceUp.setSelected(false);
        mTvYong.setSelected(false);
        mSort = 5;
        page = 1;
        getList();
    }

    private void getList() {

        if (page == 1) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
        // Captures the requested page so a later reset of page, such as a refresh during this
        // request, can be detected when the response arrives.
        int curPage = page;
        // Only the response to the most recent list request is applied.
        final int seq = ++mRequestSeq;
        Call call = RestClient.builder().url("v1/goods/category-list")
                .params("sort", mSort)
                .params("second_cat_id", mSecondCatId == 0 ? "" : mSecondCatId)
                .params("third_cat_id", mThirdCatIds.size() == 0 ? "" : mThirdCatIds)
                .params("label_id", label_id)
                .params("ac_type", ac_type)
                .params("keywords", !TextUtils.isEmpty(mKeywords) ? mKeywords : "")
                .params("page", page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A newer getList call has started since this one, so its result would
                        // overwrite fresher data; e.g. a sort change after a load-more leaves the
                        // load-more response unused.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // The adapter is created in initMainRecyclerView before the first getList,
                        // so this check only matters if a response outlives that setup.
                        if (mResultAdapter != null) {
                            if (!isSetting) {
                                isSetting = true;
                                View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                                AppCompatTextView mTvText = view.findViewById(R.id.tvText);
                                AppCompatImageView mIvImage = view.findViewById(R.id.ivImage);
                                mIvImage.setImageResource(R.drawable.icon_state_search_no_referee);
                                mTvText.setText("未找到相关宝贝");
                                mResultAdapter.setEmptyView(view);
                            }
                            JSONObject json = JSON.parseObject(response);
                            JSONObject data = json.getJSONObject("data");
                            // Expects data.goodsList to be present; each entry becomes one grid
                            // item.
                            JSONArray list_arr = data.getJSONArray("goodsList");
                            List<MultipleItemEntity> entity = new ArrayList<>();
                            int size = list_arr.size();
                            for (int i = 0; i < size; i++) {
                                JSONObject json_goodes = list_arr.getJSONObject(i);
                                String goodsImg = json_goodes.getString("thumb");
                                String goodsName = json_goodes.getString("title");
                                String subtitle = json_goodes.getString("subtitle");
                                double price = json_goodes.getDoubleValue("shop_price");
                                int number = json_goodes.getIntValue("show_sale_num");
                                double marketPrice = json_goodes.getDoubleValue("market_price");
                                double diffFee = json_goodes.getDoubleValue("diffFee");
                                int goodId = json_goodes.getIntValue("id");
                                int is_new = json_goodes.getIntValue("is_new");
                                int is_boom = json_goodes.getIntValue("is_boom");
                                // A goods item flagged both new and boom is tagged only as new,
                                // because is_new is checked first.
                                String tag = "";
                                if (is_new == 1) {
                                    tag = "新";
                                } else if (is_boom == 1) {
                                    tag = "爆";
                                }
                                // Each label keeps its text, background colour and font colour,
                                // stored under the ColorFields TITLE and VALUE keys.
                                JSONArray jsona_list_label = json_goodes.getJSONArray("list_label");
                                List<MultipleItemEntity> label = new ArrayList<>();
                                int sizeLabel = jsona_list_label.size();
                                for (int j = 0; j < sizeLabel; j++) {
                                    JSONObject json_list_label = jsona_list_label.getJSONObject(j);
                                    String labels = json_list_label.getString("label");
                                    label.add(MultipleItemEntity.builder()
                                            .setField(CommonOb.MultipleFields.NAME, labels)
                                            .setField(ColorFields.TITLE, json_list_label.getString("back_color"))
                                            .setField(ColorFields.VALUE, json_list_label.getString("font_color"))
                                            .build());
                                }
                                // LEFT and RIGHT give the outer column the wider margin: index 0
                                // gets left 12 and right 6, index 1 gets left 6 and right 12. The
                                // index counts from 0 within this page's response.
                                MultipleItemEntity build = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, goodsImg)
                                        .setField(CommonOb.MultipleFields.TITLE, goodsName)
                                        .setField(CommonOb.GoodFields.SHOP_PRICE, json_goodes.getDoubleValue("shop_price"))
                                        .setField(CommonOb.GoodFields.MEMBER_PRICE, json_goodes.getDoubleValue("member_price"))
                                        .setField(CommonOb.GoodFields.STORE_PRICE, json_goodes.getDoubleValue("store_price"))
                                        .setField(CommonOb.GoodFields.PARTNER_PRICE, json_goodes.getDoubleValue("partner_price"))
                                        .setField(CommonOb.GoodFields.TEAM_PRICE, json_goodes.getDoubleValue("team_price"))
                                        .setField(CommonOb.GoodFields.ORIGINAL_PRICE, json_goodes.getDoubleValue("market_price"))
                                        .setField(CommonOb.MultipleFields.SUBTITLE, subtitle)
                                        .setField(CommonOb.MultipleFields.LEFT, i % 2 == 0 ? 12 : 6)
                                        .setField(CommonOb.MultipleFields.RIGHT, i % 2 == 1 ? 12 : 6)
                                        .setField(CommonOb.MultipleFields.ID, goodId)
                                        .setField(CommonOb.MultipleFields.TAG, tag)
                                        .setField(CommonOb.MultipleFields.TEXT, diffFee)
                                        .setField(CommonOb.IndexFields.SALE_NUMBER, number)
                                        .setField(CommonOb.GoodFields.IS_COUPON_CONVERT, json_goodes.getIntValue("is_coupon_convert"))
                                        .setField(CommonOb.GoodFields.LIST_LABLE, label)
                                        .build();
                                // ORDER_ID carries the first sku id, or 0 when sku_ids is absent
                                // or empty; the cart button later sends it as sku_id.
                                JSONArray sku = json_goodes.getJSONArray("sku_ids");
                                build.setField(CommonOb.MultipleFields.ORDER_ID, 0);
                                if (sku != null && sku.size() > 0) {
                                    build.setField(CommonOb.MultipleFields.ORDER_ID, sku.getIntValue(0));
                                }
                                entity.add(build);
                            }
                            LatteLogger.d("ztt:page=" + page);
                            // The first page replaces the list; disableLoadMoreIfNotFullPage stops
                            // load-more when the rows do not fill the screen.
                            if (page == 1) {
                                mResultAdapter.setNewData(entity);
                                mResultAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                LatteLogger.d("ztt:page >1" + page);
                                // An empty later page ends load-more; otherwise the footer is
                                // reset so the next scroll can request more.
                                if (entity.size() == 0) {
                                    mResultAdapter.loadMoreEnd();
                                } else {
                                    mResultAdapter.loadMoreComplete();
                                }
                                // 请求期间页码未被重置时才追加数据
                                if (curPage == page) {
                                    mResultAdapter.addData(entity);
                                }
                            }
                            // Advances even when the page was empty, so the next getList asks for
                            // the following page.
                            page += 1;
                        }
                    }
                })
                .error(new GlobleRefreshRecyclerError(mResultAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // Keeps the call in the inherited mCalls list alongside the other requests of this screen.
        mCalls.add(call);
    }

    @OnClick(2131428255)
    void onPriceClick() {
        mTvPeople.setSelected(false);
        mTvChooice.setSelected(false);
        mTvPrice.setSelected(true);
        mIconChooice.setSelected(false);
        mTvYong.setSelected(false);

        // Toggles direction: from another tab up is not selected, so the first click gives sort 1,
        // the next gives sort 2, then 1 again.
        if (mIconPriceUp.isSelected()) {
            mIconPriceDown.setSelected(true);
            mIconPriceUp.setSelected(false);
            mSort = 2;
        } else {
            mIconPriceDown.setSelected(false);
            mIconPriceUp.setSelected(true);
            mSort = 1;

        }

        page = 1;
        getList();
    }

    @OnClick(R2.id.tvYong)
    void onYongClick() {
        mTvPeople.setSelected(false);
        mTvChooice.setSelected(false);
        mTvPrice.setSelected(false);
        mIconChooice.setSelected(false);
        mIconPriceDown.setSelected(false);
        mIconPriceUp.setSelected(false);
        mTvYong.setSelected(true);
        mSort = 6;
        page = 1;
        getList();
    }

    /**
     * Reloads with the box's current keywords from page 1, then records a search statistic
     * carrying the keywords and the configured user id.
     */
    void onIconSearchClick() {
        mKeywords = mEtSearchView.getKeywords();
        page = 1;
        getList();
        itemEntity.setField(CommonOb.CommonFields.TEXT, mKeywords);
        addCollection("category_list", StatisticAction.ACTION_SEARCH, DataCoverUtil.converToJson_bySearch(itemEntity),TimeUtils.getNowMills(), (Integer) Latte.getConfiguration(ConfigKeys.USERID));
    }

    @OnClick(2131428166)
    void onChooiceClick() {
        // 打开右侧抽屉
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @OnClick(R2.id.iconBack)
    void onIconBackClick() {
        finish();
    }

    @OnClick(R2.id.layoutRight)
    void onRightClick() {
        onIconSearchClick();

    }

    @OnClick(R2.id.tvSure)
    void onChooiceSureClick() {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
        List<ChooiceBean> data = mChooicedapter.getData();
        mThirdCatIds.clear();
        for (ChooiceBean chooiceBean : data) {
            if (!chooiceBean.isHeader) {
                if (chooiceBean.t.isSelected()) {
                    mThirdCatIds.add(chooiceBean.t.getId());
                }
            }
        }
        // Highlights the filter tab only while at least one category is picked, so confirming with
        // nothing selected removes the highlight.
        if (mThirdCatIds.size() > 0) {
            mIconChooice.setSelected(true);
            mTvChooice.setSelected(true);
        } else {
            mIconChooice.setSelected(false);
            mTvChooice.setSelected(false);
        }

        page = 1;
        getList();
    }

    @OnClick(R2.id.tvReset)
    void onChooiceResetClick() {
        List<ChooiceBean> data = mChooicedapter.getData();
        for (ChooiceBean chooiceBean : data) {
            if (!chooiceBean.isHeader) {
                chooiceBean.t.setSelected(false);
            }
        }
        // Rebinds every row so the cleared selection shows; an empty list needs no redraw.
        if (data != null && data.size() > 0) {
            mChooicedapter.notifyItemRangeChanged(0, data.size());
        }

    }

    @Override
    public int setLayout() {
        return R.layout.delegate_search_result;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        // Assumes the intent came from one of the newInstance methods; each of them puts this
        // nested bundle.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mSecondCatId = bundle.getInt("id", 0);
        label_id = bundle.getInt("label_id", 0);
        ac_type = bundle.getInt("ac_type", 0);
        String topName = bundle.getString("topName", "");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        String keyword = bundle.getString("keyword");
        mEtSearchView.setListener(new SearchView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keyword) {
                onIconSearchClick();
            }
        });

        if (!TextUtils.isEmpty(topName)) {
            mEtSearchView.setSearchHint(topName);
        }
        // A category entry ignores any keyword. For a label or activity entry "keyword" is absent,
        // so mKeywords becomes null; isEmpty treats that as empty and getList sends an empty
        // string.
        if (mSecondCatId == 0) {
            mKeywords = keyword;
        }
        if (!TextUtils.isEmpty(mKeywords)) {
            mEtSearchView.setText(mKeywords);
        }
        // Sales sort is preselected to match the initial mSort of 5.
        mTvPeople.setSelected(true);
        // Both adapters must exist before getList, because its success handler does nothing while
        // mResultAdapter is null.
        initMainRecyclerView();
        initChooiceRecyclerView();
        getList();
    }

    private void initMainRecyclerView() {
        // Two columns; each item's LEFT and RIGHT fields set in getList decide its spacing in the
        // grid.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);

        mRecyclerView.setLayoutManager(manager);
        ArrayList<MultipleItemEntity> data = new ArrayList<>();

        mResultAdapter = new SearchResultAdapter(R.layout.item_search_result_list, data);
        mRecyclerView.setAdapter(mResultAdapter);
        mRecyclerView.addItemDecoration(new SortGridDecoration(mContext, -1));
        mResultAdapter.setOnLoadMoreListener(this);
        // Item tap: records a click statistic for the goods item, then opens its detail screen by
        // id.
        mResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //addCollection 1.表名 2.点击 3.信息 4.事件发生事件 5.userId
                MultipleItemEntity entity = (MultipleItemEntity)adapter.getData().get(position);
                int goodId = (int) entity.getField(CommonOb.MultipleFields.ID);
                addCollection("category_list_goods", StatisticAction.ACTION_CLICK,DataCoverUtil.coverToJson_byCategoryId(entity),TimeUtils.getNowMills(), (Integer) Latte.getConfiguration(ConfigKeys.USERID));
                startActivity(GoodDetailDelegate.newInstance(mContext, goodId));

            }
        });

        // Cart icon: when the icon view carries a non-empty tag, the goods id is routed to the
        // share screen; otherwise one unit is added to the cart using the sku id from ORDER_ID.
        mResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iconAddCart) {
                    AppCompatImageView mImageShopCart = (AppCompatImageView) view;
                    if (EmptyUtils.isNotEmpty(mImageShopCart.getTag())) {
                        MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                        int goodId = (int) entity.getField(CommonOb.MultipleFields.ID);

                        ARouter.getInstance().build("/share/platform").withInt("id", goodId).navigation();
                    } else {
                        MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                        int goodId = (int) entity.getField(CommonOb.MultipleFields.ID);
                        int skuId = (int) entity.getField(CommonOb.MultipleFields.ORDER_ID);
                        checkSku(goodId, skuId, 1);
                        addCollection("category_list_goods", StatisticAction.ACTION_ADD_CARD,DataCoverUtil.coverToJson_actionAddCard_Category(entity),TimeUtils.getNowMills(), (Integer) Latte.getConfiguration(ConfigKeys.USERID));
                    }
                } else if (view.getId() == R.id.layoutShare) {
                }
            }
        });
    }

    private void initChooiceRecyclerView() {
        // Three columns, with section header rows from ChooiceSectionAdapter mixed in with the
        // category items.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRecyclerViewChooice.setLayoutManager(manager);
        ArrayList<ChooiceBean> data = new ArrayList<>();

        mChooicedapter = new ChooiceSectionAdapter(R.layout.item_search_chooice_item, R.layout.item_search_chooice_title_item, data);
        mRecyclerViewChooice.setAdapter(mChooicedapter);
        mChooicedapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) view;
                boolean selected = appCompatTextView.isSelected();
                selected = !selected;
                ChooiceBean entity = (ChooiceBean) adapter.getData().get(position);
                entity.t.setSelected(selected);
                adapter.notifyItemChanged(position);
            }
        });
        mRecyclerViewChooice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = ConvertUtils.dp2px(12);
            }
        });
    }

    /**
     * Reorders the arguments for addCard, which takes quantity before sku id.
     */
    public void checkSku(int goodsId, int skuId, int num) {
        addCard(goodsId, num, skuId);
    }

    /**
     * POSTs the goods id, quantity and sku id as a raw body with a loader. On success it shows a
     * message and posts a "cart_num" MessageEvent through EventBus.
     */
    private void addCard(int goodsId, int finalNum, int skuId) {
        Call call = RestClient.builder()
                .url("v1/cart/join")
                .loader(_mActivity)
                .loader(mContext)
                .params("goods_id", goodsId)
                .params("num", finalNum)
                .params("sku_id", skuId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("加入购物车成功");
                        EventBus.getDefault().post(new MessageEvent<String>("cart_num", "加入购物车成功"));
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    private boolean isRefresh;

    @Override
    public void onMessageEvent(MessageEvent event) {
        String mTag = event.getAction();
        if (mTag.equals("logout_token") || mTag.equals("logout") || mTag.equals("sign_in")) {
            isRefresh = true;
        }
    }

    @Override
    public void onResume() {
        // When a login change is pending, the adapter's level is set from the first stored
        // UserProfile, or to 1 when none exists, and the list is reloaded from page 1.
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            int level = -1;
            if (list != null && list.size() > 0) {
                UserProfile userProfile = list.get(0);
                level = userProfile.getLevel();
                if (mResultAdapter != null)
                    mResultAdapter.setmLevelType(level);
            } else {
                if (mResultAdapter != null)
                    mResultAdapter.setmLevelType(1);
            }

            onRefresh();

        }
    }

    /**
     * Shows the cart count as a badge on the right-hand layout, capped for display: 150 shows
     * "99+", 5 shows "5", and 0 hides the badge.
     */
    public void getCartNumber() {
        Call call = RestClient.builder()
                .url("v1/member/cart-num")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject parseObject = JSON.parseObject(response);
                        int totalNum = parseObject.getIntValue("data");
                        if (totalNum > 0) {
                            mLayoutRight.showTextBadge(totalNum > 99 ? "99+" : String.valueOf(totalNum));
                        } else {
                            mLayoutRight.hiddenBadge();
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onDestroy() {
        mEtSearchView.setListener(null);
        super.onDestroy();
    }

    /**
     * Badge container that getCartNumber updates; it also triggers the search through
     * onRightClick.
     */
    @BindView(R2.id.layoutRight)
    BGABadgeLinearLayoutCompat mLayoutRight;
    /**
     * Bound by ButterKnife; getList null-checks it before showing or stopping the spinner.
     */
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
}

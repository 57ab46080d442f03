/*
 * Shows the shopping cart, lets the user select rows, shows the selected total, and sends delete,
 * collect, checkout, spec-change and select-state requests. On each resume, onRefresh resets the
 * recommendation paging and the totals, then getCartList fetches the cart; the response comes back
 * to this class's own onSuccess, which converts it into entities for ShopCartAdapter. When the
 * cart is empty, the adapter's empty view, a grid backed by ShopEmptyAdapter, loads paged
 * recommendations through getCardRecommendList and onLoadMoreRequested. onBindView must run first,
 * because it creates both adapters that the refresh path and the response handlers use. Every
 * request's Call is added to the inherited mCalls list. Event-bus messages update the select-all
 * icon and the totals, or set the reload flags.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRefreshError;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.cart.ICartItemListener;
import com.qualeza.latte.ec.cart.ShopCartDataConverter;
import com.qualeza.latte.ec.cart.adapter.ShopCartAdapter;
import com.qualeza.latte.ec.cart.adapter.ShopEmptyAdapter;
import com.qualeza.latte.ec.cart.view.MyShopLinearLayoutManager;
import com.qualeza.latte.ec.config.call.IndexCallMannager;
import com.qualeza.latte.ec.config.util.PayUtil;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.good.GoodTypes;
import com.qualeza.latte.ec.listenner.ShopClickListener;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.utils.AppDensityUtils;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.ec.widget.dialog.CommonDialog;
import com.qualeza.latte.ec.widget.popwindow.GoodDetailsStandardPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.ShopCartItemFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 购物车
 */
public class ShopCartDelegate extends BaseFragment implements
        ISuccess,
        ICartItemListener,
        SwipeRefreshLayout.OnRefreshListener,

        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * ButterKnife injects these views from the layout; they stay null until binding has run, which
     * is why the refresh and price paths check some of them before use.
     */
    @BindView(2131428664)
    RecyclerView mRecyclerView = null;
    /**
     * The tag holds the select-all state as an Integer, 0 or 1; selectAllClick casts it to int to
     * choose the next state.
     */
    @BindView(2131427842)
    AppCompatImageView mIconSelectAll = null;
    @BindView(2131429232)
    AppCompatTextView mTvTotalPrice = null;
    /**
     * Only one of mLayoutBuy and mLayoutEdit is visible at a time; onRefresh always returns to the
     * buy layout.
     */
    @BindView(2131428162)
    RelativeLayout mLayoutBuy = null;
    @BindView(2131428181)
    LinearLayoutCompat mLayoutEdit = null;
    @BindView(2131428294)
    View mLayoutToolbar = null;
    @BindView(2131428819)
    SwipeRefreshLayout mSwipeRefreshLayout = null;
    /**
     * Hidden when the cart response converts to no rows, and shown again otherwise.
     */
    @BindView(2131428161)
    ConstraintLayout mLayoutButtom;

    /**
     * Scrolling on the outer cart list is enabled only while the cart has rows.
     */
    private MyShopLinearLayoutManager myShopManner;
    private ShopCartAdapter mAdapter = null;
    private int mCurrentCount = 0;
    private int mTotalCount = 0;
    private String mTotalPrice = "0.00";

    private BaseBottomDialog noteDialog = null;
    private String noteString = "";

    /**
     * The grid inside the inflated empty view; it is assigned in initEmptyShopList.
     */
    private RecyclerView emptyList;
    /**
     * Shares mCalls and the empty-state adapter; checkSku forwards to it.
     */
    private IndexCallMannager indexCall;//逻辑类

    private boolean isSetting = false;

    private boolean isLogout = false;
    private boolean isReload = false;

    private ShopEmptyAdapter mShopEmptyAdapter;
    /**
     * Backing list handed to ShopEmptyAdapter, so clearing the adapter's data clears this list
     * too.
     */
    private List<MultipleItemEntity> emptyGoodList = new ArrayList<>();
    /**
     * Set by scroll direction in the empty grid's scroll listener. It decides whether
     * onLoadMoreRequested fetches another page, and whether getCardRecommendList adds its leading
     * full-width entry and reports load-more completion.
     */
    private boolean isLoadMore = false;
    /**
     * 1-based page number for the recommendation endpoint; refreshes reset it to 1 and each
     * accepted load-more adds 1.
     */
    private int page = 1;
    /**
     * Becomes true once the recommendation title entry has been added; refreshes reset it.
     */
    private boolean isAddGuess = false;

    /**
     * Span count of the empty-state grid; an entity whose SPAN_SIZE equals this value fills a
     * whole row.
     */
    private int MAX_GRIDE_VIEW_NUMBER = 12;//网格布局最大个数


    public static ShopCartDelegate newInstance() {
        return new ShopCartDelegate();
    }

    @Override
    public Object setLayout() {
        // Layout resource that the base fragment inflates before onBindView.
        return R.layout.delegate_shop_cart;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Seeds the tag with 0 before any click, because selectAllClick casts the tag to int and
        // would fail on a null tag.
        mIconSelectAll.setTag(0);
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(getActivity());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //设置RecyclerView不响应数据的变化刷新
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Creates mAdapter, the empty view and mShopEmptyAdapter; onRefresh depends on all three.
        initRecyclerView();
    }

    @OnClick(2131428143)
    void onClickSelectAll() {
        selectAllClick();
    }

    /**
     * A tag of 0 means not all rows are selected, so the click selects every row (tag 1,
     * IS_SELECTED 1); any other tag clears the selection (tag 0, IS_SELECTED 0). Nothing happens
     * before mAdapter exists.
     */
    private void selectAllClick() {
        if (mAdapter != null) {
            if ((int) mIconSelectAll.getTag() == 0) {
                clickAllButtonCacluateMoney(R.color.app_main, 1, "{icon-648}", 1, true);
            } else {
                clickAllButtonCacluateMoney(R.color.ec_color_A6A6A6, 0, "{icon-647}", 0, false);
            }
        }
    }

    /**
     * Writes the new state into the tag and icon, then sets IS_SELECTED on every row of type 6
     * that has TOTAL_STOCK above 0; rows with no stock keep their state. Afterwards it recomputes
     * the total and sends the state to the server. Example: rows [type 6 with stock 3, type 7,
     * type 6 with stock 0] and isSelect 1 select only position 0.
     */
    private void clickAllButtonCacluateMoney(int drawableId, int flagInteger, String iconSelected, int isSelect, boolean isClick) {
        mIconSelectAll.setTag(flagInteger);
        if (flagInteger == 1) {
            // 全选状态
            mIconSelectAll.setImageResource(R.mipmap.icon_shop_cart_select);
        } else {
            mIconSelectAll.setImageResource(R.mipmap.icon_shop_cart_not_check);
        }
        // The counter advances for every entry, including skipped ones, so setData targets the
        // same index that getData was iterated at.
        int position = 0;
        for (MultipleItemEntity entity : mAdapter.getData()) {
            if (entity.getItemType() == 6) {
                int styleId = (int) entity.getField(ShopCartItemFields.TOTAL_STOCK);
                if (styleId > 0) {
                    entity.setField(ShopCartItemFields.IS_SELECTED, isSelect);
                    mAdapter.setData(position, entity);
                }
            }
            position++;
        }
        //计算总价
        mAdapter.resetSelectPrice(isClick);
        //设置更新金额
        showTotal(PayUtil.formatToNumber(mAdapter.getTotalPrice(), PayUtil.NUMBER_COUT));
        // Sends "1" or "0" as is_check for all in-stock rows.
        changeCartButton(String.valueOf(isSelect));

    }


    /**
     * The money string goes through Double.parseDouble, so a non-numeric value throws
     * NumberFormatException. The result gets a leading currency sign drawn at 60% size.
     */
    private void showTotal(String money) {
        LogUtils.d("shoTotal = " + money);
        String formatStr = "￥" + MoneyCaculateUtils.transFormatMoney(Double.parseDouble(money));
        SpannableString spannableString = new SpannableString(formatStr);
        // The span covers index 0 up to 1, which is only the currency sign.
        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The currency sign counts toward the length, so any formatted amount of three or more
        // characters gets the wider minimum width.
        if (spannableString.length() > 3) {
            mTvTotalPrice.setMinWidth(AppDensityUtils.px2dip(mContext, 700));
        }
        mTvTotalPrice.setText(spannableString);
        // Re-measures the view so that a changed minimum width takes effect.
        mTvTotalPrice.requestLayout();
    }

    /**
     * Toggles edit mode using the clicked view's Integer tag. A tag of 1 marks every row's TAG
     * field true, shows the edit bar and stores 0; any other tag marks the rows false, shows the
     * buy bar and stores 1.
     */
    private void rightBtnClick(View item) {
        if (mAdapter != null) {
            int count = (int) item.getTag();
            List<MultipleItemEntity> allData = mAdapter.getData();
            for (MultipleItemEntity entity : allData) {
                entity.setField(MultipleFields.TAG, count == 1);
            }
            // Re-binds every row so each one redraws with its new TAG value.
            mAdapter.notifyItemRangeChanged(0, allData.size());

            if (count == 1) {
                item.setTag(0);
                mLayoutBuy.setVisibility(View.GONE);
                mLayoutEdit.setVisibility(View.VISIBLE);
            } else {
                item.setTag(1);
                mLayoutBuy.setVisibility(View.VISIBLE);
                mLayoutEdit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 删除
     *
     * @param view
     */
    @OnClick(2131428990)
    void onClickRemove(View view) {
        delete();
    }

    private void delete() {
        // Deletion runs only from the positive button; the negative button has no listener and
        // just closes the dialog.
        new AlertDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("您确定要删除选中商品吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteHttp();
                    }
                })
                .create()
                .show();
    }

    //删除单件商品
    public void deleteSingle(String id) {
        // Confirms before deleting one cart row by its id, and closes the dialog after the request
        // has been sent.
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle("您确定要删除该商品吗？").setSingle(false).setPostiveBtnColor("#63DBD7").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                deleteGoods(id);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Joins the ids of selected type-6 rows with commas and strips the trailing comma; for
     * example, ids 12 and 15 give "12,15," and then "12,15". When no row is selected, it shows a
     * prompt instead of calling the server.
     */
    private void deleteHttp() {
        List<MultipleItemEntity> all = mAdapter.getData();
        List<Integer> needRemove = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (MultipleItemEntity entity : all) {
            if (entity.getItemType() == 6
                    && (int) entity.getField(ShopCartItemFields.IS_SELECTED) == 1) {
                stringBuffer.append(entity.getField(MultipleFields.ID) + ",");
            }
        }
        String ids = null;
        if (stringBuffer.length() > 0) {
            ids = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        if (!TextUtils.isEmpty(ids)) {
            //调用删除
            deleteGoods(ids);
        } else {
            showMessage("请先选择商品");
        }

    }

    /**
     * Sends the comma-separated cart ids as a raw POST. On success it reloads the whole cart and
     * posts a "cart_num" event so that other subscribers can update their counts.
     */
    private void deleteGoods(String useIds) {
        final RestClient client = RestClient.builder()
                .loader(_mActivity)
                .url("v1/cart/remove")
                .params("cart_id", useIds)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        onRefresh();
                        EventBus.getDefault().post(new MessageEvent<String>("cart_num", "hhh"));
                    }
                })
                .error(new GlobleError())
                .raw()
                .build();
        // Keeping the Call in mCalls puts it alongside the screen's other requests.
        Call call = client.postRaw();
        mCalls.add(call);
    }

    /**
     * Full reload: it passes the user level to the recommendation adapter, resets the
     * recommendation paging and list, sets the total to zero and returns to buy mode before
     * fetching the cart again. It dereferences mShopEmptyAdapter directly, so it must not run
     * before onBindView.
     */
    @Override
    public void onRefresh() {

        //判断用户等级
        List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
        // Both a null list and an empty profile table fall back to level 1; otherwise the first
        // stored profile's level is used.
        if (list != null) {
            if (list.size() > 0) {
                UserProfile profile = list.get(0);
                int level = profile.getLevel();
                if (mShopEmptyAdapter != null) {
                    mShopEmptyAdapter.setmLevelType(level);
                }
            } else {
                if (mShopEmptyAdapter != null) {
                    mShopEmptyAdapter.setmLevelType(1);
                }
            }
        } else {
            if (mShopEmptyAdapter != null) {
                mShopEmptyAdapter.setmLevelType(1);
            }
        }

        // Resets paging so the next recommendation load starts at page 1 and adds the leading
        // entry and the title again.
        isAddGuess = false;

        page = 1;
        isLoadMore = false;
        mShopEmptyAdapter.getData().clear();
        mShopEmptyAdapter.notifyDataSetChanged();
        mShopEmptyAdapter.setEnableLoadMore(true);

        // "0.0" parses cleanly in showTotal, so the label reads zero until new data arrives.
        showTotal("0.0");
        mLayoutBuy.setVisibility(View.VISIBLE);
        mLayoutEdit.setVisibility(View.GONE);
        if (mAdapter != null) {
            // Clears the adapter's selection total before the new rows replace the old ones.
            mAdapter.resetSelectPrice(false);
        }
        LogUtils.d("itfreashman onRefresh shopcart");
        getCartList();
    }

    /**
     * Shows the refresh spinner before the GET. The response goes to this class's onSuccess, and
     * on error the handler is given the swipe layout.
     */
    private void getCartList() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        final RestClient client = RestClient.builder()
                .url("v1/cart/cart-list")
                .success(this)
                .error(new GlobleRefreshError(mSwipeRefreshLayout))
                .build();
        Call call = client.get();
        mCalls.add(call);
    }

    /**
     * 获取商品推荐列表
     */
    private void getCardRecommendList() {
        LogUtils.d("loadmore getCardRecommendList isLoadMore  =  " + isLoadMore);
        if (!isLoadMore) {
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(108)
                    .setField(MultipleFields.SPAN_SIZE, MAX_GRIDE_VIEW_NUMBER)
                    .build();
            mShopEmptyAdapter.addData(entity);
        }
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/index/home-like")
                .params("page", page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d("itfreashman getCardRecommendList data =  ");
                        try {
                            JSONObject json = JSON.parseObject(response);
                            JSONObject mData = json.getJSONObject("data");
                            JSONArray mDataArray = mData.getJSONArray("likeList");

                            // A missing likeList counts as size 0, so nothing is converted and an
                            // empty list is appended.
                            int size = mDataArray == null ? 0 : mDataArray.size();
                            if (!(size == 0)) {
                                // The title entry is added only on page 1 and only when that page
                                // has entries, so later pages never repeat it.
                                if (page == 1) {
                                    mShopEmptyAdapter.addData(IndexDataConver_BP.getBP_GusseLove_Title("好物推荐"));
                                    isAddGuess = true;
                                }
                            }

                            List<MultipleItemEntity> listData = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                JSONObject obj = mDataArray.getJSONObject(i);
                                List<MultipleItemEntity> list = new ArrayList<>();

                                JSONArray array = obj.getJSONArray("lable_list");
                                // A product without lable_list gets an empty label list instead of
                                // failing.
                                int sizeLabel = array == null ? 0 : array.size();
                                for (int j = 0; j < sizeLabel; j++) {
                                    JSONObject obj1 = array.getJSONObject(j);
                                    list.add(IndexDataConver_BP.getBP_GusseLove_Label(obj1));
                                }
                                // The loop index i is passed to the converter along with the
                                // product and its labels.
                                listData.add(IndexDataConver_BP.getBP_GusseLove_Detail(obj, list, i));
                            }

                            // When paging, a batch shorter than 16 entries is treated as the last
                            // page. For example, page 2 returning 10 entries clears isLoadMore and
                            // calls loadMoreEnd, while 16 or more calls loadMoreComplete.
                            if (isLoadMore) {
                                mShopEmptyAdapter.setEnableLoadMore(true);
                                mShopEmptyAdapter.addData(listData);
                                if (listData.size() < 16) {
                                    isLoadMore = false;
                                    mShopEmptyAdapter.loadMoreEnd();
                                } else {
                                    mShopEmptyAdapter.loadMoreComplete();
                                }
                            } else {
                                mShopEmptyAdapter.addData(listData);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            mShopEmptyAdapter.loadMoreFail();
                        }

                    }
                }).error(new GlobleRefreshRecyclerError(mShopEmptyAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    //收藏
    @OnClick(2131428962)
    void onClickCollect() {
        collectClick();
    }

    /**
     * Joins the goods ids, not the cart ids, of selected type-6 rows. Two selected rows of the
     * same goods 8 with different specs produce "8,8". Nothing is sent when no row is selected.
     */
    private void collectClick() {
        List<MultipleItemEntity> all = mAdapter.getData();
        List<MultipleItemEntity> selected = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (MultipleItemEntity entity : all) {
            if (entity.getItemType() == 6
                    && (int) entity.getField(ShopCartItemFields.IS_SELECTED) == 1) {
                selected.add(entity);
                int count = (int) entity.getField(ShopCartItemFields.GOODS_ID);
                stringBuffer.append(count + ",");
            }
        }
        String ids = null;
        if (stringBuffer.length() > 0) {
            ids = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        if (!TextUtils.isEmpty(ids)) {
            //调用收藏
            addCollect(ids);
        } else {
            showMessage("请先选择商品");
        }
    }

    /**
     * Sends a raw POST with the goods ids. Success only shows a message; the cart is not reloaded.
     */
    public void addCollect(String commonId) {
        RestClient client = RestClient.builder()
                .url("v1/goods-collect/collect")
                .loader(_mActivity)
                .params("goods_id", commonId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("添加收藏成功");
                    }
                }).error(new GlobleError())
                .raw()
                .build();
        Call call = client.postRaw();
        mCalls.add(call);
    }

    //支付跳转
    @OnClick(2131429610)
    void onClickPay() {
        if (mAdapter != null) {
            goToPay();//去结算
        }
    }

    /**
     * 前往结算
     */
    private void goToPay() {
        List<MultipleItemEntity> all = mAdapter.getData();
        StringBuffer cartidBuffer = new StringBuffer();
        StringBuffer goodsIdBuffer = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        String cartIds = null;
        List<Integer> selected = new ArrayList<>();

        for (MultipleItemEntity entity : all) {
            if (entity.getItemType() == 6
                    && (int) entity.getField(ShopCartItemFields.IS_SELECTED) == 1) {
                int cartId = (int) entity.getField(MultipleFields.ID);
                int goodId = (int) entity.getField(ShopCartItemFields.GOODS_ID);

                int zuNum = (int) entity.getField(ShopCartItemFields.ZU_NUM);
                int singleMin = (int) entity.getField(ShopCartItemFields.SINGLE_MIN);
                int singleMax = (int) entity.getField(ShopCartItemFields.SINGLE_MAX);
                int count = getGoodTotalNum(all, goodId);
                // The check fails only when neither the row's count nor the summed count is a
                // multiple. Example: with ZU_NUM 3, rows of 2 and 1 for the same goods sum to 3
                // and pass; a single row of 4 fails.
                if (zuNum > 1 && ((int) entity.getField(ShopCartItemFields.COUNT)) % zuNum != 0 && count % zuNum != 0) {
                    String name = entity.getField(ShopCartItemFields.TITLE);
                    showMessage(name + "，购买数量需要为" + zuNum + "的倍数");
                    return;
                } else if (count < singleMin && singleMin != 0) {
                    showMessage("该商品单次最少购买" + singleMin + "件");
                    return;
                } else if (count > singleMax && singleMax != 0) {
                    showMessage("该商品单次最多购买" + singleMax + "件");
                    return;
                } else {
                    cartidBuffer.append(cartId);
                    cartidBuffer.append(",");
                    goodsIdBuffer.append(goodId);
                    goodsIdBuffer.append(",");
                }
            }
        }

        int len = selected.size();
        for (int i = 0; i < len; i++) {
            MultipleItemEntity entity = all.get(selected.get(i));
            int goodId = (int) entity.getField(ShopCartItemFields.GOODS_ID);
            int styleId = (int) entity.getField(ShopCartItemFields.COUNT);
            int zuNum = (int) entity.getField(ShopCartItemFields.ZU_NUM);
            for (int j = 0; j < stringBuffer.length(); j = j + 1) {
                int index = stringBuffer.indexOf(String.valueOf(goodId), j);
            }
        }

        // Strips the trailing comma, e.g. "4,7," becomes "4,7".
        if (cartidBuffer.length() > 0) {
            cartIds = cartidBuffer.substring(0, cartidBuffer.length() - 1);
        }
        if (goodsIdBuffer.length() > 0) {
            String goodsIds = goodsIdBuffer.substring(0, goodsIdBuffer.length() - 1);
            // The "cart_num" event is posted before the confirm request is sent, not after it
            // succeeds.
            EventBus.getDefault().post(new MessageEvent<String>("cart_num", "hhh"));
            // Type 2 together with the cart ids and goods ids; every other argument is zero or
            // empty.
            getGoodInfo(2, goodsIds, 0, 0, cartIds, 0, "", 0, 0, 0, 0, "", 0, 0);
        } else {
            showMessage("请先选择要结算的商品");
        }
    }

    /**
     * 获取商品详情
     *
     * @param type
     */
    private void getGoodInfo(int type, String goods_id, int sku_id, int nums, String cart_ids, int address_ids, String coupon_id, int free_id, int referrer_uid, int join_store, int orderType, String groupType, int group_id, int group_leader_record_id) {
        final Call call = RestClient.builder()
                .url("v1/order/confirm")
                .loader(mContext)
                .params("type", type)
                .params("goods_id", TextUtils.isEmpty(goods_id) ? "" : goods_id)
                .params("sku_id", sku_id)
                .params("nums", nums)
                .params("cart_ids", TextUtils.isEmpty(cart_ids) ? "" : cart_ids)
                .params("address_ids", address_ids == 0 ? "" : address_ids)
                .params("coupon_id", TextUtils.isEmpty(coupon_id) ? "" : coupon_id)
                .params("free_id", free_id == 0 ? "" : free_id)
                .params("referrer_uid", referrer_uid == 0 ? "" : referrer_uid)
                .params("join_store", join_store == 0 ? "" : join_store)
                .params("order_type", orderType)
                .params("group_type", groupType)
                .params("group_id", group_id)
                .params("group_leader_record_id", group_leader_record_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d("itfreashman v1/order/confirm = " + response);
                        startActivity(OrderSureDelegate.newInstance(mContext, 2, cart_ids, goods_id));
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 获得所选商品数量
     *
     * @param goodId
     * @return
     */
    private int getGoodTotalNum(List<MultipleItemEntity> all, int goodId) {
        int count = 0;
        for (MultipleItemEntity entity : all) {
            if (entity.getItemType() == 6
                    && (int) entity.getField(ShopCartItemFields.IS_SELECTED) == 1) {
                int id = (int) entity.getField(ShopCartItemFields.GOODS_ID);
                int goods_count = (int) entity.getField(ShopCartItemFields.COUNT);
                if (id == goodId) {
                    count = count + goods_count;
                }
            }
        }
        return count;
    }

    /**
     * The cart adapter starts with an empty list and calls back into this fragment both as item
     * listener and as delegate. The empty view must be attached here, before any data arrives.
     */
    private void initRecyclerView() {
        mAdapter = new ShopCartAdapter(new ArrayList<MultipleItemEntity>());
        mAdapter.setCartItemListener(this);
        mAdapter.setDelegate(this);
        myShopManner = new MyShopLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(myShopManner);
        mRecyclerView.setAdapter(mAdapter);
        //添加默认的缺省页
        initEmptyShopList(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                LogUtils.d("ShopCartItemType onItemClick = " + entity.getItemType());
                // Rows of type 7 do not open the goods detail; every other row opens it by its
                // GOODS_ID.
                if (entity.getItemType() != 7) {
                    final int mGoodId = (int) entity.getField(ShopCartItemFields.GOODS_ID);
                    startActivity(GoodDetailDelegate.newInstance(mContext, mGoodId));
                }
            }

        });
    }

    @Override
    public void onSuccess(String response) {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        if (mAdapter != null) {
            // countDownTimeEndRefresh reloads only while this counter is at most 1; resetting it
            // here keeps that path open after each fresh load.
            mAdapter.countDownTime = 0;
            int level = 1;
            try {
                //判断用户等级
                List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
                if (list.size() > 0) {
                    UserProfile profile = list.get(0);
                    level = profile.getLevel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ShopCartDataConverter converter = new ShopCartDataConverter();
            converter.setJsonData(response);
            converter.setLevel(level);
            final List<MultipleItemEntity> data = converter.convert();

            mAdapter.setNewData(data);
            if (mAdapter.getData().size() > 0) {
                myShopManner.setScrollEnable(true);
            } else {
                myShopManner.setScrollEnable(false);
            }

            //购物车无数据结算按钮隐藏
            if (data != null && data.size() == 0) {
                mLayoutButtom.setVisibility(View.GONE);
            } else {
                mLayoutButtom.setVisibility(View.VISIBLE);
            }

            if (data.size() == 0) {
                //如果购物车列表没有数据，请求好物推荐的商品
                LogUtils.d("itfreashman 如果购物车列表没有数据，请求好物推荐的商品");
                getCardRecommendList();
            }


        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        String action = event.getAction();
        if (action.equals("cart_num")) {
            isReload = true;
            isLogout = true;
        } else if (action.equals("shop_cart_all_change")) {
            boolean isAllchoice = (boolean) event.getData();
            //全选事件
            if (isAllchoice) {
                mIconSelectAll.setTag(1);
                mIconSelectAll.setImageResource(R.mipmap.icon_shop_cart_select);
                caclulateTotalMoney();
            } else {
                mIconSelectAll.setTag(0);
                mIconSelectAll.setImageResource(R.mipmap.icon_shop_cart_not_check);
                caclulateTotalMoney();
            }
        } else if (event.getAction().equals("sign_in")) {
            isReload = true;
            isLogout = true;
        } else if ("logout".equals(action)) {
            // 退出登录
            isLogout = true;
            isReload = true;
        } else if (event.getAction().equals("shop_cart_init_select_money")) {
            caclulateTotalMoney();
        } else if (action.equals("shop_cart_refresh_flag")) {
            if (mAdapter != null) {
                mAdapter.countDownTime = 0;
            }
        }
    }

    /**
     * Recomputes and shows the selected total in the same way as after a select-all click, without
     * sending the select state to the server.
     */
    private void caclulateTotalMoney() {
        mAdapter.resetSelectPrice(true);
        showTotal(PayUtil.formatToNumber(mAdapter.getTotalPrice(), PayUtil.NUMBER_COUT));
    }

    /**
     * 点击item的回调
     *
     * @param price 改变总额后的金额
     */
    @Override
    public void onItemClick(double price) {
        if (mTvTotalPrice != null) {
            showTotal(PayUtil.formatToNumber(mAdapter.getSelectPrice(), PayUtil.NUMBER_COUT));
        }
    }

    @Override
    public void onItemSelected(String totalPrice) {
        //价格更新
        if (mTvTotalPrice != null) {
            showTotal(PayUtil.formatToNumber(Double.valueOf(totalPrice), PayUtil.NUMBER_COUT));
        }
    }

    @Override
    public void countDownTimeEndRefresh() {
        if (mAdapter != null && mAdapter.countDownTime <= 1) {
            isAddGuess = false;
            page = 1;
            isLoadMore = false;
            mShopEmptyAdapter.getData().clear();
            mShopEmptyAdapter.notifyDataSetChanged();
            mShopEmptyAdapter.setEnableLoadMore(true);
            LogUtils.d("countdownView onRefresh");
            getCartList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
        EventBus.getDefault().post(new MessageEvent<>("index_navigation_msg", ""));
    }

    /**
     * Fetches the goods detail for this row and passes the doubly nested data.data object to the
     * spec dialog.
     */
    public void showStandard(MultipleItemEntity item, int adapterPosition) {
        int goodsId = (int) item.getField(ShopCartItemFields.GOODS_ID);
        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .loader(getContext())
                .params("id", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        JSONObject data = json.getJSONObject("data").getJSONObject("data");
                        showStandardDialog(data, item);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Same request as showStandard, but passes the single-level data object to the newer popup.
     */
    public void showNewStandard(MultipleItemEntity item, int adapterPosition) {
        int goodsId = (int) item.getField(ShopCartItemFields.GOODS_ID);
        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .loader(getContext())
                .params("id", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        JSONObject data = json.getJSONObject("data");
                        showNewStandardDialog(data, item);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    public void showNewStandardDialog(JSONObject data, MultipleItemEntity item) {

        GoodDetailsStandardPopWindow popWindow = new GoodDetailsStandardPopWindow(mContext, data);
        popWindow.setOwnClickListener(new GoodDetailsStandardPopWindow.OnStandardClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onClose() {
                // Closing is the only action in this popup that dismisses it here.
                popWindow.dismiss();
            }
        });
        popWindow.showPopupWindow();
    }

    /**
     * Opens the spec picker in reselect mode, preset with the row's current properties id and
     * count. The cart id and goods id are read before the popup opens, so the red button updates
     * that same row through addCard with the chosen amount and sku.
     */
    public void showStandardDialog(JSONObject data, MultipleItemEntity item) {

        int amount = (int) item.getField(ShopCartItemFields.COUNT);
        String childsCurrentData = (String) item.getField(ShopCartItemFields.PROPERTIES_ID);
        int goodsId = (int) item.getField(ShopCartItemFields.GOODS_ID);
        int cartId = (int) item.getField(MultipleFields.ID);
        GoodStandardPop popWindow = new GoodStandardPop("shopcart", mContext,
                GoodTypes.GOOD_STANDARD_RESELECT, data, childsCurrentData, amount, 0.0);
        popWindow.setmListener(new GoodStandardPop.OnStandardClickListener() {
            @Override
            public void onRedButton(int amount, int standardId) {
                addCard(amount, standardId, cartId, goodsId);
            }

            @Override
            public void onBlackButton(int amount, int standardId) {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void updatePrice(String price, String oldprice, double amount) {

            }
        });
        popWindow.showPopupWindow();
    }

    /**
     * 获取空白列表
     *
     * @param mAdapter
     */
    private void initEmptyShopList(ShopCartAdapter mAdapter) {
        final View staggeredView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_cart_v, null);
        mShopEmptyAdapter = new ShopEmptyAdapter(emptyGoodList);
        mShopEmptyAdapter.setEnableLoadMore(false);//关闭加载更多功能
        mShopEmptyAdapter.disableLoadMoreIfNotFullPage(emptyList);
        // The helper receives mCalls, so its requests are tracked with this fragment's own.
        indexCall = new IndexCallMannager(_mActivity, getContext(), mCalls, mShopEmptyAdapter);
        emptyList = (RecyclerView) staggeredView.findViewById(R.id.empty_list);
        emptyList.setAdapter(mShopEmptyAdapter);
        emptyList.addItemDecoration(new SortGridDecoration(mContext, 8));
        mShopEmptyAdapter.setOnLoadMoreListener(this, emptyList);

        // Spans come from each entity's SPAN_SIZE; an entity with span 6 fills half a row of 12.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, MAX_GRIDE_VIEW_NUMBER, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions beyond the data, such as the load-more footer, take the full width.
                if (position < mShopEmptyAdapter.getData().size()) {
                    MultipleItemEntity item = (MultipleItemEntity) mShopEmptyAdapter.getData().get(position);
                    return (int) item.getField(MultipleFields.SPAN_SIZE);
                }
                return MAX_GRIDE_VIEW_NUMBER;
            }
        });

        emptyList.setLayoutManager(mLayoutManager);
        // Outer scrolling starts disabled; onSuccess enables it once the cart has rows.
        myShopManner.setScrollEnable(false);
        emptyList.addOnItemTouchListener(new ShopClickListener(this));
        mAdapter.setEmptyView(staggeredView);
        emptyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the latest scroll delta counts: a downward scroll sets isLoadMore, while an
                // upward scroll or a zero delta clears it.
                if (dy > 0) {
                    //向下滚动
                    isLoadMore = true;
                } else {
                    //向上滚动
                    isLoadMore = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的itemposition
                    int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // 判断是否滚动到底部
                    if (lastItemPosition == (itemCount - 1) && isLoadMore) {
                        //加载更多功能的代码
                        LogUtils.d("loadmore 加载更多功能的代码 = ");
                        onLoadMoreRequested();
                    }
                }
            }
        });
    }

    /**
     * Sends the new sku and quantity for an existing cart row as a raw POST, then reloads the cart
     * on success.
     */
    private void addCard(int amount, int standardId, int carId, int goodsId) {
        //提交不同的商品规格去更改购物车的商品
        Call call = RestClient.builder()
                .url("v1/cart/update-cart")
                .loader(_mActivity)
                .loader(getContext())
                .params("goods_id", goodsId)
                .params("num", amount)
                .params("sku_id", standardId)
                .params("cart_id", carId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        onRefresh();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    public void checkSku(int standardId, int carId, int amount) {
        indexCall.checkSku(standardId, carId, amount);
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.d("loadmore onLoadMoreRequested isLoadMore  =  " + isLoadMore);
        if (isLoadMore) {
            page = page + 1;
            getCardRecommendList();
            LogUtils.d("itfreashman getCardRecommendList 加载更多=  " + page);
        } else {
            mShopEmptyAdapter.loadMoreEnd();
        }
    }

    /**
     * After confirmation it POSTs clear-cart without parameters and reloads the cart on success;
     * the dialog closes as soon as the request has been sent.
     */
    public void clearNoUseGoods() {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle("清空所有失效宝贝？").setSingle(false).setPostiveBtnColor("#63DBD7").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                Call call = RestClient.builder()
                        .url("v1/cart/clear-cart")
                        .loader(_mActivity)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                onRefresh();
                            }
                        })
                        .error(new GlobleError())
                        .build()
                        .post();
                mCalls.add(call);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Same rule as the item click listener, addressed by position; the position must lie within
     * the adapter data.
     */
    public void jumpToGoodsDetails(int position) {
        MultipleItemEntity entity = (MultipleItemEntity) mAdapter.getData().get(position);
        LogUtils.d("ShopCartItemType onItemClick = " + entity.getItemType());
        if (entity.getItemType() != 7) {
            final int mGoodId = (int) entity.getField(ShopCartItemFields.GOODS_ID);
            startActivity(GoodDetailDelegate.newInstance(mContext, mGoodId));
        }
    }

    /**
     * 修改购物车按钮状态（全选和全不选）
     */
    private void changeCartButton(String isSelected) {
        StringBuilder stringBuilder = new StringBuilder();
        for (MultipleItemEntity bean : mAdapter.getData()) {
            if (bean.getItemType() == 6) {
                int stockValue = (int) bean.getField(ShopCartItemFields.TOTAL_STOCK);
                if (stockValue > 0) {
                    int id = (int) bean.getField(MultipleFields.ID);
                    stringBuilder.append(id);
                    stringBuilder.append(",");
                }
            }
        }
        Call call = RestClient.builder()
                .url("v1/cart/change-cart")
                .params("cart_id", stringBuilder.toString())
                .params("is_check", isSelected)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }
}

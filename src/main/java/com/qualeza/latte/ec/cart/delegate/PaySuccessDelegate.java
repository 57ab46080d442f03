/*
 * Shows the result screen after a payment: the order number and two amounts come from the
 * launching intent, and two network requests start once the views are bound. The first request
 * asks for the order's gift code and, when one is returned, shows a dialog that can close, copy
 * the code, or open the invite code list. The second fetches recommended goods page by page into a
 * 12-span grid adapter. That adapter calls back through the load-more listener for further pages,
 * and a page counter advances after each parsed response.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.cart.adapter.PaySuccessAdapter;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.mine.delegate.InviteCodeListDelegate;
import com.qualeza.latte.ec.mine.delegate.OrderMineHomeDelegate;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class PaySuccessDelegate extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.recycler)
    RecyclerView mRecyclerView;
    private LinearLayoutCompat layoutTitle;
    /**
     * Holds the heading row and the goods rows; each item carries its own span size, which the
     * grid's span lookup reads.
     */
    private PaySuccessAdapter mShopEmptyAdapter;
    /**
     * Next page to request, starting at 1. It advances after each parsed response, empty or not,
     * and page 1 is the only page that adds the heading row.
     */
    private int page = 1;
    private String giftCode;

    /**
     * true:判断推荐中有没有添加猜你喜欢数据
     */
    private boolean isAddGuess;

    private SpannableString mSpannableString = null;

    /**
     * Only the path-based factory stores this array; after the other factory, Bundle.getIntArray
     * returns null.
     */
    private int position[];

    /**
     * 布局样式
     */
    private int MAX_GRIDE_VIEW_NUMBER = 12;

    @BindView(R2.id.tv_order_num_content)
    AppCompatTextView tv_order_num_content;

    @BindView(R2.id.tv_order_money_left_content)
    AppCompatTextView tv_order_money_left_content;

    @BindView(R2.id.tv_order_actually_left_content)
    AppCompatTextView tv_order_actually_left_content;

    /**
     * Filled from the bundle with getDouble, which yields 0.0 when the key is absent.
     */
    private Double orderFee;
    private Double actuallyFee;
    private int orderId;
    private String orderNum;
    private int path;
    private boolean isExchange;



    /**
     * Posts a MessageEvent with key main_index and value 0 on the default EventBus. This screen
     * stays open, so any reaction comes from subscribers elsewhere.
     */
    public void onHomeClick() {
        EventBus.getDefault().post(new MessageEvent<>("main_index", 0));
    }

    /**
     * Opens the screen built by OrderMineHomeDelegate.newInstance with argument 2 and finishes
     * this one, so Back does not return here.
     */
    public void onDetailClick() {
        Intent intent = OrderMineHomeDelegate.newInstance(mContext, 2);
        startActivity(intent);
        finish();
    }

    /**
     * Packs all arguments into a nested Bundle under the key bundle, which onBindView reads.
     * putDouble unboxes orderFee and actuallyFee, so both must be non-null.
     */
    public static Intent newInstance(Context context, int orderId, boolean isExchange, String orderNum,Double orderFee,Double actuallyFee) {
        Intent intent = new Intent(context, PaySuccessDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", orderId);
        bundle.putBoolean("isExchange", isExchange);
        bundle.putString("orderNum",orderNum);
        bundle.putDouble("orderFee",orderFee);
        bundle.putDouble("actuallyFee",actuallyFee);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Carries path and position instead of isExchange, so onBindView reads isExchange as false for
     * these intents. The other factory leaves path at 0 and position null.
     */
    public static Intent newInstance(Context context, int orderId, int path, int position[], String orderNum,Double orderFee,Double actuallyFee) {
        Intent intent = new Intent(context, PaySuccessDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", orderId);
        bundle.putInt("path", path);
        bundle.putIntArray("position", position);
        bundle.putString("orderNum",orderNum);
        bundle.putDouble("orderFee",orderFee);
        bundle.putDouble("actuallyFee",actuallyFee);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_pay_success;
    }

    @Override
    public void onBindView(Bundle saveInstanceState) {
        // Both factories store the extras under bundle; an intent without it makes bundle null,
        // and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");


        orderId = bundle.getInt("id");
        position = bundle.getIntArray("position");
        // The default passed here is the field's current value, which is still 0 at this point.
        path = bundle.getInt("path",path);
        isExchange = bundle.getBoolean("isExchange",false);
        orderNum = bundle.getString("orderNum");
        orderFee = bundle.getDouble("orderFee");
        actuallyFee = bundle.getDouble("actuallyFee");

        // Each amount is shown as the ¥ sign followed by the text transFormatMoney returns for it.
        tv_order_num_content.setText(orderNum);
        StringBuilder moneyTotal = new StringBuilder(16);
        moneyTotal.append("¥");
        moneyTotal.append(MoneyCaculateUtils.transFormatMoney(orderFee));
        tv_order_money_left_content.setText(moneyTotal);


        StringBuilder moneyPayed = new StringBuilder(16);
        moneyPayed.append("¥");
        moneyPayed.append(MoneyCaculateUtils.transFormatMoney(actuallyFee));
        tv_order_actually_left_content.setText(moneyPayed);

        // initHeader must run first: it creates mShopEmptyAdapter, which getCardRecommendList uses
        // immediately and whose callbacks fill it.
        initHeader();
        getCode();
        getCardRecommendList();
    }

    private void initHeader() {

        // The adapter starts empty; the recommendation callback appends the heading and goods rows
        // later.
        mShopEmptyAdapter = new PaySuccessAdapter(new ArrayList<>());
        mRecyclerView.addItemDecoration(new SortGridDecoration(mContext, 8));

        mShopEmptyAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mShopEmptyAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, MAX_GRIDE_VIEW_NUMBER);
        // Positions inside the adapter's data use the item's SPAN_SIZE field, and any position
        // past the data, such as the load-more footer, spans all 12 columns. With 5 data items,
        // position 5 gets 12.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (i < mShopEmptyAdapter.getData().size())
                    return (int) mShopEmptyAdapter.getData().get(i).getField(CommonOb.MultipleFields.SPAN_SIZE);
                return MAX_GRIDE_VIEW_NUMBER;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Child views with ids tvShowDetail and tvShowHome inside rows lead to the same handlers
        // as the screen's own detail and home buttons.
        mShopEmptyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvShowDetail) {
                    onDetailClick();

                } else if (view.getId() == R.id.tvShowHome) {
                    onHomeClick();
                }
            }
        });

        mShopEmptyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 8: recommended goods item
                if (adapter.getItemViewType(position) == 8) {
                    // Only such rows navigate: the row's ID field becomes the int extra id for the
                    // /good/detail route through ARouter.
                    MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                    int id = item.getField(CommonOb.MultipleFields.ID);
                    ARouter.getInstance()
                            .build("/good/detail")
                            .withInt("id", id)
                            .navigation();
                }
            }
        });
    }

    /**
     * Requests v1/order/gift-code for this order; if data.gift_code is empty or null, nothing is
     * shown.
     */
    private void getCode() {
        Call call = RestClient.builder()
                .url("v1/order/gift-code")
                .params("id", orderId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject obj = JSON.parseObject(response);
                        JSONObject data = obj.getJSONObject("data");
                        String code = data.getString("gift_code");
                        if (!TextUtils.isEmpty(code)) {
                            // The dialog is not cancelable, so only its three buttons close it.
                            // These either simply close it, copy the code to the clipboard and
                            // show a confirmation message, or open the invite code list while this
                            // screen stays open.
                            new AlertDialog.Builder(mContext).setTitle("邀请码")
                                    .setMessage("本次邀请码：" + code)
                                    .setCancelable(false)
                                    .setNeutralButton("关闭", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("复制邀请码", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData mClipData = ClipData.newPlainText("推荐码", code);
                                            cm.setPrimaryClip(mClipData);
                                            showMessage("复制邀请码成功");
                                        }
                                    }).setPositiveButton("邀请码列表", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = InviteCodeListDelegate.newInstance(mContext);
                                    startActivity(intent);
                                }
                            }).create().show();
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
        // Registered in the inherited mCalls list, like the recommendation request.
        mCalls.add(call);
    }


    @OnClick(R2.id.tv_show_detail)
    public void lookDetails() {
        onDetailClick();
    }

    @OnClick(R2.id.tv_show_home)
    public void gobackHome() {
        onHomeClick();
    }

    @OnClick(R2.id.icon_back)
    public void finishBack() {
        finish();
    }

    /**
     * Requests one page of goods from v1/goods/category with category 0, the current page and
     * recommend=cart. The first call and every load-more call share the same page counter.
     */
    private void getCardRecommendList() {
        final int catId = 0;
        // Load-more is switched on before each request so the adapter can ask for the following
        // page.
        mShopEmptyAdapter.setEnableLoadMore(true);
        Call call = RestClient.builder()
                .url("v1/goods/category")
                .params("first_cat_id", catId)
                .params("page", page)
                .params("recommend", "cart")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject obj = JSON.parseObject(response);
                            JSONObject data = obj.getJSONObject("data");
                            JSONArray goodsList = data.getJSONArray("goodsList");
                            // A missing goodsList counts as an empty page.
                            int length = goodsList == null ? 0 : goodsList.size();
                            if (length != 0) {
                                // The heading row is added only for a non-empty first page, so it
                                // appears once, above the first goods.
                                if (page == 1) {
                                    mShopEmptyAdapter.addData(IndexDataConver_BP.getBP_GusseLove_Title("好物推荐"));
                                    isAddGuess = true;
                                }
                            }


                            List<MultipleItemEntity> entities = new ArrayList<>();
                            // Each good's lable_list entries become child label items, which go to
                            // the detail converter along with the good's index; that index
                            // restarts at 0 on every page.
                            for (int i = 0; i < length; i++) {
                                JSONObject object = goodsList.getJSONObject(i);
                                List<MultipleItemEntity> childs = new ArrayList<>();
                                JSONArray array = object.getJSONArray("lable_list");
                                int labelLength = array == null ? 0 : array.size();
                                for (int j = 0; j < labelLength; j++) {
                                    childs.add(IndexDataConver_BP.getBP_GusseLove_Label(array.getJSONObject(j)));
                                }
                                MultipleItemEntity entity = IndexDataConver_BP.getBP_GusseLove_Detail(object, childs, i);
                                entities.add(entity);
                            }
                            // An empty page ends load-more. On the first page, the current data is
                            // also set again, and load-more is disabled if the rows do not fill
                            // the RecyclerView.
                            if (length == 0) {
                                mShopEmptyAdapter.loadMoreEnd(true);
                                if (page == 1) {
                                    List<MultipleItemEntity> data1 = mShopEmptyAdapter.getData();
                                    mShopEmptyAdapter.setNewData(data1);
                                    mShopEmptyAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }

                            } else {
                                // The load-more state is marked complete, then the page's goods
                                // are appended after the existing rows.
                                mShopEmptyAdapter.loadMoreComplete();
                                mShopEmptyAdapter.addData(entities);
                            }
                            // The counter moves on after both empty and non-empty pages; only an
                            // exception skips it, so a retry asks for the same page again.
                            page++;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures mark load-more as failed; request errors go to
                            // GlobleRecyclerError, which receives the same adapter.
                            mShopEmptyAdapter.loadMoreFail();
                        }
                    }
                })
                .error(new GlobleRecyclerError(mShopEmptyAdapter))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * The adapter calls this when the list reaches its end, and it fetches the page the counter
     * now points to.
     */
    @Override
    public void onLoadMoreRequested() {
        getCardRecommendList();
    }
}

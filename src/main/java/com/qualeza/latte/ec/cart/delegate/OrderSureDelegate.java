/*
 * Runs the checkout confirmation screen: one of the `newInstance` factories packs the purchase
 * parameters into an intent, `onBindView` reads them back, and `getGoodInfo` asks
 * `v1/order/confirm` for the address, fees and item rows before `getGoodsCoupon` applies a default
 * coupon. The bottom total lives in `totalPrice`, which is reset from the server's `actual_fee`
 * and then adjusted locally by coupon and insurance events before `setBottomTotalFee` or the
 * insurance callbacks draw it. Event-bus actions handled in `onMessageEvent` swap the address,
 * coupon or whole preview and re-query the server. Submitting goes through `onSubmitClick`: free
 * orders call `freeCreate` and open a mini program payment, while other orders show a
 * `ReconfirmSurePopWindow` whose confirm button triggers `commitOrder` against `v1/order/submit`.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ContentStatus;
import com.qualeza.latte.ec.cart.AddressListFields;
import com.qualeza.latte.ec.cart.OrderSureDataConverter;
import com.qualeza.latte.ec.cart.OrderSureFields;
import com.qualeza.latte.ec.cart.adapter.OrderSureAdapter;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.ReconfirmSurePopWindow;
import com.qualeza.latte.ec.widget.dialog.CommonDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * The screen is also the adapter's insurance listener, so toggling insurance on an item row calls
 * back into `onChecked`/`onUnChecked` here and changes the displayed total.
 */
public class OrderSureDelegate extends BaseActivity implements OrderSureAdapter.OnInsuranceListener {

    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;


    @BindView(R2.id.tv_no_address)
    TextView mTvNoAddress = null;
    @BindView(R2.id.layout_address)
    View mLayoutAddress = null;

    @BindView(R2.id.my_recycler_view)
    RecyclerView mRecyclerView = null;

    /**
     * Amount shown in the bottom bar. It is replaced by `actual_fee` on every confirm response,
     * reduced by the coupon or recomputed from the fee parts on coupon events, and raised or
     * lowered by insurance; `setBottomTotalFee` clamps it at zero.
     */
    private double totalPrice = 0;
    /**
     * Discount of the coupon currently applied; copied into the reconfirm summary as EXTEND_8.
     */
    private double favourPrice = 0;
    /**
     * Overwritten in `onBindView` with the bundle's "type" (default 0), so 2 only survives when
     * reading the bundle throws, for example when the intent carries no bundle.
     */
    private int type = 2;
    private String cartIds = "";
    /**
     * Zero means no delivery address; `onSubmitClick` refuses to submit unless this is positive,
     * and the confirm queries send it as an empty string while it is zero.
     */
    private int addressId = 0;
    /**
     * Holds the id from an address event before it is copied into `addressId`.
     */
    private int updateAddressId = 0;
    private String goodsId = "";
    private OrderSureAdapter mAdapter = null;
    /**
     * Raw JSON text of the last goods-coupon response, stored before parsing and handed unchanged
     * to the coupon chooser screen.
     */
    private String mcoupon = null;
    private int skuId = 0;
    /**
     * Empty means no coupon is chosen; `getGoodsCoupon` only picks a default while this is empty,
     * and the exchange button refuses to submit while it is empty.
     */
    private String couponId = "";
    private int nums = 0;
    /**
     * A non-zero value routes submission to `freeCreate` instead of the normal order flow.
     */
    private int freeId = 0;
    private int join_store = 0;
    private int referrer_uid = 0;
    private int bargain_id = 0;
    private String remark = "";
    /**
     * Flipped by the adapter's insurance callbacks and sent with both submit requests.
     */
    private boolean buy_insurance = false;

    /**
     * Filled from each confirm response; when it is 1 the address screens are opened with their
     * cross-border flag set, and submitting without an ID card on the address brings up a dialog
     * instead.
     */
    private int cross_border = 0; //是否是跨境订单,1:是, 0:否
    /**
     * Count reported by the goods-coupon endpoint, used to label the coupon row when the user
     * clears the coupon choice.
     */
    private int numCoupon = 0;
    /**
     * Reused for the submit statistic: its ID field is set to the new order id before it is
     * converted to JSON.
     */
    private MultipleItemEntity statisticItem = MultipleItemEntity.builder().build();


    private double actual_fee = 0;
    /**
     * When both this and `source` are non-empty, `commitOrder` forces `order_type` to 5.
     */
    private String scene = "";//确认订单场景
    private String source = ""; // 确认订单场景的来源
    private String name = "";
    private String phone = "";
    private double goods_fee = 0;
    private double diff_fee = 0;
    private double freight_fee = 0;
    private double thrift_fee = 0;
    /**
     * Boxed on purpose: it is read with `getDouble`, so it stays null when the response has no
     * "total_fee", unlike the other fees, which are read as primitives and fall back to 0.
     */
    private Double order_fee;
    private String orderNum = "";

    private int order_type;

    private String group_type;
    private int groupId;//小组id
    private int group_leader_record_id; //小组拼团记录 ID

    /**
     * Exchange mode hides the bottom pay bar in favour of an exchange button, and asks the coupon
     * endpoint for convertible coupons (`is_coupon_convert` 1).
     */
    private boolean isExchange;
    /**
     * Set from the "id_card" field of whichever address was last shown; checked on submit for
     * cross-border orders.
     */
    private boolean hasIdCard;

    @BindView(R2.id.tv_total_price)
    AppCompatTextView mTvTotalPrice = null;
    @BindView(R2.id.tv_exchange)
    AppCompatTextView mTvExchange = null;
    @BindView(R2.id.tv_submit)
    AppCompatTextView mTvSubmit = null;
    @BindView(R2.id.edt_remark)
    AppCompatEditText edtRemark;
    @BindView(R2.id.tv_freight_money)
    AppCompatTextView tvFreightMoney;
    @BindView(R2.id.tv_minus_money)
    AppCompatTextView tvMinusMoney;

    @BindView(R2.id.tv_coupon)
    AppCompatTextView mTvCoupon;

    @BindView(R2.id.ll_activity_sub_money)
    LinearLayoutCompat ll_activity_sub_money;
    @BindView(R2.id.tv_activity_sub_money)
    AppCompatTextView tv_activity_sub_money;

    @BindView(R2.id.layout_good_info)
    LinearLayoutCompat mLayoutGoodInfo;
    @BindView(R2.id.layout_coupon)
    LinearLayoutCompat mLayoutCoupon;
    @BindView(R2.id.layout_remark)
    LinearLayoutCompat mLayoutRemark;
    @BindView(R2.id.layout_money)
    LinearLayoutCompat mLayoutMoney;

    //描述 开始
    @BindView(R2.id.layout_freight_money)
    LinearLayoutCompat mLayoutFreightMoney;
    @BindView(R2.id.layout_minus_money)
    LinearLayoutCompat mLayoutMinusMoney;
    @BindView(R2.id.layout_total_money)
    LinearLayoutCompat mLayoutTotalMoney;
    @BindView(R2.id.tv_total_money)
    AppCompatTextView tvTotalMoney;
    //描述 结束

    @BindView(R2.id.layout_bottom)
    LinearLayoutCompat mLayoutBottom;

    //地址信息 姓名 地址 默认
    @BindView(R2.id.tv_address)
    AppCompatTextView mTvAddress;
    @BindView(R2.id.tv_peopleinfo)
    AppCompatTextView mTvPeopleInfo;
    @BindView(R2.id.tv_default)
    AppCompatTextView mTvDefalt;

    /**
     * Every factory stores its extras in an inner Bundle under the key "bundle", which
     * `onBindView` unpacks. Keys a factory leaves out fall back to the defaults given there,
     * mostly 0 or "". This one is the cart path, identified by `cartIds`.
     */
    public static Intent newInstance(Context context, int type, String cartIds, String goodIds) {
        final Intent intent = new Intent(context, OrderSureDelegate.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("cart_ids", cartIds);
        bundle.putString("good_ids", goodIds);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    //砍价
    public static Intent newInstance(Context context, int type, String goodIds, int bargain_id, int sku_id, int nums, String scene, String source) {
        final Intent intent = new Intent(context, OrderSureDelegate.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodIds);
        bundle.putInt("bargain_id", bargain_id);
        bundle.putInt("sku_id", sku_id);
        bundle.putInt("nums", nums);
        bundle.putString("scene", scene);
        bundle.putString("source", source);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    //拼单开团
    public static Intent newInstance(Context context, int type, String goodIds, int bargain_id, int sku_id, int nums, String scene, String source,
                                     String group_type, int groupId, int order_type, int group_leader_record_id) {
        final Intent intent = new Intent(context, OrderSureDelegate.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodIds);
        bundle.putInt("bargain_id", bargain_id);
        bundle.putInt("sku_id", sku_id);
        bundle.putInt("nums", nums);
        bundle.putString("group_type", group_type);
        bundle.putInt("groupId", groupId);
        bundle.putInt("order_type", order_type);
        bundle.putInt("group_leader_record_id", group_leader_record_id);
        bundle.putString("scene", scene);
        bundle.putString("source", source);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Used for coupon-exchange orders; `isExchange` changes the layout and the success
     * destination.
     */
    public static Intent newInstance(Context context, int type, String goodIds, int skuId, int nums, boolean isExchange) {
        final Intent intent = new Intent(context, OrderSureDelegate.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodIds);
        bundle.putBoolean("isExchange", isExchange);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        intent.putExtra("bundle", bundle);
        return intent;
    }


    /**
     * Used for free orders; a non-zero `freeId` makes submit call `freeCreate`.
     */
    public static Intent newInstance(Context context, int type, int freeId, String goodIds, int skuId, int nums) {
        final Intent intent = new Intent(context, OrderSureDelegate.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodIds);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("free_id", freeId);
        bundle.putInt("nums", nums);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    //确认订单页
    public static Intent newInstance(Context context, int type, String goodIds, int skuId, int nums, int join_store, int referrer_uid) {
        final Intent intent = new Intent(context, OrderSureDelegate.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_ids", goodIds);
        bundle.putInt("sku_id", skuId);
        bundle.putInt("nums", nums);
        bundle.putInt("join_store", join_store);
        bundle.putInt("referrer_uid", referrer_uid);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int setLayout() {
        return R.layout.delegate_order_sure;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText("确认订单");
        final Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing inner bundle makes the first `getInt` throw; the catch then leaves every
        // remaining field at its initial value and the screen still loads.
        try {
            type = bundle.getInt("type", 0);
            cartIds = bundle.getString("cart_ids", "");
            goodsId = bundle.getString("good_ids", "");
            skuId = bundle.getInt("sku_id", 0);
            freeId = bundle.getInt("free_id", 0);
            nums = bundle.getInt("nums", 0);
            join_store = bundle.getInt("join_store", 0);
            referrer_uid = bundle.getInt("referrer_uid", 0);
            bargain_id = bundle.getInt("bargain_id", 0);
            isExchange = bundle.getBoolean("isExchange", false);
            source = bundle.getString("source", "");
            scene = bundle.getString("scene", "");

            group_type = bundle.getString("group_type", "");
            groupId = bundle.getInt("groupId", 0);
            order_type = bundle.getInt("order_type", 0);
            group_leader_record_id = bundle.getInt("group_leader_record_id", 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        final List<MultipleItemEntity> data = new ArrayList<>();
        // The adapter starts empty and is filled by `setNewData` in the confirm callback, so
        // anything reading `mAdapter.getData()` before that sees no rows.
        mAdapter = OrderSureAdapter.create(data);
        mRecyclerView.setAdapter(mAdapter);
        // Registering here lets insurance toggles on item rows adjust `totalPrice` through
        // `onChecked`/`onUnChecked`.
        mAdapter.setOnInsuranceListener(this);
        //设置item的点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final int temType = adapter.getItemViewType(position);
                final MultipleItemEntity entityitem = (MultipleItemEntity) adapter.getItem(position);
            }
        });
        // Fires the network request without waiting for it; the visibility switches below take
        // effect immediately.
        getGoodInfo();
        if (isExchange) {
            mLayoutBottom.setVisibility(View.GONE);
            mTvExchange.setVisibility(View.VISIBLE);
            mLayoutFreightMoney.setVisibility(View.GONE);
            mLayoutMinusMoney.setVisibility(View.GONE);
        } else {
            mLayoutFreightMoney.setVisibility(View.VISIBLE);
            mLayoutMinusMoney.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);
            mTvExchange.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.item_address)
    void onAddressClick() {
        // The address list learns whether the order is cross-border; `cross_border` is only known
        // after the first confirm response, so before that it is 0.
        ARouter.getInstance().build("/order/address/list").withBoolean("flag", cross_border == 1).navigation();
    }

    @OnClick(R2.id.tv_exchange)
    void onExchangeClick() {
        // Exchange orders need a coupon; when one is set the order goes to the reconfirm popup
        // without the address check that `onSubmitClick` applies.
        if (!TextUtils.isEmpty(couponId)) {
            orderSubmit();
        } else {
            showMessage("请选择优惠券");
        }
    }


    @OnClick(R2.id.layout_coupon)
    public void onCouponClick() {
        // The chooser receives the raw coupon JSON and the current selection, and its result comes
        // back as a "coupon_choose" event.
        startActivity(ChooseFavourableConditionDelege.newInstance(mContext, mcoupon, couponId));
    }

    @OnClick(R2.id.tv_no_address)
    void onNoAddressClick() {
        // Opens the address form in create mode with id 0; a new address comes back as an
        // "add_address" event, which reloads the whole preview.
        startActivity(AddressAddDelegate.newInstance(mContext, ContentStatus.CREATE, 0, cross_border == 1));
    }

    @OnClick(R2.id.fl_return)
    void onBackClick() {
        this.finish();
    }

    @OnClick(R2.id.tv_submit)
    void onSubmitClick() {
        if (mAdapter == null) {
            return;
        }
        final List<MultipleItemEntity> data = mAdapter.getData();
        // The remark is captured here so both `freeCreate` and `commitOrder` send the text typed
        // at the moment of the tap.
        remark = edtRemark.getText().toString();

        if (addressId > 0) {
            if (cross_border == 1 && !hasIdCard) {
                showCrossBorderDialog();
            } else {
                if (freeId != 0) {
                    freeCreate();
                } else {
                    orderSubmit();
                }
            }
        } else {
            showMessage("请选择收货地址");
        }
    }

    /**
     * Offers to edit the current address in update mode with the cross-border flag set. Neither
     * button continues the order, so the user taps submit again after the edited address comes
     * back and refreshes `hasIdCard`.
     */
    private void showCrossBorderDialog() {
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog
                .setTitle("当前订单存在跨境商品，需要填写收货人真实姓名和身份证")
                .setTitleGravity(Gravity.LEFT)
                .setSingle(false)
                .setPostiveBtnColor("#63DBD7")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        //去添加身份证
                        startActivity(AddressAddDelegate.newInstance(mContext, ContentStatus.UPDATE, addressId, true));
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 弹出订单确认框，确认后提交订单
     */
    private void orderSubmit() {
        /**
         * 姓名,手机号码,地址, 优惠金额,支付金额, 商品列表 商品总金额 运费 优惠券金额
         */
        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.ExtendFields.EXTEND_1, name);
        entity.setField(CommonOb.ExtendFields.EXTEND_2, phone);
        // Address and total are read from the views rather than from fields, so the popup shows
        // exactly what is on screen.
        entity.setField(CommonOb.ExtendFields.EXTEND_3, mTvAddress.getText().toString());

        entity.setField(CommonOb.ExtendFields.EXTEND_8, favourPrice + "");
        entity.setField(CommonOb.ExtendFields.EXTEND_9, mTvTotalPrice.getText().toString() + "");


        final List<MultipleItemEntity> old = mAdapter.getData();
        // `size` counts every adapter row, while `total` sums NUMBER only over rows of type 1. For
        // rows of types 1, 1 and 2 with quantities 1 and 2, the popup gets two images, LEFT "3"
        // and RIGHT "3".
        int size = (old == null) ? 0 : old.size();
        int total = 0;
        final List<MultipleItemEntity> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            final MultipleItemEntity entityFile = old.get(i);
            if (EmptyUtils.isNotEmpty(entityFile) && entityFile.getItemType() == 1) {
                // The cast needs NUMBER to hold an Integer; an absent value would throw here, and
                // nothing in this method catches it.
                total = total + (int) entityFile.getField(OrderSureFields.NUMBER);
                final MultipleItemEntity entity2 = MultipleItemEntity.builder().build();
                entity2.setField(CommonOb.MultipleFields.IMAGE_URL, entityFile.getField(CommonOb.MultipleFields.IMAGE_URL));
                list.add(entity2);
            }
        }
        entity.setField(CommonOb.MultipleFields.LIST, list);

        //保存数据
        entity.setField(CommonOb.ExtendFields.EXTEND_4, goods_fee + "");
        entity.setField(CommonOb.ExtendFields.EXTEND_5, freight_fee + "");
        entity.setField(CommonOb.ExtendFields.EXTEND_6, "");
        // Unlike the other fee fields, which are stored as strings, the price difference and the
        // activity discount are stored as doubles.
        entity.setField(CommonOb.ExtendFields.EXTEND_7, diff_fee);

        //满减
        entity.setField(CommonOb.ExtendFields.EXTEND_ACTIVITY_FEE, thrift_fee);

        entity.setField(CommonOb.MultipleFields.LEFT, String.valueOf(size));
        entity.setField(CommonOb.MultipleFields.RIGHT, String.valueOf(total));


        final ReconfirmSurePopWindow window = new ReconfirmSurePopWindow(mContext,
                entity);
        window.setRealCommit(new ReconfirmSurePopWindow.RealCommit() {
            @Override
            public void realCommit() {
                commitOrder();
            }
        });
        window.showPopupWindow();

    }

    /**
     * Sends the order. On success it records a statistic, asks the cart to refresh, opens the next
     * screen and closes this one.
     */
    private void commitOrder() {

        if (EmptyUtils.isNotEmpty(scene) && EmptyUtils.isNotEmpty(source)) {
            // The override is written to the field, so any confirm or freight query made after a
            // failed submit also sends order type 5.
            this.order_type = 5; // 有scene和source时订单类型固定为5
        }
        Call call = RestClient.builder()
                .url("v1/order/submit")
                .loader(_mActivity)
                .params("type", type)
                .params("goods_id", TextUtils.isEmpty(goodsId) ? "" : goodsId)
                .params("sku_id", skuId)
                .params("nums", nums)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("buyer_message", remark)
                .params("buy_insurance", buy_insurance)
                .params("address_ids", addressId)
                .params("free_id", freeId)
                .params("bargain_id", bargain_id)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("referrer_uid", referrer_uid == 0 ? "" : referrer_uid)
                .params("join_store", join_store == 0 ? "" : join_store)
                .params("api_version", "1.0")
                .params("scene", scene)
                .params("source", source)
                .params("order_type", order_type)
                .params("group_type", group_type)
                .params("group_id", groupId)
                .params("group_leader_record_id", group_leader_record_id)

                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        JSONObject json = JSON.parseObject(response);
                        JSONObject data = json.getJSONObject("data");
                        final int order_id = data.getIntValue("order_id");
                        String group_sn = data.getString("group_sn");

                        //提交订单统计
                        addCollection("order_confirm", StatisticAction.ACTION_SUBMIT_ORDER,
                                DataCoverUtil.coverToJson_byId(statisticItem.setField(CommonOb.CommonFields.ID, order_id)), TimeUtils.getNowMills(), (Integer) Latte.getConfiguration(ConfigKeys.USERID));

                        //刷新购物车
                        EventBus.getDefault().post(new MessageEvent<>("cart_num", "刷新购物车"));

                        //兑换订单进入支付成功页，其余进入下单成功页
                        if (isExchange) {
                            startActivity(PaySuccessDelegate.newInstance(mContext, order_id, isExchange, orderNum, order_fee, actual_fee));
                        } else {
                            startActivity(OrderSuccessDelegate.newInstance(mContext, order_id, isExchange, order_type, group_sn,group_type));
                        }


                        // Finishing after `startActivity` leaves the success screen on top without
                        // this page behind it.
                        OrderSureDelegate.this.finish();


                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);

    }

    //获取商品信息
    private void getGoodInfo() {
        Call call = RestClient.builder()
                .url("v1/order/confirm")
                .params("type", type)
                .params("goods_id", TextUtils.isEmpty(goodsId) ? "" : goodsId)
                .params("sku_id", skuId)
                .params("nums", nums)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("address_ids", addressId == 0 ? "" : addressId)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("free_id", freeId == 0 ? "" : freeId)
                .params("referrer_uid", referrer_uid == 0 ? "" : referrer_uid)
                .params("join_store", join_store == 0 ? "" : join_store)
                .params("order_type", order_type)
                .params("group_type", group_type)
                .params("group_id", groupId)
                .params("group_leader_record_id", group_leader_record_id)

                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d("itfreashman v1/order/confirm = " + response);
                        try {
                            JSONObject json = JSON.parseObject(response);
                            JSONObject data = json.getJSONObject("data");

                            cross_border = data.getIntValue("cross_border");  //是否是跨境订单,1:是, 0:否

                            JSONArray arr = data.getJSONArray("addrs");
                            // Only the first entry of "addrs" is shown; an empty or missing array
                            // hides the address block and clears `addressId`, which blocks
                            // submission.
                            if (arr != null && arr.size() > 0) {
                                JSONObject json2 = arr.getJSONObject(0);
                                showAddress(json2);
                            } else {
                                mLayoutAddress.setVisibility(View.GONE);
                                addressId = 0;
                            }

                            goods_fee = data.getDoubleValue("goods_fee");
                            diff_fee = data.getDoubleValue("diff_fee");
                            freight_fee = data.getDoubleValue("freight_fee");
                            order_fee = data.getDouble("total_fee");
                            thrift_fee = data.getDoubleValue("thrift_fee");

                            tvTotalMoney.setText("￥" + MoneyCaculateUtils.transFormatMoney(goods_fee));
                            tvFreightMoney.setText("￥" + MoneyCaculateUtils.transFormatMoney(freight_fee));

                            // The rows for the price difference and the activity discount are
                            // hidden only when the value is exactly zero.
                            if (diff_fee == 0) {
                                mLayoutMinusMoney.setVisibility(View.GONE);
                            } else {
                                mLayoutMinusMoney.setVisibility(View.VISIBLE);
                                tvMinusMoney.setText("-￥" + MoneyCaculateUtils.transFormatMoney(diff_fee));
                            }

                            //显示 满减项目
                            if (thrift_fee == 0) {
                                ll_activity_sub_money.setVisibility(View.GONE);
                            } else {
                                ll_activity_sub_money.setVisibility(View.VISIBLE);
                                tv_activity_sub_money.setText("-￥" + MoneyCaculateUtils.transFormatMoney(thrift_fee));
                            }

                            actual_fee = data.getDoubleValue("actual_fee");
                            // This discards any earlier local adjustment for a coupon or
                            // insurance; the coupon request chained below is what subtracts a
                            // default coupon again.
                            totalPrice = actual_fee;
                            setBottomTotalFee();

                            // The converter parses the same raw response into adapter rows; the
                            // exchange flag is passed as 1 or 0.
                            final OrderSureDataConverter converter = new OrderSureDataConverter();
                            converter.setJsonData(response);
                            converter.setIsExchange(isExchange ? 1 : 0);
                            mAdapter.setNewData(converter.convert());

                            // Chained after the fee fields are set so that the default coupon is
                            // subtracted from the fresh `actual_fee`; running it earlier would
                            // have its result overwritten by this callback.
                            getGoodsCoupon(nums);

                        } catch (Exception e) {
                            // Any parse or view error in the block above is shown to the user
                            // along with the exception message, and the screen keeps whatever it
                            // had already set.
                            e.printStackTrace();
                            showMessage("订单数据错误：" + e.getMessage());
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    //获取运费信息
    private void getFreightFee() {
        Call call = RestClient.builder()
                .url("v1/order/confirm")
                .params("type", type)
                .params("goods_id", TextUtils.isEmpty(goodsId) ? "" : goodsId)
                .params("sku_id", skuId)
                .params("nums", nums)
                .params("cart_ids", TextUtils.isEmpty(cartIds) ? "" : cartIds)
                .params("address_ids", addressId == 0 ? "" : addressId)
                .params("coupon_id", TextUtils.isEmpty(couponId) ? "" : couponId)
                .params("free_id", freeId == 0 ? "" : freeId)
                .params("referrer_uid", referrer_uid == 0 ? "" : referrer_uid)
                .params("join_store", join_store == 0 ? "" : join_store)
                .params("order_type", order_type)
                .params("group_type", group_type)
                .params("group_id", groupId)
                .params("group_leader_record_id", group_leader_record_id)

                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject json = JSON.parseObject(response);
                            JSONObject data = json.getJSONObject("data");
                            double freight_fee_rs = data.getDoubleValue("freight_fee");
                            tvFreightMoney.setText("￥" + MoneyCaculateUtils.transFormatMoney(freight_fee_rs));
                            freight_fee = freight_fee_rs;

                            actual_fee = data.getDoubleValue("actual_fee");
                            totalPrice = actual_fee;
                            setBottomTotalFee();

                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("订单数据错误：" + e.getMessage());
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Copies a server address object into the view and into the fields the submit flow relies on:
     * `name` and `phone` for the popup, `addressId` for the request, `hasIdCard` for the
     * cross-border check.
     */
    private void showAddress(JSONObject json2) {
        String full_address = json2.getString("full_address");
        int is_default = json2.getIntValue("is_default");
        mTvDefalt.setVisibility(is_default == 1 ? View.VISIBLE : View.GONE);
        name = json2.getString("name");
        phone = json2.getString("phone");

        mTvAddress.setText(full_address);
        mTvPeopleInfo.setText(name + "  " + phone);

        addressId = json2.getIntValue("id");
        String id_card = json2.getString("id_card");
        // An absent or empty "id_card" counts as no ID card.
        hasIdCard = !TextUtils.isEmpty(id_card);

        mTvAddress.setText(full_address);
        mTvPeopleInfo.setText(name + "  " + phone);
        mTvNoAddress.setVisibility(View.GONE);

    }

    /**
     * Fetches the coupons usable for these goods. When none is chosen yet it applies the first
     * one: it sets `couponId` and `favourPrice`, subtracts the discount from `totalPrice` and
     * redraws the total.
     */
    private void getGoodsCoupon(int nums) {
        Call call = RestClient.builder()
                .url("v1/order/goods-coupon")
                .params("goods_id", goodsId)
                .params("goods_num", nums)
                .params("cart_ids", cartIds)
                .params("sku_id", skuId)
                .params("api_version", "1.0")
                .params("is_coupon_convert", isExchange ? 1 : 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d("itfreashman v1/order/goods-coupon = " + response);
                        try {
                            // Kept before parsing, so the chooser still gets the response even if
                            // the rest of this block fails.
                            mcoupon = response;
                            JSONObject json = JSON.parseObject(response);
                            JSONObject data = json.getJSONObject("data");
                            numCoupon = data.getIntValue("coupon_total");
                            // With no usable coupons the row gets a grey "none available" label
                            // and nothing is selected.
                            if (numCoupon == 0) {
                                mTvCoupon.setText("暂无可用优惠券");
                                mTvCoupon.setTextColor(Color.parseColor("#ACACAC"));
                            } else {
                                mTvCoupon.setTextColor(Color.parseColor("#F26666"));
                                JSONObject data01 = JSON.parseObject(response).getJSONObject("data");
                                JSONArray couponArr = data01.getJSONArray("coupon");
                                int size = couponArr.size();
                                // The first coupon is assumed to exist whenever `coupon_total` is
                                // non-zero; an empty "coupon" array would throw here, and the
                                // catch shows a coupon error.
                                JSONObject json2 = couponArr.getJSONObject(0);
                                JSONObject json3 = json2.getJSONObject("coupon");
                                double money = json3.getDoubleValue("money");
                                String id = json2.getString("id");
                                // An existing choice is left alone, so reloads that keep
                                // `couponId` (such as after "add_address") do not reapply or
                                // subtract a coupon.
                                if (TextUtils.isEmpty(couponId)) {
                                    mTvCoupon.setText("-￥" + MoneyCaculateUtils.transFormatMoney(money));
                                    favourPrice = money;
                                    // The first coupon in the list is applied by default when none
                                    // is selected. totalPrice was just set to actual_fee by
                                    // getGoodInfo, which then had no coupon, so the discount comes
                                    // off that figure. For example, actual_fee 100 and a coupon
                                    // worth 15 give 85 (two decimals).
                                    totalPrice = MoneyCaculateUtils.sub(totalPrice, favourPrice, 2);
                                    LogUtils.d("itfreashman v1/order/goods-coupon totalPrice = " + totalPrice);

                                    couponId = id;

                                    setBottomTotalFee();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("优惠卷信息错误：" + e.getMessage());
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);

    }


    /**
     * The one formatter for the bottom total. A negative `totalPrice` is first clamped to zero in
     * the field itself, then the leading currency sign is drawn at 60% size.
     */
    private void setBottomTotalFee() {
        if (totalPrice < 0) {
            totalPrice = 0;
        }
        String t_1 = "￥" + MoneyCaculateUtils.transFormatMoney(totalPrice);
        final SpannableString spannableString = new SpannableString(t_1);
        final RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTotalPrice.setText(spannableString);
    }


    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops a pending delayed reload from a "sign_in" event so it cannot run after the screen
        // is gone.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {


        final String action = event.getAction();
        if ("choose_address".equals(action) || "update_address".equals(action) || "update_address_order".equals(action)) {
            try {
                // The event data must be an address entity; a wrong type, or a missing default
                // flag (the Boolean unboxing), throws and is swallowed by the catch below, leaving
                // the screen unchanged.
                final MultipleItemEntity entity = (MultipleItemEntity) event.getData();
                updateAddressId = (int) entity.getField(CommonOb.MultipleFields.ID);
                name = (String) entity.getField(AddressListFields.NAME);
                phone = (String) entity.getField(AddressListFields.PHONE);

                String id_card =(String)entity.getField(AddressListFields.IDCARD);
                String full_address = (String) entity.getField(AddressListFields.FULL_ADDRESS);
                boolean is_default = (Boolean) entity.getField(AddressListFields.DEFAULT);

                // Replaces `hasIdCard` with the chosen address's state, which is how the
                // cross-border dialog stops appearing after an ID card is added.
                if (!TextUtils.isEmpty(id_card)) {
                    hasIdCard = true;
                }else {
                    hasIdCard = false;
                }

                mTvAddress.setText(full_address);
                mTvPeopleInfo.setText(name + "  " + phone);
                mLayoutAddress.setVisibility(View.VISIBLE);
                mTvNoAddress.setVisibility(View.GONE);
                mTvDefalt.setVisibility(is_default ? View.VISIBLE : View.GONE);

                if (updateAddressId != addressId) {
                    addressId = updateAddressId;
                }

               // A new address can change freight and the payable amount, so those are re-queried;
               // `cross_border` and the item rows are not refreshed here.
               getFreightFee();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("coupon_choose".equals(action)) {
            final Bundle bundle = (Bundle) event.getData();
            final double amount = bundle.getDouble("price");
            // An amount of zero or less is treated as clearing the coupon: the label shows the
            // available count and `couponId` is emptied.
            if (amount <= 0) {
                if (numCoupon == 0) {
                    mTvCoupon.setText("暂无可用优惠券");
                } else {
                    mTvCoupon.setText(numCoupon + "张可用");
                }
                couponId = "";
                mTvCoupon.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));

            } else {
                mTvCoupon.setTextColor(Color.parseColor("#F26666"));
                // The amount is concatenated as a raw double, so 15 shows as "-￥15.0" rather than
                // going through the money formatter.
                mTvCoupon.setText("-￥" + amount);
                couponId = bundle.getString("id", "");
            }
            favourPrice = amount;
            // Rebuilt locally as goods − coupon − difference − activity discount + freight, each
            // step rounded to two places. For example, goods 120, coupon 15, difference 5,
            // discount 10 and freight 8 give 98.
            totalPrice = MoneyCaculateUtils.sub(goods_fee, favourPrice, 2);
            totalPrice = MoneyCaculateUtils.sub(totalPrice, diff_fee, 2);
            totalPrice = MoneyCaculateUtils.sub(totalPrice, thrift_fee, 2);
            totalPrice = MoneyCaculateUtils.add(totalPrice, freight_fee, 2);
            setBottomTotalFee();

        } else if ("sign_in".equals(action)) {

            // After sign-in the preview is cleared and fully reloaded half a second later; the
            // adapter null check guards the delayed run.
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                        getGoodInfo();
                    }
                }
            }, 500);

        } else if ("member-address/del".equals(action)) {
            final MultipleItemEntity item = (MultipleItemEntity) event.getData();
            final int id = (int) item.getField(CommonOb.MultipleFields.ID);
            // Only the deletion of the address currently in use resets the block; `addressId` goes
            // to 0 and freight is re-queried without an address.
            if (id == addressId) {
                mTvAddress.setText("");
                mTvPeopleInfo.setText("");
                mLayoutAddress.setVisibility(View.GONE);
                mTvNoAddress.setVisibility(View.VISIBLE);
                addressId = 0;
                getFreightFee();
            }
        } else if ("add_address".equals(action)) {
            // A newly added address triggers a full reload so that the server's first address gets
            // shown; `couponId` is kept, so no default coupon is reapplied.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            getGoodInfo();
            mLayoutAddress.setVisibility(View.VISIBLE);
            mTvNoAddress.setVisibility(View.GONE);
        } else if ("hide_address_layout".equals(action)) {
            // Only the views change; `addressId` stays, so submit still succeeds with the old
            // address.
            mLayoutAddress.setVisibility(View.GONE);
            mTvNoAddress.setVisibility(View.VISIBLE);
        } else if ("back_address_layout".equals(action)) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            // A full reset that clears coupon, address and total before reloading, so the first
            // coupon is picked again as the default.
            couponId = "";
            addressId = 0;
            totalPrice = 0;
            getGoodInfo();
            mLayoutAddress.setVisibility(View.VISIBLE);
            mTvNoAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a free order through a GET to a separate endpoint, which takes a singular
     * "address_id" and sends the remark under two keys. The new order id is then passed to a mini
     * program payment page.
     */
    private void freeCreate() {
        final Call call = RestClient.builder()
                .url("v1/free/create")
                .loader(_mActivity)
                .params("type", type)
                .params("sku_id", skuId)
                .params("nums", nums)
                .params("address_id", addressId)
                .params("free_id", freeId)
                .params("buyer_message", remark)
                .params("remark", remark)
                .params("buy_insurance", buy_insurance)
                .params("referrer_uid", referrer_uid == 0 ? "" : referrer_uid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        JSONObject data = json.getJSONObject("data");
                        final int order_id = data.getIntValue("order_id");
                        LatteWeChat.getInstance()
                                .onSignSuccess(new IWeChatSignInCallback() {
                                    @Override
                                    public void onSignInSuccess(String userInfo) {
                                        LatteLogger.d("wxmini", userInfo);
                                        EventBus.getDefault().post(new MessageEvent<>("cart_num", "刷新购物车"));
                                        EventBus.getDefault().post(new MessageEvent<>("pay_success", userInfo));
                                        finish();
                                    }

                                    @Override
                                    public void onSignFail(String msg) {
                                        LatteLogger.d("wxmini", msg);
                                        showMessage("支付失败:" + msg);
                                    }
                                })
                                .openMiniProgramePay("pages/pay/pay?order_id=" + order_id + "&isApp=1");
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onChecked(double fee) {
        buy_insurance = true;
        BigDecimal b1 = new BigDecimal(Double.toString(fee));
        BigDecimal b2 = new BigDecimal(Double.toString(totalPrice));
        totalPrice = totalPrice + fee;
        // This bypasses `setBottomTotalFee`, so there is no zero clamp or money formatting here,
        // and the next `setBottomTotalFee` call redraws the total in its own style.
        String t_1 = "￥" + b2.add(b1).toString();
        final SpannableString spannableString = new SpannableString(t_1);
        final RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        spannableString.setSpan(sizeSpan, t_1.indexOf("￥") + 1, t_1.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTotalPrice.setText(spannableString);
    }

    @Override
    public void onUnChecked(double fee) {
        buy_insurance = false;
        BigDecimal b1 = new BigDecimal(Double.toString(fee));
        BigDecimal b2 = new BigDecimal(Double.toString(totalPrice));
        totalPrice = totalPrice - fee;
        String t_1 = "￥" + b2.subtract(b1).toString();
        final SpannableString spannableString = new SpannableString(t_1);
        final RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        spannableString.setSpan(sizeSpan, t_1.indexOf("￥") + 1, t_1.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTotalPrice.setText(spannableString);
    }

    /**
     * Loads one address by `addressId` and shows its "address" text rather than "full_address".
     * Name and phone go into local variables that shadow the fields, so only the views and
     * `hasIdCard` change.
     */
    private void getAddressInfo() {
        final Call call = RestClient.builder()
                .url("v1/member-address/detail")
                .loader(mContext)
                .params("id", addressId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        JSONObject data = json.getJSONObject("data");
                        String name = data.getString("name");
                        String full_address = data.getString("full_address");
                        String phone = data.getString("phone");
                        String id_card = data.getString("id_card");
                        String address = data.getString("address");

                        mTvAddress.setText(address);
                        mTvPeopleInfo.setText(name + "  " + phone);
                        mLayoutAddress.setVisibility(View.VISIBLE);
                        mTvNoAddress.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(id_card)) {
                            hasIdCard = true;
                        }else {
                            hasIdCard = false;
                        }

                    }

                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}

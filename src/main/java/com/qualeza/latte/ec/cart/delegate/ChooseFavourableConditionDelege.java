/*
 * Shows a bottom-anchored list of coupons that the caller passes in as a JSON string, and reports
 * the user's pick back through EventBus. newInstance packs the JSON and the currently selected
 * coupon id into a nested bundle. onBindView sizes the window, unpacks that bundle into data and
 * selectId, then sets up the refresh layout and the list. initRecyclerView turns each coupon into
 * a list entity and marks the one whose id equals selectId. The adapter's selection callback runs
 * selectCoupon, which posts a "coupon_choose" event and closes the screen.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.cart.adapter.FavourableConditionAdapter;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pull-to-refresh is registered but switched off in initRefreshLayout, so the swipe gesture does
 * nothing and the list is built once from the intent data.
 */
public class ChooseFavourableConditionDelege extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "ChooseCoupon";
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    /**
     * Raw JSON from the intent, read as an object whose "data" object holds a "coupon" array; each
     * element carries a "coupon" object plus "info", "time" and "id".
     */
    private String data = null;
    private FavourableConditionAdapter mAdapter = null;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerviewe;
    /**
     * Starts empty and becomes whatever the bundle holds under "id", which may be null; it is
     * compared as a string against each coupon's id.
     */
    private String selectId = "";
    @OnClick(R2.id.iconBack)
    void onBackClick(){finish();}
    /**
     * Both values go inside a Bundle stored under the extra "bundle", which is the only place
     * onBindView looks for them.
     */
    public static Intent newInstance(Context context, String data, String selectId) {
        Intent intent = new Intent(context, ChooseFavourableConditionDelege.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("id", selectId);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_favourable_coupon;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        Window window = getWindow();
        // Full width, content height and gravity BOTTOM make the screen sit as a sheet along the
        // bottom edge over the calling screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // The first child of the content frame is set to fit system windows so its content is
        // padded clear of the system bars.
        View view = ((ViewGroup) getWindow().findViewById(android.R.id.content)).getChildAt(0);
        if (view != null) {
            ViewCompat.setFitsSystemWindows(view, true);
        }
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle, data stays null, parsing is skipped and the list shows only its
        // empty view.
        if(bundle!=null){
            data = bundle.getString("data");
            selectId = bundle.getString("id");
        }
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Disabled right after the listener is attached, so onRefresh is not triggered by a swipe.
        mSwipeRefreshLayout.setEnabled(false);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        //纵向
        mRecyclerviewe.setLayoutManager(manager);
        final List<MultipleItemEntity> list = new ArrayList<>();
        // A null or empty string skips parsing entirely, leaving the list empty so the adapter
        // shows empty_list_coupon.
        if(!TextUtils.isEmpty(data)){
            JSONObject obj = JSON.parseObject(data);
            JSONObject dataObj = obj.getJSONObject("data");
            JSONArray coupons = dataObj.getJSONArray("coupon");
            for (int i = 0,size=coupons.size();i<size;i++){
                JSONObject jsonObject = coupons.getJSONObject(i);
                JSONObject couponObj = jsonObject.getJSONObject("coupon");
                // Coupon times arrive in seconds and are multiplied by 1000 to get the
                // milliseconds TimeUtils expects, e.g. 1,600,000,000 becomes 1,600,000,000,000.
                long start = couponObj.getLongValue("ding_at")*1000L;
                long end = couponObj.getLongValue("ding_at_end")*1000L;
                long nowTime = new Date().getTime();
                String endAt = TimeUtils.millis2String(end,new SimpleDateFormat("yyyy.MM.dd HH:mm"));
                String startAt = TimeUtils.millis2String(start,new SimpleDateFormat("yyyy.MM.dd HH:mm"));
                // The minimum spend is read as a double and truncated, so 99.9 becomes 99; that
                // value feeds both the condition text "满99使用" and the MAX field.
                int max = (int)couponObj.getDoubleValue("max");
                double price = couponObj.getDoubleValue("money");
                String name = couponObj.getString("name");
                String description = jsonObject.getString("info");
                // The server's own validity text wins; only when it is empty are the formatted
                // start and end joined with a hyphen instead.
                String periodTime = jsonObject.getString("time");
                if(TextUtils.isEmpty(periodTime)) {
                    periodTime = startAt + "-" + endAt;
                }
                // getIntValue yields 0 when "id" is missing.
                int couponId = jsonObject.getIntValue("id");
                // TAG is true only when the id's decimal string equals selectId, e.g. id 42
                // matches "42"; a null or empty selectId matches no coupon.
                list.add(MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.TITLE, description)
                        .setField(CommonOb.MultipleFields.TEXT, name)//名称
                        .setField(CommonOb.MultipleFields.TIME, periodTime)//有效期
                        .setField(FavourableConditionFields.CONDITION, "满"+max+"使用")
                        .setField(FavourableConditionFields.MINUS_PRICE, price)
                        .setField(FavourableConditionFields.MAX,max)
                        .setField(FavourableConditionFields.END_TIME,endAt)
                        .setField(CommonOb.MultipleFields.ID, couponId)
                        .setField(CommonOb.MultipleFields.TAG, String.valueOf(couponId).equals(selectId) ? true : false)//是否选中
                        .setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_ORDER)
                        .build());
            }

        }

        //设置Adapter
        mAdapter = FavourableConditionAdapter.create(list);
        mRecyclerviewe.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_list_coupon, mRecyclerviewe);
        // Every selection reported by the adapter goes to selectCoupon, which always ends the
        // screen.
        mAdapter.setOnCouponSelectedListener(new FavourableConditionAdapter.OnCouponSelectedListener() {
            @Override
            public void onCouponSelected(MultipleItemEntity result) {
                selectCoupon(result);
            }
        });

    }

    /**
     * Reads TAG as it stands on the entity when the callback fires. When true, it sends the
     * coupon's MINUS_PRICE and ID; otherwise it sends price 0 and an empty id to mean no coupon.
     * Either way a "coupon_choose" event carrying a Bundle is posted before finish. The casts rely
     * on TAG, MINUS_PRICE and ID holding a Boolean, a Double and an Integer, which
     * initRecyclerView always stores.
     */
    private void selectCoupon(MultipleItemEntity result) {
        boolean isSelected = (boolean)result.getField(CommonOb.MultipleFields.TAG);
        if(isSelected){
            double price = (double)result.getField(FavourableConditionFields.MINUS_PRICE);
            Bundle bundle = new Bundle();
            bundle.putDouble("price",price);
            bundle.putString("id",String.valueOf((int)result.getField(CommonOb.MultipleFields.ID)));

            //选择优惠券
            EventBus.getDefault().post(new MessageEvent<Bundle>("coupon_choose", bundle));
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("price",0);
        bundle.putString("id","");
        EventBus.getDefault().post(new MessageEvent<Bundle>("coupon_choose", bundle));
        finish();
    }

    /**
     * Inflates a detail view and adds it straight to the activity's WindowManager as a full-screen
     * translucent overlay. It stays until the close icon or the use button removes it through that
     * same WindowManager; the use button also posts "main_index" with -1.
     */
    private void showDetail(MultipleItemEntity result) {
        String typeName = (String) result.getField(CommonOb.MultipleFields.TITLE);
        String name = (String) result.getField(CommonOb.MultipleFields.TEXT);
        String time = (String) result.getField(CommonOb.MultipleFields.TIME);
        String condition = (String)  result.getField(FavourableConditionFields.CONDITION);
        double price = (double) (result.getField(FavourableConditionFields.MINUS_PRICE));
        String rule = (String) result.getField(FavourableConditionFields.END_TIME);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_favoriatecondition_detail,null);
        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        AppCompatTextView tvPrice = view.findViewById(R.id.tvPrice);
        AppCompatTextView tvType = view.findViewById(R.id.tvType);
        AppCompatTextView tvCondition = view.findViewById(R.id.tvCondition);
        AppCompatTextView tvConditionTime = view.findViewById(R.id.tvConditionTime);
        AppCompatTextView tvConditionNote = view.findViewById(R.id.tvConditionNote);
        AppCompatTextView tvUse = view.findViewById(R.id.tvUse);
        // The price is printed with default double formatting, so 5 shows as "￥5.0".
        tvPrice.setText("￥"+price);
        tvCondition.setText(condition);
        tvType.setText(typeName);
        tvConditionTime.setText("有效期："+time);
        tvConditionNote.setText("详细说明："+name);
        WindowManager windowManager = _mActivity.getWindowManager();

        //详细信息
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        params.y = 0;
        params.x = 0;
        // Because the view is added to the window manager directly rather than shown in a dialog,
        // it must be removed with removeView on the same manager, which both click handlers below
        // do.
        windowManager.addView(view, params);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(view);
            }
        });
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(view);
                EventBus.getDefault().post(new MessageEvent<>("main_index", -1));
            }
        });
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

}

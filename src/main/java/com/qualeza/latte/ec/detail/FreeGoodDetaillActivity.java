/*
 * Shows one free prize draw: the participant count, the prize name, its value and draw time, its
 * image, a row of overlapping participant avatars and an HTML rule text. onBindView sets up the
 * toolbar and avatar list and calls getData, whose success callback fills every view from the
 * v1/lucky-draw/free-detail response. A sign_in event sets isRefresh, and the next onResume
 * reloads the data once. The buttons post a home event, open the goods detail or share route, or
 * close the screen.
 */
package com.qualeza.latte.ec.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/free/good/detail")
public class FreeGoodDetaillActivity extends BaseActivity {


    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.tvJoinNumber)
    AppCompatTextView mTvJoinNumber;
    @BindView(R2.id.item_operate_luck_title)
    AppCompatTextView mItem_operate_luck_title;
    @BindView(R2.id.item_operate_luck_sub_title)
    AppCompatTextView mItem_operate_luck_sub_title;


    @BindView(R2.id.item_operate_luck_img)
    AppCompatImageView mIvImage;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar;

    @BindView(R2.id.recyclerAvatar)
    RecyclerView mRecyclerAvatar;

    @BindView(R2.id.webRule)
    WebView mWebRule;
    /**
     * free_id, goods_id and title come from the Intent extras. onBindView and getData read them,
     * so they must already be injected when onBindView runs.
     */
    @Autowired
    public int free_id;

    @Autowired
    public int goods_id;
    @Autowired
    public String title;

    /**
     * Sent as the person_limit parameter on every load.
     */
    public int person_limit = 12;

    /**
     * Set by a sign_in event and cleared in onResume, so a sign-in made elsewhere causes exactly
     * one reload when this screen comes back.
     */
    private boolean isRefresh;

    @Override
    public int setLayout() {
        return R.layout.activity_free_good_detaill;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        setStatusBarHeight(mLayoutToolbar);
        // The route title is suffixed with "详情"; an absent title extra therefore shows as
        // "null详情".
        mTvTitle.setText(title+"详情");
        // Only the layout manager is set here. The adapter is attached later, once the response
        // has arrived.
        OverlapManager manager = new OverlapManager();

        mRecyclerAvatar.setLayoutManager(manager);

        getData();

    }


    @OnClick(R2.id.layoutHome)
    void onHomeClick(){
        // Posts main_index with value 0 to any EventBus subscriber and then closes this screen.
        EventBus.getDefault().post(new MessageEvent("main_index", 0));
        finish();
    }

    @OnClick(R2.id.iconBack)
    void onBackClick(){
        finish();
    }


    @OnClick(R2.id.tvBuy)
    void onBuyClick(){
        //重定向到商品ID
        ARouter.getInstance().build("/good/detail")
                .withInt("id", goods_id)
                .navigation();
    }

    @OnClick(R2.id.btnWatchMore)
    void onBtnWatchMoreClick(){
        finish();
    }

    @OnClick(R2.id.btnShare)
    void onShareClick(){

        ARouter.getInstance().build("/share/platform")
                .withInt("id", goods_id)
                .navigation();

    }



    /**
     * Each call builds a new avatar adapter and overwrites all views. A reload after sign-in
     * therefore replaces the previous content rather than appending to it.
     */
    private void getData() {
        final Call call = RestClient.builder()
                .url("v1/lucky-draw/free-detail")
                .params("free_id", free_id)
                .params("goods_id", goods_id)
                .params("person_limit", person_limit)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // The missing-key reads getIntValue and getDoubleValue fall back to 0, so
                        // an absent user_num or market_price shows as 0 or 0.0.
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");

                        int user_num =  data.getIntValue("user_num");
                        double market_price =  data.getDoubleValue("market_price");
                        String open_time= data.getString("open_time");
                        String title = data.getString("title");

                        String thumb = data.getString("thumb");
                        // Falls back to long_thumb when thumb is null or empty.
                        if(TextUtils.isEmpty(thumb)){
                            thumb = data.getString("long_thumb");
                        }

                        String free_rule = data.getString("free_rule");


                        JSONArray user_items =data.getJSONArray("user_items");

                        // The rule is rendered as HTML text with no base URL.
                        mWebRule.loadDataWithBaseURL(null,free_rule,"text/html","utf-8",null);

                        List<MultipleItemEntity> list = new ArrayList<>();
                        // A missing user_items array yields an empty avatar list instead of a loop
                        // over null.
                        int size = user_items==null ? 0:user_items.size();
                        for (int i = 0; i <size ; i++) {
                            JSONObject item = user_items.getJSONObject(i);
                            // Every avatar entry uses item type 1 and carries only the avatar URL.
                            int itemType = 1;
                            MultipleItemEntity test = MultipleItemEntity.builder().setItemType(itemType)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL,item.getString("avatar"))
                                    .build();
                            list.add(test);
                        }
                        GoodDetailUserAdapter adapter = GoodDetailUserAdapter.create(list);
                        mRecyclerAvatar.setAdapter(adapter);


                            String mUserNum = user_num+"人参加";
                            SpannableString mPersonString = new SpannableString(mUserNum);
                            // Only the digits are coloured. For user_num 25 the text is "25人参加",
                            // and the span covers indices 0 to 2, which is "25".
                            mPersonString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD52536")), 0, String.valueOf(user_num).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            mTvJoinNumber.setText(mPersonString);

                            String TitleStr = "奖品："+title;
                            mItem_operate_luck_title.setText(TitleStr);


                            String subTitleStr = "价值 ￥"+market_price+"  "+open_time+"  自动开奖";
                            SpannableString markerPriceString = new SpannableString(subTitleStr);
                            // The red span runs from the start of the text up to where open_time
                            // begins. For market_price 99.0 and open_time "10:00", it covers "价值
                            // ￥99.0  " and leaves the time and "自动开奖" uncoloured.
                            markerPriceString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD52536")), 0, subTitleStr.indexOf(open_time), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            mItem_operate_luck_sub_title.setText(markerPriceString);

                        GlideApp.with(mContext)
                                .load(thumb)
                                .apply(ImageOptionUtils.getNormalOptions())
                                .into(mIvImage);

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The request is added to mCalls, which comes from BaseActivity.
        mCalls.add(call);
    }




    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared right after starting the request, so later resumes do not reload
        // again until another sign_in arrives.
        if (isRefresh) {
            getData();
            isRefresh = false;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Only the sign_in action is acted on here; every event still passes through the
        // superclass handler first.
        super.onMessageEvent(event);
        String action = event.getAction();
        if ("sign_in".equals(action)) {
            isRefresh = true;
        }
    }
}

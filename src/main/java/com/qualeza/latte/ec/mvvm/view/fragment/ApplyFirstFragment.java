/*
 * Loads the shop-manager application conditions and shows how far the user is toward the two
 * thresholds, each as a progress ring, percentage text, icon and coloured value. onBindView takes
 * the ApplyBrilliantViewModel from the activity scope, sends the condition request, then observes
 * the step-one LiveData. Each emitted model feeds the two progress calculators and sets the next
 * button's enabled state, text and alpha from getEnough(). The button is the only way on: nextStep
 * posts an EventBus message keyed "APPLY_BRILLIANT_SHOP_STEP2".
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.mvvm.model.ApplyBrilliantConditionModel;
import com.qualeza.latte.ec.mvvm.viewmodel.ApplyBrilliantViewModel;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;

import java.util.WeakHashMap;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 第一步 阳光值和店铺进度查询
 */
public class ApplyFirstFragment extends BaseFragment {

    /**
     * Never enabled by layout alone: every step-one emission sets enabled, text and alpha from the
     * same getEnough() flag, so a disabled button ignores taps and nextStep stays unreachable.
     */
    @BindView(R2.id.tv_first_step_next_btn)
    AppCompatTextView tv_first_step_next_btn; //下一步按钮

    /**
     * Scoped to _mActivity, so any fragment of the same activity that asks ViewModelProviders for
     * this class receives this same instance and its LiveData.
     */
    private ApplyBrilliantViewModel viewModel;

    @Override
    public Object setLayout() {
        return R.layout.fragment_apply_brilliant_shop_manager_first;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // The request goes out before observe is registered; LiveData keeps its latest value and
        // hands it to a new active observer, so a quick response is not lost.
        viewModel = ViewModelProviders.of(_mActivity).get(ApplyBrilliantViewModel.class);
        requestData();
        observerData();
    }


    private void observerData() {
        //获取第一步数据
        viewModel.stepOneDataToLiveValue().observe(this, data -> {
            // The payload is cast without a check and outside both try blocks, so a payload of
            // another type throws here instead of being caught.
            final  ApplyBrilliantConditionModel  entity = (ApplyBrilliantConditionModel)data.data;
            LogUtils.d("devtag ApplyFirstFragment = " + entity);

            // Thresholds are shown after a slash, so a store threshold of 5 renders as "/5" beside
            // the user's own count.
            tv_sunshine_standard_value.setText(String.format("/%s", MoneyCaculateUtils.transFormatMoney (entity.getConditionDot().doubleValue())));
            tv_service_shop_standard_value.setText(String.format("/%s", entity.getConditionStore() + ""));

            //计算阳光值进度
            caclauteSunShineProgress(entity);
            //计算服务的店主进度
            caclauteShopProgress(entity);

            //是否满足申请条件
            tv_first_step_next_btn.setEnabled(entity.getEnough());
            tv_first_step_next_btn.setText(entity.getEnough() ? "下一步" : "暂未满足申请条件" );

            // 不满足时0.5透明度
            tv_first_step_next_btn.setAlpha(entity.getEnough() ? 1 :  (float) .5);
        });
    }

    /**
     * 计算我的阳光值进度  公式为 进度 = 我的阳光值/需要申请的阳光值
     * @param entity 后台返回的条件 用户拥有的和满足申请的和阳光值
     */
    private void caclauteSunShineProgress(ApplyBrilliantConditionModel entity) {

        try{
            // Ratio of the usable value to the required value at scale 3. A missing or zero
            // operand throws into the catch below, which leaves the ring and texts as they were.
            double sunshineProgress = MoneyCaculateUtils.divDown(entity.getUsableDot(), entity.getConditionDot(), 3);
            LogUtils.d("devtag ApplyFirstFragment 阳光值百分比 sunshineProgress = " + (sunshineProgress * 100));
            // Turns the ratio into a percentage with one decimal. For example, a ratio of 0.756
            // gives show = 75.6, so the text reads "75.6%".
            double show =  MoneyCaculateUtils.roundDown((sunshineProgress * 100), 1);
            LogUtils.d("devtag ApplyFirstFragment 阳光值百分比 show = " + show);
            // The int cast drops the fraction, so 75.6 becomes 75. A ratio above 1 gives more than
            // 100, which ProgressBar clamps to its max.
            progress_bar_sunshine.setProgress((int)show);

            //百分比大于等于100的话显示100%即可
            tv_sunshine_progress.setText(show  >= 100 ? "100%"  :  show + "%");

            //用户阳光值 进度小于100% 显示灰色圆弧
            if(show < 100){
                Drawable $drawable =  ContextCompat.getDrawable(mContext, R.drawable.shpae_apply_my_sunshine_progress_bg);
                progress_bar_sunshine.setProgressDrawable($drawable);
            }else{
                //用户阳光值 进度大于等于100% 显示土耳其颜色圆弧
                Drawable $drawable =  ContextCompat.getDrawable(mContext, R.drawable.shape_apply_service_shop_progress_bg);
                progress_bar_sunshine.setProgressDrawable($drawable);
            }

            //进度小于100的时候 显示默认的图标
            iv_mine_sunshine.setImageResource(show <100 ? R.mipmap.icon_apply_sunshine : R.mipmap.icon_apply_service_shop);

            //我的阳光值显示
            tv_sunshine_mine_value.setText(MoneyCaculateUtils.transFormatMoney(entity.getUsableDot().doubleValue()));

            //我的阳光值颜色显示   小于100% 显示桃红色   大于等于100% 显示土耳其蓝
            tv_sunshine_mine_value.setTextColor(ContextCompat.getColor(mContext,  show <100 ?R.color.ec_color_FC7270 : R.color.ec_color_63DBD7));
        }catch (Exception  e){
            // A failure skips only the rest of the sunshine updates. The shop block runs in its
            // own try and still updates.
            e.printStackTrace();
        }

    }

    /**
     * 计算服务的店主进度  公式为 进度 = 服务的店主个数/申请需要的店主个数
     * @param entity 后台返回的条件
     */
    private void caclauteShopProgress(ApplyBrilliantConditionModel entity) {

        try {
            LogUtils.d("devtag ApplyFirstFragment 服务的店主model.getStore()= " + entity.getStore());
            LogUtils.d("devtag ApplyFirstFragment 服务的店主model.getConditionStore()= " + entity.getConditionStore());
            // Same pattern with scale 4. For example, 3 of 8 stores gives 0.375, then 37.5, so the
            // text is "37.5%" and the bar is 37. Anything at or above 100 shows "100%".
            double sunshineProgress = MoneyCaculateUtils.divDown(entity.getStore(), entity.getConditionStore(), 4);
            LogUtils.d("devtag ApplyFirstFragment 计算服务的店主百分比= " + (sunshineProgress));
            double show = MoneyCaculateUtils.roundDown(sunshineProgress * 100, 1);
            LogUtils.d("devtag ApplyFirstFragment 显示服务的店主百分比= " + show);
            //百分比大于等于100的话显示100%即可
            tv_service_shop_progress.setText(show >= 100 ? "100%" : String.format("%s%%", show + ""));

            progress_bar_service_shop.setProgress((int) show);

            //进度小于100% 显示灰色圆弧
            if (show < 100) {
                Drawable $drawable = ContextCompat.getDrawable(mContext, R.drawable.shpae_apply_my_sunshine_progress_bg);
                progress_bar_service_shop.setProgressDrawable($drawable);
            } else {
                //进度大于等于100% 显示土耳其颜色圆弧
                Drawable $drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_apply_service_shop_progress_bg);
                progress_bar_service_shop.setProgressDrawable($drawable);
            }

            //服务的店主的个数显示
            tv_service_shop_value.setText(String.valueOf(entity.getStore()));

            //服务的店主个数颜色显示   小于100% 显示桃红色   大于等于100% 显示土耳其蓝
            tv_service_shop_value.setTextColor(ContextCompat.getColor(mContext, show < 100 ? R.color.ec_color_FC7270 : R.color.ec_color_63DBD7));
            iv_service_shop.setImageResource(show < 100 ? R.mipmap.icon_apply_sunshine : R.mipmap.icon_apply_service_shop);
        }catch (Exception  e ){
            e.printStackTrace();
        }
    }

    /**
     * 请求条件数据
     */
    private void requestData() {
        WeakHashMap<String,Object> map = new WeakHashMap<>();
        // The level value is sent unchanged as a request parameter to the condition endpoint.
        map.put("level", 52);
        // The response is not returned here. It reaches the UI only through the view model's
        // LiveData that observerData subscribes to.
        viewModel.loadData("v1/store-apply/condition", map, mCalls, "post", _mActivity);
    }

    /**
     * Posts a key with an empty payload; whichever EventBus subscriber listens for that key moves
     * to the second step.
     */
    @OnClick(R2.id.tv_first_step_next_btn)
    void nextStep () {
        //点击下一步 进行第二步
        EventBus.getDefault().post(new MessageEvent<>("APPLY_BRILLIANT_SHOP_STEP2", ""));
    }

    @BindView(R2.id.progress_bar_sunshine)
    ProgressBar progress_bar_sunshine;//我的阳光值值进度
    @BindView(R2.id.progress_bar_service_shop)
    ProgressBar progress_bar_service_shop;//服务的店主进度

    @BindView(R2.id.tv_sunshine_mine_value)
    AppCompatTextView tv_sunshine_mine_value;//我的阳光值值分数显示
    @BindView(R2.id.tv_sunshine_standard_value)
    AppCompatTextView tv_sunshine_standard_value;//需要的阳光值值分数显示
    @BindView(R2.id.tv_service_shop_value)
    AppCompatTextView tv_service_shop_value;//服务的店主个数分数显示
    @BindView(R2.id.tv_service_shop_standard_value)
    AppCompatTextView  tv_service_shop_standard_value;//需要的服务的店主个数

    @BindView(R2.id.tv_sunshine_progress)
    AppCompatTextView  tv_sunshine_progress;//我的阳光值进度显示
    @BindView(R2.id.tv_service_shop_progress)
    AppCompatTextView  tv_service_shop_progress;//服务的店主进度分数

    @BindView(R2.id.iv_mine_sunshine)
    AppCompatImageView iv_mine_sunshine;//我的阳光值进度显示
    @BindView(R2.id.iv_service_shop)
    AppCompatImageView iv_service_shop;//服务的店主进度显示
}

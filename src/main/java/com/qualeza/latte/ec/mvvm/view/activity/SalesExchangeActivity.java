/*
 * Lets the user redeem a coupon code. onBindView gets the activity-scoped SalesExchangeVM and
 * styles the toolbar. It posts to "v1/public/setting" and shows the reply's "data" text as the
 * notice, then starts watching the exchange result and the input field. Submitting trims the code
 * and stops with a prompt when it is empty; otherwise it posts the code to "v1/coupon/exchange". A
 * result carrying a coupon opens SalesExchangeSuccessPopWindow, whose clearInput callback empties
 * the field. The clear icon shows only while the field has text.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mvvm.model.SalesCodeExchangeModel;
import com.qualeza.latte.ec.mvvm.viewmodel.SalesExchangeVM;
import com.qualeza.latte.ec.widget.popwindow.SalesExchangeSuccessPopWindow;
import com.joanzapata.iconify.widget.IconTextView;

import me.jessyan.autosize.utils.LogUtils;

import qiu.niorgai.StatusBarCompat;

@Route(path = "/app/exchange/code")
public class SalesExchangeActivity extends BaseActivity implements SalesExchangeSuccessPopWindow.SalesExchangeSuccessPopWindowCallBack {

    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.et_exchange_num)
    AppCompatEditText et_exchange_num;
    @BindView(R2.id.iv_exchange_name_close)
    AppCompatImageView iv_exchange_name_close;
    @BindView(R2.id.tv_exchange_notice_content)
    AppCompatTextView tv_exchange_notice_content;


    /**
     * Set from ViewModelProviders in onBindView. Every other method here uses it, so it must be
     * assigned first.
     */
    private SalesExchangeVM viewModel;

    /**
     * Builds an explicit Intent with no extras; the caller still has to start it.
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, SalesExchangeActivity.class);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_sales_exchange;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(SalesExchangeVM.class);
        initStatusBar();
        // The request goes out before the observer is attached. If a reply is already stored in
        // noticeData, LiveData still hands that latest value to the observer once it is attached
        // and the activity is active.
        requestNoticeData();
        observerNoticeData();
        observerData();
        registerListener();

    }


    private void observerNoticeData() {
        viewModel.noticeData.observe(this, s -> {
            LogUtils.d("devuser data = " + s);
            // Expects s to be JSON object text. Its "data" entry becomes the notice, and a missing
            // entry gives null text.
            JSONObject jsonObject = JSON.parseObject(s);
            String content = jsonObject.getString("data");
            tv_exchange_notice_content.setText(content);
        });
    }

    private void requestNoticeData() {
        viewModel.loadDataWithLiveDataLoading("v1/public/setting",
                viewModel.setNoticeParams(), mCalls, "post", viewModel.noticeData, mContext);
    }


    private void registerListener() {
        et_exchange_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing "A" gives length 1 and shows the clear icon. Emptying the
                // field, including through clearCodeInput or clearInput, fires this with length 0
                // and hides the icon.
                iv_exchange_name_close.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void observerData() {
        viewModel.jsonObjectToModel().observe(this, salesCodeExchangeMode -> {
            SalesCodeExchangeModel.CouponBean couponBean = salesCodeExchangeMode.data.getCoupon();
            // An exchange result without a coupon shows nothing.
            if (null != couponBean) {
                SalesExchangeSuccessPopWindow successPopWindow = new SalesExchangeSuccessPopWindow(mContext, couponBean);
                // The activity is registered as the popup's callback, which lets the popup reach
                // clearInput.
                successPopWindow.setSalesExchangeSuccessPopWindowCallBack(SalesExchangeActivity.this);
                successPopWindow.showPopupWindow();
            }
        });
    }

    private void initStatusBar() {
        // 设置标题栏高度与状态栏一致
        setStatusBarHeight(layoutToolbar);
        StatusBarCompat.changeToLightStatusBar(this);
        tvTitle.setText("优惠券兑换码");
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        iconBack.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));

    }

    @OnClick(R2.id.iconBack)
    void finishBack() {
        finish();
    }

    @OnClick(R2.id.tv_exchange)
    void subMitExchangeCode() {

        //  请求网络数据
        requestData();
    }

    @OnClick(R2.id.iv_exchange_name_close)
    void clearCodeInput() {
        et_exchange_num.setText("");
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Stored on the view model before setParams() is called for the request. For example, "
        // AB12 " is sent as "AB12", while "   " trims to empty and only shows a prompt, so no
        // request is made.
        viewModel.code = et_exchange_num.getText().toString().trim();
        if (viewModel.code.isEmpty()) {
            showMessage("请输入兑换码");
            return;
        }
        viewModel.loadData("v1/coupon/exchange", viewModel.setParams(), mCalls, "post", mContext);
    }

    @Override
    public void clearInput() {
        et_exchange_num.setText("");
    }

}

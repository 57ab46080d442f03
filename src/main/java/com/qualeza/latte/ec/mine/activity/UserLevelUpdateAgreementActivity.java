/*
 * Shows an agreement text fetched from the server and lets the user submit a level-upgrade
 * application once the agreement checkbox is ticked. onBindView prepares the window and toolbar,
 * then sends a GET with type 3 and renders the returned "content" field as HTML. The confirm
 * button posts an apply request with the same type, but only while the box is checked. Both
 * requests are added to the inherited mCalls collection.
 */
package com.qualeza.latte.ec.mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Html;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.rxbus2.RxBus;
import com.hjq.toast.ToastUtils;

import me.jessyan.autosize.utils.LogUtils;

import retrofit2.Call;

@Route(path = "/mine/user_update_protocal")
public class UserLevelUpdateAgreementActivity extends BaseActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.mtv_protocal)
    AppCompatTextView tvProtocolContent;
    @BindView(R2.id.cb_protocal)
    CheckBox checkBox;

    @Override
    public int setLayout() {
        return R.layout.activity_user_update_agreement;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens, since it has no input fields that
        // need it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText(getString(R.string.user_apply_protocol_title));
        requestProtocolQuery();
    }

    /**
     * The GET runs asynchronously, so the text view stays empty until the success callback sets it
     * from the response's data.content.
     */
    private void requestProtocolQuery() {
        final Call call = RestClient.builder()
                .params("type",3)
                .url("/v1/protocol/detail")
                .success(response -> {
                    JSONObject jsonObjectData = JSON.parseObject(response).getJSONObject("data");
                    LogUtils.d("itfreshman data = " + jsonObjectData);
                    String content = jsonObjectData.getString("content");
                    // Html.fromHtml turns the server's markup into styled text rather than showing
                    // the raw tags.
                    tvProtocolContent.setText(Html.fromHtml(content));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.btn_sure)
    void applyUserLevel() {
        // An unchecked box only shows a toast; no request is sent and the screen stays open.
        if (checkBox.isChecked()){
            Call call1 = RestClient.builder()
                    .params("type",3)
                    .url("/v1/member-upgrade/apply")
                    .success(response -> {
                        LogUtils.d("applyUserLevelprotocol json = " + response);
                        JSONObject jsonObjectData = JSON.parseObject(response).getJSONObject("data");
                        LogUtils.d("applyUserLevelprotocol data = " + jsonObjectData);
                        // Event code 100 with a string payload notifies RxBus subscribers
                        // elsewhere that the application went through.
                        RxBus.getDefault().send(100, "用户等级申请协议页面");
                        ToastUtils.show("申请提交成功");
                        // The screen closes only on success; on failure GlobleError handles the
                        // error and the user stays here.
                        finish();
                    })
                    .error(new GlobleError())
                    .build()
                    .post();
            mCalls.add(call1);
        }else{
            ToastUtils.show("请阅读协议并勾选协议");
        }

    }
}

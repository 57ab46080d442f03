/*
 * Shows one bank card and unbinds it on confirm. The caller passes the card id, name and number
 * through newInstance; the name and number are shown, and the sure button posts the id to the
 * unbind endpoint. On success the page shows a toast, posts a bank_unbind event carrying the id on
 * the default EventBus, and closes. On failure GlobleError handles the error and the page stays
 * open.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.ApiMethod;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 银行卡解绑：显示卡名与卡号，确认后解绑，成功发出 "bank_unbind" 并关闭。
 */
public class BankUnBindDelegate extends BaseActivity {

    private RelativeLayout mLayoutToolbar;
    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvName;
    private AppCompatTextView mTvNumber;

    /**
     * Card id from the launch Intent, sent as the id parameter of the unbind request.
     */
    private String id;

    public static Intent newInstance(Context context, String id, String title, String number) {
        Intent intent = new Intent(context, BankUnBindDelegate.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("number", number);
        return intent;
    }

    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_bank_unbind;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        mTvTitle = findViewById(R.id.tvTitle);
        mTvName = findViewById(R.id.tvName);
        mTvNumber = findViewById(R.id.tvNumber);
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackClick());
        findViewById(R.id.btnSure).setOnClickListener(v -> onSureClick());
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("解绑银行卡");
        // Stored for onSureClick; a missing extra leaves it null.
        id = getIntent().getStringExtra("id");
        mTvName.setText(getIntent().getStringExtra("title"));
        mTvNumber.setText(getIntent().getStringExtra("number"));
    }

    void onSureClick() {
        Call call = RestClient.builder()
                .loader(mContext)
                .url(ApiMethod.PAY_BANK_CARD_UNBIND)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("解绑成功");
                        // Posted before finish so a listening bank list page reloads its cards.
                        EventBus.getDefault().post(new MessageEvent<>("bank_unbind", id));
                        finish();
                    }
                }).error(new GlobleError())
                .build()
                .post();
        // Tracked with the page's other calls in the base class list.
        mCalls.add(call);
    }
}

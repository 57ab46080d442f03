/*
 * Runs a screen where the user sends an item back by choosing a courier company and entering a
 * tracking number. The company list comes from "v1/express/list" into two parallel lists, with
 * names for the picker and codes for the request, and contentIndex points into both. Committing
 * posts the id from the intent, the chosen code and the number to "v1/sales/send-back", then
 * broadcasts a "send_back" event and closes. The list loads on start and again after a "sign_in"
 * event, and a choice whose code is still present survives the reload.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SendBackDelegate extends BaseActivity {
    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar = null;
    @BindView(R.id.edtNumber)
    AppCompatEditText mEdtNumber = null;
    @BindView(R.id.tvCompany)
    AppCompatTextView mTvCompany = null;
    @BindView(R.id.btnCommit)
    AppCompatTextView mBtnCommit = null;

    /**
     * The record id taken from the intent extra; it is 0 when the extra is missing.
     */
    private int id;
    private OptionsPickerView mOptionsPickerView = null;
    /**
     * names and ids are filled together in getList, so the same index gives a company's display
     * name and its express_code.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * -1 means no company is chosen; any other value indexes both names and ids.
     */
    private int contentIndex = -1;
    /**
     * Set when the company field is tapped before the picker exists. It is reset once the picker
     * has been opened for that tap.
     */
    private boolean isShow;

    /**
     * The returned intent opens this screen with the record id under the "id" key.
     */
    public static Intent newInstance(final Context context, int id) {
        final Intent intent = new Intent(context, SendBackDelegate.class);
        intent.putExtra("id", id);
        return intent;
    }

    @OnClick(R.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tvCompany)
    public void onCompanyClick() {
        // The picker exists only after a non-empty list has loaded. Before that, the tap is
        // remembered in isShow and the list is fetched so initContent can open the picker.
        if (null != mOptionsPickerView) {
            mOptionsPickerView.show();
        } else {
            isShow = true;
            getList();
        }
    }

    @OnClick(R.id.btnCommit)
    public void onCommitClick() {
        // The company is checked before the tracking number, so only the first missing input is
        // reported.
        if (contentIndex == -1) {
            showMessage("请选择快递公司");
            return;
        }
        final String mailNumber = mEdtNumber.getText().toString().trim();
        if (TextUtils.isEmpty(mailNumber)) {
            showMessage("请填写快递单号");
            return;
        }
        final Call call = RestClient.builder()
                .url("v1/sales/send-back")
                .params("id", id)
                .params("express_code", ids.get(contentIndex))
                .params("logistics_sn", mailNumber)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("提交成功");
                        // The "send_back" event lets EventBus subscribers react before this screen
                        // finishes.
                        EventBus.getDefault().post(new MessageEvent<>("send_back", "寄回"));
                        finish();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_send_back;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText("寄回");
        // The id is read here once and reused by every commit.
        id = getIntent().getIntExtra("id", 0);
        // Fetching up front usually has the picker ready before the company field is tapped.
        getList();
    }

    /**
     * Delays the reload after sign-in; onDestroy removes its pending callbacks so a queued reload
     * does not run after the activity is gone.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getList();
                }
            }, 500);
        }
    }

    /**
     * 快递公司
     */
    private void getList() {
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/express/list")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A missing items array is treated as an empty list through the null check
                        // on size.
                        final JSONArray items = JSON.parseObject(response)
                                .getJSONObject("data")
                                .getJSONArray("items");
                        final int size = null == items ? 0 : items.size();
                        // The chosen code is saved before the lists are cleared. If it was at
                        // index 2 and the new list has it at index 0, contentIndex becomes 0; if
                        // it is gone, contentIndex becomes -1 and the label is blanked.
                        final String chosen = contentIndex == -1 ? null : ids.get(contentIndex);
                        names.clear();
                        ids.clear();
                        for (int i = 0; i < size; i++) {
                            final JSONObject object = items.getJSONObject(i);
                            final String name = object.getString("name");
                            final String id = object.getString("express_code");
                            names.add(name);
                            ids.add(id);
                        }
                        contentIndex = null == chosen ? -1 : ids.indexOf(chosen);
                        if (null != chosen && contentIndex == -1) {
                            mTvCompany.setText("");
                        }
                        if (names.size() > 0) {
                            // A new picker is built on each non-empty load, so it always reflects
                            // the latest list.
                            initContent();
                        } else {
                            showMessage("");
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void initContent() {
        final OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker's first column is the only one used, and its index goes straight into
                // contentIndex.
                contentIndex = options1;
                mTvCompany.setText(names.get(contentIndex));
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择快递公司")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setCyclic(false, false, false);
        // Preselects the current choice, or the first company when nothing is chosen.
        int position = contentIndex == -1 ? 0 : contentIndex;
        mOptionsPickerView = builder
                .setSelectOptions(position)
                .isDialog(false)
                .build();
        mOptionsPickerView.setPicker(names);
        // The picker opens only for a tap that arrived before it existed. Clearing the flag stops
        // later reloads from popping it open.
        if (isShow) {
            isShow = false;
            mOptionsPickerView.show();
        }
    }
}

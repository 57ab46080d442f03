/*
 * Fetches a protocol text of a given type as soon as it is built and shows it as HTML in a
 * scrollable box, with a button that closes it. The constructor calls init, which starts the GET
 * request. The success callback reads data.content, picks a box height from the text length and
 * sets the rendered text. The request is kept in mCalls so onDismiss can cancel it if the popup
 * closes first.
 */
package com.qualeza.latte.ec.widget.popwindow;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.utils.AppDensityUtils;
import com.qualeza.latte.net.RestClient;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class ContinueFeePopWindow extends BasePopupWindow {

    private AppCompatTextView tv_content;
    public List<Call> mCalls = new ArrayList<>();
    private Context context;

    private int type;


    /**
     * type is sent as the "type" query parameter of the protocol request.
     */
    public ContinueFeePopWindow(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        init();
        setAllowDismissWhenTouchOutside(false);
        setPopupGravity(Gravity.CENTER);
    }

    private void init() {
        tv_content = findViewById(R.id.tv_content);
        AppCompatTextView tv_know = findViewById(R.id.tv_know);
        tv_know.setOnClickListener(view -> {
            dismiss();
        });
        // The box gets a fixed height below, so this lets longer text scroll inside it.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        requestData();
    }

    private void requestData() {
        Call call = RestClient.builder()
                .url("v1/protocol/detail")
                .params("type", type)
                .success(result -> {

                    // Expects a body shaped like {"data":{"content":"..."}}.
                    JSONObject jsonObject = JSON.parseObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String content = data.getString("content");
                    LogUtils.d("show string content = " + content);
                    // The length is measured on the rendered text, so tags don't count:
                    // "<b>Hi</b>" counts as 2 characters.
                    String spanned = String.valueOf(Html.fromHtml(content));
                    LogUtils.d("show string = " + spanned.length());
                    LogUtils.d("show string = " + spanned);


                    // More than 64 rendered characters gives a 200dp box and 64 or fewer gives
                    // 60dp; for example, 65 characters gives 200dp, converted to pixels by dip2px.
                    if (spanned.length() > 64) {
                        tv_content.setHeight(AppDensityUtils.dip2px(context, 200));
                    } else {
                        tv_content.setHeight(AppDensityUtils.dip2px(context, 60));
                    }


                    // The HTML is parsed again because spanned above is a plain String without the
                    // styling.
                    tv_content.setText(Html.fromHtml(content));


                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_continue_fee_notice);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }


}

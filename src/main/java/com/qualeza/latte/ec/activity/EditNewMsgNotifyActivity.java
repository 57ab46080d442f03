/*
 * Shows the push-notification settings screen. The rows come from the bundled asset msgnotify.json
 * and are shown in a vertical list. Each time the activity resumes, the "open now" button and the
 * bottom text are refreshed from the system's notification-permission state. This keeps them
 * current after the user comes back from the system settings page that openMsg opens.
 */
package com.qualeza.latte.ec.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.activity.adapter.MsgNotifyAdapter;
import com.qualeza.latte.ec.bean.MsgNotifyModel;
import com.qualeza.latte.ec.utils.JsonHelper;
import com.qualeza.latte.ec.utils.LocalJsonParsonUtils;
import com.qualeza.latte.ec.utils.RecycleViewLayoutManagerUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.util.NotificationUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 修改推送
 */
public class EditNewMsgNotifyActivity extends BaseActivity {

    @BindView(R2.id.recycle_notify_msg)
    RecyclerView recycle_notify_msg;
    @BindView(R2.id.tv_right_now_open)
    AppCompatTextView tv_right_now_open;
    @BindView(R2.id.tv_name_bottom)
    AppCompatTextView tv_name_bottom;

    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;

    private MsgNotifyAdapter msgNotifyAdapter;

    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, EditNewMsgNotifyActivity.class);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_edit_notify;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        // The layout manager is set before initData attaches the adapter.
        initRecycle();
        initData();
    }

    private void initData() {
        try {
            AssetManager mAssetManager = getAssets();
            // The asset's "data" array is converted back to a JSON string with Gson, then
            // JsonHelper maps it to a list of MsgNotifyModel.
            InputStream is = mAssetManager.open("msgnotify.json");
            String jsonData = LocalJsonParsonUtils.loadLocalJsonData(is);
            JSONObject jsonObject = JSON.parseObject(jsonData);
            JSONArray msgInfoArray = jsonObject.getJSONArray("data");
            String msgInfoStr = new Gson().toJson(msgInfoArray);
            ArrayList<MsgNotifyModel> msgNotifyModelList = (ArrayList<MsgNotifyModel>) JsonHelper.toArray(msgInfoStr, MsgNotifyModel.class);
            msgNotifyAdapter = new MsgNotifyAdapter(R.layout.item_msg_notify, msgNotifyModelList);
            recycle_notify_msg.setAdapter(msgNotifyAdapter);
        } catch (IOException e) {
            // On an IOException the trace is printed and no adapter is attached, so the list stays
            // empty.
            e.printStackTrace();
        }
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutMangerVertical = RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(this);
        recycle_notify_msg.setLayoutManager(linearLayoutMangerVertical);
    }

    @OnClick(R2.id.tv_right_now_open)
    public void openMsg() {
        // Opens the system notification settings; the result is read back in onResume.
        NotificationUtils.showNotificationsSetting(mContext);
    }

    @OnClick(R2.id.iconBack)
    public void msgBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When notifications are enabled, the button is disabled, reads "已开启" and uses the open
        // background; otherwise it is clickable and reads "立即开启". The bottom text is picked to
        // match.
        boolean notificationsEnabled = NotificationUtils.isNotificationsEnabled(this);
        tv_right_now_open.setEnabled(!notificationsEnabled);
        tv_right_now_open.setText(notificationsEnabled ? "已开启" : "立即开启");
        tv_right_now_open.setBackgroundResource(notificationsEnabled ? R.drawable.msg_notify_btn_open_bg : R.drawable.msg_notify_btn_shape);
        tv_name_bottom.setText(getString(notificationsEnabled ? R.string.edit_msg_notify_desc_close : R.string.edit_msg_notify_desc_open));
    }
}

/*
 * Shows a list of progress steps read from a JSON string passed in through the launching intent.
 * newInstance puts the string under the data extra. onBindView reads it back, parses it with
 * fastjson and turns each entry of the record array into a list item. It then hands the list to
 * ProgressAdapter in a vertical RecyclerView. If the extra is missing or empty, the title is still
 * set but no adapter is attached.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mine.adapter.ProgressAdapter;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AuditProgressDelegate extends BaseActivity {
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle = null;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView = null;

    private String data=null;


    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    /**
     * Callers start this screen with the returned intent, which carries the JSON text under the
     * data key that onBindView reads.
     */
    public static Intent newInstance(Context context, String data) {
        Intent intent = new Intent(context, AuditProgressDelegate.class);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_audit_progress;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Relies on the @BindView fields already being filled when onBindView runs.
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText("申请进度");
        data=getIntent().getStringExtra("data");
        // A null or empty extra skips all parsing, so the screen shows only its title.
        if(!TextUtils.isEmpty(data)){
            JSONObject json=JSON.parseObject(data);
            // Expects the payload's data object to hold a record array and a detail object
            // containing sales. This local name shadows the string field only inside this block.
            JSONObject data=json.getJSONObject("data");

            JSONArray record=data.getJSONArray("record");

            JSONObject detail= data.getJSONObject("detail");
            JSONObject sales=detail.getJSONObject("sales");
            String return_sn=  sales.getString("return_sn");
            double money=  sales.getDoubleValue("money");
            int type= sales.getIntValue("type");
            long time=sales.getLongValue("start_time");
            String mat="yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mat);
            String start_time= TimeUtils.millis2String(time*1000, simpleDateFormat);
            int size=record.size();
            ArrayList<MultipleItemEntity> entities=new ArrayList<>();

            // Each record entry becomes one row, in array order. For example, a three-entry array
            // gives three rows and an empty array gives an adapter with no rows.
            for(int i=0;i<size;i++){
                JSONObject item=record.getJSONObject(i);
                String content= item.getString("content");
                String created_at=item.getString("created_at");
                String master_name=item.getString("master_name");

                // Every row uses item type 1, with content in TITLE, master_name behind a fixed
                // label in NAME, and created_at in TIME.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.TITLE, content)
                        .setField(CommonOb.MultipleFields.NAME, "经办人："+master_name)
                        .setField(CommonOb.MultipleFields.TIME, created_at)
                        .build();
                entities.add(entity);
            }
            // A default LinearLayoutManager stacks the rows vertically.
            final LinearLayoutManager manager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(manager);
            ProgressAdapter adapter= ProgressAdapter.create(entities);
            mRecyclerView.setAdapter(adapter);
        }
    }
}

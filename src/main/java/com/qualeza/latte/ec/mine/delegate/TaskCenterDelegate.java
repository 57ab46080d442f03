/*
 * Configures the shared refresh-list base for the task list. It supplies a fixed title, the task
 * endpoint, a converter that turns each whole response into rows, and an adapter that holds a
 * reference back to this activity.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.mine.adapter.TaskCenterAdapter;
import com.qualeza.latte.ec.mine.convert.TaskCenterDataConvert;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心：任务列表（TaskCenterDataConvert），参加成功后 TaskCenterAdapter 回调 onRefresh 重新加载。
 */
public class TaskCenterDelegate extends BaseRefreshListDelegate {

    public static Intent newInstance(Context context) {
        return new Intent(context, TaskCenterDelegate.class);
    }

    @Override
    protected String listTitle() {
        return "任务中心";
    }

    @Override
    protected BaseQuickAdapter<MultipleItemEntity, ?> createAdapter() {
        TaskCenterAdapter adapter = new TaskCenterAdapter(R.layout.item_task_center, new ArrayList<>());
        // Hands the adapter this activity as its delegate, so the adapter can call back into it.
        adapter.setDelegate(this);
        return adapter;
    }

    @Override
    protected String listUrl() {
        return ApiMethod.MEMBER_TASK;
    }

    @Override
    protected List<MultipleItemEntity> convert(String response) {
        // A fresh converter per response, so no parsed state carries over between loads.
        return new TaskCenterDataConvert().setJsonData(response).convert();
    }
}

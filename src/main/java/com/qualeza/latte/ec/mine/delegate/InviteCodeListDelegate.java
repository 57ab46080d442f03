/*
 * Lists the user's invitation codes using the base refresh-list activity. It loads
 * ApiMethod.MEMBER_CODE_LIST when opened and on every refresh, and maps each data.list element to
 * one row through convertRow.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.mine.adapter.InviteCodeAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 邀请码记录：每行一个邀请码，已使用的显示使用人和使用时间，点击邀请码复制。
 */
public class InviteCodeListDelegate extends BaseRefreshListDelegate {

    /**
     * Builds a plain intent for this activity with no extras.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, InviteCodeListDelegate.class);
    }

    @Override
    protected String listTitle() {
        return "邀请码记录";
    }

    @Override
    protected BaseQuickAdapter<MultipleItemEntity, ?> createAdapter() {
        return new InviteCodeAdapter(R.layout.item_invite_code, new ArrayList<>());
    }

    @Override
    protected String listUrl() {
        return ApiMethod.MEMBER_CODE_LIST;
    }

    /**
     * A status of 1 becomes true, and any other value, including a missing status, becomes false.
     * used_at is stored under TAG and order_sn under TITLE, so the adapter has to read those keys
     * for them.
     */
    @Override
    protected MultipleItemEntity convertRow(JSONObject object) {
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.STATUS, object.getIntValue("status") == 1)
                .setField(CommonOb.MultipleFields.TEXT, object.getString("code"))
                .setField(CommonOb.MultipleFields.NAME, object.getString("username"))
                .setField(CommonOb.MultipleFields.TIME, object.getString("created_at"))
                .setField(CommonOb.MultipleFields.TAG, object.getString("used_at"))
                .setField(CommonOb.MultipleFields.TITLE, object.getString("order_sn"))
                .build();
    }
}

/*
 * Lists the user's members in the base refresh-list activity. It fetches
 * ApiMethod.MEMBER_MY_MEMBER and produces one row per data.list element.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.mine.adapter.MineMemberAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 我的会员：头像、昵称、状态说明和时间。
 */
public class MineMemberDelegate extends BaseRefreshListDelegate {

    public static Intent newInstance(Context context) {
        return new Intent(context, MineMemberDelegate.class);
    }

    @Override
    protected String listTitle() {
        return "我的会员";
    }

    @Override
    protected BaseQuickAdapter<MultipleItemEntity, ?> createAdapter() {
        return new MineMemberAdapter(R.layout.item_mine_member, new ArrayList<>());
    }

    @Override
    protected String listUrl() {
        return ApiMethod.MEMBER_MY_MEMBER;
    }

    /**
     * All four values are read as strings, so a missing key leaves its field null. created_at is
     * passed on without formatting.
     */
    @Override
    protected MultipleItemEntity convertRow(JSONObject object) {
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("avatar"))
                .setField(CommonOb.MultipleFields.NAME, object.getString("nickname"))
                .setField(CommonOb.MultipleFields.TEXT, object.getString("status_name"))
                .setField(CommonOb.MultipleFields.TIME, object.getString("created_at"))
                .build();
    }
}

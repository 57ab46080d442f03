/*
 * Reuses AlreadyWithDrawListDelegate's list loading and paging, supplying only its own adapter,
 * endpoint path and mapping from one JSON row to one list item.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.SystemMakeUpAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 系统补单记录：与提现记录一样按游标分页（每次请求带上最后一条记录的 id，0 为第一页，每页最多 20 条）。
 */
public class SystemMakeUpListDelegate extends AlreadyWithDrawListDelegate {

    public static SystemMakeUpListDelegate newInstance() {
        return new SystemMakeUpListDelegate();
    }

    @Override
    protected BaseQuickAdapter<MultipleItemEntity, ?> createAdapter() {
        // The adapter starts with no rows; the parent's loading fills it.
        return new SystemMakeUpAdapter(R.layout.item_system_make_up, new ArrayList());
    }

    @Override
    protected String listUrl() {
        return "v1/member/system-compensate-list";
    }

    @Override
    protected MultipleItemEntity convertRow(JSONObject object) {
        // type and id are read with getIntValue, which gives 0 when the key is missing, while the
        // other fields stay strings; ID keeps the row id that the paging described above uses.
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TITLE, object.getString("type_name"))
                .setField(CommonOb.MultipleFields.TEXT, object.getString("order_sn"))
                .setField(CommonOb.MultipleFields.TAG, object.getIntValue("type"))
                .setField(CommonOb.MultipleFields.TIME, object.getString("created_at"))
                .setField(CommonOb.MultipleFields.PRICE, object.getString("money"))
                .setField(CommonOb.MultipleFields.STATUS, object.getString("status_name"))
                .setField(CommonOb.MultipleFields.ID, object.getIntValue("id"))
                .build();
    }
}

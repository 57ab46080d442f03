/*
 * Binds visitor rows of item types 47 and 48 to one layout. Each row shows a round avatar,
 * nickname, phone, WeChat id and registration time, plus a last-visit line that only type 48
 * shows. The phone is read from STATUS and the WeChat id from TEXT, both as strings.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

/**
 * 访客列表：47 注册用户（注册时间），48 访客（另有最近访问时间）
 */
public class VisitorListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public VisitorListAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(47, R.layout.item_visitor_list);
        addItemType(48, R.layout.item_visitor_list);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        final AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
        GlideApp.with(mContext)
                .load((String) entity.getField(CommonOb.MultipleFields.IMAGE_URL))
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivAvatar);
        final String phone = entity.getField(CommonOb.MultipleFields.STATUS);
        final String wechat = entity.getField(CommonOb.MultipleFields.TEXT);
        holder.setText(R.id.tvNickName, (String) entity.getField(CommonOb.MultipleFields.NAME));
        // An empty or missing phone or WeChat id leaves just the label text with nothing after it.
        holder.setText(R.id.tvPhone, "手机号：" + (TextUtils.isEmpty(phone) ? "" : phone));
        holder.setText(R.id.tvWechat, "微信号：" + (TextUtils.isEmpty(wechat) ? "" : wechat));
        holder.setText(R.id.tvTime, "注册时间：" + entity.getField(CommonOb.MultipleFields.TIME));
        // Type 48 shows the last-visit line with the time taken from TAG. Other types hide it, so
        // a recycled row does not keep an old value visible.
        if (entity.getItemType() == 48) {
            holder.setGone(R.id.tvLastTime, true);
            holder.setText(R.id.tvLastTime, "最近访问：" + entity.getField(CommonOb.MultipleFields.TAG));
        } else {
            holder.setGone(R.id.tvLastTime, false);
        }
    }
}

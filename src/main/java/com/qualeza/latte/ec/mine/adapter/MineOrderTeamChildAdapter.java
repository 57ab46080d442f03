/*
 * Binds one nested entry of a team order: NAME goes into the nickname text, TITLE into the goods
 * name, and IMAGE_URL becomes a round avatar loaded through GlideApp. MineOrderTeamAdapter creates
 * this adapter on each bind with the row's child list.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class MineOrderTeamChildAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public MineOrderTeamChildAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
        AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
        AppCompatTextView tvNickName = holder.getView(R.id.tvNickName);
        AppCompatTextView tvGoodName = holder.getView(R.id.tvGoodName);

        String imgUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String userName = (String) item.getField(CommonOb.MultipleFields.NAME);
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);

        tvNickName.setText(userName);
        tvGoodName.setText(title);
        // The URL gets the same fixed query suffix as the other avatar rows; a null URL becomes
        // the string null plus that suffix.
        GlideApp.with(mContext)
                .load(imgUrl + "?imageView2/1/w/80/h/80")
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivAvatar);
    }
}

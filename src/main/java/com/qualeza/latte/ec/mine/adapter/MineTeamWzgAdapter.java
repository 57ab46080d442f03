/*
 * Binds one team-member row from a MultipleItemEntity: a round avatar, display name, ID, owning
 * store and registration time, plus a level badge shown only for the silver and gold VIP levels.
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

/**
 * 团队成员列表
 */
public class MineTeamWzgAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public MineTeamWzgAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView avatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvID = helper.getView(R.id.tvID);
        AppCompatTextView tvHighName = helper.getView(R.id.tvHighName);
        AppCompatTextView tvRegisterTime = helper.getView(R.id.tvRegisterTime);

        // The shown name comes from TITLE, while NAME holds the store name used in the store label
        // below.
        String tvNameString = item.getField(CommonOb.MultipleFields.TITLE);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String id = item.getField(CommonOb.MultipleFields.ID);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        // STATUS must hold an Integer; the cast unboxes it, so a missing value throws
        // NullPointerException.
        int status = (int) item.getField(CommonOb.MultipleFields.STATUS);

        // The badge is made visible first and hidden again in the final branch, because recycled
        // rows keep the visibility left by their last item.
        helper.setGone(R.id.iv_top_level, true);
        if (status == CommonOb.MYCB_LEVEL.silver_vip) {
            //白银
            helper.setImageResource(R.id.iv_top_level, R.mipmap.icon_user_sliver);
        } else if (status == CommonOb.MYCB_LEVEL.gold_vip) {
            //黄金
            helper.setImageResource(R.id.iv_top_level, R.mipmap.icon_user_gold);
        } else {
            helper.setGone(R.id.iv_top_level, false);
        }
        GlideApp.with(mContext).load(imgUrl).apply(ImageOptionUtils.getCircleAvatarOptions()).into(avatar);
        tvName.setText(tvNameString);
        tvID.setText(new StringBuilder(20).append("ID：").append(id).toString());
        tvHighName.setText(new StringBuilder(20).append("所属店铺：").append(name).toString());
        // Here the time leads and the registration suffix follows, unlike the ID and store labels,
        // where the prefix comes first.
        tvRegisterTime.setText(new StringBuilder(20).append(time).append("注册"));
    }
}

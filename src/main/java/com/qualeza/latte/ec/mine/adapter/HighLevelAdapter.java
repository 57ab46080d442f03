/*
 * Shows one row per MultipleItemEntity with a round avatar, the nickname and an "ID:" line. Taps
 * on the tvBind button are reported as child clicks.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class HighLevelAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public HighLevelAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);

        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String nickName = item.getField(CommonOb.MultipleFields.NAME);
        // ID is read as a String here, so entities for this list must store it as text, unlike
        // lists that read it as an int.
        String id = item.getField(CommonOb.MultipleFields.ID);

        GlideApp.with(mContext).load(imageUrl).apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivAvatar);
        helper.setText(R.id.tvNickName, nickName);
        helper.setText(R.id.tvID, "ID:" + id);
        // Taps on tvBind go to the adapter's OnItemChildClickListener with this row's position.
        // Nothing happens unless the owner sets one.
        helper.addOnClickListener(R.id.tvBind);

    }
}

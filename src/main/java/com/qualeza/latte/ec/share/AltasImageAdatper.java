/*
 * Binds each item to a gallery tile. It loads the item's image URL into ivImage with corners
 * rounded by 5pt converted to pixels, and shows a selected or add icon on ivSelect from the item's
 * STATUS flag. Taps on both views are registered as child clicks, so the owning list's
 * item-child-click listener handles them.
 */
package com.qualeza.latte.ec.share;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AltasImageAdatper extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    public AltasImageAdatper( int layoutResId, List<MultipleItemEntity> data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        showPicture(helper, item);
    }

    private void showPicture(MultipleViewHolder helper, MultipleItemEntity item) {

        AppCompatImageView image = helper.getView(R.id.ivImage);
        AppCompatImageView select = helper.getView(R.id.ivSelect);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The corner radius goes through AutoSizeUtils.pt2px, so it scales with the screen the
        // same way as the rest of the layout.
        GlideApp.with(mContext).load(imageUrl).apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 5))).into(image);
        helper.addOnClickListener(R.id.ivImage);
        helper.addOnClickListener(R.id.ivSelect);

        // STATUS is read as a Boolean and unboxed in the test: true shows the selected icon and
        // false shows the add icon.
        Boolean isSelect = item.getField(CommonOb.MultipleFields.STATUS);
        if (isSelect) {
            select.setBackgroundResource(R.mipmap.icon_altas_select);
        } else {
            select.setBackgroundResource(R.mipmap.icon_altas_add);
        }
        helper.addOnClickListener(R.id.ivSelect);
        helper.addOnClickListener(R.id.ivImage);

    }

}

/*
 * Shows video entries in a RecyclerView list, using a single registered item type. For each entity
 * it loads the cover image with rounded corners, writes the title, and shows a count as text. The
 * constructor registers the layout before any binding, so items must report type 99 to be shown
 * with it.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IndexVideoAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public IndexVideoAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // Only type 99 is mapped to a layout here, so every entity handed to this adapter is
        // expected to carry that item type.
        addItemType(99, R.layout.item_video_show_layout);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        showVideoItem(holder, item);
    }

    private void showVideoItem(MultipleViewHolder holder, final MultipleItemEntity item) {
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The TEXT field is unboxed to an int count, so the entity must hold an Integer there.
        int amount = item.getField(CommonOb.MultipleFields.TEXT);
        String videoTitle = item.getField(CommonOb.MultipleFields.TITLE);
        AppCompatImageView imageView = holder.getView(R.id.item_video_img);
        AppCompatTextView tvContent = holder.getView(R.id.item_video_content);
        AppCompatTextView tvPlayCount = holder.getView(R.id.item_video_play);
        // The corner radius is 3 pt converted to pixels, with margin 0, and it rounds all four
        // corners on top of the normal image options.
        GlideApp.with(mContext).load(imgUrl).apply(ImageOptionUtils.getNormalOptions().transforms(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext,3),0, RoundedCornersTransformation.CornerType.ALL))).into(imageView);
        // An empty or null title still sets an empty string, so a recycled row never keeps the
        // previous item's title.
        if(!EmptyUtils.isEmpty(videoTitle)){
            tvContent.setText(videoTitle);
        } else {
            tvContent.setText("");
        }
        // String.valueOf is needed because setText(int) would treat the count as a string resource
        // id.
        tvPlayCount.setText(String.valueOf(amount));
    }
}

/*
 * Binds a grid of media slots in which each item is a picture, a video, or an add-picture or
 * add-video placeholder, chosen by its PicutreItemType value. convert switches on the item type to
 * a show method that fills the holder's views, loads thumbnails with Glide and registers child
 * click ids, so the owner receives taps through the base adapter's child-click listener. The
 * isShowDelete flag, set from outside, decides whether picture and video rows show their delete
 * controls.
 */
package com.qualeza.latte.ec;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.SmallVideoPlayer;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

/**
 * 用于照片和视频的更新
 */
public class PicAndVideoAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Read on every bind, so a change affects only rows bound after it.
     */
    private boolean isShowDelete = false;

    /**
     * Private so that callers go through create; init runs here so every item type has a layout
     * before any row is inflated.
     */
    private PicAndVideoAdapter(List<MultipleItemEntity> datas) {
        super(datas);
        init();
    }

    private void init() {
        // ADD, VIDEO_ADD and PICTURE share item_pic_video and differ only in which views their
        // show method hides or fills; VIDEO alone uses item_pic_sale_video.
        addItemType(PicutreItemType.ADD, R.layout.item_pic_video);
        addItemType(PicutreItemType.VIDEO_ADD, R.layout.item_pic_video);
        addItemType(PicutreItemType.PICTURE, R.layout.item_pic_video);
        addItemType(PicutreItemType.VIDEO, R.layout.item_pic_sale_video);
    }

    public static PicAndVideoAdapter create(List<MultipleItemEntity> data) {
        return new PicAndVideoAdapter(data);
    }

    /**
     * Builds the adapter over the list that converter.convert() returns.
     */
    public static PicAndVideoAdapter create(DataConverter converter) {

        return new PicAndVideoAdapter(converter.convert());
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    /**
     * Only stores the flag; visible rows change only after the list is refreshed, for example with
     * notifyDataSetChanged.
     */
    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        // An exception from a show method, such as a failed cast of IMAGE_URL or a null URL, is
        // printed and swallowed, so that row stays partly bound while the rest of the list still
        // binds.
        try {
            int itemType = item.getItemType();
            switch (itemType) {
                case PicutreItemType.VIDEO:
                    showVideo(holder, item);
                    break;
                case PicutreItemType.PICTURE:
                    showPicture(holder, item);
                    break;
                case PicutreItemType.ADD:
                    showAdd(holder, item);
                    break;
                case PicutreItemType.VIDEO_ADD:
                    showVideoAdd(holder, item);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showVideoAdd(MultipleViewHolder holder, MultipleItemEntity item) {
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        final FrameLayout fl_image = holder.getView(R.id.fl_image);
        final ConstraintLayout layoutItem = holder.getView(R.id.layoutItem);
        final AppCompatImageView iconDelete = holder.getView(R.id.iconDelete);
        // The delete icon and the fl_image overlay are hidden, so the slot shows only the add
        // icon, set as the view's background, and only ivImage reports taps.
        iconDelete.setVisibility(View.GONE);
        fl_image.setVisibility(View.GONE);
        ivImage.setBackgroundResource(R.mipmap.icon_picture_add);
        holder.addOnClickListener(R.id.ivImage);

    }

    //展示视频
    private void showVideo(MultipleViewHolder holder, MultipleItemEntity item) {
        final IconTextView iconDelete = holder.getView(R.id.iconDelete);
        final SmallVideoPlayer videoPlayer = holder.getView(R.id.videoplayer);
        final AppCompatImageView ivImage = holder.getView(R.id.video_thumb);
        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Video thumbnail URLs go through handleImageUrl before loading; showPicture loads its URL
        // unchanged.
        imageUrl = handleImageUrl(imageUrl);
        GlideApp.with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
        // The delete icon follows isShowDelete, but its click id is registered either way.
        if (isShowDelete)
            iconDelete.setVisibility(View.VISIBLE);
        else
            iconDelete.setVisibility(View.GONE);
        holder.addOnClickListener(R.id.iconDelete);
        holder.addOnClickListener(R.id.ivImage);

    }

    /**
     * Removes every '[', ']', '"' and backslash anywhere in the string, not just at the ends; for
     * example ["a\/b.jpg"] becomes a/b.jpg. A null argument throws NullPointerException at the
     * first contains.
     */
    private String handleImageUrl(String imageUrl) {
        if (imageUrl.contains("["))
            imageUrl = imageUrl.replace("[", "");
        if (imageUrl.contains("]"))
            imageUrl = imageUrl.replace("]", "");
        if (imageUrl.contains("\""))
            imageUrl = imageUrl.replace("\"", "");
        if (imageUrl.contains("\\"))
            imageUrl = imageUrl.replace("\\", "");
        return imageUrl;
    }

    //添加照片
    private void showAdd(MultipleViewHolder holder, MultipleItemEntity item) {
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        final AppCompatImageView iconDelete = holder.getView(R.id.iconDelete);
        FrameLayout fl_image = holder.getView(R.id.fl_image);
        // Same hiding as the add-video slot; the add icon is again set as the background, not as
        // the image source.
        fl_image.setVisibility(View.GONE);
        iconDelete.setVisibility(View.GONE);
        ivImage.setBackgroundResource(R.mipmap.icon_picture_add);
        holder.addOnClickListener(R.id.ivImage);
    }

    //展示图片
    private void showPicture(MultipleViewHolder holder, MultipleItemEntity item) {
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        final AppCompatImageView iconDelete = holder.getView(R.id.iconDelete);
        FrameLayout fl_image = holder.getView(R.id.fl_image);
        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);

        GlideApp.with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
        // Both ids are registered on every bind; a GONE delete icon simply receives no taps.
        holder.addOnClickListener(R.id.ivImage);
        holder.addOnClickListener(R.id.iconDelete);
        // The fl_image overlay is shown and hidden together with the delete icon.
        if (isShowDelete) {
            iconDelete.setVisibility(View.VISIBLE);
            fl_image.setVisibility(View.VISIBLE);
        } else {
            iconDelete.setVisibility(View.GONE);
            fl_image.setVisibility(View.GONE);
        }

    }
}

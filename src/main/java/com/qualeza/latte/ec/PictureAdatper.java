/*
 * Binds media slots of four kinds, picture, video, add-picture and add-video, keyed by
 * PicutreItemType and drawn with the item_picture_picture and item_picture_video layouts. convert
 * dispatches on the item type to a show method that fills the row, loads thumbnails with Glide and
 * registers child click ids for the base adapter's child-click listener. The externally set
 * isShowDelete flag controls the delete controls of picture and video rows, and instances are
 * built only through the two create factories.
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

public class PictureAdatper extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Consulted on each bind, so a change appears only on rows bound after it.
     */
    private boolean isShowDelete = false;

    /**
     * init runs in the constructor so all four types are mapped to layouts before the first row is
     * created.
     */
    private PictureAdatper(List<MultipleItemEntity> datas) {
        super(datas);
        init();
    }

    private void init() {
        // Three types share item_picture_picture; VIDEO alone uses item_picture_video.
        addItemType(PicutreItemType.ADD, R.layout.item_picture_picture);
        addItemType(PicutreItemType.VIDEO_ADD, R.layout.item_picture_picture);
        addItemType(PicutreItemType.PICTURE, R.layout.item_picture_picture);
        addItemType(PicutreItemType.VIDEO, R.layout.item_picture_video);
    }

    public static PictureAdatper create(List<MultipleItemEntity> data) {
        return new PictureAdatper(data);
    }

    /**
     * Wraps the list produced by converter.convert().
     */
    public static PictureAdatper create(DataConverter converter) {

        return new PictureAdatper(converter.convert());
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    /**
     * Stores the flag only; the list must be refreshed for visible rows to pick it up.
     */
    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        // A failure in any show method, for example a non-String IMAGE_URL, is printed and
        // swallowed so the remaining rows still bind.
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
        // Only the add icon stays visible, set as ivImage's background, and only ivImage reports
        // taps.
        iconDelete.setVisibility(View.GONE);
        fl_image.setVisibility(View.GONE);
        ivImage.setBackgroundResource(R.mipmap.icon_test_add);
        holder.addOnClickListener(R.id.ivImage);

    }

    //展示视频
    private void showVideo(MultipleViewHolder holder, MultipleItemEntity item) {
        final IconTextView iconDelete = holder.getView(R.id.iconDelete);
        final SmallVideoPlayer videoPlayer = holder.getView(R.id.videoplayer);
        final AppCompatImageView ivImage = holder.getView(R.id.video_thumb);
        // The URL is loaded as stored, without the bracket, quote and backslash stripping.
        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        GlideApp.with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
        // Visibility follows isShowDelete while the iconDelete click id is registered in both
        // cases.
        if (isShowDelete)
            iconDelete.setVisibility(View.VISIBLE);
        else
            iconDelete.setVisibility(View.GONE);
        holder.addOnClickListener(R.id.iconDelete);
        holder.addOnClickListener(R.id.ivImage);

    }

    //添加照片
    private void showAdd(MultipleViewHolder holder, MultipleItemEntity item) {
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        final AppCompatImageView iconDelete = holder.getView(R.id.iconDelete);
        FrameLayout fl_image = holder.getView(R.id.fl_image);
        fl_image.setVisibility(View.GONE);
        iconDelete.setVisibility(View.GONE);
        // Here the add icon becomes ivImage's image source rather than its background, unlike the
        // add-video slot.
        ivImage.setImageResource(R.mipmap.icon_test_add);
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
        // Both ids are registered on every bind; a GONE delete icon receives no taps.
        holder.addOnClickListener(R.id.ivImage);
        holder.addOnClickListener(R.id.iconDelete);
        // fl_image and the delete icon are toggled together from isShowDelete.
        if (isShowDelete) {
            iconDelete.setVisibility(View.VISIBLE);
            fl_image.setVisibility(View.VISIBLE);
        } else {
            iconDelete.setVisibility(View.GONE);
            fl_image.setVisibility(View.GONE);
        }

    }
}

/*
 * Binds the rows of a nested history list with three item types. The constructor registers a
 * layout for each type through init. convert dispatches each row by its entity's item type: type 3
 * goes to showVideo, which loads a thumbnail, and type 4 goes to showGood, which sets a price and
 * loads a picture. Type 5 has no case, so its layout shows unchanged.
 */
package mall.jzwp.live.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import mall.jzwp.live.R;

/**
 * 3 视频 4 图片 5 隐藏全部按钮
 */
public class LiveHistoryChildAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public LiveHistoryChildAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Each type registered here needs a matching case in convert to receive data; type 5 has none.
     */
    private void init() {
        addItemType(3, R.layout.live_item_history_video);
        addItemType(4, R.layout.live_item_history_good);
        addItemType(5, R.layout.live_item_history_child_more);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        switch (item.getItemType()) {
            case 3:
                showVideo(holder, item);
                break;
            case 4:
                showGood(holder, item);
                break;
        }
    }

    /**
     * 3 视频
     */
    private void showVideo(MultipleViewHolder holder, MultipleItemEntity item) {
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        AppCompatImageView ivThumb = holder.getView(R.id.ivThumb);
        GlideApp.with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivThumb);
    }

    /**
     * 4 图片
     */
    private void showGood(MultipleViewHolder holder, MultipleItemEntity item) {
        // The double is appended as Java formats it, so 12.5 shows as ￥12.5 and 10 shows as ￥10.0.
        double price = item.getField(CommonOb.MultipleFields.PRICE);
        holder.setText(R.id.tvPrice, "￥" + price);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        GlideApp.with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
    }
}

/*
 * Binds a live-history list with two row types. Type 1 is a current live with its title, a time
 * text and a drawable icon. Type 2 is a past live with its title, time and a three-column grid of
 * images. The grid gets its own LiveHistoryChildAdapter, built again on every bind.
 */
package mall.jzwp.live.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

import mall.jzwp.live.R;

public class LiveHistoryAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public LiveHistoryAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        addItemType(1, R.layout.live_item_history_live);
        addItemType(2, R.layout.live_item_history_history);
    }
    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // The entity's own item type is used here; it matches the holder's view type because init
        // registered one layout per type.
        final int type=item.getItemType();
        switch (type) {
            case 1:
                showLive(helper, item);
                break;
            case 2:
                showHistory(helper, item);
                break;
        }
    }
    /*历史直播*/
    private void showHistory(MultipleViewHolder helper, MultipleItemEntity item) {
        // The values are cast to CharSequence because getField is generic and setText needs a
        // concrete text type.
        helper.setText(R.id.tvTitle,(CharSequence)item.getField(CommonOb.MultipleFields.TITLE));
        helper.setText(R.id.tvTime,(CharSequence)item.getField(CommonOb.MultipleFields.TIME));
        List<MultipleItemEntity> imageArrays = item.getField(CommonOb.MultipleFields.IMAGE_ARRAYS);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The nested grid has three columns, and its layout manager and adapter are replaced on
        // every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        LiveHistoryChildAdapter liveHistoryChildAdapter=new LiveHistoryChildAdapter(imageArrays);
        recyclerView.setAdapter(liveHistoryChildAdapter);
    }
    /*直播中*/
    private void showLive(MultipleViewHolder helper, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        helper.setText(R.id.tvTitle,title);
        int status=item.getField(CommonOb.MultipleFields.STATUS);
        String time =item.getField(CommonOb.MultipleFields.TEXT);
        helper.setText(R.id.tvSubtitle,time);
        // The icon is stored as a Drawable on the entity, and Glide loads that Drawable directly
        // into ivType.
        Drawable drawable=item.getField(CommonOb.MultipleFields.IMAGE_BITMAP);
        GlideApp.with(mContext)
                .load(drawable)
                .into((ImageView) helper.getView(R.id.ivType));
    }

}

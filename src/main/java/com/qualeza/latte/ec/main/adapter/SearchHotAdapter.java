/*
 * Binds each hot-search item to a row, loading its thumbnail with rounded corners and setting its
 * title and subtitle text.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.SearchHotItemModel;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<SearchHotItemModel,BaseViewHolder> {

    public SearchHotAdapter(List<SearchHotItemModel> data) {
        // The row layout is fixed here, so callers supply only the data list.
        super(R.layout.item_search_hot_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHotItemModel item) {
        AppCompatImageView mIamgeView=helper.getView(R.id.iv_search_hot);
        // Glide loads through the adapter's context, so the image request follows the lifecycle of
        // that context.
        GlideApp.with(mContext)
                .load(item.getThumb())
               .apply(ImageOptionUtils.getRoundOptions(15))
                .into(mIamgeView);

        helper.setText(R.id.tv_search_hot_title,item.getTitle());
        helper.setText(R.id.tv_search_hot_sub_title,item.getSubtitle());

    }
}

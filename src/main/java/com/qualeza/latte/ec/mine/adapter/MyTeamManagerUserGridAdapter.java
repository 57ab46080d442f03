/*
 * Binds one stats tile of the nested team grid, writing the top and bottom text and hiding the
 * dashed divider on the last tile.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.MyTeamModel;

import java.util.List;

public class MyTeamManagerUserGridAdapter extends BaseQuickAdapter<MyTeamModel, BaseViewHolder> {


    public MyTeamManagerUserGridAdapter(int layoutResId, List data) {
       super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamModel item) {
        helper.setText(R.id.tv_top_content,item.getTopText());
        helper.setText(R.id.tv_bottom_content,item.getBottomText());
        // INVISIBLE keeps the divider's space, so the last tile stays the same size as the others;
        // with three tiles only position 2 hides it.
        helper.getView(R.id.view_dash).setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.INVISIBLE:View.VISIBLE);
    }
}

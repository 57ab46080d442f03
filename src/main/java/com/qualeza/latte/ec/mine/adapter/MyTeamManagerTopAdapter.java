/*
 * Binds a MyTeamModel to a two-line cell, writing its top text and bottom text into the matching
 * views; the constructor takes a raw List that is expected to hold MyTeamModel items.
 */
package com.qualeza.latte.ec.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.MyTeamModel;

import java.util.List;

public class MyTeamManagerTopAdapter extends BaseQuickAdapter<MyTeamModel, BaseViewHolder> {


    public MyTeamManagerTopAdapter(int layoutResId, List data) {
       super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamModel item) {
        helper.setText(R.id.tv_top_content,item.getTopText());
        helper.setText(R.id.tv_bottom_content,item.getBottomText());
    }
}

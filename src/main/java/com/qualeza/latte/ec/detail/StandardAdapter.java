/*
 * Renders one row per specification group, with the TITLE field as the heading and, in a
 * TagFlowLayout, one tag per StandardListBean from the TEXT field. The option at index STATUS is
 * preselected, and selected and unselected tags switch their text colour. A tag click stamps the
 * row's ID onto the clicked bean as its parent attribute id, then passes the bean to the listener
 * given to setOnStandardClickListener.
 */
package com.qualeza.latte.ec.detail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.StandardListBean;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class StandardAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public interface OnStandardClickListener {
        void onStandardClick(StandardListBean mBean);
    }

    private int lastCurrent = 0;
    /**
     * Optional; while it is null, tag clicks report nothing.
     */
    private OnStandardClickListener listener;

    public StandardAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    public void setOnStandardClickListener(OnStandardClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(MultipleViewHolder helper, final MultipleItemEntity item) {
        final TagFlowLayout layoutColor = (TagFlowLayout) helper.getView(R.id.layoutColor);
        AppCompatTextView tv_title = helper.getView(R.id.tvTitle);

        final String color = item.getField(CommonOb.MultipleFields.TITLE);
        // ID and STATUS are unboxed into int, so every entity must carry both fields; a missing
        // one throws a NullPointerException here.
        final int parentId = item.getField(CommonOb.MultipleFields.ID);
        final int status = item.getField(CommonOb.MultipleFields.STATUS);
        tv_title.setText(color);
        final List<StandardListBean> list = item.getField(CommonOb.MultipleFields.TEXT);
        final LayoutInflater mInflater = LayoutInflater.from(mContext);

        // A new TagAdapter is built on every bind, so a recycled row drops the previous row's
        // options and selection.
        TagAdapter<StandardListBean> tagAdapter = new TagAdapter<StandardListBean>(list) {

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                AppCompatTextView tv = view.findViewById(R.id.tv_standard_text);
                tv.setTextColor(Color.parseColor("#333333"));
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                AppCompatTextView tv = view.findViewById(R.id.tv_standard_text);
                tv.setTextColor(Color.parseColor("#63DBD7"));
            }

            @Override
            public View getView(FlowLayout parent, int position, StandardListBean bean) {
                LinearLayout view = (LinearLayout) mInflater.inflate(
                        R.layout.item_details_standard_textview_imageview, parent, false);
                AppCompatTextView layoutText = view.findViewById(R.id.tv_standard_text);
                layoutText.setText(bean.getAttribute_value());

                AppCompatImageView layoutProg = view.findViewById(R.id.iv_standard_image);

                // The option image is shown only for a non-null, non-empty URL, with corners of 2
                // dp converted to pixels. Otherwise GONE removes it from the layout, so no empty
                // space is left beside the text.
                if (null != bean.getImg() && !bean.getImg().isEmpty()) {
                    layoutProg.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext)
                            .load(bean.getImg())
                            .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(mContext, 2f)))
                            .into(layoutProg);
                } else {
                    layoutProg.setVisibility(View.GONE);
                }
                return view;
            }
        };
        // Preselects the tag at index STATUS; for example, STATUS 1 marks the second option. The
        // selection is set before the adapter is attached to the layout.
        tagAdapter.setSelectedList(new int[]{status});
        layoutColor.setAdapter(tagAdapter);
        layoutColor.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes the same list the tags were built from, so the bean is that
                // tag's option, and setParentAttributeId changes that shared bean in place.
                StandardListBean bean = list.get(position);
                bean.setParentAttributeId(parentId);
                if (listener != null) {
                    listener.onStandardClick(bean);
                }
                return false;
            }
        });
    }
}

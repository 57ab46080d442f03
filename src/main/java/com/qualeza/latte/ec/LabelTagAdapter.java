/*
 * Turns each MultipleItemEntity into a rounded, coloured tag for a FlowLayout. getView reads the
 * label text, a text colour and a background colour from the entity and builds a new
 * AppCompatTextView, with every size given in pt units through AutoSizeUtils.
 */
package com.qualeza.latte.ec;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import mall.jzwp.live.config.ColorFields;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class LabelTagAdapter extends TagAdapter<MultipleItemEntity> {

    private Context mContext;
    private List<MultipleItemEntity> mDatas;

    public LabelTagAdapter(Context context, List<MultipleItemEntity> datas) {
        super(datas);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, MultipleItemEntity t) {
        AppCompatTextView tv = new AppCompatTextView(mContext);
        // NAME gives the label text, VALUE the text colour and TITLE the background colour; each
        // cast throws ClassCastException if its field is not a String.
        String name = (String) t.getField(CommonOb.MultipleFields.NAME);
        String title = (String) t.getField(ColorFields.TITLE);
        String value = (String) t.getField(ColorFields.VALUE);
        tv.setText(name);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse (it
        // accepts forms such as #RRGGBB), and nothing in getView catches it.
        tv.setTextColor(Color.parseColor(value));
        // pt2px already returns pixels, so the size is passed as COMPLEX_UNIT_PX; the default sp
        // unit would scale it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext, 10));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(title));
        gradientDrawable.setCornerRadius(AutoSizeUtils.pt2px(mContext, 3));
        tv.setBackgroundDrawable(gradientDrawable);
        int paddingTb = AutoSizeUtils.pt2px(mContext, 3);
        int paddingLr = AutoSizeUtils.pt2px(mContext, 5);
        tv.setPadding(paddingLr, paddingTb, paddingLr, paddingTb);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // MarginLayoutParams carries the 3pt right margin that spaces neighbouring tags apart in
        // the flow.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(params);
        lp.rightMargin = AutoSizeUtils.pt2px(mContext, 3);
        tv.setLayoutParams(lp);
        return tv;
    }
}

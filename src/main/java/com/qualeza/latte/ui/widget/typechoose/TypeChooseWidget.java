/*
 * Row of equal-width text buttons built from a list of TypeChooseBean, with a single selection.
 * setDatas copies the list and makes one view per bean in the same order, so child i matches
 * mDatas.get(i). A click runs select, which rewrites every bean's status; refresh then recolours
 * the views and the listener is told of the new choice.
 */
package com.qualeza.latte.ui.widget.typechoose;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排类型按钮，同时只选中一个。点未选中的类型时选中它并通知 listener
 */
public class TypeChooseWidget extends LinearLayout {

    private final List<TypeChooseBean> mDatas = new ArrayList<>();
    private TypeChooseClickListener mListener;

    public TypeChooseWidget(Context context) {
        this(context, null);
    }

    public TypeChooseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setListener(TypeChooseClickListener listener) {
        mListener = listener;
    }

    public void setDatas(List<TypeChooseBean> datas) {
        mDatas.clear();
        // The list is copied but the beans are shared, so select also changes the status of the
        // caller's beans.
        mDatas.addAll(datas);
        removeAllViews();
        for (final TypeChooseBean bean : mDatas) {
            AppCompatTextView item = new AppCompatTextView(getContext());
            item.setText(bean.getName());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setOnClickListener(v -> select(bean));
            // Width 0 with weight 1 splits the row equally between all items.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The first look follows each bean's status as given; if several beans come in SELECTED,
        // all of them show as selected until the first click.
        refresh();
    }

    private void select(TypeChooseBean bean) {
        // Clicking the current choice does nothing, and the listener is not called again.
        if (bean.getStatus() == TypeChooseBean.SELECTED) {
            return;
        }
        for (TypeChooseBean data : mDatas) {
            // The bean is picked by identity, not equals, so two beans with the same name and
            // value stay distinct.
            data.setStatus(data == bean ? TypeChooseBean.SELECTED : TypeChooseBean.UNSELECTED);
        }
        // Views are updated before the listener runs, so a listener that reads the row already
        // sees the new state.
        refresh();
        if (mListener != null) {
            mListener.onItemSelect(bean);
        }
    }

    private void refresh() {
        final int on = ContextCompat.getColor(getContext(), R.color.beans_type_choose_selected);
        final int off = ContextCompat.getColor(getContext(), R.color.beans_type_choose_normal);
        for (int i = 0; i < getChildCount(); i++) {
            // This relies on the child order matching the data order, which setDatas keeps by
            // rebuilding both together.
            final boolean selected = mDatas.get(i).getStatus() == TypeChooseBean.SELECTED;
            AppCompatTextView item = (AppCompatTextView) getChildAt(i);
            item.setSelected(selected);
            item.setTextColor(selected ? on : off);
        }
    }

    public interface TypeChooseClickListener {
        void onItemSelect(TypeChooseBean typeChooseBean);
    }
}

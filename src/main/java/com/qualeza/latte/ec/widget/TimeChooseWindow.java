/*
 * Shows a popup with a vertical list of time options and reports the tapped one. The constructor
 * finds the list in the popup's content layout, sizes it to its contents, attaches TimeAdapter
 * over the given data, and on a tap passes the position and its TimeChooseBean to the optional
 * listener before closing the popup. Positions are looked up in mDatas, so that list must match
 * what the adapter shows.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.TimeChooseBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 有关时间选择相关的PopupWindow
 */
public class TimeChooseWindow extends BasePopupWindow {
    private List<TimeChooseBean> mDatas;
    private onItemClickListener mListener;

    /**
     * Can be set any time before a tap, since the click handler reads mListener when the tap
     * happens; without one a tap only closes the popup.
     */
    public void setListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface onItemClickListener {
        void onItemClick(int position, TimeChooseBean bean);
    }

    public TimeChooseWindow(Context context, final List<TimeChooseBean> data) {
        super(context);
        mDatas = data;
        RecyclerView recyclerView = findViewById(R.id.rv_list_content);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Wrap the list height so the popup is only as tall as its options.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.item_white_txt_FFFFFF));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        TimeAdapter adapter = new TimeAdapter(R.layout.item_time_choose, mDatas);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    // The bean is taken from mDatas by adapter position, so changing that list
                    // without updating the adapter would report the wrong item.
                    mListener.onItemClick(position, mDatas.get(position));
                }
                // The popup closes after every tap, whether or not a listener is set.
                dismiss(true);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // Supplies the layout that holds rv_list_content, which the constructor looks up.
        return createPopupById(R.layout.delegate_list_content);
    }

    private static class TimeAdapter extends BaseQuickAdapter<TimeChooseBean, BaseViewHolder> {
        public TimeAdapter(int layout, List<TimeChooseBean> data) {
            super(layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeChooseBean item) {
            AppCompatTextView textView = helper.getView(R.id.tvText);
            // Each row shows the bean's picker text.
            textView.setText(item.getPickerViewText());
        }
    }
}

/*
 * Binds each hot-search entity's TEXT field into a text view. On that view's next pre-draw it
 * calls LaunchTimer.endRecord once, then removes the listener.
 */
package com.qualeza.latte.ec.main.adapter;

import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.LaunchTimer;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class IndexHotSearchAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public IndexHotSearchAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvText = helper.getView(R.id.tvText);



        String text = (String) item.getField(CommonOb.MultipleFields.TEXT);
        tvText.setText(text);

        // A new one-shot listener is added on every bind, so endRecord runs again whenever a bound
        // row is next drawn.
        tvText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removing itself first keeps later frames from calling endRecord again.
                tvText.getViewTreeObserver().removeOnPreDrawListener(this);
                LaunchTimer.endRecord();
                // Returning true lets the current frame draw as normal.
                return true;
            }
        });
    }
}

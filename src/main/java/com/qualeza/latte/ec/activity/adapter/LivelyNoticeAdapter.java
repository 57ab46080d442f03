/*
 * Shows each notice's leftString with the text before its first colon drawn bold in dark grey. The
 * rest keeps the text view's default style.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mvvm.model.LivelyNoticeModel;

import java.util.List;

public class LivelyNoticeAdapter extends BaseQuickAdapter<LivelyNoticeModel, BaseViewHolder> {
    public LivelyNoticeAdapter(int layoutResId, @Nullable List<LivelyNoticeModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LivelyNoticeModel model) {
        String content = model.getLeftString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(content);
        // The styled range ends at the first colon, exclusive: for "Tip: joined" the colon sits at
        // index 3, so only "Tip" is styled. Text without a colon gives -1, which setSpan rejects,
        // so each leftString needs a colon.
        int position = content.indexOf(":");
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder
                .setSpan(bold, 0, position, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#333333"));
        // The colour span covers the same range as the bold span, so the prefix gets both styles
        // together.
        spannableStringBuilder
                .setSpan(color, 0, position, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.setText(R.id.tv_left_content, spannableStringBuilder);
    }
}

package com.qualeza.latte.ec.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * 文字收起/展开：收起时最多 maxLines 行，末尾省略；endText（如“展开”“收起”）用 endColorRes 颜色接在后面
 */
public class TextViewLinesUtils {

    public static void toggleEllipsize(Context context, AppCompatTextView textView, int maxLines, String originText,
                                       String endText, int endColorRes, boolean isExpand) {
        final SpannableStringBuilder builder = new SpannableStringBuilder(originText == null ? "" : originText);
        if (!TextUtils.isEmpty(endText)) {
            final int start = builder.length();
            builder.append(endText);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, endColorRes)),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isExpand) {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setEllipsize(null);
        } else {
            textView.setMaxLines(maxLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        textView.setText(builder);
    }
}

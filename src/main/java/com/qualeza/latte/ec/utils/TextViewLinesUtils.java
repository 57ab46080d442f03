/*
 * Shows a body plus a coloured end label, either expanded or collapsed to maxLines. When it is
 * collapsed with a label, the full text is set first. fitCollapsed then runs after layout and
 * shortens the body so that an ellipsis and the label fit within the last allowed line.
 */
package com.qualeza.latte.ec.utils;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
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
            if (!TextUtils.isEmpty(endText) && maxLines > 0) {
                textView.setText(builder);
                // Runs after layout, because fitCollapsed reads where the TextView itself
                // ellipsized the last visible line.
                textView.post(() -> fitCollapsed(textView, maxLines, builder, endText.length()));
                return;
            }
        }
        textView.setText(builder);
    }

    private static void fitCollapsed(AppCompatTextView textView, int maxLines, CharSequence full, int endLength) {
        final Layout layout = textView.getLayout();
        // There is nothing to do if the view is not laid out yet, if its text was replaced since
        // the post, if it has fewer than maxLines lines, or if the last allowed line carries no
        // ellipsis.
        if (layout == null || !TextUtils.equals(textView.getText().toString(), full.toString())
                || layout.getLineCount() < maxLines || layout.getEllipsisCount(maxLines - 1) == 0) {
            return;
        }
        final CharSequence tail = full.subSequence(full.length() - endLength, full.length());
        // Starts where the built-in ellipsis began, capped at the body length so the label is
        // never cut. A second line starting at 20 with its ellipsis 8 characters in gives a cut of
        // 28.
        int cut = Math.min(full.length() - endLength,
                layout.getLineStart(maxLines - 1) + layout.getEllipsisStart(maxLines - 1));
        SpannableStringBuilder candidate;
        // Each pass drops one more body character and measures with a StaticLayout of the same
        // width, paint and spacing. If no try fits, the last and shortest one is kept.
        do {
            candidate = new SpannableStringBuilder(full.subSequence(0, cut)).append("\u2026").append(tail);
            final StaticLayout test = new StaticLayout(candidate, textView.getPaint(), layout.getWidth(),
                    Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(),
                    textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
            if (test.getLineCount() <= maxLines) {
                break;
            }
        } while (--cut > 0);
        textView.setText(candidate);
    }
}

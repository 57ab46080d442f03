/*
 * A TextView that rewrites its own text with explicit line breaks so each line fits the padded
 * width, breaking at any character rather than at word boundaries. When auto-splitting is enabled,
 * the view already has a nonzero size and both measure specs are exact, onMeasure calls
 * autoSplitText and sets the result as the text before the normal measure runs.
 * setAutoSplitEnabled turns this off.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends AppCompatTextView {
    private boolean mEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置允许或禁止自动折行
     */
    public void setAutoSplitEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // getWidth and getHeight come from the previous layout, so nothing is split until the view
        // has been laid out once, and the split uses that earlier width.
        if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY
                && getWidth() > 0 && getHeight() > 0 && mEnabled) {
            String autoSplitText = autoSplitText(this);
            // An empty result leaves the text as it is; lines that already fit come back
            // unchanged, so splitting again on the next measure gives the same text.
            if (!TextUtils.isEmpty(autoSplitText)) {
                setText(autoSplitText);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 文本自动添加换行符
     *
     * @param tv
     *            文本控件
     */
    public String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); // 原始文本
        final Paint tvPaint = tv.getPaint(); // paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); // 控件可用宽度
        // 将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();

        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                // 如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // With a width of 100 and 30 px characters, the widths 30, 60 and 90 fit; at 120 a
                // newline is added and the fourth character is retried on the new line.
                for (int i = 0; i != rawTextLine.length(); ++i) {
                    char ch = rawTextLine.charAt(i);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // lineWidth == chWidth lets a lone character wider than the view stand on its
                    // own line, so the --i retry cannot repeat forever.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --i;
                    }
                }
            }

            sbNewText.append("\n");
        }

        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // Drops the newline added after the last line unless the original text ended with one;
            // for empty text the single newline is removed, leaving an empty string.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }
}

/*
 * Shows one line of white text that scrolls endlessly as a marquee. Each startWithText call stops
 * flipping, replaces any earlier child with a new text view and starts flipping again.
 */
package mall.jzwp.live.widget.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯：滚动显示一条公告
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithText(String text) {
        stopFlipping();
        removeAllViews();
        AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        addView(textView);
        // Marquee scrolling only runs while the text view is selected, so this call comes after
        // the text is set and the view is added.
        textView.setSelected(true);
        startFlipping();
    }
}

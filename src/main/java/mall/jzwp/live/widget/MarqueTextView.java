/*
 * Scrolls a single line of text from right to left by drawing it at a moving x coordinate. setText
 * stores the string, measures its width, records the screen width and starts a Handler loop after
 * 2 seconds. Each message moves the text 1 pixel left, redraws and schedules the next step 30 ms
 * later. Once the text has fully passed the left edge, x jumps back to the screen width. Detaching
 * cancels the loop, and reattaching restarts it after the same delay.
 */
package mall.jzwp.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueTextView extends AppCompatTextView {

    private String mText;
    /**
     * Starts at 0, so the first pass begins at the view's left edge rather than off screen.
     */
    private float mCoordinateX;
    private float mTextWidth;//文本长度
    private boolean mStopMarquee;

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Wraps when the text's right end passes x = 0; a 300 px text restarts once x
                // drops below -300, so on a 1080 px screen each cycle takes about (1080 + 300) ×
                // 30 ms, roughly 41 seconds.
                if (mCoordinateX < 0 && Math.abs(mCoordinateX) > mTextWidth) {
                    mCoordinateX = windowWith;
                } else {
                    mCoordinateX = mCoordinateX - 1;
                }
                invalidate();
                sendEmptyMessageDelayed(0, 30);
            }
        }
    };
    /**
     * Screen width in pixels, where each cycle restarts; set in setText.
     */
    private float windowWith;


    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Overloads TextView's setText for String arguments; the scrolled text is kept in mText, and a
     * null argument would make measureText throw.
     */
    public void setText(String text) {
        mText = text;
        //文本长度
        mTextWidth = this.getPaint().measureText(mText);
        windowWith = getResources().getDisplayMetrics().widthPixels;
        // Clears any pending step so repeated calls do not run two loops at double speed.
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        mHandler.sendEmptyMessageDelayed(0, 2000);
    }


    @Override
    protected void onAttachedToWindow() {
        mStopMarquee = false;
        // Restarts only when there is text, removing any step already queued so only one loop
        // runs.
        if (mText != null && !mText.isEmpty()) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 2000);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mStopMarquee = true;
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText != null && !mText.isEmpty()) {
            Rect rect = new Rect();
            Paint paint = getPaint();
            paint.getTextBounds(mText, 0, mText.length(), rect);
            // -rect.top moves the glyph top to y 0, then half the spare height is added; height 60
            // with bounds top -30 and height 40 gives 30 + 10 = 40.
            canvas.drawText(mText, mCoordinateX, 0 - rect.top + (getHeight() - rect.height()) / 2, paint);//getHeight()控件高度 rect.height()绘制高度
        }
    }

}

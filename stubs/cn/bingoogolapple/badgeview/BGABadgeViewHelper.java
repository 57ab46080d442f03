// Stand-in for BGABadgeView (cn.bingoogolapple.badgeview). Not the library: written from the
// project's calls. Draws a badge (a red pill with white text, or a red dot) at the top-right corner of
// its view.
package cn.bingoogolapple.badgeview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class BGABadgeViewHelper {

    private final View mBadgeable;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final RectF mBadgeRect = new RectF();
    private final float mDensity;
    private String mBadgeText;
    private boolean mIsShowBadge;

    public BGABadgeViewHelper(View badgeable) {
        mBadgeable = badgeable;
        mDensity = badgeable.getResources().getDisplayMetrics().density;
        mBadgePaint.setTextSize(10 * badgeable.getResources().getDisplayMetrics().scaledDensity);
        mBadgePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Colour, size and the top-right place are fixed in this stub, whereas the library's helper
     * lets them be set and can let the user drag a badge away.
     */
    public void drawBadge(Canvas canvas) {
        if (!mIsShowBadge) {
            return;
        }
        final float width = mBadgeable.getWidth();
        if (mBadgeText == null) {
            final float radius = 4 * mDensity;
            mBadgePaint.setColor(Color.RED);
            canvas.drawCircle(width - radius, radius, radius, mBadgePaint);
            return;
        }
        mBadgePaint.getTextBounds(mBadgeText, 0, mBadgeText.length(), mTextBounds);
        final float padding = 4 * mDensity;
        final float height = mTextBounds.height() + padding * 2;
        final float badgeWidth = Math.max(height, mTextBounds.width() + padding * 2);
        mBadgeRect.set(width - badgeWidth, 0, width, height);
        mBadgePaint.setColor(Color.RED);
        canvas.drawRoundRect(mBadgeRect, height / 2, height / 2, mBadgePaint);
        mBadgePaint.setColor(Color.WHITE);
        canvas.drawText(mBadgeText, mBadgeRect.centerX(), mBadgeRect.centerY() - mTextBounds.exactCenterY(), mBadgePaint);
    }

    public void showCirclePointBadge() {
        showTextBadge(null);
    }

    public void showTextBadge(String badgeText) {
        mIsShowBadge = true;
        mBadgeText = badgeText;
        mBadgeable.invalidate();
    }

    public void hiddenBadge() {
        mIsShowBadge = false;
        mBadgeable.invalidate();
    }

    public boolean isShowBadge() {
        return mIsShowBadge;
    }

    /** The last text shown (null for a dot). */
    public String getBadgeText() {
        return mBadgeText;
    }
}

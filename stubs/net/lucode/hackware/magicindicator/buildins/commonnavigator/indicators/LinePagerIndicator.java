// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator). Not the library: written from the
// project's calls. A line at the bottom of the row under the selected title (as wide as the title, its
// text, or a set width), moving with the swipe.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * Moves and recolors a line under the titles from the page offset, blending between neighbouring
 * titles' edges and colors.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** As wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** As wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** As wide as setLineWidth. */
    public static final int MODE_EXACTLY = 2;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private List<Integer> mColors;
    private List<PositionData> mPositionDataList;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Corners are always rounded by half the line height here; the library uses a separately
        // set round radius, zero by default.
        canvas.drawRoundRect(mLineRect, mLineHeight / 2, mLineHeight / 2, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            final int currentColor = mColors.get(Math.abs(position) % mColors.size());
            final int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(positionOffset, currentColor, nextColor));
        }
        final PositionData current = dataAt(position);
        final PositionData next = dataAt(position + 1);
        final float[] from = edges(current);
        final float[] to = edges(next);
        mLineRect.left = from[0] + (to[0] - from[0]) * positionOffset;
        mLineRect.right = from[1] + (to[1] - from[1]) * positionOffset;
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        invalidate();
    }

    private PositionData dataAt(int index) {
        // Indices past either end are clamped to the first or last title, whereas the library
        // extrapolates an imitated position beyond the ends.
        final int bounded = Math.max(0, Math.min(index, mPositionDataList.size() - 1));
        return mPositionDataList.get(bounded);
    }

    private float[] edges(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return new float[]{data.mContentLeft, data.mContentRight};
            case MODE_EXACTLY:
                final float center = data.mLeft + data.width() / 2f;
                return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
            default:
                return new float[]{data.mLeft, data.mRight};
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public void setMode(int mode) {
        if (mode != MODE_EXACTLY && mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        if (!mColors.isEmpty()) {
            mPaint.setColor(mColors.get(0));
        }
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }
}

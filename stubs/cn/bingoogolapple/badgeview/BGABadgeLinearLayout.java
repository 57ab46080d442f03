// Stand-in for BGABadgeView (cn.bingoogolapple.badgeview). Not the library: written from the
// project's calls. A LinearLayout that shows a badge (BGABadgeViewHelper) over its top-right corner.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class BGABadgeLinearLayout extends LinearLayout implements BGABadgeHolder {

    private final BGABadgeViewHelper mBadgeViewHelper;

    public BGABadgeLinearLayout(Context context) {
        this(context, null);
    }

    public BGABadgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadgeViewHelper = new BGABadgeViewHelper(this);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mBadgeViewHelper.drawBadge(canvas);
    }

    @Override
    public BGABadgeViewHelper getBadgeViewHelper() {
        return mBadgeViewHelper;
    }
}

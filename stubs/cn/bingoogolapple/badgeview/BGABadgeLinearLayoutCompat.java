// Stand-in for BGABadgeView (cn.bingoogolapple.badgeview). Not the library: written from the
// project's calls. A LinearLayoutCompat that shows a badge (BGABadgeViewHelper) over its top-right corner.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

public class BGABadgeLinearLayoutCompat extends LinearLayoutCompat implements BGABadgeHolder {

    private final BGABadgeViewHelper mBadgeViewHelper;

    public BGABadgeLinearLayoutCompat(Context context) {
        this(context, null);
    }

    public BGABadgeLinearLayoutCompat(Context context, AttributeSet attrs) {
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

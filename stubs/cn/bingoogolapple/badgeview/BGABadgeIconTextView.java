// Stand-in for BGABadgeView (cn.bingoogolapple.badgeview). Not the library: written from the
// project's calls. A IconTextView that shows a badge (BGABadgeViewHelper) over its top-right corner.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.joanzapata.iconify.widget.IconTextView;

public class BGABadgeIconTextView extends IconTextView implements BGABadgeHolder {

    private final BGABadgeViewHelper mBadgeViewHelper;

    public BGABadgeIconTextView(Context context) {
        this(context, null);
    }

    public BGABadgeIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadgeViewHelper = new BGABadgeViewHelper(this);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBadgeViewHelper.drawBadge(canvas);
    }

    @Override
    public BGABadgeViewHelper getBadgeViewHelper() {
        return mBadgeViewHelper;
    }
}

// Stand-in for ConsecutiveScroller's ConsecutiveScrollerLayout (com.donkingliang.consecutivescroller):
// a vertical layout whose children, each laid out at its full height, scroll together as one page.
// A drag or fling scrolls it (as a nested-scroll child of its parent); scroll changes go to the
// OnScrollChangeListener.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

public class ConsecutiveScrollerLayout extends LinearLayout {
    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY);
    }

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private boolean mDragging;
    private OnScrollChangeListener mOnScrollChangeListener;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setNestedScrollingEnabled(true);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Unlike the library, which sizes a scrollable child such as a RecyclerView or WebView to at
     * most this layout's height and then scrolls that child's content in turn, this stub gives
     * every child an unspecified height. A scrollable child therefore lays out all of its content
     * at once.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // Children take their whole height; this layout scrolls over them.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    private int getContentHeight() {
        View last = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
        return last == null ? 0 : last.getBottom() + getPaddingBottom();
    }

    private int getMaxScrollY() {
        return Math.max(0, getContentHeight() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, getMaxScrollY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, t, oldt);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(0, getScrollY());
    }

    /** Lays the children out again after one of them changed its height. */
    public void checkLayoutChange() {
        requestLayout();
    }

    /** Scrolls so that the child's top is at the top of this layout (as far as the content allows). */
    public void scrollToChild(View child) {
        mScroller.forceFinished(true);
        scrollTo(0, child.getTop());
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = !mScroller.isFinished();
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - mLastY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // A nested scroll is started and stopped, but no nested pre-scroll or scroll is
                // dispatched here. A parent that joins therefore never consumes any of the drag or
                // fling. The library's layout passes these scroll steps to its nested-scrolling
                // parent.
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, Math.round(mLastY - ev.getY()));
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = -Math.round(mVelocityTracker.getYVelocity());
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, getMaxScrollY());
                    postInvalidateOnAnimation();
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void endDrag() {
        mDragging = false;
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        stopNestedScroll();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}

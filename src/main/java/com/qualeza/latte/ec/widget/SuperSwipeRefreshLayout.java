/*
 * Keeps pull-to-refresh from taking over sideways swipes, so a horizontally scrolling child such
 * as a ViewPager can keep the gesture. onInterceptTouchEvent records where each gesture starts,
 * flags the gesture as horizontal once the sideways movement passes the touch slop and is larger
 * than the vertical movement, and then stops intercepting for the rest of that gesture. The flag
 * is cleared on down, up and cancel.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * @desc : 防止下拉刷新响应左右滑动
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Position of the last ACTION_DOWN, used as the origin for every move in the gesture.
     */
    private float startX, startY;
    /**
     * System minimum distance in pixels before movement counts as a drag, scaled for the device.
     */
    private final int mTouchSlop;
    private boolean mIsVpDragger;//判断上次事件是否是ViewPager捕获的事件

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 只要明确表明不要拦截，就不会走拦截方法
     * 能让 * 左右滑动 和 上下滑动同时兼容的根本原因为
     * 只有处理滑动事件的控件，才处理事件，否则让事件传递或父控件处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, every later move skips both the check and
                // the parent's intercept logic until the gesture ends.
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // For example, with a slop of 8 px, a move of 20 px across and 5 px down marks the
                // gesture horizontal, while 6 px across stays below the slop and is left to the
                // refresh layout.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    //如果X轴位移大于Y轴位移，则不拦截事件，并将这一次的手势标记为非swipelayout处理
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }
        // Down events and vertical or short moves still go through the normal refresh handling.
        return super.onInterceptTouchEvent(ev);
    }

}

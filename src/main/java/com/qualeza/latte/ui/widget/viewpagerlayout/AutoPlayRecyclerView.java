/*
 * RecyclerView that advances a ScaleLayoutManager carousel on a timer. mAutoPlay scrolls to the
 * card after the centred one, wraps to 0 past the last, and then re-posts itself through schedule.
 * Attaching starts the loop, detaching and a finger down stop it, and lifting or cancelling a
 * touch restarts it.
 */
package com.qualeza.latte.ui.widget.viewpagerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 配合 ScaleLayoutManager 自动轮播：每 INTERVAL 毫秒滑到下一张，到最后一张后回到第一张。
 * 手指按下时停下，抬起后继续；pause() 后不再自动播放
 */
public class AutoPlayRecyclerView extends RecyclerView {

    private static final long INTERVAL = 3000;
    private boolean mPaused = false;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            final RecyclerView.Adapter adapter = getAdapter();
            // When paused, on another layout manager or with fewer than two items, the scroll is
            // skipped but the loop still reschedules.
            if (!mPaused && getLayoutManager() instanceof ScaleLayoutManager && adapter != null && adapter.getItemCount() > 1) {
                final int next = ((ScaleLayoutManager) getLayoutManager()).getCurrentPosition() + 1;
                // With 4 items and card 3 centred, next is 4, so the list goes back to card 0.
                smoothScrollToPosition(next < adapter.getItemCount() ? next : 0);
            }
            schedule();
        }
    };

    public AutoPlayRecyclerView(Context context) {
        super(context);
    }

    public AutoPlayRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void pause() {
        // Nothing here sets mPaused back to false, so after pause() neither attaching nor touching
        // restarts playback.
        mPaused = true;
        removeCallbacks(mAutoPlay);
    }

    private void schedule() {
        // Removing first keeps at most one post pending, so repeated calls do not stack timers.
        removeCallbacks(mAutoPlay);
        if (!mPaused) {
            postDelayed(mAutoPlay, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted runnable while detached; onAttachedToWindow starts it again.
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A finger down cancels the pending advance so the card does not move under the touch;
            // up or cancel restarts a full interval.
            removeCallbacks(mAutoPlay);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator). Not the library: written from the
// project's calls. Drives MagicIndicators without a pager (e.g. tabs over swapped content):
// handlePageSelected moves the selection, smoothly or at once.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Relays a selected index to every attached MagicIndicator, animating the scroll between indices
 * over 150 ms when smooth.
 */
public class FragmentContainerHelper {

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mLastSelectedIndex;
    private ValueAnimator mScrollAnimator;

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(final int selectedIndex, boolean smooth) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
        final int from = mLastSelectedIndex;
        mLastSelectedIndex = selectedIndex;
        dispatchPageSelected(selectedIndex);
        // The library returns without dispatching anything when the index is unchanged; this stub
        // dispatches the selection again and settles there.
        if (!smooth || from == selectedIndex) {
            dispatchPageScrollStateChanged(SCROLL_STATE_IDLE);
            dispatchPageScrolled(selectedIndex, 0, 0);
            return;
        }
        dispatchPageScrollStateChanged(SCROLL_STATE_SETTLING);
        mScrollAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        mScrollAnimator.setDuration(150);
        mScrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (Float) animation.getAnimatedValue();
                final int position = (int) Math.floor(value);
                dispatchPageScrolled(position, value - position, 0);
            }
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dispatchPageScrollStateChanged(SCROLL_STATE_IDLE);
                dispatchPageScrolled(selectedIndex, 0, 0);
            }
        });
        mScrollAnimator.start();
    }

    private void dispatchPageSelected(int pageIndex) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageSelected(pageIndex);
        }
    }

    private void dispatchPageScrollStateChanged(int state) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }

    private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
}

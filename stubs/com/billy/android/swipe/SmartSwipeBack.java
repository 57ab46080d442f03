// Stand-in for SmartSwipe's SmartSwipeBack (com.billy.android.swipe): swipe-back for activities. A
// drag from the left edge of an accepted activity slides its content to the right; let go past a
// third of the width, the activity finishes, otherwise the content slides back.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class SmartSwipeBack {
    /** Whether an activity gets swipe-back. */
    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }

    /** Width of the edge a swipe starts from, in dp. */
    private static final int EDGE_DP = 20;
    /** The activities that have their edge already. */
    private static final Set<Activity> EDGED = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    /**
     * Gives every activity the filter accepts swipe-back. relativeMoveFactor is how far the page
     * below follows the swipe; the page below is not moved here.
     */
    public static void activitySlidingBack(Application application, final ActivitySwipeBackFilter filter,
                                           float relativeMoveFactor) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (!EDGED.contains(activity) && (filter == null || filter.onFilter(activity))) {
                    EDGED.add(activity);
                    addEdge(activity, (ViewGroup) activity.getWindow().getDecorView());
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void addEdge(final Activity activity, ViewGroup decor) {
        final View content = decor.getChildAt(0);
        View edge = new View(activity);
        edge.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        content.setTranslationX(Math.max(0, event.getRawX() - mDownX));
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (content.getTranslationX() > content.getWidth() / 3f) {
                            content.animate().translationX(content.getWidth()).withEndAction(activity::finish);
                        } else {
                            content.animate().translationX(0);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        int width = Math.round(EDGE_DP * activity.getResources().getDisplayMetrics().density);
        decor.addView(edge, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

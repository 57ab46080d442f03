/*
 * Shows and dismisses blocking loading popups through one shared instance. All showLoading
 * overloads end in the String overload. For an Activity whose decor view is not yet attached to a
 * window, it waits for the attach before creating the popup. In every other case it creates the
 * popup right away. Each popup shown is kept in a static list, and stopLoading dismisses
 * everything in that list and empties it.
 */
package com.qualeza.latte.ui.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LatteLoader {

    private static final int LOADER_SIZE_SCALE = 8;
    private static final int LOADER_OFFSET_SCALE = 5;
    private static LatteLoader instance = null;
    /**
     * Static, so popups from every context and every call path stay tracked until stopLoading
     * clears them.
     */
    private static final ArrayList<LoadPopup> LOADERS = new ArrayList<>();
    private static final String DEFAULT_LOADER = LoaderStyle.BallPulseIndicator.name();

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static LatteLoader newInstace() {
        if (instance == null) {
            instance = new LatteLoader();
        }
        return instance;
    }

    public void showLoading(Context context, Enum<LoaderStyle> type) {
        showLoading(context, type.name());
    }

    public void showLoading(Context context, String type) {
        if(context == null) {
            return ;
        }
        if (context instanceof Activity) {
            View activityDecorView =  ((Activity) context).getWindow().getDecorView();
            // The popup is created only once the decor view has a window. The listener removes
            // itself on attach or on detach, so it fires at most once and never outlives one
            // attach cycle.
            if (activityDecorView.isAttachedToWindow()) {
                realShowPopupWindow(context);
            } else {
                activityDecorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        realShowPopupWindow(context);
                        activityDecorView.removeOnAttachStateChangeListener(this);
                    }
                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        activityDecorView.removeOnAttachStateChangeListener(this);
                    }
                });
            }
        } else {
            realShowPopupWindow(context);
        }
    }

    private void realShowPopupWindow(Context context) {
        LoadPopup loadPopup = new LoadPopup(context);
        loadPopup.setBackground(0);
        loadPopup.showPopupWindow();
        // With outside touches disabled, stopLoading is the only dismissal path in this class.
        loadPopup.setAllowDismissWhenTouchOutside(false);
        LOADERS.add(loadPopup);
    }

    public void showLoading(Context context) {
        showLoading(context, DEFAULT_LOADER);
    }

    public void stopLoading() {
        // Collects entries into a separate list and removes them after the loop, because removing
        // from LOADERS while iterating it would throw ConcurrentModificationException. Null
        // entries are collected too, so they are cleared as well.
        List<LoadPopup> result = new ArrayList<>();
        for (LoadPopup popup: LOADERS){
            if (popup != null){
                popup.dismiss();
            }
            result.add(popup);
        }
        LOADERS.removeAll(result);
    }

}

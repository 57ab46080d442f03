/*
 * Fades in the Toolbar's background and its tab strip as the list under it scrolls, and highlights
 * the tab that matches the list's first visible item. onNestedPreScroll adds each scroll delta to
 * a running distance and compares it with the toolbar's bottom edge to pick transparent, partly
 * tinted or opaque. On its first call it also finds the tab views and fills the tabs and tabLines
 * lists. onDependentViewChanged reads the first visible position and passes it to showTopTab.
 * Before the first nested scroll, tabs is empty, so showTopTab changes nothing.
 */
package com.qualeza.latte.ec.detail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.recycler.RgbValue;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailBehavior extends CoordinatorLayout.Behavior<Toolbar> {
    private static final int SHOW_SPEED = 3;
    /**
     * The single tint for the toolbar: the partly faded and the opaque states use these same RGB
     * parts, so only alpha varies.
     */
    private final RgbValue RGB_VALUE = RgbValue.create(194,1,20);

    /**
     * Running sum of every vertical pre-scroll delta; scrolling back up subtracts, so it can reach
     * zero or go negative.
     */
    private int mDistanceY = 0;
    private Context mContext = null;
    /**
     * Stays null until the first nested pre-scroll, and serves as the flag that the tab lists are
     * already filled.
     */
    private View mLayoutTabs = null;

    /**
     * First-visible position last handled; starting at 0 means no tab is highlighted until the
     * list first moves off position 0.
     */
    private int lastIndex = 0;

    public GoodDetailBehavior() {
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is declared in layout XML; the
     * stored context supplies the colors used in onNestedPreScroll and showTopTab.
     */
    public GoodDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        //表示接受滑动
        return true;
    }

    /**
     * 判断是否关联上去
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull Toolbar child, @NonNull View dependency) {
        // Only the view with this id counts as a dependency, so onDependentViewChanged always
        // receives that RecyclerView.
        return dependency.getId() == R.id.recyclerViewMain;
    }

    /**
     * Needs the dependency to be a RecyclerView with a LinearLayoutManager. Tabs are refreshed
     * only when the first visible position changes; for example, moving from item 0 to item 1 sets
     * lastIndex to 1 and highlights the second tab.
     */
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) dependency).getLayoutManager();
        int nearestIndex = layoutManager.findFirstVisibleItemPosition();
        if (lastIndex != nearestIndex) {
            lastIndex = nearestIndex;
            showTopTab(tabs.size(),nearestIndex);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        mDistanceY += dy;
        // The toolbar's bottom edge in parent coordinates, used as the scroll distance over which
        // the fade completes.
        final int toolbarHeight = child.getBottom();
        // Views are added in the order good, detail, prasize, so tab i is highlighted when adapter
        // position i is the first visible item.
        if (mLayoutTabs == null) {
            //获取到tab
            mLayoutTabs = child.findViewById(R.id.layoutTabs);
            TextView lineGood = child.findViewById(R.id.lineGood);
            TextView lineDetail = child.findViewById(R.id.lineDetail);
            TextView linePrasize = child.findViewById(R.id.linePrasize);

            tabLines.add(lineGood);
            tabLines.add(lineDetail);
            tabLines.add(linePrasize);

            AppCompatTextView tvGood = child.findViewById(R.id.tvGood);
            AppCompatTextView tvDetail = child.findViewById(R.id.tvDetail);
            AppCompatTextView tvPrasize = child.findViewById(R.id.tvPrasize);
            tabs.add(tvGood);
            tabs.add(tvDetail);
            tabs.add(tvPrasize);

        }
        // Partial fade: with a 200 px toolbar and 50 px scrolled, scale is 0.25, alpha 63.75 is
        // cast to 63, and the tabs are 25% opaque.
        if (mDistanceY > 0 && mDistanceY <= toolbarHeight) {
            //计算比例
            final float scale = (float) mDistanceY / toolbarHeight;
            final float alpha = scale * 255;
            child.setBackgroundColor(Color.argb((int) alpha, RGB_VALUE.red(), RGB_VALUE.green(), RGB_VALUE.blue()));
            mLayoutTabs.setAlpha(scale);
        } else if (mDistanceY > toolbarHeight) {
            // Past the toolbar height the color is opaque, and the list's top margin is set to the
            // toolbar height so its content starts below the toolbar.
            child.setBackgroundColor(Color.rgb(RGB_VALUE.red(), RGB_VALUE.green(), RGB_VALUE.blue()));
            mLayoutTabs.setAlpha(1.0F);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            mlp.topMargin = toolbarHeight;
            target.setLayoutParams(mlp);
        } else {
            // At zero or negative distance the margin is reset, the background is cleared and the
            // tabs are hidden.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            mlp.topMargin = 0;
            target.setLayoutParams(mlp);
            child.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            mLayoutTabs.setAlpha(0);
        }
    }

    List<RelativeLayout> tabLayouts = new ArrayList<>();
    List<AppCompatTextView> tabs = new ArrayList<>();
    List<TextView> tabLines = new ArrayList<>();


    /**
     * Highlights tab "choice" by selecting its text and showing its red line, and deselects every
     * other tab and hides its line. tabLines is filled together with tabs, so both have the same
     * size; a choice outside 0..size-1 leaves all tabs unselected.
     */
    private void showTopTab(int size, int choice) {
        for (int i = 0; i < size; i++) {
            if (choice == i) {
                tabs.get(i).setSelected(true);
                tabLines.get(i).setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                tabLines.get(i).setVisibility(View.VISIBLE);
            } else {
                tabs.get(i).setSelected(false);
                tabLines.get(i).setVisibility(View.GONE);
            }
        }
    }
}

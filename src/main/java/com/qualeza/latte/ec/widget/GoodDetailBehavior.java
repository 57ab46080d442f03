/*
 * Couples a header bar, the child, to the vertical scrolling of a ConsecutiveScrollerLayout whose
 * first child is the page's RecyclerView. On every nested scroll and at each scroll stop it checks
 * whether adapter item 0 is still laid out. If it is, the tab strip is hidden, the scroller's top
 * margin is cleared and the back icon turns white; otherwise the strip is shown and the scroller
 * is pushed below the header. At scroll stop it also highlights one of three tabs from the first
 * visible position, using cached positions of the items with type 110 and type 2.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotix.latte.ec.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.qualeza.latte.ec.detail.GoodDetailAdapter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodDetailBehavior extends CoordinatorLayout.Behavior {
    private static final String TAG = "GoodDetailBehavior";
    private int firstIndex = 0;
    /**
     * Positions of the last adapter item of type 2 and of type 110; −1 means not yet found, which
     * triggers a rescan of the adapter data at the next scroll stop.
     */
    private int detailIndex = -1;
    private int commentIndex = -1;

    public GoodDetailBehavior(){
        super();
    }
    public GoodDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Only the view with id recyclerViewMain counts as a dependency, so CoordinatorLayout lays
        // out the header after it.
        boolean isRecycler = dependency.getId() == R.id.recyclerViewMain;
        return isRecycler;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only a purely vertical axes value is accepted, so other nested scrolls never reach the
        // callbacks below.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL ? true : false;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // The casts assume the nested-scroll target is a ConsecutiveScrollerLayout with the
        // RecyclerView as child 0, and that its layout params carry margins.
        ConsecutiveScrollerLayout consecutiveScrollerLayout=(ConsecutiveScrollerLayout)target;
        RecyclerView recyclerView= (RecyclerView)consecutiveScrollerLayout.getChildAt(0);
        RecyclerView.LayoutManager layoutManager= recyclerView.getLayoutManager();
        // Non-null only while adapter position 0 is laid out by the layout manager, which is how
        // the code tells that the list is at or near its top.
        View topView=layoutManager.findViewByPosition(0);

        // Expected header layout: child 0 is the back icon, and child 1 is the tab strip holding
        // three RelativeLayouts, each with a label at index 0 and an underline at index 1 (the
        // middle one's underline is not read).
        RelativeLayout relativeLayout=(RelativeLayout)child;
        LinearLayoutCompat linearLayout=(LinearLayoutCompat)relativeLayout.getChildAt(1);
        ViewGroup.MarginLayoutParams layoutParams= (ViewGroup.MarginLayoutParams)target.getLayoutParams();
        IconTextView itvBack=(IconTextView) relativeLayout.getChildAt(0);

        RelativeLayout relativeLayout0=(RelativeLayout) linearLayout.getChildAt(0);//tab1
        AppCompatTextView tvDetailTab0=(AppCompatTextView)relativeLayout0.getChildAt(0);
        TextView tvLine0=(TextView)relativeLayout0.getChildAt(1);
        RelativeLayout relativeLayout1=(RelativeLayout) linearLayout.getChildAt(1);//tab2
        AppCompatTextView tvDetailTab1=(AppCompatTextView)relativeLayout1.getChildAt(0);
        RelativeLayout relativeLayout2=(RelativeLayout) linearLayout.getChildAt(2);//tab3
        AppCompatTextView tvDetailTab2=(AppCompatTextView)relativeLayout2.getChildAt(0);
        TextView tvLine2=(TextView)relativeLayout2.getChildAt(1);

        if (null != topView) {
            //header悬浮在顶部
            if (linearLayout.getVisibility()!=View.GONE) {
                linearLayout.setVisibility(View.GONE);
                layoutParams.topMargin=0;
                target.setLayoutParams(layoutParams);
                itvBack.setTextColor(ContextCompat.getColor(coordinatorLayout.getContext(), R.color.item_white_txt_FFFFFF));
            }
        }else {
            //header从顶部向下滑出
            if (linearLayout.getVisibility()!=View.VISIBLE){
                linearLayout.setVisibility(View.VISIBLE);
                // Pushes the scroller below the header by the header height plus
                // AutoSizeUtils.pt2px of 20.
                layoutParams.topMargin = AutoSizeUtils.pt2px(coordinatorLayout.getContext(),20)+child.getHeight();
                target.setLayoutParams(layoutParams);
                itvBack.setTextColor(ContextCompat.getColor(coordinatorLayout.getContext(), R.color.ec_text_333333));
            }
        }

        GoodDetailAdapter adapter =(GoodDetailAdapter) recyclerView.getAdapter();
        // The scan repeats until both types are found, and once both indices are set they are kept
        // for the life of this behavior even if the adapter data changes; a later item of the same
        // type overwrites an earlier one.
        if ((commentIndex==-1)||(detailIndex==-1)){
            List<MultipleItemEntity> data=adapter.getData();
            int size=data.size();
            int itemType=0;
            for (int i = 0; i < size; i++) {
                itemType=data.get(i).getItemType();
                if (itemType==2){
                    detailIndex=i;
                }
                if (itemType==110){
                    commentIndex=i;
                }
            }
        }

        // Tab choice needs findFirstVisibleItemPosition, so any other layout manager leaves the
        // tabs unchanged.
        if (layoutManager instanceof GridLayoutManager){
            int position=((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Without a type-110 item there are two sections: positions before detailIndex select
            // the first tab and the rest select the third; if there is no type-2 item either,
            // detailIndex is −1 and every position selects the third tab.
            if (commentIndex==-1){
                if (position<detailIndex){
                    tvDetailTab0.setSelected(true);
                    tvDetailTab0.setTypeface(Typeface.DEFAULT_BOLD);
                    tvLine0.setVisibility(View.VISIBLE);

                    tvDetailTab2.setSelected(false);
                    tvDetailTab2.setTypeface(Typeface.DEFAULT);
                    tvLine2.setVisibility(View.GONE);

                    tvDetailTab1.setSelected(false);
                }else {
                    tvDetailTab2.setSelected(true);
                    tvDetailTab2.setTypeface(Typeface.DEFAULT_BOLD);
                    tvLine2.setVisibility(View.VISIBLE);

                    tvDetailTab0.setSelected(false);
                    tvDetailTab0.setTypeface(Typeface.DEFAULT);
                    tvLine0.setVisibility(View.GONE);

                    tvDetailTab1.setSelected(false);
                }
            }else {
                // With commentIndex 5 and detailIndex 9, first visible position 3 selects the
                // first tab, 6 the middle tab and 10 the third; when detailIndex is −1, every
                // position from commentIndex on selects the middle tab.
                if (position<commentIndex){//tab1
                    tvDetailTab0.setSelected(true);
                    tvDetailTab0.setTypeface(Typeface.DEFAULT_BOLD);
                    tvLine0.setVisibility(View.VISIBLE);

                    tvDetailTab2.setSelected(false);
                    tvDetailTab2.setTypeface(Typeface.DEFAULT);
                    tvLine2.setVisibility(View.GONE);

                    tvDetailTab1.setSelected(false);
                }else if(commentIndex<=position&&(position<detailIndex||detailIndex==-1)){//tab2
                    tvDetailTab0.setSelected(false);
                    tvDetailTab0.setTypeface(Typeface.DEFAULT);
                    tvLine0.setVisibility(View.GONE);

                    tvDetailTab2.setSelected(false);
                    tvDetailTab2.setTypeface(Typeface.DEFAULT);
                    tvLine2.setVisibility(View.GONE);

                    // The middle tab only toggles its selected state; its typeface and underline
                    // are not changed here.
                    tvDetailTab1.setSelected(true);
                }else if(detailIndex<=position){//tab3
                    tvDetailTab0.setSelected(false);
                    tvDetailTab0.setTypeface(Typeface.DEFAULT);
                    tvLine0.setVisibility(View.GONE);

                    tvDetailTab1.setSelected(false);

                    tvDetailTab2.setSelected(true);
                    tvDetailTab2.setTypeface(Typeface.DEFAULT_BOLD);
                    tvLine2.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Same show/hide logic as onStopNestedScroll, but it also swaps the back and share
        // backgrounds and the share icon; tab selection is not updated here and changes only when
        // scrolling stops.
        ConsecutiveScrollerLayout consecutiveScrollerLayout=(ConsecutiveScrollerLayout)target;
        RecyclerView recyclerView= (RecyclerView)consecutiveScrollerLayout.getChildAt(0);
        RecyclerView.LayoutManager layoutManager= recyclerView.getLayoutManager();
        View topView=layoutManager.findViewByPosition(0);

        RelativeLayout relativeLayout=(RelativeLayout)child;
        LinearLayoutCompat linearLayout=(LinearLayoutCompat)relativeLayout.getChildAt(1);
        ViewGroup.MarginLayoutParams layoutParams= (ViewGroup.MarginLayoutParams)target.getLayoutParams();
        IconTextView itvBack=(IconTextView) relativeLayout.getChildAt(0);
        // Child 3 of the header is expected to be a FrameLayout whose first child is the share
        // image.
        FrameLayout frameLayout=(FrameLayout) relativeLayout.getChildAt(3);
        AppCompatImageView ivShare=(AppCompatImageView)frameLayout.getChildAt(0);

        if (null != topView) {
            //header悬浮在顶部
            if (linearLayout.getVisibility()!=View.GONE) {
                linearLayout.setVisibility(View.GONE);
                layoutParams.topMargin=0;
                target.setLayoutParams(layoutParams);
                itvBack.setTextColor(ContextCompat.getColor(coordinatorLayout.getContext(), R.color.item_white_txt_FFFFFF));
                // While the list top is showing, the back and share buttons get the shape_back_bg
                // background and the icon_goods_detail_share image; when the strip appears, the
                // backgrounds are removed and the white share image is used.
                itvBack.setBackground(ContextCompat.getDrawable(coordinatorLayout.getContext(), R.drawable.shape_back_bg));
                frameLayout.setBackground(ContextCompat.getDrawable(coordinatorLayout.getContext(), R.drawable.shape_back_bg));
                ivShare.setImageResource(R.mipmap.icon_goods_detail_share);
            }
        }else {
            //header从顶部向下滑出
            if (linearLayout.getVisibility()!=View.VISIBLE){
                linearLayout.setVisibility(View.VISIBLE);
                layoutParams.topMargin = AutoSizeUtils.pt2px(coordinatorLayout.getContext(),20)+child.getHeight();
                target.setLayoutParams(layoutParams);
                itvBack.setTextColor(ContextCompat.getColor(coordinatorLayout.getContext(), R.color.ec_text_333333));
                itvBack.setBackground(null);
                frameLayout.setBackground(null);
                ivShare.setImageResource(R.mipmap.icon_good_detail_share_white);
            }
        }
    }
}

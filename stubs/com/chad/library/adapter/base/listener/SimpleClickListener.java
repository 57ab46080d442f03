// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): SimpleClickListener.
// Not the library: written from the project's calls. An OnItemTouchListener for a RecyclerView
// with a BaseQuickAdapter: a tap or long press on a row calls onItemClick/onItemLongClick, or
// onItemChildClick/onItemChildLongClick when it hits a child registered with the holder's
// addOnClickListener/addOnLongClickListener. Positions are data positions (header excluded).
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            // The detector reacts only to a single tap-up and to a long press. The library's
            // listener also handles the show-press gesture and marks the touched row or child as
            // pressed; this stub never changes a view's pressed state.
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    dispatch(event, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    dispatch(event, true);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(MotionEvent event, boolean longPress) {
        final View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        final BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION || isFixedRow(holder.getItemViewType())) {
            return;
        }
        final int position = adapterPosition - adapter.getHeaderLayoutCount();
        if (holder instanceof BaseViewHolder) {
            final BaseViewHolder baseHolder = (BaseViewHolder) holder;
            final Set<Integer> ids = longPress
                    ? baseHolder.getItemChildLongClickViewIds() : baseHolder.getChildClickViewIds();
            for (Integer id : ids) {
                final View view = holder.itemView.findViewById(id);
                if (view != null && view.isShown() && contains(view, event)) {
                    if (longPress) {
                        onItemChildLongClick(adapter, view, position);
                    } else {
                        onItemChildClick(adapter, view, position);
                    }
                    return;
                }
            }
        }
        if (longPress) {
            onItemLongClick(adapter, child, position);
        } else {
            onItemClick(adapter, child, position);
        }
    }

    private static boolean isFixedRow(int type) {
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW;
    }

    private static boolean contains(View view, MotionEvent event) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        final Rect rect = new Rect(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): BaseViewHolder.
// Not the library: written from the project's calls. Caches the row's views and sets them;
// addOnClickListener routes a child's clicks to the adapter's OnItemChildClickListener.
package com.chad.library.adapter.base;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> itemChildLongClickViewIds = new LinkedHashSet<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        final TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        final TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        final TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        final ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        final ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setAlpha(int viewId, float value) {
        getView(viewId).setAlpha(value);
        return this;
    }

    public BaseViewHolder setProgress(int viewId, int progress) {
        final ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /** VISIBLE when visible is true, else INVISIBLE. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** As in 2.x: true makes the view VISIBLE, false makes it GONE. */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** The child's clicks reach the adapter's OnItemChildClickListener (and SimpleClickListener). */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (final int viewId : viewIds) {
            childClickViewIds.add(viewId);
            final View view = getView(viewId);
            if (view == null) {
                continue;
            }
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter == null || adapter.getOnItemChildClickListener() == null) {
                        return;
                    }
                    final int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    adapter.getOnItemChildClickListener()
                            .onItemChildClick(adapter, v, position - adapter.getHeaderLayoutCount());
                }
            });
        }
        return this;
    }

    /** The child's long presses reach SimpleClickListener.onItemChildLongClick. */
    public BaseViewHolder addOnLongClickListener(int... viewIds) {
        // Only records the id and makes the view long-clickable. In 2.x this method also sets a
        // long-click listener that calls the adapter's OnItemChildLongClickListener. This stub
        // sets no such listener, so a child's long press reaches only a SimpleClickListener.
        for (final int viewId : viewIds) {
            itemChildLongClickViewIds.add(viewId);
            final View view = getView(viewId);
            if (view != null) {
                view.setLongClickable(true);
            }
        }
        return this;
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    public LinkedHashSet<Integer> getItemChildLongClickViewIds() {
        return itemChildLongClickViewIds;
    }

    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}

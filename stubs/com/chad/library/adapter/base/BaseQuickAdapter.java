// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): BaseQuickAdapter.
// Not the library: written from the project's calls. A RecyclerView adapter over a list that
// inflates one layout per row and hands each row to convert(); it adds a header row, a footer row,
// an empty view, item and child clicks, and a load-more row that asks its listener for the next page.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_FAIL = 3;
    private static final int LOAD_MORE_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = false;
    private boolean mLoadMoreEndGone = false;
    private int mLoadMoreStatus = LOAD_MORE_DEFAULT;
    private int mPreLoadNumber = 1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoadMoreStatus = LOAD_MORE_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        final int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(internalPosition, mData.size() - internalPosition);
    }

    /** When the list was empty (the empty view stood alone), the whole list is redrawn. */
    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = mData == null ? 0 : mData.size();
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    // ---- header, footer, empty view ----

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newWrapper(header.getContext());
        }
        // This stub first takes the view out of any parent it has; the library adds it as given,
        // and Android's addView throws for a view that already has a parent.
        detach(header);
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            // The library skips this insert notification while the empty view is showing alone,
            // where its header position is -1; this stub always notifies position 0.
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    /** Puts the view as the footer's first view (replacing what stood there). */
    public int setFooterView(View footer) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) {
            if (mFooterLayout == null) {
                mFooterLayout = newWrapper(footer.getContext());
            }
            detach(footer);
            mFooterLayout.addView(footer);
            if (mFooterLayout.getChildCount() == 1) {
                // While the empty view is showing, getFooterViewPosition gives -1 and this stub
                // still notifies an insert there; the library checks for -1 and skips the
                // notification.
                notifyItemInserted(getFooterViewPosition());
            }
            return 0;
        }
        mFooterLayout.removeViewAt(0);
        detach(footer);
        mFooterLayout.addView(footer, 0);
        return 0;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        // The library notifies this removal only when its header position is not -1 (no lone empty
        // view); this stub always notifies position 0.
        notifyItemRemoved(0);
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        final int position = getFooterViewPosition();
        mFooterLayout.removeAllViews();
        if (position != -1) {
            notifyItemRemoved(position);
        }
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            final ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(layoutParams);
            insert = true;
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        if (insert && getEmptyViewCount() == 1) {
            notifyItemInserted(0);
        } else {
            // The library makes no notification here when the empty layout already existed; this
            // stub redraws the whole list instead.
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    /** Inflates into the RecyclerView this adapter is bound to. */
    public void setEmptyView(int layoutResId) {
        checkNotNull();
        setEmptyView(layoutResId, getRecyclerView());
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    /** 1 while the data is empty and an empty view is set, else 0. */
    public int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        return mData.size() != 0 ? 0 : 1;
    }

    private static LinearLayout newWrapper(Context context) {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        final ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private int getFooterViewPosition() {
        if (getEmptyViewCount() == 1) {
            return -1;
        }
        return getHeaderLayoutCount() + mData.size();
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        openLoadMore(requestLoadMoreListener);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        openLoadMore(requestLoadMoreListener);
        if (getRecyclerView() == null) {
            mRecyclerView = recyclerView;
        }
    }

    private void openLoadMore(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            mPreLoadNumber = preLoadNumber;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        final int oldLoadMoreCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        final int newLoadMoreCount = getLoadMoreViewCount();
        if (oldLoadMoreCount == 1) {
            if (newLoadMoreCount == 0) {
                notifyItemRemoved(getLoadMoreViewPosition());
            }
        } else if (newLoadMoreCount == 1) {
            mLoadMoreStatus = LOAD_MORE_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    /** The page came in: the load-more row waits for the next scroll to the end. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // The library also sets mNextLoadEnable back to true here; this stub leaves it as is, so
        // after loadMoreEnd autoLoadMore stays off until setNewData or setOnLoadMoreListener turns
        // it on again.
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: the row says so, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        mLoadMoreStatus = LOAD_MORE_END;
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** The page failed: the row offers a retry on click. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mNextLoadEnable && mLoadMoreEndGone) {
            return 0;
        }
        return mData.size() == 0 ? 0 : 1;
    }

    public int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public void disableLoadMoreIfNotFullPage() {
        checkNotNull();
        disableLoadMoreIfNotFullPage(getRecyclerView());
    }

    /** Turns load-more off when the rows do not fill the RecyclerView (there is nothing to scroll). */
    public void disableLoadMoreIfNotFullPage(final RecyclerView recyclerView) {
        setEnableLoadMore(false);
        if (recyclerView == null) {
            return;
        }
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFullScreen(manager)) {
                    setEnableLoadMore(true);
                }
            }
        }, 50);
    }

    private boolean isFullScreen(RecyclerView.LayoutManager manager) {
        final int count = getItemCount();
        if (manager instanceof LinearLayoutManager) {
            final LinearLayoutManager linear = (LinearLayoutManager) manager;
            return linear.findFirstCompletelyVisibleItemPosition() > 0
                    || linear.findLastCompletelyVisibleItemPosition() + 1 != count;
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) manager;
            final int[] last = staggered.findLastCompletelyVisibleItemPositions(null);
            int max = -1;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max + 1 != count;
        }
        return false;
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        if (position < getItemCount() - mPreLoadNumber) {
            return;
        }
        if (mLoadMoreStatus != LOAD_MORE_DEFAULT || !mNextLoadEnable) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_LOADING;
        if (mRecyclerView != null) {
            // Not during the layout pass: the listener usually changes the data.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        } else {
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---- the RecyclerView ----

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // The library throws when a RecyclerView is already bound; this stub has no such check and
        // simply replaces it.
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    private void checkNotNull() {
        if (getRecyclerView() == null) {
            throw new IllegalStateException("please bind recyclerView first!");
        }
    }

    public View getViewByPosition(int position, int viewId) {
        checkNotNull();
        return getViewByPosition(getRecyclerView(), position, viewId);
    }

    /** The view with the id in the row at the data position, or null if that row is not laid out. */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        final RecyclerView.ViewHolder holder =
                recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, footer, empty and load-more rows take the whole row.
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            // The library installs its own lookup, giving data rows span 1 or the result of its
            // adapter-level lookup; this stub instead keeps, for data rows, whatever lookup the
            // GridLayoutManager already had.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return lookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // The library also starts its item animation here for the other rows; this stub has no
        // animations.
        if (isFixedViewType(holder.getItemViewType())) {
            final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        final int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        final int adjPosition = position - numHeaders;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        if (adjPosition - mData.size() < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        final K holder;
        switch (viewType) {
            case LOADING_VIEW:
                holder = createBaseViewHolder(createLoadMoreView(parent));
                break;
            case HEADER_VIEW:
                detach(mHeaderLayout);
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            case FOOTER_VIEW:
                detach(mFooterLayout);
                holder = createBaseViewHolder(mFooterLayout);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /** Makes the holder of the adapter's second type argument (through its View constructor). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        final Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                final Constructor<?> constructor;
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // The library catches these failures, prints them and falls back to a plain
                // BaseViewHolder; this stub throws instead.
                throw new IllegalStateException("cannot create " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Class<?> type) {
        Class<?> current = type;
        while (current != null && current != Object.class) {
            final Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    final Type raw = argument instanceof ParameterizedType
                            ? ((ParameterizedType) argument).getRawType() : argument;
                    if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                        return (Class<?>) raw;
                    }
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }

    private void bindViewClickListener(final K holder) {
        if (holder == null) {
            return;
        }
        // This stub always sets the row click listener and reads mOnItemClickListener at click
        // time, so a listener set later still works; the library sets it only if an item click
        // listener is registered when the holder is created.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                break;
            case HEADER_VIEW:
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    /**
     * The library inflates its LoadMoreView, which setLoadMoreView can replace; this stub always
     * builds a fixed row of a spinner and a text, with no way to swap it.
     */
    private View createLoadMoreView(ViewGroup parent) {
        final Context context = parent.getContext();
        final float density = context.getResources().getDisplayMetrics().density;
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        final ProgressBar progressBar = new ProgressBar(context);
        final int size = (int) (20 * density);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        final TextView textView = new TextView(context);
        textView.setPadding((int) (8 * density), 0, 0, 0);
        layout.addView(textView);
        return layout;
    }

    private void bindLoadMoreView(K holder) {
        final LinearLayout layout = (LinearLayout) holder.itemView;
        final ProgressBar progressBar = (ProgressBar) layout.getChildAt(0);
        final TextView textView = (TextView) layout.getChildAt(1);
        progressBar.setVisibility(mLoadMoreStatus == LOAD_MORE_LOADING ? View.VISIBLE : View.GONE);
        switch (mLoadMoreStatus) {
            case LOAD_MORE_LOADING:
                textView.setText("正在加载...");
                break;
            case LOAD_MORE_FAIL:
                textView.setText("加载失败，请点我重试");
                break;
            case LOAD_MORE_END:
                textView.setText("没有更多数据");
                break;
            default:
                textView.setText("");
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreStatus == LOAD_MORE_FAIL) {
                    mLoadMoreStatus = LOAD_MORE_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
    }

    // ---- listeners ----

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}

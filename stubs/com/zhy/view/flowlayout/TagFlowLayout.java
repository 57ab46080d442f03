// Stand-in for flowlayout (com.zhy.view.flowlayout). Not the library: written from the project's
// calls. A FlowLayout of the adapter's tags; a click checks or unchecks a tag (at most
// max_select at once, -1 for no limit, 0 for none) and tells OnSelectListener and
// OnTagClickListener. Each tag sits in a checkable frame, so state_checked selectors apply.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private static final String NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private TagAdapter mTagAdapter;
    private int mSelectedMax;
    /**
     * Only the view keeps these positions in this stub, so a saved and restored view state loses
     * the checked tags; the library's TagFlowLayout saves the checked positions in its instance
     * state and checks them again on restore.
     */
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedMax = attrs == null ? -1 : attrs.getAttributeIntValue(NAMESPACE, "max_select", -1);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mSelectedView.clear();
        removeAllViews();
        final Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView frame = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            final ViewGroup.LayoutParams childLp = tagView.getLayoutParams();
            final MarginLayoutParams frameLp;
            if (childLp instanceof MarginLayoutParams) {
                frameLp = new MarginLayoutParams((MarginLayoutParams) childLp);
            } else if (childLp != null) {
                frameLp = new MarginLayoutParams(childLp);
            } else {
                // A tag view with no layout params gets no margins in this stub; the library gives
                // such a tag a 5dp margin on every side.
                frameLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            frame.addView(tagView, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(frame, frameLp);
            if (preChecked.contains(i)) {
                setChildChecked(i, frame);
            }
            final int position = i;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(frame, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(frame, position, TagFlowLayout.this);
                    }
                }
            });
        }
        mSelectedView.addAll(preChecked);
    }

    @SuppressWarnings("unchecked")
    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mTagAdapter.onSelected(position, view.getTagView());
    }

    @SuppressWarnings("unchecked")
    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        mTagAdapter.unSelected(position, view.getTagView());
    }

    private void doSelect(TagView child, int position) {
        if (mSelectedMax == 0) {
            return;
        }
        if (child.isChecked()) {
            setChildUnChecked(position, child);
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            final Iterator<Integer> iterator = mSelectedView.iterator();
            final Integer preIndex = iterator.next();
            setChildUnChecked(preIndex, (TagView) getChildAt(preIndex));
            setChildChecked(position, child);
            mSelectedView.remove(preIndex);
            mSelectedView.add(position);
        } else {
            if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            setChildChecked(position, child);
            mSelectedView.add(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    /** Positions of the checked tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /** The checkable frame around one tag. */
    private static final class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
        private boolean isChecked;

        TagView(Context context) {
            super(context);
        }

        View getTagView() {
            return getChildAt(0);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            final int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (isChecked != checked) {
                isChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked);
        }
    }
}

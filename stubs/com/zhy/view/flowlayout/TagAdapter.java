// Stand-in for flowlayout (com.zhy.view.flowlayout). Not the library: written from the project's
// calls. Supplies TagFlowLayout's tags (one view per item) and the tags checked at first.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag at position became checked. */
    public void onSelected(int position, View view) {
    }

    /** The tag at position became unchecked. */
    public void unSelected(int position, View view) {
    }

    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }
}

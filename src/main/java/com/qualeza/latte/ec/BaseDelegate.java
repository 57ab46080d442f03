/*
 * Base Fragment that inflates a layout chosen by its subclass once and reuses that view tree.
 * onCreateView caches the root in parentView. onViewCreated then binds it with ButterKnife, fills
 * mContext, calls onGetBundle when arguments exist, and finally calls onBindView.
 */
package com.qualeza.latte.ec;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseDelegate extends Fragment {

    protected Context mContext;
    private LayoutInflater inflater;
    protected ViewGroup parentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //是否有值  只有生命周期改变时为空 fragment重叠时候为有值
        this.inflater = inflater;
        // Inflates only on the first call; later calls return the same tree, so view state set
        // earlier is kept.
        if (parentView == null) {
            parentView = (ViewGroup) this.inflater.inflate(setLayout(), container, false);
        }
        //获取父亲
        ViewGroup parent = (ViewGroup) parentView.getParent();
        //如果父亲不是空  那么就把本身移除
        if (parent != null) {
            // An Android view may have only one parent, so the cached view is detached from its
            // old container before it is returned.
            parent.removeView(parentView);
        }
        return parentView;
    }

    private boolean useEventBus() {
        return true;
    }

    public abstract int setLayout();

    public abstract void onBindView(Bundle savedInstanceState, View rootView);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mContext = getContext();
        // Always true, so onGetBundle always runs before onBindView whenever arguments are
        // present.
        if (useEventBus()) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                onGetBundle(bundle);
            }
            onBindView(savedInstanceState, view);
        }
    }

    protected void onGetBundle(Bundle bundle) {

    }
}

/*
 * Concrete bottom sheet configured by chained setters instead of subclassing. Each setter stores a
 * value that the matching BaseBottomDialog getter override returns, and a ViewListener binds the
 * inflated layout. create keeps the FragmentManager so that show() needs no argument. The layout,
 * height, dim, cancel-outside flag and tag are written to the saved state and read back in
 * onCreate, so a recreated fragment keeps them.
 */
package com.qualeza.latte.ui.widget;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * 链式配置的底部对话框：create(fm).setViewListener(...).setLayoutRes(...)...show()
 */
public class BottomDialog extends BaseBottomDialog {

    /**
     * Package-private so that OrderCancelDialog's create can set it too; show() passes it to the
     * base show.
     */
    FragmentManager mFragmentManager;
    /**
     * Defaults come from the base getters (true, the base tag, 0.2 and -1), so any setting left
     * unset behaves as in BaseBottomDialog.
     */
    private boolean mIsCancelOutside = super.getCancelOutside();
    private String mTag = super.getFragmentTag();
    private float mDimAmount = super.getDimAmount();
    private int mHeight = super.getHeight();
    /**
     * Stays 0 until setLayoutRes is called.
     */
    private int mLayoutRes;
    private ViewListener mViewListener;

    private static final String KEY_LAYOUT_RES = "bottom_layout_res";
    private static final String KEY_HEIGHT = "bottom_height";
    private static final String KEY_DIM = "bottom_dim";
    private static final String KEY_CANCEL_OUTSIDE = "bottom_cancel_outside";
    private static final String KEY_TAG = "bottom_tag";

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate so the values are in place before the view and window
        // setup read them; each read falls back to the current field when its key is absent.
        if (savedInstanceState != null) {
            mLayoutRes = savedInstanceState.getInt(KEY_LAYOUT_RES, mLayoutRes);
            mHeight = savedInstanceState.getInt(KEY_HEIGHT, mHeight);
            mDimAmount = savedInstanceState.getFloat(KEY_DIM, mDimAmount);
            mIsCancelOutside = savedInstanceState.getBoolean(KEY_CANCEL_OUTSIDE, mIsCancelOutside);
            mTag = savedInstanceState.getString(KEY_TAG, mTag);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each key saved here matches one read in onCreate, so a new setting has to be added in
        // both places.
        outState.putInt(KEY_LAYOUT_RES, mLayoutRes);
        outState.putInt(KEY_HEIGHT, mHeight);
        outState.putFloat(KEY_DIM, mDimAmount);
        outState.putBoolean(KEY_CANCEL_OUTSIDE, mIsCancelOutside);
        outState.putString(KEY_TAG, mTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutRes() {
        return mLayoutRes;
    }

    @Override
    public void bindView(View v) {
        // With no listener the inflated view is returned unbound.
        if (mViewListener != null) {
            mViewListener.bindView(v);
        }
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancel) {
        mIsCancelOutside = cancel;
        return this;
    }

    public BottomDialog setTag(String tag) {
        mTag = tag;
        return this;
    }

    public BottomDialog setDimAmount(float dim) {
        mDimAmount = dim;
        return this;
    }

    /**
     * Pixels; 0 or less means wrap content, as BaseBottomDialog.onStart decides.
     */
    public BottomDialog setHeight(int heightPx) {
        mHeight = heightPx;
        return this;
    }

    @Override
    public float getDimAmount() {
        return mDimAmount;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean getCancelOutside() {
        return mIsCancelOutside;
    }

    @Override
    public String getFragmentTag() {
        return mTag;
    }

    /**
     * Returns the dialog typed as the base class, so calls chained after show() cannot reach the
     * BottomDialog setters.
     */
    public BaseBottomDialog show() {
        show(mFragmentManager);
        return this;
    }

    /**
     * Receives the view inflated from the layout resource, once per onCreateView.
     */
    public interface ViewListener {
        void bindView(View v);
    }
}

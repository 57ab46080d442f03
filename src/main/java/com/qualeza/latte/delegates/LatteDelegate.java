/*
 * Adds two things to BaseFragment: a one-time onLazyInitView call on the first onResume, passed
 * the saved state from onViewCreated, and a pop() that leaves the page.
 */
package com.qualeza.latte.delegates;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 单页Fragment的基类：在BaseFragment之上，页面第一次显示时调用onLazyInitView；
 * getSupportDelegate().pop()离开本页面。
 */
public abstract class LatteDelegate extends BaseFragment {

    private boolean mLazyInitDone = false;
    private Bundle mSavedInstanceState;
    private final SupportDelegate mSupportDelegate = new SupportDelegate();

    /** 页面第一次显示时调用 */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Kept before super runs, so the first onResume can hand the same Bundle to
        // onLazyInitView.
        mSavedInstanceState = savedInstanceState;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLazyInitDone) {
            // The flag is per instance, so a view rebuilt from the back stack does not trigger
            // onLazyInitView again.
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
    }

    public SupportDelegate getSupportDelegate() {
        return mSupportDelegate;
    }

    public class SupportDelegate {
        /** 离开本页面：在返回栈中时出栈，否则关闭所在的Activity */
        public void pop() {
            // Pops the parent manager's back stack when it has entries; with none, and an Activity
            // still attached, the Activity finishes.
            if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                getParentFragmentManager().popBackStack();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}

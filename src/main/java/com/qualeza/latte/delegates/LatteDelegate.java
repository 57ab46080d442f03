package com.qualeza.latte.delegates;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import retrofit2.Call;

/**
 * 单页Fragment的基类：setLayout()返回布局id（或View），onBindView之后，页面第一次显示时调用onLazyInitView；
 * getSupportDelegate().pop()离开本页面。
 */
public abstract class LatteDelegate extends Fragment {

    protected Context mContext;
    protected FragmentActivity _mActivity;
    protected final List<Call> mCalls = new ArrayList<>();

    private Unbinder mUnbinder;
    private boolean mLazyInitDone = false;
    private Bundle mSavedInstanceState;
    private final SupportDelegate mSupportDelegate = new SupportDelegate();

    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, View rootView);

    /** 页面第一次显示时调用 */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        _mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return BaseFragment.inflateLayout(setLayout(), inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        mSavedInstanceState = savedInstanceState;
        onBindView(savedInstanceState, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
    }

    public SupportDelegate getSupportDelegate() {
        return mSupportDelegate;
    }

    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    public void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BaseActivity.getStatusBarHeight(requireContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BaseActivity.cancelCalls(mCalls);
        super.onDestroy();
    }

    public class SupportDelegate {
        /** 离开本页面：在返回栈中时出栈，否则关闭所在的Activity */
        public void pop() {
            if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                getParentFragmentManager().popBackStack();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}

/*
 * Base Fragment whose onCreateView inflates whatever setLayout() returns, either a layout id or a
 * ready View. Its onViewCreated binds ButterKnife, registers with EventBus, subscribes to RxBus
 * when useRxBus() is true, and then calls onBindView. Views are unbound in onDestroyView. The
 * calls in mCalls, the bus registration and the RxBus subscription last until onDestroy, so they
 * outlive a view rebuilt from the back stack. Status-bar height, the rationale dialog and call
 * cancelling reuse BaseActivity's static helpers.
 */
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
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.mannger.StatisticManager;
import com.qualeza.latte.rxbus2.RxBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import permissions.dispatcher.PermissionRequest;
import retrofit2.Call;

/**
 * 所有页面Fragment的基类：setLayout()返回布局id（或View），绑定ButterKnife后调用onBindView，
 * 注册EventBus（含粘性事件，useRxBus()时也接收RxBus的事件），页面销毁时取消未完成的请求。
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    protected FragmentActivity _mActivity;
    protected final List<Call> mCalls = new ArrayList<>();
    protected final List<String> mCollections = new ArrayList<>();

    private Unbinder mUnbinder;
    private Disposable mRxBusDisposable;

    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, View rootView);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast assumes the host is a FragmentActivity; any other host context throws
        // ClassCastException here.
        _mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(setLayout(), inflater, container);
    }

    static View inflateLayout(Object layout, LayoutInflater inflater, ViewGroup container) {
        if (layout instanceof Integer) {
            // attachToRoot is false because the FragmentManager adds the returned view to the
            // container itself.
            return inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            return (View) layout;
        }
        // Any other type, null included, ends here.
        throw new ClassCastException("setLayout() must return a layout id or a View");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // onViewCreated runs again whenever the view is rebuilt, but registration lasts until
        // onDestroy, so this check keeps EventBus from throwing on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The null check keeps one subscription across view rebuilds instead of adding another
        // each time.
        if (useRxBus() && mRxBusDisposable == null) {
            mRxBusDisposable = RxBus.getDefault().toObservable(MessageEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onMessageEvent);
        }
        onBindView(savedInstanceState, view);
    }

    public boolean useRxBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    /**
     * Because it is sticky, this receives the last sticky MessageEvent as soon as register runs,
     * even if that event was posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventSticky(MessageEvent event) {
    }

    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    public void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarTitle(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** 状态栏的高度（px） */
    public int getStatusBarTitle() {
        // mContext is set in onAttach; before that, requireContext is used, which throws when the
        // fragment is not attached.
        return BaseActivity.getStatusBarHeight(mContext != null ? mContext : requireContext());
    }

    public void addCollection(String page, StatisticAction action, String data, long time, Integer userId) {
        mCollections.add(StatisticManager.getInstance().collection(page, action, data, time, userId));
    }

    public void dataCollection() {
        StatisticManager.getInstance().upload(new ArrayList<>(mCollections));
        mCollections.clear();
    }

    public void showRationaleDialog(PermissionRequest request) {
        BaseActivity.showRationale(requireContext(), request);
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so a rebuilt view gets a fresh binding and unbind is not repeated.
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BaseActivity.cancelCalls(mCalls);
        if (mRxBusDisposable != null) {
            mRxBusDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Base Activity whose onCreate sets the layout from setLayout(), binds ButterKnife views,
 * registers with EventBus, subscribes to RxBus MessageEvents when useRxBus() is true, and then
 * calls onBindView. Both buses deliver to onMessageEvent on the main thread. onDestroy cancels the
 * calls in mCalls and tears down the subscriptions and bindings. The static helpers for status-bar
 * height, the rationale dialog and call cancelling are shared with BaseFragment.
 */
package com.qualeza.latte.delegates;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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
import me.jessyan.autosize.AutoSizeCompat;
import permissions.dispatcher.PermissionRequest;
import retrofit2.Call;

/**
 * 所有页面Activity的基类：加载setLayout()，绑定ButterKnife，注册EventBus（useRxBus()时也接收RxBus的事件），
 * 页面关闭时取消未完成的请求。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Both fields point at this Activity itself and are set in onCreate before the layout is
     * built.
     */
    protected Context mContext;
    protected AppCompatActivity _mActivity;
    /** 本页面发出的请求，页面销毁时统一取消 */
    protected final List<Call> mCalls = new ArrayList<>();
    /** 本页面收集的统计数据，dataCollection()时交给StatisticManager */
    protected final List<String> mCollections = new ArrayList<>();

    private Unbinder mUnbinder;
    /**
     * Set only when useRxBus() returns true; disposed in onDestroy.
     */
    private Disposable mRxBusDisposable;

    public abstract int setLayout();

    /** 与MainActivity相同：按设计宽度适配（AndroidAutoSize 对每个页面所做的），pt 尺寸随之换算 */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    protected abstract void onBindView(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        _mActivity = this;
        // The content view must be set before ButterKnife.bind, which looks the annotated views up
        // in it.
        setContentView(setLayout());
        mUnbinder = ButterKnife.bind(this);
        // EventBus throws when an object registers twice, and register needs at least one
        // @Subscribe method, which onMessageEvent always provides.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (useRxBus()) {
            mRxBusDisposable = RxBus.getDefault().toObservable(MessageEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onMessageEvent);
        }
        // Called last, so subclasses see bound views and live subscriptions.
        onBindView(savedInstanceState);
    }

    /** 返回true时，RxBus发出的MessageEvent也交给onMessageEvent */
    public boolean useRxBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /** 沉浸式状态栏：给标题栏加上状态栏的高度 */
    public void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        // Adds to the current top padding, so calling it twice adds the height twice; a 10 px top
        // padding with a 63 px status bar becomes 73 px.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(this),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** 点击view关闭本页面 */
    public void setUpBackView(View view) {
        if (view != null) {
            view.setOnClickListener(v -> finish());
        }
    }

    static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public void addCollection(String page, StatisticAction action, String data, long time, Integer userId) {
        mCollections.add(StatisticManager.getInstance().collection(page, action, data, time, userId));
    }

    /** 把收集到的统计数据交给StatisticManager上报 */
    public void dataCollection() {
        // A copy is uploaded, so clearing mCollections right afterwards does not empty the list
        // handed to StatisticManager.
        StatisticManager.getInstance().upload(new ArrayList<>(mCollections));
        mCollections.clear();
    }

    public void showRationaleDialog(final PermissionRequest request) {
        showRationale(this, request);
    }

    /**
     * Shared with BaseFragment. The dialog sets no cancel listener, so dismissing it with back or
     * an outside tap calls neither proceed() nor cancel().
     */
    static void showRationale(Context context, final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setMessage("需要获取相关权限才能使用该功能")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * Skips null and already canceled calls, then empties the list so a later run has nothing left
     * to cancel.
     */
    static void cancelCalls(List<Call> calls) {
        for (Call call : calls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }

    @Override
    protected void onDestroy() {
        // Requests are canceled and both bus subscriptions ended before the views are unbound and
        // the Activity is torn down.
        cancelCalls(mCalls);
        if (mRxBusDisposable != null) {
            mRxBusDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}

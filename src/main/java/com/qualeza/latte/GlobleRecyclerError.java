/*
 * Handles errors for paged list loading: it shows a toast or posts a logout event, then marks the
 * adapter's load-more as failed. The adapter is held weakly, so this handler does not keep it
 * reachable.
 */
package com.qualeza.latte;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.callback.IError;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理全局的网络异常
 **/
public class GlobleRecyclerError implements IError {
    private WeakReference<BaseQuickAdapter> mAdapter;

    public GlobleRecyclerError(BaseQuickAdapter adapter) {
        mAdapter = new WeakReference<>(adapter);
    }

    @Override
    public void onError(int code, String msg) {
        try {
            if (code == 403) {
                // Unlike GlobleError, a 403 posts logout here without checking sign-in.
                EventBus.getDefault().post(new MessageEvent("logout_token", msg));
            } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                ToastUtils.show("网络错误");
            } else if (!TextUtils.isEmpty(msg) && "Canceled".equals(msg)) {
                // 请求被取消，不提示

            } else if (!TextUtils.isEmpty(msg)
                    && (msg.contains("UnknownHostException")
                    || msg.contains("Unable to resolve host")
                    || msg.contains("connect")
                    || msg.contains("only-if-cached"))) {
                ToastUtils.show("请检查网络");
            } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {
                // 不提示

            } else if (!TextUtils.isEmpty(msg) && msg.contains("time")) {
                // Reached only when no earlier check matched. A message with both "Not Found" and
                // "time" shows nothing, while "timeout" shows the retry toast.
                ToastUtils.show("网络超时，请重试");
            } else {
                ToastUtils.show(msg);
            }
            // This runs after any branch that returns normally; an exception inside a branch skips
            // it.
            if (mAdapter.get() != null) {
                mAdapter.get().loadMoreFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

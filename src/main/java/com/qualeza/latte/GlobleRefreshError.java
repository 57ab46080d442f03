/*
 * Handles errors for pull-to-refresh requests. It always posts a shop cart refresh-flag event and
 * stops the spinner if it is still refreshing. It then maps the code or message to a toast or a
 * logout event, much like the list handler.
 */
package com.qualeza.latte;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.callback.IError;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理全局的网络异常
 **/
public class GlobleRefreshError implements IError {
    private WeakReference<SwipeRefreshLayout> mSwipeRefreshLayout;

    public GlobleRefreshError(SwipeRefreshLayout mSwipeRefreshLayout) {
        this.mSwipeRefreshLayout = new WeakReference<>(mSwipeRefreshLayout);
    }

    @Override
    public void onError(int code, String msg) {
        // Posted before the try, so it is sent even if later handling throws.
        EventBus.getDefault().post(new MessageEvent("shop_cart_refresh_flag", "重置购物车倒计时刷新标记"));
        try {
            // The layout is held weakly and may already be gone. The spinner is stopped before any
            // toast.
            if (mSwipeRefreshLayout.get() != null && mSwipeRefreshLayout.get().isRefreshing()) {
                mSwipeRefreshLayout.get().setRefreshing(false);
            }
            if (code == 403) {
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
            } else if (!TextUtils.isEmpty(msg) && msg.contains("time")) {
                // Here "time" is checked before "Not Found", so a message with both shows the
                // timeout toast, the reverse of GlobleRecyclerError.
                ToastUtils.show("网络超时，请重试");
            } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {
                // 不提示

            } else {
                // Unmatched messages, including raw server text, are shown as they are.
                ToastUtils.show(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

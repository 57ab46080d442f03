/*
 * Reacts to failed list requests: onError picks one reaction from the code or message text, then
 * always ends the list's loading state. Checks run in order and the first match wins, so a 403
 * posts a logout event whatever the message. The adapter and refresh layout are held weakly and
 * may be gone when the callback runs.
 */
package com.qualeza.latte;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.util.log.LatteLogger;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class GlobleRefreshRecyclerError implements IError {
    /**
     * Weak so the list views can be collected; every use checks get() for null.
     */
    private WeakReference<BaseQuickAdapter> mAdapter;
    private WeakReference<SwipeRefreshLayout> mRefreshLayout;

    public GlobleRefreshRecyclerError(BaseQuickAdapter mAdapter, SwipeRefreshLayout mRefreshLayout) {
        this.mAdapter = new WeakReference<>(mAdapter);
        this.mRefreshLayout = new WeakReference<>(mRefreshLayout);
    }

    @Override
    public void onError(int code, String msg) {
        if (code == 403) {
            EventBus.getDefault().post(new MessageEvent<String>("logout_token", msg));
        } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
            ToastUtils.show("网络错误");
        } else if (!TextUtils.isEmpty(msg) && "Canceled".equals(msg)) {
            LatteLogger.d("hjb canceld");
        } else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host") || msg.contains("connect") || msg.contains("only-if-cached"))) {
            ToastUtils.show("请检查网络");
        } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {
            ToastUtils.show("Not Found");
        } else {
            // Only unmatched messages reach here; msg is read as a JSON body whose message field
            // is shown, and any parse failure is just printed.
            try {
                Gson gson = new Gson();
                ResultModel resultModel = gson.fromJson(msg, ResultModel.class);
                LatteLogger.d("itfreashman onError ======= " + resultModel.message);
                ToastUtils.show(resultModel.message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mAdapter.get() != null) {
            mAdapter.get().loadMoreFail();
        }
        // Runs after every branch, so the refresh spinner stops whichever reaction was chosen
        // above.
        if (mRefreshLayout.get() != null && mRefreshLayout.get().isRefreshing()) {
            mRefreshLayout.get().setRefreshing(false);
        }
    }
}

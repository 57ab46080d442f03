/*
 * Runs an Alipay payment off the main thread and reports how it ended. doInBackground takes the
 * signed order string as its first argument and blocks inside PayTask.pay. Back on the main
 * thread, onPostExecute reads resultStatus from the returned text and calls exactly one listener
 * method. Unknown or missing statuses count as failure, with the memo text as the message.
 */
package com.qualeza.latte.ec.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：后台调用 PayTask，按返回的 resultStatus 通知 IAlPayResultListener
 */
public class PayAsyncTask extends AsyncTask<String, Void, String> {
    //订单支付成功
    private static final String AL_PAY_STATUS_SUCCESS = "9000";
    //订单处理中
    private static final String AL_PAY_STATUS_PAYING = "8000";
    //订单支付失败
    private static final String AL_PAY_STATUS_FAIL = "4000";
    //用户取消
    private static final String AL_PAY_STATUS_CANCEL = "6001";
    //支付网络错误
    private static final String AL_PAY_STATUS_CONNECT_ERROR = "6002";

    private final Activity ACTIVITY;
    private final IAlPayResultListener LISTENER;

    public PayAsyncTask(Activity activity, IAlPayResultListener listener) {
        this.ACTIVITY = activity;
        this.LISTENER = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // Only the first argument is read, so executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        final String alPaySign = params[0];
        final PayTask payTask = new PayTask(ACTIVITY);
        // The true flag asks the SDK to show its own loading indicator while it waits.
        return payTask.pay(alPaySign, true);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // With no listener, the payment still runs but its result is dropped.
        if (LISTENER == null) {
            return;
        }
        final String status = valueOf(result, "resultStatus");
        // valueOf never returns null, so this switch cannot throw; an empty status falls through
        // to the default branch.
        switch (status) {
            case AL_PAY_STATUS_SUCCESS:
                LISTENER.onPaySuccess();
                break;
            case AL_PAY_STATUS_PAYING:
                LISTENER.onPaying();
                break;
            case AL_PAY_STATUS_CANCEL:
                LISTENER.onPayCancel();
                break;
            case AL_PAY_STATUS_CONNECT_ERROR:
                LISTENER.onPayConnectError();
                break;
            case AL_PAY_STATUS_FAIL:
            default:
                LISTENER.onPayFail(valueOf(result, "memo"));
                break;
        }
    }

    /**
     * 结果格式 key1={value1};key2={value2}
     */
    private static String valueOf(String result, String key) {
        if (result == null) {
            return "";
        }
        // Trace for resultStatus={9000};memo={}: the first part has "={" at index 12, its key
        // matches, and 9000 is returned. Parts with another key, or without braces, are skipped.
        for (String part : result.split(";")) {
            final int start = part.indexOf("={");
            if (start > 0 && part.substring(0, start).equals(key) && part.endsWith("}")) {
                return part.substring(start + 2, part.length() - 1);
            }
        }
        return "";
    }
}

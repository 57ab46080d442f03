/*
 * Runs PayAsyncTask with a listener that records which callback fires. The status that PayTask's
 * test hook sets decides which one that is. With no status set the result is cancel; "4000" gives
 * fail and "9000" gives success. Each pay call runs the task on the thread pool and polls the main
 * looper until a callback arrives or five seconds pass.
 */
package com.qualeza.latte.ec.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Alipay's answer reaches the screens through IAlPayResultListener: unpaid by default.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAsyncTaskTest {

    @After
    public void tearDown() {
        // Clears the status so later tests start from the default answer.
        PayTask.setResultStatusForTest(null);
    }

    /**
     * Builds a new list for each call, so each result shows only that payment's callback.
     */
    private static List<String> pay(Activity activity) throws InterruptedException {
        final List<String> results = new ArrayList<>();
        new PayAsyncTask(activity, new IAlPayResultListener() {
            @Override
            public void onPaySuccess() {
                results.add("success");
            }

            @Override
            public void onPaying() {
                results.add("paying");
            }

            @Override
            public void onPayFail(String msg) {
                results.add("fail");
            }

            @Override
            public void onPayCancel() {
                results.add("cancel");
            }

            @Override
            public void onPayConnectError() {
                results.add("connect");
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "app_id=1&sign=x");
        // Polls every 10 ms for at most 5 seconds and idles the main looper each time, so
        // callbacks posted to the main thread run. On timeout the list comes back empty and the
        // assertion shows "[]".
        final long end = System.currentTimeMillis() + 5000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void unpaidAnswerIsReportedAsCancelAndOnlySuccessAsPaid() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no status set, the payment is reported as cancelled.
        assertEquals("[cancel]", pay(activity).toString());

        PayTask.setResultStatusForTest("4000");
        assertEquals("[fail]", pay(activity).toString());

        PayTask.setResultStatusForTest("9000");
        assertEquals("[success]", pay(activity).toString());
    }
}

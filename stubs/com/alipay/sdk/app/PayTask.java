package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Billing stand-in for Alipay's SDK PayTask (no registry serves the SDK). It opens no payment and
 * always answers unpaid: resultStatus 6001 (the user cancelled). Only a test's own call to
 * {@link #setResultStatusForTest(String)} makes it answer another status (e.g. "9000", paid).
 */
public class PayTask {
    private static final String UNPAID = "6001";
    private static volatile String sResultStatus = UNPAID;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Answers in the SDK's text form: resultStatus={..};memo={..};result={..}
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        final String status = sResultStatus;
        final String memo = UNPAID.equals(status) ? "用户取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }

    /**
     * For tests only: the status that later calls of pay answer; null brings back unpaid.
     */
    public static void setResultStatusForTest(String resultStatus) {
        sResultStatus = resultStatus == null ? UNPAID : resultStatus;
    }
}

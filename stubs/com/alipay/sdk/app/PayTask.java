// Stand-in for the Alipay SDK (com.alipay.sdk.app), a payment service that is not rebuilt. No
// payment is made: payV2 answers that the user cancelled (resultStatus "6001"). Only a test may set
// the status the next payments answer, e.g. "9000" for paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_CANCELLED = "6001";
    private static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus later payments answer; null restores "6001". */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus != null ? testResultStatus : STATUS_CANCELLED;
        HashMap<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", STATUS_CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }
}

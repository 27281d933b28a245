/** Stand-in for the Alipay SDK's PayTask (the served one calls Alipay's servers and needs Apache HttpClient, which Android 15 lacks): no Alipay here, so nothing is paid and payV2 answers 6002 unless a test hands it an answer. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> next;

    public PayTask(Activity activity) {
    }

    /** For tests: the answer the next payV2 gives, as Alipay would give it (e.g. "9000" after paying). */
    public static synchronized void answerNext(String resultStatus) {
        next = answer(resultStatus, "");
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            Map<String, String> a = next != null ? next : answer("6002", "网络连接出错");
            next = null;
            return a;
        }
    }

    private static Map<String, String> answer(String status, String memo) {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", status);
        m.put("result", "");
        m.put("memo", memo);
        return m;
    }
}

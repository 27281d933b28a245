/** Stand-in for the Alipay SDK's PayTask (the served one calls Alipay's servers and needs Apache HttpClient, which Android 15 lacks): no Alipay here, so nothing is paid and payV2 answers 6002 (network error). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", "6002");
        m.put("result", "");
        m.put("memo", "网络连接出错");
        return m;
    }
}

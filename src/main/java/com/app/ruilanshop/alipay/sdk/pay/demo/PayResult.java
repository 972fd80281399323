/*
 * Copies resultStatus and result out of a payment result map, leaving both null when the map is
 * null.
 */
package com.app.ruilanshop.alipay.sdk.pay.demo;

import java.util.Map;

/**
 * 支付结果: the map PayTask.payV2 returns ("resultStatus" 9000 = paid, "result").
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // With status 9000 and no result this prints resultStatus={9000};result={null}, since
        // string concatenation writes null as text.
        return "resultStatus={" + resultStatus + "};result={" + result + "}";
    }
}

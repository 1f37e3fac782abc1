// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing; the payment service can't be had here).
// pay() always answers unpaid: "resultStatus={6001}" (the user cancelled). Only a test's own call may set
// testAnswer to "9000" (paid): then, as the payment service would, it first posts the order's
// out_trade_no with trade_status=TRADE_SUCCESS to the notify_url named in the order string, and answers
// "resultStatus={9000}". No setting, start or date makes it paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    /** Set only by tests: "9000" pays; anything else (the default, null) cancels. */
    public static volatile String testAnswer;

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK does (callers run it off the main thread) and returns the result string. */
    public String pay(String orderInfo, boolean showPayLoading) {
        if (!"9000".equals(testAnswer)) {
            return "resultStatus={6001};memo={操作已经取消。};result={}";
        }
        try {
            String notifyUrl = field(orderInfo, "notify_url");
            String tradeNo = field(orderInfo, "out_trade_no");
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(("out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != 200) throw new IllegalStateException("notify refused");
            connection.disconnect();
        } catch (Exception e) {
            return "resultStatus={4000};memo={订单支付失败};result={}";
        }
        return "resultStatus={9000};memo={};result={}";
    }

    /** A key of the order string: key=value or key="value" (URL-encoded, '&' between pairs) or "key":"value" inside biz_content. */
    private static String field(String orderInfo, String key) throws Exception {
        Matcher pair = Pattern.compile("(?:^|&)" + key + "=([^&]*)").matcher(orderInfo);
        if (pair.find()) return URLDecoder.decode(pair.group(1), "UTF-8").replaceAll("^\"|\"$", "");
        Matcher json = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(URLDecoder.decode(orderInfo, "UTF-8"));
        if (json.find()) return json.group(1);
        throw new IllegalArgumentException("no " + key + " in the order string");
    }
}

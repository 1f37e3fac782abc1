package com.norberen.financeteam.payment;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.MyWalletActivity;

/** A company's creator on the Me tab's wallet, and the payment screen paid with the billing stand-in's paid answer. */
abstract class PaymentTestBase extends AppTest {
    protected String uid;
    protected String mechId;

    protected MyWalletActivity wallet(String phone, boolean subscribed) {
        uid = signUp(phone, "付款人");
        mechId = createCompany(uid, phone, "企业" + phone);
        if (subscribed) buySubscription(uid, mechId, 10, 12);
        Activity main = login(phone);
        click(main, R.id.main_me_btn);
        click(main, R.id.mainMeWallet);
        return (MyWalletActivity) next(main);
    }

    /** Taps the pay button of the payment screen once with the billing stand-in answering paid. */
    protected void payPaid(Activity screen, int payButton) {
        PayTask.testAnswer = "9000";
        try {
            click(screen, payButton);
            waitFor("the payment", () -> screen.isFinishing());
        } finally {
            PayTask.testAnswer = null;
        }
    }

    protected JSONObject me(String phone) {
        return JSON.parseObject(call("login", "phone", phone, "pwd", "123456")).getJSONObject("auInfo");
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

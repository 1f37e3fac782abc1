/*
 * Pays for the two other wallet products, VIP months and call lines, through the billing answer
 * that payPaid controls. It checks the prices, the confirmation screen and what the server
 * records.
 */
package com.norberen.financeteam.payment;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.PayActivity;
import com.norberen.financeteam.activity.PaySuccessActivity;
import com.norberen.financeteam.activity.RechargeActivity;
import com.norberen.financeteam.activity.robotpayment.RobotUnpaidActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class VipAndLinesTest extends PaymentTestBase {

    @Test
    public void vipMonthsArePaidAndTheirStopDateShown() {
        Activity wallet = wallet("13900001407", false);
        click(wallet, R.id.walletVip);
        PayActivity pay = (PayActivity) next(wallet);
        waitFor("the price", () -> text(pay, R.id.pay_money).equals("90.00元")); // 30 a month, 3 months
        // The first tap runs without a paid answer and is cancelled. The second, through payPaid,
        // finishes the pay screen and opens the success screen with 3 months and a stop date 3
        // months from today.
        click(pay, R.id.filterBtn);
        waitForToast("取消支付");
        payPaid(pay, R.id.filterBtn);
        PaySuccessActivity done = (PaySuccessActivity) next(pay);
        assertEquals("3个月", text(done, R.id.activity_pay_success_time));
        assertEquals(LocalDate.now().plusMonths(3).toString(), text(done, R.id.activity_pay_success_stop_time));
    }

    @Test
    public void callLinesAreOrderedAsASoftwareOrderAndAnUnpaidAnswerGrantsNothing() {
        Activity wallet = wallet("13900001408", false);
        click(wallet, R.id.walletLines);
        RobotUnpaidActivity lines = (RobotUnpaidActivity) next(wallet);
        waitFor("the price", () -> text(lines, R.id.upPayCount).equals("600.00")); // 50 a line and month, 12 months
        click(lines, R.id.upCountAdd);
        // One tap of the add button doubles the price to 1,200.00: 2 lines for 12 months.
        assertEquals("1,200.00", text(lines, R.id.upPayCount));
        click(lines, R.id.upPayBtn);
        RechargeActivity recharge = (RechargeActivity) next(lines);
        click(recharge, R.id.payBtn);
        waitForToast("取消支付");
        // Even the cancelled payment leaves an order for the company with state 2, 2 persons and
        // 12 months, while the user gets no stop time.
        JSONObject order = JSON.parseObject(call("queryPayOrderList", "mechId", mechId)).getJSONObject("data").getJSONArray("rows").getJSONObject(0);
        assertEquals("2", order.getString("state"));
        assertEquals(2, order.getIntValue("personSize"));
        assertEquals(12, order.getIntValue("vipTime"));
        assertNull(me("13900001408").getString("vipStopTime"));
    }
}

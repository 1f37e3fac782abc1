/*
 * Walks the software subscription screens reached from the wallet. The unpaid screen prices seats,
 * months and optional machines, and its pay button leads through the recharge screen; a paid
 * answer then opens the paid screen. A subscribed company lands on the paid screen directly, and
 * orders and invoices are reached from there. Success comes from payPaid, and the results of
 * finished screens are passed back to their callers by hand.
 */
package com.norberen.financeteam.payment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.RechargeActivity;
import com.norberen.financeteam.activity.softwarepayment.BigCustomerDialogActivity;
import com.norberen.financeteam.activity.softwarepayment.MakeInvoiceDialogActivity;
import com.norberen.financeteam.activity.softwarepayment.PaidActivity;
import com.norberen.financeteam.activity.softwarepayment.SoftWareBillActivity;
import com.norberen.financeteam.activity.softwarepayment.SoftWareBillDetailActivity;
import com.norberen.financeteam.activity.softwarepayment.UnpaidActivity;
import com.norberen.financeteam.data.DataFactory;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SoftwareTest extends PaymentTestBase {

    private UnpaidActivity unpaid(String phone) {
        Activity wallet = wallet(phone, false);
        click(wallet, R.id.walletSoftware);
        UnpaidActivity unpaid = (UnpaidActivity) next(wallet);
        // The price reads 0.0 until loaded, so waiting for any other text makes later price checks
        // see real numbers.
        waitFor("the prices", () -> !text(unpaid, R.id.upPayCount).equals("0.0"));
        return unpaid;
    }

    @Test
    public void theFirstSubscriptionIsGrantedOnlyOnAPaidAnswerAndOpensTheWorkTiles() {
        UnpaidActivity unpaid = unpaid("13900001404");
        assertEquals("5540.0", text(unpaid, R.id.upPayCount)); // 30 x 10 persons x 12 months x 0.9 + both machines
        click(unpaid, R.id.upSignSub);
        click(unpaid, R.id.upCameraSub);
        // Unticking both machines takes 2300 off 5540.0, leaving the seat price 3240.0.
        assertEquals("3240.0", text(unpaid, R.id.upPayCount));
        click(unpaid, R.id.upPayBtn);
        RechargeActivity recharge = (RechargeActivity) next(unpaid);
        // Without payPaid the answer is not paid, so the toast is 取消支付 and the server keeps no
        // stop time.
        click(recharge, R.id.payBtn);
        waitForToast("取消支付");
        assertNull(me("13900001404").getString("vipStopTime"));

        payPaid(recharge, R.id.payBtn);
        // The recharge screen's result code is delivered to the unpaid screen by hand; the app
        // then logs in again and opens the paid screen.
        shadowOf(unpaid).receiveResult(recharge.getIntent(), shadowOf(recharge).getResultCode(), null);
        waitForToast("重新登录了");
        PaidActivity paid = (PaidActivity) next(unpaid);
        assertFalse(DataFactory.getInstance().isOverdue());
        assertEquals(LocalDate.now().plusMonths(12).toString(), text(paid, R.id.stopTimeTV));
        // The count reads 1 of 10: one user in the company against the 10 seats paid for.
        assertEquals("1/10", text(paid, R.id.currentCountTV));
    }

    @Test
    public void moreThanAHundredSeatsAsksForACallback() {
        UnpaidActivity unpaid = unpaid("13900001405");
        // Ten taps leave the count at 100 and start the callback dialog; confirming it stores
        // appointment 1 with this user's phone.
        for (int i = 0; i < 10; i++) click(unpaid, R.id.upCountAdd);
        assertEquals("100", text(unpaid, R.id.upCount));
        BigCustomerDialogActivity callback = (BigCustomerDialogActivity) next(unpaid);
        click(callback, R.id.softWareDialogOk);
        waitForToast("预约成功");
        assertEquals("13900001405", server.table("appointments").get("1").getString("userPhone"));
    }

    @Test
    public void aPaidOrderIsListedAndAnInvoiceCanBeAskedFor() {
        Activity wallet = wallet("13900001406", true);
        click(wallet, R.id.walletSoftware);
        // A subscribed company skips the unpaid screen, and the software tile opens the paid
        // screen directly.
        PaidActivity paid = (PaidActivity) next(wallet);
        click(paid, R.id.tv_tool);
        SoftWareBillActivity bills = (SoftWareBillActivity) next(paid);
        RecyclerView list = bills.findViewById(R.id.billRL);
        waitFor("the order", () -> list.getChildCount() == 1);
        // One order of 3240.0, the same total the unpaid screen showed for 10 seats over 12 months
        // with no machines.
        assertEquals("￥3240.0", text(bills, R.id.billTypeCount));
        list.getChildAt(0).performClick();
        SoftWareBillDetailActivity detail = (SoftWareBillDetailActivity) next(bills);
        waitFor("the detail", () -> text(detail, R.id.billDetailType).equals("初始付费"));
        click(detail, R.id.billDetailInvoiceLL);
        MakeInvoiceDialogActivity invoice = (MakeInvoiceDialogActivity) next(detail);
        // The invoice form checks the title first and the tax number second, and each empty field
        // blocks the commit with its own toast.
        click(invoice, R.id.commitBtn);
        waitForToast("请填写发票抬头");
        type(invoice, R.id.coName, "企业13900001406");
        click(invoice, R.id.commitBtn);
        waitForToast("请填写税号");
        type(invoice, R.id.invoiceNum, "91440101MA00000000");
        click(invoice, R.id.commitBtn);
        waitForToast("申请成功");
        // Feeding the dialog's result back makes the detail show 已申请, and order 1 on the server is
        // marked invoicing 1.
        shadowOf(detail).receiveResult(invoice.getIntent(), shadowOf(invoice).getResultCode(), null);
        assertEquals("已申请", text(detail, R.id.billDetailInvoiceRemind));
        JSONObject order = JSON.parseObject(call("queryPayOrderInfo", "orderId", "1")).getJSONObject("data");
        assertEquals("1", order.getString("invoicing"));
    }
}

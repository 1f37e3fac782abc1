/*
 * Tests top-ups from the wallet: the recharge screen's input checks, a cancelled and a paid
 * payment, and the bill list shown when the wallet is opened again. balance() reads the server
 * balance for the uid that wallet() set.
 */
package com.norberen.financeteam.payment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.MyWalletActivity;
import com.norberen.financeteam.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends PaymentTestBase {

    private double balance() {
        return JSON.parseObject(call("queryMoneyRemains", "uid", uid)).getJSONObject("data").getDoubleValue("money");
    }

    @Test
    public void aTopUpNeedsTenYuanAndAnUnpaidAnswerKeepsTheBalance() {
        MyWalletActivity wallet = wallet("13900001402", false);
        click(wallet, R.id.walletPayBtn);
        RechargeActivity recharge = (RechargeActivity) next(wallet);
        click(recharge, R.id.payBtn);
        waitForToast("请输入充值金额");
        type(recharge, R.id.recharge_money, ".");
        // The same toast text is expected again, so the earlier toast is cleared first; otherwise
        // the wait could pass on the old one.
        ShadowToast.reset();
        click(recharge, R.id.payBtn);
        waitForToast("请输入充值金额");
        type(recharge, R.id.recharge_money, "9.99");
        click(recharge, R.id.payBtn);
        // 9.99 is below the 10 limit. 10 itself passes the check and reaches payment, which is
        // cancelled, so the balance stays 0.
        waitForToast("单笔充值金额必须大于 10元 !");
        type(recharge, R.id.recharge_money, "10");
        click(recharge, R.id.payBtn);
        waitForToast("取消支付");
        assertEquals(0, balance(), 0);
    }

    @Test
    public void aPaidTopUpRaisesTheBalanceAndItsBillCanBeDeleted() {
        MyWalletActivity wallet = wallet("13900001403", false);
        click(wallet, R.id.walletPayBtn);
        RechargeActivity recharge = (RechargeActivity) next(wallet);
        type(recharge, R.id.recharge_money, "25.5");
        payPaid(recharge, R.id.payBtn);
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        assertEquals(25.5, balance(), 0);

        // The wallet is finished and launched again from its own intent so the balance and bill
        // list load after the top-up.
        wallet.finish();
        MyWalletActivity again = launch(MyWalletActivity.class, wallet.getIntent());
        waitFor("the balance", () -> text(again, R.id.walletBalance).equals("25.50"));
        RecyclerView bills = again.findViewById(R.id.walletDetailRV);
        waitFor("the bill", () -> bills.getChildCount() == 1);
        assertEquals("+25.50", text(again, R.id.billMoney));
        assertEquals("充值", text(again, R.id.billType));
        // A long press offers a snackbar whose action deletes the bill. The recharge list is then
        // empty while the balance stays 25.5, so deleting a bill does not take back the money.
        bills.getChildAt(0).performLongClick();
        waitFor("the snackbar", () -> again.findViewById(android.support.design.R.id.snackbar_action) != null);
        again.findViewById(android.support.design.R.id.snackbar_action).performClick();
        waitForToast("删除成功");
        assertEquals(0, JSON.parseObject(call("queryOrderRechargeList", "uid", uid, "page", "0")).getJSONObject("data").getIntValue("total"));
        assertEquals(25.5, balance(), 0);
    }
}

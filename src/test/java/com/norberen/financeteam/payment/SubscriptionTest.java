/*
 * Checks the overdue flag: a new company's creator is overdue right after login, and the flag
 * clears only after buying 10 seats for 12 months and a restart().
 */
package com.norberen.financeteam.payment;

import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.data.DataFactory;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SubscriptionTest extends AppTest {

    @Test
    public void onlyAPaidSubscriptionLiftsThePaidCheck() {
        String uid = signUp("13900001401", "付款人");
        String mechId = createCompany(uid, "13900001401", "付款企业");
        login("13900001401");
        assertTrue(DataFactory.getInstance().isOverdue());
        buySubscription(uid, mechId, 10, 12);
        restart();
        assertFalse(DataFactory.getInstance().isOverdue());
    }
}

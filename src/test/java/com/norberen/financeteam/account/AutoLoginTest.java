/*
 * Signs a user up, logs in, then restarts the app twice. Without a company, auto-login lands on
 * JoinOrCreateCoActivity; once createCompany has made the user a company's creator, it lands on
 * MainActivity.
 */
package com.norberen.financeteam.account;

import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.activity.JoinOrCreateCoActivity;
import com.norberen.financeteam.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class AutoLoginTest extends AppTest {

    @Test
    public void theNextStartLogsInAndOpensTheScreenThatFitsTheUser() {
        String uid = signUp("13800000001", "张三");
        assertTrue(login("13800000001") instanceof JoinOrCreateCoActivity);
        assertTrue(restart() instanceof JoinOrCreateCoActivity);

        createCompany(uid, "13800000001", "甲公司");
        assertTrue(restart() instanceof MainActivity);
    }
}

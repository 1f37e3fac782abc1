/*
 * Tests the system conversation: messages are put straight into the server's messages table with a
 * numeric flag and a JSON body, the Chat tab shows them as one conversation whose row carries a
 * summary, and SystemMessageActivity lists them. The cases cover a join request agreed before and
 * after payment, a power refresh with two rows that open screens or are refused, flag 17 sending
 * the user back to the company screen, and an adviser notice's summary.
 */
package com.norberen.financeteam.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.JoinOrCreateCoActivity;
import com.norberen.financeteam.activity.SystemMessageActivity;
import com.norberen.financeteam.activity.VerifyPasswordDialogActivity;
import com.norberen.financeteam.data.DataFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SystemMessageTest extends ChatTestBase {

    /** Chat tab -> the system conversation (its row shows the latest summary) -> SystemMessageActivity. */
    private ListView systemMessages(Activity main, String summary, int count) {
        ListView list = chatTab(main);
        tap(list, waitForRow(list, summary));
        // The system conversation is expected at the top of the conversation list; the message
        // lists all rows if it is not.
        assertTrue(rows(list).toString(), rows(list).get(0).startsWith("系统消息"));
        // Two screens start in turn: the tapped conversation first, then SystemMessageActivity
        // from it, so opened is chained.
        Activity messages = opened(opened(main));
        assertTrue(messages instanceof SystemMessageActivity);
        ListView rows = (ListView) messages.findViewById(R.id.lv_sysmsg);
        waitFor("the system messages", () -> rows.getAdapter().getCount() == count);
        return rows;
    }

    @Test
    public void aJoinRequestShowsAndIsAgreedOnceTheCompanyPaid() {
        String b = signUp("13700000202", "李四");
        String a = signUp("13700000201", "张三");
        String mech = createCompany(a, "13700000201", "甲公司");
        call("applyJoinCo", "userId", b, "mechId", mech);
        ListView rows = systemMessages(login("13700000201"), "李四申请加入企业", 1);

        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.btn_agree).performClick();
        // The first agree is refused because the company has no paid subscription yet; the same
        // row view is clicked again after buying one.
        waitForToast("软件付费已过期,请及时续费!");

        buySubscription(a, mech, 10, 1);
        row.findViewById(R.id.btn_agree).performClick();
        waitForToast("加入企业成功");
        // The agreed request drops out of the list, leaving it empty.
        waitFor("the handled request to go", () -> rows.getAdapter().getCount() == 0);
        // The joining user's login answer now carries this company's mechanism id.
        assertEquals(mech, JSON.parseObject(call("login", "phone", "13700000202", "pwd", "123456")).getJSONObject("auInfo").getString("jrq_mechanism_id"));
    }

    @Test
    public void powersRefreshByReloginAndATapOpensTheScreenItsFlagNames() {
        String a = signUp("13700000211", "张三");
        createCompany(a, "13700000211", "甲公司");
        Activity main = login("13700000211");
        assertTrue(DataFactory.getInstance().hasPower("6"));
        JSONObject role = server.table("powers").first("mechId", "1");
        // Deleting ",6," with its commas keeps the list well formed, e.g. ",1,6,7," becomes
        // ",1,7,"; the flag 6 message then has the app reload its powers.
        role.put("funIds", role.getString("funIds").replace(",6,", ","));
        systemMessage(a, 6, "{\"id\":\"1\",\"speed\":\"3\",\"number_id\":\"N1\"}");
        systemMessage(a, 16, "{\"opera\":1,\"date\":\"2024-01\"}");
        systemMessage(a, 15, "{}");
        ListView rows = systemMessages(main, "您的权限已经更新!", 3);
        waitFor("the new powers", () -> !DataFactory.getInstance().hasPower("6"));

        // The second row starts the password check with VerifyFlag salarySheet, and the third only
        // brings up the no-permission toast.
        tap(rows, 1);
        Intent salary = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerifyPasswordDialogActivity.class.getName(), salary.getComponent().getClassName());
        assertEquals("salarySheet", salary.getStringExtra("VerifyFlag"));
        tap(rows, 2);
        waitForToast("您没有权限");
    }

    @Test
    public void flag17ClearsTheChatsAndReturnsToJoinOrCreate() {
        String a = signUp("13700000221", "张三");
        createCompany(a, "13700000221", "甲公司");
        signUp("13700000222", "李四");
        Activity main = login("13700000221");
        send("13700000222", "private", a, "你好");
        ListView list = chatTab(main);
        waitForRow(list, "你好");
        systemMessage(a, 17, "{}");
        waitFor("the company screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Started Intents without a component are passed over by comparing against null.
            return next != null && JoinOrCreateCoActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName());
        });
        waitFor("the cleared list", () -> list.getAdapter().getCount() == 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void anAdviserNoticeSummarisesAOneCharacterName() {
        String a = signUp("13700000231", "张三");
        createCompany(a, "13700000231", "甲公司");
        Activity main = login("13700000231");
        systemMessage(a, 3, "{\"user_name\":\"王\"}");
        // The one-character name appears whole inside the summary text.
        waitForRow(chatTab(main), "您被指定为王的顾问");
    }
}

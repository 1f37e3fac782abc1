/*
 * Drives the chat list and one-to-one conversations end to end: other users' messages enter
 * through the IM send endpoint, and the signed-in user's screens are polled until matching rows
 * appear. A list row reads as a name, an unread count in parentheses, a newline and the last text;
 * once the conversation has been read, the count drops.
 */
package com.norberen.financeteam.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.ConversationDynamicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConversationTest extends ChatTestBase {

    @Test
    public void theChatTabListsConversationsWithNamesAndLastMessages() {
        String b = signUp("13700000002", "李四");
        String a = signUp("13700000001", "张三");
        createCompany(a, "13700000001", "甲公司");
        // The group sends in this test target id "1", the id this first group is expected to get.
        call("createGroup", "name", "项目群", "userId", b, "userIds", b + "," + a);
        send("13700000002", "private", a, "你好");
        send("13700000002", "group", "1", "大家好");

        ListView list = chatTab(login("13700000001"));
        waitForRow(list, "李四 (1)\n你好");
        waitForRow(list, "项目群 (1)\n大家好");
    }

    @Test
    public void aTextSentToAColleagueShowsInTheConversationTheListAndOnTheirSide() {
        String b = signUp("13700000012", "李四");
        createCompany(b, "13700000012", "乙公司");
        String a = signUp("13700000011", "张三");
        createCompany(a, "13700000011", "甲公司");
        send("13700000012", "private", a, "你好");

        Activity main = login("13700000011");
        ListView list = chatTab(main);
        tap(list, waitForRow(list, "李四 (1)\n你好"));
        // The tap only records a started Intent; opened waits for it and launches the conversation
        // screen.
        Activity chat = opened(main);
        assertTrue(chat instanceof ConversationDynamicActivity);
        assertEquals("李四", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        ListView messages = messages(chat);
        waitForRow(messages, "李四: 你好");

        say(chat, "好的");
        waitForRow(messages, "我: 好的");
        waitForRow(list, "李四\n好的");

        // relogin drains screens started for the first user, so the next started screen belongs to
        // the second user, whose list counts the reply as one unread message.
        waitForRow(chatTab(relogin("13700000012")), "张三 (1)\n好的");
    }

    @Test
    public void aSignInOnAnotherDeviceBringsUpTheReconnectPromptWhoseOkReconnects() {
        signUp("13700000022", "李四");
        String a = signUp("13700000021", "张三");
        createCompany(a, "13700000021", "甲公司");
        ListView list = chatTab(login("13700000021"));
        // The app's own connection must be live before the competing connect below, or there would
        // be nothing for it to displace.
        waitFor("the IM connection", () -> a.equals(RongIMClient.getInstance().getCurrentUserId()));

        call("imConnect", "token", token("13700000021")); // the same user's IM on a second device
        waitFor("the prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "该账号已经在其他地方登录，是否重新登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("登录成功");
        send("13700000022", "private", a, "在吗");
        // The new message reaches the list only if the prompt's positive button reconnected the IM
        // client.
        waitForRow(list, "李四 (1)\n在吗");
    }
}

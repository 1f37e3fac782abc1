/*
 * Checks that a private message arriving while the app runs raises one system notification, that
 * its content intent starts the conversation with the sender as targetId, and that a group muted
 * through its detail screen's switch raises none. The notification count comes from Robolectric's
 * shadow of the NotificationManager.
 */
package com.norberen.financeteam.chat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.ConversationDynamicActivity;
import com.norberen.financeteam.activity.GroupDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationTest extends ChatTestBase {

    private NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushedMessageIsNotifiedItsTapOpensTheConversationAndAMutedGroupIsQuiet() throws Exception {
        String b = signUp("13700000302", "李四");
        String a = signUp("13700000301", "张三");
        createCompany(a, "13700000301", "甲公司");
        call("createGroup", "name", "项目群", "userId", b, "userIds", b + "," + a);
        Activity main = login("13700000301");
        send("13700000302", "private", a, "在吗");
        // Only the private message has been sent at this point, so exactly one notification is
        // expected.
        waitFor("the notification", () -> shadowOf(manager()).size() == 1);
        Notification notification = shadowOf(manager()).getAllNotifications().get(0);
        assertEquals("在吗", notification.extras.getString(Notification.EXTRA_TEXT));

        notification.contentIntent.send();
        Intent[] next = new Intent[1];
        // Intents without data are skipped; the one carrying a URI is the conversation Intent,
        // whose targetId query parameter names the sender.
        waitFor("the conversation", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getData() != null);
        assertEquals(b, next[0].getData().getQueryParameter("targetId"));
        assertTrue(open(next[0]) instanceof ConversationDynamicActivity);

        Activity detail = launch(GroupDetailActivity.class, new Intent().putExtra("groupId", "1").putExtra("groupName", "项目群"));
        // The switch area becomes visible only once the members load, so the switch is toggled
        // after that.
        waitFor("the members", () -> detail.findViewById(R.id.v_notify).getVisibility() == android.view.View.VISIBLE);
        ((Switch) detail.findViewById(R.id.sb_notify)).setChecked(true);
        waitForToast("设置成功");
        send("13700000302", "group", "1", "开会");
        waitForRow(chatTab(main), "开会");
        // The group message reached the list yet the count stays at one, showing the muted group
        // added no notification.
        assertEquals(1, shadowOf(manager()).size());
    }
}

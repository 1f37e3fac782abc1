/*
 * Exercises the company notice board: the creator adds, edits and deletes notices, and a staff
 * member with a restricted role reaches the board read-only from a system message. write fills
 * whichever add or edit dialog is latest, board and title read the list and its JSONObject items,
 * and opened follows Intents started by a screen so the chat and message screens can be walked
 * through. Each action is followed by a main-looper idle or a waitFor, since the list changes only
 * after the server replies.
 */
package com.norberen.financeteam.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.BBSActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticeTest extends TaskTestBase {

    static ListView board(Activity bbs) {
        return bbs.findViewById(R.id.lv_bbs);
    }

    static String title(Activity bbs, int position) {
        return ((JSONObject) board(bbs).getAdapter().getItem(position)).getString("name");
    }

    /** Fills the add / edit dialog's title and content and taps its positive button. */
    static void write(String title, String content) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The first EditText found depth-first is taken as the title, and the content field is
        // expected as the second child of the same parent.
        EditText name = find(dialog.getWindow().getDecorView(), EditText.class);
        name.setText(title);
        ((EditText) ((android.view.ViewGroup) name.getParent()).getChildAt(1)).setText(content);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theBoardListsAddsEditsAndDeletesNotices() throws Exception {
        String[] staff = company("13810300001", "13810300011");
        BBSActivity bbs = (BBSActivity) tile("13810300001", R.id.work_notice);
        assertEquals(View.VISIBLE, bbs.findViewById(R.id.iv_tool).getVisibility());
        click(bbs, R.id.iv_tool);
        write("", "内容");
        // The empty title is refused with this toast, so the one notice counted below comes from
        // the second dialog alone.
        assertEquals("标题和内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Thread.sleep(400); // xUtils drops a second tap within 300 ms
        click(bbs, R.id.iv_tool);
        write("放假通知", "周五放假");
        waitFor("the notice", () -> board(bbs).getCount() == 1 && "放假通知".equals(title(bbs, 0)));
        // Adding the notice also leaves a message for the staff member, stored with flag 4.
        assertEquals(4, server.table("messages").first("toUserId", staff[0]).getIntValue("flag"));

        // A plain item click reopens the dialog on that notice, and write then overwrites both
        // fields.
        board(bbs).performItemClick(null, 0, 0);
        write("放假通知(改)", "周六放假");
        waitFor("the edit", () -> "放假通知(改)".equals(title(bbs, 0)));

        // The long-click listener is invoked directly with position 0, and sure() confirms the
        // deletion in the CustomDialog it opens.
        board(bbs).getOnItemLongClickListener().onItemLongClick(board(bbs), null, 0, 0);
        sure();
        waitFor("the board to empty", () -> board(bbs).getCount() == 0);
        assertEquals("[]", call("queryNotice", "mechId", mechId));
    }

    @Test
    public void aNoticeMessageOpensTheBoardReadOnlyForStaffWithoutPowers13To15() {
        String[] staff = company("13810300002", "13810300021");
        // The role holds function 12 only, so none of 13 to 15.
        role(staff[0], "12");
        call("addNotice", "mechId", mechId, "userId", boss, "name", "年会", "content", "周五晚七点");
        // Drops screens started before this login so that opened(main) below sees only what the
        // conversation click starts.
        drain();
        Activity main = login("13810300021");
        click(main, R.id.main_chat_btn);
        ListView chats = main.findViewById(R.id.conversationlist);
        waitFor("the system conversation", () -> chats.getAdapter().getCount() == 1 && String.valueOf(chats.getAdapter().getItem(0)).contains("您有新的公告！"));
        chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
        // The conversation click starts a screen which itself starts the message list, hence two
        // hops.
        Activity messages = opened(opened(main));
        ListView rows = messages.findViewById(R.id.lv_sysmsg);
        waitFor("the message", () -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        shadowOf(getMainLooper()).idle();

        BBSActivity bbs = (BBSActivity) opened(messages);
        assertEquals(View.GONE, bbs.findViewById(R.id.iv_tool).getVisibility());
        waitFor("the notice", () -> board(bbs).getCount() == 1);
        board(bbs).performItemClick(null, 0, 0);
        assertEquals("年会", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(null, board(bbs).getOnItemLongClickListener());
    }

    /** Launches the screen the activity started (an implicit Intent, such as the IM's, resolved through the manifest). */
    Activity opened(Activity from) {
        // The one-slot array lets the waitFor lambda keep the Intent it took; each poll consumes
        // the next started Intent, so permission-controller requests are dropped along the way.
        Intent[] next = new Intent[1];
        waitFor("a started screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && !"org.robolectric.permissioncontroller".equals(next[0].getPackage()));
        // The Intent may be implicit, so its activity class is looked up through the package
        // manager before launching it with that same Intent.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next[0], 0);
        try {
            return launch(Class.forName(info.activityInfo.name).asSubclass(Activity.class), next[0]);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}

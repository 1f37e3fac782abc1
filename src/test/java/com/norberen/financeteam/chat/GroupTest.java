/*
 * Exercises group creation, adding a member, quitting and dismissing through the group list,
 * creation and detail screens, and checks each outcome against the server's queryGroupDetail and
 * queryGroupList answers. Buttons go through press, which waits out the click throttle, and the
 * employee picker is answered directly with a result rather than shown. Each change of user goes
 * through relogin, so the detail screens that follow belong to that user.
 */
package com.norberen.financeteam.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.ConversationDynamicActivity;
import com.norberen.financeteam.activity.GroupDetailActivity;
import com.norberen.financeteam.activity.GroupListActivity;
import com.norberen.financeteam.adapter.JsonArrayEditImageAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupTest extends ChatTestBase {

    /** The employee picker returns the member. */
    private void pick(Activity detail, String id, String name) {
        ((JsonArrayEditImageAdapter) ((GridView) detail.findViewById(R.id.gv_detail)).getAdapter()).onAddClick();
        // onAddClick starts the picker for a result; that Intent is answered at once with
        // RESULT_OK and a checkResult JSON array holding one employee's id and real_name, so no
        // picker screen is launched.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("checkResult", "[{\"id\":\"" + id + "\",\"real_name\":\"" + name + "\"}]"));
    }

    private Activity detail(String groupId) {
        Activity detail = launch(GroupDetailActivity.class, new Intent().putExtra("groupId", groupId).putExtra("groupName", "项目群"));
        // The leave button's label is empty until the members load, so a non-empty label marks the
        // screen as ready.
        waitFor("the members", () -> ((Button) detail.findViewById(R.id.btn_out)).getText().length() > 0);
        return detail;
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private static void press(Activity activity, int id) {
        try {
            // 350 ms clears the 300 ms window with some margin, at the cost of slowing every
            // press.
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(activity, id);
    }

    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private int members(String groupId) {
        // The detail answer is a JSON array with one entry per member, so its size is the member
        // count.
        return JSON.parseArray(call("queryGroupDetail", "groupId", groupId)).size();
    }

    @Test
    public void createAGroupWithChosenMembersListItAndChatInIt() {
        String b = signUp("13700000102", "李四");
        String a = signUp("13700000101", "张三");
        createCompany(a, "13700000101", "甲公司");
        login("13700000101");
        Activity groups = launch(GroupListActivity.class, new Intent());
        press(groups, R.id.iv_tool);
        Activity create = opened(groups);
        pick(create, b, "李四");
        press(create, R.id.tv_tool);
        // A press without a name must be refused with a toast; only the press after typing creates
        // the group.
        waitForToast("请输入群组名称");
        type(create, R.id.et_name, "项目群");
        press(create, R.id.tv_tool);
        waitForToast("创建成功");

        groups = launch(GroupListActivity.class, new Intent());
        ListView list = (ListView) groups.findViewById(R.id.lv_bbs);
        tap(list, waitForRow(list, "项目群"));
        Activity chat = opened(groups);
        assertTrue(chat instanceof ConversationDynamicActivity);
        say(chat, "大家好");
        waitForRow(messages(chat), "我: 大家好");
        press(chat, R.id.iv_tool);
        Activity detail = opened(chat);
        waitFor("the members", () -> ((GridView) detail.findViewById(R.id.gv_detail)).getAdapter().getCount() >= 2);
        // The creator is the host, so the button shows the dismiss label rather than the quit
        // label a plain member sees.
        assertEquals("解散", ((Button) detail.findViewById(R.id.btn_out)).getText().toString());
    }

    @Test
    public void theHostAddsAMemberAMemberQuitsAndTheHostDismisses() {
        String b = signUp("13700000112", "李四");
        String c = signUp("13700000113", "王五");
        String a = signUp("13700000111", "张三");
        createCompany(a, "13700000111", "甲公司");
        call("createGroup", "name", "项目群", "userId", a, "userIds", a + "," + b);
        login("13700000111");
        Activity detail = detail("1");
        press(detail, R.id.tv_tool);
        pick(detail, c, "王五");
        // The tool button is pressed both before and after the pick; the toast and the member
        // count then confirm the saved change.
        press(detail, R.id.tv_tool);
        waitForToast("修改成功");
        // Two members from createGroup plus the picked one make three; after the quit below it is
        // two again.
        assertEquals(3, members("1"));

        relogin("13700000112");
        detail = detail("1");
        assertEquals("退出", ((Button) detail.findViewById(R.id.btn_out)).getText().toString());
        press(detail, R.id.btn_out);
        confirm();
        waitForToast("退出成功");
        assertEquals(2, members("1"));

        relogin("13700000111");
        Activity hostDetail = detail("1");
        // Here the host's label itself is awaited instead of being asserted once any label
        // appears.
        waitFor("the host's button", () -> "解散".equals(((Button) hostDetail.findViewById(R.id.btn_out)).getText().toString()));
        press(hostDetail, R.id.btn_out);
        confirm();
        waitForToast("解散成功");
        // After dismissing, the host belongs to no group, so the list answer is an empty JSON
        // array.
        assertEquals("[]", call("queryGroupList", "userId", a));
    }
}

/*
 * Tests the company structure screens: adding a department with a head and members, renaming and
 * dissolving one, who may edit a department, and dissolving the whole company after a password
 * check. Each test builds its company through the shared set-up, opens the structure list and
 * waits for its row count before acting, because the rows arrive from the server after the screen
 * starts. depts finds the department list on a structure screen, and tapRow finds and clicks a
 * named row on a department detail. Server state is then checked through call and field.
 */
package com.norberen.financeteam.staff;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.DeptDetailActivity;
import com.norberen.financeteam.activity.JoinOrCreateCoActivity;
import com.norberen.financeteam.activity.MechanismActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DepartmentsTest extends StaffTestBase {

    private static ListView depts(Activity structure) {
        return structure.findViewById(R.id.lv_machanism);
    }

    /** The detail's row (the header not counted) whose name reads text, tapped. */
    private static void tapRow(Activity detail, String text) {
        ListView list = detail.findViewById(R.id.lv_dept_detail);
        for (int i = 1; i < list.getCount(); i++) {
            // Each row is built fresh from the adapter with getView, so the search does not depend
            // on which rows the list has laid out. The first matching name view wins and its row
            // gets the click.
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.tv_contact_name, R.id.tv_member_name}) {
                View name = row.findViewById(id);
                if (name != null && text.equals(((android.widget.TextView) name).getText().toString())) {
                    row.performClick();
                    return;
                }
            }
        }
        // Failing here ends the test with the text that was not found, rather than silently
        // tapping nothing.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void createADepartmentWithItsHeadAndMembers() {
        company("13700001301", "13700001302", "13700001303");
        MechanismActivity structure = (MechanismActivity) contacts("13700001301", 0);
        // A fresh company already lists three rows, so the new department is awaited as the
        // fourth, at index 3.
        waitFor("the departments", () -> depts(structure).getCount() == 3);
        tap(structure, R.id.iv_tool);
        DeptDetailActivity add = (DeptDetailActivity) next(structure);
        tap(add, R.id.tv_tool);
        // Saving is checked in order, the name first and then the head, and each missing piece
        // stops the save with its own toast.
        waitForToast("请输入部门名称");
        type(add, R.id.dept_header_name, "一部");
        tap(add, R.id.tv_tool);
        waitForToast("请选择部门负责人");
        tapRow(add, "选择负责人");
        pick(add, "员工02");
        tapRow(add, "添加成员");
        pick(add, "员工03");
        tap(add, R.id.tv_tool);
        waitForToast("创建部门成功");
        returnTo(structure, add);
        waitFor("the new department", () -> depts(structure).getCount() == 4);
        // The fourth row is read as a JSON object for the new department's name; a row of any
        // other type makes the assertion fail with null.
        assertEquals("一部", depts(structure).getAdapter().getItem(3) instanceof com.alibaba.fastjson.JSONObject
                ? ((com.alibaba.fastjson.JSONObject) depts(structure).getAdapter().getItem(3)).getString("deptName") : null);
        // Two people were picked, the head 员工02 and the member 员工03, and the count is expected to
        // read 2.
        assertEquals("2", ((com.alibaba.fastjson.JSONObject) depts(structure).getAdapter().getItem(3)).getString("deptcount"));
    }

    @Test
    public void renameThenDissolveADepartment() {
        String[] staff = company("13700001311", "13700001312");
        String rootId = field("getDeptList", "0.id", "mechId", mechId, "account", boss);
        // The department is made directly on the server under the root department read from index
        // 0 of getDeptList, so the screen has four rows when it opens.
        call("createDept", "managerId", staff[0], "mechId", mechId, "deptName", "二部", "creatorDeptId", rootId, "userIds", "");
        MechanismActivity structure = (MechanismActivity) contacts("13700001311", 0);
        waitFor("the departments", () -> depts(structure).getCount() == 4);
        depts(structure).performItemClick(null, 3, 0);
        DeptDetailActivity detail = (DeptDetailActivity) next(structure);
        ListView members = detail.findViewById(R.id.lv_dept_detail);
        // More than three rows means the head has loaded below the header rows.
        waitFor("the head", () -> members.getCount() > 3);
        // The tool is tapped once before the new name is typed and once after, and the update
        // toast is expected only after the second tap.
        tap(detail, R.id.tv_tool);
        type(detail, R.id.dept_header_name, "销售二部");
        tap(detail, R.id.tv_tool);
        waitForToast("更新成功");
        assertEquals("销售二部", field("getDeptList", "1.deptName", "mechId", mechId, "account", boss));

        detail.findViewById(R.id.dept_header_dissolve).performClick();
        sure();
        waitForToast("解散成功");
        // Dissolving finishes the detail with result code 211, and getDeptList shrinks back to one
        // entry.
        assertEquals(211, shadowOf(detail).getResultCode());
        assertEquals("1", String.valueOf(com.alibaba.fastjson.JSON.parseArray(call("getDeptList", "mechId", mechId, "account", boss)).size()));
    }

    @Test
    public void onlyTheCreatorOrALevelTwoHeadWithPower25EditsADepartment() {
        String[] staff = company("13700001321", "13700001322");
        String rootId = field("getDeptList", "0.id", "mechId", mechId, "account", boss);
        call("createDept", "managerId", staff[0], "mechId", mechId, "deptName", "三部", "creatorDeptId", rootId, "userIds", "");
        MechanismActivity structure = (MechanismActivity) contacts("13700001322", 0);
        waitFor("the departments", () -> depts(structure).getCount() == 4);
        depts(structure).performItemClick(null, 3, 0);
        DeptDetailActivity detail = (DeptDetailActivity) next(structure);
        // Before any power is granted, the viewing employee sees no edit tool.
        assertFalse(detail.findViewById(R.id.tv_tool).getVisibility() == View.VISIBLE);

        call("addPower", "uid", boss, "powerName", "部门管理", "funIds", "25", "userIds", staff[0]);
        // The structure screen is opened again so the detail is rebuilt after the power with
        // function id 25 has been granted on the server.
        MechanismActivity again = (MechanismActivity) contacts("13700001322", 0);
        waitFor("the departments", () -> depts(again).getCount() == 4);
        depts(again).performItemClick(null, 3, 0);
        assertTrue(next(again).findViewById(R.id.tv_tool).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dissolveTheCompanyAfterThePasswordCheck() {
        company("13700001331");
        MechanismActivity structure = (MechanismActivity) contacts("13700001331", 0);
        waitFor("the departments", () -> depts(structure).getCount() == 3);
        // The dissolve button sits on the header row at position 0, built here with getView; yes
        // answers the confirmation before the password screen opens.
        depts(structure).getAdapter().getView(0, null, depts(structure)).findViewById(R.id.btn_ignore).performClick();
        yes();
        Activity verify = next(structure);
        type(verify, R.id.pwET, "123456");
        click(verify, R.id.verifyBtn);
        waitFor("the password check", verify::isFinishing);
        // After the password screen finishes, control returns to the structure screen, which then
        // reports the dissolution and starts the join-or-create screen.
        returnTo(structure, verify);
        waitForToast("解散成功");
        assertEquals(JoinOrCreateCoActivity.class.getName(), shadowOf(structure).getNextStartedActivity().getComponent().getClassName());
        // After pending work is drained, a fresh start must also land on the join-or-create
        // screen, so the removal holds across restarts.
        drain();
        assertTrue(restart() instanceof JoinOrCreateCoActivity);
    }
}

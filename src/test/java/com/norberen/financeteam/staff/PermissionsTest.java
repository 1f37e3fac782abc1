/*
 * Tests roles and powers: making a role whose holder gets its powers at the next login, editing
 * and deleting a role, the paid-service gate on the roles tile, and raising and lowering members
 * of the management team. roles opens the roles tile and waits for the given number of roles, and
 * open taps one role and waits for its holder grid. Server state is checked through call and
 * field, and DataFactory is read after a login to see the powers the app now holds.
 */
package com.norberen.financeteam.staff;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.CreateOrEditPermissionActivity;
import com.norberen.financeteam.activity.MechanismActivity;
import com.norberen.financeteam.activity.PermissionActivity;
import com.norberen.financeteam.activity.UpGradeActivity;
import com.norberen.financeteam.data.DataFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PermissionsTest extends StaffTestBase {

    /**
     * The list is filled from the server after the screen opens, so the count is awaited before
     * the screen is returned.
     */
    private PermissionActivity roles(String phone, int count) {
        Activity main = home(phone);
        click(main, R.id.work_permission);
        PermissionActivity roles = (PermissionActivity) next(main);
        ListView list = roles.findViewById(R.id.permissions_lv);
        waitFor("the roles", () -> list.getAdapter().getCount() == count);
        return roles;
    }

    private CreateOrEditPermissionActivity open(PermissionActivity roles, int position, int cells) {
        ListView list = roles.findViewById(R.id.permissions_lv);
        // A row view built with getView is passed to performItemClick, so the list's item listener
        // receives a real row instead of null.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        CreateOrEditPermissionActivity role = (CreateOrEditPermissionActivity) next(roles);
        GridView holders = role.findViewById(R.id.permission_users);
        // The grid shows one cell per holder plus one more. A role with one holder opens with 2
        // cells, and after that holder is removed the same role opens with 1.
        waitFor("the holders", () -> holders.getAdapter() != null && holders.getAdapter().getCount() == cells);
        return role;
    }

    @Test
    public void createARoleWhoseHolderGetsItsPowersAtTheNextLogin() {
        company("13700001341", "13700001342");
        PermissionActivity roles = roles("13700001341", 1);
        click(roles, R.id.permission_add_per);
        CreateOrEditPermissionActivity role = (CreateOrEditPermissionActivity) next(roles);
        GridView holders = role.findViewById(R.id.permission_users);
        waitFor("the functions", () -> holders.getAdapter() != null);
        click(role, R.id.permission_sure);
        waitForToast("请输入权限名称");
        type(role, R.id.permission_name, "客服");
        role.findViewById(R.id.permission_select_all).performClick();
        // Tapping cell 0 of the holder grid opens the people picker, which is answered here with
        // 员工42.
        holders.performItemClick(null, 0, 0);
        pick(role, "员工42");
        click(role, R.id.permission_sure);
        sure();
        waitForToast("添加权限成功");
        returnTo(roles, role);
        waitFor("the new role", () -> ((ListView) roles.findViewById(R.id.permissions_lv)).getAdapter().getCount() == 2);

        // Pending work is drained before the holder logs in, so the new role is on the server when
        // the login reads the powers.
        drain();
        login("13700001342");
        assertTrue(DataFactory.getInstance().hasPower("4") && DataFactory.getInstance().hasPower("40"));
    }

    @Test
    public void editARoleFromItsFirstLoadThenDeleteIt() {
        String[] staff = company("13700001351", "13700001352");
        call("addPower", "uid", boss, "powerName", "客服", "funIds", "2,7", "userIds", staff[0]);
        PermissionActivity roles = roles("13700001351", 2);
        CreateOrEditPermissionActivity role = open(roles, 1, 2);
        GridView holders = role.findViewById(R.id.permission_users);
        // The delete mark on the only holder's cell removes that holder, and the save below then
        // leaves powerUser empty.
        holders.getAdapter().getView(0, null, holders).findViewById(R.id.add_or_show_people_delete).performClick();
        type(role, R.id.permission_name, "客服组");
        click(role, R.id.permission_sure);
        sure();
        waitForToast("修改权限成功");
        // The edited role is second in queryPower's list, after the role the company starts with.
        assertEquals("客服组", field("queryPower", "1.qxname", "uid", boss));
        assertEquals(0, JSON.parseObject(call("powerInfo", "powerId", field("queryPower", "1.id", "uid", boss))).getJSONArray("powerUser").size());

        returnTo(roles, role);
        waitFor("the reload", () -> ((ListView) roles.findViewById(R.id.permissions_lv)).getAdapter().getCount() == 2);
        role = open(roles, 1, 1);
        click(role, R.id.edit_permission_delete);
        sure();
        waitForToast("删除权限成功");
        // Deleting leaves only the role the company began with.
        assertEquals(1, JSON.parseArray(call("queryPower", "uid", boss)).size());
    }

    @Test
    public void theRolesTileNeedsThePaidService() {
        String uid = signUp("13700001361", "老板");
        // The company is made with signUp and createCompany instead of company(), and the tile is
        // refused with the unpaid-service toast.
        createCompany(uid, "13700001361", "未付费公司");
        Activity main = home("13700001361");
        click(main, R.id.work_permission);
        waitForToast("企业未开通付费服务，请联系企业相关负责人付费！");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theCreatorRaisesAndLowersTheManagementTeam() {
        String[] staff = company("13700001371", "13700001372");
        MechanismActivity structure = (MechanismActivity) contacts("13700001371", 0);
        ListView depts = structure.findViewById(R.id.lv_machanism);
        waitFor("the departments", () -> depts.getCount() == 3);
        // Row 0 of the structure list opens the management team screen, which starts with the
        // creator alone.
        depts.performItemClick(null, 0, 0);
        UpGradeActivity team = (UpGradeActivity) next(structure);
        ListView people = team.findViewById(R.id.lv_bbs);
        waitFor("the creator", () -> people.getCount() == 1);
        tap(team, R.id.iv_tool);
        pick(team, "员工72");
        yes();
        waitForToast("添加成功");
        // The added member is the first entry of queryLevel's allList.
        assertEquals(staff[0], field("queryLevel", "allList.0.id", "mechId", mechId));

        // The listener is called directly at position 1, the member added after the creator at 0,
        // with a null view.
        people.getOnItemLongClickListener().onItemLongClick(people, null, 1, 1);
        yes();
        waitForToast("删除成功");
        assertEquals(0, JSON.parseObject(call("queryLevel", "mechId", mechId)).getJSONArray("allList").size());
    }
}

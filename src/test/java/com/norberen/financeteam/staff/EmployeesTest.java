/*
 * Tests the employee-management tile: editing one employee's record through its field checks, and
 * refusing the record and salary screens to a user without those powers. employeeManage opens the
 * tile from the home screen. choose answers a picker that the detail screen started, so it must
 * run right after the click that opened that picker.
 */
package com.norberen.financeteam.staff;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.EmployeeDataDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EmployeesTest extends StaffTestBase {

    private Activity employeeManage(String phone) {
        Activity main = home(phone);
        click(main, R.id.work_employee_manage);
        return next(main);
    }

    /** Answers the side picker the detail has just opened with the row at the position. */
    private static void choose(Activity detail, int id, String name) {
        // getNextStartedActivity takes the picker's intent off Robolectric's queue of started
        // activities, and receiveResult hands the chosen id and name back to the detail as that
        // intent's result.
        Intent asked = shadowOf(detail).getNextStartedActivity();
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("id", id).putExtra("name", name));
    }

    @Test
    public void editAnEmployeesRecordPastTheFieldChecks() {
        String[] staff = company("13700001381", "13700001382");
        Activity manage = employeeManage("13700001381");
        click(manage, R.id.employeeData);
        Activity records = next(manage);
        RecyclerView list = records.findViewById(R.id.aedmRV);
        waitFor("the staff", () -> list.getAdapter().getItemCount() == 2);
        tapRow(list, 1);
        EmployeeDataDetailActivity detail = (EmployeeDataDetailActivity) next(records);
        // The list shows both staff members and the second row is opened; its record is ready once
        // the name reads 员工82.
        waitFor("the record", () -> text(detail, R.id.aeddName).equals("员工82"));

        click(detail, R.id.aeddCommit);
        waitForToast("请选择性别");
        detail.findViewById(R.id.aeddFemale).performClick();
        type(detail, R.id.aeddBirthday, "1990-05-01");
        type(detail, R.id.aeddIdCardNum, "110105199005010021");
        click(detail, R.id.aeddCommit);
        // The rejected number ends in 1, while the ISO 7064 mod 11-2 check over its first 17
        // digits gives 6. The accepted number's first 17 digits give X, which is the character it
        // ends with.
        waitForToast("请填写正确的身份证号码");
        type(detail, R.id.aeddIdCardNum, "11010519491231002X");
        type(detail, R.id.aeddNowAddress, "北京市朝阳区");
        click(detail, R.id.aeddEducation);
        choose(detail, 3, "本科");
        click(detail, R.id.aeddMaritalStatus);
        choose(detail, 0, "未婚");
        type(detail, R.id.aeddContactName, "张母");
        type(detail, R.id.aeddContactRelation, "母亲");
        // A five-digit contact number is refused, and the eleven-digit one below passes.
        type(detail, R.id.aeddContactPhone, "12345");
        click(detail, R.id.aeddCommit);
        waitForToast("联系人手机号码有误");
        type(detail, R.id.aeddContactPhone, "13912345678");
        click(detail, R.id.aeddCommit);
        waitForToast("修改成功");

        JSONObject stored = JSON.parseObject(call("queryStaffInfo", "employeeId", staff[0])).getJSONObject("data");
        // Female is expected to be stored as sex 2, and the education picked with id 3 is expected
        // to be stored as 4.
        assertEquals("2", stored.getString("sex"));
        assertEquals("4", stored.getString("education"));
        assertEquals("11010519491231002X", stored.getString("jrq_id_card"));
        assertEquals("张母", stored.getJSONArray("conList").getJSONObject(0).getString("name"));
        returnTo(records, detail);
    }

    @Test
    public void recordsAndSalariesNeedTheirPowers() {
        String[] staff = company("13700001391", "13700001392");
        call("addPower", "uid", boss, "powerName", "人事", "funIds", "37", "userIds", staff[0]);
        Activity manage = employeeManage("13700001392");
        click(manage, R.id.employeeData);
        // The role grants only function 37, so both the records row and the salary row are refused
        // with the no-power toast.
        waitForToast("您没有该权限");
        click(manage, R.id.employeeSalary);
        waitForToast("您没有该权限");
        // Neither click started a screen from the management menu.
        assertEquals(null, shadowOf(manage).getNextStartedActivity());
    }
}

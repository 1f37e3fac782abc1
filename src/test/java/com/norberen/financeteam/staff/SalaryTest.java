/*
 * Tests the salary features: an employee's own slip behind a password check, creating and deleting
 * a salary group, and saving the company's salary rules. The data the slip needs is put on the
 * server with direct calls before any screen opens. openTile reaches a screen two taps deep,
 * through a work tile and then a menu row. Each form is first submitted incomplete to see its
 * check, then completed and saved, and the stored result is read back from the server.
 */
package com.norberen.financeteam.staff;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.SalarySheetActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SalaryTest extends StaffTestBase {

    private Activity openTile(String phone, int tile, int row) {
        Activity main = home(phone);
        click(main, tile);
        Activity menu = next(main);
        click(menu, row);
        return next(menu);
    }

    @Test
    public void mySlipAfterThePasswordCheckCountsGroupSalaryAndCommission() {
        company("13700001411");
        // Sets up a welfare item of 100, a sales group paying 5000 with the owner as its member,
        // and one order moved to status 3 with pro set to 200000.
        call("insertWelfare", "welfare", "{\"appWelfares\":[{\"commission\":1,\"unit\":1,\"value\":\"100\",\"mech_id\":\"" + mechId + "\"}]}");
        call("insertPerformance", "mechId", mechId, "name", "销售组", "money", "5000", "type", "1", "perStr", boss);
        call("createOrChangeOrder_365", "uid", boss, "orderDetail", "{\"cusName\":\"客户甲\"}");
        call("updateAuditOrder_365", "oid", "1", "status", "3", "pro", "200000");

        Activity main = home("13700001411");
        click(main, R.id.main_me_btn);
        click(main, R.id.mainMeSalarySheet);
        Activity verify = next(main);
        type(verify, R.id.pwET, "654321");
        click(verify, R.id.verifyBtn);
        // A wrong password keeps the verification screen open with its failure toast; the right
        // one opens the slip from that screen.
        waitForToast("密码验证失败!");
        type(verify, R.id.pwET, "123456");
        click(verify, R.id.verifyBtn);
        SalarySheetActivity slip = (SalarySheetActivity) next(verify);
        waitFor("the slip", () -> text(slip, R.id.salarySheetA).equals("+5,000.00"));
        assertEquals("+100.00", text(slip, R.id.salarySheetB));
        // The total is the group's 5,000.00 plus the welfare's 100.00, giving 5,100.00, shown with
        // thousands separators and two decimals.
        assertEquals("+5,100.00", text(slip, R.id.salarySheetTotal1));
        assertEquals("本月实时工资(元)", text(slip, R.id.salarySheetTitleRemind));
    }

    @Test
    public void createThenDeleteASalaryGroup() {
        String[] staff = company("13700001421", "13700001422");
        Activity groups = openTile("13700001421", R.id.work_employee_manage, R.id.employeeSalary);
        click(groups, R.id.salaryAdd);
        Activity group = next(groups);
        click(group, R.id.aesdCommit);
        waitForToast("请输入薪资组名称");
        type(group, R.id.aesdName, "客服组");
        type(group, R.id.aesdSalary, "4000");
        click(group, R.id.aesdCommit);
        // The name is checked before the commission type, and choosing the second type lets the
        // save go through.
        waitForToast("请选择提成方式");
        click(group, R.id.aesdType2);
        ((GridView) group.findViewById(R.id.aesdCGV)).performItemClick(null, 0, 0);
        pick(group, "员工22");
        click(group, R.id.aesdCommit);
        waitFor("the save", group::isFinishing);
        returnTo(groups, group);
        RecyclerView list = groups.findViewById(R.id.salaryMRV);
        waitFor("the group", () -> list.getAdapter().getItemCount() == 1);
        // The group is expected to hold one member, 员工22, and to store commission 2 for the second
        // type.
        assertEquals("1", field("queryPerformance", "data.rows.0.perNum", "mechId", mechId, "page", "0"));
        assertEquals("2", field("queryPerformanceInfo", "data.commission", "groupId", "1"));

        tapRow(list, 0);
        Activity again = next(groups);
        waitFor("the group", () -> text(again, R.id.aesdName).equals("客服组"));
        click(again, R.id.aesdDel);
        sure();
        waitFor("the delete", again::isFinishing);
        // Deleting empties the group list. The employee stays at index 1 of the company's
        // employees, with performanceId read back as the string null.
        assertEquals("0", field("queryPerformance", "data.total", "mechId", mechId, "page", "0"));
        assertEquals("null", field("getEmployeeOfMechanism", "1.performanceId", "mechId", mechId));
        assertEquals(staff[0], field("getEmployeeOfMechanism", "1.id", "mechId", mechId));
    }

    private static void fillTier(Activity rules, int list) {
        // getChildAt(0) reads the first laid-out row, so the list must already show it; each tier
        // gets the range 0 to 1000000 at 2.
        View row = ((RecyclerView) rules.findViewById(list)).getChildAt(0);
        ((EditText) row.findViewById(R.id.minValue)).setText("0");
        ((EditText) row.findViewById(R.id.maxValue)).setText("1000000");
        ((EditText) row.findViewById(R.id.pctValue)).setText("2");
    }

    @Test
    public void setTheCompanysSalaryRules() {
        company("13700001431");
        Activity rules = openTile("13700001431", R.id.work_co_finance, R.id.salarySet);
        // The tiers list starts with one row for fillTier to fill.
        waitFor("the rules", () -> ((RecyclerView) rules.findViewById(R.id.fuRV)).getChildCount() == 1);
        click(rules, R.id.acfsCommit);
        waitForToast("请将数据填写完成后提交");
        fillTier(rules, R.id.fuRV);
        fillTier(rules, R.id.fhRV);
        int[] values = {R.id.jmET, R.id.ldET, R.id.jwET, R.id.qrET, R.id.iiET};
        for (int id : values) type(rules, id, "50");
        click(rules, R.id.acfsCommit);
        // With the tiers and the five amounts filled, only the absence amount is missing, and its
        // own toast names it.
        waitForToast("请输入旷工金额");
        type(rules, R.id.kdET, "80");
        click(rules, R.id.acfsCommit);
        waitForToast("提交成功");
        // Eight rows are expected, the same as the eight items filled: two tiers, five amounts of
        // 50 and the absence amount of 80.
        assertEquals(8, JSON.parseObject(call("queryWelfare", "mechId", mechId)).getJSONObject("data").getJSONArray("rows").size());
    }
}

/*
 * Drives the execution report screen end to end: each test builds a paid company through the
 * shared helpers, creates products and orders through server calls or direct table edits, then
 * logs in, opens the execution tile and picks a scope. results opens the report for one scope
 * button and waits for its data, and row reads one list row as name plus count. The assertions pin
 * which orders each scope counts and how the amounts add up per product.
 */
package com.norberen.financeteam.task;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.ExecutionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ExecutionTest extends TaskTestBase {

    /** An order of the user for the product, its amount applied for; returns its id. */
    String order(String uid, String product, String quota) {
        // The new order's id is taken as the row count of the orders table, so this holds only
        // while ids run 1, 2, 3 in insertion order and no order is deleted.
        call("createOrChangeOrder_365", "uid", uid, "orderDetail", "{\"mechProId\":\"" + product + "\",\"tabQuota\":\"" + quota + "\"}");
        return String.valueOf(server.table("orders").where(o -> true).size());
    }

    Activity results(ExecutionActivity execution, int row) {
        click(execution, row);
        Activity results = next(execution);
        // The total text stays empty until the report data has arrived, so an empty value means
        // not loaded yet.
        waitFor("the report", () -> !text(results, R.id.exeSRTotal).isEmpty());
        return results;
    }

    static String row(Activity results, int list, int position) {
        ListView rows = results.findViewById(list);
        android.view.View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.proName)).getText() + " " + ((TextView) row.findViewById(R.id.procount)).getText();
    }

    @Test
    public void theCompanyReportSumsItsStaffsOrdersByProductAndStatus() {
        String[] staff = company("13810200001", "13810200011");
        call("addProduct", "eid", mechId, "uid", boss, "mechProName", "房贷A");
        call("addProduct", "eid", mechId, "uid", boss, "mechProName", "车贷B");
        order(boss, "1", "100");
        call("updateAuditOrder_365", "oid", order(staff[0], "1", "50"), "status", "3", "pro", "40");
        server.table("orders").get(order(staff[0], "2", "30")).put("tabSpeed", "5"); // 已放款 (the bank's side)
        ExecutionActivity execution = (ExecutionActivity) tile("13810200001", R.id.work_execution);
        Activity results = results(execution, R.id.exCo);
        assertEquals("3", text(results, R.id.exeSRTotal));
        assertEquals("30", text(results, R.id.exeSRLoaned));
        assertEquals("40", text(results, R.id.exeSRLoan));
        assertEquals("暂无数据", text(results, R.id.exeSRMech));
        assertEquals("房贷A 2.00", row(results, R.id.exeLV, 0));
        // 140 is the boss's 100 plus 40, the amount the audit set on the staff order in place of
        // the 50 applied for.
        assertEquals("房贷A 140.00", row(results, R.id.exeMoneyLV, 0));
        assertEquals("车贷B 30.00", row(results, R.id.exeMoneyLV, 1));
    }

    @Test
    public void staffSeeOnlyTheirOwnOrdersAndNotTheCompanys() {
        String[] staff = company("13810200002", "13810200021");
        role(staff[0], "28");
        call("addProduct", "eid", mechId, "uid", boss, "mechProName", "房贷A");
        order(boss, "1", "100");
        order(staff[0], "1", "20");
        ExecutionActivity execution = (ExecutionActivity) tile("13810200021", R.id.work_execution);
        click(execution, R.id.exCo);
        waitForToast("您没有查询公司执行力的权限");
        click(execution, R.id.exDept);
        waitForToast("您没有查询部门执行力的权限");
        Activity results = results(execution, R.id.exEmployee);
        assertEquals("1", text(results, R.id.exeSRTotal));
        assertEquals("房贷A 20.00", row(results, R.id.exeMoneyLV, 0));
    }
}

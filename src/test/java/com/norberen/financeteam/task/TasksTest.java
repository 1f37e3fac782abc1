/*
 * Covers the task screens: creating a CRM task through the type chooser, form, pickers and date
 * dialogs; the detail view with each member's progress and deletion; the form's field-by-field
 * checks; and who may open the tile or see the sales template. Screens are followed with next and
 * results passed back with returnTo in reverse order of launch, while server calls set up data and
 * check what was stored. rows reports -1 before the list has an adapter, so waiting for 0 means
 * loaded and empty rather than not yet loaded.
 */
package com.norberen.financeteam.task;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.TasksActivity;
import com.norberen.financeteam.activity.TasksChooseTypeActivity;
import com.norberen.financeteam.activity.TasksDetailActivity;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TasksTest extends TaskTestBase {

    static ListView list(Activity tasks) {
        return tasks.findViewById(R.id.tasks_listitem);
    }

    static int rows(Activity tasks) {
        return list(tasks).getAdapter() == null ? -1 : list(tasks).getAdapter().getCount();
    }

    @Test
    public void aCrmTaskIsMadeFromItsTemplateWithPeopleAndDatesAndListedForThem() {
        String[] staff = company("13810100001", "13810100011", "13810100012");
        TasksActivity tasks = (TasksActivity) tile("13810100001", R.id.work_task);
        waitFor("the list", () -> rows(tasks) == 0);
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.task_empty_tv).getVisibility());
        click(tasks, R.id.tasks_add_task);
        TasksChooseTypeActivity types = (TasksChooseTypeActivity) next(tasks);
        assertEquals(View.VISIBLE, types.findViewById(R.id.tasks_choose_sell).getVisibility());
        click(types, R.id.tasks_choose_tel);
        TasksDetailActivity form = (TasksDetailActivity) next(types);
        type(form, R.id.detail_sell_name, "回访客户");
        type(form, R.id.task_detail_client, "5");
        ((Spinner) form.findViewById(R.id.task_detail_client_state)).setSelection(1); // 已到访
        // Idles so the spinner's selection callback runs before the next field is typed.
        shadowOf(getMainLooper()).idle();
        type(form, R.id.tasks_detail_content, "本周带客户到访");
        click(form, R.id.task_detail_principal_item);
        pick(form, "员工11");
        GridView people = form.findViewById(R.id.tasks_detail_users);
        // Position 0 of the participants grid is the add cell, so clicking it starts a second
        // picker.
        people.performItemClick(null, 0, 0); // the "+" cell
        pick(form, "员工12");
        // Start today and deadline a week later, both at 00:00, so the dates pass the form's order
        // check.
        pickDate(form, R.id.task_detail_start_time_item, 0);
        pickDate(form, R.id.task_detail_time_item, 7);
        click(form, R.id.tasks_detail_sure);
        sure();
        waitForToast("创建任务成功");
        // Results go back form to chooser, then chooser to list, the reverse of launch order,
        // after which the list shows the new task.
        returnTo(types, form);
        returnTo(tasks, types);
        waitFor("the new task", () -> rows(tasks) == 1);

        // Queried as 员工12, who was only added as a participant, so participants see the task too.
        String task = JSON.parseArray(call("queryTask", "uid", staff[1])).getJSONObject(0).getString("id");
        assertEquals("回访客户", JSON.parseObject(call("taskInfo", "taskId", task)).getJSONObject("taskInfo").getString("name"));
        assertEquals("员工11", JSON.parseObject(call("taskInfo", "taskId", task)).getJSONObject("taskInfo").getString("personName"));
        // Spinner position 1 (已到访) is stored as crmState 3, the same value the detail test shows
        // as 已到访.
        assertEquals("3", server.table("tasks").get(task).getString("crmState"));
        assertEquals("[]", call("queryTask", "uid", signUp("13810100099", "外人")));
    }

    @Test
    public void theDetailShowsEachMembersPartAndTheTaskIsDeletedWithPower9() {
        String[] staff = company("13810100002", "13810100021");
        call("addCus", "cusName", "赵客户", "cusMobile", "13910100001", "cusState", "3", "createPsId", staff[0]);
        // A start in the past and a stop far ahead keep the task current whenever the test runs.
        call("addTask", "type", "2", "sellName", "到访任务", "num", "2", "principalId", boss, "cuserIds", staff[0], "content", "带客户到访",
                "startTime", "2020-01-01 00:00:00", "stopTime", "2099-01-01 00:00:00", "uid", boss, "crmState", "3");
        TasksActivity tasks = (TasksActivity) tile("13810100002", R.id.work_task);
        waitFor("the task", () -> rows(tasks) == 1);
        list(tasks).performItemClick(null, 0, 0);
        TasksDetailActivity detail = (TasksDetailActivity) next(tasks);
        waitFor("the detail", () -> text(detail, R.id.detail_sell_name_show).equals("到访任务"));
        assertEquals("CRM任务", text(detail, R.id.task_detail_type_show));
        assertEquals("已到访", text(detail, R.id.task_detail_client_state_show));
        assertEquals("老板", text(detail, R.id.task_detail_principals_show));
        ListView states = detail.findViewById(R.id.tasks_detail_users_task_state);
        View member = states.getAdapter().getView(0, null, states);
        assertEquals("员工21", ((android.widget.TextView) member.findViewById(R.id.tv_contact_name)).getText().toString());
        // The 1 is the one customer staff[0] created in state 3, matching the task's crmState,
        // against the target num of 2.
        assertEquals("完成 1/2", ((android.widget.TextView) member.findViewById(R.id.tv_contact_dept)).getText().toString());

        click(detail, R.id.task_detail_del_btn_show);
        sure();
        waitForToast("删除任务成功");
        assertTrue(detail.isFinishing());
        assertEquals("[]", call("queryTask", "uid", boss));
    }

    @Test
    public void theFormAsksForEachMissingFieldInTurn() {
        company("13810100003", "13810100031");
        TasksActivity tasks = (TasksActivity) tile("13810100003", R.id.work_task);
        click(tasks, R.id.tasks_add_task);
        TasksChooseTypeActivity types = (TasksChooseTypeActivity) next(tasks);
        click(types, R.id.tasks_choose_sell);
        TasksDetailActivity form = (TasksDetailActivity) next(types);
        // Each step holds the expected toast, the resource name of the field to fill and the value
        // typed; the field is resolved by name with getIdentifier.
        String[][] steps = {{"请输入任务名称", "detail_sell_name", "月度销售"}, {"请输入订单数量", "detail_sell_num", "3"},
                {"请选择指定产品", "detail_sell_pro", "房贷A"}, {"请输入任务内容", "tasks_detail_content", "卖房贷"},
                {"请选择负责人", "task_detail_principals", "员工31"}};
        // Each tap reports the first field still missing, so filling one field per round moves the
        // toast on to the next.
        for (String[] step : steps) {
            click(form, R.id.tasks_detail_sure);
            waitForToast(step[0]);
            type(form, form.getResources().getIdentifier(step[1], "id", form.getPackageName()), step[2]);
        }
        click(form, R.id.tasks_detail_sure);
        waitForToast("请设置任务开始时间");
        pickDate(form, R.id.task_detail_start_time_item, 2);
        click(form, R.id.tasks_detail_sure);
        waitForToast("请设置任务截止时间");
        // The deadline, one day ahead, falls before the start two days ahead, yet it is reported
        // only after participants are chosen, so the order check comes last.
        pickDate(form, R.id.task_detail_time_item, 1);
        click(form, R.id.tasks_detail_sure);
        waitForToast("请选择参与人");
        ((GridView) form.findViewById(R.id.tasks_detail_users)).performItemClick(null, 0, 0);
        pick(form, "员工31");
        click(form, R.id.tasks_detail_sure);
        waitForToast("截止时间不能小于开始时间");
        // None of the refused submits stored a task.
        assertTrue(server.table("tasks").where(t -> true).isEmpty());
    }

    @Test
    public void theTileAsksForPower2AndOnlyALoanAgencyHasTheSalesTemplate() {
        company("13810100004", "13810100041");
        // Logged in without tile, because the tap is refused on the main screen and no screen
        // opens.
        Activity main = login("13810100041");
        click(main, R.id.work_task);
        waitForToast("您没有权限");

        String owner = signUp("13810100005", "店主");
        call("createCo", "name", "咨询公司", "userId", owner, "mobile", "13810100005", "invitationCode", "", "type", "2", "pwd", "123456");
        // The new company's id is read from its owner's record, replacing the one set by
        // company(), before its seats are bought.
        mechId = server.table("users").get(owner).getString("jrq_mechanism_id");
        buySubscription(owner, mechId, 10, 12);
        TasksActivity tasks = (TasksActivity) tile("13810100005", R.id.work_task);
        click(tasks, R.id.tasks_add_task);
        assertEquals(View.GONE, next(tasks).findViewById(R.id.tasks_choose_sell).getVisibility());
    }
}

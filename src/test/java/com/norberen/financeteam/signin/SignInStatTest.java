/*
 * Tests the department statistics a department head sees. The setup builds a company with a
 * subscription, a department of two, a work-time configuration, a bound machine and four punches,
 * then opens the head's statistics menu. One test reads the day pie chart and taps a slice; the
 * other reads the month table and the two ranking dialogs. Both work on the deptStat screen the
 * setup leaves open.
 */
package com.norberen.financeteam.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.signin.SignInActivity;
import com.norberen.financeteam.activity.signin.SignInMineStatActivity;
import com.norberen.financeteam.activity.signin.SignInStatActivity;
import com.norberen.financeteam.activity.signin.SignInStatDialogActivity;
import com.norberen.financeteam.activity.signin.SignInStatMonthDialogActivity;
import com.norberen.financeteam.adapter.SignInStatFormDataAdapter;
import com.norberen.financeteam.bean.SignInStatFormBean;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A department head's statistics: 李经理 heads 销售部 with 赵员工; on 2024-03-05 one came on time, one late. */
public class SignInStatTest extends SignInTestBase {

    /**
     * Department statistics screen opened by department(), which JUnit runs before each test.
     */
    private Activity deptStat;

    @Before
    public void department() {
        String boss = signUp("13800001251", "王总");
        String mechId = createCompany(boss, "13800001251", "考勤统计公司");
        String rootDept = JSON.parseObject(call("login", "phone", "13800001251", "pwd", "123456")).getJSONObject("auInfo").getString("dept_id");
        String head = signUp("13800001252", "李经理"), staff = signUp("13800001253", "赵员工");
        call("applyJoinCo", "userId", head, "mechId", mechId);
        call("applyJoinCo", "userId", staff, "mechId", mechId);
        buySubscription(boss, mechId, 10, 1);
        call("agreeToJoin", "tel", "13800001252", "mechId", mechId);
        call("agreeToJoin", "tel", "13800001253", "mechId", mechId);
        call("createDept", "mechId", mechId, "deptName", "销售部", "managerId", head, "userIds", staff, "creatorDeptId", rootDept);
        // With start 09:00, tolerant 09:10 and late 09:40, the head's 08:58 punch counts as on
        // time and the staff's 09:20 as late, which the tests assert.
        call("insertConfig", "id", "0", "mechId", mechId, "tolerant_time", "09:10", "card_times", "2", "start_time", "09:00", "end_time", "12:00",
                "start_time_pm", "13:30", "end_time_pm", "18:00", "late_time", "09:40", "late_time_pm", "14:10", "leave_early", "11:00",
                "leave_early_pm", "17:00", "late_minute", "10", "early_minute", "60", "absence_minute", "40");
        bindMachine(mechId, "SN-1250");
        punch("SN-1250", head, "2024-03-05 08:58:00");
        punch("SN-1250", head, "2024-03-05 18:05:00");
        punch("SN-1250", staff, "2024-03-05 09:20:00");
        punch("SN-1250", staff, "2024-03-05 18:00:00");

        SignInActivity signIn = signIn("13800001252");
        // The head sees no settings entry but can reach statistics; the personal statistics are
        // only checked as started before the department ones open.
        assertEquals(View.GONE, signIn.findViewById(R.id.signInSet).getVisibility());
        click(signIn, R.id.signInStat);
        Activity menu = next(signIn);
        assertEquals(SignInStatActivity.class, menu.getClass());
        click(menu, R.id.mineStat);
        waitForStarted(menu, SignInMineStatActivity.class);
        click(menu, R.id.deptStat);
        deptStat = next(menu);
    }

    @Test
    public void theDayPieCountsEachCategoryAndASliceListsItsPeople() {
        PieChart chart = deptStat.findViewById(R.id.statDayPieChart);
        waitFor("today's chart", () -> chart.getData() != null);
        type(deptStat, R.id.statDayDate, "2024-03-05");
        // Slices carry a category: after the day is typed, slice 0 holds 1 and slice 1 holds 2,
        // and 2 is the signInType the late slice's dialog is started with.
        waitFor("the day's slices", () -> chart.getData().getDataSet().getValues().size() == 2
                && "2".equals(chart.getData().getDataSet().getValues().get(1).getData()));
        // The on-time slice is labelled 1人, one person.
        PieEntry onTime = chart.getData().getDataSet().getValues().get(0);
        assertEquals("1", onTime.getData());
        assertEquals("1人", onTime.getLabel());

        // the late slice is the upper half (the chart starts at 3 o'clock and turns clockwise)
        float x = chart.getWidth() / 2f, y = chart.getHeight() / 2f - Math.min(chart.getWidth(), chart.getHeight()) * 0.4f;
        // The tap point is the centre moved up by 0.4 of the smaller side, inside the circle. A
        // zero width would mean the chart never laid out and the point would miss it.
        assertTrue(chart.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make one tap, which starts the slice
        // dialog.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent slice = waitForStarted(deptStat, SignInStatDialogActivity.class);
        assertEquals(2, slice.getIntExtra("signInType", 0));
        // The dialog is only started, so it is launched from its intent; it lists 赵员工 as the one
        // late person.
        Activity late = launch(SignInStatDialogActivity.class, slice);
        RecyclerView people = late.findViewById(R.id.asisdRV);
        waitFor("the late people", () -> people.getAdapter().getItemCount() == 1);
        assertEquals("赵员工", ((TextView) row(people, 0).findViewById(R.id.empName)).getText().toString());
    }

    @Test
    public void theMonthTableAndPodiumsComeFromThePunches() {
        ((ViewPager) deptStat.findViewById(R.id.deptStatVP)).setCurrentItem(1);
        // Idling the main looper lets the pager build its second page before the table adapter is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SignInStatFormDataAdapter table = (SignInStatFormDataAdapter) ((RecyclerView) deptStat.findViewById(R.id.signInDataRV)).getAdapter();
        waitFor("this month", () -> table.getItemCount() == 2);
        type(deptStat, R.id.statMonthDate, "2024-03");
        // March 2024 has 21 weekdays. The wait also checks the staff's late count, so the table is
        // known to hold March and not the month shown first.
        waitFor("March", () -> "本月应出勤21天".equals(((TextView) deptStat.findViewById(R.id.statDayCount)).getText().toString())
                && table.getItems().get(1).getLate_time() == 1);
        SignInStatFormBean head = table.getItems().get(0), staff = table.getItems().get(1);
        assertEquals("李经理", head.getName());
        assertEquals(1, head.getNormal());
        assertEquals(40, head.getAbsence()); // the other 20 work days, in half days

        String[] podium = new String[1];
        // The ranking may not be loaded on the first tap, so the tap repeats inside the wait until
        // the started intent's list names 李经理. The one-element array carries that list out of the
        // lambda.
        waitFor("the ranking", () -> {
            click(deptStat, R.id.statTopA);
            podium[0] = shadowOf(deptStat).getNextStartedActivity().getStringExtra("list");
            return podium[0].contains("李经理");
        });
        Activity top = launch(SignInStatMonthDialogActivity.class, new Intent().putExtra("list", podium[0]));
        assertEquals("李经理", ((TextView) top.findViewById(R.id.noAName)).getText().toString());
        // The second ranking holds a single entry, the staff member.
        click(deptStat, R.id.statTopB);
        List<?> behind = JSON.parseArray(shadowOf(deptStat).getNextStartedActivity().getStringExtra("list"));
        assertEquals(1, behind.size());
        assertTrue(behind.get(0).toString().contains(staff.getName()));
    }
}

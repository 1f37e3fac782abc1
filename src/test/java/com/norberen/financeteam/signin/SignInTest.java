/*
 * Drives the attendance screens end to end against the test server: punches sent as if from a
 * bound machine, the day list, the lateness and time rules, the work-day calendar and machine
 * binding. Each test signs up its own owner and company under a distinct phone number. It then
 * works through the real activities by clicks and typed text. It checks both what the screens show
 * and what the server stored, and config reads the stored rules back so saved values can be
 * compared with the form.
 */
package com.norberen.financeteam.signin;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.signin.SignInActivity;
import com.norberen.financeteam.activity.signin.SignInWorkDaySetActivity;
import com.norberen.financeteam.adapter.SignInManagerAdapter;
import com.norberen.financeteam.bean.WorkDayBean;

import org.junit.Test;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignInTest extends SignInTestBase {

    /**
     * Returns the data object of the queryConfig reply for the company; the tests read late_time
     * and tolerant_time from it.
     */
    private JSONObject config(String mechId) {
        return JSON.parseObject(call("queryConfig", "mechId", mechId)).getJSONObject("data");
    }

    @Test
    public void theDayListShowsThePunchesTheMachinesSent() throws Exception {
        String uid = signUp("13800001201", "张三");
        String mechId = createCompany(uid, "13800001201", "考勤一公司");
        bindMachine(mechId, "SN-1201");
        punch("SN-1201", uid, "2024-03-05 08:55:00");
        punch("SN-1201", uid, "2024-03-05 18:02:00");
        punch("SN-1201", uid, "2024-03-06 09:01:00");
        // A punch from a serial number that was never bound to the company is refused with the
        // unbound-machine error message instead of being stored.
        assertEquals("考勤机未绑定", JSON.parseObject(call("machinePunch", "sn", "SN-0", "userId", uid, "time", "2024-03-05 12:00:00")).getString("errorMsg"));

        SignInActivity signIn = signIn("13800001201");
        // Sign-in opens on today, which has no punches, so the empty-list label shows first.
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.listEmptyTV).getVisibility());
        type(signIn, R.id.signInDate, "2024-03-05");
        SignInManagerAdapter adapter = (SignInManagerAdapter) ((RecyclerView) signIn.findViewById(R.id.signInRV)).getAdapter();
        // Only the two punches dated 2024-03-05 belong to the typed day; the 2024-03-06 punch must
        // not appear.
        waitFor("the day's punches", () -> adapter.getItems().size() == 2);
        // card_time is compared as epoch milliseconds at minute precision in the default time
        // zone. The punch was sent at 08:55:00, so dropping the seconds loses nothing, and the
        // earliest punch is expected first.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-03-05 08:55").getTime(), adapter.getItems().get(0).getCard_time());
        assertEquals(Integer.parseInt(uid), adapter.getItems().get(1).getUser_id());
        assertEquals(View.GONE, signIn.findViewById(R.id.listEmptyTV).getVisibility());
    }

    @Test
    public void theRulesGetADefaultAndAreSavedInOrder() {
        String uid = signUp("13800001202", "张三");
        String mechId = createCompany(uid, "13800001202", "考勤二公司");
        SignInActivity signIn = signIn("13800001202");
        // The statistics entry stays hidden for this freshly created owner.
        assertEquals(View.GONE, signIn.findViewById(R.id.signInStat).getVisibility());
        click(signIn, R.id.signInSet);
        Activity set = next(signIn);
        click(set, R.id.a2Root);
        Activity rules = next(set);
        // A company with no saved rules still shows defaults: 10 in the lateness field, late_time
        // 09:40 on the server and 13:30 for the afternoon time.
        waitFor("the default rules", () -> "10".equals(((TextView) rules.findViewById(R.id.asimLateTime)).getText().toString()));
        assertEquals("09:40", config(mechId).getString("late_time"));
        assertEquals("13:30", ((TextView) rules.findViewById(R.id.asimTimeC)).getText().toString());

        type(rules, R.id.asimLateTime, "20");
        type(rules, R.id.asimTimeC, "11:30");
        // An afternoon time of 11:30 is rejected with the time-error toast and nothing is saved,
        // so the same open form can be corrected and committed again.
        click(rules, R.id.asimCommit);
        waitForToast("时间设置错误");
        type(rules, R.id.asimTimeC, "13:30");
        click(rules, R.id.asimCommit);
        waitForToast("保存成功");
        assertTrue(rules.isFinishing());
        // With lateness typed as 20, tolerant_time is expected to read 09:20.
        assertEquals("09:20", config(mechId).getString("tolerant_time"));
        // The rules could already be read before saving and the table still holds one row
        // afterwards, so a save replaces the company's rules rather than adding a second row.
        assertEquals(1, server.table("signin_config").where(c -> true).size());
    }

    @Test
    public void aDaySetAsWorkOrRestShowsSoAgain() {
        String uid = signUp("13800001203", "张三");
        createCompany(uid, "13800001203", "考勤三公司");
        SignInActivity signIn = signIn("13800001203");
        click(signIn, R.id.signInSet);
        Activity set = next(signIn);
        click(set, R.id.a1Root);
        SignInWorkDaySetActivity days = (SignInWorkDaySetActivity) next(set);
        waitFor("the month", () -> !days.getDataList().isEmpty());
        // Entries whose id is -1 are skipped, so p points at the first real day. The same index is
        // read again after reopening, which relies on the month being laid out the same way.
        int p = 0;
        while (days.getDataList().get(p).getId() == -1) p++;
        int before = days.getDataList().get(p).getType();
        row((RecyclerView) days.findViewById(R.id.workDayCalendar), p).findViewById(R.id.dayItem).performClick();
        // The button offers the opposite of the day's current type: type 1 offers to make it a
        // work day, and any other type offers a rest day.
        assertEquals(before == 1 ? "设为工作日" : "设为休息日", ((TextView) days.findViewById(R.id.setBtn)).getText().toString());
        click(days, R.id.setBtn);
        waitForToast("设置成功");

        click(set, R.id.a1Root);
        SignInWorkDaySetActivity again = (SignInWorkDaySetActivity) next(set);
        waitFor("the month again", () -> !again.getDataList().isEmpty());
        WorkDayBean day = again.getDataList().get(p);
        // Reopening reloads from the server. A type of 1 must now be 2 and the reverse, and the
        // day's positive id shows it was stored.
        assertEquals(before == 1 ? 2 : 1, day.getType());
        assertTrue(day.getId() > 0);
    }

    @Test
    public void machinesAreBoundByNameAndSerialNumber() {
        String uid = signUp("13800001204", "张三");
        String mechId = createCompany(uid, "13800001204", "考勤四公司");
        SignInActivity signIn = signIn("13800001204");
        click(signIn, R.id.signInSet);
        Activity set = next(signIn);
        click(set, R.id.a3Root);
        Activity machines = next(set);
        RecyclerView list = machines.findViewById(R.id.bindMachineRV);
        // The binding list starts with one empty row, and committing it blank gives the
        // fill-in-everything toast.
        waitFor("the blank row", () -> list.getAdapter().getItemCount() == 1);
        click(machines, R.id.bindCommit);
        waitForToast("请将信息填写完整后提交");

        ((EditText) row(list, 0).findViewById(R.id.machineName)).setText("前台");
        ((EditText) row(list, 0).findViewById(R.id.machineSn)).setText("SN-1204");
        click(machines, R.id.bindCommit);
        waitForToast("绑定成功");
        // The first machine in queryConfigSn's data array is the one just bound.
        JSONObject bound = JSON.parseObject(call("queryConfigSn", "mechId", mechId)).getJSONArray("data").getJSONObject(0);
        assertEquals("前台", bound.getString("name"));
        assertEquals("SN-1204", bound.getString("sn"));

        click(set, R.id.a3Root);
        Activity again = next(set);
        RecyclerView shown = again.findViewById(R.id.bindMachineRV);
        // Reopening must show exactly one row, filled from the server with the bound serial number
        // instead of left blank.
        waitFor("the bound machine", () -> shown.getAdapter().getItemCount() == 1 && "SN-1204".equals(((EditText) row(shown, 0).findViewById(R.id.machineSn)).getText().toString()));
    }
}

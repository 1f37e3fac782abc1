/*
 * Exercises approval applications end to end: the four list tabs and their filter, filling in and
 * submitting a leave, editing, withdrawing and deleting one's own application, approvers deciding
 * in turn, and managing flows. Most setup goes straight to the server through the ApplyTestBase
 * helpers company, flow, apply and call. The screens are then driven, and their results are
 * checked both on the views and by reading the application back with stored. decide logs in an
 * approver and answers the first application in that user's waiting tab.
 */
package com.norberen.financeteam.apply;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.apply.ApplyManageActivity;
import com.norberen.financeteam.activity.apply.EditApplyActivity;
import com.norberen.financeteam.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyJobsTest extends ApplyTestBase {

    @Test
    public void theFourTabsListWhatConcernsEachUserPageByPageAndTheFilterNarrowsTheShownTab() {
        company("13811000101", "13811000102", "13811000103");
        // A type 9 flow with li as the only approver, used by the drafts below.
        String general = flow(boss, 9, li, "李四");
        // One submitted leave (type 2, state 3) through li then wang, with wang as the toUser,
        // which puts it in wang's copied tab.
        String leave = apply(boss, 2, 3, flow(boss, 2, li, "李四", wang, "王五"), "\"leave_type_id\":2,\"start_time\":\"2024-05-06 09:00\","
                + "\"end_time\":\"2024-05-06 18:00\",\"hour\":8,\"leave_reason\":\"看病\",\"toUser\":\"" + wang + "\"");
        // Eleven type 9 drafts (state 1), so the boss's own tab holds 12 applications, more than
        // the first page of 10.
        for (int i = 0; i < 11; i++) apply(boss, 9, 1, general, "\"title\":\"草稿" + i + "\",\"leave_reason\":\"说明\"");
        // li approves step 1 directly, so the leave now waits on wang.
        call("insertNextApproval", "id", leave, "seq_id", "1", "mech_id", mechId, "userId", li, "content", "同意", "stateType", "3");

        ApplyManageActivity manage = approvals("13811000101");
        // The first page shows 10 of the 12 applications.
        RecyclerView mine = tab(manage, 0, 10);
        // The list has no size under Robolectric until it is measured and laid out; scrolling far
        // past its end loads the next page, after which all 12 show.
        mine.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mine.layout(0, 0, 480, 800);
        mine.scrollBy(0, 100000);
        tab(manage, 0, 12);

        click(manage, R.id.applyMFilter);
        // The filter opens as a popup window, read from the application shadow as the latest
        // popup.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.filterType).performClick();
        // Position 1 of the type list and position 3 of the state list leave only the leave, shown
        // as in approval at wang.
        pickFromList(manage, 1);
        menu.findViewById(R.id.filterState).performClick();
        pickFromList(manage, 3);
        menu.findViewById(R.id.filterBtn).performClick();
        View row = row(tab(manage, 0, 1), 0);
        assertEquals("请假审批", text(row, R.id.type));
        assertEquals("审批中 - 王五", text(row, R.id.progress));

        ApplyManageActivity wangs = approvals("13811000103");
        // wang sees the leave in the waiting tab, sent by the boss, and also in the copied tab.
        assertEquals("老板", text(row(tab(wangs, 1, 1), 0), R.id.name));
        tab(wangs, 2, 1);
        // li, who already approved, sees it in the decided-by-me tab.
        assertEquals("请假审批", text(row(tab(approvals("13811000102"), 3, 1), 0), R.id.type));
    }

    @Test
    public void aLeaveIsStartedFilledInWithFlowTypeHoursCcAndPictureAndSubmitted() throws Exception {
        company("13811000201", "13811000202", "13811000203");
        // The company needs working hours, or a leave cannot be started.
        workingHours();
        flow(boss, 2, li, "李四", wang, "王五");
        ApplyManageActivity manage = approvals("13811000201");
        // Position 1 of the type grid opens the leave form.
        EditApplyActivity edit = start(manage, 1);
        assertEquals("请假审批", text(edit, R.id.tv_title));
        // getEPM returns the afternoon end time loaded from the settings; the hours depend on it,
        // so wait for it before typing the times.
        waitFor("the working hours", () -> "18:00".equals(edit.getEPM()));
        chooseFlow(edit);
        assertEquals("李四→王五", text(edit, R.id.applyFlowTV));
        click(edit, R.id.leaveTypeIdTV);
        pickFromList(edit, 1);
        type(edit, R.id.startTimeTV, "2024-05-06 09:00");
        type(edit, R.id.endTimeTV, "2024-05-06 14:00");
        // 09:00 to 14:00 on one day gives 4.0 hours: 09:00 to 12:00 counts 3 and 13:00 to 14:00
        // counts 1, while the break from 12:00 to 13:00 is left out.
        assertEquals("4.0", text(edit, R.id.hourTV1));
        type(edit, R.id.leaveReasonET, "看病");
        click(edit, R.id.toUserTV);
        pickEmployees(edit, "王五");
        addPicture(edit, picture("leave.jpg"));
        // The upload has finished once the picture list holds one entry and the progress row is
        // hidden.
        waitFor("the upload", () -> edit.getPicList().size() == 1 && edit.findViewById(R.id.applyPicProgressLL).getVisibility() == View.GONE);

        click(edit, R.id.applyCommit);
        waitForToast("提交成功");
        // The form's result goes back to the type grid; back then closes the grid and its result
        // goes to the manage screen.
        returnTo(adding, edit);
        adding.onBackPressed();
        returnTo(manage, adding);
        // The new application waits on li, its first approver.
        assertEquals("审批中 - 李四", text(row(tab(manage, 0, 1), 0), R.id.progress));
        // Takes the id of the boss's newest application from queryMyApproval, then reads its
        // stored record.
        JSONObject sent = stored(JSON.parseObject(call("queryMyApproval", "key", "queryMyApproval", "userId", boss, "page", "0"))
                .getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("id"));
        // Position 1 of the leave-type list is stored as 病假 (sick leave).
        assertEquals("病假", sent.getString("leave_type_name"));
        assertEquals(4f, sent.getFloatValue("hour"), 0);
        assertEquals("王五", sent.getString("toUserName"));
        String icon = sent.getJSONArray("iconList").getJSONObject(0).getString("icon");
        // The stored icon path must be served under the photo path of HttpUtils.HOST with HTTP
        // 200.
        assertEquals(200, ((HttpURLConnection) new URL(HttpUtils.HOST + "/webjrq365/photo" + icon).openConnection()).getResponseCode());
    }

    @Test
    public void theOwnerEditsADraftWithdrawsASubmittedOneAndDeletesIt() {
        company("13811000301", "13811000302", "13811000303");
        String flow = flow(boss, 9, li, "李四");
        // A draft (state 1) and a submitted application (state 3) on the same flow.
        String draft = apply(boss, 9, 1, flow, "\"title\":\"旧标题\",\"leave_reason\":\"说明\"");
        String sent = apply(boss, 9, 3, flow, "\"title\":\"采购电脑\",\"leave_reason\":\"说明\",\"iconList\":[{\"icon\":\"/1_pc.jpg\"}]");
        ApplyManageActivity manage = approvals("13811000301");

        // Newest first: with two rows, position 1 is the draft and position 0 is the submitted
        // one.
        EditApplyActivity edit = open(manage, 2, 1);
        assertEquals("旧标题", text(edit, R.id.positionET));
        // applyYes is tapped before the title is changed and committed.
        click(edit, R.id.applyYes);
        type(edit, R.id.positionET, "新标题");
        click(edit, R.id.applyCommit);
        waitForToast("提交成功");
        assertEquals("新标题", stored(draft).getString("title"));
        // Committing the draft moves it to state 3, submitted.
        assertEquals(3, stored(draft).getIntValue("state_type"));
        returnTo(manage, edit);

        edit = open(manage, 2, 0);
        // On a submitted application the left button reads 撤回 (withdraw); confirming it sets state
        // 2.
        assertEquals("撤回", text(edit, R.id.applyNo));
        click(edit, R.id.applyNo);
        dialog(true);
        waitFor("the withdrawal", edit::isFinishing);
        assertEquals(2, stored(sent).getIntValue("state_type"));
        returnTo(manage, edit);

        // Withdrawn, the same button now deletes after confirmation, and the server then answers
        // the id with code 1.
        edit = open(manage, 2, 0);
        click(edit, R.id.applyNo);
        dialog(true);
        waitForToast("已删除");
        assertTrue(edit.isFinishing());
        assertEquals(1, JSON.parseObject(call("queryApplicationApproval", "id", sent, "seq_id", "0", "mech_id", mechId)).getIntValue("code"));
    }

    @Test
    public void eachApproverDecidesInTurnAndTheHistoryShowsEveryStep() {
        company("13811000401", "13811000402", "13811000403");
        // A type 5 application through li then wang.
        String id = apply(boss, 5, 3, flow(boss, 5, li, "李四", wang, "王五"), "\"start_time\":\"2024-05-06 18:00\",\"end_time\":\"2024-05-06 20:00\",\"hour\":2,\"leave_reason\":\"上线\"");
        decide("13811000402", true, "同意");
        // li's approval moves seq_id to 2, which is wang's turn.
        assertEquals(2, stored(id).getIntValue("seq_id"));
        decide("13811000403", false, "时间不对");
        // wang's rejection sets state 4.
        assertEquals(4, stored(id).getIntValue("state_type"));

        // The boss's tab holds only this application; tapping its flow field opens the history.
        EditApplyActivity edit = open(approvals("13811000401"), 1, 0);
        click(edit, R.id.applyFlowTV);
        RecyclerView steps = next(edit).findViewById(R.id.generalRV);
        // The history holds three entries, with li at position 1 and wang at position 2, alongside
        // wang's reason.
        waitFor("the history", () -> steps.getAdapter().getItemCount() == 3);
        assertEquals("李四", text(row(steps, 1), R.id.applyName));
        assertEquals("王五", text(row(steps, 2), R.id.applyName));
        assertEquals("时间不对", text(row(steps, 2), R.id.applyInfo));
    }

    @Test
    public void flowsAreCreatedDeletedByLongPressAndChosenAndBackSavesADraft() {
        company("13811000501", "13811000502", "13811000503");
        // One type 9 flow through wang alone; grid position 8 opens type 9, so the flow list
        // starts with that one flow.
        flow(boss, 9, wang, "王五");
        EditApplyActivity edit = start(approvals("13811000501"), 8);
        click(edit, R.id.applyFlowTV);
        Activity flows = next(edit);
        RecyclerView list = flows.findViewById(R.id.generalRV);
        waitFor("the flows", () -> list.getAdapter().getItemCount() == 1);
        click(flows, R.id.applyFlowAdd);
        Activity newFlow = next(flows);
        // A new flow through li and wang is added, and the list reloads to two.
        click(newFlow, R.id.applyFlowAddBtn);
        pickEmployees(newFlow, "李四", "王五");
        click(newFlow, R.id.applyFlowAddCommit);
        waitForToast("添加成功");
        returnTo(flows, newFlow);
        waitFor("the new flow", () -> list.getAdapter().getItemCount() == 2);
        // The long press shows the row's delete button, which row builds inside a parent of its
        // own.
        row(list, 0).performLongClick();
        row(list, 0).findViewById(R.id.itemApplyFlowDelBtn).performClick();
        waitFor("the deletion", () -> list.getAdapter().getItemCount() == 1);
        // The server now keeps a single type 9 flow.
        assertEquals(1, JSON.parseObject(call("queryFlow", "userId", boss, "mechId", mechId, "applyType", "9")).getJSONObject("data").getIntValue("total"));
        // The remaining row is the flow through li and wang, as the flow field then shows.
        row(list, 0).performClick();
        returnTo(edit, flows);
        assertEquals("李四→王五", text(edit, R.id.applyFlowTV));

        type(edit, R.id.positionET, "团建");
        type(edit, R.id.leaveReasonET, "周六");
        // Going back with filled fields asks whether to save; sure stores a draft, state 1.
        edit.onBackPressed();
        dialog(true);
        waitForToast("保存成功");
        JSONObject row = JSON.parseObject(call("queryMyApproval", "key", "queryMyApproval", "userId", boss, "page", "0")).getJSONObject("data").getJSONArray("rows").getJSONObject(0);
        assertEquals(1, row.getIntValue("state_type"));
        assertEquals("团建", stored(row.getString("id")).getString("title"));
    }

    /** The approver whose turn it is opens the application from the waiting tab and approves or rejects it with the reason. */
    private void decide(String phone, boolean approve, String reason) {
        ApplyManageActivity manage = approvals(phone);
        ((ViewPager) manage.findViewById(R.id.applyMVP)).setCurrentItem(1);
        // Tab 1 lists what waits on this user; its only row is opened.
        row(tab(manage, 1, 1), 0).performClick();
        EditApplyActivity edit = (EditApplyActivity) next(manage);
        // The approve and reject buttons appear only once the application has loaded and it is
        // this user's turn.
        waitFor("the buttons", () -> edit.findViewById(R.id.applyOperationLL).getVisibility() == View.VISIBLE);
        click(edit, approve ? R.id.applyYes : R.id.applyNo);
        // Either button opens a popup for the reason, and applyDone sends the decision and
        // finishes the screen.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.applyReason)).setText(reason);
        popup.findViewById(R.id.applyDone).performClick();
        waitFor("the decision", edit::isFinishing);
    }
}

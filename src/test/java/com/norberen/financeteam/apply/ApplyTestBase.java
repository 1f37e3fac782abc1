package com.norberen.financeteam.apply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.apply.ApplyManageActivity;
import com.norberen.financeteam.activity.apply.EditApplyActivity;
import com.norberen.financeteam.fragment.ApplyListF;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paid company: its creator 老板 and the staff 李四 and 王五, who joined with the creator's agreement. */
abstract class ApplyTestBase extends AppTest {
    String mechId, boss, li, wang;
    Activity adding;
    private final Map<Activity, Intent> startedWith = new HashMap<>();

    void company(String phone, String liPhone, String wangPhone) {
        boss = signUp(phone, "老板");
        mechId = createCompany(boss, phone, "公司" + phone);
        buySubscription(boss, mechId, 10, 12);
        li = join(liPhone, "李四");
        wang = join(wangPhone, "王五");
    }

    private String join(String phone, String name) {
        String id = signUp(phone, name);
        call("applyJoinCo", "userId", id, "mechId", mechId);
        call("agreeToJoin", "tel", phone, "mechId", mechId);
        return id;
    }

    /** Working hours 09:00-12:00 and 13:00-18:00, as the attendance settings store them. */
    void workingHours() {
        call("insertConfig", "id", "0", "mechId", mechId, "start_time", "09:00", "end_time", "12:00", "start_time_pm", "13:00", "end_time_pm", "18:00");
    }

    /** A flow of the user's for the type, through the stand-in; approvers are {id, name} pairs. */
    String flow(String userId, int type, String... approvers) {
        StringBuilder users = new StringBuilder();
        for (int i = 0; i < approvers.length; i += 2) users.append(i == 0 ? "" : ",").append("{\"user_id\":\"").append(approvers[i]).append("\",\"user_name\":\"").append(approvers[i + 1]).append("\"}");
        return data(call("insertflow", "flow", "{\"user_id\":\"" + userId + "\",\"application_id\":" + type + ",\"mech_id\":\"" + mechId + "\",\"flowUser\":[" + users + "]}"));
    }

    /** An application sent through the stand-in (state 1 draft, 3 submitted) with the form's fields as JSON pairs. */
    String apply(String userId, int type, int state, String flowId, String fields) {
        return data(call("insertApproval", "approval", "{\"user_id\":" + userId + ",\"mech_id\":" + mechId + ",\"application_id\":" + type
                + ",\"state_type\":" + state + ",\"flow_id\":" + flowId + (fields.isEmpty() ? "" : "," + fields) + "}"));
    }

    JSONObject stored(String id) {
        return JSON.parseObject(call("queryApplicationApproval", "id", id, "seq_id", "0", "mech_id", mechId)).getJSONObject("data");
    }

    private static String data(String reply) {
        return JSON.parseObject(reply).getString("data");
    }

    /** Logs in and taps the Work tab's approval tile. */
    ApplyManageActivity approvals(String phone) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Activity main = login(phone);
        click(main, R.id.work_apply);
        return (ApplyManageActivity) next(main);
    }

    /** The list of the tab (0 mine, 1 waiting for me, 2 copied to me, 3 decided by me), once it holds count rows. */
    RecyclerView tab(ApplyManageActivity manage, int index, int count) {
        List<ApplyListF> pages = ReflectionHelpers.getField(manage, "fragmentList");
        RecyclerView list = pages.get(index).getView().findViewById(R.id.generalRV);
        waitFor("tab " + index + " with " + count + " rows", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Opens the row of the first tab (holding count rows) and waits for the application to load. */
    EditApplyActivity open(ApplyManageActivity manage, int count, int position) {
        row(tab(manage, 0, count), position).performClick();
        EditApplyActivity edit = (EditApplyActivity) next(manage);
        waitFor("the application", () -> !edit.getLoadingDialog().isShowing());
        return edit;
    }

    /** Taps "+" and then the type at the position in the grid of the screen it opens (kept in adding). */
    EditApplyActivity start(ApplyManageActivity manage, int position) {
        click(manage, R.id.applyMAdd);
        adding = next(manage);
        GridView types = adding.findViewById(R.id.applyCGV);
        waitFor("the types", () -> types.getAdapter().getCount() == 10);
        types.performItemClick(null, position, position);
        return (EditApplyActivity) next(adding);
    }

    /** Taps the flow field and chooses the first of the user's flows. */
    void chooseFlow(EditApplyActivity edit) {
        click(edit, R.id.applyFlowTV);
        Activity flows = next(edit);
        RecyclerView list = flows.findViewById(R.id.generalRV);
        waitFor("the flows", () -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        returnTo(edit, flows);
    }

    /** Taps the add cell of the pictures and picks the picture in the picker it opens. */
    void addPicture(EditApplyActivity edit, File picture) {
        row(edit.findViewById(R.id.applyPicRV), edit.getPicList().size()).performClick();
        Activity selector = next(edit);
        ListView pictures = (ListView) ((ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        int at = 0;
        while (!picture.getAbsolutePath().equals(pictures.getAdapter().getItem(at))) at++;
        pictures.performItemClick(null, at, at);
        ((ViewGroup) pictures.getParent()).getChildAt(1).performClick();
        returnTo(edit, selector);
    }

    /** The row at the position as the adapter binds it, in a parent of its own (a long press asks the parent for a context menu). */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        new FrameLayout(list.getContext()).addView(holder.itemView);
        return holder.itemView;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Ticks the named people in the employee picker the caller has just started, confirms, and hands the result back. */
    void pickEmployees(Activity caller, String... names) {
        Activity picker = next(caller);
        ExpandableListView list = picker.findViewById(R.id.elv_choose);
        waitFor("the staff", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (String name : names) {
            boolean found = false;
            for (int g = 0; g < adapter.getGroupCount(); g++) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    View row = adapter.getChildView(g, c, false, null, list);
                    if (!name.equals(text(row, R.id.tv_name))) continue;
                    View box = row.findViewById(R.id.cb_employee).getVisibility() == View.VISIBLE ? row.findViewById(R.id.cb_employee) : row.findViewById(R.id.rb_employee);
                    if (!((CompoundButton) box).isChecked()) box.performClick();
                    found = true;
                }
            }
            assertTrue("no " + name + " to pick", found);
        }
        click(picker, R.id.tv_tool);
        returnTo(caller, picker);
    }

    /** Picks the row of the side list (ChooseDataScreeLeft) the caller has just started, once it is filled. */
    void pickFromList(Activity caller, int position) {
        Activity chooser = next(caller);
        ListView list = chooser.findViewById(R.id.dataLV);
        waitFor("the choices", () -> list.getAdapter() != null);
        list.performItemClick(null, position, position);
        returnTo(caller, chooser);
    }

    /** Keeps the Intent each screen was started with: some screens replace their own (setIntent) before they finish. */
    @Override
    protected Activity next(Activity activity) {
        Activity started = super.next(activity);
        startedWith.put(started, new Intent(started.getIntent()));
        return started;
    }

    void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(startedWith.get(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the right-hand (sure) or left-hand (cancel) button of the latest CustomDialog. */
    static void dialog(boolean sure) {
        assertTrue(ShadowDialog.getLatestDialog().findViewById(sure ? R.id.custom_dialog_sure : R.id.custom_dialog_cancel).performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** A picture in the public Pictures folder, where the picture picker looks. */
    static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}

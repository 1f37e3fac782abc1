package com.norberen.financeteam.staff;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A company whose creator ("老板") has paid for its seats, with staff ("员工" + last two digits) joined through the creator's agreement. */
public abstract class StaffTestBase extends AppTest {
    protected String boss;
    protected String mechId;

    protected String[] company(String phone, String... staffPhones) {
        boss = signUp(phone, "老板");
        mechId = createCompany(boss, phone, "公司" + phone);
        buySubscription(boss, mechId, 10, 12);
        String[] ids = new String[staffPhones.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = signUp(staffPhones[i], "员工" + staffPhones[i].substring(9));
            call("applyJoinCo", "userId", ids[i], "mechId", mechId);
            call("agreeToJoin", "tel", staffPhones[i], "mechId", mechId);
        }
        return ids;
    }

    /** Logs in; the screens the start asks for on its own (e.g. the permission request) are dropped. */
    Activity home(String phone) {
        drain();
        Activity main = login(phone);
        shadowOf(getMainLooper()).idle();
        drain();
        return main;
    }

    /** Logs in and opens the Contacts tab's entry at the position (0 the organisation, 1 friendly companies). */
    Activity contacts(String phone, int position) {
        Activity main = home(phone);
        click(main, R.id.main_constacts_btn);
        ListView list = main.findViewById(R.id.lv_contacts);
        list.performItemClick(null, position, 0);
        return next(main);
    }

    /** Ticks the named people in the picker the caller has just started, confirms, and hands its result back. */
    protected void pick(Activity caller, String... names) {
        Activity picker = next(caller);
        ExpandableListView list = picker.findViewById(R.id.elv_choose);
        waitFor("the staff", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (String name : names) {
            boolean found = false;
            for (int g = 0; g < adapter.getGroupCount(); g++) {
                adapter.getGroupView(g, true, null, list);
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    View row = adapter.getChildView(g, c, false, null, list);
                    if (!name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) continue;
                    View box = row.findViewById(R.id.cb_employee).getVisibility() == View.VISIBLE ? row.findViewById(R.id.cb_employee) : row.findViewById(R.id.rb_employee);
                    if (!((CompoundButton) box).isChecked()) box.performClick();
                    found = true;
                }
            }
            assertTrue("no " + name + " to pick", found);
        }
        tap(picker, R.id.tv_tool); // the picker's 确定 is an @Event click too: a quick second pick was dropped
        returnTo(caller, picker);
    }

    /** Drops the screens started earlier and not opened (the started list is shared by all screens). */
    protected static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** A click on a view bound with xUtils' @Event, which drops a click that follows another within 300 ms. */
    protected static void tap(Activity activity, int id) {
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(activity, id);
    }

    protected static void returnTo(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the sure button of the CustomDialog. */
    protected static void sure() {
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_sure).performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the positive button of the AlertDialog. */
    static void yes() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String field(String endpoint, String path, String... params) {
        Object o = JSON.parse(call(endpoint, params));
        for (String key : path.split("\\.")) o = key.matches("\\d+") ? ((com.alibaba.fastjson.JSONArray) o).get(Integer.parseInt(key)) : ((com.alibaba.fastjson.JSONObject) o).get(key);
        return String.valueOf(o);
    }
}

package com.norberen.financeteam.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paid loan agency: its creator "老板" (every power) and staff ("员工" + last two digits, level 3, no role). */
abstract class TaskTestBase extends AppTest {
    String boss;
    String mechId;

    String[] company(String phone, String... staffPhones) {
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

    /** Gives the user a role holding just these functions (as the permission screens store one). */
    void role(String userId, String funIds) {
        JSONObject role = new JSONObject();
        role.put("powerName", "角色" + funIds);
        role.put("mechId", mechId);
        role.put("funIds", funIds);
        role.put("userIds", userId);
        server.table("users").get(userId).put("powerId", server.table("powers").insert(role).getString("id"));
    }

    /** Logs in (dropping what the start opens on its own) and taps the Work tab's tile. */
    Activity tile(String phone, int tile) {
        drain();
        Activity main = login(phone);
        shadowOf(getMainLooper()).idle();
        drain();
        click(main, tile);
        return next(main);
    }

    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Ticks the named people in the picker the caller has just started, confirms, and hands its result back. */
    void pick(Activity caller, String... names) {
        Activity picker = next(caller);
        ExpandableListView list = picker.findViewById(R.id.elv_choose);
        waitFor("the staff", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (String name : names) {
            boolean found = false;
            for (int g = 0; g < adapter.getGroupCount(); g++) {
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
        tap(picker, R.id.tv_tool);
        returnTo(caller, picker);
    }

    /** A click on a view bound with xUtils' @Event, which drops a click that follows another within 300 ms. */
    static void tap(Activity activity, int id) {
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(activity, id);
    }

    /** Taps the time row and sets the TimeSelector's date days from today (its time stays 00:00). */
    static void pickDate(Activity activity, int row, int days) {
        click(activity, row);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        DatePicker date = find(dialog.getWindow().getDecorView(), DatePicker.class);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static void returnTo(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the sure button of the CustomDialog. */
    static void sure() {
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_sure).performClick());
        shadowOf(getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

package com.norberen.financeteam.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.staff.StaffTestBase;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A paid loan agency: its creator "老板" (every power) and staff ("员工" + last two digits, level 3, no role). */
abstract class TaskTestBase extends StaffTestBase {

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
}

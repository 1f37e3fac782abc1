/*
 * Checks CRM reminders. They are set from a long press on a list row through date and time
 * pickers, saved in the app's local reminder store, listed and deleted from a manage menu, and
 * raised as notifications by the alarm service on a time tick. Times are compared as local clock
 * readings, so the tests move the default time zone to make the clock read six in the morning or
 * noon at the current instant. The saved zone is restored after each test.
 */
package com.norberen.financeteam.crm;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.CRMActivity;
import com.norberen.financeteam.activity.CRMDetailActivity;
import com.norberen.financeteam.db.CRMRemindBean;
import com.norberen.financeteam.db.CRMRemindDBDao;
import com.norberen.financeteam.service.CRMAlarmService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemindTest extends CrmTestBase {
    /**
     * The zone in force before the test; tests replace the default zone, and restoreZone puts this
     * one back after each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Sets the local zone so that the clock reads dayTime (yyyy-MM-dd HH:mm:ss) at the instant. */
    private static void clockReads(String dayTime, long instant) throws Exception {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The offset is the gap between the wanted reading, taken as UTC, and the real instant; if
        // the reading lies three hours after the instant, the zone becomes UTC plus three hours.
        TimeZone.setDefault(new SimpleTimeZone((int) (utc.parse(dayTime).getTime() - instant), "test"));
    }

    /** Makes it six in the morning now, on the day nearest, and returns that day. */
    private static String morning() throws Exception {
        long now = System.currentTimeMillis();
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Taking the UTC date six hours ahead keeps the offset between -12 and +12 hours: with now
        // at 20:00 UTC the day is the next one and 06:00 lies ten hours ahead, and with now at
        // 17:00 UTC the day is the same and 06:00 lies eleven hours back.
        String day = utc.format(now + 6 * 3600_000L);
        clockReads(day + " 06:00:00", now);
        return day;
    }

    private AlertDialog longPress(CRMActivity crm, int position) {
        // consumed, so that the lifted finger does not open the customer as well
        assertTrue(list(crm).getOnItemLongClickListener().onItemLongClick(list(crm), null, position, 0));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Long-press on the row, 添加提醒: the message 回访 at noon of the day. */
    private void remind(CRMActivity crm, int position, String day) {
        longPress(crm, position).findViewById(R.id.crdAdd).performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) add.findViewById(R.id.crad_remessage)).setText("回访");
        add.findViewById(R.id.crad_retime).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = day.split("-");
        // DatePicker months count from zero, so the month from the day string is lowered by one.
        date.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the date's confirm reach the code that opens the time
        // picker, which is then the latest dialog.
        shadowOf(getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 0);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        add.findViewById(R.id.crad_ok).performClick();
    }

    @Test
    public void remindersAreSetListedOpenTheirCustomerAndAreDeleted() throws Exception {
        company("13800000821");
        addCustomer("冯远", "13900000851");
        addCustomer("陈青", "13900000852");
        CRMActivity crm = openCrm("13800000821");
        String day = morning();
        // The reminder is set after the clock reads six in the morning, so noon of that day lies
        // ahead.
        remind(crm, 0, day);
        List<CRMRemindBean> saved = CRMRemindDBDao.findAll(crm);
        // The saved time keeps the chosen day and noon, to the second.
        assertEquals(day + " 12:00:00", saved.get(0).getTime());
        assertTrue(row(crm, 0).isRemind());
        remind(crm, 1, day);

        // the reminder list, both saved on this visit, tapped before any customer row was opened
        AlertDialog manage = longPress(crm, 0);
        manage.findViewById(R.id.crdManage).performClick();
        ListView reminders = manage.findViewById(R.id.cldLV);
        assertEquals(View.VISIBLE, reminders.getVisibility());
        // Both reminders are listed, and the first refers to the customer of row 0, whose detail
        // it opens.
        assertEquals(2, reminders.getAdapter().getCount());
        String first = row(crm, 0).getUser_name();
        reminders.performItemClick(null, 0, 0);
        CRMDetailActivity detail = (CRMDetailActivity) next(crm);
        waitFor("the customer", () -> first.equals(text(detail, R.id.crm_cus_name)));

        // Its delete button removes one reminder from the store.
        reminders.getAdapter().getView(0, null, reminders).findViewById(R.id.crci_del).performClick();
        assertEquals(1, CRMRemindDBDao.findAll(crm).size());

        // the next menu starts with its list hidden: one tap shows it
        manage = longPress(crm, 0);
        manage.findViewById(R.id.crdManage).performClick();
        assertEquals(View.VISIBLE, manage.findViewById(R.id.cldLV).getVisibility());
    }

    @Test
    public void theAlarmRaisesANoonReminderAtNoonNotBefore() throws Exception {
        company("13800000822");
        String id = addCustomer("蒋欣", "13900000852");
        openCrm("13800000822");
        Intent service;
        // Started services are taken in order until the alarm service's intent, which the main
        // screen started, and the service is then created from that intent.
        do service = shadowOf(main).getNextStartedService(); while (!service.getComponent().getClassName().equals(CRMAlarmService.class.getName()));
        Robolectric.buildService(CRMAlarmService.class, service).create();
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        String day = morning();
        // A noon reminder while the clock reads six: the tick must raise nothing and keep the
        // reminder stored.
        CRMRemindDBDao.save(new CRMRemindBean(id, "回访", "蒋欣", "13900000852", day + " 12:00:00"), app);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(1, CRMRemindDBDao.findAll(app).size());
        // A second noon reminder for another customer, so two notifications are expected later.
        CRMRemindDBDao.save(new CRMRemindBean(addCustomer("韩梅", "13900000853"), "签约", "韩梅", "13900000853", day + " 12:00:00"), app);

        while (System.currentTimeMillis() % 10000 > 7000) Thread.sleep(100);
        clockReads(day + " 12:00:00", System.currentTimeMillis() / 10000 * 10000);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            assertEquals("您有新的CRM待处理事项", notification.extras.getString(Notification.EXTRA_TITLE));
            texts.add(notification.extras.getString(Notification.EXTRA_TEXT));
        }
        Collections.sort(texts);
        // Both reminders come due at once; sorting the texts makes the check independent of
        // notification order, and both reminders are then gone from the store.
        assertEquals(Arrays.asList("回访", "签约"), texts);
        assertTrue(CRMRemindDBDao.findAll(app).isEmpty());
    }
}

package com.norberen.financeteam.telesale;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.TelesaleActivity;
import com.norberen.financeteam.db.TelContactsBean;
import com.norberen.financeteam.db.TelContactsDBDao;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A company's creator opens the Work tab's 工具 tile (the telesale screen); numbers stored in the local database. */
abstract class TelesaleTestBase extends AppTest {
    ActivityController<TelesaleActivity> controller;
    TelesaleActivity telesale;
    final Application app = RuntimeEnvironment.getApplication();

    void store(String... mobiles) {
        for (String mobile : mobiles) TelContactsDBDao.save(new TelContactsBean(mobile, 1), app);
    }

    TelesaleActivity open(String phone) {
        String uid = signUp(phone, "电销" + phone.substring(7));
        createCompany(uid, phone, "公司" + phone);
        android.app.Activity main = login(phone);
        click(main, R.id.tools);
        controller = Robolectric.buildActivity(TelesaleActivity.class, waitForStarted(main, TelesaleActivity.class)).setup();
        shadowOf(getMainLooper()).idle();
        return telesale = controller.get();
    }

    /** The user leaves for the phone call and comes back. */
    void back() {
        controller.pause().stop().restart().resume();
        shadowOf(getMainLooper()).idle();
    }

    /** The number the next started call (ACTION_CALL tel:) dials. */
    String called() {
        waitFor("a call", () -> (call = nextCall()) != null);
        return call.getData().getSchemeSpecificPart();
    }

    private Intent call;

    /** The next started ACTION_CALL, passing over the rest (permission requests of the main screen). */
    Intent nextCall() {
        Intent next;
        while ((next = shadowOf(telesale).getNextStartedActivity()) != null)
            if (Intent.ACTION_CALL.equals(next.getAction())) return next;
        return null;
    }

    /** Texts of view textId in the list's rows. */
    static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        return texts;
    }

    /** Long-presses row position and taps the menu item id in the dialog that opens. */
    void menu(ListView list, int position, int id) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    void tap(ListView list, int position) {
        list.performItemClick(null, position, 0);
        shadowOf(getMainLooper()).idle();
    }
}

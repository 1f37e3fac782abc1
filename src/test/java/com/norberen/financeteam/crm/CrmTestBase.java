package com.norberen.financeteam.crm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.CRMActivity;
import com.norberen.financeteam.activity.CRMDetailActivity;
import com.norberen.financeteam.bean.CRMListBean;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** A paid loan agency whose creator opens the CRM tile; customers added straight to the stand-in. */
abstract class CrmTestBase extends AppTest {
    String uid;
    String mechId;
    Activity main;

    void company(String phone) {
        uid = signUp(phone, "顾问" + phone.substring(7));
        mechId = createCompany(uid, phone, "公司" + phone);
        buySubscription(uid, mechId, 10, 12);
    }

    /** Logs in and taps the Work tab's CRM tile. */
    CRMActivity openCrm(String phone) {
        main = login(phone);
        click(main, R.id.work_crm);
        CRMActivity crm = (CRMActivity) next(main);
        loaded(crm);
        return crm;
    }

    /** Waits until the list's request has come back (its loading dialog closes). */
    void loaded(CRMActivity crm) {
        waitFor("the list", () -> !((Dialog) ReflectionHelpers.getField(crm, "ld")).isShowing());
    }

    /** Adds a customer as addCus does (fields by the caller's parameter names) and returns its id. */
    String addCustomer(String name, String mobile, String... more) {
        String[] all = new String[more.length + 8];
        System.arraycopy(new String[]{"cusName", name, "cusMobile", mobile, "cusState", "1", "createPsId", uid}, 0, all, 0, 8);
        System.arraycopy(more, 0, all, 8, more.length);
        call("addCus", all);
        return JSON.parseObject(call("queryCRM", "uid", uid, "page", "0", "rows", "1")).getJSONObject("data").getJSONArray("rows").getJSONObject(0).getString("id");
    }

    JSONObject stored(String customerId) {
        return JSON.parseObject(call("queryCRMInfo", "customerId", customerId)).getJSONObject("crmInfo");
    }

    static ListView list(CRMActivity crm) {
        return crm.findViewById(R.id.crm_listitem);
    }

    /** Rows loaded (the footer not counted). */
    static int rows(CRMActivity crm) {
        return list(crm).getCount() - 1;
    }

    static CRMListBean row(CRMActivity crm, int position) {
        return (CRMListBean) list(crm).getItemAtPosition(position);
    }

    CRMDetailActivity openRow(CRMActivity crm, int position) {
        list(crm).performItemClick(null, position, 0);
        CRMDetailActivity detail = (CRMDetailActivity) next(crm);
        waitFor("the customer", () -> text(detail, R.id.crm_cus_name).length() > 0);
        return detail;
    }

    /** Taps the sure button of the CustomDialog that asks to confirm. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.custom_dialog_sure).performClick();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnTo(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

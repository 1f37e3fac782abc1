package com.norberen.financeteam.order;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;

import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Set-up for the order and product tests: paid companies, products and orders straight to the stand-in. */
abstract class OrderTestBase extends AppTest {

    /** A loan agency that paid (its creator holds every power); returns its id. */
    String paidAgency(String uid, String phone, String name) {
        String mechId = createCompany(uid, phone, name);
        buySubscription(uid, mechId, 10, 12);
        return mechId;
    }

    /** A lender (company type "0") whose products are public; returns its id. */
    String lender(String phone) {
        String uid = signUp(phone, "放款人");
        return JSON.parseObject(call("createCo", "name", "放款公司" + phone, "userId", uid, "mobile", phone, "invitationCode", "", "type", "0", "pwd", "123456"))
                .getJSONObject("auInfo").getString("jrq_mechanism_id");
    }

    /** Adds a product offered in the province / city and returns its id. */
    String product(String mechId, String name, String proId, String cityId) {
        String uid = server.table("mechs").get(mechId).getString("user_id");
        call("addProduct", "bankId", "1", "eid", mechId, "uid", uid, "mechProName", name, "type", "银行信用贷", "classifyId", "1",
                "minCash", "1", "maxCash", "50", "minDay", "3", "maxDay", "7", "tabInterestRate", "0.8", "proId", proId, "cityId", cityId);
        return server.table("products").first("mechProName", name).getString("id");
    }

    /** An order of the user for the product, applicant name given; returns its id. */
    String order(String uid, String productId, String applicant) {
        call("createOrChangeOrder_365", "uid", uid, "orderDetail", new JSONObject().fluentPut("mechProId", productId).fluentPut("tabQuota", "20")
                .fluentPut("tabUName", applicant).fluentPut("tabUMobile", "13911112222").fluentPut("tabUIdType", "2").fluentPut("tabUIdNum", "E1234567").toJSONString());
        return server.table("orders").first("tabUName", applicant).getString("id");
    }

    static int rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static void clickRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /** A click on an xUtils-bound screen: xUtils drops a click that comes within 300 ms of the last one. */
    static void tap(Activity activity, int id) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(activity, id);
    }

    /** Taps the sure button of the CustomDialog on screen. */
    static void sure() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.custom_dialog_sure).performClick();
        shadowOf(getMainLooper()).idle();
    }
}

/*
 * Robolectric tests of the order screens, each seeding companies, products and orders through the
 * OrderTestBase helpers before driving the screens. The tests cover the order list's mine and
 * examine tabs and search, and the six-step form with picture upload and a later change. They also
 * cover giving an order to an examiner who then audits it, pushing an order to a friendly company
 * and withdrawing the push, and a receiver returning a pushed-in order. Screens are driven with
 * tap, which waits out the xUtils click gap, plus clickRow and next. Results are checked on screen
 * and in the server.table rows. orders() opens the list for a phone, detail() opens its first row
 * and back() hands the detail's result back to the list so it can refresh.
 */
package com.norberen.financeteam.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.ChooseEmployeeActivity;
import com.norberen.financeteam.adapter.GroupGalleryAdapter;
import com.norberen.financeteam.activity.MainActivity;
import com.norberen.financeteam.activity.MechanismFriendActivity;
import com.norberen.financeteam.activity.OrderDetailActivity;
import com.norberen.financeteam.activity.OrderManagerActivity;
import com.norberen.financeteam.activity.OrderSearchActivity;
import com.norberen.financeteam.activity.ProductDetailActivity;
import com.norberen.financeteam.activity.StepActivity;
import com.norberen.financeteam.fragment.step.Step6Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends OrderTestBase {

    /**
     * Logs in again on each call, so every call yields a new MainActivity and a new order list.
     */
    private OrderManagerActivity orders(String phone) {
        MainActivity main = (MainActivity) login(phone);
        tap(main, R.id.work_order);
        return (OrderManagerActivity) next(main);
    }

    /** The detail of the list's first row, once loaded. */
    private OrderDetailActivity detail(OrderManagerActivity list, String applicant) {
        // Always opens row 0, so callers use it only when the wanted order is first; the wait on
        // the applicant name makes sure the detail has loaded the right order.
        clickRow(list, R.id.lv_order, 0);
        OrderDetailActivity detail = (OrderDetailActivity) next(list);
        waitFor("the detail", () -> applicant.equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        return detail;
    }

    /** The detail closes and the list hears its result. */
    private static void back(OrderManagerActivity list, OrderDetailActivity detail) {
        // The list refreshes from its result handler, so the detail is finished and its recorded
        // result code and intent are passed to the list by hand.
        detail.finish();
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    /**
     * Builds row 0's view afresh from the adapter, so the flag reflects the list's current data;
     * the order counts as pushed out while the flag view is visible.
     */
    private static boolean pushedOut(OrderManagerActivity list) {
        ListView rows = list.findViewById(R.id.lv_order);
        return rows.getAdapter().getView(0, null, rows).findViewById(R.id.orders_push_out_flag).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theListShowsMineAndExamineTabsNarrowsBySearchAndOpensTheDetail() {
        String uid = signUp("13800900001", "王经理");
        // An empty city id; the order list does not depend on where the product is offered.
        String pid = product(paidAgency(uid, "13800900001", "订单公司一"), "房贷A", "1", "");
        order(uid, pid, "李四");
        order(uid, pid, "赵六");
        OrderManagerActivity list = orders("13800900001");
        // The mine tab shows both orders; the examine tab shows none, since no examiner has been
        // named yet.
        waitFor("two orders", () -> rows(list, R.id.lv_order) == 2);
        tap(list, R.id.btn_order_examine);
        waitFor("no order to examine", () -> rows(list, R.id.lv_order) == 0);
        tap(list, R.id.btn_order_me);
        waitFor("two orders", () -> rows(list, R.id.lv_order) == 2);

        tap(list, R.id.tv_tool);
        // The search screen is started for a result; it is launched by hand with the same intent,
        // and its result goes back to the list under that intent.
        Intent searchIntent = waitForStarted(list, OrderSearchActivity.class);
        OrderSearchActivity search = launch(OrderSearchActivity.class, searchIntent);
        type(search, R.id.et_apply_name, "李");
        tap(search, R.id.btn_search);
        shadowOf(list).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Searching for the first character of one applicant's name narrows the list to that
        // order.
        waitFor("the search", () -> rows(list, R.id.lv_order) == 1);

        clickRow(list, R.id.lv_order, 0);
        OrderDetailActivity detail = (OrderDetailActivity) next(list);
        waitFor("the detail", () -> "李四".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        // order() stores tabQuota as "20", which the detail shows with its unit.
        assertEquals("20万元", ((TextView) detail.findViewById(R.id.tv_limit)).getText().toString());
        assertEquals("房贷A", ((TextView) detail.findViewById(R.id.tv_title_s)).getText().toString());
    }

    @Test
    public void theSixStepFormChecksAppliesWithPicturesAndChanges() throws Exception {
        // The product belongs to a lender, so another company's product list shows it, and the
        // paid agency applies for it.
        String pid = product(lender("13800900011"), "公开贷", "1", "");
        String uid = signUp("13800900012", "王经理");
        paidAgency(uid, "13800900012", "订单公司二");
        MainActivity main = (MainActivity) login("13800900012");
        tap(main, R.id.work_product);
        Activity products = next(main);
        // Exactly one row, the lender's product, shows in the products list.
        waitFor("the public product", () -> rows(products, R.id.pro_ctrl_lv) == 1);
        clickRow(products, R.id.pro_ctrl_lv, 0);
        Activity detail = next(products);
        tap(detail, R.id.pro_detail_apply);
        StepActivity form = (StepActivity) next(detail);

        // iv_tool submits, and the check names the first empty required field, here the quota;
        // btn_right moves to the next step.
        tap(form, R.id.iv_tool);
        waitForToast("请填写:个人服务申请表-》贷款额度！");
        type(form, R.id.et_quota, "30");
        tap(form, R.id.btn_right);
        type(form, R.id.et_uname, "钱七");
        tap(form, R.id.iv_tool);
        waitForToast("请填写：个人信息-》手机号码！");
        type(form, R.id.et_umobile, "13911113333");
        ((RadioGroup) form.findViewById(R.id.rg_uidtype)).check(R.id.rg_uidtype_2);
        type(form, R.id.et_uidnum, "E7654321");
        ((RadioGroup) form.findViewById(R.id.rg_uhstype)).check(R.id.rg_uhstype_3);
        // et_multi2 holds the amount for the housing type just checked and is stored as
        // tabUHsMoney.
        type(form, R.id.et_multi2, "3000");
        tap(form, R.id.btn_right);
        ((RadioGroup) form.findViewById(R.id.rg_housetype)).check(R.id.rg_housetype_4);
        type(form, R.id.et_multi3, "商铺");
        type(form, R.id.et_houseyear, "5");
        tap(form, R.id.btn_right);
        type(form, R.id.et_wkmondate, "15");
        // Two more steps are passed without input, which brings the form to the picture step.
        for (int i = 0; i < 2; i++) tap(form, R.id.btn_right);
        tap(form, R.id.iv_tool);
        waitForToast("请上传身份证正面照片");
        // A submit without pictures is refused first; both ID slots are then filled before the
        // submit can pass.
        picture(form, 0);
        picture(form, 1);
        tap(form, R.id.iv_tool);
        // The submit asks for confirmation, and the order is stored on the server once the
        // positive button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("订单提交成功！");
        JSONObject stored = server.table("orders").first("tabUName", "钱七");
        assertEquals(pid, stored.getString("mechProId"));
        assertEquals("3000", stored.getString("tabUHsMoney"));
        assertEquals("商铺", stored.getString("houseTypeOther"));
        assertEquals("5", stored.getString("houseYear"));
        assertEquals("15", stored.getString("wkMonDate"));
        // The stored picture name ends in _min.jpg, which shows the uploaded file name was kept in
        // the order.
        assertTrue(stored.getString("photoIdBack").endsWith("_min.jpg"));

        OrderManagerActivity list = orders("13800900012");
        waitFor("the order", () -> rows(list, R.id.lv_order) == 1);
        clickRow(list, R.id.lv_order, 0);
        OrderDetailActivity shown = (OrderDetailActivity) next(list);
        waitFor("the detail", () -> "钱七".equals(((TextView) shown.findViewById(R.id.tv_name)).getText().toString()));
        // btn_change reopens the form filled from the stored order; each step is checked for the
        // values entered before.
        tap(shown, R.id.btn_change);
        StepActivity change = (StepActivity) next(shown);
        type(change, R.id.et_quota, "45");
        tap(change, R.id.btn_right);
        assertEquals(R.id.rg_uhstype_3, ((RadioGroup) change.findViewById(R.id.rg_uhstype)).getCheckedRadioButtonId());
        assertEquals("3000", ((EditText) change.findViewById(R.id.et_multi2)).getText().toString());
        tap(change, R.id.btn_right);
        assertEquals("商铺", ((EditText) change.findViewById(R.id.et_multi3)).getText().toString());
        tap(change, R.id.btn_right);
        assertEquals("15", ((EditText) change.findViewById(R.id.et_wkmondate)).getText().toString());
        tap(change, R.id.iv_tool);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("订单提交成功！");
        // The change updates the same row, found by the applicant's name, to the new quota.
        assertEquals("45", server.table("orders").first("tabUName", "钱七").getString("tabQuota"));
    }

    /** Picks a picture for the ID slot: the slot's chooser, the gallery, then the crop. */
    private void picture(StepActivity form, int slot) throws Exception {
        // The container holds the current step, which at this point is the picture step.
        Step6Fragment step6 = (Step6Fragment) form.getSupportFragmentManager().findFragmentById(R.id.container);
        ((GroupGalleryAdapter.OnGalleryClickListener) ReflectionHelpers.getField(step6, "listener")).onAdd(0, slot);
        // Item 1 of the chooser is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 30 by 30 bitmap compressed to PNG serves as the picked image; the content resolver
        // returns it for the URI, so the app can read the pick.
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/" + slot);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Results come in the app's order: the first answers the gallery pick and makes the step
        // start a crop, the second below answers the crop.
        form.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
        // The crop's output file, proIconPath, is filled before the crop result, so the upload
        // that follows finds an image there.
        try (FileOutputStream out = new FileOutputStream(new File((String) ReflectionHelpers.getField(step6, "proIconPath")))) {
            out.write(png.toByteArray());
        }
        form.onActivityResult(0, Activity.RESULT_OK, null);
        // picList's first entry holds the slot names; the wait ends when this slot's entry ends in
        // .jpg, which means the upload has answered.
        waitFor("the upload", () -> String.valueOf(((java.util.List<?>) ((java.util.List<?>) ReflectionHelpers.getField(step6, "picList")).get(0)).get(slot)).endsWith(".jpg"));
    }

    @Test
    public void theDistributorAssignsAnExaminerWhoAuditsTheOrder() {
        String uid = signUp("13800900021", "王经理");
        // uid is both the company's creator and, below, the examiner chosen for the order.
        String oid = order(uid, product(paidAgency(uid, "13800900021", "订单公司三"), "车贷B", "1", ""), "孙八");
        OrderManagerActivity list = orders("13800900021");
        waitFor("the order", () -> rows(list, R.id.lv_order) == 1);
        clickRow(list, R.id.lv_order, 0);
        OrderDetailActivity detail = (OrderDetailActivity) next(list);
        waitFor("the detail", () -> "孙八".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        tap(detail, R.id.tv_tool);
        // ChooseEmployeeActivity is started for a result; its answer is built by hand as a JSON
        // list with the chosen employee's id and name.
        Intent choose = waitForStarted(detail, ChooseEmployeeActivity.class);
        shadowOf(detail).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("checkResult", "[{\"id\":\"" + uid + "\",\"real_name\":\"王经理\"}]"));
        // The assignment asks for confirmation, and examineId on the server becomes uid.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("分配成功");
        assertEquals(uid, server.table("orders").get(oid).getString("examineId"));

        // The list screen stayed open; its examine tab now shows the order, since uid is its
        // examiner.
        tap(list, R.id.btn_order_examine);
        waitFor("the order to examine", () -> rows(list, R.id.lv_order) == 1);
        clickRow(list, R.id.lv_order, 0);
        OrderDetailActivity examine = (OrderDetailActivity) next(list);
        waitFor("the detail", () -> "孙八".equals(((TextView) examine.findViewById(R.id.tv_name)).getText().toString()));
        // The audit dialog first refuses a submit without a result, then refuses the chosen result
        // without an amount.
        tap(examine, R.id.tv_tool);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_current).performClick();
        dialog.findViewById(R.id.btn_right).performClick();
        waitForToast("请选择审批结果");
        dialog.findViewById(R.id.v_status2).performClick();
        ((EditText) dialog.findViewById(R.id.et_description2)).setText("");
        dialog.findViewById(R.id.btn_right).performClick();
        waitForToast("请输入审批额度");
        ((EditText) dialog.findViewById(R.id.et_description2)).setText("18");
        dialog.findViewById(R.id.btn_right).performClick();
        waitForToast("提交成功");
        // After the valid submit the server row has tabSpeed "3", and tabQuota has become the
        // approved 18.
        assertEquals("3", server.table("orders").get(oid).getString("tabSpeed"));
        assertEquals("18", server.table("orders").get(oid).getString("tabQuota"));
    }

    @Test
    public void thePushButtonPushesWithPower31AndAPushIsWithdrawn() {
        String uid = signUp("13800900031", "王经理");
        String mechId = paidAgency(uid, "13800900031", "订单公司四");
        // The friend's company is made without a subscription; only the pushing company needs one
        // here.
        String friend = createCompany(signUp("13800900032", "友商"), "13800900032", "友好公司");
        String pid = product(mechId, "经营贷C", "1", "");
        String oid = order(uid, pid, "周九");
        OrderManagerActivity list = orders("13800900031");
        waitFor("the order", () -> rows(list, R.id.lv_order) == 1);
        OrderDetailActivity detail = detail(list, "周九");
        tap(detail, R.id.order_push_btn);
        Intent push = waitForStarted(detail, MechanismFriendActivity.class);
        // The push button opens the friend list with intentFlag 3 and the order's id.
        assertEquals(3, push.getIntExtra("intentFlag", 0));
        assertEquals(oid, push.getStringExtra("orderId"));

        // the friendly company chosen; the order's own product has to go there first
        server.table("mechFriends").insert(new JSONObject().fluentPut("mechId", mechId).fluentPut("targetMechId", friend).fluentPut("state", "1"));
        // The friendship row is inserted directly in mechFriends, so the friend list started by
        // hand with the push intent shows exactly that company.
        MechanismFriendActivity friends = launch(MechanismFriendActivity.class, push);
        RecyclerView companies = friends.findViewById(R.id.mechanFriendLV);
        waitFor("the friendly company", () -> companies.getAdapter().getItemCount() == 1);
        // The first push is refused with a failure dialog, as the product has not yet been shared
        // with the friend; addRelationProduct shares it and the second push succeeds.
        tapRow(companies, 0);
        sure();
        // Waits for the failure dialog by its title, since it appears after a server reply.
        waitFor("the product first", () -> ShadowDialog.getLatestDialog().isShowing() && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_title)).getText().toString().equals("推送失败"));
        call("addRelationProduct", "proId", pid, "mechId", mechId, "targetMechId", friend, "userId", uid);
        tapRow(companies, 0);
        sure();
        waitForToast("订单推送成功");
        // The detail hears the friend screen's result, so in the same visit it knows the order is
        // pushed and its button now offers to withdraw.
        shadowOf(detail).receiveResult(push, 512, shadowOf(friends).getResultIntent());

        // withdrawn at once, in the same visit
        tap(detail, R.id.order_push_btn);
        // With the order pushed, the push button asks to withdraw, and sure confirms.
        sure();
        waitForToast("撤回成功");
        // The withdrawal removes the order's row from orderPushes.
        assertEquals(null, server.table("orderPushes").first("oid", oid));
        // The push is created again straight on the server, so the list shows the flag and a fresh
        // detail can withdraw it.
        call("addRelationOrder", "orderId", oid, "proId", pid, "mechId", mechId, "targetMechId", friend, "userId", uid, "productOwnerId", "1");
        back(list, detail);
        waitFor("the push flag", () -> rows(list, R.id.lv_order) == 1 && pushedOut(list));

        OrderDetailActivity again = detail(list, "周九");
        tap(again, R.id.order_push_btn);
        // The same toast was shown by the first withdrawal, so toasts are cleared to make the
        // check concern this one.
        ShadowToast.reset();
        sure();
        waitForToast("撤回成功");
        assertEquals(null, server.table("orderPushes").first("oid", oid));
        back(list, again);
        // After the second withdrawal and the list's refresh the flag is gone.
        waitFor("no push flag", () -> rows(list, R.id.lv_order) == 1 && !pushedOut(list));
    }

    @Test
    public void aPushedInOrderReturnedLeavesTheReceiversList() {
        String uid = signUp("13800900041", "王经理");
        String mechId = paidAgency(uid, "13800900041", "订单公司五");
        String friendUid = signUp("13800900042", "友商");
        String friend = paidAgency(friendUid, "13800900042", "友好公司五");
        String pid = product(mechId, "经营贷D", "1", "");
        String oid = order(uid, pid, "吴十");
        // The product is shared and the order pushed straight on the server, so the receiving
        // company sees the order without the push screens.
        call("addRelationProduct", "proId", pid, "mechId", mechId, "targetMechId", friend, "userId", uid);
        call("addRelationOrder", "orderId", oid, "proId", pid, "mechId", mechId, "targetMechId", friend, "userId", uid, "productOwnerId", "1");

        // The list is opened as the receiver, whose list holds the pushed-in order as its only
        // row.
        OrderManagerActivity list = orders("13800900042");
        waitFor("the pushed-in order", () -> rows(list, R.id.lv_order) == 1);
        OrderDetailActivity detail = detail(list, "吴十");
        // On the receiver's side the push button returns the order, and sure confirms.
        tap(detail, R.id.order_push_btn);
        sure();
        waitForToast("退回成功");
        back(list, detail);
        // After the return the receiver's list is empty and the push row is gone from the server.
        waitFor("the list without it", () -> rows(list, R.id.lv_order) == 0);
        assertEquals(null, server.table("orderPushes").first("oid", oid));
    }
}

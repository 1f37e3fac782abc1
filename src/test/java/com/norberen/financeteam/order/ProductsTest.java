/*
 * Drives the product screens of a paid agency under Robolectric. Each test builds companies and
 * products on the server, logs in, sets the static current city, and opens the product list from
 * the main screen's product tile. From there it walks the list, detail, add and chooser screens.
 * Screens that are only started, such as the area picker, get their answer fed straight back to
 * the caller, and outcomes are read back from the server's tables.
 */
package com.norberen.financeteam.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norberen.financeteam.App;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.ChooseAreaActivity;
import com.norberen.financeteam.activity.MainActivity;
import com.norberen.financeteam.activity.ProAddChooseActivity;
import com.norberen.financeteam.activity.ProductAddActivity;
import com.norberen.financeteam.activity.ProductControlActivity;
import com.norberen.financeteam.activity.UserDetail;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ProductsTest extends OrderTestBase {

    /**
     * Sets App.currentCityID before tapping the product tile so the list opened next is built for
     * that city; the field is static, so the value outlives the test.
     */
    private ProductControlActivity products(String phone, int cityId) {
        MainActivity main = (MainActivity) login(phone);
        App.currentCityID = cityId;
        click(main, R.id.work_product);
        return (ProductControlActivity) next(main);
    }

    @Test
    public void theListShowsTheProductsOfferedInTheCurrentCity() {
        String uid = signUp("13800900101", "王经理");
        String mechId = paidAgency(uid, "13800900101", "产品公司一");
        // Four products are made, three for this agency and one for another lender; with city 7
        // the list must settle at three rows, so one of the four is left out.
        product(mechId, "广州贷", "6", "7");
        product(mechId, "杭州贷", "13", "14");
        product(mechId, "全国贷", "1", "");
        product(lender("13800900102"), "别家广州贷", "6", "7");
        ProductControlActivity list = products("13800900101", 7);
        waitFor("the products in 广州", () -> rows(list, R.id.pro_ctrl_lv) == 3);
        // Puts the shared static city back to 1 so a later test does not start with 7.
        App.currentCityID = 1;
    }

    @Test
    public void aProductIsAddedEditedAndTakenDown() {
        String uid = signUp("13800900111", "王经理");
        String mechId = paidAgency(uid, "13800900111", "产品公司二");
        ProductControlActivity list = products("13800900111", 1);
        click(list, R.id.pro_ctrl_add_per);
        ProductAddActivity add = (ProductAddActivity) next(list);
        // Saving an empty form reports the missing name first, and with a name typed the next tap
        // reports the missing bank, so the fields are checked in that order.
        click(add, R.id.permission_sure);
        waitForToast("请输入产品名称");
        type(add, R.id.pro_add_name, "新车贷");
        click(add, R.id.permission_sure);
        waitForToast("请选择银行/机构");
        choose(add, R.id.pro_add_bank, 2);
        choose(add, R.id.pro_add_type, 3);
        choose(add, R.id.pro_add_classify, 0);
        click(add, R.id.pro_add_address);
        // The area picker is only recorded as started, never run, so its answer is handed back by
        // hand: 广东省 广州市 with pId 6 and cId 7.
        Intent area = waitForStarted(add, ChooseAreaActivity.class);
        shadowOf(add).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("areaName", "广东省 广州市").putExtra("pId", 6).putExtra("cId", 7));
        click(add, R.id.permission_sure);
        sure();
        waitForToast("创建产品成功");
        // Option 3 of the type chooser is stored as 银行信用贷 and option 2 of the bank chooser as
        // bankId 2.
        assertEquals("银行信用贷", server.table("products").first("mechProName", "新车贷").getString("mechProType"));
        assertEquals(2, server.table("products").first("mechProName", "新车贷").getIntValue("bankId"));

        // Gives the list the result an add screen flagged isAdd would return with RESULT_OK, so
        // the list reloads and shows the one new product.
        shadowOf(list).receiveResult(new Intent(list, ProductAddActivity.class).putExtra("isAdd", true), Activity.RESULT_OK, null);
        waitFor("the new product", () -> rows(list, R.id.pro_ctrl_lv) == 1);
        clickRow(list, R.id.pro_ctrl_lv, 0);
        Activity detail = next(list);
        click(detail, R.id.pro_detail_update);
        ProductAddActivity edit = (ProductAddActivity) next(detail);
        type(edit, R.id.pro_add_name, "新车贷二");
        click(edit, R.id.permission_sure);
        sure();
        waitForToast("编辑产品成功");
        // Only the name was edited, yet proId is still 6, the pId picked earlier, so editing keeps
        // the area.
        assertEquals("6", server.table("products").first("mechProName", "新车贷二").getString("proId"));

        click(edit, R.id.pro_add_down);
        sure();
        waitForToast("下架成功");
        assertEquals("2", server.table("products").first("mechProName", "新车贷二").getString("state"));
    }

    /** Opens the option list behind the row and picks its item at the position. */
    private void choose(ProductAddActivity add, int row, int position) {
        // The chooser is started as an intent only, so it is launched from that intent. The wait
        // lets its options load until the row at position exists, and its result code and intent
        // are then delivered to the add screen.
        click(add, row);
        Intent intent = waitForStarted(add, ProAddChooseActivity.class);
        ProAddChooseActivity choose = launch(ProAddChooseActivity.class, intent);
        waitFor("the options", () -> rows(choose, R.id.pro_add_choose_listview) > position);
        clickRow(choose, R.id.pro_add_choose_listview, position);
        shadowOf(add).receiveResult(intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void theDetailCallsTheServiceAndAPushedProductIsReturned() {
        String lenderId = lender("13800900121");
        product(lenderId, "公开贷", "1", "");
        String uid = signUp("13800900122", "王经理");
        String mechId = paidAgency(uid, "13800900122", "产品公司三");
        String owner = signUp("13800900123", "友商");
        String ownerMech = createCompany(owner, "13800900123", "推送公司");
        String pushed = product(ownerMech, "推送贷", "1", "");
        // Pushes 推送贷 from the other company to this agency, so the city 1 list shows it beside the
        // lender's public 公开贷.
        call("addRelationProduct", "proId", pushed, "mechId", ownerMech, "targetMechId", mechId, "userId", owner);

        ProductControlActivity list = products("13800900122", 1);
        waitFor("the public and the pushed product", () -> rows(list, R.id.pro_ctrl_lv) == 2);
        // Row 1 is the public product; its user icon starts UserDetail with the uid of the lender
        // company's user.
        clickRow(list, R.id.pro_ctrl_lv, 1);
        Activity service = next(list);
        assertEquals("公开贷", ((TextView) service.findViewById(R.id.pro_detail_name)).getText().toString());
        click(service, R.id.proUserIcon);
        Intent user = waitForStarted(service, UserDetail.class);
        assertEquals(server.table("mechs").get(lenderId).getString("user_id"), user.getStringExtra("uid"));

        // Row 0 is the pushed product; its detail shows iv_tool, and confirming that button
        // returns the product and deletes its push record.
        clickRow(list, R.id.pro_ctrl_lv, 0);
        Activity detail = next(list);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_tool).getVisibility());
        click(detail, R.id.iv_tool);
        sure();
        waitForToast("退回成功");
        assertNull(server.table("productPushes").first("proId", pushed));
    }
}

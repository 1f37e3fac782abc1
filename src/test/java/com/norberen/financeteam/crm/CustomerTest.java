/*
 * Drives the CRM screens end to end against the server. Most tests register their own paid company
 * under a distinct phone number and seed customers through call, then open the list from the Work
 * tab and tap through the list, search, detail, state, rating, order, material and recording
 * screens. Results are checked on screen and again on the server through stored or the photo
 * download, so a passing test shows that a change reached the server and not only the view. A
 * screen started by another passes its result back only through returnTo, which each flow calls
 * before it checks the caller.
 */
package com.norberen.financeteam.crm;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.CRMActivity;
import com.norberen.financeteam.activity.CRMDetailActivity;
import com.norberen.financeteam.activity.CRMSearchChooseActivity;
import com.norberen.financeteam.activity.CrmSearchActivity;
import com.norberen.financeteam.bean.PowerInfo;
import com.norberen.financeteam.ui.CustomPopupWindow;
import com.norberen.financeteam.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerTest extends CrmTestBase {

    @Test
    public void theListLoadsTenAtATimeAndMoreWhenScrolledToTheEnd() {
        // Each test signs up with a phone number that no other test in this class uses, which
        // keeps its user, company and customers apart from the rest.
        company("13800000801");
        // Twelve customers with mobiles 13900000811 to 13900000822 (139000008 followed by 11 to
        // 22), two more than one page holds.
        for (int i = 1; i <= 12; i++) addCustomer("客户" + i, "139000008" + (10 + i));
        CRMActivity crm = openCrm("13800000801");
        // The first request fetches ten rows; rows() leaves out the footer, so a getCount of 11
        // gives 10.
        assertEquals(10, rows(crm));
        // The newest customer comes first, so the twelfth one added heads the list.
        assertEquals("客户12", row(crm, 0).getUser_name());
        AbsListView.OnScrollListener scroll = shadowOf(list(crm)).getOnScrollListener();
        // Selecting position 10, the footer just after the ten rows, and populating the shadow
        // list moves the last visible position to the end; the idle scroll state then makes the
        // listener ask for the next page.
        list(crm).setSelection(10);
        shadowOf(list(crm)).populateItems();
        scroll.onScrollStateChanged(list(crm), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page holds the remaining two, which brings the rows to twelve with the oldest
        // last.
        waitFor("the second page", () -> rows(crm) == 12);
        assertEquals("客户1", row(crm, 11).getUser_name());
    }

    @Test
    public void theSearchChoosesItsFieldsAndTheListShowsOnlyMatches() {
        company("13800000802");
        addCustomer("张伟", "13900000821");
        addCustomer("李娜", "13900000822");
        CRMActivity crm = openCrm("13800000802");
        click(crm, R.id.crm_search);
        CrmSearchActivity search = (CrmSearchActivity) next(crm);
        assertEquals(View.GONE, search.findViewById(R.id.a).getVisibility());
        click(search, R.id.crmSearchChooseBtn);
        CRMSearchChooseActivity choose = (CRMSearchChooseActivity) next(search);
        GridView grid = choose.findViewById(R.id.chooseGV);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.chooseCBItem).performClick(); // 姓名
        click(choose, R.id.chooseOKBtn);
        // Robolectric does not pass a finished activity's result to its caller by itself, so it is
        // delivered here; the search screen reacts to the chosen fields only once the result
        // arrives.
        returnTo(search, choose);
        assertEquals(View.VISIBLE, search.findViewById(R.id.a).getVisibility());

        // Searching for the surname 李 should leave only 李娜 of the two seeded customers.
        type(search, R.id.crm_search_crm_name, "李");
        click(search, R.id.crm_search_btn);
        returnTo(crm, search);
        // The returned criteria make the list reload, so the test waits for the loading dialog
        // before it counts rows.
        loaded(crm);
        assertEquals(1, rows(crm));
        assertEquals("李娜", row(crm, 0).getUser_name());
    }

    @Test
    public void theSearchRangesMustBeWholeAndRising() {
        company("13800000803");
        CRMActivity crm = openCrm("13800000803");
        click(crm, R.id.crm_search);
        Activity search = next(crm);
        // A minimum with no maximum is refused first, and then an equal maximum is refused, so the
        // range must rise strictly.
        type(search, R.id.crm_search_gjj_min, "5000");
        click(search, R.id.crm_search_btn);
        waitForToast("请输入公积金最大值");
        type(search, R.id.crm_search_gjj_max, "5000");
        click(search, R.id.crm_search_btn);
        waitForToast("公积金最大值必须大于最小值");
        // A refusal keeps the search screen open instead of returning criteria to the list.
        assertFalse(search.isFinishing());
    }

    @Test
    public void theDetailShowsWhatWasStored() {
        company("13800000804");
        // The extra name and value pairs follow the eight fixed ones that addCustomer builds: here
        // an ID type, an ID number and an amount.
        addCustomer("王芳", "13900000841", "user_id_type", "1", "idCardNum", "110101199003074477", "money", "300000");
        CRMDetailActivity detail = openRow(openCrm("13800000804"), 0);
        assertEquals("13900000841", text(detail, R.id.crm_cus_mobile));
        assertEquals("110101199003074477", text(detail, R.id.crm_papers_num));
        assertEquals("300000", text(detail, R.id.crm_apply_money));
    }

    @Test
    public void addACustomerThenEditIt() {
        company("13800000805");
        CRMActivity crm = openCrm("13800000805");
        // Adding goes through the same detail screen as editing; sure first raises a confirm
        // dialog, and only that dialog's sure button sends the request.
        click(crm, R.id.crm_add);
        CRMDetailActivity add = (CRMDetailActivity) next(crm);
        type(add, R.id.crm_cus_name, "赵敏");
        type(add, R.id.crm_cus_mobile, "13900000851");
        click(add, R.id.crm_detail_sure);
        confirm();
        waitForToast("添加客户信息成功!");
        // Handing back the add screen's result makes the list reload, hence the loaded wait before
        // row 0 is read.
        returnTo(crm, add);
        loaded(crm);
        assertEquals("赵敏", row(crm, 0).getUser_name());

        CRMDetailActivity detail = openRow(crm, 0);
        click(detail, R.id.crm_detail_edit);
        type(detail, R.id.crm_cus_name, "赵敏敏");
        click(detail, R.id.crm_detail_sure);
        confirm();
        waitForToast("修改客户信息成功!");
        // Going back from the edited detail returns a result that the list applies to the row
        // without a reload, so no loaded wait follows; the server copy is checked as well.
        detail.onBackPressed();
        returnTo(crm, detail);
        assertEquals("赵敏敏", row(crm, 0).getUser_name());
        assertEquals("赵敏敏", stored(row(crm, 0).getId()).getString("user_name"));
    }

    @Test
    public void theFormsEmptyOrWrongFieldsAreRefused() {
        company("13800000806");
        CRMActivity crm = openCrm("13800000806");
        click(crm, R.id.crm_add);
        Activity add = next(crm);
        // Each tap on sure checks one field at a time: the name, then whether a mobile is present,
        // then its form.
        click(add, R.id.crm_detail_sure);
        waitForToast("请填写客户姓名");
        type(add, R.id.crm_cus_name, "钱多");
        click(add, R.id.crm_detail_sure);
        waitForToast("请填写客户手机号码");
        // A four-digit number here and a twelve-digit one further down are both refused as
        // mobiles.
        type(add, R.id.crm_cus_mobile, "1234");
        click(add, R.id.crm_detail_sure);
        waitForToast("请填写正确的客户手机号码");
        type(add, R.id.crm_cus_mobile, "139000008611");
        // The next expected toast has the same text as the last one, so the earlier toasts are
        // cleared and only a toast raised by this tap can end the wait.
        ShadowToast.reset();
        click(add, R.id.crm_detail_sure);
        waitForToast("请填写正确的客户手机号码");
        type(add, R.id.crm_cus_mobile, "13900000861");
        // Choosing the ID card type makes the ID number checked; an all-digit number that the app
        // rejects and one with a letter inside are both refused.
        add.findViewById(R.id.crm_papers_idcard).performClick();
        type(add, R.id.crm_papers_num, "110101199003070000");
        click(add, R.id.crm_detail_sure);
        waitForToast("请输入正确的身份证号码");
        type(add, R.id.crm_papers_num, "11010119900307A000");
        ShadowToast.reset();
        click(add, R.id.crm_detail_sure);
        waitForToast("请输入正确的身份证号码");
        type(add, R.id.crm_papers_num, "110101199003074477");
        // Marking a co-borrower makes the co-borrower's name required, so the form is still
        // refused.
        add.findViewById(R.id.crm_constacts_f_together_y).performClick();
        // The dialog count is taken before the tap and compared after it, because a refused form
        // must not open the confirm dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(add, R.id.crm_detail_sure);
        waitForToast("填写 联系人信息-->共同借款人姓名");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Nothing reached the server, since the first page of customers reports a total of zero.
        assertEquals(0, JSON.parseObject(call("queryCRM", "uid", uid, "page", "0", "rows", "10")).getJSONObject("data").getIntValue("total"));
    }

    @Test
    public void changeTheStateThenDeleteTheCustomer() {
        company("13800000807");
        String id = addCustomer("孙丽", "13900000871");
        CRMActivity crm = openCrm("13800000807");
        CRMDetailActivity detail = openRow(crm, 0);
        // The left button opens the state menu; choosing give up and then cancelling its confirm
        // dialog must leave the state unchanged.
        click(detail, R.id.crm_detail_btn_left);
        ShadowDialog.getLatestDialog().findViewById(R.id.crm_upstate_cu_giveup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_cancel).performClick();
        // Saving the form after the cancelled change must still store state 1, the state that
        // addCustomer gave.
        click(detail, R.id.crm_detail_edit);
        click(detail, R.id.crm_detail_sure);
        confirm();
        waitForToast("修改客户信息成功!");
        assertEquals("1", stored(id).getString("state"));

        click(detail, R.id.crm_detail_btn_left);
        // A confirmed invite moves the stored state to 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.crm_upstate_invite).performClick();
        confirm();
        waitForToast("修改客户状态成功");
        assertEquals("2", stored(id).getString("state"));

        click(detail, R.id.crm_detail_btn_left);
        // A confirmed delete removes the customer; after the result reaches the list and the list
        // reloads, no rows remain and the empty notice shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.crm_upstate_del).performClick();
        confirm();
        waitForToast("删除客户成功");
        returnTo(crm, detail);
        loaded(crm);
        assertEquals(0, rows(crm));
        assertEquals(View.VISIBLE, crm.findViewById(R.id.crm_empty_tv).getVisibility());
    }

    @Test
    public void theCreatorRatesTheCustomerWithStars() {
        company("13800000808");
        String id = addCustomer("周杰", "13900000881");
        CRMActivity crm = openCrm("13800000808");
        CRMDetailActivity detail = openRow(crm, 0);
        click(detail, R.id.crm_detail_sign);
        // The popup is taken from the activity's cpw field so that its third item can be tapped.
        CustomPopupWindow popup = ReflectionHelpers.getField(detail, "cpw");
        popup.getItemView(R.id.pop_crm_sign_3).performClick();
        // The test polls the server until the stored userSign reads 3.
        waitFor("the stars", () -> stored(id).getIntValue("userSign") == 3);
        detail.onBackPressed();
        returnTo(crm, detail);
        // The returned result updates the row's stars, while its name and mobile stay as they were
        // added.
        assertEquals(3, row(crm, 0).getUserSign());
        assertEquals("周杰 13900000881", row(crm, 0).getUser_name() + " " + row(crm, 0).getUser_mobile());
    }

    @Test
    public void theTileNeedsThePaidService() {
        // The company is created but, unlike in company(), no subscription is bought, so the tile
        // refuses with the unpaid notice.
        String owner = signUp("13800000809", "老板");
        createCompany(owner, "13800000809", "未付费公司");
        click(login("13800000809"), R.id.work_crm);
        waitForToast("企业未开通付费服务，请联系企业相关负责人付费！");
    }

    @Test
    public void theTileNeedsPowerFive() {
        company("13800000810");
        String member = signUp("13800000811", "新员工");
        // The new member applies and is admitted, with code 0 from agreeToJoin, but is given
        // nothing further, so the tile refuses.
        call("applyJoinCo", "userId", member, "mechId", mechId);
        assertEquals("0", JSON.parseObject(call("agreeToJoin", "tel", "13800000811", "mechId", mechId)).getString("code"));
        click(login("13800000811"), R.id.work_crm);
        waitForToast("您没有权限");
    }

    @Test
    public void aCustomerBecomesAnOrderInTheOrderList() {
        company("13800000812");
        // One product with proId 1 is added to the company; the second customer refers to it
        // through mechProId 1, and the first has none.
        call("addProduct", "eid", mechId, "uid", uid, "mechProName", "房贷通", "proId", "1", "bankId", "0");
        addCustomer("郑爽", "13900000822", "user_id_type", "1", "idCardNum", "110101199003074477");
        addCustomer("吴磊", "13900000821", "user_id_type", "1", "idCardNum", "110101199003074477", "mechProId", "1");
        // Newest first: row 0 is 吴磊, who has the product, and row 1 is 郑爽, who has none.
        CRMActivity crm = openCrm("13800000812");
        CRMDetailActivity noProduct = openRow(crm, 1);
        // The right button turns the customer into an order, and it asks for a product when none
        // is set.
        click(noProduct, R.id.crm_detail_btn_right);
        waitForToast("请选择 申请产品");
        // The refused screen is closed before the other row is opened.
        noProduct.finish();

        CRMDetailActivity detail = openRow(crm, 0);
        assertEquals("房贷通", text(detail, R.id.crm_apply_product));
        click(detail, R.id.crm_detail_btn_right);
        confirm();
        waitForToast("生成订单成功");
        // The order list is reached from the main screen's Work tab; company() named the adviser
        // 顾问 plus the phone from its eighth character on, so 13800000812 gives 顾问0812.
        click(main, R.id.work_order);
        Activity orders = next(main);
        ListView list = orders.findViewById(R.id.lv_order);
        // More than one item is awaited, and the first is read as the new order.
        waitFor("the order", () -> list.getCount() > 1);
        JSONObject order = (JSONObject) list.getItemAtPosition(0);
        assertEquals("房贷通", order.getString("name"));
        assertEquals("顾问0812", order.getString("real_name"));
    }

    @Test
    public void materialsAreUploadedKeptWithTheCustomerAndDeleted() throws Exception {
        company("13800000813");
        String id = addCustomer("陈晨", "13900000831");
        CRMActivity crm = openCrm("13800000813");
        CRMDetailActivity detail = openRow(crm, 0);
        click(detail, R.id.crm_detail_edit);
        click(detail, R.id.crm_material);
        Activity material = next(detail);
        GridView ids = material.findViewById(R.id.crmGVA);
        // Tapping the first ID cell offers a source menu, and item 1 takes the image from the
        // album.
        ids.performItemClick(ids, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // from the album
        // The album's answer, a content URI, is delivered as the result of the picker the material
        // screen started, after which that screen starts a crop.
        shadowOf(material).receiveResult(started(material), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = started(material);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 8, 0, 1};
        // The bytes are written where the screen expects the cropped image, its proIconPath,
        // before the crop result arrives with no data.
        Files.write(new File((String) ReflectionHelpers.getField(material, "proIconPath")).toPath(), png);
        shadowOf(material).receiveResult(crop, Activity.RESULT_OK, null);
        // Once the upload succeeds, the grid holds two items.
        waitFor("the upload", () -> ids.getAdapter().getCount() == 2);
        material.onBackPressed();
        returnTo(detail, material);
        // Saving the detail stores the uploaded path in photo_id_front, and downloading that path
        // must give back the same bytes.
        click(detail, R.id.crm_detail_sure);
        confirm();
        waitForToast("修改客户信息成功!");
        String path = stored(id).getString("photo_id_front");
        assertArrayEquals(png, photo(path));

        // A fresh detail screen reloads the customer, so the material list must start from the
        // stored path.
        detail.finish();
        detail = openRow(crm, 0);
        click(detail, R.id.crm_detail_edit);
        click(detail, R.id.crm_material);
        material = next(detail);
        GridView again = material.findViewById(R.id.crmGVA);
        assertEquals(path, ((PowerInfo.PowerUserBean) ((List<?>) ReflectionHelpers.getField(material, "listA")).get(0)).getIcon());
        // The delete button on the first cell's view removes the photo; after saving, the field is
        // empty and the file no longer downloads.
        again.getAdapter().getView(0, null, again).findViewById(R.id.add_or_show_people_delete).performClick();
        waitForToast("已删除");
        material.onBackPressed();
        returnTo(detail, material);
        click(detail, R.id.crm_detail_sure);
        confirm();
        waitForToast("修改客户信息成功!");
        assertNull(stored(id).getString("photo_id_front"));
        assertNull(photo(path));
    }

    @Test
    public void aCallRecordingPlaysPausesAndSeeks() {
        company("13800000814");
        String id = addCustomer("林夕", "13900000841");
        // The recording URL is put straight onto the server's customer record, with the id in its
        // file name.
        String url = HttpUtils.HOST + "/app/photo/call_" + id + ".mp3";
        server.table("customers").get(id).put("audio_url", url); // left by the call-recording system
        // Robolectric's media player only plays data sources it has been told about; this one
        // lasts 60000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        CRMDetailActivity detail = openRow(openCrm("13800000814"), 0);
        // The play entry shows only when the customer has a recording.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.crm_create_per_music).getVisibility());
        click(detail, R.id.crm_create_per_music);
        Activity player = next(detail);
        ViewGroup tool = player.findViewById(R.id.music_tool);
        // The music tool's children are used by position: 1 shows the customer's name, 2 toggles
        // play and pause, and 3 is the progress bar.
        MediaPlayer media = ReflectionHelpers.getField(tool, "player");
        waitFor("playing", media::isPlaying);
        assertEquals("林夕", ((TextView) tool.getChildAt(1)).getText().toString());
        tool.getChildAt(2).performClick();
        assertFalse(media.isPlaying());
        // setProgressInternal is called with fromUser true so that the bar's listener treats it as
        // a drag and seeks, whereas setProgress would report a change not made by the user; 30000
        // is half of the 60000 ms length.
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, tool.getChildAt(3), "setProgressInternal",
                ClassParameter.from(int.class, 30000), ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
        waitFor("the seek", () -> media.getCurrentPosition() == 30000);
        tool.getChildAt(2).performClick();
        assertTrue(media.isPlaying());
    }

    /**
     * Fetches a stored photo by its saved path and gives null for any status other than 200, which
     * the material test reads as deleted.
     */
    private byte[] photo(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpUtils.HOST + "/webjrq365/photo" + path).openConnection();
        if (connection.getResponseCode() != 200) return null;
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}

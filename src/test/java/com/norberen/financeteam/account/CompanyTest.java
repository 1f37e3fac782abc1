/*
 * Drives the company screens end to end under Robolectric: creating a company, asking to join one
 * and having its admin agree, and the admin's refusals when the subscription is unpaid or every
 * seat is taken. Each test builds its accounts, companies and subscriptions through the AppTest
 * helpers, then taps through the activities. It checks the toasts, the screen started next and the
 * user data kept in DataFactory. The helpers sure and joinRequest confirm the latest dialog and
 * find an applicant's row in the system message list.
 */
package com.norberen.financeteam.account;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.CreateCoActivity;
import com.norberen.financeteam.activity.JoinOrCreateCoActivity;
import com.norberen.financeteam.activity.MainActivity;
import com.norberen.financeteam.activity.SearchCoActivity;
import com.norberen.financeteam.activity.SystemMessageActivity;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyTest extends AppTest {

    /**
     * Finds the view by id under the row and casts it to TextView, so an id naming another kind of
     * view fails with ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void sure() {
        // performClick returns false when the button has no click listener, which fails the
        // assertion; idling the main looper then runs whatever the click posted.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_sure).performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** The join request row of the applicant. */
    private View joinRequest(SystemMessageActivity messages, String applicant) {
        ListView list = messages.findViewById(R.id.lv_sysmsg);
        // The message list fills from a server reply, so wait until it holds any rows before
        // scanning it.
        waitFor("the request", () -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row comes straight from the adapter with no recycled view, so it is bound fresh
            // and can be read without laying out the ListView.
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.tv_name).equals(applicant)) return row;
        }
        // Reaching here means no row carried the applicant's name.
        throw new AssertionError("no request of " + applicant);
    }

    @Test
    public void createACompanyAndLandInMainWithTheCreatorsPowers() {
        signUp("13800000521", "冯五");
        // A user who belongs to no company lands on the join-or-create screen.
        JoinOrCreateCoActivity choose = (JoinOrCreateCoActivity) login("13800000521");
        click(choose, R.id.create_co);
        CreateCoActivity create = (CreateCoActivity) next(choose);
        // The checks come in a fixed order: with everything blank the company name is refused
        // first, and once it is filled the missing industry is refused.
        click(create, R.id.create_co_sure);
        waitForToast("请输入企业名称");
        type(create, R.id.input_co_name, "戊贷款公司");
        click(create, R.id.create_co_sure);
        waitForToast("请选择企业所属行业");
        ((Spinner) create.findViewById(R.id.chooseCOType)).setSelection(2);
        // Idle so the spinner's selection callback runs before the next tap reads the choice.
        shadowOf(getMainLooper()).idle();
        click(create, R.id.create_co_sure);
        // Creating asks for confirmation, and the success toast appears only after sure.
        sure();
        waitForToast("企业创建成功!");

        assertTrue(next(create) instanceof MainActivity);
        // The user record now carries the new company's name and type "1".
        User.AuInfoBean auInfo = DataFactory.getInstance().getUser().getAuInfo();
        assertEquals("戊贷款公司", auInfo.getMechName());
        assertEquals("1", auInfo.getType());
        DataFactory data = DataFactory.getInstance();
        // The creator must hold all three powers "4", "37" and "38".
        assertTrue(data.hasPower("4") && data.hasPower("37") && data.hasPower("38"));
    }

    @Test
    public void joinACompanyOnceItsAdminAgrees() {
        String admin = signUp("13800000522", "郑一");
        String mechId = createCompany(admin, "13800000522", "甲贷款公司");
        // A second company with the same suffix, so that searching for the suffix finds both.
        createCompany(signUp("13800000523", "钱二"), "13800000523", "乙贷款公司");
        signUp("13800000524", "孙三");
        // Only the first company gets a subscription; the last test shows that an unpaid company
        // refuses the admin's agreement.
        buySubscription(admin, mechId, 10, 1);

        JoinOrCreateCoActivity choose = (JoinOrCreateCoActivity) login("13800000524");
        click(choose, R.id.join_co);
        SearchCoActivity search = (SearchCoActivity) next(choose);
        type(search, R.id.search_et_input, "贷款公司");
        click(search, R.id.search_btn_search);
        ListView found = search.findViewById(R.id.search_lv);
        // The adapter is set only once results arrive, hence the null check before the count of
        // exactly two.
        waitFor("both companies", () -> found.getAdapter() != null && found.getAdapter().getCount() == 2);
        // Row 0 must be the first company, showing 负责人 (manager) followed by the creator's name.
        View row = found.getAdapter().getView(0, null, found);
        assertEquals("甲贷款公司", text(row, R.id.search_co_name));
        assertEquals("负责人:郑一", text(row, R.id.search_co_manager));
        row.findViewById(R.id.search_co_join_btn).performClick();
        sure();
        waitForToast("已申请,等待审核!");

        // Logging in as the admin and opening the system messages shows the pending join request.
        SystemMessageActivity messages = (SystemMessageActivity) systemMessages(login("13800000522"));
        joinRequest(messages, "孙三").findViewById(R.id.btn_agree).performClick();
        waitForToast("加入企业成功");
        ListView list = messages.findViewById(R.id.lv_sysmsg);
        // A handled request leaves the list, so the list empties.
        waitFor("the request handled", () -> list.getCount() == 0);

        // The applicant now belongs to the company and logs in straight to the main screen.
        assertTrue(login("13800000524") instanceof MainActivity);
        assertEquals("甲贷款公司", DataFactory.getInstance().getUser().getAuInfo().getMechName());
    }

    @Test
    public void anUnpaidCompanyOrOneWithEverySeatTakenCannotTakeTheApplicant() {
        String admin = signUp("13800000525", "周四");
        String mechId = createCompany(admin, "13800000525", "丙贷款公司");
        // The join request goes straight to the server through call, so only the admin's screen is
        // exercised.
        call("applyJoinCo", "userId", signUp("13800000526", "吴五"), "mechId", mechId);
        SystemMessageActivity messages = (SystemMessageActivity) systemMessages(login("13800000525"));
        View request = joinRequest(messages, "吴五");
        request.findViewById(R.id.btn_agree).performClick();
        // Without a subscription, agreeing is refused with the payment-expired toast and the
        // request stays.
        waitForToast("软件付费已过期,请及时续费!");

        buySubscription(admin, mechId, 10, 1);
        // The creator plus these nine staff make ten members, matching the 10 passed to
        // buySubscription, so the next agreement finds every seat taken.
        for (int i = 0; i < 9; i++) {
            // Phones run from 13800000540 to 13800000548, one per loop index.
            String phone = "1380000054" + i;
            call("applyJoinCo", "userId", signUp(phone, "员工" + i), "mechId", mechId);
            call("agreeToJoin", "tel", phone, "mechId", mechId);
        }
        // The row view found earlier is tapped again, and its button still acts on the pending
        // request.
        request.findViewById(R.id.btn_agree).performClick();
        waitForToast("企业付费人数已满，请及时扩容!");
        // The refused request stays in the list.
        assertEquals(1, ((ListView) messages.findViewById(R.id.lv_sysmsg)).getCount());
        // Still without a company, the applicant lands on the join-or-create screen.
        assertTrue(login("13800000526") instanceof JoinOrCreateCoActivity);
    }
}

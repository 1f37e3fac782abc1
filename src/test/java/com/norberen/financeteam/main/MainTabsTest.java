/*
 * Robolectric tests of the main screen: the four tabs, the unread badge, the Work tiles under the
 * payment and power gates, and the contacts list. Each test first sets up users and companies on
 * the server through the AppTest helpers, then logs in to get the MainActivity it drives. Tile
 * checks go through tile(), which clicks and returns the started screen's class name or null. A
 * refusal therefore shows as null plus a toast. The contacts test reaches each screen through
 * row(), which clicks a list item and lets open() pass over permission requests before taking the
 * started screen.
 */
package com.norberen.financeteam.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.*;
import com.norberen.financeteam.activity.apply.ApplyManageActivity;
import com.norberen.financeteam.activity.signin.SignInActivity;
import com.norberen.financeteam.fragment.*;
import com.norberen.financeteam.service.CRMAlarmService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.rong.message.TextMessage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends MainAreaTest {

    /**
     * Returns the class of the first fragment in the support fragment manager that is not hidden,
     * or null when all are hidden; the tab test uses it to tell which tab's fragment is on screen
     * after a click.
     */
    private static Class<?> shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) if (!fragment.isHidden()) return fragment.getClass();
        return null;
    }

    @Test
    public void tabsSwitchTheBadgeFollowsUnreadMessagesAndTheAlarmServiceRuns() {
        String uid = signUp("13800000601", "张三");
        createCompany(uid, "13800000601", "甲公司");
        signUp("13800000604", "李四");
        MainActivity main = (MainActivity) login("13800000601");
        // tabs and fragments are parallel arrays: the button at index i must show the fragment at
        // index i, so a reorder of one needs the same reorder of the other.
        int[] tabs = {R.id.main_chat_btn, R.id.main_constacts_btn, R.id.main_me_btn, R.id.main_work_btn};
        Class<?>[] fragments = {MainChatF.class, MainContactsF.class, MainMeF.class, MainWorkF.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(fragments[i], shown(main));
        }

        // unRead is private to the chat button and read by reflection; keeping the value from
        // before the message lets the wait expect exactly one more, whatever count login left
        // behind.
        int before = ReflectionHelpers.getField(main.findViewById(R.id.main_chat_btn), "unRead");
        // The login reply's auInfo.token is itself a JSON string that holds the token, hence the
        // two parses; this logs in the second user so the message comes from them.
        String token = JSON.parseObject(JSON.parseObject(call("login", "phone", "13800000604", "pwd", "123456"))
                .getJSONObject("auInfo").getString("token")).getString("token");
        // A private text message from the second user to the creator (uid), which must raise the
        // creator's chat badge by one.
        call("imSend", "token", token, "type", "private", "targetId", uid, "objectName", "RC:TxtMsg", "content", "{\"content\":\"在吗\"}");
        waitFor("the badge", () -> (int) ReflectionHelpers.getField(main.findViewById(R.id.main_chat_btn), "unRead") == before + 1);

        boolean alarm = false;
        // Drains every service start the application recorded, until the shadow returns null;
        // alarm becomes true once any of them is CRMAlarmService, so the order of starts does not
        // matter.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            alarm |= service.getComponent().getClassName().equals(CRMAlarmService.class.getName());
        }
        assertTrue(alarm);
    }

    @Test
    public void anUnpaidCompanyIsRefusedTheGatedTiles() {
        // creator() buys no subscription, so each of the seven tiles in the array is refused,
        // while the four tiles checked after the loop still open their screens.
        MainActivity main = creator("13800000602");
        for (int id : new int[]{R.id.work_task, R.id.work_notice, R.id.work_crm, R.id.work_order, R.id.work_product, R.id.work_permission, R.id.work_execution}) {
            // Clears the recorded toasts before each tile, so the toast check belongs to this
            // tile's click and not to the one before.
            ShadowToast.reset();
            assertNull(tile(main, id));
            waitForToast("企业未开通付费服务，请联系企业相关负责人付费！");
        }
        // These four tiles are not behind the payment gate: each starts its screen even for the
        // unpaid company.
        assertEquals(EmployeeManageActivity.class.getName(), tile(main, R.id.work_employee_manage));
        assertEquals(CoFinanceManageActivity.class.getName(), tile(main, R.id.work_co_finance));
        assertEquals(ApplyManageActivity.class.getName(), tile(main, R.id.work_apply));
        assertEquals(SignInActivity.class.getName(), tile(main, R.id.work_sign_in));
    }

    @Test
    public void ordersAndProductsAreComingSoonForOtherCompanyTypes() {
        String uid = signUp("13800000603", "张三");
        // The company is made with type "2" given to createCo directly; for it the order and
        // product tiles start nothing and answer with the coming-soon toast.
        call("createCo", "name", "乙公司", "userId", uid, "mobile", "13800000603", "invitationCode", "", "type", "2", "pwd", "123456");
        MainActivity main = (MainActivity) login("13800000603");
        for (int id : new int[]{R.id.work_order, R.id.work_product}) {
            ShadowToast.reset();
            assertNull(tile(main, id));
            waitForToast("该功能即将开放！");
        }
    }

    /** A company that paid: its creator (every power) and a member who joined (no power); returns the member's id. */
    private String paidCompanyWithAMember() {
        String uid = signUp("13800000631", "张三");
        String mechId = createCompany(uid, "13800000631", "丙公司");
        // Buying the subscription is what lifts the payment refusal seen in
        // anUnpaidCompanyIsRefusedTheGatedTiles.
        buySubscription(uid, mechId, 10, 1);
        String memberId = signUp("13800000632", "李四");
        // The member applies to join and is then agreed by phone number; the code "0" check makes
        // the set-up fail here if the join did not go through.
        call("applyJoinCo", "userId", memberId, "mechId", mechId);
        assertEquals("0", JSON.parseObject(call("agreeToJoin", "mechId", mechId, "tel", "13800000632")).getString("code"));
        return memberId;
    }

    @Test
    public void gatedTilesOpenForThePowerHolderAndRefuseAMemberWithoutIt() {
        // The member's id is not needed here; only the two accounts matter.
        paidCompanyWithAMember();
        MainActivity main = (MainActivity) login("13800000631");
        int[] tiles = {R.id.work_task, R.id.work_notice, R.id.work_crm, R.id.work_order, R.id.work_product, R.id.work_permission, R.id.work_execution};
        Class<?>[] screens = {TasksActivity.class, BBSActivity.class, CRMActivity.class, OrderManagerActivity.class, ProductControlActivity.class,
                PermissionActivity.class, ExecutionActivity.class};
        // For the paying creator each gated tile must start the screen at the same index in
        // screens.
        for (int i = 0; i < tiles.length; i++) assertEquals(screens[i].getName(), tile(main, tiles[i]));

        // Drops the intents recorded on the creator's MainActivity before the member logs in, so
        // none of them is left over from the first part.
        shadowOf(main).clearNextStartedActivities();
        main = (MainActivity) login("13800000632");
        // The member holds no power, so even employee management, which the unpaid creator could
        // open, is refused.
        for (int id : new int[]{R.id.work_task, R.id.work_crm, R.id.work_employee_manage}) {
            ShadowToast.reset();
            assertNull(tile(main, id));
            waitForToast("您没有权限");
        }
    }

    @Test
    public void contactsOpenTheCompanyItsFriendsGroupsAndAColleagueToCallOrChat() {
        String memberId = paidCompanyWithAMember();
        MainActivity main = (MainActivity) login("13800000631");
        click(main, R.id.main_constacts_btn);
        ListView list = main.findViewById(R.id.lv_contacts);
        // The list is filled from the server; seven rows are the three fixed entries plus the
        // index letters and names of both colleagues, so the wait ends only when both have loaded.
        waitFor("the colleagues", () -> list.getAdapter().getCount() == 7);
        assertEquals(MechanismActivity.class, row(main, list, 0).getClass());
        Activity friends = row(main, list, 1);
        assertEquals(MechanismFriendActivity.class, friends.getClass());
        // The friends screen is told intentFlag 0; the default of -1 makes a missing extra fail
        // the check.
        assertEquals(0, friends.getIntent().getIntExtra("intentFlag", -1));
        assertEquals(GroupListActivity.class, row(main, list, 2).getClass());

        // rows 3..6: L, 李四, Z, 张三
        UserDetail colleague = (UserDetail) row(main, list, 4);
        // The profile loads after the screen opens, so the name is awaited before anything else is
        // read.
        waitFor("the profile", () -> "李四".equals(text(colleague, R.id.user_detail_name)));
        // While the member has not set the privacy flag through isHide, the number is masked and
        // the call button below only shows a toast.
        assertEquals("手机号: 138****0632", text(colleague, R.id.user_detail_phone));
        assertEquals("丙公司", text(colleague, R.id.user_detail_section));
        click(colleague, R.id.user_detail_call);
        waitForToast("对方设置了隐私保护,无法拨打电话,您可以发送消息给对方");
        click(colleague, R.id.user_detail_send);
        // The send button starts a chat whose URI carries the member's id as the targetId query
        // parameter.
        Intent chat = shadowOf(colleague).getNextStartedActivity();
        assertEquals(memberId, chat.getData().getQueryParameter("targetId"));

        // Sets the member's flag to "1" on the server; the row is then opened again, as a new
        // profile screen, and after the change it shows the full number and lets the call go
        // ahead.
        call("isHide", "uid", memberId, "state", "1");
        // Granting CALL_PHONE lets the call path reach its confirmation dialog and start dialling.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        UserDetail shown = (UserDetail) row(main, list, 4);
        waitFor("the number", () -> "手机号: 13800000632".equals(text(shown, R.id.user_detail_phone)));
        click(shown, R.id.user_detail_call);
        // The call asks for confirmation in the CustomDialog; its sure button starts ACTION_CALL
        // with a tel: URI of the full number.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_sure).performClick();
        Intent dial = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000632", dial.getDataString());
    }

    /**
     * Clicks the item as the list would, passing the position as both position and id, then takes
     * the screen started from main, since the list lives in main's contacts fragment.
     */
    private Activity row(MainActivity main, ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return open(main);
    }
}

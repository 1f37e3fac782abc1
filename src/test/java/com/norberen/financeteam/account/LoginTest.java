/*
 * Checks logging in and out through the real screens. A successful login saves the phone and
 * password in Preference, loads the user and the list of areas, and connects the Rong IM client.
 * Bad input is refused with a toast before any screen starts. Logging out from the settings screen
 * clears all of that and shows the login view again.
 */
package com.norberen.financeteam.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.JoinOrCreateCoActivity;
import com.norberen.financeteam.activity.MainMeSetActivity;
import com.norberen.financeteam.activity.PrepareActivity;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.data.Preference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void logInStoresTheAccountFillsTheAreasAndConnectsTheIm() {
        String uid = signUp("13800000511", "孙七");
        // A user who belongs to no company lands on the join-or-create screen.
        assertTrue(login("13800000511") instanceof JoinOrCreateCoActivity);
        assertEquals("13800000511", Preference.getInstance().getPhone());
        // The password is kept as it was used to log in, the same one the other tests use for
        // these accounts.
        assertEquals("123456", Preference.getInstance().getPwd());
        assertEquals("孙七", DataFactory.getInstance().getUser().getAuInfo().getReal_name());
        // The areas are loaded at login and must include Guangzhou (广州市).
        assertTrue(Preference.getInstance().getDistrict().contains("广州市"));
        // The IM connects asynchronously, so poll until its current user id is the id signUp
        // returned.
        waitFor("the IM", () -> uid.equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    @Test
    public void aBadNumberAShortPasswordAWrongPasswordAndAnUnknownNumberAreRefused() {
        signUp("13800000512", "钱八");
        // setFirstInto is called before PrepareActivity is launched with isLogin true, as
        // RegisterTest's loginView also does.
        Preference.getInstance().setFirstInto();
        PrepareActivity prepare = launch(PrepareActivity.class, new Intent().putExtra("isLogin", true));
        // A seven-digit number fails the format check first; each later step fixes one field so
        // the next check is reached: empty password, wrong password, then an unregistered number.
        type(prepare, R.id.phoneEV, "1380000");
        type(prepare, R.id.pwdET, "123456");
        click(prepare, R.id.loginBtn);
        waitForToast("手机号格式不正确");
        type(prepare, R.id.phoneEV, "13800000512");
        type(prepare, R.id.pwdET, "");
        click(prepare, R.id.loginBtn);
        waitForToast("请输入6-20位密码");
        type(prepare, R.id.pwdET, "654321");
        click(prepare, R.id.loginBtn);
        waitForToast("密码错误");
        type(prepare, R.id.phoneEV, "13800000513");
        click(prepare, R.id.loginBtn);
        waitForToast("该手机号码未注册");
        // No screen started and no phone was saved, so none of the refused attempts logged in.
        assertNull(shadowOf(prepare).getNextStartedActivity());
        assertNull(Preference.getInstance().getPhone());
    }

    @Test
    public void logOutClearsTheAccountAndTheImAndShowsTheLoginView() {
        String uid = signUp("13800000514", "吴九");
        // With a company the login lands on the main screen, which has the me tab and its settings
        // entry.
        createCompany(uid, "13800000514", "丁公司");
        Activity main = login("13800000514");
        // Wait for the IM so the later check shows that logging out really disconnected it.
        waitFor("the IM", () -> uid.equals(RongIMClient.getInstance().getCurrentUserId()));
        click(main, R.id.main_me_btn);
        click(main, R.id.mainMeSet);
        MainMeSetActivity set = (MainMeSetActivity) next(main);
        click(set, R.id.exitApp);
        // Confirms the exit dialog, then idles so the posted logout work runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_sure).performClick();
        shadowOf(getMainLooper()).idle();

        Activity shown = next(set);
        assertTrue(shown instanceof PrepareActivity);
        // The screen started next must show its login view, not the first-run view.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.preLoginView).getVisibility());
        // Both the main and the settings screen are finishing, so back cannot return to them.
        assertTrue(main.isFinishing() && set.isFinishing());
        assertNull(Preference.getInstance().getPhone());
        assertNull(Preference.getInstance().getPwd());
        // The IM has no current user after logout, and DataFactory no longer holds the user.
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        assertNull(DataFactory.getInstance().getUser());
    }
}

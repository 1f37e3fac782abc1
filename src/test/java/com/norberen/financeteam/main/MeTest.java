/*
 * Robolectric tests of the screens behind the Me tab: profile name and avatar, privacy and
 * quiet-hour settings, changing the mobile number, and the help, about and agreement pages. Each
 * test logs in through creator() and reaches a screen with meRow, which opens the Me tab, taps a
 * row and returns the started screen. Results are checked in three places: on screen, on the
 * logged-in user that DataFactory holds (read through me()), and on the server through call(). The
 * avatar part depends on static paths that outlive a single test, so it points storage and
 * FileProvider at the current sandbox before it picks a picture.
 */
package com.norberen.financeteam.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.*;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.data.Preference;
import com.norberen.financeteam.utils.HttpUtils;

import io.rong.imkit.RongIM;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends MainAreaTest {

    /**
     * Reads the user held by the DataFactory singleton, so it shows what the app last stored, not
     * a fresh server read.
     */
    private static User.AuInfoBean me() {
        return DataFactory.getInstance().getUser().getAuInfo();
    }

    @Test
    public void profileNameAndAvatarChangeAndShowOnReturn() throws Exception {
        MainActivity main = creator("13800000611");
        MainMeDetailActivity detail = (MainMeDetailActivity) meRow(main, R.id.mainMeUser);
        // itemb opens the name dialog; the empty name is refused with a toast first, then a real
        // name is accepted and shown on the detail screen.
        click(detail, R.id.me_detail_itemb);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView name = dialog.getWindow().findViewById(R.id.update_user_detail_name);
        name.setText("");
        dialog.getWindow().findViewById(R.id.update_userdetail_sure).performClick();
        waitForToast("请输入姓名");
        name.setText("李四");
        dialog.getWindow().findViewById(R.id.update_userdetail_sure).performClick();
        waitForToast("修改个人信息成功");
        assertEquals("李四", text(detail, R.id.me_detail_name));

        // the avatar: picked from the album, cropped, uploaded. The sandbox keeps statics across tests: FileProvider's
        // cached roots and the screen's save path must name this test's storage.
        String saveRoot = ReflectionHelpers.getStaticField(MainMeDetailActivity.class, "FILE_SAVEPATH");
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(saveRoot.replace("/rtd/Pic/icon/", "")));
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        click(detail, R.id.me_detail_itema);
        // Item 1 of the chooser is the album, which starts ACTION_PICK; item 0, used further down,
        // is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Handing back a picked image URI makes the screen ask for a crop, whose intent is taken
        // next.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(detail).getNextStartedActivity();
        // These bytes are written to userIconPath, the file the crop fills, before the crop result
        // arrives; the upload must carry them unchanged, as the download check further down shows.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(Paths.get((String) ReflectionHelpers.getField(detail, "userIconPath")), png);
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, null);
        // The icon name is set on the held user only once the upload has answered, so waiting for
        // it means the upload is done.
        waitFor("the new icon", () -> me().getIcon() != null);
        // a photo, with the screen made again while the camera is open
        click(detail, R.id.me_detail_itema);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(detail).getNextStartedActivity();
        // Saving state and building a new MainMeDetailActivity from it and the same intent acts as
        // the system recreating the screen while the camera app is open.
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(detail, state);
        MainMeDetailActivity again = Robolectric.buildActivity(MainMeDetailActivity.class, detail.getIntent()).setup(state).get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        // After the camera result the recreated screen starts a crop of the camera intent's
        // EXTRA_OUTPUT URI, which proves that URI lived through the state save.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), shadowOf(again).getNextStartedActivity().getData());
        // The camera flow stops at the crop request, so the stored icon is still the album upload;
        // it is fetched from the server and compared byte for byte with png.
        try (InputStream in = new URL(HttpUtils.HOST + "/webjrq365/photo" + me().getIcon()).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }

        // main hears the detail's result and refreshes its name line from the held user; the name
        // is also checked against the server's login reply.
        detail.onBackPressed();
        shadowOf(main).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        assertEquals("李四", text(main, R.id.mainMeName));
        assertEquals("李四", JSON.parseObject(call("login", "phone", "13800000611", "pwd", "123456")).getJSONObject("auInfo").getString("real_name"));
    }

    @Test
    public void settingsHideTheNumberAndKeepQuietHours() {
        // The MainActivity from creator() is only needed to reach the settings screen.
        Activity set = meRow(creator("13800000612"), R.id.mainMeSet);
        click(set, R.id.privacySet);
        Switch hide = open(set).findViewById(R.id.privacySwitch);
        assertFalse(hide.isChecked());
        // Turning the switch on sets ishide to "1" on the held user, and the server must report
        // the same value through getUserById.
        hide.performClick();
        waitFor("ishide 1", () -> "1".equals(me().getIshide()));
        assertEquals("1", JSON.parseObject(call("getUserById", "uid", me().getId())).getString("ishide"));

        // warnSet opens the notification screen, and its switch is turned on.
        click(set, R.id.warnSet);
        ((Switch) open(set).findViewById(R.id.sb_notify)).performClick();
        // A fresh screen reads the state back: the switch is on and the window shown is the
        // default from 18:00:00 to 08:30:00.
        Activity again = launch(MsgNotifySetActivity.class, new Intent());
        assertTrue(((Switch) again.findViewById(R.id.sb_notify)).isChecked());
        assertEquals("18:00:00-08:30:00", text(again, R.id.tv_notify_start) + "-" + text(again, R.id.tv_notify_end));
        ((Switch) again.findViewById(R.id.sb_notify)).performClick();
        // Turning the switch off must be confirmed by a toast.
        waitForToast("已解除免打扰");
        // Quiet hours are set straight through the RongIM client; a new screen then shows
        // 22:00:00, so the screen reads its start time back from RongIM instead of using the
        // default.
        RongIM.getInstance().getRongIMClient().setNotificationQuietHours("22:00:00", 495, null);
        Activity custom = launch(MsgNotifySetActivity.class, new Intent());
        assertEquals("22:00:00", text(custom, R.id.tv_notify_start));
    }

    @Test
    public void changeTheMobileAfterThePasswordCheckAndLogInWithIt() {
        // A second account takes 13800000614 first, so that number is already registered when it
        // is offered as the new one.
        signUp("13800000614", "王五");
        Activity set = meRow(creator("13800000613"), R.id.mainMeSet);
        click(set, R.id.updateMobileSet);
        Activity update = open(set);
        assertEquals("13800000613", text(update, R.id.userMobile));
        click(update, R.id.updateMobileBtn);
        Activity verify = open(update);
        // Each pair is an input and the toast it must give: a password shorter than six fails the
        // length check, a wrong six-digit one fails on the server.
        String[][] tries = {{"123", "请输入6-20位密码"}, {"654321", "密码验证失败!"}};
        for (String[] t : tries) {
            type(verify, R.id.pwET, t[0]);
            click(verify, R.id.verifyBtn);
            waitForToast(t[1]);
        }
        // The password the accounts were made with passes the check and opens
        // UpdateMobileIngActivity.
        type(verify, R.id.pwET, "123456");
        click(verify, R.id.verifyBtn);
        UpdateMobileIngActivity ing = (UpdateMobileIngActivity) open(verify);

        type(ing, R.id.newMobile, "13800000614");
        click(ing, R.id.getVcode);
        waitForToast("该手机号码已经被注册!");
        type(ing, R.id.newMobile, "13800000615");
        click(ing, R.id.getVcode);
        // vCodeStr is empty until the code has been sent; waiting for it also proves the free
        // number was accepted.
        waitFor("the code", () -> !"".equals(ReflectionHelpers.getField(ing, "vCodeStr")));
        type(ing, R.id.vCode, ReflectionHelpers.getField(ing, "vCodeStr")); // as the SMS brings it
        click(ing, R.id.updateMobileBtn);
        // Success shows the new number, stores it in Preference and makes login with it work.
        waitFor("success", () -> "13800000615".equals(text(ing, R.id.newMobileTv)));
        assertEquals("13800000615", Preference.getInstance().getPhone());
        assertTrue(login("13800000615") instanceof MainActivity);
    }

    @Test
    public void aboutHelpAndAgreementOpen() throws Exception {
        MainActivity main = creator("13800000616");
        // The help screen puts its WebView as the first child of usingHelpLL, and the loaded URL
        // must be the quick-start page on the server.
        WebView web = (WebView) ((ViewGroup) meRow(main, R.id.mainMeHelp).findViewById(R.id.usingHelpLL)).getChildAt(0);
        assertEquals(HttpUtils.HOST + "/usinghelpphone/quickStart.jsp", shadowOf(web).getLastLoadedUrl());
        // The page is fetched from the server as well, and its text must contain the quick-start
        // heading.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("快速入门"));
        }

        Activity set = meRow(main, R.id.mainMeSet);
        click(set, R.id.aboutSet);
        // The about screen reached from settings shows the version text.
        assertEquals("V 1.0", text(open(set), R.id.app_version_code));

        // PrepareActivity is launched with isLogin true; its register button leads to the register
        // screen, whose agreement link opens the agreement page.
        PrepareActivity prepare = launch(PrepareActivity.class, new Intent().putExtra("isLogin", true));
        click(prepare, R.id.registerBtn);
        Activity register = open(prepare);
        click(register, R.id.tv_agreement);
        Activity agreement = open(register);
        // The agreement title is compared with the xieyititle string resource.
        assertEquals(agreement.getString(R.string.xieyititle), text(agreement, R.id.tv_title));
    }
}

/*
 * Covers sign-up and the password reset, both reached from the login view. askCode taps the
 * send-code button and reads the code the screen keeps in its vCodeStr field, so a test can type
 * it as a user would type it from the SMS. Each test walks the refusals in the order the screens
 * check them, then completes the flow and logs in.
 */
package com.norberen.financeteam.account;

import android.content.Intent;
import android.widget.TextView;

import com.norberen.financeteam.AppTest;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.ChangePwdActivity;
import com.norberen.financeteam.activity.ForgetActivity;
import com.norberen.financeteam.activity.JoinOrCreateCoActivity;
import com.norberen.financeteam.activity.PrepareActivity;
import com.norberen.financeteam.activity.RegisterActivity;
import com.norberen.financeteam.data.Preference;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up and the password reset, each with the code that the SMS brings. */
public class RegisterTest extends AppTest {

    private PrepareActivity loginView() {
        // setFirstInto is called before the launch, as LoginTest does, and isLogin true opens
        // PrepareActivity on its login form.
        Preference.getInstance().setFirstInto();
        return launch(PrepareActivity.class, new Intent().putExtra("isLogin", true));
    }

    /** Asks for the code and returns it as the SMS brings it (the screen keeps what the server sent). */
    private String askCode(android.app.Activity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.btn_vcode);
        // vCodeStr is set only when the server answers; null or empty means not yet.
        waitFor("the code", () -> {
            Object code = ReflectionHelpers.getField(screen, "vCodeStr");
            return code != null && !"".equals(code);
        });
        // ReflectionHelpers.getField is generic, so the same field the wait just saw filled comes
        // back here as a String.
        return ReflectionHelpers.getField(screen, "vCodeStr");
    }

    @Test
    public void signUpFromTheLoginViewThenLogIn() {
        PrepareActivity prepare = loginView();
        click(prepare, R.id.registerBtn);
        RegisterActivity register = (RegisterActivity) next(prepare);
        // askCode runs first and fills the phone, so the code is typed into a form that already
        // holds the number.
        type(register, R.id.et_vcode, askCode(register, "13800000501"));
        type(register, R.id.et_name, "李四");
        type(register, R.id.et_pwd, "123456");
        click(register, R.id.btn_register);
        waitForToast("注册成功");
        // A successful sign-up finishes the register screen.
        assertTrue(register.isFinishing());

        // Robolectric does not pass results back on its own, so the register screen's result is
        // handed to the login view, which fills in the new phone.
        shadowOf(prepare).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals("13800000501", ((TextView) prepare.findViewById(R.id.phoneEV)).getText().toString());
        type(prepare, R.id.pwdET, "123456");
        click(prepare, R.id.loginBtn);
        assertTrue(next(prepare) instanceof JoinOrCreateCoActivity);
    }

    @Test
    public void aTakenNumberAWrongCodeAnEmptyNameAndAShortPasswordAreRefused() {
        // The number is registered first, so asking for a code for it must be refused.
        signUp("13800000502", "王五");
        PrepareActivity prepare = loginView();
        click(prepare, R.id.registerBtn);
        RegisterActivity register = (RegisterActivity) next(prepare);
        type(register, R.id.et_phone, "13800000502");
        click(register, R.id.btn_vcode);
        waitForToast("该手机号码已经被注册!");

        // A fresh number gets a real code, kept for later; then each refusal is reached in turn:
        // the wrong code 12345, an empty name, and a five-character password, below the range of 6
        // to 20.
        String code = askCode(register, "13800000503");
        type(register, R.id.et_vcode, "12345");
        click(register, R.id.btn_register);
        waitForToast("验证码不正确");
        type(register, R.id.et_vcode, code);
        click(register, R.id.btn_register);
        waitForToast("请输入真实姓名");
        type(register, R.id.et_name, "赵六");
        type(register, R.id.et_pwd, "12345");
        click(register, R.id.btn_register);
        waitForToast("请输入6-20位密码");
    }

    @Test
    public void resetTheForgottenPasswordAndLogInWithTheNewOne() throws InterruptedException {
        signUp("13800000504", "周八");
        PrepareActivity prepare = loginView();
        click(prepare, R.id.forgetTV);
        ForgetActivity forget = (ForgetActivity) next(prepare);
        String code = askCode(forget, "13800000504");
        // A wrong code is refused before moving on; the right one opens ChangePwdActivity.
        type(forget, R.id.et_vcode, "12345");
        click(forget, R.id.btn_next);
        waitForToast("验证码不正确");
        type(forget, R.id.et_vcode, code);
        click(forget, R.id.btn_next);
        ChangePwdActivity change = (ChangePwdActivity) next(forget);
        type(change, R.id.et_pwd, "654321");
        // The two entries differ (654321 and 654320), so confirming is refused.
        type(change, R.id.et_pwd_again, "654320");
        click(change, R.id.btn_confirm);
        waitForToast("两次密码输入不一致");
        type(change, R.id.et_pwd_again, "654321");
        Thread.sleep(400); // a pause: xUtils drops a second tap that comes within 300 ms
        click(change, R.id.btn_confirm);
        waitForToast("密码修改成功");

        // Back on the login view opened at the start, the old password 123456 now fails and the
        // new one logs in.
        type(prepare, R.id.phoneEV, "13800000504");
        type(prepare, R.id.pwdET, "123456");
        click(prepare, R.id.loginBtn);
        waitForToast("密码错误");
        type(prepare, R.id.pwdET, "654321");
        click(prepare, R.id.loginBtn);
        assertTrue(next(prepare) instanceof JoinOrCreateCoActivity);
    }
}

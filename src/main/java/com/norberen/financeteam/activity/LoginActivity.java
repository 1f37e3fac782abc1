/*
 * The login screen checks the phone number and password locally and sends them through
 * HttpUtils.login. On success it stores the user and credentials, opens either the main screen or
 * the join/create screen, and connects to RongIM chat on a background thread. xUtils annotations
 * wire the views and the click handler once onCreate calls inject. The phone and pwd fields are
 * filled at click time and read again in the callback, so the values saved are those of the last
 * login tap. Registration comes back through onActivityResult with result code 120, carrying the
 * registered phone.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.data.Preference;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_login)
public class LoginActivity extends AppCompatActivity {
    @ViewInject(com.rongeoa.rongeoa.changyin.R.id.et_phone)
    private ClearableEditTextWithIcon et_phone;
    @ViewInject(com.rongeoa.rongeoa.changyin.R.id.et_pwd)
    private ClearableEditTextWithIcon et_pwd;
    /**
     * These are kept as fields so loginCallback saves exactly what was submitted, even if the text
     * boxes change while the request runs.
     */
    private String phone;
    private String pwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @ViewInject fields and the @Event handler. Without this call, et_phone and
        // et_pwd stay null and no click reaches onClick.
        x.view().inject(this);
    }

    /**
     * One private handler serves three views, chosen by id. It is reached only through xUtils
     * event binding.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.btn_login, com.rongeoa.rongeoa.changyin.R.id.btn_register, R.id.tv_forget})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                phone = et_phone.getText().toString();
                pwd = et_pwd.getText().toString();
                if (!Utils.isMobile(phone)) {
                    Toast.makeText(LoginActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the length is checked, and the limits are inclusive: 6 and 20 characters
                // pass, 5 or 21 are rejected.
                if (pwd.length() < 6 || pwd.length() > 20) {
                    Toast.makeText(LoginActivity.this, "请输入6-20位密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                HttpUtils.login(phone, pwd, loginCallback);
                break;
            case com.rongeoa.rongeoa.changyin.R.id.btn_register:
                // Request code 119 is never checked on return, because onActivityResult switches
                // on the result code only.
                startActivityForResult(new Intent(this, RegisterActivity.class), 119);
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // Result 120 reads data without a null check, so this branch expects an Intent from
            // RegisterActivity. A missing phone extra leaves the field unchanged.
            case 120:
                String phone = data.getStringExtra("phone");
                if (phone != null) {
                    et_phone.setText(phone);
                }
                break;
        }
    }

    /**
     * Parses the reply into a User. Code 0 means success, and any other code shows the server's
     * errorMsg as a Toast.
     */
    private Callback.CommonCallback<String> loginCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(final String rst) {
            final User user = JSON.parseObject(rst, User.class);
            if (user.getCode() == 0) {// 登陆成功
                DataFactory.getInstance().setUser(user);// 存用户本地
                Preference.getInstance().setPhone(phone);// 存手机号本地
                Preference.getInstance().setPwd(pwd);// 存密码本地
                // A null organization id sends the user to join or create one. Otherwise they go
                // straight to MainActivity.
                if (DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id() == null) {
                    startActivity(new Intent(LoginActivity.this, JoinOrCreateCoActivity.class));
                } else {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }
                // The chat connect runs on its own thread so the activity can finish at once. Each
                // connect result is posted back with runOnUiThread before it touches DataFactory
                // or shows a Toast.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The token field is itself a JSON string, for example {"token":"abc"}, so
                        // it is parsed again to pull out the inner value "abc".
                        String jsonToken = user.getAuInfo().getToken();
                        JSONObject object = JSON.parseObject(jsonToken);
                        final String token = object.getString("token");
                        RongIM.connect(token, new RongIMClient.ConnectCallback() {
                            @Override
                            public void onTokenIncorrect() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(LoginActivity.this, "token出错，请稍后再试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String s) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The token is stored only after RongIM accepts it. A
                                        // wrong token or a connection error leaves DataFactory
                                        // untouched and just shows a message.
                                        DataFactory.getInstance().setToken(token);
                                    }
                                });
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(LoginActivity.this, "聊天连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                }).start();
                // This runs right after the next screen and the chat thread start, so login does
                // not stay in the back stack. The connect callbacks may still fire after this.
                finish();
            } else {// 失败
                String error = user.getErrorMsg();
                Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Any request failure ends here with the same generic message. Cancel and finish do
            // nothing.
            Toast.makeText(LoginActivity.this, "请求出现故障，请稍后再试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

}

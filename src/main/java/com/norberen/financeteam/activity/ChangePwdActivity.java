/*
 * Resets the password for the phone number passed in the "phone" extra. The confirm button checks
 * the two entries locally, then sends the phone and new password through HttpUtils.updatePassword.
 * The screen closes only when the JSON reply's "code" field says success.
 */
package com.norberen.financeteam.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：重设密码
 */
@ContentView(R.layout.activity_changepwd)
public class ChangePwdActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_pwd)
    private EditText et_pwd;
    @ViewInject(R.id.et_pwd_again)
    private EditText et_pwd_again;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before tv_title is touched; until then the @ViewInject fields are
        // still null.
        x.view().inject(this);
        tv_title.setText("重设密码");
    }

    @Event(value = {R.id.tv_back, R.id.btn_confirm}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_confirm:

                String pwd = et_pwd.getText().toString();
                String pwdAgain = et_pwd_again.getText().toString();
                // Length is checked before equality, so a matching pair of 5 characters is still
                // rejected with the length message.
                if (pwd.length() < 6) {
                    Toast.makeText(ChangePwdActivity.this, "请输入6-20位密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!pwd.equals(pwdAgain)) {
                    Toast.makeText(ChangePwdActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    // Only the second field is cleared on a mismatch, leaving the first entry in
                    // place to retype against.
                    et_pwd_again.setText("");
                    return;
                }

                // Set by the launching screen; the request is sent with whatever value is there,
                // null included.
                String phone = getIntent().getStringExtra("phone");

                HttpUtils.updatePassword(phone, pwd, new SimpleCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        String code = jsonObject.getString("code");
                        // Success means the code is exactly the string "0". Writing "0".equals
                        // keeps a missing code from throwing, so that case falls to the failure
                        // toast.
                        if ("0".equals(code)) {
                            Toast.makeText(ChangePwdActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ChangePwdActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        // Network failures show the same message as a non-zero code, and the
                        // screen stays open so confirm can be pressed again.
                        Toast.makeText(ChangePwdActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}

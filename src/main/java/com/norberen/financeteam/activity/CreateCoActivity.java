/*
 * Screen for creating a company. The user enters a name and an invitation code, picks an industry
 * in a spinner, and confirms in a dialog. Confirming checks the name and the industry, then sends
 * HttpUtils.createCo with the stored password. On code 200, createCoCallBack logs in again with
 * the stored phone and password. loginCallback then saves the returned user and its function ids
 * in DataFactory, opens MainActivity and finishes with RESULT_OK. The type field is set by the
 * spinner listener and read when the user confirms.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.data.Preference;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;
import com.norberen.financeteam.ui.CustomDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CreateCoActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.create_co_sure)
    ImageView createCoSure;
    @Bind(R.id.input_co_name)
    ClearableEditTextWithIcon inputCoName;
    @Bind(R.id.input_co_invitation)
    ClearableEditTextWithIcon inputInvitationCode;

    @Bind(R.id.chooseCOType)
    Spinner chooseCoTypesp;
    /**
     * Industry index as a string, one less than the spinner position. It stays null until a real
     * item is picked, and while it is null creation is refused.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_co);
        ButterKnife.bind(this);
        tvTitle.setText("新建企业");
        initView();
    }

    private void initView() {
        // Entries come from the cotype array resource. Entry 0 is the prompt row.
        chooseCoTypesp.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.cotype)));
        chooseCoTypesp.setOnItemSelectedListener( new Spinner.OnItemSelectedListener() {
             @Override
             public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                 // 第一项为提示项，不作为行业类型
                 if (i==0) return;
                 // Example: spinner position 3 gives type "2". Selecting the prompt again returns
                 // early, so type keeps its earlier value.
                 type=i-1+"";
             }
             @Override
             public void onNothingSelected(AdapterView<?> adapterView) {
             }
         });
    }

    @OnClick({R.id.create_co_sure, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.create_co_sure:
                String coName = inputCoName.getText().toString();
                // Only an exactly empty name is rejected; a name of spaces passes.
                if (coName.equals("")) {
                    Toast.makeText(this, "请输入企业名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (type==null){
                    Toast.makeText(this, "请选择企业所属行业", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without a loaded user, no dialog is shown and the user gets a network error
                // toast instead.
                if (DataFactory.getInstance().getUser() != null) {
                    CustomDialog customDialog = new CustomDialog(this, "创建企业/团队", "确认创建 " + coName + "?", "取消", "创建") {
                        @Override
                        public void sureBtn() {
                            // The user is read again when the dialog's confirm button is pressed,
                            // not when the dialog opens.
                            String userId = DataFactory.getInstance().getUser().getAuInfo().getId();
                            String mobile = DataFactory.getInstance().getUser().getAuInfo().getMobile();
                            if (userId != null) {
                                // The name and invitation code are read from the fields at this
                                // moment. The invitation code is sent even when empty.
                                HttpUtils.createCo(inputCoName.getText().toString(), userId, mobile,
                                        inputInvitationCode.getText().toString(), type, Preference.getInstance().getPwd(), null,null,createCoCallBack);
                                // super.sureBtn() runs only after a request is sent, so a null
                                // user id skips both.
                                super.sureBtn();
                            }
                        }
                    };
                    customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDialog.show();
                } else {
                    Toast.makeText(CreateCoActivity.this, "网络异常,请检查网络连接", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Deletes every ASCII and full-width punctuation character in the class, then trims the
     * result. Example: "  Acme@Co!  " becomes "  AcmeCo  " and then "AcmeCo".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？《》『』＼＄]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    private CommonCallback<String> createCoCallBack = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // A null body is ignored with no message. A non-200 code shows the server's errorMsg.
            if (result != null) {
                User user = JSON.parseObject(result, User.class);
                if (user.getCode() == 200) {
                    Toast.makeText(CreateCoActivity.this, "企业创建成功!",Toast.LENGTH_SHORT).show();
                    String phone = Preference.getInstance().getPhone();
                    String pwd = Preference.getInstance().getPwd();
                    // If the phone or password is not stored, the user sees the success toast but
                    // the screen stays open, because only the login path leaves it.
                    if (phone != null && pwd != null) {
                        HttpUtils.login(phone, pwd, loginCallback);
                    }
                } else {
                    Toast.makeText(CreateCoActivity.this, user.getErrorMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CreateCoActivity.this, "创建企业失败,请重试",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {

        }
    };

    private CommonCallback<String> loginCallback = new SimpleCallback<String>() {
        @Override
        public void onSuccess(String result) {
            User user = JSON.parseObject(result, User.class);
            // Login treats code 0 as success, while company creation uses 200. A null power list
            // leaves an empty id list.
            if (user.getCode() == 0) {
                DataFactory.getInstance().setUser(user);
                List<String> powerList = new ArrayList<>();
                if (user.getPowerList()!=null)
                for (User.PowerListBean allowFun : user.getPowerList()) {
                    powerList.add(allowFun.getFunId());
                }
                DataFactory.getInstance().setPowerList(powerList);
            }
            // The screen navigates and finishes whatever the login code was, even when no user was
            // stored.
            startActivity(new Intent(CreateCoActivity.this, MainActivity.class));
            setResult(RESULT_OK);
            CreateCoActivity.this.finish();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The base callback's error handling runs first, then the toast. The screen stays
            // open.
            super.onError(ex, isOnCallback);
            Toast.makeText(CreateCoActivity.this, "网络连接出现异常，请重新登录！",Toast.LENGTH_SHORT).show();
        }
    };
}

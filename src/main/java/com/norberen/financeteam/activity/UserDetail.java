/*
 * Shows one user's profile, fetched by the uid in the launch intent, and lets the viewer call or
 * message that user. onCreate binds the views and starts the request. The callback parses the
 * reply into udb and fills the views; until then udb is null, which onClick checks before calling
 * or sending. When the profile marks the number as hidden, the number is masked and the hide flag
 * blocks calling. A call needs the CALL_PHONE permission first and then a confirm in a dialog.
 */
package com.norberen.financeteam.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.UserDetailBean;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.CustomDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;

public class UserDetail extends BaseActivity {


    @Bind(R.id.user_detail_ic)
    ImageView userDetailIc;
    @Bind(R.id.user_detail_section_title)
    TextView userDetailNameTitle;
    @Bind(R.id.user_detail_name)
    TextView userDetailName;
    @Bind(R.id.user_detail_phone)
    TextView userDetailPhone;
    @Bind(R.id.user_detail_section)
    TextView userDetailSection;
    @Bind(R.id.user_detail_call)
    TextView userDetailCall;
    @Bind(R.id.user_detail_send)
    TextView userDetailSend;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_tool)
    TextView tvTool;
    @Bind(R.id.iv_tool)
    ImageView ivTool;
    @Bind(R.id.tv_back)
    TextView tvBack;

    /**
     * Holds the launch intent at first. The call branch of onClick replaces it with the dial
     * intent that the dialog's confirm button later starts.
     */
    private Intent intent;
    private String uid, name, iconPath, phone, section;
    /**
     * Set only when the profile's ishide value is "0" and never cleared, so it stays false until
     * such a profile loads.
     */
    private boolean hide;
    private UserDetailBean udb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        tvTitle.setText("用户详情");
        intent = getIntent();
        // Without a uid no request is made, so udb stays null and the call and send buttons only
        // show a toast.
        uid = intent.getStringExtra("uid");
        if (uid != null)
            HttpUtils.getUserById(uid, getUserDetailCallback);
        else
            Toast.makeText(UserDetail.this, "获取信息失败,请重试", Toast.LENGTH_SHORT).show();

    }

    private void setDataToView() {

        // A relative photo path is appended to the host and the photo folder; a null path falls
        // back to the default icon.
        iconPath = udb.getIcon();
        if (iconPath != null)

            x.image().bind(userDetailIc, HttpUtils.HOST + "/webapp/photo" + iconPath, Utils.imageOptions(true, R.drawable.ic_empl_def_icon));
        else
            userDetailIc.setImageResource(R.drawable.ic_empl_def_icon);
        userDetailName.setText(udb.getReal_name());

        // An ishide value of "0" both masks the number here and sets hide, which onClick uses to
        // refuse the call.
        if (udb.getIshide() != null && udb.getIshide().equals("0")) {
            hide = true;
            // Show only the first three and the digits from the eighth on
            String subPhone = udb.getMobile().substring(3);
            // The prefix length is length minus (length minus 3), which is 3, and the tail starts
            // at index 7. For example, 12345678901 shows as 123****8901. The mobile needs at least
            // seven characters, or substring throws.
            userDetailPhone.setText("手机号: " + udb.getMobile().substring(0, udb.getMobile().length() - subPhone.length()) + "****" + udb.getMobile().substring(7));
        } else {
            userDetailPhone.setText("手机号: " + udb.getMobile());
        }

        // If the viewed user belongs to a different mechanism than the signed-in user, the label
        // changes and the mechanism name is shown. Within the same mechanism, the department name
        // appears under the layout's own label.
        if (!DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id().equals(udb.getJrq_mechanism_id())) {
            userDetailNameTitle.setText("所属机构");
            userDetailSection.setText(udb.getMechName());
        } else {
            userDetailSection.setText(udb.getDeptName());
        }

    }

    private CommonCallback<String> getUserDetailCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            Log.e("UserDetail", "onSuccess(): " + result);
            // A null result does nothing. Otherwise a null code in the parsed bean counts as
            // success, and any code shows the failure toast.
            if (result != null) {
                // udb is assigned before the code check, so a reply that carries a code still
                // leaves udb non-null for onClick.
                udb = JSONObject.parseObject(result, UserDetailBean.class);
                if (udb.getCode() == null)
                    setDataToView();
                else
                    Toast.makeText(UserDetail.this, "获取信息失败,请检查网络", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(UserDetail.this, "获取信息失败,请检查网络", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    @OnClick({R.id.tv_back, R.id.user_detail_call, R.id.user_detail_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.user_detail_call:
                if (udb == null)
                    Toast.makeText(UserDetail.this, "获取信息失败,请重试", Toast.LENGTH_SHORT).show();
                else if (hide)
                    Toast.makeText(UserDetail.this, "对方设置了隐私保护,无法拨打电话,您可以发送消息给对方", Toast.LENGTH_SHORT).show();
                else {
                    // The dial intent is built before the permission check, but it is started only
                    // from the dialog's confirm button.
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + udb.getMobile()));
                    if (ActivityCompat.checkSelfPermission(UserDetail.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 0. The click returns without dialing, so the user must tap
                        // again after granting the permission.
                        ActivityCompat.requestPermissions(UserDetail.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        return;
                    } else {
                        final CustomDialog dialog = new CustomDialog(UserDetail.this, "拨打电话", udb.getMobile(), "取消", "呼叫") {
                            @Override
                            public void sureBtn() {
                                super.sureBtn();
                                // Starts the ACTION_CALL intent stored in the field, which dials
                                // udb's mobile directly.
                                startActivity(intent);
                            }
                        };
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.show();
                    }

                }
                break;
            case R.id.user_detail_send:
                // Opens a private chat with uid as the target id and the real name as its title.
                if (udb == null)
                    Toast.makeText(UserDetail.this, "获取信息失败,请重试", Toast.LENGTH_SHORT).show();
                else
                    RongIM.getInstance().startConversation(UserDetail.this, Conversation.ConversationType.PRIVATE, uid, udb.getReal_name());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state rather than grantResults, and only warns when it is
        // denied. A grant does not place the call by itself.
        if (ActivityCompat.checkSelfPermission(UserDetail.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(UserDetail.this, "通话权限被禁止,请重新打开", Toast.LENGTH_SHORT).show();
        }
    }
}

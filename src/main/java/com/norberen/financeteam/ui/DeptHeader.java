/*
 * Builds and drives the header of a department detail list. The constructor only stores the name
 * and head count. getView inflates the layout, fills it, and must run before getDeptName, open,
 * updateHeader or initDissolveBtn, since until then the view fields they use are null.
 * initDissolveBtn checks the signed-in user's rights through DataFactory. Its button leads through
 * a confirm dialog to HttpUtils.delDept and, on code "0", closes the activity with result 211.
 */
package com.norberen.financeteam.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;

/**
 * 部门详情列表的头部：部门名称（编辑状态可改）、人数和"解散部门"按钮。
 */
public class DeptHeader {

    private String deptName;
    private String count;
    private EditText et_name;
    private TextView tv_count;
    private TextView btn_dissolve;

    public DeptHeader(String deptName, String count) {
        this.deptName = deptName;
        this.count = count;
    }

    public View getView(Context context, boolean isEdit) {
        // A fresh view is inflated on every call, and the fields are rebound to it, so later calls
        // act on the newest view only.
        View view = LayoutInflater.from(context).inflate(R.layout.dept_header_layout, null);
        et_name = (EditText) view.findViewById(R.id.dept_header_name);
        tv_count = (TextView) view.findViewById(R.id.dept_header_count);
        btn_dissolve = (TextView) view.findViewById(R.id.dept_header_dissolve);
        et_name.setText(deptName);
        // The count goes through updateHeader so that a null count still renders, as 共0人.
        updateHeader(count);
        open(isEdit);
        return view;
    }

    public String getDeptName() {
        // Reads the edit box rather than the stored deptName, trimmed, so " Sales " gives "Sales"
        // and an all-space name gives "".
        return et_name.getText().toString().trim();
    }

    /**
     * 编辑状态下名称可改
     */
    public void open(boolean isEdit) {
        et_name.setEnabled(isEdit);
        // Focus is only requested when enabling. Disabling does not move focus elsewhere.
        if (isEdit) et_name.requestFocus();
    }

    public void updateHeader(String count) {
        this.count = count;
        // The stored count is kept in step with the label. "12" shows 共12人, and null shows 共0人.
        tv_count.setText("共" + (count == null ? "0" : count) + "人");
    }

    /**
     * 有编辑权限时显示解散按钮；还有下属部门时不能解散。解散成功后以 211 关闭页面。
     */
    public void initDissolveBtn(final Activity activity, final Employee manager, final boolean hasOtherDept) {
        User.AuInfoBean auInfo = DataFactory.getInstance().getUser().getAuInfo();
        // The button is shown only when isCrps is "1", or when the user holds power "25" at level
        // "2". For example, isCrps "0" with level "2" but without power "25" hides it and returns
        // before any click listener is set.
        if (!"1".equals(auInfo.getIsCrps()) && !(DataFactory.getInstance().hasPower("25") && "2".equals(auInfo.getLevel()))) {
            btn_dissolve.setVisibility(View.GONE);
            return;
        }
        btn_dissolve.setVisibility(View.VISIBLE);
        btn_dissolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasOtherDept is captured when initDissolveBtn runs, so a later change needs
                // another call to take effect.
                if (hasOtherDept) {
                    Toast.makeText(activity, "请先解散下属部门", Toast.LENGTH_SHORT).show();
                    return;
                }
                new CustomDialog(activity, "解散部门", "确认解散该部门吗?", "取消", "解散") {
                    @Override
                    public void sureBtn() {
                        // The request uses the manager's dept_id, not anything held by this
                        // header. The reply arrives as a JSON string.
                        HttpUtils.delDept(manager.getDept_id(), new SimpleCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // Only code "0" counts as success. Any other code, or a missing
                                // one (getString gives null), shows the failure toast.
                                if ("0".equals(JSON.parseObject(result).getString("code"))) {
                                    Toast.makeText(activity, "解散成功", Toast.LENGTH_SHORT).show();
                                    // The result is set before finish so that the calling
                                    // activity's onActivityResult receives 211.
                                    activity.setResult(211);
                                    activity.finish();
                                } else {
                                    Toast.makeText(activity, "解散失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Toast.makeText(activity, "请求出现异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Runs as soon as the request has been handed off, without waiting for the
                        // reply, because delDept posts asynchronously.
                        super.sureBtn();
                    }
                }.show();
            }
        });
    }
}

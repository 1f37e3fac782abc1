/*
 * Shows the organisation's department list and entry points for managing it, or, when started with
 * "isExe", a department picker. onCreate reads the user's role and the intent extras, adds the
 * header rows, binds dataList to the adapter and starts the download. The download callback fills
 * dataList in place, optionally filtered to one department id. Header and row taps open other
 * screens. Their results come back through onActivityResult, which reloads the list or starts the
 * disband request. The intent and bundle fields are shared between the click handlers.
 */
package com.norberen.financeteam.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.MachanismListAdapter;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.Utils;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_machanism)
public class MechanismActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_tool)
    private ImageView iv_tool;

    @ViewInject(R.id.lv_machanism)
    private ListView lv_machanism;

    private MachanismListAdapter adapter;

    /**
     * True when the user's auth info reports isCrps "1"; it gates the add button, the disband
     * button and the edit flag sent to UpGradeActivity.
     */
    private boolean isCrps = false;

    public static boolean isParentManager;

    /**
     * Handed to the adapter once and never reassigned; the download callback clears and refills
     * this same array, so the list stays in step.
     */
    private JSONArray dataList = new JSONArray();

    private Intent intent;

    /**
     * Picker mode: no enterprise header, no add button, and the "ExeBundle" is passed on to the
     * adapter and to DeptDetailActivity.
     */
    private boolean isExe = false;   //是否是选择部门；

    /**
     * When set, only the department whose "id" equals this value is kept from the downloaded list.
     */
    private String deptFilterID;   //部门筛选

    private Bundle bundle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        isCrps = "1".equals(DataFactory.getInstance().getUser().getAuInfo().getIsCrps());
        deptFilterID = getIntent().getStringExtra("deptFilterID");
        isExe = getIntent().getBooleanExtra("isExe", false);
        // Copies the picker flag into ExecutionActivity's shared state so that screen sees the
        // same mode.
        ExecutionActivity.Companion.setExe(isExe);
        bundle = getIntent().getBundleExtra("ExeBundle");
        User.AuInfoBean auInfo = DataFactory.getInstance().getUser().getAuInfo();
        // The add button shows only outside picker mode, and only for a crps user, a level "2"
        // user holding power "25", or any level "1" user.
        if (!isExe && (isCrps || (DataFactory.getInstance().hasPower("25") && auInfo.getLevel().equals("2"))
                || auInfo.getLevel().equals("1")
        )) {
            iv_tool.setImageResource(R.drawable.ic_add);
            iv_tool.setVisibility(View.VISIBLE);
        }
        if (!isExe) {
            tv_title.setText("组织结构");
            // The header count drives row indexing in the item click handler: the enterprise
            // header plus the spacer give two header rows, while picker mode has only the spacer.
            lv_machanism.addHeaderView(createHeaderView());
        } else {
            tv_title.setText("选择部门");
        }
        // Despite its name this view is added as a header, after the enterprise header. It is
        // passed as not selectable, so it only adds a gap above the departments.
        View footerView = new View(this);
        footerView.setBackgroundColor(getResources().getColor(R.color.background));
        footerView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.space_10));
        lv_machanism.addHeaderView(footerView, null, false);
        adapter = new MachanismListAdapter(this, dataList, isExe, bundle);
        lv_machanism.setAdapter(adapter);
        lv_machanism.setOnItemClickListener(deptItemClickListener);
        getDeptList();
    }

    private void getDeptList() {
        String mechanism_id = DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id();
        // A missing or empty mechanism id closes the screen. A missing account id below only shows
        // a toast and leaves the screen open with an empty list.
        if (mechanism_id == null || "".equals(mechanism_id)) {
            Toast.makeText(this, "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String account = DataFactory.getInstance().getUser().getAuInfo().getId();
        if (account == null) {
            Toast.makeText(this, "登录信息异常,请重新登录!", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtils.getDeptList(mechanism_id, account, deptListCallback);
    }

    private CommonCallback<String> deptListCallback = new CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            // Any exception thrown while parsing or matching, including one from an entry without
            // "id" while filtering, ends up in the catch block, which closes the screen.
            try {
                // Cleared first so that a reload after onActivityResult replaces the rows instead
                // of appending duplicates.
                dataList.clear();
                if (deptFilterID != null) {
                    JSONArray jArray = JSON.parseArray(result);
                    for (int i = 0; i < jArray.size(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        if (jObject.getString("id").equals(deptFilterID))
                            dataList.add(jObject);
                    }
                } else {
                    dataList.addAll(JSON.parseArray(result));
                }

                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Toast.makeText(MechanismActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(MechanismActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }

    };

    @Event(type = View.OnClickListener.class, value = {R.id.iv_tool, R.id.tv_back})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_tool:
                Intent intent = new Intent(this, DeptDetailActivity.class);
                intent.putExtra("isAdd", true);
                intent.putExtra("isEdit", true);
                // Request code 119 is shared with the department row taps; onActivityResult
                // refreshes the list on result 211 or RESULT_OK.
                startActivityForResult(intent, 119);
                break;
        }
    }

    private View createHeaderView() {
        View view = View.inflate(this, R.layout.item_join, null);
        ((ImageView) view.findViewById(R.id.iv_head)).setImageResource(R.drawable.ic_contacts_enterprise);
        User.AuInfoBean info = DataFactory.getInstance().getUser().getAuInfo();
        ((TextView) view.findViewById(R.id.tv_name)).setText(info.getMechName() + "(编号:" + Utils.nullToEmpty(info.getJrq_mechanism_id()) + ")");
        ((TextView) view.findViewById(R.id.tv_description)).setText("企业管理团队");
        view.findViewById(R.id.btn_agree).setVisibility(View.GONE);
        Button btn_ignore = (Button) view.findViewById(R.id.btn_ignore);
        // The click listener is attached only for crps users; every other user gets no button at
        // all.
        if (isCrps) {
            btn_ignore.setText("解散");
            btn_ignore.setOnClickListener(headerClickListener);
        } else
            btn_ignore.setVisibility(View.GONE);
        return view;
    }

    private View.OnClickListener headerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(MechanismActivity.this)
                    .setMessage("确认" + (isCrps ? "解散" : "退出") + "该机构？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // Disbanding is not sent straight away. The user must first pass
                            // VerifyPasswordDialogActivity (request 38183), and the request is
                            // then made from onActivityResult.
                            if (isCrps) {
                                dialog.dismiss();
                                intent = new Intent(
                                        MechanismActivity.this,
                                        VerifyPasswordDialogActivity.class);
                                intent.putExtra("VerifyFlag",
                                        "dissolveMechan");
                                startActivityForResult(intent, 38183);
                            } else {
                                outMechan(dialog);
                            }
                        }
                    })
                    .create().show();
        }
    };

    private AdapterView.OnItemClickListener deptItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 is the enterprise header outside picker mode. In picker mode it is the
            // non-selectable spacer, so the tap is ignored.
            if (position == 0) {
                if (!isExe)
                    startActivity(new Intent(MechanismActivity.this, UpGradeActivity.class).putExtra("isCanEdit", isCrps));
                return;
            }
            intent = new Intent(MechanismActivity.this, DeptDetailActivity.class);
            if (isExe) {
                intent.putExtra("ExeBundle", bundle);
            }
            intent.putExtra("isExe", isExe);
            intent.putExtra("isDept", true);
            intent.putExtra("isParent", true);
            intent.putExtra("isEdit", false);
            // Converts the list position to a dataList index. Example: outside picker mode there
            // are two header rows, so position 2 reads dataList[0]; in picker mode the same
            // position reads dataList[1].
            intent.putExtra("deptId", dataList.getJSONObject(position - lv_machanism.getHeaderViewsCount()).getString("id"));
            intent.putExtra("deptName", dataList.getJSONObject(position - lv_machanism.getHeaderViewsCount()).getString("deptName"));
            intent.putExtra("count", dataList.getJSONObject(position - lv_machanism.getHeaderViewsCount()).getString("deptcount"));
            startActivityForResult(intent, 119);
        }
    };

    /**
     * 解散机构
     */
    private void dismissMechan() {
        String mechanism_id = DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id();
        // A null id returns silently, with no toast.
        if (mechanism_id == null)
            return;
        HttpUtils.disbandMech(mechanism_id, new SimpleCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Success means a JSON body whose "code" field is the string "0"; any other code
                // only shows a failure toast.
                if ("0".equals(JSON.parseObject(result).getString("code"))) {
                    Toast.makeText(MechanismActivity.this, "解散成功", Toast.LENGTH_SHORT).show();
                    // After finishAll() the JoinOrCreateCoActivity screen is opened, so the user
                    // is sent back to joining or creating an organisation.
                    finishAll();
                    startActivity(new Intent(MechanismActivity.this, JoinOrCreateCoActivity.class));
                } else
                    Toast.makeText(MechanismActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, boolean isOnCallback) {
                Toast.makeText(MechanismActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 退出机构
     */
    private void outMechan(final DialogInterface dialog) {
        String account = DataFactory.getInstance().getUser().getAuInfo().getId();
        if (account == null)
            return;
        HttpUtils.outMechan(account, new SimpleCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if ("0".equals(JSON.parseObject(result).getString("code"))) {
                    Toast.makeText(MechanismActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                    // The confirmation dialog is passed in so it can be dismissed only after the
                    // request completes, on success, on failure code or on error.
                    dialog.dismiss();
                    finishAll();
                    startActivity(new Intent(MechanismActivity.this, JoinOrCreateCoActivity.class));
                } else {
                    Toast.makeText(MechanismActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable t, boolean isOnCallback) {
                Toast.makeText(MechanismActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 (RESULT_CANCELED) returns before any reload or disband, even for request
        // 38183.
        if (resultCode == 0)
            return;
        // Not exclusive with the check below. A RESULT_OK coming back from the password check
        // reloads the list and then also starts the disband.
        if (resultCode == 211 || resultCode == RESULT_OK) {
            getDeptList();
        }
        // Either the password-check request code or result code 610935 triggers the disband,
        // whatever the other value is.
        if (requestCode == 38183 || resultCode == 610935)
            dismissMechan();
    }

    @Override
    protected void onDestroy() {
        // Static flag, so it is reset here to keep it from carrying over into the next instance.
        isParentManager = false;
        super.onDestroy();
    }

}

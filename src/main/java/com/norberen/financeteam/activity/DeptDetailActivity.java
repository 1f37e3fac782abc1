/*
 * Shows, creates or edits a department as a list under a DeptHeader. dataList holds three groups
 * in a fixed order: 0 is the manager, 1 is members from other departments, 2 is members of the
 * manager's own department. Intent extras choose add mode, which starts with empty groups, or view
 * mode, which fetches the detail with getDeptDetail. Members picked on another screen come back
 * through onActivityResult and are appended to the group given by "position". The tool button
 * switches edit mode. When leaving edit mode it checks the input and sends createDept or
 * updateDept, and isOnRequest blocks a second send until a callback clears it.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.DeptDetailListAdapter;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.bean.ui.DeptDetail;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.DeptHeader;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_dept_detail)
public class DeptDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_tool)
    private TextView tv_tool;
    @ViewInject(R.id.lv_dept_detail)
    private ListView lv_dept_detail;
    private DeptHeader deptHeader;
    private DeptDetailListAdapter adapter;
    /**
     * The adapter reads this list by reference, so groups are changed in place and then
     * notifyDataSetChanged is called.
     */
    private ArrayList<ArrayList<Employee>> dataList;
    private DeptDetail copyDetail;

    private boolean isParent;

    private boolean isEdit;//是否是编辑状态
    private boolean isAdd;//是否是新增状态
    /**
     * Returned when the user presses back. It becomes RESULT_OK after a successful update, so the
     * caller can tell a change was saved.
     */
    private int resultCode;
    /**
     * Stays -1 until parseListToString runs. After that it is the size of group 2, which the
     * header shows after an update.
     */
    private int count;
    private String deptId;
    private String deptName;

    /**
     * True while a create or update request is pending. The tool button is ignored during that
     * time.
     */
    private boolean isOnRequest;

    public DeptDetailActivity() {
        dataList = new ArrayList<>();
        isEdit = false;
        isAdd = false;
        resultCode = 0;
        count = -1;
        isOnRequest = false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before tv_title, tv_tool and the list view are used below.
        x.view().inject(this);
        isParent = getIntent().getBooleanExtra("isParent", false);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        boolean isDept = getIntent().getBooleanExtra("isDept", false);
        deptId = getIntent().getStringExtra("deptId");
        deptName = getIntent().getStringExtra("deptName");
        String deptCount = getIntent().getStringExtra("count");
        //初始化标题栏
        tv_title.setText(isAdd ? "新建部门" : isDept ? "部门详情" : "企业管理团队");
        // 具有编辑权限时显示编辑按钮
        if (!ExecutionActivity.Companion.isExe())
        if (isAdd) {
            tv_tool.setText("完成");
            tv_tool.setVisibility(View.VISIBLE);
        } else {
            User.AuInfoBean auInfoBean = DataFactory.getInstance().getUser().getAuInfo();
            // The edit button appears when isCrps is "1", or when the user has power "25" and
            // level "2". This branch needs a loaded user.
            if (auInfoBean.getIsCrps().equals("1") || (DataFactory.getInstance().hasPower("25") && auInfoBean.getLevel().equals("2"))) {
                tv_tool.setText("编辑");
                tv_tool.setVisibility(View.VISIBLE);
            }
        }
        // 初始化DeptHeader
        deptHeader = new DeptHeader(deptName, deptCount);
        // 加载DeptHeader
        lv_dept_detail.addHeaderView(deptHeader.getView(this, isEdit));
        // 初始化Adapter
        adapter = new DeptDetailListAdapter(this, this, dataList, isEdit);
        lv_dept_detail.setAdapter(adapter);
        // 如果不是新建状态，先去请求数据
        if (!isAdd) {
            // Without a deptId nothing is fetched, and the list stays empty.
            if (deptId != null)
                HttpUtils.getDeptDetail(deptId, deptDetailCallback);
        } else {
            ArrayList<Employee> managerList = new ArrayList<>();
            ArrayList<Employee> myDeptMembers = new ArrayList<>();
            // 添加默认负责人
            dataList.add(managerList);
            // 添加默认其他部门成员
            dataList.add(new ArrayList<Employee>());
            // 添加默认本部门成员
            dataList.add(2, myDeptMembers);
            adapter.notifyDataSetChanged();
        }
    }

    // 如果resultCode=-1则更新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // That exact request and result pair also closes this screen, whatever the other results
        // are.
        if (requestCode == 119 && resultCode == 211) {
            finish();
            return;
        }

        if (resultCode != RESULT_OK)
            return;

        if (data == null)
            return;

        String result = data.getStringExtra("checkResult");
        if (result == null || result.isEmpty())
            return;

        List<Employee> checkResult = JSON.parseArray(result, Employee.class);
        String position = data.getStringExtra("position");
        // The position must name an existing group. Example: "2" with three groups appends to the
        // own-department members. Before a fetch fills dataList, every position is rejected.
        if (position != null && !"".equals(position)
                && Integer.parseInt(position) >= 0
                && Integer.parseInt(position) <= dataList.size() - 1) {
            if (checkResult == null) return;
            dataList.get(Integer.parseInt(position)).addAll(checkResult); // 将数据添加到dataList
            adapter.notifyDataSetChanged();
            adapter.proDelList(checkResult);
        }
    }

    @Event(value = {R.id.tv_back, R.id.tv_tool}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Passes back RESULT_OK only if an update succeeded earlier.
                setResult(resultCode);
                finish();
                break;
            case R.id.tv_tool:
                if (isOnRequest) return;

                // A request is sent only when leaving edit mode. Entering edit mode just switches
                // the UI below.
                if (isEdit) {
                    deptName = deptHeader.getDeptName();
                    if ("".equals(deptName)) {
                        Toast.makeText(this, "请输入部门名称", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (dataList.isEmpty() || dataList.get(0).size() == 0) {
                        Toast.makeText(this, "请选择部门负责人", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Only group 2 is sent as members; group 1 is not included in either
                        // request.
                        if (isAdd) {
                            // 负责人id，企业id，部门名称，创建人部门id，内部成员
                            if (HttpUtils.createDept(dataList.get(0).get(0).getId(),
                                    DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id(),
                                    deptName,
                                    DataFactory.getInstance().getUser().getAuInfo().getDept_id(),
                                    parseListToString(2), createCallback))
                                isOnRequest = true;
                        } else {
                            // 负责人id，部门id，名称，内部成员
                            if (HttpUtils.updateDept(dataList.get(0).get(0).getId(), deptId,
                                    deptName, parseListToString(2), updateCallback))
                                isOnRequest = true;
                        }
                    }
                }

                // While a request is pending, edit mode is kept; the callbacks decide what happens
                // next.
                if (isOnRequest) {
                    tv_tool.setText("提交中");
                } else {
                    isEdit = !isEdit;
                    adapter.edit(isEdit);
                    tv_tool.setText(isEdit ? "完成" : "编辑");
                    deptHeader.open(isEdit);
                }

                break;
        }
    }

    private CommonCallback<String> deptDetailCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // The list is cleared on success only, so a repeat fetch replaces the groups instead
            // of adding to them.
            dataList.clear();
            DeptDetail deptDetail = JSON.parseObject(result, DeptDetail.class);
            // This endpoint signals success with a missing code, while create and update use "0".
            if (deptDetail.getCode() == null) {
                copyDetail = Utils.cloneObject(deptDetail, DeptDetail.class);
                ArrayList<Employee> managerData = new ArrayList<>();//负责人
                ArrayList<Employee> otherDeptData = new ArrayList<>();//其他部门员工
                ArrayList<Employee> myDeptData = new ArrayList<>();//本部门员工

                Employee manager = deptDetail.getUserMap(); // 部门负责人
                managerData.add(manager);
                dataList.add(managerData);

                // Members are split by the manager's dept_id. Example: with the manager in "D1", a
                // member in "D1" goes to group 2 and one in "D7" goes to group 1.
                for (Employee persion : deptDetail.getPersionList()) {
                    if (manager.getDept_id().equals(persion.getDept_id()))
                        myDeptData.add(persion);
                    else otherDeptData.add((persion));
                }

                dataList.add(otherDeptData);
                dataList.add(myDeptData);
                // Ends true exactly when group 1 is non-empty. It is passed to the dissolve button
                // setup.
                boolean hasOtherDept = false;
                for (Employee emp : deptDetail.getPersionList()) {
                    if (!emp.getDept_id().equals(manager.getDept_id())) {
                        hasOtherDept = true;
                    }
                }
                // For a parent unit, this records in a static flag whether the logged-in user is
                // the manager.
                if (isParent)
                    MechanismActivity.isParentManager = manager.getId().equals(DataFactory.getInstance().getUser().getAuInfo().getId());
                if (!ExecutionActivity.Companion.isExe())
                    deptHeader.initDissolveBtn(DeptDetailActivity.this, manager, hasOtherDept);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(DeptDetailActivity.this, "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }

        // On failure the list keeps what it had before, because it is cleared only in onSuccess.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };
    private CommonCallback<String> createCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // The create endpoint reports success with code "0". The screen then finishes with
            // RESULT_OK.
            if ("0".equals(JSON.parseObject(result).getString("code"))) {
                isOnRequest = false;
                Toast.makeText(DeptDetailActivity.this, "创建部门成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else {
                isOnRequest = false;
                // On failure the label goes back to "完成" and edit mode stays on, so the user can
                // submit again.
                tv_tool.setText("完成");
                Toast.makeText(DeptDetailActivity.this, "创建部门失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            isOnRequest = false;
            tv_tool.setText("完成");
            Toast.makeText(DeptDetailActivity.this, "请求出现异常，请稍后再试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {

        }
    };

    private CommonCallback<String> updateCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if ("0".equals(JSON.parseObject(result).getString("code"))) {
                // Marks the result so a later back press returns RESULT_OK.
                resultCode = RESULT_OK;
                isOnRequest = false;
                Toast.makeText(DeptDetailActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                // count was set by the parseListToString(2) call made when submitting, so the
                // header shows the own-department member total.
                deptHeader.updateHeader(String.valueOf(count));
                // Edit mode is left only after the server confirms the update.
                isEdit = !isEdit;
                adapter.edit(isEdit);
                tv_tool.setText(isEdit ? "完成" : "编辑");
                deptHeader.open(isEdit);
            } else {
                isOnRequest = false;
                tv_tool.setText("完成");
                Toast.makeText(DeptDetailActivity.this, "更新部门信息失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            isOnRequest = false;
            tv_tool.setText("完成");
            Toast.makeText(DeptDetailActivity.this, "请求出现异常，请稍后再试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {

        }
    };

    // 将指定分组的成员id拼接为逗号分隔的字符串，并记录人数
    private String parseListToString(int position) {
        // count is reset for each call. Example: ids "a" and "b" give "a,b" with count 2; an empty
        // group gives "" with count 0.
        count = 0;
        StringBuilder s = new StringBuilder();
        for (Employee employee : dataList.get(position)) {
            s.append(employee.getId()).append(",");
            count++;
        }
        // Without this guard, trimming the last comma would fail on an empty builder.
        if (s.length()<1) return "";
        return s.substring(0, s.length() - 1);
    }
}

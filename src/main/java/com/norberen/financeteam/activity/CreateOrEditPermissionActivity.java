/*
 * Creates a new permission or edits an existing one; a permission is a name, a set of checked
 * function ids and a list of user ids. onCreate reads the intent to choose the mode, then fetches
 * either every available function or the existing permission. The reply callback sorts functions
 * into parent groups (superior id "0") and children keyed by superior id, hands each group its
 * children, and refreshes the tree; onFinished then builds the user grid over uList. Users come
 * back from ChooseEmployeeActivity and are appended to uList. Confirm or delete opens a dialog
 * whose sure button sends the add, update or delete request, and disposeResults finishes with
 * result 1 when the server's code is "0".
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.EListAdapter;
import com.norberen.financeteam.adapter.PerAvailablePeoplesAdapter;
import com.norberen.financeteam.bean.AvailableFunsBean;
import com.norberen.financeteam.bean.Child;
import com.norberen.financeteam.bean.GroupItem;
import com.norberen.financeteam.bean.PowerInfo;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;
import com.norberen.financeteam.ui.CustomDialog;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.Utils;
import com.norberen.financeteam.utils.ZccfUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreateOrEditPermissionActivity extends BaseActivity {

    /**
     * Holds the node most recently built by the parse loops in the two load callbacks; nothing
     * outside those loops reads it.
     */
    private Child currentChild;
    private GroupItem currentGroup;
    /**
     * A flat list of every child parsed, across all groups; seleceAll walks it, and each new
     * GroupItem is built with it until setChildren replaces that list.
     */
    private ArrayList<Child> childList = new ArrayList<>();
    private ArrayList<GroupItem> parentList = new ArrayList<>();
    private EListAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Holds PowerInfo.PowerUserBean items, shown in the grid before one extra add tile; edit mode
     * replaces the list with the permission's users.
     */
    private List uList = new ArrayList();
    private PowerInfo powerInfoBean;
    private PerAvailablePeoplesAdapter ppAdapter;
    private String uid;
    private Intent intent;
    private User currentUser;
    private String title;
    private String tip;
    private List<String> filterLst;
    private StringBuffer sbFuns;
    private StringBuffer sbPeoPleId;
    /**
     * Maps a superior id to the children parsed under it, and groups are later matched to it by
     * their own fun id.
     */
    private HashMap<String, ArrayList<Child>> cHashMap = new HashMap<>();
    private String funId;
    private String funName;
    private String suId;
    private String flag;
    private String powerName;
    /**
     * Passed to the edit-mode grid adapter and joined into the update's full id list; an id is
     * removed from it once the same id is in uList.
     */
    private List<String> extraList = new ArrayList<>();
    private String powerId;
    /**
     * Stays 0 until initActivity runs; commitEdit also receives it as the request type, so its
     * values must match the cases in sureBtn's switch.
     */
    private int EIDTORCREATE = 0; //1创建 2编辑
    /**
     * Matches case 3 in sureBtn's switch, which sends the delete request.
     */
    private final int DELETE = 3;

    @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
    TextView tvBack;
    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.permission_sure)
    ImageView permissionSure;
    @Bind(R.id.edit_permission_delete)
    TextView editPermissionDelete;
    @Bind(R.id.permission_tasks)
    ExpandableListView permissionTasks;
    @Bind(R.id.permission_select_all)
    CheckBox permissionSelectAll;
    @Bind(R.id.permission_name)
    ClearableEditTextWithIcon permissionName;
    @Bind(R.id.permission_users)
    GridView permissionUsers;


    /**
     * The order matters: bind before initActivity, because initActivity writes to the bound views,
     * and initAdapter before the request, because the callbacks refresh that adapter. In create
     * mode nothing is loaded when no user (and so no uid) is available, while edit mode always
     * sends the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_or_edit_permission);
        ButterKnife.bind(this);
        currentUser = DataFactory.getInstance().getUser();
        if (currentUser != null) {
            uid = currentUser.getAuInfo().getId();
        }
        loadingDialog = new LoadingDialog(this, "加载中...");
        initActivity();
        initAdapter();
        switch (EIDTORCREATE) {
            case 1:
                if (uid != null) {
                    loadingDialog.show();
                    HttpUtils.getFuns(uid, getAvailableFuns);
                }
                break;
            case 2:
                loadingDialog.show();
                Log.e("hahah", powerId);
                HttpUtils.powerInfo(powerId, powerInfo);
                break;
        }
    }

    /**
     * Sets the mode and the title and tip that onClick later passes to the confirm dialog; in edit
     * mode it also shows the delete view and fills in the name from the intent.
     */
    private void initActivity() {
        Intent intent = getIntent();
        //判断是添加还是修改
        if (intent.getBooleanExtra("isCreatePer", false)) {
            EIDTORCREATE = 1;
            title = "添加权限";
            tvTitle.setText(title);
            tip = "确定添加权限吗?";
        } else {
            //取值 如果是来自于编辑才会把iD带过来
            powerName = intent.getStringExtra("powerName");
            powerId = getIntent().getStringExtra("powerId");
            //显示删除
            editPermissionDelete.setVisibility(View.VISIBLE);
            permissionName.setText(powerName);
            EIDTORCREATE = 2;
            title = "编辑权限";
            tvTitle.setText(title);
            tip = "确定修改?";
        }
        // Ticking or unticking select-all sets every child and group to that state, then redraws
        // the tree.
        permissionSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    seleceAll(true);
                } else {
                    seleceAll(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The grid has one more position than uList has users, and that last position is the add tile.
     */
    private void initAdapter() {
        adapter = new EListAdapter(this, parentList);
        permissionTasks.setAdapter(adapter);
        permissionUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with users whose ids are 12 and 7 and a uid of 3, the chooser receives
                // filterList "[12, 7, 3]", which is List.toString output, together with direction
                // 2 and the current extraList; the request code is 0.
                if (position == uList.size()) {
                    //跳转到人工作选择页面
                    intent = new Intent(CreateOrEditPermissionActivity.this, ChooseEmployeeActivity.class);
                    filterLst = new ArrayList<String>();
                    for (int i = 0; i < uList.size(); i++) {
                        String s = ((PowerInfo.PowerUserBean) uList.get(i)).getId() + "";
                        filterLst.add(s);
                         /*把这当时那些屏蔽掉*/
                        for (int j = 0; j < extraList.size(); j++) {
                            if (extraList.get(j).equals(s)) {
                                extraList.remove(extraList.get(j));
                            }
                        }
                    }
                    filterLst.add(uid);
                    intent.putExtra("filterList", filterLst.toString());
                    intent.putExtra("direction", 2);
                    intent.putExtra("extraList", extraList.toString());
                    startActivityForResult(intent, 0);
                } else {
                    //跳转到用户详情
                    intent = new Intent(CreateOrEditPermissionActivity.this, UserDetail.class);
                    PowerInfo.PowerUserBean u = (PowerInfo.PowerUserBean) uList.get(position);
                    intent.putExtra("uid", u.getId() + "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The request code is not checked. On RESULT_OK, the "checkResult" JSON array is turned into
     * PowerUserBean entries (the id is parsed as an int) and appended to uList; this uses
     * ppAdapter, which exists only after a load callback's onFinished has run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<Employee> employees = JSON.parseArray(data.getStringExtra("checkResult"), Employee.class);
            for (Employee employee : employees) {
                PowerInfo.PowerUserBean userBean = new PowerInfo.PowerUserBean();
                userBean.setId(Integer.parseInt(employee.getId()));
                userBean.setReal_name(employee.getReal_name());
                userBean.setIcon(employee.getIcon());
                uList.add(userBean);
            }
            ppAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Create mode: builds the function tree from every available function, with all items
     * unchecked.
     */
    private org.xutils.common.Callback.CommonCallback<String> getAvailableFuns = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CreateOrEditPermissionActivity.this, "请求出错,请检查网络", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(String result) {
            if (result != null) {
                AvailableFunsBean availableFunsBean = JSONObject.parseObject(result, AvailableFunsBean.class);
                if (availableFunsBean != null) {
                    for (AvailableFunsBean.FunListBean bean : availableFunsBean.getFunList()) {
                        String funId = bean.getFunId();
                        String funName = bean.getFunName();
                        String superiorId = bean.getSuperiorId();
                        // An entry whose superior id is null is skipped and appears neither as a
                        // group nor as a child.
                        if (superiorId != null) {
                            if (!superiorId.equals("0")) {
                                //得到child
                                currentChild = new Child(funId, funName, superiorId, false);
                                childList.add(currentChild);
                                // Both branches reduce to one thing: append the child to the list
                                // stored under its superior id, creating that list if it is
                                // missing. Example: A(0), B(A), C(A), D(0) gives groups [A, D] and
                                // a map of {A: [B, C]}.
                                Iterator<Map.Entry<String, ArrayList<Child>>> entries = cHashMap.entrySet().iterator();
                                if (cHashMap.size() != 0) {
                                    if (entries.hasNext()) {
                                        ArrayList<Child> children = cHashMap.get(superiorId);
                                        if (children != null) {
                                            children.add(currentChild);
                                        } else {
                                            ArrayList<Child> list = new ArrayList<>();
                                            list.add(currentChild);
                                            cHashMap.put(superiorId, list);
                                        }
                                    }
                                } else {
                                    ArrayList<Child> list = new ArrayList<>();
                                    list.add(currentChild);
                                    cHashMap.put(superiorId, list);
                                }
                            } else {
                                //得到父节点
                                currentGroup = new GroupItem(childList, funId, funName, superiorId, false);
                                parentList.add(currentGroup);
                            }
                        }
                    }

                    // Each group then gets cHashMap.get of its own id, so in the example A gets
                    // [B, C] and D gets null, which commitEdit allows for. If the map is empty
                    // this step is skipped, and groups keep the childList they were built with.
                    Iterator<Map.Entry<String, ArrayList<Child>>> entries = cHashMap.entrySet().iterator();
                    for (GroupItem item : parentList) {
                        String id = item.getFunId();
                        if (entries.hasNext()) {
                            ArrayList<Child> children = cHashMap.get(id);
                            item.setChildren(children);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Create mode builds the grid with no extra list; uList is still empty here, so the
            // grid starts with only the add tile.
            ppAdapter = new PerAvailablePeoplesAdapter(uList, CreateOrEditPermissionActivity.this, false);
            permissionUsers.setAdapter(ppAdapter);
            loadingDialog.dismiss();
        }
    };

    /**
     * Edit mode: builds the same tree, with checked states taken from the server, and loads the
     * permission's users; a failed request closes the screen.
     */
    private org.xutils.common.Callback.CommonCallback<String> powerInfo = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CreateOrEditPermissionActivity.this, "请求出错,请检查网络", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onSuccess(String result) {
            Log.e("hahah", result);
            if (result != null) {
                powerInfoBean = JSONObject.parseObject(result, PowerInfo.class);
                if (powerInfoBean != null) {
                    for (PowerInfo.FunListBean bean : powerInfoBean.getFunList()) {
                        flag = bean.getFlag();
                        funId = bean.getFunId();
                        funName = bean.getFunName();
                        suId = bean.getSuperiorId();
                        boolean ischecked = false;
                        // A flag of "1" marks the function as already granted to this permission,
                        // and any other value leaves it unchecked.
                        if (flag.equals("1")) {
                            ischecked = true;
                        }
                        // As in the create callback, entries with a null suId are skipped.
                        if (suId == null) {
                            continue;
                        }
                        if (!suId.equals("0") ) {
                            //得到child
                            currentChild = new Child(funId, funName, suId, ischecked);
                            childList.add(currentChild);
                            Iterator<Map.Entry<String, ArrayList<Child>>> entries = cHashMap.entrySet().iterator();
                            if (cHashMap.size() != 0) {
                                if (entries.hasNext()) {
                                    ArrayList<Child> children = cHashMap.get(suId);
                                    if (children != null) {
                                        children.add(currentChild);
                                    } else {
                                        ArrayList<Child> list = new ArrayList<>();
                                        list.add(currentChild);
                                        cHashMap.put(suId, list);
                                    }
                                }
                            } else {
                                ArrayList<Child> list = new ArrayList<>();
                                list.add(currentChild);
                                cHashMap.put(suId, list);
                            }
                        } else {
                            //得到父节点
                            currentGroup = new GroupItem(childList, funId, funName, suId, ischecked);
                            parentList.add(currentGroup);
                        }
                    }
                    Iterator<Map.Entry<String, ArrayList<Child>>> entries = cHashMap.entrySet().iterator();
                    for (GroupItem item : parentList) {
                        String id = item.getFunId();
                        if (entries.hasNext()) {
                            ArrayList<Child> children = cHashMap.get(id);
                            item.setChildren(children);
                        }
                    }
                    // uList is replaced before onFinished builds the grid adapter over it, and
                    // later picks from the chooser append to this same list.
                    uList = powerInfoBean.getPowerUser();
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Unlike create mode, this adapter also receives extraList.
            ppAdapter = new PerAvailablePeoplesAdapter(uList, extraList, CreateOrEditPermissionActivity.this, false);
            permissionUsers.setAdapter(ppAdapter);
            loadingDialog.dismiss();
        }
    };

    /**
     * On failure the screen stays open so the user can confirm again; a reply goes to
     * disposeResults with the action name put before the server's message.
     */
    private org.xutils.common.Callback.CommonCallback<String> addPower = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CreateOrEditPermissionActivity.this, "请求出错,请重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(String result) {
            disposeResults(result, "添加权限");
        }
    };

    private org.xutils.common.Callback.CommonCallback<String> updataPower = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CreateOrEditPermissionActivity.this, "请求出错,请重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(String result) {
            disposeResults(result, "修改权限");
        }
    };

    private org.xutils.common.Callback.CommonCallback<String> delPowerCallback = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CreateOrEditPermissionActivity.this, "请求出错,请重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(String result) {
            disposeResults(result, "删除权限");
        }
    };

    /**
     * Confirm sends the mode-specific title and tip with EIDTORCREATE as the type, and delete
     * always uses DELETE.
     */
    @OnClick({com.rongeoa.rongeoa.changyin.R.id.tv_back, R.id.permission_sure, R.id.edit_permission_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:
                finish();
                break;
            case R.id.permission_sure: {
                commitEdit(title, tip, "确定", EIDTORCREATE);
            }
            break;
            case R.id.edit_permission_delete:
                commitEdit("删除权限", "确定删除权限吗?删除后不可更改", "删除", DELETE);
                break;
        }
    }

    /**
     * A name is required before any dialog appears, even for delete. The function and user id
     * strings are built now, when the button is pressed, and the request is sent only when the
     * dialog's sure button is tapped.
     */
    private void commitEdit(String title, String message, String surenText, final int type) {
        powerName = permissionName.getText().toString();
        if (Utils.sIsEmpty(powerName)) {
            Toast.makeText(CreateOrEditPermissionActivity.this, "请输入权限名称", Toast.LENGTH_SHORT).show();
        } else {
            sbFuns = new StringBuffer();
            // Only checked groups count, each adding its checked children's ids and then its own
            // id. Example: G1 checked with c1 checked and c2 unchecked, and G2 unchecked with c3
            // checked, gives "c1,G1,", so c3 is dropped.
            for (GroupItem item : parentList) {
                if (item.isChecked()) {
                    List<Child> children = item.getChildren();
                    if (children != null) {
                        for (Child child : children) {
                            if (child.isChecked()) {
                                sbFuns.append(child.getFunId());
                                sbFuns.append(",");
                            }
                        }
                    }
                    sbFuns.append(item.getFunId());
                    sbFuns.append(",");
                }
            }
            // Drops the single trailing comma, turning "c1,G1," into "c1,G1"; an empty buffer is
            // left as "".
            if (sbFuns.length() != 0) {
                sbFuns.delete(sbFuns.length() - 1, sbFuns.length());
            }
            sbPeoPleId = new StringBuffer();
            // Joins the user ids with commas between them and none at the end; an empty uList
            // gives "".
            for (int i = 0; i < uList.size(); i++) {
                PowerInfo.PowerUserBean appUserId = (PowerInfo.PowerUserBean) uList.get(i);
                sbPeoPleId.append(appUserId.getId());
                if (i != uList.size() - 1) {
                    sbPeoPleId.append(",");
                }
            }
            CustomDialog customDialog = new CustomDialog(CreateOrEditPermissionActivity.this, title, message, "取消", surenText) {
                @Override
                public void sureBtn() {
                    switch (type) {
                        case 1:
                            HttpUtils.addPower(uid, powerName, sbFuns.toString(), sbPeoPleId.toString(), addPower);
                            break;
                        case 2:
                            /*权限id  权限名称 用逗号隔开    用户id 用逗号隔开 */
                            String extraIds = ZccfUtilsKt.strListToStrComma(extraList);
                            String allIds = sbPeoPleId.length() == 0 ? extraIds
                                    : extraIds.length() == 0 ? sbPeoPleId.toString()
                                    : sbPeoPleId.toString() + "," + extraIds;
                            HttpUtils.updatePower(powerId, powerName, sbFuns.toString(), sbPeoPleId.toString(), allIds, updataPower);
                            break;
                        case 3:
                            HttpUtils.deletepower(powerId, delPowerCallback);
                            break;
                    }
                    super.sureBtn();
                }
            };
            // The window feature must be requested before show, so the dialog opens without a
            // title bar.
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customDialog.show();
        }
    }

    /**
     * Covers every child parsed (childList), not only the children attached to groups, and every
     * group.
     */
    private void seleceAll(boolean flag) {
        for (Child child : childList) {
            child.setChecked(flag);
        }
        for (GroupItem item : parentList) {
            item.setChecked(flag);
        }
    }

    /**
     * Code "0" shows the action name followed by the server message, sets result code 1 (which is
     * not RESULT_OK) and closes the screen. Any other code shows only the message and keeps the
     * screen open.
     */
    private void disposeResults(String result, String actionName) {
        if (result != null) {
            JSONObject jsonObject = JSON.parseObject(result);
            if (jsonObject != null) {
                if (jsonObject.getString("code").equals("0")) {
                    Toast.makeText(CreateOrEditPermissionActivity.this, actionName + jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                    setResult(1);
                    finish();
                } else {
                    Toast.makeText(CreateOrEditPermissionActivity.this, jsonObject.getString("errorMsg"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

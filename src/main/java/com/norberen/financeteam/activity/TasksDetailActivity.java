/*
 * Shows one task read-only, or presents a form to add or edit one, depending on the updateTask and
 * addTask flags read from the launching intent together with the task type and id. onCreate
 * inflates either the editable layout, bound into ViewHolder dViewH, or the read-only one, bound
 * into ViewHolder1 sViewH. initActivity then sets the title and the sections for the type. Task
 * data is fetched asynchronously by getTaskDetailData into tdb, and setTaskDetailData fills
 * whichever holder exists once the data arrives. In the form, the confirm button runs onClick's
 * checks, then updataTask's checks and a confirm dialog, then addTaskRequest or updateTaskRequest.
 * The participant, principal and product pickers answer through onActivityResult under request
 * codes 1, 2 and 0.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.PerAvailablePeoplesAdapter;
import com.norberen.financeteam.adapter.TaskUserStateAdapter;
import com.norberen.financeteam.bean.BaseBean;
import com.norberen.financeteam.bean.PowerInfo;
import com.norberen.financeteam.bean.TaskDetailBean;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;
import com.norberen.financeteam.ui.CustomDialog;
import com.norberen.financeteam.ui.CustomGridView;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.Utils;
import com.norberen.financeteam.utils.ZccfUtilsKt;
import com.norberen.financeteam.widget.timeselector.TimeSelector;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情
 */
public class TasksDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared against "1", "2" and "3" throughout. Any other value shows no type-specific
     * section, and the confirm button then does nothing after the name check.
     */
    private String type = "";//任务类别，1销售任务，2 CRM任务 3 普通任务
    /**
     * Holds PowerInfo.PowerUserBean objects for the participants. The PerAvailablePeoplesAdapter
     * is given this same list, so adding to it and calling notifyDataSetChanged updates the grid;
     * reassigning the field after the adapter exists would leave the adapter on the old list.
     */
    private List<Object> selectedUsers = new ArrayList<>();
    private Intent intent;
    /**
     * Set only in initActivity when adding and a logged-in user exists. addTaskRequest sends
     * nothing while it is null.
     */
    private String uid;//用户ID
    private String taskId;//任务ID
    private boolean updateTask;//编辑状态
    private boolean delTask;//删除状态
    private boolean addTask;//添加状态
    private String message;

    /**
     * Comma-joined participant ids, built by the confirm button and read later by the add and
     * update requests.
     */
    private StringBuilder cuserIdSB;//参与人
    private List<String> filterLst;
    /**
     * Replaced with tdb's user list when the detail request succeeds. The read-only layout shows
     * it through TaskUserStateAdapter.
     */
    private List<TaskDetailBean.TaskUserBean> userList = new ArrayList<TaskDetailBean.TaskUserBean>();//参与人
    private TaskUserStateAdapter adapter;
    private List<String> stateList = new ArrayList<>();//状态集合

    /**
     * The parsed task detail. It is null until HttpUtils.taskInfo succeeds, and every use inside
     * setTaskDetailData is guarded by a null check.
     */
    private TaskDetailBean tdb;

    private String title;
    private View detailView;
    private String sellName;
    /**
     * Set only from the single-choice employee result, which arrives under request code 2.
     */
    private String principalId;
    private String startTime;
    private String stopTime;
    /**
     * Comma-joined product ids, filled from tdb's products or from the product picker result.
     */
    private String idSB;
    /**
     * Product ids handed to ProductControlActivity as the checked items.
     */
    private ArrayList<String> appliedProList = new ArrayList<>();
    /**
     * The count sent with the task: the order count for type 1 and the client count for type 2. It
     * stays unset for type 3.
     */
    private String num;
    private String content;
    /**
     * The CRM client-state code chosen in the spinner. It stays null until an entry other than the
     * prompt is picked.
     */
    private String crmState;
    private PerAvailablePeoplesAdapter ppa;
    private String sure;
    private LoadingDialog ld;
    private ViewHolder dViewH;
    private View showView;
    private ViewHolder1 sViewH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        intent = getIntent();
        type = intent.getStringExtra("taskType");
        taskId = intent.getStringExtra("taskId");
        updateTask = intent.getBooleanExtra("updateTask", false);
        updateTask = false;
        delTask = intent.getBooleanExtra("delTask", false);
        addTask = intent.getBooleanExtra("addTask", false);
        ld = new LoadingDialog(this, "加载中...");

        // The editable layout is wired to dViewH and the read-only one to sViewH. Only one holder
        // is ever created, so code that touches the other holder must be guarded by the same mode
        // flags.
        if (updateTask || addTask) {//编辑，添加
            detailView = View.inflate(this, R.layout.activity_tasks_detail, null);
            setContentView(detailView);
            dViewH = new ViewHolder(detailView);
            initActivity(dViewH.tvTitle, dViewH.taskDetailSellLayout, dViewH.taskDetailClientLayout,
                    dViewH.taskDetailClientStateLayout, dViewH.taskDetailDelBtn);
            if (updateTask) {
                // Editing fetches first and renders when the request finishes. Adding has nothing
                // to fetch, so it renders the empty form straight away.
                getTaskDetailData();
            } else {
                setTaskDetailData();
            }
            dViewH.tvBack.setOnClickListener(this);
        } else {//展示详情
            showView = View.inflate(this, R.layout.activity_tasks_detail_show, null);
            setContentView(showView);
            sViewH = new ViewHolder1(showView);
            initActivity(sViewH.tvTitle, sViewH.taskDetailSellLayoutShow, sViewH.taskDetailClientLayoutShow,
                    sViewH.taskDetailClientStateLayoutShow, sViewH.taskDetailDelBtnShow);
            sViewH.tvBack.setOnClickListener(this);
            // The request is asynchronous, so the setTaskDetailData call right after it normally
            // finds tdb still null and draws nothing. The real fill happens in onFinished.
            getTaskDetailData();
            setTaskDetailData();
        }

    }

    /**
     * 初始化界面
     */
    private void initActivity(TextView titleTV, LinearLayout sellLayout, LinearLayout clientLayout,
                              LinearLayout clientStateLayout, TextView delBtn) {
        //页面title
        if (addTask) {//添加
            // uid comes from the logged-in user only in add mode. It is the creator id sent by
            // addTaskRequest and is also added to the participant chooser's filter list.
            titleTV.setText("添加任务");
            User user = DataFactory.getInstance().getUser();
            if (user != null) {
                uid = user.getAuInfo().getId();
            }
        } else if (updateTask) {
            titleTV.setText("编辑任务");
        } else {
            titleTV.setText("任务详情");
        }
        // Type 1 shows the sales section. Type 2 shows the client-count and client-state rows and
        // builds the spinner entries. Type 3 makes neither visible.
        if (type.equals("1")) {
            sellLayout.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            // Index 0 is a prompt, so the real states sit at positions 1 to 3.
            stateList.add("请选择客户状态");
            stateList.add("已到访");
            stateList.add("办理中");
            stateList.add("新增CRM");
            clientLayout.setVisibility(View.VISIBLE);
            clientStateLayout.setVisibility(View.VISIBLE);
            // The spinner exists only in the editable holder. This guard keeps dViewH from being
            // touched in the read-only layout, where it is null.
            if (addTask) {
                dViewH.taskDetailClientState.setAdapter(new ArrayAdapter<String>(this,
                        R.layout.spanner_simple_list_item_1, stateList));
                dViewH.taskDetailClientState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 leaves crmState unchanged, so going back to the prompt after
                        // a pick keeps the earlier code. Other positions map by adding 2: 已到访 at 1
                        // becomes "3", 办理中 at 2 becomes "4", and 新增CRM at 3 becomes "5".
                        if (position != 0) {
                            crmState = position + 2 + "";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
        // Only a caller that passed delTask gets the delete button made visible and given its
        // listener.
        if (delTask) {
            delBtn.setVisibility(View.VISIBLE);
            delBtn.setOnClickListener(delBtnListener);
        }
    }

    /**
     * 删除按钮监听器
     */
    private View.OnClickListener delBtnListener = new View.OnClickListener() {//删除

        @Override
        public void onClick(View v) {
            // Confirming deletes through HttpUtils.delTask. On code "0" the server message is
            // shown and the screen closes with RESULT_OK for the caller. Any other code shows the
            // error message and keeps the screen open.
            CustomDialog dialog = new CustomDialog(TasksDetailActivity.this, "删除任务", "确定删除该任务吗?",
                    "取消", "删除") {
                @Override
                public void sureBtn() {
                    HttpUtils.delTask(taskId, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                            if (baseBean.getCode().equals("0")) {
                                Toast.makeText(TasksDetailActivity.this, baseBean.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(TasksDetailActivity.this, baseBean.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {

                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            Toast.makeText(TasksDetailActivity.this, "请求失败,请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                    // super.sureBtn runs right after the request is sent, without waiting for the
                    // response.
                    super.sureBtn();
                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        }
    };

    /**
     * 展示或编辑任务数据
     */
    private void setTaskDetailData() {
        // Read-only mode fills sViewH from tdb and does nothing while tdb is null.
        if (!updateTask && !addTask) {
            if (tdb != null) {
                if (type.equals("1")) {
                    sViewH.taskDetailTypeShow.setText("销售任务");
                    sViewH.detailSellNameShow.setText(tdb.getTaskInfo().getName());
                    sViewH.detailSellNumShow.setText(tdb.getTaskInfo().getCount());

                    String proName;
                    String id;
                    StringBuilder proNamesb = new StringBuilder();
                    StringBuilder proIDSB = new StringBuilder();
                    // Joins product names with 、 and ids with commas, with no separator after the
                    // last. For example, products A (id 5) and B (id 7) give "A、B" and "5,7", and
                    // no products give empty strings. Each id is also appended to appliedProList.
                    for (int i = 0; i < tdb.getTaskMechPro().size(); i++) {
                        proName = tdb.getTaskMechPro().get(i).getName();
                        id = tdb.getTaskMechPro().get(i).getId();
                        appliedProList.add(id);
                        if (i != tdb.getTaskMechPro().size() - 1) {
                            proNamesb.append(proName).append("、");
                            proIDSB.append(id).append(",");
                        } else {
                            proNamesb.append(proName);
                            proIDSB.append(id);
                        }
                    }
                    idSB = proIDSB.toString();
                    sViewH.detailSellProShow.setText(proNamesb.toString());
                } else if (type.equals("2")) {
                    sViewH.detailSellNameShow.setText(tdb.getTaskInfo().getName());
                    sViewH.taskDetailTypeShow.setText("CRM任务");
                    sViewH.taskDetailClientShow.setText(tdb.getTaskInfo().getCount());
                    sViewH.taskDetailClientStateShow.setText(tdb.getTaskInfo().getDxState());
                } else if (type.equals("3")) {
                    sViewH.detailSellNameShow.setText(tdb.getTaskInfo().getName());
                    sViewH.taskDetailTypeShow.setText("普通任务");
                }
                // These fields are filled for every type. The sales-only and CRM-only views above
                // sit in sections that initActivity makes visible only for their own type.
                sViewH.tasksDetailContentShow.setText(tdb.getTaskInfo().getContent());
                sViewH.taskDetailPrincipalsShow.setText(tdb.getTaskInfo().getPersonName());
                sViewH.taskDetailTimeShow.setText(tdb.getTaskInfo().getStopTime());
                sViewH.taskDetailStartTimeShow.setText(tdb.getTaskInfo().getCreateTime());

                // A fresh list is built before ppa is created, so the adapter and the click
                // handler below share it. Each task user's id string goes through
                // Integer.parseInt, so a non-numeric id throws here.
                selectedUsers = new ArrayList<Object>();
                for (TaskDetailBean.TaskUserBean user : tdb.getTaskUser()) {
                    PowerInfo.PowerUserBean u = new PowerInfo.PowerUserBean();
                    u.setId(Integer.parseInt(user.getId()));
                    u.setIcon(user.getIcon());
                    u.setReal_name(user.getReal_name());
                    selectedUsers.add(u);
                }

                sViewH.tasksDetailUsersShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A position equal to the list size is the cell after the last
                        // participant. It opens ChooseEmployeeActivity with a filter of the
                        // current ids plus uid, sent as List.toString text such as "[12, 40, 7]",
                        // and the result returns under request code 1. Any other position opens
                        // that participant's UserDetail.
                        if (position == selectedUsers.size()) {
                            intent = new Intent(TasksDetailActivity.this, ChooseEmployeeActivity.class);
                            filterLst = new ArrayList<String>();
                            for (int i = 0; i < selectedUsers.size(); i++) {
                                PowerInfo.PowerUserBean u = (PowerInfo.PowerUserBean) selectedUsers.get(i);
                                filterLst.add(u.getId() + "");
                            }
                            filterLst.add(uid);
                            intent.putExtra("filterList", filterLst.toString());
                            startActivityForResult(intent, 1);
                        } else {
                            intent = new Intent(TasksDetailActivity.this, UserDetail.class);
                            PowerInfo.PowerUserBean bean = (PowerInfo.PowerUserBean) selectedUsers.get(position);
                            intent.putExtra("uid", "" + bean.getId());
                            startActivity(intent);
                        }
                    }
                });
                // By the time this runs after a successful fetch, userList has already been
                // replaced with tdb's users.
                adapter = new TaskUserStateAdapter(userList, this);
                sViewH.taskStateLv.setAdapter(adapter);

                ppa = new PerAvailablePeoplesAdapter(selectedUsers, this, true);
                sViewH.tasksDetailUsersShow.setAdapter(ppa);
                // In read-only mode the product row opens the product list for viewing only;
                // onClick tells the modes apart by the flags.
                sViewH.detailSellProLayoutShow.setOnClickListener(this);
            }
        } else {
            //编辑 添加
            if (type.equals("1")) {
                dViewH.taskDetailType.setText("销售任务");
                // Edit mode copies tdb's values into the form. Add mode leaves the fields empty
                // but still wires the product picker below.
                if (updateTask && tdb != null) {
                    dViewH.detailSellName.setText(tdb.getTaskInfo().getName());
                    dViewH.detailSellNum.setText(tdb.getTaskInfo().getCount());

                    String proName;
                    String id;
                    StringBuilder proNamesb = new StringBuilder();
                    StringBuilder proIDSB = new StringBuilder();
                    for (int i = 0; i < tdb.getTaskMechPro().size(); i++) {
                        proName = tdb.getTaskMechPro().get(i).getName();
                        id = tdb.getTaskMechPro().get(i).getId();
                        appliedProList.add(id);
                        if (i != tdb.getTaskMechPro().size() - 1) {
                            proNamesb.append(proName).append("、");
                            proIDSB.append(id).append(",");
                        } else {
                            proNamesb.append(proName);
                            proIDSB.append(id);
                        }
                    }
                    idSB = proIDSB.toString();
                    dViewH.detailSellPro.setText(proNamesb.toString());
                }
                dViewH.taskDetailProLayout.setOnClickListener(this);
            } else if (type.equals("2")) {
                dViewH.taskDetailType.setText("CRM任务");
                if (updateTask && tdb != null) {
                    dViewH.detailSellName.setText(tdb.getTaskInfo().getName());
                    dViewH.taskDetailClient.setText(tdb.getTaskInfo().getCount());
                    dViewH.taskDetailClientState.setSelection(Integer.getInteger(tdb.getTaskInfo().getDxState()));
                }
            } else if (type.equals("3")) {
                dViewH.taskDetailType.setText("普通任务");
                if (updateTask && tdb != null) {
                    dViewH.detailSellName.setText(tdb.getTaskInfo().getName());
                }
            }
            // Existing participants are appended to selectedUsers before ppa is created below, so
            // the grid starts out showing them.
            if (updateTask && tdb != null) {//编辑
                dViewH.tasksDetailContent.setText(tdb.getTaskInfo().getContent());
                dViewH.taskDetailPrincipals.setText(tdb.getTaskInfo().getPersonName());
                dViewH.taskDetailTime.setText(tdb.getTaskInfo().getStopTime());

                for (TaskDetailBean.TaskUserBean user : tdb.getTaskUser()) {
                    PowerInfo.PowerUserBean u = new PowerInfo.PowerUserBean();
                    u.setId(Integer.parseInt(user.getId()));
                    u.setIcon(user.getIcon());
                    u.setReal_name(user.getReal_name());
                    selectedUsers.add(u);
                }
            }

            // The time rows, the principal row and the confirm button get their listeners in both
            // add and edit mode, and all of them go to onClick.
            dViewH.taskDetailTimeItem.setOnClickListener(this);
            dViewH.taskDetailStartTimeItem.setOnClickListener(this);
            dViewH.taskDetailPrincipalItem.setOnClickListener(this);
            dViewH.tasksDetailSure.setOnClickListener(this);
            dViewH.tasksDetailUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == selectedUsers.size()) {
                        intent = new Intent(TasksDetailActivity.this, ChooseEmployeeActivity.class);
                        filterLst = new ArrayList<String>();
                        for (int i = 0; i < selectedUsers.size(); i++) {
                            PowerInfo.PowerUserBean u = (PowerInfo.PowerUserBean) selectedUsers.get(i);
                            filterLst.add(u.getId() + "");
                        }
                        filterLst.add(uid);
                        intent.putExtra("filterList", filterLst.toString());
                        startActivityForResult(intent, 1);
                    } else {
                        intent = new Intent(TasksDetailActivity.this, UserDetail.class);
                        PowerInfo.PowerUserBean bean = (PowerInfo.PowerUserBean) selectedUsers.get(position);
                        intent.putExtra("uid", "" + bean.getId());
                        startActivity(intent);
                    }
                }
            });
            // The adapter gets the same selectedUsers list that onActivityResult appends chosen
            // participants to.
            ppa = new PerAvailablePeoplesAdapter(selectedUsers, this, false);
            dViewH.tasksDetailUsers.setAdapter(ppa);
        }
    }

    /**
     * 获取任务详情
     */
    private void getTaskDetailData() {
        // The loading dialog stays up until onFinished.
        ld.show();
        HttpUtils.taskInfo(taskId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // A null body leaves tdb and userList as they were; parsing happens only on
                // success.
                if (s != null) {
                    tdb = JSONObject.parseObject(s, TaskDetailBean.class);
                    userList = tdb.getTaskUser();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // After an error tdb stays null. The onFinished render then draws nothing in
                // read-only mode and only the empty form in edit mode.
                Toast.makeText(TasksDetailActivity.this, "请求失败,请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success or error, so the dialog is dismissed and the
                // screen rendered whatever the outcome.
                ld.dismiss();
                setTaskDetailData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm button of the editable layout collects every field, then checks the name
            // and the type-specific fields here, and the remaining fields through updataTask.
            case R.id.tasks_detail_sure:
                sellName = dViewH.detailSellName.getText().toString();
                String sellNum = dViewH.detailSellNum.getText().toString();
                String principalsName = dViewH.taskDetailPrincipals.getText().toString();
                content = dViewH.tasksDetailContent.getText().toString();
                startTime = dViewH.taskDetailStartTime.getText().toString();
                // A non-empty picker value gets ":00" appended as seconds before it is compared
                // and sent. An empty value stays empty so that updataTask can reject it.
                if (!Utils.sIsEmpty(startTime)) {
                    startTime = startTime + ":00";
                }
                stopTime = dViewH.taskDetailTime.getText().toString();
                if (!Utils.sIsEmpty(stopTime)) {
                    stopTime = stopTime + ":00";
                }
                String proName = dViewH.detailSellPro.getText().toString();
                String clientNum = dViewH.taskDetailClient.getText().toString();

                // Builds the comma-joined participant ids; for example, ids 3 and 9 give "3,9",
                // and an empty list gives "", which updataTask rejects. The cast through Object is
                // unchecked, but every element added to selectedUsers is a PowerUserBean.
                cuserIdSB = new StringBuilder("");
                if (selectedUsers != null) {
                    for (PowerInfo.PowerUserBean temp : (List<PowerInfo.PowerUserBean>) (Object) selectedUsers) {
                        if (temp.equals(selectedUsers.get(selectedUsers.size() - 1))) {
                            cuserIdSB.append(temp.getId());
                        } else {
                            cuserIdSB.append(temp.getId()).append(",");
                        }
                    }
                }
                // break leaves the switch, so a missing name stops the submit before any type
                // check.
                if (Utils.sIsEmpty(sellName)) {
                    Toast.makeText(this, "请输入任务名称", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (type.equals("1")) {
                    // num is stored before validation so that the add and update requests can read
                    // it later.
                    num = dViewH.detailSellNum.getText().toString();
                    if (Utils.sIsEmpty(sellNum)) {
                        Toast.makeText(this, "请输入订单数量", Toast.LENGTH_SHORT).show();
                    } else if (Utils.sIsEmpty(proName)) {
                        Toast.makeText(this, "请选择指定产品", Toast.LENGTH_SHORT).show();
                    } else {
                        updataTask(principalsName, content, startTime, stopTime, cuserIdSB);
                    }
                } else if (type.equals("2")) {
                    // CRM tasks also need a spinner choice. crmState stays null until
                    // onItemSelected sees a position other than 0.
                    num = dViewH.taskDetailClient.getText().toString();
                    if (Utils.sIsEmpty(clientNum)) {
                        Toast.makeText(this, "请输入需要完成的意向客户数量", Toast.LENGTH_SHORT).show();
                    } else if (crmState == null || crmState.isEmpty()) {
                        Toast.makeText(this, "请选择客户状态", Toast.LENGTH_SHORT).show();
                    } else {
                        updataTask(principalsName, content, startTime, stopTime, cuserIdSB);
                    }
                } else if (type.equals("3")) {
                    // Ordinary tasks have no type-specific fields and go straight to the common
                    // checks.
                    updataTask(principalsName, content, startTime, stopTime, cuserIdSB);
                }
                break;
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:
                finish();
                break;
            case R.id.detail_sell_pro_layout_show:
            case R.id.task_detail_pro_layout:
                // Editing or adding opens the product picker for a result under request code 0,
                // with the current ids checked. Read-only mode opens the product list with taskPro
                // set and expects nothing back.
                if (updateTask || addTask) {
                    intent = new Intent(TasksDetailActivity.this, ProductControlActivity.class);
                    intent.putExtra("showSelect", true);
                    intent.putStringArrayListExtra("checkedItem", appliedProList);
                    startActivityForResult(intent, 0);
                } else {
                    intent = new Intent(TasksDetailActivity.this, ProductControlActivity.class);
                    intent.putExtra("checkedItem", appliedProList);
                    intent.putExtra("taskPro", true);
                    startActivity(intent);
                }
                break;
            // Opens the single-choice employee picker for the principal, answered under request
            // code 2.
            case R.id.task_detail_principal_item:
                intent = new Intent(TasksDetailActivity.this, ChooseEmployeeActivity.class);
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, 2);
                break;
            // Both time rows use the same picker. The chosen text lands in the row's TextView, and
            // the confirm button reads it back from there.
            case R.id.task_detail_time_item:
                selectTime(dViewH.taskDetailTime);
                break;
            case R.id.task_detail_start_time_item:
                selectTime(dViewH.taskDetailStartTime);
                break;
        }
    }

    /**
     * 任务编辑确保
     *
     * @param principalsName 负责人姓名
     * @param content        内容
     * @param startTime      任务开始时间
     * @param stopTime       任务结束时间
     * @param cuserIdSB      任务参与人
     */
    private void updataTask(String principalsName, String content, String startTime, String stopTime, StringBuilder cuserIdSB) {
        // The checks run in this order, and the first failure shows its prompt and stops: content,
        // principal, start time, end time, participants, then Utils.compareTime on the two times.
        // The confirm dialog is built only when all of them pass.
        if (Utils.sIsEmpty(content)) {
            Toast.makeText(this, "请输入任务内容", Toast.LENGTH_SHORT).show();
        } else if (Utils.sIsEmpty(principalsName)) {
            Toast.makeText(this, "请选择负责人", Toast.LENGTH_SHORT).show();
        } else if (Utils.sIsEmpty(startTime)) {
            Toast.makeText(this, "请设置任务开始时间", Toast.LENGTH_SHORT).show();
        } else if (Utils.sIsEmpty(stopTime)) {
            Toast.makeText(this, "请设置任务截止时间", Toast.LENGTH_SHORT).show();
        } else if (Utils.sIsEmpty(cuserIdSB.toString())) {
            Toast.makeText(this, "请选择参与人", Toast.LENGTH_SHORT).show();
        } else if (!Utils.compareTime(startTime, stopTime)) {
            Toast.makeText(this, "截止时间不能小于开始时间", Toast.LENGTH_SHORT).show();
        } else {
            // The title, message and button label depend on the mode. With neither flag set they
            // keep their previous values, which are null at first.
            if (updateTask) {
                title = "修改任务";
                message = "确认修改任务?";
                sure = "修改";
            } else if (addTask) {
                title = "添加任务";
                message = "确认添加任务?";
                sure = "添加";
            }
            CustomDialog dialog = new CustomDialog(this, title, message,
                    "取消", sure) {
                @Override
                public void sureBtn() {
                    // Confirming sends the request for the current mode. The result arrives
                    // asynchronously in that request's callback.
                    if (updateTask) { //编辑
                        updateTaskRequest();
                    } else if (addTask) {//添加
                        addTaskRequest();
                    }
                    super.sureBtn();
                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        }
    }

    /**
     * 添加任务
     */
    private void addTaskRequest() {
        // Nothing is sent without a uid, so adding needs a logged-in user, and no message is shown
        // in that case.
        if (uid != null) {
            HttpUtils.addTask(type, sellName, num, principalId,
                    cuserIdSB.toString(), content, startTime, stopTime, uid, crmState, idSB, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                            // Code "0" means success: the screen closes with RESULT_OK. Any other
                            // code shows the server's error message and keeps the form open.
                            if (baseBean.getCode().equals("0")) {
                                Toast.makeText(TasksDetailActivity.this, "创建任务成功",
                                        Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(TasksDetailActivity.this, baseBean.getErrorMsg(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            Toast.makeText(TasksDetailActivity.this, "请求失败,请重试",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        }
    }

    /**
     * 修改任务
     */
    private void updateTaskRequest() {
        // Unlike addTaskRequest, this sends no start time and adds tdb's cpId, so tdb must already
        // be loaded. idSB and crmState are passed in the opposite order from the add call.
        HttpUtils.updateTask(taskId, sellName, num, principalId,
                cuserIdSB.toString(), content, stopTime, tdb.getTaskInfo().getCpId(), idSB, crmState,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                        if (baseBean.getCode().equals("0")) {
                            Toast.makeText(TasksDetailActivity.this, "修改任务成功",
                                    Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(TasksDetailActivity.this, baseBean.getErrorMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        Toast.makeText(TasksDetailActivity.this, "网络异常,请重试",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers are used, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            // Chosen participants are appended, not replaced; the chooser was handed the existing
            // ids as filterList. notifyDataSetChanged refreshes the grid because ppa wraps this
            // same list.
            if (requestCode == 1) {//任务参与人
                String result = data.getStringExtra("checkResult");
                List<Employee> employees = JSON.parseArray(result, Employee.class);
                for (Employee e : employees) {
                    PowerInfo.PowerUserBean temp = new PowerInfo.PowerUserBean();
                    temp.setId(Integer.parseInt(e.getId()));
                    temp.setReal_name(e.getReal_name());
                    temp.setIcon(e.getIcon());
                    selectedUsers.add(temp);
                }
                ppa.notifyDataSetChanged();
            } else if (requestCode == 2) {//负责人
                String result = data.getStringExtra("checkResult");
                List<Employee> employees = JSON.parseArray(result, Employee.class);
                // If the result holds several employees, the last one wins. The chooser was opened
                // with isSingle, so one is expected.
                for (Employee e : employees) {
                    principalId = e.getId();
                    dViewH.taskDetailPrincipals.setText(e.getReal_name());
                }
            } else {//任务关联产品
                idSB = data.getStringExtra("idSB");
                appliedProList.clear();
                appliedProList = data.getStringArrayListExtra("checkedItem");
                String proName = data.getStringExtra("nameSB");
                dViewH.detailSellPro.setText(proName);
            }
        }
    }

    private void selectTime(TextView view) {
        // The selectable range runs from today to 315360000000 ms later. That is 3650 days of
        // 86400000 ms, or ten years without leap days. Both ends are formatted as dates and get "
        // 00:00" added for the picker's year-month-day-hour-minute mode.
        long timeStamp = System.currentTimeMillis();
        String mCur = ZccfUtilsKt.zccfDateFormat(timeStamp + "");//当前时间
        String mEnd = ZccfUtilsKt.zccfDateFormat((timeStamp + 315360000000L) + "");//截止时间为当前时间后的10年
        ZccfUtilsKt.selectTime(view, this, "请选择时间", TimeSelector.MODE.YMDHM, mCur + " 00:00", mEnd
                + " 00:00", "1960-1-1 00:00");
    }

    /**
     * Holds the editable layout's views, bound by ButterKnife in the constructor. The activity
     * reads and writes its fields directly.
     */
    static class ViewHolder {
        @Bind(io.rong.imkit.R.id.tv_title)
        TextView tvTitle;
        @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
        TextView tvBack;
        @Bind(R.id.tasks_detail_sure)
        ImageView tasksDetailSure;
        @Bind(R.id.task_detail_type)
        TextView taskDetailType;
        @Bind(R.id.detail_sell_name)
        ClearableEditTextWithIcon detailSellName;
        @Bind(R.id.detail_sell_num)
        ClearableEditTextWithIcon detailSellNum;
        @Bind(R.id.task_detail_pro_layout)
        LinearLayout taskDetailProLayout;
        @Bind(R.id.detail_sell_pro)
        TextView detailSellPro;
        @Bind(R.id.task_detail_sell_layout)
        LinearLayout taskDetailSellLayout;
        @Bind(R.id.task_detail_client)
        ClearableEditTextWithIcon taskDetailClient;
        @Bind(R.id.task_detail_client_layout)
        LinearLayout taskDetailClientLayout;
        @Bind(R.id.tasks_detail_content)
        ClearableEditTextWithIcon tasksDetailContent;
        @Bind(R.id.task_detail_principals)
        TextView taskDetailPrincipals;
        @Bind(R.id.task_detail_principal_item)
        LinearLayout taskDetailPrincipalItem;
        @Bind(R.id.task_detail_time)
        TextView taskDetailTime;
        @Bind(R.id.task_detail_time_item)
        LinearLayout taskDetailTimeItem;
        @Bind(R.id.tasks_detail_users)
        CustomGridView tasksDetailUsers;
        @Bind(R.id.task_detail_del_btn)
        Button taskDetailDelBtn;
        @Bind(R.id.task_detail_start_time)
        TextView taskDetailStartTime;
        @Bind(R.id.task_detail_start_time_item)
        LinearLayout taskDetailStartTimeItem;
        @Bind(R.id.task_detail_client_state)
        Spinner taskDetailClientState;
        @Bind(R.id.task_detail_client_state_layout)
        LinearLayout taskDetailClientStateLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the read-only layout's views. It is used only when neither updateTask nor addTask is
     * set.
     */
    static class ViewHolder1 {
        @Bind(io.rong.imkit.R.id.tv_title)
        TextView tvTitle;
        @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
        TextView tvBack;
        @Bind(R.id.task_detail_type_show)
        TextView taskDetailTypeShow;
        @Bind(R.id.detail_sell_name_show)
        TextView detailSellNameShow;
        @Bind(R.id.detail_sell_num_show)
        TextView detailSellNumShow;
        @Bind(R.id.detail_sell_pro_show)
        TextView detailSellProShow;
        @Bind(R.id.task_detail_sell_layout_show)
        LinearLayout taskDetailSellLayoutShow;
        @Bind(R.id.task_detail_client_show)
        TextView taskDetailClientShow;
        @Bind(R.id.task_detail_client_layout_show)
        LinearLayout taskDetailClientLayoutShow;
        @Bind(R.id.tasks_detail_content_show)
        TextView tasksDetailContentShow;
        @Bind(R.id.task_detail_principals_show)
        TextView taskDetailPrincipalsShow;
        @Bind(R.id.task_detail_time_show)
        TextView taskDetailTimeShow;
        @Bind(R.id.tasks_detail_users_show)
        CustomGridView tasksDetailUsersShow;
        @Bind(R.id.task_detail_del_btn_show)
        TextView taskDetailDelBtnShow;
        @Bind(R.id.tasks_detail_users_task_state)
        ListView taskStateLv;
        @Bind(R.id.detail_sell_pro_layout_show)
        LinearLayout detailSellProLayoutShow;
        @Bind(R.id.task_detail_start_time_show)
        TextView taskDetailStartTimeShow;
        @Bind(R.id.task_detail_client_state_show)
        TextView taskDetailClientStateShow;
        @Bind(R.id.task_detail_client_state_layout_show)
        LinearLayout taskDetailClientStateLayoutShow;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

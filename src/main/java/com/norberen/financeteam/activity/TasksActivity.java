/*
 * Shows the current user's task list. onCreate reads the user id and three permission flags, then
 * queries the tasks; the callback parses the JSON array into TaskListBean objects, and onFinished
 * hides the loading dialog, switches between the list and the empty hint and sets the adapter.
 * Tapping an item opens the detail screen with its type, permissions and id, and the add icon
 * opens the type chooser. Both screens are started for a result, and a RESULT_OK from either
 * reloads the list.
 */
package com.norberen.financeteam.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.TasksListAdapter;
import com.norberen.financeteam.bean.TaskListBean;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;

import java.util.ArrayList;

import org.xutils.common.Callback;

public class TasksActivity extends BaseActivity {

    @Bind(R.id.tasks_listitem)
    ListView tasksListitem;
    @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
    TextView tvBack;
    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tasks_add_task)
    ImageView tasksAddTask;
    @Bind(R.id.task_empty_tv)
    TextView taskEmptyTv;

    /**
     * Replaced by a new list on each successful parse and stays null until then; the adapter and
     * the item click handler share this list, so positions match.
     */
    private ArrayList<Object> tlbList;//任务列表实体
    private TasksListAdapter tlaAdapter;//任务列表适配器
    private LoadingDialog ld;
    /**
     * Stays null without a user, and then getTasks sends no request and shows no loading dialog.
     */
    private String uid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks);
        ButterKnife.bind(this);
        User userInfo = DataFactory.getInstance().getUser();
        if (userInfo != null) {
            uid = userInfo.getAuInfo().getId();
        }
        ld = new LoadingDialog(this, "加载中...");
        initActivity();
        getTasks();

        tasksListitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes tlbList directly, since the adapter was built from that
                // same list.
                TaskListBean mtlb = (TaskListBean) tlbList.get(position);
                type = mtlb.getType();
                intent = new Intent(TasksActivity.this, TasksDetailActivity.class);
                intent.putExtra("taskType", type);
                intent.putExtra("delTask", delTask);//删除任务权限
                intent.putExtra("updateTask", updateTask);//修改任务权限
                intent.putExtra("taskId", mtlb.getId());//任务ID
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * All three flags default to false and are read from the launching intent in initActivity;
     * addTask shows the add icon, and the other two are forwarded to the detail screen.
     */
    private boolean addTask = false;//添加任务权限
    private boolean delTask = false;//删除任务权限
    private boolean updateTask = false;//修改任务权限
    private String type;
    /**
     * Holds the launching intent during initActivity and is later overwritten with each outgoing
     * intent.
     */
    private Intent intent;

    private void getTasks() {


        // The dialog is shown only when a request is actually sent, which pairs it with the
        // dismiss in onFinished.
        if (uid != null) {
            ld.show();
            HttpUtils.queryTask(uid, getTasksCallback);
        }
    }

    private void initActivity() {
        tvTitle.setText("任务");
        intent = getIntent();
        addTask = intent.getBooleanExtra("addTask", false);
        delTask = intent.getBooleanExtra("delTask", false);
        updateTask = intent.getBooleanExtra("updateTask", false);

        if (addTask) {
            tasksAddTask.setVisibility(View.VISIBLE);
        }
    }

    private Callback.CommonCallback<String> getTasksCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            // Null array elements are skipped; each object is turned back into text and parsed
            // into a TaskListBean.
            if (s != null) {
                JSONArray jsonArray = JSON.parseArray(s);
                if (jsonArray != null) {
                    tlbList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            TaskListBean mTlb = JSONObject.parseObject(jsonObject.toString(), TaskListBean.class);
                            tlbList.add(mTlb);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // An error leaves tlbList as it was, so onFinished rebuilds the adapter from any
            // earlier result.
            Toast.makeText(TasksActivity.this, "请求出错,请重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        // xUtils calls this after success, error or cancel. An empty array yields a non-null but
        // empty list, which also shows the empty hint.
        @Override
        public void onFinished() {
            ld.dismiss();
            if (tlbList == null || tlbList.isEmpty()) {
                tasksListitem.setVisibility(View.GONE);
                taskEmptyTv.setVisibility(View.VISIBLE);
            } else {
                tasksListitem.setVisibility(View.VISIBLE);
                taskEmptyTv.setVisibility(View.GONE);
            }
            if (tlbList != null) {
                tlaAdapter = new TasksListAdapter(tlbList, TasksActivity.this);
                tasksListitem.setAdapter(tlaAdapter);
            }
        }
    };

    @OnClick({R.id.tv_back, R.id.tasks_add_task})
    public void onClick(View view) {
        // The back view closes the screen without setting a result; the add view starts the
        // chooser with request code 0.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tasks_add_task:
                intent = new Intent(TasksActivity.this, TasksChooseTypeActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens use request code 0, which is not checked, so a RESULT_OK from either
        // one reloads the tasks.
        if (resultCode == Activity.RESULT_OK) {
            getTasks();
        }
    }
}

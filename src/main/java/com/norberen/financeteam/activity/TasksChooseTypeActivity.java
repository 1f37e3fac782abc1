/*
 * Shows a list of task templates. Tapping one opens TasksDetailActivity in add mode with a type
 * code. When that screen returns RESULT_OK, this screen passes RESULT_OK to its caller and closes.
 * The sales entry is hidden from users whose type is not "1".
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norberen.financeteam.R;
import com.norberen.financeteam.data.DataFactory;

public class TasksChooseTypeActivity extends BaseActivity {
    /**
     * Holds the code of the last chosen template; it is only passed on to skipTo.
     */
    private String type = "";
    private Intent intent;

    @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
    TextView tvBack;
    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tasks_choose_common)
    TextView tasksChooseCommon;
    @Bind(R.id.tasks_choose_tel)
    TextView tasksChooseTel;
    @Bind(R.id.tasks_choose_sell)
    TextView tasksChooseSell;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks_choose_type);
        // Must follow setContentView, because the bound views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        tvTitle.setText("任务模板");
        // 仅类型为"1"的用户显示销售任务
        if (!DataFactory.getInstance().getUser().getAuInfo().getType().equals("1")) {
            // GONE takes the entry out of the layout, so the remaining entries close up with no
            // blank row.
            tasksChooseSell.setVisibility(View.GONE);
        }
    }

    @OnClick({com.rongeoa.rongeoa.changyin.R.id.tv_back, R.id.tasks_choose_common, R.id.tasks_choose_tel, R.id.tasks_choose_sell})
    public void onClick(View view) {
        // Codes map as common to "3", phone to "2" and sales to "1"; the sales code matches the
        // only user type that can see that entry.
        switch (view.getId()) {
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:
                finish();
                break;
            case R.id.tasks_choose_common:
                type = "3";
                skipTo(type);
                break;
            case R.id.tasks_choose_tel:
                type = "2";
                skipTo(type);
                break;
            case R.id.tasks_choose_sell:
                type = "1";
                skipTo(type);
                break;
        }
    }

    /**
     * 跳转到任务创建页面
     */
    private void skipTo(String type) {
        // Passes the code under "taskType" and true under "addTask", with request code 0.
        intent = new Intent(this, TasksDetailActivity.class);
        intent.putExtra("taskType", type);
        intent.putExtra("addTask", true);
        startActivityForResult(intent, 0);
    }

    /**
     * 任务创建成功后返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any result other than RESULT_OK, such as a back press
        // giving RESULT_CANCELED, keeps the user on this list to pick again.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

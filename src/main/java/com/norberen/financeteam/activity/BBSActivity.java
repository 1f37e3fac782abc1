/*
 * Shows the notices of the signed-in user's organisation in a list, and the intent flags decide
 * what else the screen allows. queryNotice loads the list by the user's jrq_mechanism_id into the
 * shared dataList, and the adapter draws each row with LabelHolder1. Adding from the toolbar and
 * editing from a row tap both go through editNotice, and deleting goes through a long-press
 * confirmation. All three send their request with refreshCallback, which reloads the list when the
 * server answers with code "0". auInfo is read in onCreate before queryNotice runs, because every
 * request uses it.
 */
package com.norberen.financeteam.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.EasyHolder;
import com.norberen.financeteam.adapter.JsonArrayAdapter;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.CustomDialog;
import com.norberen.financeteam.ui.holder.LabelHolder1;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 公告：列出本企业的公告，点开查看；有权限时可发布（addNotice）、修改（updateNotice）、长按删除（delNotice）。
 */
@ContentView(R.layout.activity_bbs)
public class BBSActivity extends BaseActivity {
    @ViewInject(R.id.lv_bbs)
    private ListView lv_bbs;
    @ViewInject(R.id.iv_tool)
    private ImageView iv_tool;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    /**
     * One list instance is shared with the adapter and is cleared and refilled in place, never
     * replaced, so the adapter always sees the current data.
     */
    private JSONArray dataList = new JSONArray();
    private JsonArrayAdapter adapter;
    /**
     * Set from the "updateNotice" extra; when true, a row tap opens the edit dialog instead of the
     * read-only view.
     */
    private boolean canUpdate;
    private User.AuInfoBean auInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and the @Event handler; the views used below are null until
        // this runs.
        x.view().inject(this);
        auInfo = DataFactory.getInstance().getUser().getAuInfo();
        canUpdate = getIntent().getBooleanExtra("updateNotice", false);
        tv_title.setText("公告");
        // Only when the "addNotice" extra is true is the tool icon given the add image and made
        // visible.
        if (getIntent().getBooleanExtra("addNotice", false)) {
            iv_tool.setImageResource(R.drawable.ic_add);
            iv_tool.setVisibility(View.VISIBLE);
        }
        // Every row uses the same holder type, whatever index is passed.
        adapter = new JsonArrayAdapter(this, dataList) {
            @Override
            public EasyHolder getHolder(int position) {
                return new LabelHolder1();
            }
        };
        lv_bbs.setAdapter(adapter);
        lv_bbs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from dataList by position, which matches the shown rows because
                // queryNotice updates dataList and then notifies the adapter.
                JSONObject notice = dataList.getJSONObject(position);
                if (canUpdate) {
                    editNotice(notice);
                } else {
                    new AlertDialog.Builder(BBSActivity.this).setTitle(notice.getString("name"))
                            .setMessage(notice.getString("content")).setPositiveButton("确定", null).show();
                }
            }
        });
        // Long-press deletion is wired only when the "delNotice" extra is true; without it, long
        // presses do nothing here.
        if (getIntent().getBooleanExtra("delNotice", false)) {
            lv_bbs.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // The id is captured before the dialog opens, so the delete targets the
                    // pressed notice even if the list reloads meanwhile.
                    final String noticeId = dataList.getJSONObject(position).getString("id");
                    new CustomDialog(BBSActivity.this, "删除公告", "确定要删除该公告吗?", "取消", "删除") {
                        @Override
                        public void sureBtn() {
                            super.sureBtn();
                            HttpUtils.delNotice(noticeId, refreshCallback);
                        }
                    }.show();
                    // Returning true consumes the long press, so the normal item click does not
                    // also fire.
                    return true;
                }
            });
        }
        queryNotice();
    }

    private void queryNotice() {
        HttpUtils.queryNotice(auInfo.getJrq_mechanism_id(), new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Clearing before addAll replaces the whole list, so a reload never duplicates
                // rows; the response is parsed as a JSON array.
                dataList.clear();
                dataList.addAll(JSON.parseArray(result));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(BBSActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shared by add, update and delete. Only a "code" of "0" counts as success and triggers a
     * fresh queryNotice; any other code shows the server's errorMsg and leaves the list as it is.
     */
    private final SimpleCallback<String> refreshCallback = new SimpleCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if ("0".equals(JSON.parseObject(result).getString("code"))) {
                queryNotice();
            } else {
                Toast.makeText(BBSActivity.this, JSON.parseObject(result).getString("errorMsg"), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /** notice 为 null 时发布新公告，否则修改它 */
    private void editNotice(final JSONObject notice) {
        final EditText title = new EditText(this);
        title.setHint("标题");
        final EditText content = new EditText(this);
        content.setHint("内容");
        // For an edit, the fields start with the current name and content; for a new notice they
        // start empty and show only their hints.
        if (notice != null) {
            title.setText(notice.getString("name"));
            content.setText(notice.getString("content"));
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(content);
        new AlertDialog.Builder(this).setTitle(notice == null ? "发布公告" : "修改公告").setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String name = title.getText().toString().trim();
                    // Both fields are checked after trimming, so input made only of spaces is
                    // rejected with a toast; the dialog still closes, because AlertDialog buttons
                    // dismiss it.
                    if (name.isEmpty() || content.getText().toString().trim().isEmpty()) {
                        Toast.makeText(BBSActivity.this, "标题和内容不能为空", Toast.LENGTH_SHORT).show();
                    } else if (notice == null) {
                        // A new notice is posted under the user's mechanism id together with the
                        // user's auInfo id; the title is sent trimmed, while the content is sent
                        // as typed.
                        HttpUtils.addNotice(auInfo.getJrq_mechanism_id(), auInfo.getId(), name, content.getText().toString(), refreshCallback);
                    } else {
                        // An edit is sent by the notice's own id, so it needs no mechanism id.
                        HttpUtils.updateNotice(notice.getString("id"), name, content.getText().toString(), refreshCallback);
                    }
                }).show();
    }

    @Event(type = View.OnClickListener.class, value = {R.id.tv_back, R.id.iv_tool})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_tool:
                // Passing null makes editNotice open the publish form.
                editNotice(null);
                break;
        }
    }
}

/*
 * Shows a chat group's members in a grid and lets the user create a group, edit its membership,
 * dismiss it or quit it, and toggle its do-not-disturb setting. When isCreate is set, the grid
 * starts editable and the tool button creates the group. Otherwise the member list is loaded from
 * the server: copyIds snapshots it and finds the host, proSelf clones the host entry, and init
 * configures the buttons. Editing hides the host entry, lets the user add or remove members
 * through ChooseEmployeeActivity, and then diffs dataList against the snapshot to send separate
 * join and quit requests. Successful changes also post an information message into the group
 * conversation.
 */
package com.norberen.financeteam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.JsonArrayEditImageAdapter;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.dialog.SimpleDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_group_detail)
public class GroupDetailActivity extends BaseActivity {
    @ViewInject(R.id.gv_detail)
    private GridView gv_detail;

    @ViewInject(io.rong.imkit.R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.v_notify)
    private View v_notify;
    @ViewInject(R.id.btn_out)
    private Button btn_out;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.tv_tool)
    private TextView tv_tool;
    @ViewInject(R.id.sb_notify)
    private Switch sb_notify;

    /**
     * Member ids as loaded from the server, index-aligned with copyNameList; editGroup diffs the
     * edited dataList against this snapshot.
     */
    private ArrayList<String> copyIdList = new ArrayList<>();
    private ArrayList<String> copyNameList = new ArrayList<>();
    /**
     * Backing data for the grid adapter, so every change to it must be followed by
     * notifyDataSetChanged or adapter.update.
     */
    private JSONArray dataList = new JSONArray();
    private JsonArrayEditImageAdapter adapter;
    /**
     * A clone of the entry whose isCp is "1". It is cloned so that it survives proSelf(true)
     * removing that entry from dataList, and addSelf can put it back.
     */
    private JSONObject self = null;
    /**
     * The three flags form the screen's mode: isCreate is fixed from the intent, isChange becomes
     * true once the host enters edit mode, and isHost is computed in init.
     */
    private boolean isCreate = false;
    private boolean isChange = false;
    private boolean isHost = false;
    /**
     * Id of the member marked isCp "1"; it stays null until copyIds finds one.
     */
    private String hostId = null;
    /**
     * Set while setChecked is called from code, so the switch listener ignores those changes
     * instead of sending them back to the server.
     */
    private boolean isSettingNotify = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        Intent intent = getIntent();
        isCreate = intent.getBooleanExtra("isCreate", false);
        if (isCreate) {
            tv_title.setText("创建");
            tv_tool.setText("确定");
            tv_tool.setVisibility(View.VISIBLE);
        }
        // isChange is still false here, so the grid is editable only in create mode; edit mode
        // turns editing on later through adapter.update(true).
        adapter = new JsonArrayEditImageAdapter(this, dataList, isChange || isCreate) {
            @Override
            public void onAddClick() {
                Intent intent = new Intent(GroupDetailActivity.this, ChooseEmployeeActivity.class);
                // The chooser receives the ids already present plus the current user's id, so none
                // of them can be picked twice.
                intent.putExtra("filterList", proFilter());
                GroupDetailActivity.this.startActivityForResult(intent, 119);
            }

            @Override
            public String getIcon(JSONObject jsonObject) {
                return jsonObject.getString("icon");
            }

            @Override
            public String getRealName(JSONObject jsonObject) {
                return jsonObject.getString("real_name");
            }
        };
        gv_detail.setAdapter(adapter);

        if (!isCreate) {
            String groupId = getIntent().getStringExtra("groupId");
            if (groupId != null) {
                // Only in detail mode, and only when a groupId extra is present; without it the
                // screen stays empty.
                HttpUtils.queryGroupDetail(groupId, new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dataList.clear();
                        try {
                            // The order matters: init reads hostId, which copyIds sets, so the
                            // snapshot must be taken first. A parse failure skips all three calls
                            // silently, leaving the buttons hidden.
                            dataList.addAll(JSON.parseArray(result));
                            copyIds();
                            proSelf(false);
                            init();
                        } catch (Exception e) {
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(GroupDetailActivity.this, "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        }
    }

    /**
     * The current user counts as host when their id equals hostId. The host gets the edit tool and
     * a button that dismisses the group; everyone else gets a button that quits it.
     */
    private void init() {
        isHost = DataFactory.getInstance().getUser().getAuInfo().getId().equals(hostId);
        tv_title.setText("群详情");
        et_name.setText(getIntent().getStringExtra("groupName"));
        // The group name is shown read-only, so editGroup sends the name that came in the intent.
        et_name.setEnabled(false);
        if (isHost) {
            tv_tool.setText("修改");
            tv_tool.setVisibility(View.VISIBLE);
            btn_out.setText("解散");
        } else {
            btn_out.setText("退出");
        }
        btn_out.setVisibility(View.VISIBLE);
        initNotify();
        v_notify.setVisibility(View.VISIBLE);
    }

    /**
     * Links the switch to the group's notification status in the chat SDK. Checked means
     * DO_NOT_DISTURB, and unchecked means NOTIFY.
     */
    private void initNotify() {
        RongIM.getInstance().getRongIMClient().getConversationNotificationStatus(
                Conversation.ConversationType.GROUP, getIntent().getStringExtra("groupId"), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        isSettingNotify = true;
                        // Any status other than NOTIFY shows as checked.
                        sb_notify.setChecked(!(conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY));
                        isSettingNotify = false;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                }
        );
        sb_notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Skips programmatic changes so the status reads and reverts below don't trigger
                // another SDK call.
                if (isSettingNotify) return;
                RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                        getIntent().getStringExtra("groupId"),
                        isChecked ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY,
                        new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                            @Override
                            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                Toast.makeText(GroupDetailActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Toast.makeText(GroupDetailActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                                isSettingNotify = true;
                                // Restores the previous position under the guard after a failed
                                // update, so the switch matches the status that is still in
                                // effect.
                                sb_notify.setChecked(!isChecked);
                                isSettingNotify = false;
                            }
                        });
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = {R.id.tv_back, R.id.tv_tool, R.id.btn_out})
    private void onClick(View view) {
        // The tool button has three meanings: create the group (create mode), submit the
        // membership edit (isChange), or enter edit mode (detail mode).
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_tool:
                if (isCreate) {
                    String name = et_name.getText().toString();
                    // An empty name is rejected with a toast, and no request is sent.
                    if ("".equals(name)) {
                        Toast.makeText(this, "请输入群组名称", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    createGroup(name);
                } else {
                    if (isChange) {
                        String newName = et_name.getText().toString();
                        if ("".equals(newName)) {
                            Toast.makeText(this, "请输入群组名称", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        editGroup(newName);
                    } else {
                        // Entering edit mode removes the host entry from the grid, so the host
                        // can't delete it; editGroup re-adds it before diffing.
                        proSelf(true);
                        adapter.update(true);
                        isChange = true;
                        tv_tool.setText("确认");
                    }
                }
                break;
            case R.id.btn_out:
                // Both actions ask for confirmation first; the request is sent only from the
                // dialog's positive button.
                if (isHost) {
                    new SimpleDialog() {
                        @Override
                        public void onPositionButton(DialogInterface dialog) {
                            dismissGroup();
                        }
                    }.show(this, "确认解散？");
                } else {
                    new SimpleDialog() {
                        @Override
                        public void onPositionButton(DialogInterface dialog) {
                            quitGroup();
                        }
                    }.show(this, "确认退出？");
                }
                break;
        }
    }

    private void dismissGroup() {
        HttpUtils.dismissGroup(hostId, getIntent().getStringExtra("groupId"), new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The server signals success with a JSON field code equal to "0". Only then is the
                // notice sent to the group and the user taken to MainActivity.
                if ("0".equals(JSON.parseObject(result).getString("code"))) {
                    RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.GROUP,
                            getIntent().getStringExtra("groupId"),
                            InformationNotificationMessage.obtain("该群已被群主解散"),
                            "该群已被群主解散", "", null, null);
                    Toast.makeText(GroupDetailActivity.this, "解散成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(GroupDetailActivity.this, MainActivity.class));
                } else {
                    Toast.makeText(GroupDetailActivity.this, "解散失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(GroupDetailActivity.this, "解散失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void quitGroup() {
        // Removes the current user from the group; the host is offered dismissGroup instead.
        HttpUtils.quitGroup(DataFactory.getInstance().getUser().getAuInfo().getId(),
                getIntent().getStringExtra("groupId"),
                new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if ("0".equals(JSON.parseObject(result).getString("code"))) {
                            String str = DataFactory.getInstance().getUser().getAuInfo().getReal_name() + "    退出该群";
                            RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.GROUP,
                                    getIntent().getStringExtra("groupId"),
                                    InformationNotificationMessage.obtain(str),
                                    str, "", null, null);
                            Toast.makeText(GroupDetailActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(GroupDetailActivity.this, MainActivity.class));
                        } else {
                            Toast.makeText(GroupDetailActivity.this, "退出失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(GroupDetailActivity.this, "退出失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Appends to the snapshot lists rather than replacing them, so it assumes they are empty when
     * called.
     */
    private void copyIds() {
        for (int i = 0; i < dataList.size(); i++) {
            JSONObject object = dataList.getJSONObject(i);
            String id = object.getString("id");
            copyIdList.add(id);
            copyNameList.add(object.getString("real_name"));
            // If more than one entry had isCp "1", the last one would become hostId.
            if ("1".equals(object.getString("isCp"))) {
                hostId = id;
            }
        }
    }

    /**
     * Computes who joined and who left by comparing the edited dataList with copyIdList. Example:
     * a snapshot of [a,b,c] and a grid of [a,c,d] give a join list of "d" and a quit list of "b",
     * each with a trailing comma that is stripped before sending.
     */
    private void editGroup(String newName) {
        // Puts the host entry back so the host's id is in editList and is never reported as
        // quitting.
        addSelf();
        StringBuilder joinBuilder = new StringBuilder();
        StringBuilder quitBuilder = new StringBuilder();
        StringBuilder nameBuilder = new StringBuilder();
        StringBuilder quitNameBuilder = new StringBuilder();
        ArrayList<String> editList = new ArrayList<>(dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            JSONObject jsonObject = dataList.getJSONObject(i);
            String id = jsonObject.getString("id");
            editList.add(id);
            if (!copyIdList.contains(id)) {
                joinBuilder.append(id + ",");
                nameBuilder.append(jsonObject.getString("real_name") + ",");
            }
        }
        for (int i = 0; i < copyIdList.size(); i++) {
            if (!editList.contains(copyIdList.get(i))) {
                quitBuilder.append(copyIdList.get(i) + ",");
                quitNameBuilder.append(copyNameList.get(i) + ",");
            }
        }
        // At most two requests are sent. The counter holds how many are pending (1 or 2), and
        // failed collects any error or non-"0" code from either one.
        if (joinBuilder.length() != 0 || quitBuilder.length() != 0) {
            // Disabled so the edit can't be submitted twice while requests are pending.
            tv_tool.setClickable(false);
            final AtomicInteger atomicInteger = new AtomicInteger(0);
            final AtomicBoolean failed = new AtomicBoolean(false);
            if (joinBuilder.length() > 0) atomicInteger.incrementAndGet();
            if (quitBuilder.length() > 0) atomicInteger.incrementAndGet();
            if (joinBuilder.length() > 0) {
                HttpUtils.joinGroup(joinBuilder.substring(0, joinBuilder.length() - 1), getIntent().getStringExtra("groupId"), newName,
                        new SimpleCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if ("0".equals(JSON.parseObject(result).getString("code"))) {
                                    // The welcome notice lists the added members' names, joined by
                                    // commas.
                                    String str = "欢迎   " + nameBuilder.substring(0, nameBuilder.length() - 1) + "  加入本群";
                                    RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.GROUP,
                                            getIntent().getStringExtra("groupId"),
                                            InformationNotificationMessage.obtain(str),
                                            str, "", null, null);
                                } else {
                                    failed.set(true);
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                failed.set(true);
                            }

                            @Override
                            public void onFinished() {
                                // Whichever request finishes last brings the counter to 0, shows a
                                // single combined result and closes the screen.
                                if (atomicInteger.decrementAndGet() == 0) {
                                    Toast.makeText(GroupDetailActivity.this, failed.get() ? "修改失败" : "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        });
            }
            if (quitBuilder.length() > 0) {
                HttpUtils.quitGroup(quitBuilder.substring(0, quitBuilder.length() - 1), getIntent().getStringExtra("groupId"),
                        new SimpleCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if ("0".equals(JSON.parseObject(result).getString("code"))) {
                                    String str = quitNameBuilder.substring(0, quitNameBuilder.length() - 1) + "  被群主踢出";
                                    RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.GROUP,
                                            getIntent().getStringExtra("groupId"),
                                            InformationNotificationMessage.obtain(str),
                                            str, "", null, null);
                                } else {
                                    failed.set(true);
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                failed.set(true);
                            }

                            @Override
                            public void onFinished() {
                                if (atomicInteger.decrementAndGet() == 0) {
                                    Toast.makeText(GroupDetailActivity.this, failed.get() ? "修改失败" : "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        });
            }
        } else {
            // Nothing changed, so the host entry that addSelf re-added is removed again and the
            // screen stays in edit mode.
            proSelf(true);
            Toast.makeText(this, "您没有做任何修改", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the first entry with isCp "1". With isRemove it removes that entry from dataList;
     * without it, it stores a clone in self. The break keeps the removal to a single entry.
     */
    private void proSelf(boolean isRemove) {
        JSONObject jsonObject;
        for (int i = 0; i < dataList.size(); i++) {
            jsonObject = dataList.getJSONObject(i);
            if ("1".equals(jsonObject.getString("isCp"))) {
                if (isRemove) {
                    dataList.remove(i);
                } else {
                    self = Utils.cloneObject(dataList.getJSONObject(i), JSONObject.class);
                }
                break;
            }
        }
    }

    /**
     * Appends self at the end of dataList; it relies on proSelf(false) having run during loading.
     */
    private void addSelf() {
        dataList.add(self);
    }

    private void createGroup(String name) {
        String id = DataFactory.getInstance().getUser().getAuInfo().getId();
        String ids = getIds();
        // getIds returns ids with a leading comma, so prefixing the creator's id gives a full
        // list. Example: the user "u1" with chosen "e1","e2" gives "u1,e1,e2"; with nobody chosen
        // it gives "u1".
        if (ids != null) ids = id + ids;
        else ids = id;
        HttpUtils.createGroup(name, id, ids, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if ("0".equals(JSON.parseObject(result).getString("code"))) {
                    Toast.makeText(GroupDetailActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(GroupDetailActivity.this, "创建失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(GroupDetailActivity.this, "创建失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns null for an empty list, otherwise ",id1,id2,...", each id preceded by a comma.
     */
    private String getIds() {
        String result = null;
        if (dataList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < dataList.size(); i++) {
                stringBuilder.append("," + dataList.getJSONObject(i).getString("id"));
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than 0 (RESULT_CANCELED) is read as a chooser selection; the request
        // code is not checked.
        if (resultCode != 0) {
            String result = data.getStringExtra("checkResult");
            // The chooser returns a JSON array of Employee objects. Each one becomes a grid entry
            // with the same keys the adapter reads, and it has no isCp, so proSelf never matches
            // it.
            List<Employee> employees = JSON.parseArray(result, Employee.class);
            for (Employee employee : employees) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", employee.getId());
                jsonObject.put("icon", employee.getIcon());
                jsonObject.put("real_name", employee.getReal_name());
                dataList.add(jsonObject);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a JSON string array of ids to exclude in the chooser: the current grid members plus
     * the current user.
     */
    private String proFilter() {
        List<String> filter = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            filter.add(dataList.getJSONObject(i).getString("id"));
        }
        filter.add(DataFactory.getInstance().getUser().getAuInfo().getId());
        return JSON.toJSONString(filter);
    }
}

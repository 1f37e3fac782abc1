/*
 * Shows the system-conversation messages from the RongIM client in a list and turns each tap into
 * the matching follow-up screen or server call. Each message's content is a CRWMessage whose
 * integer flag picks both the row layout and the tap action, and whose JSON payload carries the
 * ids and texts those need. `refreshData` loads the latest messages into `dataList`, which both
 * the adapter and the click handlers index by position. Accepting an invite, ignoring it, opening
 * an approval or long-pressing a row deletes messages through `delMessage`, whose success callback
 * reloads the list.
 */
package com.norberen.financeteam.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.apply.EditApplyActivity;
import com.norberen.financeteam.adapter.EasyAdapter;
import com.norberen.financeteam.adapter.EasyHolder;
import com.norberen.financeteam.bean.ApplyDetailBean;
import com.norberen.financeteam.bean.NewBaseBean;
import com.norberen.financeteam.bean.ProductsBean;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.rong.CRWMessage;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.ui.holder.EmployeeHolder1;
import com.norberen.financeteam.ui.holder.ExamineHolder;
import com.norberen.financeteam.ui.holder.JoinHolder;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.Utils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 系统消息
 */
@ContentView(R.layout.activity_system_msg)
public class SystemMessageActivity extends BaseActivity {

    /**
     * Filled by xUtils injection in onCreate; it stays null until `x.view().inject(this)` has run.
     */
    @ViewInject(R.id.lv_sysmsg)
    private ListView lv_sysmsg;
    @ViewInject(io.rong.imkit.R.id.tv_title)
    private TextView tv_title;

    /**
     * Shared by the adapter and every listener: a list position here is the row position on
     * screen. `refreshData` refills it in place instead of assigning a new list.
     */
    private ArrayList<Message> dataList = new ArrayList<>();
    /**
     * Assigned in onCreate before the first `refreshData`, because the load callback calls
     * `notifyDataSetChanged` on it.
     */
    private EasyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of the annotated views, such as the title text set on
        // the next line.
        x.view().inject(this);
        tv_title.setText("系统消息");
        // Tap handling keyed on the message flag. Most branches first check a power code through
        // `DataFactory` and show a no-permission toast when it is absent. Flags with no case, such
        // as 1, 10, 11 and 15, do nothing on tap; rows for flags 1 and 10 act only through their
        // own agree and ignore buttons.
        lv_sysmsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes every message in the system conversation carries a CRWMessage; any other
                // content type would fail this cast.
                int falg = ((CRWMessage) dataList.get(position).getContent()).getFlag();
                // Held in a final one-element array so the asynchronous approval callback below
                // can delete this exact message later.
                final int[] msgList = {dataList.get(position).getMessageId()};
                // The payload is parsed once here and shared by every branch; each branch reads
                // only its own keys from it.
                final JSONObject message = JSON.parseObject(((CRWMessage) dataList.get(position).getContent()).getMessage());
                Intent intent;
                switch (falg) {
                    // Flag 2 opens the order detail in a managed-order mode and needs power code
                    // 6.
                    case 2:
                        if (DataFactory.getInstance().hasPower("6")) {
                            intent = new Intent(SystemMessageActivity.this, OrderDetailActivity.class);
                            String speed = message.getString("speed");
                            intent.putExtra("oid", message.getString("id"));
                            intent.putExtra("isMe", false);
                            intent.putExtra("isMPro", true);
                            // The order is reviewable only for the speed values "2", "3" and "7".
                            // For example, speed "3" gives true and speed "5" gives false; a
                            // missing speed gives false.
                            intent.putExtra("isCanExamine", "2".equals(speed) || "3".equals(speed) || "7".equals(speed));
                            intent.putExtra("showMeFirst", false);
                            startActivity(intent);
                        } else {
                            Toast.makeText(SystemMessageActivity.this, "您没有权限", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Flag 5 opens the task detail, passing the task type and id from the payload,
                    // and needs power code 2.
                    case 5:
                        if (DataFactory.getInstance().hasPower("2")) {
                            intent = new Intent(SystemMessageActivity.this, TasksDetailActivity.class);
                            intent.putExtra("taskType", message.getString("type"));
                            intent.putExtra("taskId", message.getString("id"));
                            startActivity(intent);
                        } else {
                            Toast.makeText(SystemMessageActivity.this, "您没有权限", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Flags 3, 7, 8 and 9 all open the same customer detail and need power code 5.
                    case 3:
                    case 7://员工的成为释放
                    case 8://员工成为管理者
                    case 9://管理者成为员工
                        if (DataFactory.getInstance().hasPower("5")) {
                            intent = new Intent(SystemMessageActivity.this, CRMDetailActivity.class);
                            intent.putExtra("customerId", message.getString("Id"));
                            intent.putExtra("createPsId", message.getString("createPsId"));
                            // The four extras pass power codes 17 to 20 on as booleans, so the
                            // detail screen does not check powers itself.
                            intent.putExtra("updateCRM", DataFactory.getInstance().hasPower("17"));
                            intent.putExtra("delCRM", DataFactory.getInstance().hasPower("18"));
                            intent.putExtra("upStateCRM", DataFactory.getInstance().hasPower("19"));
                            intent.putExtra("createOrderCRM", DataFactory.getInstance().hasPower("20"));
                            intent.putExtra("createPsIcon",message.getString("icon"));
                            startActivity(intent);
                        } else {
                            Toast.makeText(SystemMessageActivity.this, "您没有权限", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    // Flag 6 opens the order detail as a system-message view, which the `isSMsg`
                    // extra marks, and needs power code 6.
                    case 6:
                        if (DataFactory.getInstance().hasPower("6")) {
                            intent = new Intent(SystemMessageActivity.this, OrderDetailActivity.class);
                            intent.putExtra("oid", message.getString("id"));
                            intent.putExtra("isMe", false);
                            intent.putExtra("isSMsg", true);
                            intent.putExtra("showMeFirst", false);
                            startActivity(intent);
                        } else {
                            Toast.makeText(SystemMessageActivity.this, "您没有权限", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    // Flag 12 opens the order manager without any id from the payload.
                    case 12:
                        if (DataFactory.getInstance().hasPower("6")) {
                            intent = new Intent(SystemMessageActivity.this, OrderManagerActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(SystemMessageActivity.this, "您没有权限", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Flag 13 rebuilds a product bean from the payload fields instead of fetching
                    // it, then opens the product detail. It needs power code 1.
                    case 13:
                        if (DataFactory.getInstance().hasPower("1")) {
                            ProductsBean productsBean = new ProductsBean();
                            productsBean.setMechProName(message.getString("productName"));
                            productsBean.setMechProType(message.getString("mechProType"));
                            productsBean.setMechProIcon(message.getString("mechProIcon"));
                            productsBean.setAppliCondition(message.getString("appliCondition"));
                            productsBean.setAppliMaterials(message.getString("appliMaterials"));
                            productsBean.setCostDescription(message.getString("costDescription"));
                            productsBean.setTabInterestRate(message.getString("tabInterestRate"));
                            productsBean.setMinDay(message.getString("minDay"));
                            productsBean.setMaxDay(message.getString("maxDay"));
                            productsBean.setMinCash(message.getString("minCash"));
                            productsBean.setMaxCash(message.getString("maxCash"));
                            // fastjson's `getIntValue` yields 0 when the key is absent, so a
                            // payload without `bankId` gives bank id 0.
                            productsBean.setBankId(message.getIntValue("bankId"));
                            // The publicity mechanism id is always "0" for products opened from a
                            // message.
                            productsBean.setPublicity_mech_id("0");
                            intent = new Intent(SystemMessageActivity.this, ProductDetailActivity.class);
                            intent.putExtra("hideIcon", true);
                            intent.putExtra("ProductsBean", productsBean);
                            startActivity(intent);
                        } else {
                            Toast.makeText(SystemMessageActivity.this, "您没有权限", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Flag 4 opens the forum for everyone; power codes 14, 13 and 15 only decide
                    // which edit actions the forum allows.
                    case 4:
                        intent = new Intent(SystemMessageActivity.this, BBSActivity.class);
                        intent.putExtra("updateNotice", DataFactory.getInstance().hasPower("14"));
                        intent.putExtra("addNotice", DataFactory.getInstance().hasPower("13"));
                        intent.putExtra("delNotice", DataFactory.getInstance().hasPower("15"));
                        startActivity(intent);
                        break;
                    // Flag 14 asks the server for the approval's current state before opening it,
                    // so an out-of-date notification cannot open an approval that has already
                    // moved on.
                    case 14:
                        final LoadingDialog loadingDialog = new LoadingDialog(SystemMessageActivity.this, "加载中...");
                        loadingDialog.show();
                        // Arguments are the approval id, its sequence id and its mechanism id, all
                        // read from the payload as strings.
                        HttpUtils.queryApplicationApproval(message.getString("id")
                                , message.getString("seq_id"), message.getString("mech_id")
                                , new SimpleCallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        super.onSuccess(s);
                                        ApplyDetailBean adb = JSONObject.parseObject(s, ApplyDetailBean.class);
                                        ApplyDetailBean data = adb.getData();
                                        // Only a code of 200 together with a non-null data object
                                        // counts as a valid reply; anything else shows the
                                        // network-error toast.
                                        if (adb.getCode() == 200 && data != null) {
                                            if (adb.getData() != null) {
                                                // An opera value of 2 means the approval was
                                                // withdrawn. The code stops here, and the message is
                                                // still deleted in `onFinished`.
                                                if (message.getIntValue("opera") == 2) {//撤回
                                                    Toast.makeText(SystemMessageActivity.this, "审批申请已经被撤回!", Toast.LENGTH_LONG).show();
                                                    return;
                                                }
                                                // The message is stale if any of four fields differs
                                                // from the server's record: sequence id, next
                                                // handler, state type or status. The next user id is
                                                // turned into a string for the comparison. For
                                                // example, a message with seq_id 3 while the server
                                                // reports 4 shows the expired toast.
                                                if (message.getIntValue("seq_id") != data.getSeq_id()
                                                        || !Objects.equals(message.getString("nextUserId"), data.getNextUserId() + "")
                                                        || message.getIntValue("state_type") != data.getState_type()
                                                        || !Objects.equals(message.getString("status"), data.getStatus())
                                                        ) {
                                                    Toast.makeText(SystemMessageActivity.this,"该审批申请已经被处理,该条消息已过期!",Toast.LENGTH_LONG).show();
                                                    return;
                                                }

                                                // The approval screen gets the payload's mechanism,
                                                // sequence, approval and application ids and the
                                                // application name.
                                                Intent applyIntent = new Intent(SystemMessageActivity.this, EditApplyActivity.class);
                                                applyIntent.putExtra("mech_id", message.getIntValue("mech_id"));
                                                applyIntent.putExtra("seq_id", message.getIntValue("seq_id"));
                                                applyIntent.putExtra("applyId", message.getIntValue("id"));
                                                applyIntent.putExtra("applyTypeName", message.getString("application_name"));
                                                applyIntent.putExtra("applyTypeID", message.getIntValue("application_id"));

                                                // An opera of 1, a submission by someone else, opens
                                                // the approval in "other" mode. Opera 3 or 4,
                                                // approval or rejection of the user's own request,
                                                // opens it in "my" mode. Any other value opens
                                                // nothing.
                                                switch (message.getIntValue("opera")) {
                                                    case 1://他人
                                                        applyIntent.putExtra("flag", "other");
                                                        startActivity(applyIntent);
                                                        break;
                                                    case 3://通过
                                                    case 4://驳回
                                                        applyIntent.putExtra("flag", "my");
                                                        startActivity(applyIntent);
                                                        break;
                                                }
                                            } else {
                                                Toast.makeText(SystemMessageActivity.this, "该审批申请已经被处理或已经删除!", Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            Toast.makeText(SystemMessageActivity.this, "网络异常,请重试!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        super.onError(ex, isOnCallback);
                                        Toast.makeText(SystemMessageActivity.this, "网络异常,请重试!", Toast.LENGTH_SHORT).show();
                                    }

                                    // Runs after either outcome of the request. It closes the
                                    // loading dialog and deletes this message, so an approval
                                    // notification is removed once it has been tapped, whatever
                                    // the result.
                                    @Override
                                    public void onFinished() {
                                        loadingDialog.dismiss();
                                        delMessage(msgList, false);
                                    }
                                });
                        break;
                    // Flag 16 routes through the password-check screen with the `salarySheet` flag
                    // instead of opening the salary sheet directly.
                    case 16:
                        intent = new Intent(SystemMessageActivity.this, VerifyPasswordDialogActivity.class);
                        intent.putExtra("VerifyFlag", "salarySheet");
                        startActivity(intent);

                        break;
                }

            }
        });
        // The long-press listener is a field set up when the object is built, so it already exists
        // here.
        lv_sysmsg.setOnItemLongClickListener(longClickListener);
        // Rows use a different holder for each flag. The view type is derived from the flag, and
        // getHolder turns that type back into the flag.
        adapter = new EasyAdapter(this, dataList) {

            @Override
            public int getItemViewType(int position) {
                // The view type is flag minus 1, so the types start at 0. For example, flag 14
                // gives type 13.
                return ((CRWMessage) ((Message) getItem(position)).getContent()).getFlag() - 1;
            }

            @Override
            public int getViewTypeCount() {
                // Android requires each view type to be below this count, so only flags 1 to 199
                // map to a valid type.
                return 199;
            }

            @Override
            public EasyHolder getHolder(int position) {
                // Adding 1 reverses the subtraction in getItemViewType, so the switch below is
                // keyed on the same flag values as the tap handler.
                final int finalType = position + 1;

                switch (finalType) {
                    case 1://加入机构同意
                    case 10://友好企业同意
                        // Flags 1 and 10 share the join holder. Its agree button is routed by
                        // flag, and its ignore button just deletes the message.
                        return new JoinHolder(finalType) {
                            @Override
                            public void onAgree(int[] msgList, String tel, String mechId, String preId) {
                                // Flag 1 accepts a member join using the phone number. Flag 10
                                // accepts a partner-company request and also needs both mechanism
                                // ids.
                                if (finalType == 1) {
                                    agreeToJoin(msgList, tel);
                                } else if (finalType == 10) {
                                    agreeAddFriendMech(msgList, tel, mechId, preId);
                                }
                            }

                            @Override
                            public void onIgnore(int[] msgList) {
                                delMessage(msgList, false);
                            }
                        };
                    // Flag 2 uses the review holder as it is, with no overrides.
                    case 2://审核系统消息
                        return new ExamineHolder();
                    case 3://CRM系统消息
                    case 7://员工释放
                    case 8://员工成为管理者
                    case 9://管理者成为员工
                        // Shows only the payload's `user_name`, the received time and a fixed CRM
                        // icon.
                        return new EmployeeHolder1() {
                            @Override
                            public void refreshView(Object object) {
                                Message msg = ((Message) object);
                                JSONObject message = JSON.parseObject(((CRWMessage) msg.getContent()).getMessage());
                                tv_name.setText(message.getString("user_name"));
                                msgTime.setText(Utils.getDate2(String.valueOf(msg.getReceivedTime())));
                                iv_head.setImageResource(R.drawable.ic_work_crm);
                            }
                        };
                    case 4://论坛消息推送
                        // Hides the status and creator views once the base view exists. The title
                        // and body then come from the payload's `title` and `content`, with null
                        // shown as empty text.
                        return new ExamineHolder() {
                            @Override
                            public View createView() {
                                super.createView();
                                tv_status.setVisibility(View.GONE);
                                tv_creator.setVisibility(View.GONE);
                                return view;
                            }

                            @Override
                            public void refreshView(Object object) {
                                Message msg = ((Message) object);
                                JSONObject message = JSON.parseObject(((CRWMessage) msg.getContent()).getMessage());
                                iv_head.setImageResource(R.drawable.ic_work_notice);
                                tv_title_s.setText(Utils.nullToEmpty(message.getString("title")));
                                msgTime.setText(Utils.getDate2(String.valueOf(msg.getReceivedTime())));
                                tv_description.setText(Utils.nullToEmpty(message.getString("content")));
                            }
                        };
                    // One holder serves flags 5, 11, 12 and 13 and branches on `finalType` for the
                    // icon, title and body.
                    case 5://任务总控消息
                    case 11://推送产品
                    case 12://推送订单
                    case 13:
                        return new ExamineHolder() {
                            @Override
                            public View createView() {
                                super.createView();
                                tv_status.setVisibility(View.GONE);
                                tv_creator.setVisibility(View.GONE);
                                return view;
                            }

                            @Override
                            public void refreshView(Object object) {
                                Message msg = ((Message) object);
                                JSONObject message = JSON.parseObject(((CRWMessage) msg.getContent()).getMessage());
                                if (finalType == 5) {
                                    iv_head.setImageResource(R.drawable.ic_work_task);
                                    tv_title_s.setText(Utils.nullToEmpty(message.getString("name")));
                                    tv_description.setText(Utils.nullToEmpty(message.getString("content")));
                                } else if (finalType == 11) {
                                    iv_head.setImageResource(R.drawable.ic_work_product);
                                    tv_title_s.setText(Utils.nullToEmpty(message.getString("productName")));
                                    // The prefix is added before `nullToEmpty`, so a missing name
                                    // still shows the prefix followed by the text "null".
                                    tv_description.setText(Utils.nullToEmpty("推送企业: " + message.getString("name")));
                                } else if (finalType == 12) {//创建的订单
                                    iv_head.setImageResource(R.drawable.ic_work_orders);
                                    tv_title_s.setText(Utils.nullToEmpty(message.getString("numberId")));
                                    tv_description.setText(Utils.nullToEmpty("推送企业: " + message.getString("name")));
                                } else {
                                    iv_head.setImageResource(R.drawable.ic_work_product);
                                    tv_title_s.setText(Utils.nullToEmpty(message.getString("productName")));
                                    // The body text depends on the product operation: "新增" (new)
                                    // and "修改" (modified) get their own texts, and any other value
                                    // gets the delisted text.
                                    switch (message.getString("productOp")) {
                                        case "新增":
                                            tv_description.setText(Utils.nullToEmpty("该产品为新增产品,请及时查看"));
                                            break;
                                        case "修改":
                                            tv_description.setText(Utils.nullToEmpty("该产品内容已被修改,请及时查看"));
                                            break;
                                        default:
                                            tv_description.setText(Utils.nullToEmpty("该产品已被下架，请知悉！"));
                                            break;
                                    }
                                }
                            }
                        };
                    // Flag 6 rows show the order's new state, translated by
                    // `Utils.getStringStatus` from the payload speed, and the order number.
                    case 6://我的订单状态更新
                        return new ExamineHolder() {
                            @Override
                            public View createView() {
                                super.createView();
                                tv_status.setVisibility(View.GONE);
                                tv_creator.setVisibility(View.GONE);
                                // Unlike the other review-holder variants, this one also hides
                                // `tv_layout`.
                                tv_layout.setVisibility(View.GONE);
                                return view;
                            }

                            @Override
                            public void refreshView(Object object) {
                                Message msg = ((Message) object);
                                JSONObject message = JSON.parseObject(((CRWMessage) msg.getContent()).getMessage());

                                tv_title_s.setText("您的订单状态更新为: " + Utils.nullToEmpty(Utils.getStringStatus(message.getString("speed"))));
                                iv_head.setImageResource(R.drawable.ic_work_orders);
                                msgTime.setText(Utils.getDate2(String.valueOf(msg.getReceivedTime())));
                                tv_description.setText("订单号：" + message.getString("number_id"));
                            }
                        };
                    // Flag 14 rows have a fixed title, and the body sentence depends on `opera`: 1
                    // submitted, 2 withdrawn, 3 approved, 4 rejected.
                    case 14://审批通知推送
                        return new ExamineHolder() {
                            @Override
                            public View createView() {
                                super.createView();
                                tv_status.setVisibility(View.GONE);
                                tv_creator.setVisibility(View.GONE);
                                return view;
                            }

                            @Override
                            public void refreshView(Object object) {
                                Message msg = ((Message) object);
                                JSONObject message = JSON.parseObject(((CRWMessage) msg.getContent()).getMessage());
                                iv_head.setImageResource(R.drawable.ic_work_apply);
                                tv_title_s.setText("审批通知");
                                msgTime.setText(Utils.getDate2(String.valueOf(msg.getReceivedTime())));
                                tv_description.setTextSize(14);
                                // For any other opera value the description is left unset, so the
                                // row can keep text from an earlier bind.
                                switch (message.getIntValue("opera")) {
                                    case 1://他人提交
                                        tv_description.setText(message.getString("real_name") + "提交了" + message.getString("application_name") + "申请");
                                        break;
                                    case 2://撤回
                                        tv_description.setText(message.getString("real_name") + "撤回了" + message.getString("application_name") + "申请");
                                        break;
                                    case 3://通过
                                        tv_description.setText("您提交的" + message.getString("application_name") + "申请已通过审批");
                                        break;
                                    case 4://驳回
                                        tv_description.setText("您提交的" + message.getString("application_name") + "申请已被驳回");
                                        break;
                                }

                            }

                        };
                    // Flag 15 rows have fixed text and a fixed icon; they do not read the payload
                    // at all.
                    case 15://权限跟新推送
                        return new EmployeeHolder1() {
                            @Override
                            public void refreshView(Object object) {
                                tv_name.setText("您的权限已经更新!");
                                msgTime.setText(Utils.getDate2(String.valueOf(((Message) object).getReceivedTime())));
                                iv_head.setImageResource(R.drawable.ic_work_power);
                            }
                        };
                    // Flag 16 rows build their text from the payload date: opera 1 means being
                    // calculated and opera 2 means issued.
                    case 16://发放工资消息
                        return new EmployeeHolder1() {
                            @Override
                            public void refreshView(Object object) {
                                Message msg = ((Message) object);
                                JSONObject message = JSON.parseObject(((CRWMessage) msg.getContent()).getMessage());
                                switch (message.getIntValue("opera")) {
                                    case 1://核算工资
                                        tv_name.setText(message.getString("date") + " 的工资正在核算,如有疑问,请及时向相关负责人反馈");
                                        break;
                                    case 2://已核发工资
                                        tv_name.setText(message.getString("date") + " 的工资已核发,如有疑问,请及时向相关负责人反馈");
                                        break;
                                }
                                msgTime.setText(Utils.getDate2(String.valueOf(msg.getReceivedTime())));
                                iv_head.setImageResource(R.drawable.ic_salary_sheet);
                            }
                        };
                }
                // Flags with no case above get no holder.
                return null;
            }
        };
        // The adapter is attached while `dataList` is still empty; rows appear when the first
        // `refreshData` callback notifies the adapter.
        lv_sysmsg.setAdapter(adapter);
        // Must follow the adapter assignment, since the load callback calls the adapter.
        refreshData();
    }


    @Event({R.id.tv_back})
    private void onClick(View v) {
        int id = v.getId();
        // The id is compared against the `R` class of another package, not the activity's own `R`,
        // so the back button only closes the screen if those ids match.
        if (id == com.rongeoa.rongeoa.changyin.R.id.tv_back) {
            this.finish();
        }
    }

    /**
     * Asks the server to add the member with this phone number to the current user's mechanism.
     * Only the "0" reply deletes the invite message.
     */
    public void agreeToJoin(final int[] msgList, String tel) {
        HttpUtils.agreeToJoin(tel, DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id(), new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // The reply code is compared as a string. A missing code gives a null switch
                // value, which throws.
                String code = JSON.parseObject(result).getString("code");
                switch (code) {
                    case "0":
                        Toast.makeText(SystemMessageActivity.this, "加入企业成功", Toast.LENGTH_SHORT).show();
                        delMessage(msgList, false);
                        break;
                    // Code "1" shows the server's own `errorMsg` text. Codes "2" and "3" are
                    // expired-subscription and seat-limit notices.
                    case "1":
                        Toast.makeText(SystemMessageActivity.this, JSON.parseObject(result).getString("errorMsg"), Toast.LENGTH_SHORT).show();
                        break;
                    case "2":
                        Toast.makeText(SystemMessageActivity.this, "软件付费已过期,请及时续费!", Toast.LENGTH_LONG).show();
                        break;
                    case "3":
                        Toast.makeText(SystemMessageActivity.this, "企业付费人数已满，请及时扩容!", Toast.LENGTH_LONG).show();
                        break;
                    // Any other code shows a success toast but keeps the message in the list.
                    default:
                        Toast.makeText(SystemMessageActivity.this, "该员工成功加入企业", Toast.LENGTH_SHORT).show();
                        break;
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SystemMessageActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Accepts a partner-company request; the message is deleted only when the reply code is 200.
     */
    private void agreeAddFriendMech(final int[] msgList, String tel, String mechId, String preId) {
        // Argument order is request id, own mechanism id, requesting mechanism id, then the
        // current user's id.
        HttpUtils.acceptAddMechanFriends(preId,
                DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id(),
                mechId, DataFactory.getInstance().getUser().getAuInfo().getId(),

                new SimpleCallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        // The body is parsed into the shared base bean only to read its code.
                        NewBaseBean newBaseBean = JSON.parseObject(s, NewBaseBean.class);
                        if (newBaseBean.getCode() == 200) {
                            Toast.makeText(SystemMessageActivity.this, "该企业已经添加为友好企业", Toast.LENGTH_SHORT).show();
                            delMessage(msgList, false);
                        } else {
                            Toast.makeText(SystemMessageActivity.this, "添加友好企业失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(SystemMessageActivity.this, "网络异常,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Deletes either the listed message ids or the whole system conversation, then reloads the
     * list on success. Errors are ignored, so the list stays as it was.
     */
    public void delMessage(final int[] msgList, boolean isDelAll) {
        RongIMClient.ResultCallback callback = new RongIMClient.ResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                refreshData();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        };
        // With `isDelAll` false, only the ids in `msgList` are deleted.
        if (!isDelAll) {
            RongIMClient.getInstance().deleteMessages(msgList, callback);
        } else {
            // Clearing works on the conversation, system type with target "-1", the same pair
            // `refreshData` reads from; `msgList` is not used here.
            RongIMClient.getInstance().clearMessages(Conversation.ConversationType.SYSTEM, "-1", callback);
        }

    }

    /**
     * Reloads the rows from the local RongIM store and redraws the list.
     */
    private void refreshData() {
        // At most the 100 latest messages are read, so older system messages never appear.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, "-1", 100,
                new RongIMClient.ResultCallback<List<Message>>() {

                    @Override
                    public void onSuccess(List<Message> messageList) {
                        // The list is cleared before refilling, and a null result counts as empty.
                        // On error nothing changes and the old rows stay.
                        dataList.clear();
                        if (messageList != null) {
                            dataList.addAll(messageList);
                        }
                        // Needed because the list was changed in place behind the adapter.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }

                });
    }

    /**
     * Long-press offers to delete either this message or every system message.
     */
    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            new AlertDialog.Builder(SystemMessageActivity.this)
                    .setTitle("删除消息")
                    .setNegativeButton("该条", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The id is read when the button is pressed, so it is taken from
                            // whatever row is at that position at that moment.
                            int[] mIntArray = {dataList.get(position).getMessageId()};
                            delMessage(mIntArray, false);
                        }
                    })
                    .setPositiveButton("所有", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // For delete-all the id array is built but ignored, because
                            // `delMessage` clears the whole conversation when `isDelAll` is true.
                            int[] mIntArray = {dataList.get(position).getMessageId()};
                            delMessage(mIntArray, true);
                        }
                    }).create().show();
            // Returning true consumes the long press, so the item click handler is not also run.
            return true;
        }
    };
}

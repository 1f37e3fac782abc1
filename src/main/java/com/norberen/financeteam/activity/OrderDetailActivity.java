/*
 * Shows one order fetched by its id and lets the user act on it according to flags passed in the
 * launching intent: assign an approver, submit an approval, push the order to another institution,
 * withdraw or return a push, view or change its steps, or call the applicant. onCreate copies the
 * flags into fields, calls proRT to set up the tool text and push button from those flags alone,
 * then requests the order. orderDetailCallback stores the reply in orderDetail, and proView fills
 * the views from it. Child screens report back through onActivityResult, and the fields
 * resultCode1 and isRefresh, set after successful network actions, decide in finish which result
 * code the caller receives.
 */
package com.norberen.financeteam.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.NewBaseBean;
import com.norberen.financeteam.bean.OrderDetail;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.CustomDialog;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.ui.dialog.ExamineDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.Utils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import zccf.hchl.hchlclient.utils.HchlUtilsKt;

@ContentView(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_title_s)
    private TextView tv_title_s;

    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    @ViewInject(R.id.tv_description)
    private TextView tv_description;

    @ViewInject(R.id.tv_time_sq)
    private TextView tv_time_sq;

    @ViewInject(R.id.tv_time_fk)
    private TextView tv_time_fk;

    @ViewInject(R.id.tv_limit)
    private TextView tv_limit;

    @ViewInject(R.id.tv_mobile)
    private TextView tv_mobile;

    @ViewInject(R.id.tv_tool)
    private TextView tv_tool;

    @ViewInject(R.id.btn_look)
    private Button btn_look;

    @ViewInject(R.id.btn_change)
    private Button btn_change;

    @ViewInject(R.id.order_detail_remarkTitle)
    private TextView order_detail_remarkTitle;

    @ViewInject(R.id.order_detail_remark)
    private TextView order_detail_remark;

    @ViewInject(R.id.order_push_btn)
    private ImageView pushBtn;

    @ViewInject(R.id.iv_head)
    private ImageView iv_head;

    @ViewInject(R.id.pushRemind)
    private TextView pushRemind;

    @ViewInject(R.id.orderUserIcon)
    private ImageView orderUserIcon;

    /**
     * Chooses what a tv_tool tap does: true opens the employee picker to assign an approver, false
     * opens the approval dialog.
     */
    private boolean isMe = false;
    private String oid = null;
    /**
     * Stays null until the order request succeeds; the click handlers and pushListener read it
     * without a null check.
     */
    private OrderDetail orderDetail = null;
    private LoadingDialog ld = null;
    /**
     * Returned to the caller by finish unless isRefresh is set or the order is ptp; it becomes 130
     * after a successful approval or assignment.
     */
    private int resultCode1 = RESULT_CANCELED;
    /**
     * Set in proView from one of three sources and sent as "uid" when the order user icon is
     * tapped.
     */
    private String userDetailId;
    /**
     * Set after a push or withdrawal changes the order's relation, so that finish reports 130
     * whatever resultCode1 holds.
     */
    private boolean isRefresh = false;
    private boolean isCanBack;
    private boolean isMyPushed;
    /**
     * Relation id sent to delRelationOrder when withdrawing or returning; it starts from the
     * intent and is replaced by the id reported after a push.
     */
    private String delId;
    private boolean isPtp;
    private boolean isPublic;
    private String ptpMechId;
    private String ptpMechUserId;
    private String ptpMechUserIcon;
    private boolean isMPro;
    private String mechanism_other_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is touched, starting with tv_title on the next line.
        x.view().inject(this);
        tv_title.setText("订单详情");
        isMe = getIntent().getBooleanExtra("isMe", false);
        oid = getIntent().getStringExtra("oid");
        mechanism_other_id = getIntent().getStringExtra("mechanism_other_id");
        ptpMechUserId = getIntent().getStringExtra("ptpMechUserId");
        ptpMechId = getIntent().getStringExtra("ptpMechId");
        ptpMechUserIcon = getIntent().getStringExtra("ptpMechUserIcon");
        delId = getIntent().getStringExtra("delId");
        isCanBack = getIntent().getBooleanExtra("isCanBack", false);
        isMyPushed = getIntent().getBooleanExtra("isMyPushed", false);
        isPtp = getIntent().getBooleanExtra("isPtp", false);
        isPublic = getIntent().getBooleanExtra("isPublic", false);
        isMPro = getIntent().getBooleanExtra("isMPro", false);

        // Runs before the order loads because it depends only on intent flags and DataFactory;
        // order-dependent views wait for proView.
        proRT();
        if (oid != null) {
            ld = new LoadingDialog(this, "加载中...");
            ld.show();
            // The dialog shown here is dismissed in orderDetailCallback.onFinished, which runs
            // after both success and error.
            HttpUtils.getOrderDetail_365(oid, orderDetailCallback);
        } else {
            Toast.makeText(this, "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void proView() {
        // tabSpeed is the status as a numeric string; when it is null proStatus is skipped, so the
        // loan time, status text and the look/change buttons are left as the layout has them.
        if (orderDetail.getTabSpeed() != null) {
            proStatus(Integer.parseInt(orderDetail.getTabSpeed()), orderDetail.getTableFinishTime());
        }
        // getBankLogo returns -1 when it has no logo for the bank id; the product icon from HOST +
        // "/app/photo" + path is then used, or the default drawable if there is none.
        int _img = HchlUtilsKt.getBankLogo(orderDetail.getBankId());
        if (_img == -1) {
            if (orderDetail.getMpIcon() != null)
                x.image().bind(iv_head, HttpUtils.HOST + "/app/photo" + orderDetail.getMpIcon(), Utils.imageOptions(false, R.drawable.ic_pro_def_icon));
            else
                iv_head.setImageResource(R.drawable.ic_pro_def_icon);
        } else
            iv_head.setImageResource(_img);
        // Each missing field falls back to the same unknown placeholder text.
        tv_title_s.setText(orderDetail.getMpName() == null ? "未知" : orderDetail.getMpName());
        tv_name.setText(orderDetail.getTabUName() == null ? "未知" : orderDetail.getTabUName());
        tv_time_sq.setText(orderDetail.getTabCreateTime() == null ? "未知" : Utils.getDate(orderDetail.getTabCreateTime()));
        // Quota is shown with a unit suffix, so "50" becomes "50万元".
        tv_limit.setText(orderDetail.getTabQuota() == null ? "未知" : orderDetail.getTabQuota() + "万元");
        tv_mobile.setText(orderDetail.getTabUMobile() == null ? "未知" : orderDetail.getTabUMobile());
        // Status "7" relabels the remark as the failure reason and shows failureCause; any other
        // status shows examineInfo under the layout's own label.
        if ("7".equals(orderDetail.getTabSpeed())) {
            order_detail_remarkTitle.setText("失败原因：");
            order_detail_remark.setText(orderDetail.getFailureCause());
        } else {
            order_detail_remark.setText(orderDetail.getExamineInfo());
        }
        // Source precedence is isMPro, then isPtp, then the default; the isPtp case uses the icon
        // and user id from the intent rather than from the order.
        String orderUserIconUrl;
        if (isMPro) {
            orderUserIconUrl = orderDetail.getTabUserIcon();
            userDetailId = orderDetail.getTabUserId();
        } else if (isPtp) {
            orderUserIconUrl = ptpMechUserIcon;
            userDetailId = ptpMechUserId;
        } else {
            orderUserIconUrl = orderDetail.getUserIcon();
            userDetailId = orderDetail.getUserId();
        }
        // With isSMsg the icon is hidden and so cannot be tapped, though userDetailId is still set
        // above.
        if (getIntent().getBooleanExtra("isSMsg", false))
            orderUserIcon.setVisibility(View.GONE);
        else
            x.image().bind(orderUserIcon, HttpUtils.HOST + "/app/photo" + orderUserIconUrl, Utils.imageOptions(true, R.drawable.ic_empl_def_icon));
    }

    /**
     * Called from onCreate, after a successful push (result 512) and after a successful
     * withdrawal, so the push button's icon and listener track the current isMyPushed and isPtp
     * values.
     */
    private void proRT() {
        if (oid == null) return;
        if (isMe) {
            // Approver assignment is offered only when distribution is allowed, the product is
            // isMPro and the order was not pushed by this user; since isMe holds here, a tv_tool
            // tap opens ChooseEmployeeActivity.
            if (getIntent().getBooleanExtra("isCanDistribute", false) && isMPro) {
                if (!isMyPushed) {
                    tv_tool.setText("分配审批人");
                    tv_tool.setVisibility(View.VISIBLE);
                    pushRemind.setText("");
                } else {
                    tv_tool.setVisibility(View.GONE);
                }
            }
            // The push button appears only with power "31" and only if the order is not public, or
            // is isMPro or ptp; that power is what lets it push.
            if (DataFactory.getInstance().hasPower("31") && (!isPublic || isMPro || isPtp)) {
                pushBtn.setVisibility(View.VISIBLE);
                pushBtn.setImageResource(R.drawable.ic_product_push_green);
                pushBtn.setOnClickListener(pushListener);
            }
            // These assignments replace the icon and listener set just above, so the pushed or
            // received state wins over plain pushing; they apply even when power "31" is absent.
            if (isPtp || isMyPushed) {
                if (isPtp) {
                    // A received order shows the sender institution's name after the "推送来自："
                    // prefix, and the button returns it only when isCanBack is set; otherwise a
                    // tap just shows a toast.
                    HchlUtilsKt.getMechParamByTag(ptpMechId, "name", pushRemind, "推送来自：");
                    pushBtn.setImageResource(R.drawable.ic_product_back_red);
                    if (isCanBack)
                        pushBtn.setOnClickListener(cancelListener);
                    else
                        pushBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(OrderDetailActivity.this, "该状态的订单无法退回", Toast.LENGTH_SHORT).show();
                            }
                        });
                } else {
                    // An order this user pushed shows the target institution's name and hides
                    // btn_change, so a pushed order cannot be changed; withdrawal again depends on
                    // isCanBack.
                    HchlUtilsKt.getMechParamByTag(mechanism_other_id, "name", pushRemind, "推送至：");
                    pushBtn.setImageResource(R.drawable.ic_product_push_cancel);
                    btn_change.setVisibility(View.GONE);
                    if (isCanBack)
                        pushBtn.setOnClickListener(cancelListener);
                    else
                        pushBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(OrderDetailActivity.this, "该状态的订单无法撤回", Toast.LENGTH_SHORT).show();
                            }
                        });
                }
            }
        } else {
            // For a viewer who is not isMe, the approval entry appears only with isCanExamine, and
            // tapping it opens ExamineDialog.
            if (getIntent().getBooleanExtra("isCanExamine", false)) {
                tv_tool.setText("进入审批");
                tv_tool.setVisibility(View.VISIBLE);
            }
        }
    }


    //状态，时间
    private void proStatus(int entryStatus, String entryTime) {
        // Status 5 shows the loan date from entryTime and any other status shows the not-yet-lent
        // text; for example (5, null) shows the unknown placeholder.
        Utils.setStatus(tv_description, entryStatus);
        if (entryStatus == 5) {
            tv_time_fk.setText(entryTime == null ? "未知" : Utils.getDate(entryTime));
        } else
            tv_time_fk.setText("尚未放款");
        // Only status 1 orders not pushed by this user can be changed; this is also re-run after a
        // withdrawal to bring back the button proRT hid.
        if (entryStatus == 1 && !isMyPushed) {
            btn_change.setVisibility(View.VISIBLE);
        }
        // The view-steps button appears once any status is known.
        btn_look.setVisibility(View.VISIBLE);

    }


    /**
     * xUtils routes clicks on these ids to this private method; pushBtn is not listed because
     * proRT attaches its listeners directly.
     */
    @Event(value = {R.id.btn_look, R.id.btn_change, R.id.tv_mobile, R.id.tv_tool, R.id.tv_back, R.id.orderUserIcon}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_look://查看
                // orderDetail is passed to StepActivity as a JSON string with status 1 (view
                // only), and no result is expected.
                Intent look = new Intent(OrderDetailActivity.this, StepActivity.class);
                look.putExtra("status", 1);//1 查看
                look.putExtra("orderDetail", JSON.toJSONString(orderDetail));
                look.putExtra("mechProId", orderDetail.getMechProId());
                startActivity(look);
                break;
            case R.id.btn_change://变更
                Intent change = new Intent(OrderDetailActivity.this, StepActivity.class);
                change.putExtra("status", 2);//2 变更
                change.putExtra("orderDetail", JSON.toJSONString(orderDetail));
                change.putExtra("mechProId", orderDetail.getMechProId());
                // Request code 119 is also used for the employee picker; onActivityResult ignores
                // requestCode and branches only on resultCode.
                startActivityForResult(change, 119);
                break;
            case R.id.tv_mobile://拨打电话
                // ACTION_CALL needs the CALL_PHONE runtime permission; when it is missing the call
                // is placed later, from onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 119);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_mobile.getText().toString()));
                    startActivity(intent);
                }
                break;
            case R.id.tv_tool:
                if (isMe) {
                    // Single-select picker whose RESULT_OK reply is handled by the assignment
                    // branch of onActivityResult.
                    Intent intent = new Intent(OrderDetailActivity.this, ChooseEmployeeActivity.class);
                    intent.putExtra("isSingle", true);
                    startActivityForResult(intent, 119);
                } else {
                    new ExamineDialog(OrderDetailActivity.this, orderDetail) {
                        @Override
                        public void onPositiveButton(final Dialog dialog, String status, String content, String pro, String tabSpeed) {
                            // The server answers the literal string "true" on success; the dialog
                            // is dismissed only then, so after a failure the user can submit
                            // again.
                            HttpUtils.updateAuditOrder_365(oid, status, content, pro, tabSpeed, new SimpleCallback<String>() {
                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    Toast.makeText(OrderDetailActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(String result) {
                                    if ("true".equals(result)) {
                                        Toast.makeText(OrderDetailActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                        // 130 tells the caller, through finish, that the order
                                        // changed.
                                        resultCode1 = 130;
                                        dialog.dismiss();
                                    } else
                                        Toast.makeText(OrderDetailActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }.show();
                }
                break;
            case R.id.orderUserIcon:
                Intent userDetail = new Intent(OrderDetailActivity.this, UserDetail.class);
                // userDetailId comes from proView, so this relies on the order having loaded.
                userDetail.putExtra("uid", userDetailId);
                startActivity(userDetail);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks the permission itself instead of reading grantResults, so the same check runs
        // for any request code.
        if (ActivityCompat.checkSelfPermission(OrderDetailActivity.this,
                android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_mobile.getText().toString()));
            startActivity(intent);
        } else {
            Toast.makeText(OrderDetailActivity.this, "通话权限已被拒绝，请在手机权限管理中重新打开", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child closed without a result leaves the screen as it is.
        if (resultCode == RESULT_CANCELED)
            return;
        if (resultCode == RESULT_OK) {
            // The picker returns a JSON array of Employee under "checkResult"; the first entry is
            // the assignee, whose name is shown in red through Html.fromHtml.
            final List<Employee> list = com.alibaba.fastjson.JSON.parseArray(data.getStringExtra("checkResult"), Employee.class);
            new AlertDialog.Builder(this)
                    .setMessage(Html.fromHtml("确认将此订单分配给<font color=\"red\">" + list.get(0).getReal_name() + "</font>吗？"))
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // The current user's id is sent as examineId along with the chosen
                            // employee's id; a null id is reported as a login problem and nothing
                            // is sent.
                            String examineId = DataFactory.getInstance().getUser().getAuInfo().getId();
                            if (examineId != null) {
                                HttpUtils.updateExaminePeople(oid, examineId, list.get(0).getId(), new SimpleCallback<String>() {
                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        Toast.makeText(OrderDetailActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        String code = com.alibaba.fastjson.JSON.parseObject(result).getString("code");
                                        // Success here is a JSON "code" of "0", unlike the plain
                                        // "true" of the approval call and the code 200 of the
                                        // withdrawal call.
                                        if ("0".equals(code)) {
                                            Toast.makeText(OrderDetailActivity.this, "分配成功", Toast.LENGTH_SHORT).show();
                                            resultCode1 = 130;
                                            dialog.dismiss();
                                        } else
                                            Toast.makeText(OrderDetailActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else
                                Toast.makeText(OrderDetailActivity.this, "登录信息异常,请重新登录!", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .create()
                    .show();
        } else if (resultCode == 512) {
            // 512 arrives after a push made through pushListener: the new relation id and target
            // institution are kept, and proRT switches the button into withdrawal mode.
            delId = data.getStringExtra("delId");
            mechanism_other_id = data.getStringExtra("targetMechId");
            isMyPushed = true;
            isRefresh = true;
            proRT();
        }
        // Checked after the branches above, so 121 closes this screen whichever branch ran.
        if (resultCode == 121)
            finish();
    }

    /**
     * Opens MechanismFriendActivity in mode 3 with the product and order ids; publicProduct is "1"
     * for isMPro and "0" otherwise.
     */
    private View.OnClickListener pushListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(OrderDetailActivity.this, MechanismFriendActivity.class);
            intent.putExtra("intentFlag", 3);
            intent.putExtra("proId", orderDetail.getMechProId());
            intent.putExtra("proName", orderDetail.getMpName());
            intent.putExtra("orderId", oid);
            intent.putExtra("publicProduct", isMPro ? "1" : "0");
            startActivityForResult(intent, 100);
        }
    };

    /**
     * One action serves both withdrawing this user's push and returning a received ptp order; only
     * the texts differ, and the request sends oid, the user's institution id, delId and the user
     * id.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String mechId = DataFactory.getInstance().getUser().getAuInfo().getJrq_mechanism_id();
            final String userid = DataFactory.getInstance().getUser().getAuInfo().getId();
            String title, msg, submitText, upTd, downTd, loadingText;
            if (isPtp) {
                title = "退回订单";
                msg = "是否要退回该订单?";
                submitText = "退回";
                upTd = "退回成功";
                downTd = "退回失败";
                loadingText = "退回中...";
            } else {
                title = "撤回订单";
                msg = "是否要撤回该订单?";
                submitText = "撤回";
                upTd = "撤回成功";
                downTd = "撤回失败";
                loadingText = "撤回中...";
            }
            new CustomDialog(OrderDetailActivity.this, title, msg, "取消", submitText) {
                @Override
                public void sureBtn() {
                    super.sureBtn();
                    // A local dialog that shadows the field ld; onFinished dismisses it after
                    // either success or error.
                    final LoadingDialog ld = new LoadingDialog(OrderDetailActivity.this, loadingText);
                    ld.show();
                    HttpUtils.delRelationOrder(oid, mechId, delId, userid, new SimpleCallback<String>() {
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            Toast.makeText(OrderDetailActivity.this, "网络异常,请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String result) {
                            NewBaseBean baseBean = JSONObject.parseObject(result, NewBaseBean.class);
                            // Returning a ptp order sets RESULT_OK and finishes; finish leaves
                            // that result alone because isPtp is true and isRefresh is false.
                            if (baseBean.getCode() == 200) {
                                Toast.makeText(OrderDetailActivity.this, upTd, Toast.LENGTH_SHORT).show();
                                if (isPtp) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // After a withdrawal the order is no longer pushed, so proRT
                                    // rebuilds the push button and proStatus can show btn_change
                                    // again for status 1.
                                    isMyPushed = false;
                                    isRefresh = true;
                                    proRT();
                                    if (orderDetail != null && orderDetail.getTabSpeed() != null)
                                        proStatus(Integer.parseInt(orderDetail.getTabSpeed()), orderDetail.getTableFinishTime());
                                }
                            } else
                                Toast.makeText(OrderDetailActivity.this, downTd, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                            ld.dismiss();
                        }
                    });
                }
            }.show();
        }
    };

    @Override
    public void finish() {
        // A relation change reports 130 (120 + 10), the same value resultCode1 takes after an
        // approval or assignment.
        if (isRefresh) {
            setResult(120 + 10);
            super.finish();
            return;
        }
        // For ptp orders no result is set here, so an earlier setResult, such as RESULT_OK after a
        // return, is kept.
        if (!isPtp)
            setResult(resultCode1);
        super.finish();
    }

    /**
     * Receives the order loaded in onCreate; onFinished dismisses the field ld, which is set
     * before this request starts.
     */
    private Callback.CommonCallback<OrderDetail> orderDetailCallback = new Callback.CommonCallback<OrderDetail>() {
        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.e("fdsfa", "onError: " + ex.toString());
            Toast.makeText(OrderDetailActivity.this, "请求失败，请稍后再试!", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onFinished() {
            ld.dismiss();
        }

        @Override
        public void onSuccess(OrderDetail result) {
            Log.e("UserDetail", "onSuccess(): " + result.toString());
            orderDetail = result;
            // A non-null code in the parsed reply marks a server-side failure, and the screen
            // closes instead of rendering.
            if (orderDetail.getCode() == null) proView();
            else {
                Log.e("fdsfa", "onError: ");
                Toast.makeText(OrderDetailActivity.this, "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };
}

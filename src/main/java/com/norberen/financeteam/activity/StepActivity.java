/*
 * Hosts a six-step order form. The intent supplies the order as JSON and a status, and the status
 * decides whether the form is masked and whether the commit icon shows. A StepManager swaps six
 * step fragments in the container while the left and right buttons move between them, and the
 * fragments can reach the shared OrderDetail through getOrderDetail. The commit icon flushes the
 * steps, checks the required fields, asks for confirmation and posts the order. The upload
 * callback records whether the upload succeeded, and onDestroy uses that flag to choose which list
 * passed to updateDirty has its photo URLs deleted on the server.
 */
package com.norberen.financeteam.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.OrderDetail;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.fragment.step.Step1Fragment;
import com.norberen.financeteam.fragment.step.Step2Fragment;
import com.norberen.financeteam.fragment.step.Step3Fragment;
import com.norberen.financeteam.fragment.step.Step4Fragment;
import com.norberen.financeteam.fragment.step.Step5Fragment;
import com.norberen.financeteam.fragment.step.Step6Fragment;
import com.norberen.financeteam.fragment.step.StepBaseFragment;
import com.norberen.financeteam.ui.order.MaskView;
import com.norberen.financeteam.ui.order.StepView;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.StepManager;
import com.norberen.financeteam.utils.Utils;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_step)
public class StepActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.sv)
    private StepView sv;

    @ViewInject(R.id.container)
    private MaskView v_mask;
    @ViewInject(R.id.iv_tool)
    private ImageView iv_tool;

    @ViewInject(R.id.btn_left)
    private Button btn_left;

    @ViewInject(R.id.btn_right)
    private Button btn_right;

    @ViewInject(R.id.tv_hint)
    private TextView tv_hint;

    private StepManager stepManager;

    /**
     * Starts at -1 and is overwritten in isLook from the "status" extra, which defaults to 1; only
     * status 1 puts the mask on and keeps the commit icon hidden.
     */
    private int status = -1;
    private OrderDetail orderDetail;
    /**
     * Set just before the request is sent and cleared in both onSuccess and onError; while it is
     * set, isSuitToCommit refuses, which blocks a second submit during an upload.
     */
    private boolean isOnUpload = false;
    /**
     * Read only in onDestroy, where it chooses between changedList and newList for deletion.
     */
    private boolean isUploadSuc = false;
    /**
     * This and newList are set only through updateDirty and keep the caller's list objects; null
     * means nothing is deleted in onDestroy.
     */
    private ArrayList<String> changedList;
    private ArrayList<String> newList;

    /**
     * Step titles passed to StepManager; its length also sizes the fragment list, so entry i must
     * match the i-th fragment added in proStepManager.
     */
    private String[] nameArray = {"个人服务申请表","个人信息","资产信息","工作信息","联系人信息","材料上传"};

    /**
     * The reply body must equal exactly "true" to count as success, which sets result code 121 and
     * finishes; any other body keeps the screen open with a failure toast.
     */
    private Callback.CommonCallback<String> newOrderRequestCallBack = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String s) {
            isOnUpload = false;
            if ("true".equals(s)) {
                Toast.makeText(StepActivity.this, "订单提交成功！", Toast.LENGTH_SHORT).show();
                isUploadSuc = true;
                setResult(121);
                finish();
            } else {
                Toast.makeText(StepActivity.this, "订单提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                isUploadSuc = false;
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            // Only the in-flight flag is cleared here, so isUploadSuc keeps its earlier value.
            isOnUpload = false;
            Toast.makeText(StepActivity.this, "提交订单失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(CancelledException e) {

        }

        @Override
        public void onFinished() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        isLook();
        proOrderDetail();
        proStepManager();
    }

    /**
     * Falls back to an empty OrderDetail when parsing yields null, so later getters and setters,
     * such as those in isSuitToCommit, act on a non-null object.
     */
    private void proOrderDetail() {
        String detailStr = getIntent().getStringExtra("orderDetail");
        orderDetail = JSON.parseObject(detailStr, OrderDetail.class);
        if (orderDetail == null) {
            orderDetail = new OrderDetail();
        }
    }

    private void proStepManager() {
        ArrayList<StepBaseFragment> stepArray = new ArrayList<>(nameArray.length);
        stepArray.add(new Step1Fragment());
        stepArray.add(new Step2Fragment());
        stepArray.add(new Step3Fragment());
        stepArray.add(new Step4Fragment());
        stepArray.add(new Step5Fragment());
        stepArray.add(new Step6Fragment());

        // The fragments are given in display order, so step index n shows fragment n with title
        // nameArray[n] in the shared container.
        stepManager = new StepManager(stepArray, getSupportFragmentManager(), R.id.container, sv, tv_hint, tv_title, nameArray, findViewById(R.id.container));
    }

    private void isLook() {
        status = getIntent().getIntExtra("status", 1);
        // Any status other than 1 shows the commit icon and removes the mask; for example status 2
        // gives a visible icon and wearMask(false).
        if (status != 1) {
            iv_tool.setImageResource(R.drawable.ic_commit);
            iv_tool.setVisibility(View.VISIBLE);
        }
        v_mask.wearMask(status == 1);
    }

    @Event(type = View.OnClickListener.class, value = {R.id.btn_right, R.id.btn_left, R.id.tv_back,R.id.iv_tool})
    private void onClick(View v) {
        // Each arrow click restyles both buttons so the one just pressed is highlighted; next() or
        // last() returning false means the end was reached and only a toast is shown.
        switch (v.getId()) {
            case R.id.btn_right:
                btn1(btn_left,false);
                btn1(btn_right,true);
                if (!stepManager.next()) {
                    Toast.makeText(this, "已经是最后一步", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_left:
                btn1(btn_left,true);
                btn1(btn_right,false);
                if (!stepManager.last()) {
                    Toast.makeText(this, "已经是第一步", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_tool:
                commit();
                break;
            case R.id.tv_back:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * With flag true the text gets title_color on a colorPrimary background, and false swaps the
     * two, so calling it with opposite flags gives the two buttons opposite styles.
     */
    private void btn1(Button btn1,boolean flag){
        int text_color=getResources().getColor(flag?R.color.title_color:R.color.colorPrimary);
        int color=getResources().getColor(!flag?R.color.title_color:R.color.colorPrimary);
        btn1.setTextColor(text_color);
        btn1.setBackgroundColor(color);
    }

    private void commit() {
        // The steps are flushed before validation, so the checks read the order state as it stands
        // after the flush.
        stepManager.flush();
        if (isSuitToCommit()) { //是否可以提交
            new AlertDialog.Builder(this).setMessage("确认提交？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            requestNewOrder();
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast naming the field:
     * upload in progress, quota, name, mobile present and well formed, ID type, ID number present
     * and alphanumeric, ID card format when the type is "1", then front and back photos.
     */
    private boolean isSuitToCommit() {
        if (isOnUpload) {
            Toast.makeText(this, "正在提交中，请稍后！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (Utils.isNullOrEmpty(orderDetail.getTabQuota())) {
            Toast.makeText(this, "请填写:个人服务申请表-》贷款额度！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (Utils.isNullOrEmpty(orderDetail.getTabUName())) {
            Toast.makeText(this, "请填写：个人信息-》姓名！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (Utils.isNullOrEmpty(orderDetail.getTabUMobile())) {
            Toast.makeText(this, "请填写：个人信息-》手机号码！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!Utils.isMobile(orderDetail.getTabUMobile())) {
            Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }

        // This null check guards the equals("1") call below, which would otherwise throw on a
        // missing type.
        if (orderDetail.getTabUIdType() == null) {
            Toast.makeText(this, "请填写：个人信息-》证件类型！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (Utils.isNullOrEmpty(orderDetail.getTabUIdNum())) {
            Toast.makeText(this, "请填写：个人信息-》证件号码！", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!Utils.isCharOrNum(orderDetail.getTabUIdNum())) {
            Toast.makeText(this, "证件号码只能为数字或字母", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (orderDetail.getTabUIdType().equals("1")) {
            if (!Utils.isIdCard(orderDetail.getTabUIdNum())) {
                Toast.makeText(this, "个人信息-》身份证号码格式不正确！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (Utils.isNullOrEmpty(orderDetail.getPhotoIdFront())) {
            Toast.makeText(this, "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (Utils.isNullOrEmpty(orderDetail.getPhotoIdBack())) {
            Toast.makeText(this, "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Stamps the mechProId extra onto the order and sends it only when the user's auth id is
     * non-null; otherwise nothing is sent and isOnUpload stays false.
     */
    public void requestNewOrder() {
        User user = DataFactory.getInstance().getUser();
        User.AuInfoBean auInfo = user.getAuInfo();
        orderDetail.setMechProId(getIntent().getStringExtra("mechProId"));
        if (auInfo.getId() != null) {
            isOnUpload = true;
            HttpUtils.createOrChangeOrder_365(auInfo.getId(), orderDetail, newOrderRequestCallBack);
        }
    }

    /**
     * Lets other code change the mask after onCreate, independently of the status rule in isLook.
     */
    public void wearMask(boolean isWear) {
        v_mask.wearMask(isWear);
    }

    public int getStatus() {
        return status;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to whichever step fragment is currently shown, so only that step
        // receives them.
        stepManager.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    public void updateDirty(ArrayList<String> changedList, ArrayList<String> newList) {
        this.changedList = changedList;
        this.newList = newList;
    }

    /**
     * Delete outcomes are ignored, so onDestroy never waits on or reports a failed deletion.
     */
    private SimpleCallback delCallback = new SimpleCallback() {
        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onSuccess(Object o) {

        }
    };

    @Override
    protected void onDestroy() {
        // After a successful upload the entries of changedList are deleted, otherwise those of
        // newList; each entry is appended to HOST plus "/webjrq365/photo", so an entry "/a.jpg"
        // targets HOST + "/webjrq365/photo/a.jpg".
        if (isUploadSuc) {
            if (changedList != null) {
                for (String url: changedList
                     ) {
                    HttpUtils.deletePic_365(HttpUtils.HOST + "/webjrq365/photo"+url,delCallback);
                }
            }
        } else {
            if (newList != null) {
                for (String url: newList
                        ) {
                    HttpUtils.deletePic_365(HttpUtils.HOST + "/webjrq365/photo"+url,delCallback);
                }
            }
        }
        super.onDestroy();
    }
}

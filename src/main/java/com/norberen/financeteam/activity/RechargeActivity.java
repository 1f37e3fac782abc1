/*
 * Shows a bottom-anchored payment sheet for two callers, chosen by the "flag" extra: a wallet
 * top-up where the user types an amount, or an unpaid order passed as JSON in the
 * "SoftWarePayBean" extra, optionally with a consignee address form. pay checks the input and
 * sends an order request through HttpUtils. payCallback reads the order number and pay info, then
 * runs the Alipay PayTask on a new thread. When that returns, queryPayState polls the payment
 * state every two seconds. The timer and task fields are shared with cancelQueryTask, which stops
 * polling and also runs in onDestroy.
 */
package com.norberen.financeteam.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.PayOrderNo;
import com.norberen.financeteam.bean.PayStateBean;
import com.norberen.financeteam.bean.SoftWarePayBean;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.SimpleTextWatcher;
import com.norberen.financeteam.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class RechargeActivity extends Activity {
    @Bind(R.id.recharge_money)
    EditText rechargeMoney;
    @Bind(R.id.payBtn)
    TextView payButton;
    @Bind(R.id.consigneeAddressLL)
    LinearLayout consigneeAddressLL;
    @Bind(R.id.payCountLL)
    LinearLayout payCountLL;
    @Bind(R.id.consigneeName)
    EditText consigneeName;
    @Bind(R.id.consigneePhone)
    EditText consigneePhone;
    @Bind(R.id.consigneeArea)
    TextView consigneeArea;
    @Bind(R.id.consigneeDetail)
    EditText consigneeDetail;
    @Bind(R.id.rechargeLine)
    TextView line;
    /**
     * Filled in onCreate from the logged-in user. When it is null, a wallet top-up silently sends
     * nothing.
     */
    private String loginUid;
    /**
     * The amount exactly as typed; this same string is sent to the server.
     */
    private String money;
    private LoadingDialog ld;
    /**
     * Set by payCallback and read on every polling tick. queryPayState does nothing while it is
     * null.
     */
    private String orderId;

    // 轮询查询支付结果
    private Timer timer;
    /**
     * Null whenever no polling is set up. queryPayState builds a task only in that case, so
     * repeated calls do not stack tasks.
     */
    private TimerTask timerTask;

    // 支付相关
    private String payInfo;
    /**
     * Selects the wallet branch or the unpaid-order branch. Any other value skips the
     * branch-specific setup in initView and makes pay do nothing.
     */
    private String flag;
    /**
     * Read only in the unpaid-order branch. It decides whether the consignee form is shown and
     * validated.
     */
    private boolean showAddress;
    /**
     * Created only in the unpaid-order branch. onActivityResult later writes the chosen area ids
     * into it.
     */
    private SoftWarePayBean softWarePayBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        // flag and showAddress have to be read before initView, because initView branches on both.
        flag = getIntent().getStringExtra("flag");
        showAddress=getIntent().getBooleanExtra("showAddress",false);
        initView();
        loginUid = DataFactory.getInstance().getUser().getAuInfo().getId();
    }

    private void initView() {
        ld = new LoadingDialog(this, "");
        // 初始化Dialog显示位置
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        // A touch outside the sheet finishes the activity.
        this.setFinishOnTouchOutside(true);//设置弹出窗体能否取消
        if (flag.equals("MyWalletActivity")) {
            rechargeMoney.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int count, int after) {
                    // 最多保留两位小数
                    if( s.toString().contains(".")&&s.length()-1-s.toString().indexOf(".")>2){
                        CharSequence temp = s.toString().subSequence(0, s.toString().indexOf(".")+3);
                        rechargeMoney.setText(temp);
                        rechargeMoney.setSelection(temp.length());
                    }
                }
            });

        }else if (flag.equals("UnpaidActivity")){
            // Pre-fills name and phone from the logged-in user. The area is not pre-filled and can
            // only be chosen through ChooseAreaActivity.
            if(showAddress){
                consigneeAddressLL.setVisibility(View.VISIBLE);
                User.AuInfoBean user=DataFactory.getInstance().getUser().getAuInfo();
                consigneeName.setText(user.getReal_name());
                consigneePhone.setText(user.getMobile());
                consigneeArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(RechargeActivity.this,ChooseAreaActivity.class);
                        intent.putExtra("gpsCity","");
                        intent.putExtra("chooseType","PCD");
                        // Request code 273 is the one onActivityResult checks before it copies the
                        // chosen area.
                        startActivityForResult(intent,273);
                    }
                });
            }else {
                // Without the address form, the separating line is hidden as well.
                line.setVisibility(View.GONE);
            }
            payCountLL.setVisibility(View.GONE);
            // The order arrives as JSON, and the button label shows its money value.
            softWarePayBean=new Gson().fromJson(getIntent().getStringExtra("SoftWarePayBean"),new TypeToken<SoftWarePayBean>(){}.getType());
            payButton.setText("立即支付("+softWarePayBean.getMoney()+")");
        }
    }
    @OnClick({R.id.payBtn,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payBtn:
                pay();
                break;
        }
    }

    //充值
    private void pay() {
        // Each branch validates its own input. Both branches share payCallback for the order
        // response.
        if (flag.equals("MyWalletActivity")){
            money = rechargeMoney.getText().toString();
            if (money.isEmpty()) {
                Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            double amount;
            // Text that is not a number gets the same prompt as empty input.
            try {
                amount = Double.valueOf(money);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // Amounts below 10 are rejected, and exactly 10 passes.
            if (amount < 10) {
                Toast.makeText(this, "单笔充值金额必须大于 10元 !", Toast.LENGTH_SHORT).show();
                return;
            }
            if (loginUid != null) {
                HttpUtils.getRecharge(loginUid, money, payCallback);
            }
        }else if (flag.equals("UnpaidActivity")){
            // The typed values are copied into the bean before they are checked, so the bean keeps
            // them even when a check fails.
            if (showAddress){
                softWarePayBean.setUserName(consigneeName.getText().toString());
                softWarePayBean.setUserMobile(consigneePhone.getText().toString());
                softWarePayBean.setAddress(consigneeDetail.getText().toString());
                if(Utils.isNullOrEmpty(softWarePayBean.getUserName())){
                    Toast.makeText(this, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(Utils.isNullOrEmpty(softWarePayBean.getUserMobile())){
                    Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The area is checked through the label text, because the area ids are only stored
                // when a choice comes back in onActivityResult.
                if(consigneeArea.getText().toString().isEmpty()){
                    Toast.makeText(this, "请选择收件地区", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(Utils.isNullOrEmpty(softWarePayBean.getAddress())){
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The request body is whatever SoftWarePayBean.toString produces.
            HttpUtils.oaRecharge(softWarePayBean.toString(),payCallback);
        }
    }

    //下单回调
    private SimpleCallback<String> payCallback = new SimpleCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (result != null) {
                PayOrderNo orderNo = JSONObject.parseObject(result, PayOrderNo.class);
                if (orderNo != null) {
                    orderId = orderNo.getOrderNo();
                    payInfo = orderNo.getPayInfo();
                    if (payInfo != null && !payInfo.isEmpty()) {
                        // 支付宝支付
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                if (payInfo != null) {
                                    // PayTask.pay blocks until Alipay finishes, which is why it
                                    // runs on its own thread. true asks the SDK to show its
                                    // loading indicator.
                                    PayTask alipay = new PayTask(RechargeActivity.this);
                                    String result = alipay.pay(payInfo, true);

                                    // The result string is not inspected. Any non-null result
                                    // starts polling, and the server's state decides the outcome.
                                    if (result != null) {
                                        queryPayState();
                                    }
                                }
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(RechargeActivity.this, "网络连接出错,请重试", Toast.LENGTH_SHORT).show();
        }
    };

    // 查询支付结果
    private void queryPayState() {
        if (orderId != null) {
            if (timerTask == null) {
                timerTask = new TimerTask() {

                    @Override
                    public void run() {
                        // Each tick sends orderId and flag, so the server can tell which kind of
                        // order it is.
                        HttpUtils.queryPayState(orderId, flag, new SimpleCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                if (result != null) {
                                    PayStateBean payState = JSONObject.parseObject(result, PayStateBean.class);
                                    // A response that cannot be parsed leaves the timer running,
                                    // so the next tick asks again.
                                    if (payState != null) {
                                        if (payState.getState() == 0) {
                                            // 支付成功
                                            cancelQueryTask();
                                            // Only a success sets RESULT_OK before finishing,
                                            // which lets the caller react to a completed payment.
                                            setResult(RESULT_OK);
                                            finish();
                                        } else if (payState.getState() == 1) {
                                            // 支付失败
                                            Toast.makeText(RechargeActivity.this, "支付失败,请重新支付", Toast.LENGTH_SHORT).show();
                                            cancelQueryTask();
                                        } else if (payState.getState() == 2) {
                                            // 支付取消
                                            Toast.makeText(RechargeActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                                            cancelQueryTask();
                                        } else {
                                            cancelQueryTask();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Toast.makeText(RechargeActivity.this, "网络连接出错,请重试", Toast.LENGTH_SHORT).show();
                                // A network error stops polling and closes the sheet without
                                // setting a result.
                                cancelQueryTask();
                                finish();
                            }
                        });
                    }
                };
            }

            if (timer == null) {
                timer = new Timer();
                // A delay of 0 sends the first query at once, then one every 2000 ms. The null
                // check stops a second Timer from being started.
                timer.schedule(timerTask, 0, 2000);
            }
        }
    }

    /**
     * Cancels and clears both the task and the timer. Clearing them lets a later queryPayState
     * start polling again from scratch.
     */
    private void cancelQueryTask() {
        // 取消定时器
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops polling so the Timer thread does not outlive the activity and call finish on it.
        cancelQueryTask();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            // The area picker is reachable only in the unpaid-order branch with the form shown, so
            // softWarePayBean is already set here.
            if (requestCode==273){
                consigneeArea.setText(data.getStringExtra("areaName"));

                // Each id falls back to -1 when the picker returns no value for it.
                softWarePayBean.setArea_pro_id(data.getIntExtra("pId",-1));
                softWarePayBean.setArea_city_id(data.getIntExtra("cId",-1));
                softWarePayBean.setArea_area_id(data.getIntExtra("dId",-1));
            }
        }
    }
}

/*
 * Lets the user pick a number of membership months, pays for them through the Alipay SDK, then
 * polls the server until the order settles. initView fetches the monthly base price, and only its
 * success callback runs defaultChecked, which selects three months and computes the amount; the
 * radio listeners and the text watcher then keep buyMonth and money in step through
 * calculateMoney. Tapping pay runs canPay and then pay, which requests order data;
 * getPayInfoCallback passes payInfo to PayTask on a worker thread, and queryPayState starts a
 * Timer calling getVipState every two seconds. getVipStateCallback stops the timer when the state
 * is 0, 1 or 2, and state 0 opens PaySuccessActivity; onDestroy also stops the timer.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.PayOrderNo;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.bean.VipStateBean;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.Utils;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类名：支付窗口
 */
public class PayActivity extends BaseActivity {

    @Bind(R.id.pay_radio_a)
    RadioButton payRadioA;
    @Bind(R.id.pay_radio_b)
    RadioButton payRadioB;
    @Bind(R.id.pay_radio_c)
    RadioButton payRadioC;
    @Bind(R.id.pay_radio_d)
    RadioButton payRadioD;
    @Bind(R.id.pay_radio_e)
    RadioButton payRadioE;
    @Bind(R.id.pay_radio_group)
    RadioGroup payRadioGroup;
    @Bind(R.id.pay_custom_month)
    ClearableEditTextWithIcon payCustomMonth;
    @Bind(R.id.pay_money)
    TextView payMoney;
    @Bind(R.id.pay_way_radio_a)
    RadioButton payWayRadioA;
    @Bind(R.id.pay_way_radio_group)
    RadioGroup payWayRadioGroup;
    @Bind(R.id.filterBtn)
    Button payButton;
    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
    TextView tvBack;

    /**
     * Holds the unrounded product inside calculateMoney; nothing else reads it.
     */
    private BigDecimal bd;
    /**
     * Sent to the server as a string by pay, already rounded to two decimals.
     */
    private double money;// 最终价格
    /**
     * Stays 0 until the price request succeeds; calculateMoney treats any value at or below 0 as a
     * failed load.
     */
    private double cardinal;// 基本月单价
    /**
     * Written by chooseMonth, defaultChecked and the custom month watcher; pay sends whatever
     * value it holds last.
     */
    private int buyMonth;// 购买的月数
    /**
     * uid is set only in defaultChecked and only when a user exists; payInfo and orderNo come from
     * the order response.
     */
    private String uid, payInfo, orderNo;// 用户ID, 支付信息, 订单号
    /**
     * timer and timerTask are non-null only while polling; queryPayState creates them and
     * cancelQueryTask cancels and clears both.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * pay does nothing unless this is 1.
     */
    private int payStyle = -1;// 支付方式：-1-未选，1-支付宝

    /**
     * 请求支付订单
     */
    private CommonCallback<String> getPayInfoCallback = new CommonCallback<String>() {

        // Parses the order response with fastjson, then calls PayTask.pay on a new thread because
        // that call blocks until the payment screen returns.
        @Override
        public void onSuccess(String result) {

            if (result != null) {

                PayOrderNo payOrderNo = JSONObject.parseObject(result, PayOrderNo.class);

                // If the response parses to null, payInfo and orderNo keep their earlier values.
                if (payOrderNo != null) {
                    payInfo = payOrderNo.getPayInfo();
                    orderNo = payOrderNo.getOrderNo();
                }

                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {

                        if (payInfo != null) {

                            PayTask alipay = new PayTask(PayActivity.this);

                            // The returned string is only checked for null; the order state query
                            // decides the outcome.
                            String result = alipay.pay(payInfo, true);
                            if (result != null) {
                                // 开始定时器查询订单
                                queryPayState();
                            }
                        }
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

        }

        // Any failure to get order data shows a toast and closes the screen.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

            Toast.makeText(PayActivity.this, "网络异常,请重试", Toast.LENGTH_SHORT).show();

            finish();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * 支付状态查询
     */
    private CommonCallback<String> getVipStateCallback = new CommonCallback<String>() {

        // Runs once per timer tick; states 0, 1 and 2 end polling, and any other state leaves the
        // timer running so the next tick asks again.
        @Override
        public void onSuccess(String result) {
            if (result != null) {

                VipStateBean stateBean = JSONObject.parseObject(result, VipStateBean.class);

                if (stateBean != null) {

                    if (stateBean.getState() == 0) {// 支付成功

                        // The extra key must match the one PaySuccessActivity reads.
                        Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                        intent.putExtra("VipStateBean", stateBean);
                        startActivity(intent);

                        // Polling stops before finish; onDestroy calls cancelQueryTask again,
                        // which does nothing then because both fields are already null.
                        cancelQueryTask();

                        finish();

                    } else if (stateBean.getState() == 1) {// 支付失败

                        Toast.makeText(PayActivity.this, "支付失败,请重新支付", Toast.LENGTH_SHORT).show();
                        cancelQueryTask();
                    } else if (stateBean.getState() == 2) {// 取消支付

                        Toast.makeText(PayActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                        cancelQueryTask();
                    }
                }
            }
        }

        // A failed poll is dropped; the timer keeps its schedule and the next tick retries.
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    /**
     * Maps the four fixed options to 1, 3, 6 and 12 months; the custom option reveals the month
     * input and shows 0 until a number is typed.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.pay_radio_a:
                    chooseMonth(1);
                    break;
                case R.id.pay_radio_b:
                    chooseMonth(3);
                    break;
                case R.id.pay_radio_c:
                    chooseMonth(6);
                    break;
                case R.id.pay_radio_d:
                    chooseMonth(12);
                    break;
                case R.id.pay_radio_e:
                    payCustomMonth.setVisibility(View.VISIBLE);
                    calculateMoney(0);
                    break;
            }
        }
    };

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        // Each edit reparses the whole text into buyMonth and recomputes, e.g. typing 2 then 4
        // gives 24 months; empty text displays 0.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!Utils.sIsEmpty(s)) {
                buyMonth = Integer.parseInt(s.toString());
                calculateMoney(buyMonth);
            } else {
                calculateMoney(0);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private RadioGroup.OnCheckedChangeListener payStyleChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only the Alipay option is recognised; any other id leaves payStyle as it was.
            if (checkedId == R.id.pay_way_radio_a) {
                payStyle = 1;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // Views must be bound before initView, which uses them at once.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        tvTitle.setText("会员充值");

        // The dialog covers the price request; xUtils calls onFinished after success, error or
        // cancel, so it is dismissed there in every outcome.
        final LoadingDialog ld = new LoadingDialog(this,"加载中...");
        ld.show();

        // 获取基本月价，新增月份的费用根据每个月的费用累加计算
        HttpUtils.queryVipPrice(new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

                if (s != null) {
                    // The body must be a bare number such as 19.9; every amount is cardinal times
                    // months, so the defaults wait for it.
                    cardinal = Double.valueOf(s);
                    defaultChecked();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                Toast.makeText(PayActivity.this, "加载出错,请重试", Toast.LENGTH_SHORT).show();
                finish();
                ld.dismiss();

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

                ld.dismiss();

            }
        });

        // This runs before payStyleChangeListener is attached, so it does not set payStyle;
        // defaultChecked sets it by hand.
        payWayRadioA.setChecked(true);

        payRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

        payWayRadioGroup.setOnCheckedChangeListener(payStyleChangeListener);

        payCustomMonth.addTextChangedListener(watcher);

    }

    /**
     * Checking payRadioB fires onCheckedChangeListener, which already calls chooseMonth(3); the
     * next two statements recompute the same amount.
     */
    private void defaultChecked() {

        User user = DataFactory.getInstance().getUser();

        // Without a user, uid stays null and pay sends it as is.
        if (user != null) {
            uid = user.getAuInfo().getId();
        }

        // 默认选中3个月的充值
        payRadioB.setChecked(true);

        buyMonth = 3;
        calculateMoney(buyMonth);

        // The Alipay button was already checked in initView, so this raises no change event;
        // payStyle is therefore assigned directly.
        payWayRadioA.setChecked(true);
        payStyle = 1;

    }

    @OnClick({com.rongeoa.rongeoa.changyin.R.id.tv_back, R.id.filterBtn})
    public void onClick(View view) {
        // Pay proceeds only when canPay accepts the form.
        switch (view.getId()) {
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:
                finish();
                break;
            case R.id.filterBtn:
                if (canPay()) {
                    pay();
                }
                break;
        }
    }

    /**
     * 去支付
     */
    private void pay() {
        // buyMonth and money go as strings, e.g. "3" and "59.7".
        if (payStyle == 1) {
            HttpUtils.getPayInfo(uid, buyMonth + "", money + "", getPayInfoCallback);
        }
    }

    /**
     * 开启定时器查询支付状态
     */
    private void queryPayState() {
        // Without an order number there is nothing to poll. An existing task or timer is reused,
        // so a second call while polling starts no second timer.
        if (orderNo != null) {

            if (timerTask == null) {

                timerTask = new TimerTask() {
                    @Override
                    public void run() {

                        // Runs on the Timer's own thread each period.
                        HttpUtils.getVipState(orderNo, getVipStateCallback);

                    }
                };
            }

            if (timer == null) {

                timer = new Timer();

                // Delay 0 sends the first query at once, then one every 2000 ms.
                timer.schedule(timerTask, 0, 2000);

            }
        }
    }

    /**
     * 停止定时器查询支付状态
     */
    private void cancelQueryTask() {

        // Both fields are cleared because a cancelled TimerTask cannot be scheduled again; the
        // next queryPayState builds a fresh one.
        if (timerTask != null) {

            timerTask.cancel();
            timerTask = null;

        }

        if (timer != null) {

            timer.cancel();
            timer = null;

        }
    }

    /**
     * 验证一些数据
     */
    private boolean canPay() {

        // Checks in order: a duration chosen, a positive month count when the custom option is on,
        // and a payment method; the first failing check shows a toast and returns false.
        if (payRadioGroup.getCheckedRadioButtonId() != -1) {

            if (payRadioGroup.getCheckedRadioButtonId() == R.id.pay_radio_e) {

                if (!Utils.sIsEmpty(payCustomMonth.getText())) {

                    // A typed 0 is rejected the same way as an empty field.
                    if (Integer.parseInt(payCustomMonth.getText().toString()) <= 0) {
                        Toast.makeText(this, "请填写自定义充值月数", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                } else {

                    Toast.makeText(this, "请填写自定义充值月数", Toast.LENGTH_SHORT).show();

                    return false;

                }
            }

            if (payWayRadioGroup.getCheckedRadioButtonId() == -1) {

                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();

                return false;

            }

        } else {

            Toast.makeText(this, "请选择时长", Toast.LENGTH_SHORT).show();

            return false;

        }
        return true;
    }

    /**
     * 计算金额
     */
    private void calculateMoney(int num) {

        // A base price at or below 0 means it never loaded, so the screen is closed.
        if (cardinal <= 0) {
            Toast.makeText(this, "加载出错,请重试...", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Going through a string gives BigDecimal the printed double: 19.9 * 3 prints
        // 59.699999999999996, which setScale(2, HALF_UP) turns into 59.70, stored as 59.7.
        bd = new BigDecimal(cardinal * num + "");

        money = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 保留两位小数，四舍五入

        // 格式化金额
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

        // The pattern groups thousands and pads to two decimals, so 1234.5 shows as 1,234.50 with
        // 元 appended.
        payMoney.setText(decimalFormat.format(money) + "元");
    }

    /**
     * 选择几个月充值
     */
    private void chooseMonth(int month) {

        buyMonth = month;

        // Clearing the field fires the watcher, which shows 0; the calculateMoney call below runs
        // after it and restores the amount for the chosen month.
        payCustomMonth.setText(null);
        payCustomMonth.setVisibility(View.GONE);

        calculateMoney(buyMonth);

    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps its thread from querying after the screen is gone.
        super.onDestroy();

        // 关闭定时器
        cancelQueryTask();
    }
}

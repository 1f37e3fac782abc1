/*
 * Shows the result of a successful membership payment: the months bought and the end date, read
 * from the VipStateBean that PayActivity puts in the launching intent. The back label just closes
 * the screen.
 */
package com.norberen.financeteam.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.VipStateBean;

/**
 * 支付成功界面
 */
public class PaySuccessActivity extends BaseActivity {
    @Bind(R.id.activity_pay_success_time)
    TextView activityPaySuccessTime;
    @Bind(R.id.activity_pay_success_stop_time)
    TextView activityPaySuccessStopTime;
    @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
    TextView tvBack;
    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        initUI();

    }

    private void initUI() {
        tvTitle.setText("支付结果");

        // The key matches the one PayActivity sets; without that extra stateBean is null and the
        // next line throws.
        VipStateBean stateBean = getIntent().getParcelableExtra("VipStateBean");
        // The month count is shown with the months unit 个月 appended, e.g. 3 becomes 3个月.
        activityPaySuccessTime.setText(stateBean.getVipTime() + "个月");
        activityPaySuccessStopTime.setText(stateBean.getVipStopTime());

    }

    @OnClick(com.rongeoa.rongeoa.changyin.R.id.tv_back)
    public void onClick() {
        finish();
    }
}

/*
 * Holds the three loan-application inputs: quota, term and monthly repayment. proView copies the
 * OrderDetail's values into the text fields, and saveData copies the fields' text back into the
 * inherited raw object.
 */
package com.norberen.financeteam.fragment.step;

import android.widget.EditText;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.OrderDetail;
import com.norberen.financeteam.utils.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 贷款申请表
 */

@ContentView(R.layout.fragment_step1)
public class Step1Fragment extends StepBaseFragment {

    @ViewInject(R.id.et_quota)
    private EditText et_quota;

    @ViewInject(R.id.et_term)
    private EditText et_term;

    @ViewInject(R.id.et_repay_month)
    private EditText et_repay_month;

    @Override
    protected void proView(OrderDetail detail) {
        Utils.setText(et_quota, detail.getTabQuota());
        Utils.setText(et_term, detail.getTabTerm());
        Utils.setText(et_repay_month, detail.getTabRepayMonth());
    }

    @Override
    public void saveData() {
        // Text is stored exactly as typed, with no trimming or number check, so an empty field
        // saves an empty string over any earlier value.
        raw.setTabQuota(et_quota.getText().toString());
        raw.setTabTerm(et_term.getText().toString());
        raw.setTabRepayMonth(et_repay_month.getText().toString());
    }
}

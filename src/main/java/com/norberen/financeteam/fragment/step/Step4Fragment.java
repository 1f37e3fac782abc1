/*
 * Holds the work details: employer name, location, address, work type, industry, phone,
 * department, job, start date, pay, pay day and pay type. proView fills the views from an
 * OrderDetail, and saveData copies the text and radio values into the inherited raw object. The
 * work area and start date are written to raw only from their pickers. saveData does not touch
 * them.
 */
package com.norberen.financeteam.fragment.step;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.OrderDetail;
import com.norberen.financeteam.ui.dialog.AddressDialog;
import com.norberen.financeteam.ui.dialog.DateDialog;
import com.norberen.financeteam.utils.AreaUtil;
import com.norberen.financeteam.utils.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 工作信息表
 */

@ContentView(R.layout.fragment_step4)
public class Step4Fragment extends StepBaseFragment {

    @ViewInject(R.id.et_wkname)
    private EditText et_wkname;

    @ViewInject(R.id.tv_wkpcaid)
    private TextView tv_wkpcaid;

    @ViewInject(R.id.et_wkads)
    private EditText et_wkads;

    @ViewInject(R.id.rg_wktype)
    private RadioGroup rg_wktype;

    @ViewInject(R.id.et_wkindu)
    private EditText et_wkindu;

    @ViewInject(R.id.et_wktel)
    private EditText et_wktel;

    @ViewInject(R.id.et_wkpart)
    private EditText et_wkpart;

    @ViewInject(R.id.et_wkjob)
    private EditText et_wkjob;

    @ViewInject(R.id.tv_wkdate)
    private TextView tv_wkdate;

    @ViewInject(R.id.et_wkmoney)
    private EditText et_wkmoney;

    @ViewInject(R.id.et_wkmondate)
    private EditText et_wkmondate;

    @ViewInject(R.id.rg_wkmontype)
    private RadioGroup rg_wkmontype;

    @Override
    protected void proView(OrderDetail detail) {
        Utils.setText(et_wkname, detail.getWkName());
        // The three area IDs are turned into province, city and district names, joined by single
        // spaces.
        Utils.setText(tv_wkpcaid, areaUtil.getNameById(detail.getWkProId(), AreaUtil.Companion.getPROVINCE()) + " " + areaUtil.getNameById(detail.getWkCityId(), AreaUtil.Companion.getCITY()) + " " + areaUtil.getNameById(detail.getWkAreaId(), AreaUtil.Companion.getDIS()));
        Utils.setText(et_wkads, detail.getWkAds());
        Utils.setCheck(rg_wktype, detail.getWkType());

        Utils.setText(et_wkindu, detail.getWkIndu());
        Utils.setText(et_wktel, detail.getWkTel());
        Utils.setText(et_wkpart, detail.getWkPart());
        Utils.setText(et_wkjob, detail.getWkJob());
        // The stored date value is turned into display text by Utils.getDate. The picker below
        // writes the value form back to raw.
        Utils.setText(tv_wkdate, Utils.getDate(detail.getWkDate()));

        Utils.setText(et_wkmoney, detail.getWkMoney());
        Utils.setText(et_wkmondate, detail.getWkMonDate());
        Utils.setCheck(rg_wkmontype, detail.getWkMonType());
    }

    @Override
    public void saveData() {

        // Work area IDs and the start date are left out here, because their dialogs set raw as
        // soon as they are confirmed.
        raw.setWkName(et_wkname.getText().toString());

        raw.setWkAds(et_wkads.getText().toString());
        raw.setWkType(Utils.getCheck(rg_wktype, getView()));
        raw.setWkIndu(et_wkindu.getText().toString());

        raw.setWkTel(et_wktel.getText().toString());
        raw.setWkPart(et_wkpart.getText().toString());
        raw.setWkJob(et_wkjob.getText().toString());

        raw.setWkMoney(et_wkmoney.getText().toString());
        raw.setWkMonDate(et_wkmondate.getText().toString());
        raw.setWkMonType(Utils.getCheck(rg_wkmontype, getView()));
    }

    @Event(value = {R.id.tv_wkdate, R.id.tv_wkpcaid}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wkdate:
                // Confirming shows the display text and stores the date value in raw. There is no
                // cancel override here, unlike the address dialog.
                new DateDialog(getContext()) {
                    @Override
                    public void onPositiveButton(String show, String date) {
                        Utils.setText(tv_wkdate, show);
                        raw.setWkDate(date);
                    }
                }.show();
                break;

            case R.id.tv_wkpcaid:
                new AddressDialog(getContext()) {
                    @Override
                    public void onPositiveButton(String pcaText, int proId, int cityId, int areaId) {
                        // An unpicked level arrives as -1 and is stored as null. For example, a
                        // province and city with no district saves a null district ID.
                        raw.setWkProId(proId == -1 ? null : String.valueOf(proId));
                        raw.setWkCityId(cityId == -1 ? null : String.valueOf(cityId));
                        raw.setWkAreaId(areaId == -1 ? null : String.valueOf(areaId));
                        Utils.setText(tv_wkpcaid, pcaText);
                    }

                    // Cancelling keeps the previous IDs in raw and the previous text in the view.
                    @Override
                    public void onNegativeButton() {

                    }
                }.show();
                break;
        }
    }
}

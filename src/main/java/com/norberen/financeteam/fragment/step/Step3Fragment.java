/*
 * Holds the asset details: housing type, price, location, dates, area and loan data, and car name,
 * price, monthly payment and date. proView loads these from an OrderDetail, and saveData writes
 * the text and radio fields back into the inherited raw object. The house area and the house and
 * car dates are written to raw only when their dialogs are confirmed. An extra "other type" input
 * is shown only for housing value "4". Both proView and the radio-change listener control whether
 * it shows.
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
 * 资产信息表 房产和车产信息
 */

@ContentView(R.layout.fragment_step3)
public class Step3Fragment extends StepBaseFragment {

    @ViewInject(R.id.rg_housetype)
    private RadioGroup rg_housetype;

    @ViewInject(R.id.et_houseprice)
    private EditText et_houseprice;

    @ViewInject(R.id.tv_housepcaid)
    private TextView tv_housepcaid;

    @ViewInject(R.id.et_housedetail)
    private EditText et_housedetail;

    @ViewInject(R.id.tv_housedate)
    private TextView tv_housedate;

    @ViewInject(R.id.et_housearea)
    private EditText et_housearea;

    @ViewInject(R.id.et_houseproperty)
    private EditText et_houseproperty;

    @ViewInject(R.id.et_houseyear)
    private EditText et_houseyear;

    @ViewInject(R.id.et_housemonth)
    private EditText et_housemonth;

    @ViewInject(R.id.et_housemoney)
    private EditText et_housemoney;

    @ViewInject(R.id.et_carname)
    private EditText et_carname;

    @ViewInject(R.id.et_carprice)
    private EditText et_carprice;

    @ViewInject(R.id.et_carmonth)
    private EditText et_carmonth;

    @ViewInject(R.id.tv_cardate)
    private TextView tv_cardate;

    @ViewInject(R.id.et_multi3)
    private EditText et_multi3;

    @ViewInject(R.id.ll_multi3)
    private View ll_multi3;

    @Override
    protected void proView(OrderDetail detail) {

        // If setting the check fires the change listener, that listener empties and hides the
        // "other" input first. The block at the end of this method then refills and shows it for
        // type "4".
        Utils.setCheck(rg_housetype, detail.getHouseType());
        Utils.setText(et_houseprice, detail.getHousePrice());

        // Builds one space-separated province, city and district line from the three house area
        // IDs.
        Utils.setText(tv_housepcaid, areaUtil.getNameById(detail.getHouseProId(), AreaUtil.Companion.getPROVINCE()) + " " + areaUtil.getNameById(detail.getHouseCityId(), AreaUtil.Companion.getCITY()) + " " + areaUtil.getNameById(detail.getHouseAreaId(), AreaUtil.Companion.getDIS()));
        Utils.setText(et_housedetail, detail.getHouseDetail());
        Utils.setText(tv_housedate, Utils.getDate(detail.getHouseDate()));
        Utils.setText(et_housearea, detail.getHouseArea());
        Utils.setText(et_houseproperty, detail.getHouseProperty());

        Utils.setText(et_houseyear, detail.getHouseYear());
        Utils.setText(et_housemonth, detail.getHouseMonth());
        Utils.setText(et_housemoney, detail.getHouseMoney());
        Utils.setText(et_carname, detail.getCarName());

        Utils.setText(et_carprice, detail.getCarPrice());
        Utils.setText(et_carmonth, detail.getCarMonth());
        Utils.setText(tv_cardate, Utils.getDate(detail.getCarDate()));

        // Only the numeric value 4 shows the "other" input, filled from the saved text. For
        // example, "2" hides the input and empties it. A value that cannot be parsed leaves the
        // input as it was.
        if (detail.getHouseType() != null) {
            try {
                if (Integer.parseInt(detail.getHouseType()) == 4) {
                    Utils.setText(et_multi3, detail.getHouseTypeOther());
                    ll_multi3.setVisibility(View.VISIBLE);
                } else {
                    et_multi3.setText("");
                    ll_multi3.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void saveData() {
        // House location and the house and car dates are not saved here. Their dialogs already
        // wrote them into raw.
        raw.setHouseType(Utils.getCheck(rg_housetype, getView()));
        raw.setHousePrice(et_houseprice.getText().toString());
        raw.setHouseDetail(et_housedetail.getText().toString());
        raw.setHouseArea(et_housearea.getText().toString());
        raw.setHouseProperty(et_houseproperty.getText().toString());
        raw.setHouseYear(et_houseyear.getText().toString());
        raw.setHouseMonth(et_housemonth.getText().toString());
        raw.setHouseMoney(et_housemoney.getText().toString());

        raw.setCarName(et_carname.getText().toString());
        raw.setCarPrice(et_carprice.getText().toString());
        raw.setCarMonth(et_carmonth.getText().toString());

        // The "other" text is saved only when the checked value is "4" ("其他"). For any other type the
        // previous raw value is kept unchanged.
        String type = Utils.getCheck(rg_housetype, getView());
        if (type != null && "4".equals(type)) {
            raw.setHouseTypeOther(et_multi3.getText().toString());
        }
    }

    @Event(value = {R.id.tv_housepcaid, R.id.tv_housedate, R.id.tv_cardate}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_housepcaid:
                // Confirming stores each unpicked level (-1) as null and shows the combined names.
                // Cancelling leaves raw and the view unchanged.
                new AddressDialog(getContext()) {
                    @Override
                    public void onPositiveButton(String pcaText, int proId, int cityId, int areaId) {
                        raw.setHouseProId(proId == -1 ? null : String.valueOf(proId));
                        raw.setHouseCityId(cityId == -1 ? null : String.valueOf(cityId));
                        raw.setHouseAreaId(areaId == -1 ? null : String.valueOf(areaId));
                        Utils.setText(tv_housepcaid, pcaText);
                    }

                    @Override
                    public void onNegativeButton() {

                    }
                }.show();
                break;
            case R.id.tv_housedate:
                // Stores the dialog's value form of the date in raw and puts its display form in
                // the view.
                new DateDialog(getContext()) {
                    @Override
                    public void onPositiveButton(String show, String date) {
                        raw.setHouseDate(date);
                        Utils.setText(tv_housedate, show);
                    }
                }.show();
                break;
            case R.id.tv_cardate:
                new DateDialog(getContext()) {
                    @Override
                    public void onPositiveButton(String show, String date) {
                        raw.setCarDate(date);
                        Utils.setText(tv_cardate, show);
                    }
                }.show();
                break;
        }
    }

    @Event(value = R.id.rg_housetype, type = RadioGroup.OnCheckedChangeListener.class)
    private void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Looks for the checked child's position. A cleared check matches no child and leaves
        // index at -1, which hides the input.
        int index = -1;
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            if (radioGroup.getChildAt(j).getId() == i) {
                index = j;
                break;
            }
        }
        // Position 3 is the fourth button, the same option that proView and saveData treat as
        // value "4". The two agree only while the fourth child carries that value.
        if (index == 3) {
            // Both branches empty the input, so any change of selection throws away typed "other"
            // text. raw keeps its earlier value until saveData runs with "4" checked.
            et_multi3.setText("");
            ll_multi3.setVisibility(View.VISIBLE);
        } else {
            et_multi3.setText("");
            ll_multi3.setVisibility(View.GONE);
        }
    }
}

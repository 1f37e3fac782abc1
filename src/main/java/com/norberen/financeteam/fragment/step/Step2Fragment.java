/*
 * Shows and edits a person's details: name, contacts, ID, family, education, two addresses,
 * housing type and two dates, all kept in the inherited raw OrderDetail. proView fills the views
 * from a detail object, and saveData copies the typed text and checked radio values back into raw.
 * The two area pickers and two date pickers do not go through saveData. They write raw as soon as
 * their dialog is confirmed. The housing-type group drives one shared extra input whose label,
 * unit and target field change with the chosen type. proShowAndData is used both when loading and
 * when the user changes the selection.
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
 * 个人信息模块
 */

@ContentView(R.layout.fragment_step2)
public class Step2Fragment extends StepBaseFragment {

    @ViewInject(R.id.et_uname)
    private EditText et_uname;

    @ViewInject(R.id.rg_usex)
    private RadioGroup rg_usex;

    @ViewInject(R.id.et_umobile)
    private EditText et_umobile;

    @ViewInject(R.id.rg_uidtype)
    private RadioGroup rg_uidtype;

    @ViewInject(R.id.et_uidnum)
    private EditText et_uidnum;

    @ViewInject(R.id.rg_umarry)
    private RadioGroup rg_umarry;

    @ViewInject(R.id.rg_uchild)
    private RadioGroup rg_uchild;

    @ViewInject(R.id.rg_uedu)
    private RadioGroup rg_uedu;

    @ViewInject(R.id.et_uqqnum)
    private EditText et_uqqnum;

    @ViewInject(R.id.et_uemail)
    private EditText et_uemail;

    @ViewInject(R.id.tv_pcaid)
    private TextView tv_pcaid;

    @ViewInject(R.id.et_uregi)
    private EditText et_uregi;

    @ViewInject(R.id.et_upostads)
    private EditText et_upostads;

    @ViewInject(R.id.tv_pcaadsproid)
    private TextView tv_pcaadsproid;

    @ViewInject(R.id.et_uads)
    private EditText et_uads;

    @ViewInject(R.id.et_upostadsregi)
    private EditText et_upostadsregi;

    @ViewInject(R.id.rg_uhstype)
    private RadioGroup rg_uhstype;

    @ViewInject(R.id.et_multi2)
    private EditText et_multi2;

    @ViewInject(R.id.tv_multi2)
    private TextView tv_multi2;

    @ViewInject(R.id.ll_multi2)
    private View ll_multi2;

    @ViewInject(R.id.tv_yuan)
    private TextView tv_yuan;

    @ViewInject(R.id.et_utel)
    private EditText et_utel;

    @ViewInject(R.id.tv_adsTime)
    private TextView tv_adsTime;
    @ViewInject(R.id.tv_adsstarttime)
    private TextView tv_adsstarttime;

    /**
     * The parameter named raw hides the inherited raw field inside this method. proShowAndData,
     * called below, reads the inherited field and not this parameter.
     */
    @Override
    protected void proView(OrderDetail raw) {
        Utils.setText(et_uname, raw.getTabUName());
        Utils.setCheck(rg_usex, raw.getTabUSex());
        Utils.setText(et_umobile, raw.getTabUMobile());
        Utils.setCheck(rg_uidtype, raw.getTabUIdType());
        Utils.setText(et_uidnum, raw.getTabUIdNum());
        Utils.setCheck(rg_umarry, raw.getTabUMarry());
        Utils.setCheck(rg_uchild, raw.getTabUChild());
        Utils.setCheck(rg_uedu, raw.getTabUEdu());
        Utils.setText(et_uqqnum, raw.getTabUqqNum());
        Utils.setText(et_uemail, raw.getTabUEmail());
        // Province, city and district names are joined with single spaces into one line of text.
        // Each name is looked up from its own ID with the matching level constant.
        Utils.setText(tv_pcaid, areaUtil.getNameById(raw.getProId(), AreaUtil.Companion.getPROVINCE()) + " " + areaUtil.getNameById(raw.getCityId(), AreaUtil.Companion.getCITY()) + " " + areaUtil.getNameById(raw.getAreaId(), AreaUtil.Companion.getDIS()));
        Utils.setText(et_uregi, raw.getTabURegi());
        Utils.setText(et_upostads, raw.getTabUPostAds());
        Utils.setText(tv_pcaadsproid, areaUtil.getNameById(raw.getAdsProId(), AreaUtil.Companion.getPROVINCE()) + " " + areaUtil.getNameById(raw.getAdsCityId(), AreaUtil.Companion.getCITY()) + " " + areaUtil.getNameById(raw.getAdsAreaId(), AreaUtil.Companion.getDIS()));
        Utils.setText(et_uads, raw.getTabUAds());
        Utils.setText(et_upostadsregi, raw.getTabUPostAdsRegi());
        Utils.setCheck(rg_uhstype, raw.getTabUHsType());
        Utils.setText(et_utel, raw.getTabUTel());
        Utils.setText(tv_adsTime, Utils.getDate(raw.getAdsTime()));
        Utils.setText(tv_adsstarttime, Utils.getDate(raw.getAdsStartTime()));
        // The stored type is turned into a child position by subtracting one, so "3" gives index 2
        // and shows the monthly-repayment input. A value that is not a number is silently ignored,
        // so the extra input stays as the layout left it.
        if (raw.getTabUHsType() != null) {
            try {
                int type = Integer.parseInt(raw.getTabUHsType()) - 1;
                proShowAndData(type, false);
            } catch (Exception e) {
            }

        }
    }

    @Event(value = R.id.rg_uhstype, type = RadioGroup.OnCheckedChangeListener.class)
    private void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Finds the position of the checked button among the group's children. If no child has the
        // given ID, for example when the check is cleared, index stays -1 and the extra input is
        // hidden.
        int index = -1;
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            if (radioGroup.getChildAt(j).getId() == i) {
                index = j;
                break;
            }
        }
        // isClear is true here, so a new type selection empties the shared input instead of
        // showing a saved amount or text.
        proShowAndData(index, true);
    }

    /**
     * Shows the extra input for the selected housing type; isClear empties it instead of loading saved data.
     */
    private void proShowAndData(int index, boolean isClear) {
        // Positions 0 to 2 share the money input, and position 7 uses the "other" text input.
        // Every other position hides the row. This matches the positions written in saveData.
        switch (index) {
            case 0:
            case 1:
            case 2:
                // Position 0 gets the monthly-rent label, and positions 1 and 2 get the
                // monthly-repayment label.
                tv_multi2.setText(index == 0 ? "每月租金" : "每月还款");
                Utils.setText(et_multi2, isClear ? "" : raw.getTabUHsMoney());
                tv_yuan.setVisibility(View.VISIBLE);
                ll_multi2.setVisibility(View.VISIBLE);
                break;
            case 7:
                tv_multi2.setText("其他具体类型");
                Utils.setText(et_multi2, isClear ? "" : raw.getTabUHsOther());
                // The "other" entry is free text, not an amount, so the currency unit next to it
                // is hidden.
                tv_yuan.setVisibility(View.GONE);
                ll_multi2.setVisibility(View.VISIBLE);
                break;
            default:
                // The hidden input is emptied even when isClear is false. Text typed for a type
                // that uses no extra input is therefore not left behind.
                et_multi2.setText("");
                ll_multi2.setVisibility(View.GONE);
        }
    }

    @Event(value = {R.id.tv_pcaid, R.id.tv_pcaadsproid, R.id.tv_adsTime, R.id.tv_adsstarttime}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pcaid:
                // Confirming writes the three area IDs into raw and the combined name into the
                // view. Cancelling changes neither.
                new AddressDialog(getContext()) {
                    @Override
                    public void onPositiveButton(String pcaText, int proId, int cityId, int areaId) {
                        // A level the user did not pick comes back as -1 and is stored as null.
                        // Choosing a province with ID 12 and no city gives proId "12", with cityId
                        // and areaId set to null.
                        raw.setProId(proId == -1 ? null : String.valueOf(proId));
                        raw.setCityId(cityId == -1 ? null : String.valueOf(cityId));
                        raw.setAreaId(areaId == -1 ? null : String.valueOf(areaId));
                        tv_pcaid.setText(pcaText);
                    }

                    @Override
                    public void onNegativeButton() {

                    }
                }.show();
                break;
            case R.id.tv_pcaadsproid:
                new AddressDialog(getContext()) {
                    @Override
                    public void onPositiveButton(String pcaText, int proId, int cityId, int areaId) {
                        raw.setAdsProId(proId == -1 ? null : String.valueOf(proId));
                        raw.setAdsCityId(cityId == -1 ? null : String.valueOf(cityId));
                        raw.setAdsAreaId(areaId == -1 ? null : String.valueOf(areaId));
                        tv_pcaadsproid.setText(pcaText);
                    }

                    @Override
                    public void onNegativeButton() {

                    }
                }.show();
                break;

            case R.id.tv_adsTime:
                // The dialog returns two strings. show is the display text put in the view, and
                // date is the value stored in raw. proView later turns the stored value back into
                // display text with Utils.getDate.
                new DateDialog(getContext()) {
                    @Override
                    public void onPositiveButton(String show, String date) {
                        tv_adsTime.setText(show);
                        raw.setAdsTime(date);
                    }
                }.show();
                break;

            case R.id.tv_adsstarttime:
                new DateDialog(getContext()) {
                    @Override
                    public void onPositiveButton(String show, String date) {
                        tv_adsstarttime.setText(show);
                        raw.setAdsStartTime(date);
                    }
                }.show();
                break;
        }
    }

    @Override
    public void saveData() {
        // Area IDs and the two dates are not written here. They were already written to raw when
        // their dialogs were confirmed.
        raw.setTabUName(et_uname.getText().toString());
        raw.setTabUSex(Utils.getCheck(rg_usex, getView()));
        raw.setTabUMobile(et_umobile.getText().toString());
        raw.setTabUIdType(Utils.getCheck(rg_uidtype, getView()));
        raw.setTabUIdNum(et_uidnum.getText().toString());
        raw.setTabUMarry(Utils.getCheck(rg_umarry, getView()));
        raw.setTabUChild(Utils.getCheck(rg_uchild, getView()));
        raw.setTabUEdu(Utils.getCheck(rg_uedu, getView()));
        raw.setTabUqqNum(et_uqqnum.getText().toString());
        raw.setTabUEmail(et_uemail.getText().toString());

        raw.setTabURegi(et_uregi.getText().toString());
        raw.setTabUPostAds(et_upostads.getText().toString());
        raw.setTabUAds(et_uads.getText().toString());
        raw.setTabUPostAdsRegi(et_upostadsregi.getText().toString());

        // Reads the checked housing value from the group.
        raw.setTabUHsType(Utils.getCheck(rg_uhstype, getView()));
        raw.setTabUTel(et_utel.getText().toString());

        // The checked tag ("1".."8") less one, the child index, picks which raw field receives the shared extra input. Values 0 to 2
        // write the money field and 7 writes the "other" text. Any other value, or no selection at
        // all, leaves both fields as they were.
        String hsType = Utils.getCheck(rg_uhstype, getView());

        if (hsType != null) {
            switch (Integer.parseInt(hsType) - 1) {
                case 0:
                case 1:
                case 2:
                    raw.setTabUHsMoney(et_multi2.getText().toString());
                    break;
                case 7:
                    raw.setTabUHsOther(et_multi2.getText().toString());
                    break;

            }
        }
    }
}

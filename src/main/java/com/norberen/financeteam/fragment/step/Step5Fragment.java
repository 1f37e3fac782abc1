/*
 * Shows and edits one page of an order's personal, company and contact details, arranged as four
 * collapsible sections. After the base class injects the views and loads the shared OrderDetail,
 * proView copies its values into the text fields and the loan radio group, and saveData later
 * copies the current field contents back into raw. When the hosting StepActivity reports status 1,
 * all four sections open at once. Otherwise each header toggles its own section on click and keeps
 * its open or closed state in its view tag.
 */
package com.norberen.financeteam.fragment.step;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.StepActivity;
import com.norberen.financeteam.bean.OrderDetail;
import com.norberen.financeteam.utils.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_step5)
public class Step5Fragment extends StepBaseFragment {

    /**
     * Each EditText matches one string property of OrderDetail, in the same order in proView and
     * saveData, so a new field needs a line in both methods.
     */
    @ViewInject(R.id.et_dearname)
    private EditText et_dearname;
    @ViewInject(R.id.et_idcard)
    private EditText et_idcard;
    @ViewInject(R.id.et_permobile)
    private EditText et_permobile;
    @ViewInject(R.id.et_companyname)
    private EditText et_companyname;
    @ViewInject(R.id.et_companyaddress)
    private EditText et_companyaddress;
    @ViewInject(R.id.et_companytel)
    private EditText et_companytel;
    @ViewInject(R.id.et_peraddress)
    private EditText et_peraddress;
    @ViewInject(R.id.et_perfamname)
    private EditText et_perfamname;
    @ViewInject(R.id.et_perfamship)
    private EditText et_perfamship;
    @ViewInject(R.id.et_perfammobile)
    private EditText et_perfammobile;
    @ViewInject(R.id.et_perfamcompany)
    private EditText et_perfamcompany;
    @ViewInject(R.id.et_percollname)
    private EditText et_percollname;
    @ViewInject(R.id.et_percollwork)
    private EditText et_percollwork;
    @ViewInject(R.id.et_percollmobile)
    private EditText et_percollmobile;
    @ViewInject(R.id.et_percollcompany)
    private EditText et_percollcompany;
    @ViewInject(R.id.et_perothername)
    private EditText et_perothername;
    @ViewInject(R.id.et_perothership)
    private EditText et_perothership;
    @ViewInject(R.id.et_perothermobile)
    private EditText et_perothermobile;
    @ViewInject(R.id.et_perothercompany)
    private EditText et_perothercompany;
    @ViewInject(R.id.et_perknow)
    private EditText et_perknow;
    @ViewInject(R.id.et_pertogethername)
    private EditText et_pertogethername;
    @ViewInject(R.id.et_loandetail)
    private EditText et_loandetail;
    @ViewInject(R.id.rg_loan)
    private RadioGroup rg_loan;
    /**
     * The four headers are bound to onClick, and each header's tag holds its open state as an
     * integer.
     */
    @ViewInject(R.id.v_parent1)
    private View v_parent1;
    @ViewInject(R.id.v_parent2)
    private View v_parent2;
    @ViewInject(R.id.v_parent3)
    private View v_parent3;
    @ViewInject(R.id.v_parent4)
    private View v_parent4;
    /**
     * The four section bodies are shown or hidden together with the matching arrow, which shows
     * down_icon when open and up_icon when closed.
     */
    @ViewInject(R.id.v_child1)
    private View v_child1;
    @ViewInject(R.id.v_child2)
    private View v_child2;
    @ViewInject(R.id.v_child3)
    private View v_child3;
    @ViewInject(R.id.v_child4)
    private View v_child4;
    @ViewInject(R.id.v_arrow1)
    private ImageView v_arrow1;
    @ViewInject(R.id.v_arrow2)
    private ImageView v_arrow2;
    @ViewInject(R.id.v_arrow3)
    private ImageView v_arrow3;
    @ViewInject(R.id.v_arrow4)
    private ImageView v_arrow4;

    /**
     * bean is the raw object, because the base class passes raw here once, after injection, so
     * every view field is already set.
     */
    @Override
    protected void proView(OrderDetail bean) {
        Utils.setText(et_dearname, bean.getDearName());
        Utils.setText(et_idcard, bean.getIdCard());
        Utils.setText(et_permobile, bean.getPerMobile());
        Utils.setText(et_companyname, bean.getCompanyName());
        Utils.setText(et_companyaddress, bean.getCompanyAddress());
        Utils.setText(et_companytel, bean.getCompanyTel());
        Utils.setText(et_peraddress, bean.getPerAddress());
        Utils.setText(et_perfamname, bean.getPerFamName());
        Utils.setText(et_perfamship, bean.getPerFamShip());
        Utils.setText(et_perfammobile, bean.getPerFamMobile());
        Utils.setText(et_perfamcompany, bean.getPerFamCompany());
        Utils.setText(et_percollname, bean.getPerCollName());
        Utils.setText(et_percollwork, bean.getPerCollWork());
        Utils.setText(et_percollmobile, bean.getPerCollMobile());
        Utils.setText(et_percollcompany, bean.getPerCollCompany());
        Utils.setText(et_perothername, bean.getPerOtherName());
        Utils.setText(et_perothership, bean.getPerOtherShip());
        Utils.setText(et_perothermobile, bean.getPerOtherMobile());
        Utils.setText(et_perothercompany, bean.getPerOtherCompany());
        Utils.setText(et_perknow, bean.getPerKnow());
        Utils.setText(et_pertogethername, bean.getPerTogetherName());
        Utils.setCheck(rg_loan, bean.getTabLoan());
        Utils.setText(et_loandetail, bean.getTabLoanDetail());
        // The cast assumes the host is a StepActivity, and any other host throws
        // ClassCastException; status 1 forces every section open with down arrows.
        StepActivity stepActivity=(StepActivity) getActivity();
        if(stepActivity.getStatus()==1){
            v_child1.setVisibility(View.VISIBLE);
            v_arrow1.setImageResource(R.mipmap.down_icon);
            v_child2.setVisibility(View.VISIBLE);
            v_arrow2.setImageResource(R.mipmap.down_icon);
            v_child3.setVisibility(View.VISIBLE);
            v_arrow3.setImageResource(R.mipmap.down_icon);
            v_child4.setVisibility(View.VISIBLE);
            v_arrow4.setImageResource(R.mipmap.down_icon);
        }
    }

    /**
     * Overwrites every copied property of raw with the field's current text, so an empty field is
     * stored as an empty string rather than null; the base saveData is not called.
     */
    @Override
    public void saveData() {
        raw.setDearName(et_dearname.getText().toString());
        raw.setIdCard(et_idcard.getText().toString());
        raw.setPerMobile(et_permobile.getText().toString());
        raw.setCompanyName(et_companyname.getText().toString());
        raw.setCompanyAddress(et_companyaddress.getText().toString());
        raw.setCompanyTel(et_companytel.getText().toString());
        raw.setPerAddress(et_peraddress.getText().toString());
        raw.setPerFamName(et_perfamname.getText().toString());
        raw.setPerFamShip(et_perfamship.getText().toString());
        raw.setPerFamMobile(et_perfammobile.getText().toString());
        raw.setPerFamCompany(et_perfamcompany.getText().toString());
        raw.setPerCollName(et_percollname.getText().toString());
        raw.setPerCollWork(et_percollwork.getText().toString());
        raw.setPerCollMobile(et_percollmobile.getText().toString());
        raw.setPerCollCompany(et_percollcompany.getText().toString());
        raw.setPerOtherName(et_perothername.getText().toString());
        raw.setPerOtherShip(et_perothership.getText().toString());
        raw.setPerOtherMobile(et_perothermobile.getText().toString());
        raw.setPerOtherCompany(et_perothercompany.getText().toString());
        raw.setPerKnow(et_perknow.getText().toString());
        raw.setPerTogetherName(et_pertogethername.getText().toString());
        // The loan choice is read back through Utils.getCheck, which gets the fragment's root view
        // as well as the group.
        raw.setTabLoan(Utils.getCheck(rg_loan, getView()));
        raw.setTabLoanDetail(et_loandetail.getText().toString());
    }

    /**
     * xUtils registers this private method as the click handler of the four headers, so it must
     * keep its single View parameter.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.v_parent1, R.id.v_parent2, R.id.v_parent3, R.id.v_parent4})
    private void onClick(View view) {
        // The tag must hold integer text from the layout or from an earlier setTag. A missing tag
        // turns into "null", and parseInt then throws NumberFormatException.
        int status = Integer.parseInt(String.valueOf(view.getTag()));
        // Trace: tag 1 gives status 0 and a collapsed section, while any other value, such as 0,
        // gives status 1 and an expanded one. Storing an Integer keeps the next parse working,
        // because String.valueOf(0) is "0".
        if (status == 1) {
            status = 0;
            view.setTag(0);// 收起
        } else {
            status = 1;
            view.setTag(1);// 展开
        }
        // The header id picks which arrow and body pair to update, and ids that are not registered
        // fall through to default.
        int id = view.getId();
        switch (id) {
            case R.id.v_parent1:
                v_arrow1.setImageResource(status == 1 ? R.mipmap.down_icon : R.mipmap.up_icon);
                v_child1.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                break;
            case R.id.v_parent2:
                v_arrow2.setImageResource(status == 1 ? R.mipmap.down_icon : R.mipmap.up_icon);
                v_child2.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                break;
            case R.id.v_parent3:
                v_arrow3.setImageResource(status == 1 ? R.mipmap.down_icon : R.mipmap.up_icon);
                v_child3.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                break;
            case R.id.v_parent4:
                v_arrow4.setImageResource(status == 1 ? R.mipmap.down_icon : R.mipmap.up_icon);
                v_child4.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }
}

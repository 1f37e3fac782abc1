/*
 * Runs the credit-rating tool end to end for a borrower and checks that only the matching city's
 * product comes back. A lender gets products in two places and a paid agency's user opens the tool
 * from the main screen's add button. The user must get past the ID-number, marriage and credit-row
 * checks in turn. checkFirst picks the first option of a radio group where any choice will do.
 */
package com.norberen.financeteam.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.CreditRatingActivity;
import com.norberen.financeteam.activity.MainActivity;
import com.norberen.financeteam.activity.ProductControlActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CreditRatingTest extends OrderTestBase {

    /**
     * Checks child 0 of the group, so the group's first child must be a radio button with an id.
     */
    private static void checkFirst(Activity activity, int groupId) {
        RadioGroup group = activity.findViewById(groupId);
        group.check(group.getChildAt(0).getId());
    }

    @Test
    public void theToolsPanelEvaluatesABorrowerAndListsTheProductsOfferedInTheCity() {
        String lenderId = lender("13800900201");
        // The two products are placed under different province and city ids; only the first is
        // expected in the results, so the city picked at spinner position 1 has to correspond to
        // it.
        product(lenderId, "广州信用贷", "6", "7");
        product(lenderId, "杭州信用贷", "13", "14");
        String uid = signUp("13800900202", "王经理");
        paidAgency(uid, "13800900202", "评估公司");
        MainActivity main = (MainActivity) login("13800900202");
        click(main, R.id.main_add_btn);
        Activity tools = next(main);
        click(tools, R.id.toolsOneBtn);
        CreditRatingActivity rating = (CreditRatingActivity) next(tools);
        Spinner city = rating.findViewById(R.id.areaSP);
        // The city spinner is filled asynchronously; the wait ends once its adapter exists and
        // holds four entries.
        waitFor("the cities", () -> city.getAdapter() != null && city.getAdapter().getCount() == 4);
        // Position 1 is the city whose product must show in the results.
        city.setSelection(1);

        // The two ID numbers differ only in their last character: the first is refused, the second
        // is accepted and the form moves on to the marriage check.
        type(rating, R.id.crm_search_crm_idcard, "110105194912310021");
        click(rating, R.id.creditSure);
        waitForToast("请输入正确的身份证号码");
        type(rating, R.id.crm_search_crm_idcard, "11010519491231002X");
        click(rating, R.id.creditSure);
        waitForToast("请选择婚姻状态");
        checkFirst(rating, R.id.baseMaStaRG);
        checkFirst(rating, R.id.crm_search_co_style);
        ListView credit = rating.findViewById(R.id.xyLV);
        // The credit list is filled with one row, whose bank spinner is then set to entry 1.
        waitFor("the credit row", () -> credit.getChildCount() == 1);
        ((Spinner) credit.getChildAt(0).findViewById(R.id.xyBank)).setSelection(1);
        // Idling the main looper lets the spinner's selection listener run before the date is
        // picked.
        shadowOf(getMainLooper()).idle();
        // The date field opens a DatePickerDialog; its positive button keeps the date it shows.
        click(rating, R.id.xyTime);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Limit, remaining limit and monthly amount complete the credit row, after which the
        // submit opens the results.
        type(rating, R.id.xyLimit, "100000");
        type(rating, R.id.xySurplusLimit, "50000");
        type(rating, R.id.xyMonth, "3000");
        // A valid form starts ProductControlActivity titled as the evaluation result.
        click(rating, R.id.creditSure);

        ProductControlActivity results = (ProductControlActivity) next(rating);
        assertEquals("评估结果", ((TextView) results.findViewById(R.id.tv_title)).getText().toString());
        // rows() leaves footers out, so one row means only the matching product came back.
        waitFor("the product in 广州", () -> rows(results, R.id.pro_ctrl_lv) == 1);
        assertEquals("广州信用贷", ((TextView) results.findViewById(R.id.pros_name)).getText().toString());
    }
}

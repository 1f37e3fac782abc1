/*
 * Advanced search form that gathers order filters, checks each min/max pair, and hands the
 * non-empty values back to the calling screen. xUtils injects the layout and views in onCreate,
 * and one annotated click handler routes the back, clear, date-pick and search taps. On search,
 * judgeAndHint must pass before getSearchMap fills the shared searchMap through putIfNotEmpty and
 * getCheck. The map is then serialized with fastjson as the searchMap extra and returned with
 * result code 131 before the screen closes. Date fields are TextViews whose text is set only from
 * a DateDialog.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.ui.dialog.DateDialog;
import com.norberen.financeteam.utils.Utils;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能：高级搜索
 */
@ContentView(R.layout.activity_order_search)
public class OrderSearchActivity extends BaseActivity {


    /**
     * Accumulates the filters for the result. Entries are only added here, never removed, so it is
     * filled once, right before the activity finishes.
     */
    private HashMap<String, String> searchMap = new HashMap<>();

    @ViewInject(R.id.et_order_no)
    private EditText et_order_no;
    @ViewInject(R.id.et_mech_name)
    private EditText et_mech_name;
    @ViewInject(R.id.et_apply_name)
    private EditText et_apply_name;
    @ViewInject(R.id.et_apply_no)
    private EditText et_apply_no;
    @ViewInject(R.id.et_agent_apply)
    private EditText et_agent_apply;
    @ViewInject(R.id.et_examine_username)
    private EditText et_examine_username;
    @ViewInject(R.id.et_quota_min)
    private EditText et_quota_min;
    @ViewInject(R.id.et_quota_max)
    private EditText et_quota_max;
    @ViewInject(R.id.rg_speed)
    private RadioGroup rg_speed;
    @ViewInject(R.id.et_service_money_min)
    private EditText et_service_money_min;
    @ViewInject(R.id.et_service_money_max)
    private EditText et_service_money_max;
    @ViewInject(R.id.et_service_money_mechanism_min)
    private EditText et_service_money_mechanism_min;
    @ViewInject(R.id.et_service_money_mechanism_max)
    private EditText et_service_money_mechanism_max;
    @ViewInject(R.id.et_create_time_min)
    private TextView et_create_time_min;
    @ViewInject(R.id.et_create_time_max)
    private TextView et_create_time_max;
    @ViewInject(R.id.et_finish_time_min)
    private TextView et_finish_time_min;
    @ViewInject(R.id.et_finish_time_max)
    private TextView et_finish_time_max;

    @ViewInject(io.rong.imkit.R.id.tv_title)
    private TextView tv_title;
    @ViewInject(com.rongeoa.rongeoa.changyin.R.id.tv_tool)
    private TextView tv_tool;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any view field is touched, because every @ViewInject field
        // stays null until this call.
        x.view().inject(this);
        tv_title.setText("高级搜索");
        tv_tool.setText("清空");

        clear();
        tv_tool.setVisibility(View.VISIBLE);
        // Runs after clear(), which unchecks the group, so the screen opens with the first child
        // selected. This needs rg_speed to have at least one child.
        rg_speed.check(rg_speed.getChildAt(0).getId());

    }


    @Event(value = {R.id.et_create_time_min, R.id.et_create_time_max, R.id.et_finish_time_min, R.id.et_finish_time_max, R.id.btn_search, com.rongeoa.rongeoa.changyin.R.id.tv_tool, com.rongeoa.rongeoa.changyin.R.id.tv_back},
            type = View.OnClickListener.class)
    private void onClick(final View v) {
        switch (v.getId()) {
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:
                finish();
                break;
            case R.id.et_create_time_min:
            case R.id.et_create_time_max:
            case R.id.et_finish_time_min:
            case R.id.et_finish_time_max:
                // The dialog's first callback argument is written into whichever date view was
                // tapped. getDataAndHint later splits that text on '-' into year, month and day.
                DateDialog dateDialog = new DateDialog(this) {
                    @Override
                    public void onPositiveButton(String year, String date) {
                        ((TextView) v).setText(year);
                    }
                };
                dateDialog.show();

                break;
            case com.rongeoa.rongeoa.changyin.R.id.tv_tool:
                clear();
                break;
            case R.id.btn_search:
                if (judgeAndHint()) {
                    getSearchMap();
                    Intent intent = new Intent();
                    // When nothing yields a value, no extra is added and the caller receives an
                    // intent without searchMap.
                    if (searchMap.size() > 0) {
                        intent.putExtra("searchMap", JSON.toJSONString(searchMap));
                    }
                    // The caller tells this result apart by the code 131.
                    setResult(131,
                            intent
                    );
                    finish();
                }

                break;


        }
    }

    /**
     * Checks the three numeric ranges first, then the two date ranges. It stops at the first
     * failing pair and shows that pair's own toast, so only that pair is animated.
     */
    private boolean judgeAndHint() {
        if (!getFloatAndHint(et_quota_min, et_quota_max)) {
            Toast.makeText(this, "申请额度最大值不能小于最小值", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!getFloatAndHint(et_service_money_min, et_service_money_max)) {
            Toast.makeText(this, "总服务费最大值不能小于最小值", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!getFloatAndHint(et_service_money_mechanism_min, et_service_money_mechanism_max)) {
            Toast.makeText(this, "机构服务费最大值不能小于最小值", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!getDataAndHint(et_create_time_min, et_create_time_max)) {
            Toast.makeText(this, "订单开始时间最大值不能小于最小值", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!getDataAndHint(et_finish_time_min, et_finish_time_max)) {
            Toast.makeText(this, "订单结束时间最大值不能小于最小值", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Compares the two dates field by field: year first, month only when the years are equal, and
     * day only when the months are equal. For min text 2-3-10 and max 2-2-28, both years are 2 and
     * month 3 > 2, so both views are animated and false is returned. Equal dates pass, and an
     * empty side skips the check.
     */
    private boolean getDataAndHint(TextView tv_min, TextView tv_max) {
        String min = tv_min.getText().toString();
        String max = tv_max.getText().toString();
        if (!"".equals(min) && !"".equals(max)) {
            String[] mins = min.split("-");
            String[] maxs = max.split("-");
            int minyear = Integer.parseInt(mins[0]);
            int minmonth = Integer.parseInt(mins[1]);
            int minday = Integer.parseInt(mins[2]);

            int maxyear = Integer.parseInt(maxs[0]);
            int maxmonth = Integer.parseInt(maxs[1]);
            int maxday = Integer.parseInt(maxs[2]);
            if (minyear > maxyear) {
                hint(tv_min, tv_max);
                return false;
            } else if (minyear == maxyear) {
                if (minmonth > maxmonth) {
                    hint(tv_min, tv_max);
                    return false;
                } else if (minmonth == maxmonth) {

                    if (minday > maxday) {
                        hint(tv_min, tv_max);
                        return false;
                    }

                }

            }

        }
        return true;
    }

    /**
     * Plays Utils.iconAnim on each given view in turn, so both sides of a failing range get the
     * same cue.
     */
    private void hint(TextView... tvs) {
        for (TextView tv : tvs) {
            Utils.iconAnim(tv);
        }
    }

    /**
     * Mixes each RGB channel linearly, with ratio weighting color1 and 1 - ratio weighting color2.
     * For example, ratio 0.25 with red channels 200 and 100 gives 200*0.25 + 100*0.75 = 125.
     * Channel values are truncated toward zero, and alpha is dropped because Color.rgb builds an
     * opaque color.
     */
    private int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * The check runs only when both sides are filled. Equal values pass, min 5 with max 3 fails,
     * and text that is not a number, such as ".", is marked like min above max.
     */
    private boolean getFloatAndHint(TextView tv_min, TextView tv_max) {
        String min = tv_min.getText().toString();
        String max = tv_max.getText().toString();
        if (!"".equals(min) && !"".equals(max)) {
            Float minF, maxf;
            try {
                minF = Float.parseFloat(min);
                maxf = Float.parseFloat(max);
            } catch (NumberFormatException e) {
                hint(tv_min, tv_max);
                return false;
            }
            if (minF > maxf) {
                hint(tv_min, tv_max);
                return false;
            }
        }
        return true;
    }

    /**
     * Copies each filled field into searchMap under the key beside it. Empty fields are left out,
     * so the caller sees only the filters actually set, and getCheck adds the speed choice.
     */
    private void getSearchMap() {
        putIfNotEmpty("orderNoSearch", et_order_no);
        putIfNotEmpty("mechNameSearch", et_mech_name);
        putIfNotEmpty("applynameSearch", et_apply_name);
        putIfNotEmpty("applyNoSearch", et_apply_no);
        putIfNotEmpty("agentApplySearch", et_agent_apply);
        putIfNotEmpty("examineuserNameSearch", et_examine_username);
        putIfNotEmpty("quotaMinSearch", et_quota_min);
        putIfNotEmpty("quotaMaxSearch", et_quota_max);
        getCheck();

        putIfNotEmpty("serviceMoneyMinSearch", et_service_money_min);
        putIfNotEmpty("serviceMoneyMaxSearch", et_service_money_max);
        putIfNotEmpty("serviceMoneyMechanismMinSearch", et_service_money_mechanism_min);
        putIfNotEmpty("serviceMoneyMechanismMaxSearch", et_service_money_mechanism_max);
        putIfNotEmpty("createTimeMinSearch", et_create_time_min);
        putIfNotEmpty("createTimeMaxSearch", et_create_time_max);
        putIfNotEmpty("finish_timeMinSearch", et_finish_time_min);
        putIfNotEmpty("finish_timeMaxSearch", et_finish_time_max);
    }

    private void getCheck() {
        // -1 is what getCheckedRadioButtonId returns when nothing is checked, for example right
        // after clear(), and in that case no speedSearch key is written. Otherwise the checked
        // button's tag becomes the value, so each button's tag must be a String.
        if (rg_speed.getCheckedRadioButtonId() != -1) {
            searchMap.put("speedSearch",
                    (String) findViewById(rg_speed.getCheckedRadioButtonId()).getTag()
            );
        }
    }

    /**
     * Uses the view's text as it is, without trimming, so a field holding only spaces is still
     * sent.
     */
    private void putIfNotEmpty(String key, TextView realtv) {
        String tv = realtv.getText().toString();
        if (!"".equals(tv)) {
            searchMap.put(key, tv);
        }
    }

    /**
     * Resets every input the form reads, including the speed group. After the clear tap no radio
     * is checked, so getCheck adds nothing, while searchMap itself is left untouched.
     */
    private void clear() {
        et_order_no.setText("");
        et_mech_name.setText("");
        et_apply_name.setText("");
        et_apply_no.setText("");
        et_agent_apply.setText("");
        et_examine_username.setText("");
        et_quota_min.setText("");
        et_quota_max.setText("");
        et_service_money_min.setText("");
        et_service_money_max.setText("");
        et_service_money_mechanism_min.setText("");
        et_service_money_mechanism_max.setText("");
        et_create_time_min.setText("");
        et_create_time_max.setText("");
        et_finish_time_min.setText("");
        et_finish_time_max.setText("");
        rg_speed.clearCheck();

    }
}

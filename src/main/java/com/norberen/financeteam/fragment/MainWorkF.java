/*
 * Shows the work home screen: today's date, the current city from an AMap location lookup, and a
 * set of entries that each open another screen. onCreateView binds the views, starts the location
 * request, fills in the date and copies the signed-in user's function ids into the DataFactory
 * singleton. Every click goes through onClick, and most entries first check a function id with
 * canInto and the paid-service state with isOverdue before starting an activity, passing granted
 * powers as boolean extras. The city is shared through App.currentCityName and App.currentCityID,
 * and onResume shows the current App value again each time the fragment resumes.
 */
package com.norberen.financeteam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.norberen.financeteam.App;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.BBSActivity;
import com.norberen.financeteam.activity.CRMActivity;
import com.norberen.financeteam.activity.ChooseAreaActivity;
import com.norberen.financeteam.activity.CoFinanceManageActivity;
import com.norberen.financeteam.activity.EmployeeManageActivity;
import com.norberen.financeteam.activity.ExecutionActivity;
import com.norberen.financeteam.activity.OrderManagerActivity;
import com.norberen.financeteam.activity.PermissionActivity;
import com.norberen.financeteam.activity.ProductControlActivity;
import com.norberen.financeteam.activity.TasksActivity;
import com.norberen.financeteam.activity.TelesaleActivity;
import com.norberen.financeteam.activity.UsingHelpActivity;
import com.norberen.financeteam.activity.apply.ApplyManageActivity;
import com.norberen.financeteam.activity.signin.SignInActivity;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.utils.AMapUtil;
import com.norberen.financeteam.utils.AreaUtil;
import com.norberen.financeteam.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/****************************************************
 *     功能：工作
 *所属模块：主界面模块
 ****************************************************/
public class MainWorkF extends Fragment {

    // 当前城市名称
    private String gpsCity = "全国";
    /**
     * Set in onCreateView and used by onClick and isOverdue, which can only run on clicks once the
     * view exists.
     */
    private DataFactory dataFactory;
    private final AreaUtil util = new AreaUtil();

    @Bind(R.id.work_date_day)
    TextView workDateDay;
    @Bind(R.id.work_date_week)
    TextView workDateWeek;
    @Bind(R.id.main_work_loc_msg)
    TextView workLocationMsg;
    @Bind(R.id.main_work_loc_layout)
    LinearLayout mainWorkLocLayout;
    @Bind(R.id.work_date_month_year)
    TextView workDateMonthYear;
    @Bind(R.id.work_product)
    TextView workProduct;
    @Bind(R.id.work_task)
    TextView workTask;
    @Bind(R.id.work_permission)
    TextView workPermission;
    @Bind(R.id.work_crm)
    TextView workCrm;
    @Bind(R.id.work_order)
    TextView workOrder;
    @Bind(R.id.work_notice)
    TextView workNotice;
    @Bind(R.id.work_execution)
    TextView workExecution;
    @Bind(R.id.work_employee_manage)
    TextView workEmployeeManage;
    ImageView toolsFlag;

    /**
     * The signed-in user, read once in onCreateView. It may be null, and the order and product
     * entries treat a null user as a user who cannot open those entries yet.
     */
    private User user;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_main_work, container, false);
        // Must come before setDate and before onResume, because both write to the bound TextViews.
        ButterKnife.bind(this, view);
        dataFactory = DataFactory.getInstance();
        // Starts the location request. Its result arrives later through a callback and updates the
        // city label then.
        getLocationInfo();
        setDate();
        // Collects the fun id of each power the user holds, keeping duplicates and order.
        List<String> powerList = new ArrayList<String>();
        user = DataFactory.getInstance().getUser();

        String toolsPower = "";

        if(!Utils.isNullOrEmpty(toolsPower)){
            toolsFlag.setVisibility(View.GONE);
        }

        // If there is no user or no power list, setPowerList is never called, so DataFactory keeps
        // whatever list it already held.
        if(user != null && user.getPowerList() != null)
        {
            for (User.PowerListBean powerListBean : user.getPowerList())
            {
                powerList.add(powerListBean.getFunId());
            }
            // Stores the ids on the singleton that the click handlers later ask through hasPower.
            DataFactory.getInstance().setPowerList(powerList);
        }
        return view;
    }

    private void getLocationInfo() {

        AMapUtil aMapUtil = new AMapUtil.Builder(getActivity().getApplicationContext()).build();

        // A new AMapUtil is built and initialised before locate each time the view is created.
        aMapUtil.init();
        aMapUtil.locate(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location is ignored, so the label keeps whatever it showed before.
                if (amapLocation != null) {
                    // Error code 0 is success. The city name is kept in gpsCity for the city
                    // chooser and also stored in App, together with the id that AreaUtil maps the
                    // name to.
                    if (amapLocation.getErrorCode() == 0) {
                        gpsCity = amapLocation.getCity();
                        App.currentCityID = new AreaUtil().getCityIdByCityName(gpsCity);
                        App.currentCityName = gpsCity;
                        // The callback can arrive after onDestroyView, when unbind has set the
                        // label to null, so the label is checked before it is used.
                        if (workLocationMsg != null) {
                            workLocationMsg.setText(gpsCity);
                        }
                    } else if (amapLocation.getErrorCode() != 0) {
                        // Any failure falls back to 全国 with city id 1 in App. gpsCity keeps its
                        // last value, so the chooser still receives the last successful city or
                        // the initial 全国.
                        App.currentCityName = "全国";
                        App.currentCityID = 1;
                        if (workLocationMsg != null) {
                            workLocationMsg.setText(App.currentCityName);
                        }
                        // A toast needs a context, and getActivity returns null once the fragment
                        // is detached, so in that case the message is skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        // Code 12 gets the toast asking the user to enable location permission in
                        // settings; every other failure code gets the toast asking the user to set
                        // the location by hand.
                        if (amapLocation.getErrorCode() == 12) {
                            Toast.makeText(getActivity(), "无法获取到定位权限，请到设置中打开！", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), "定位失败,请手动设置当前位置!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the view fields so that late callbacks do not
        // touch views that have been destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Lists the same thirteen ids that the binder wires to this method.
     */
    @OnClick({R.id.main_work_loc_layout, R.id.work_product, R.id.work_task, R.id.work_permission, R.id.work_order, R.id.work_crm, R.id.work_notice, R.id.work_execution, R.id.work_employee_manage, R.id.work_co_finance,R.id.work_apply,R.id.work_sign_in,R.id.tools})
    public void onClick(View view) {
        // For entries gated by canInto(id) && isOverdue(), canInto is checked first. A user
        // without the power sees only the no-permission toast, because the overdue check and its
        // toast are skipped.
        switch (view.getId()) {
            case R.id.work_notice: {       //公告
                // Id 12 opens the notices screen. Ids 13, 14 and 15 each put an add, update or
                // delete extra, and only when that power is granted; otherwise the extra is
                // absent.
                if (canInto("12") && isOverdue()) {
                    Intent intent = new Intent(getActivity(), BBSActivity.class);
                    if (dataFactory.hasPower("13")) {
                        intent.putExtra("addNotice", true);
                    }
                    if (dataFactory.hasPower("14")) {
                        intent.putExtra("updateNotice", true);
                    }
                    if (dataFactory.hasPower("15")) {
                        intent.putExtra("delNotice", true);
                    }
                    startActivity(intent);
                }
                break;
            }
            case R.id.work_task: { //任务
                // Id 2 opens the tasks screen, and ids 7, 8 and 9 control the add, update and
                // delete extras in the same put-only-when-granted way.
                if (canInto("2") && isOverdue()) {
                    Intent intent = new Intent(getActivity(), TasksActivity.class);
                    if (dataFactory.hasPower("7")) {
                        intent.putExtra("addTask", true);
                    }
                    if (dataFactory.hasPower("8")) {
                        intent.putExtra("updateTask", true);
                    }
                    if (dataFactory.hasPower("9")) {
                        intent.putExtra("delTask", true);
                    }
                    startActivity(intent);
                }
                break;
            }
            case R.id.work_order: { //订单
                // The order and product entries first require a user whose au info type equals
                // "1". Any other user, or no user, gets the coming-soon toast, and the break skips
                // the power checks.
                if(user == null || !user.getAuInfo().getType().equals("1"))
                {
                    Toast.makeText(getActivity(), "该功能即将开放！", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (canInto("6") && isOverdue()) {
                    Intent intent = new Intent(getActivity(), OrderManagerActivity.class);
                    // Unlike the notice and task extras, this flag is always put, with its true or
                    // false value.
                    intent.putExtra("isCanDistribute", dataFactory.hasPower("21"));
                    startActivity(intent);
                }
                break;
            }
            case R.id.work_product: {       //产品
                if(user == null || !user.getAuInfo().getType().equals("1"))
                {
                    Toast.makeText(getActivity(), "该功能即将开放！", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (canInto("1") && isOverdue()) {
                    Intent intent = new Intent(getActivity(), ProductControlActivity.class);
                    if (dataFactory.hasPower("10")) {
                        intent.putExtra("addPro", true);
                    }
                    if (dataFactory.hasPower("11")) {
                        intent.putExtra("updatePro", true);
                    }
                    startActivity(intent);
                }
                break;
            }
            case R.id.work_permission: { //权限
                if (canInto("4") && isOverdue()) {
                    Intent intent = new Intent(getActivity(), PermissionActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.work_crm: {     //CRM
                if (canInto("5") && isOverdue()) {
                    Intent intent = new Intent(getActivity(), CRMActivity.class);
                    // All five CRM flags, ids 16 to 20, are always present with their true or
                    // false value.
                    intent.putExtra("addCRM", dataFactory.hasPower("16"));
                    intent.putExtra("updateCRM", dataFactory.hasPower("17"));
                    intent.putExtra("delCRM", dataFactory.hasPower("18"));
                    intent.putExtra("upStateCRM", dataFactory.hasPower("19"));
                    intent.putExtra("createOrderCRM", dataFactory.hasPower("20"));
                    startActivity(intent);
                }
                break;
            }
            case R.id.work_execution: { //执行
                if (canInto("28") && isOverdue()) {
                    Intent intent = new Intent(getActivity(), ExecutionActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.work_employee_manage://员工管理
                // The employee-management and co-finance entries check only the power, not
                // isOverdue.
                if(canInto("37")){
                    Intent intent = new Intent(getActivity(), EmployeeManageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.work_co_finance:
                if(canInto("38")){
                    Intent intent = new Intent(getActivity(), CoFinanceManageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.work_apply:
                // The apply and sign-in entries open with no power or overdue check.
                Intent intent = new Intent(getActivity(), ApplyManageActivity.class);
                startActivity(intent);
                break;
            case R.id.work_sign_in://签到
                Intent it = new Intent(getActivity(), SignInActivity.class);
                startActivity(it);
                break;
            case R.id.main_work_loc_layout: {   //城市选择
                Intent intent1 = new Intent(getActivity(), ChooseAreaActivity.class);
                // Passes the last located city, or the initial 全国, and asks the chooser for a
                // city-level choice.
                intent1.putExtra("gpsCity", gpsCity);
                intent1.putExtra("chooseType", "CITY");
                startActivity(intent1);
                break;
            }
            case R.id.tools:
                // Opens TelesaleActivity and returns without breaking when Utils.isNullOrEmpty
                // accepts the literal. Otherwise it opens UsingHelpActivity with isTool set.
                if(Utils.isNullOrEmpty(""))
                {
                    startActivity(new Intent(getActivity(), TelesaleActivity.class));
                    return;
                }
                Intent intent2 = new Intent(getActivity(),
                        UsingHelpActivity.class);
                intent2.putExtra("isTool", true);

                startActivity(intent2);
                break;
        }
    }

    /**
     * Returns true when the company's paid service is not overdue. If DataFactory reports it
     * overdue, this shows a toast asking the user to contact the person in charge and returns
     * false, so callers go on only when the result is true.
     */
    private boolean isOverdue() {
        if (dataFactory.isOverdue()) {
            Toast.makeText(getActivity(), "企业未开通付费服务，请联系企业相关负责人付费！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Asks the DataFactory singleton whether the given fun id is granted. If it is not, this shows
     * the no-permission toast and returns false.
     */
    private boolean canInto(String funId) {
        if (DataFactory.getInstance().hasPower(funId)) {
            return true;
        }
        Toast.makeText(getActivity(), "您没有权限", Toast.LENGTH_SHORT).show();
        return false;
    }

    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added: a MONTH value of 0 prints as 1月 after the
        // year.
        workDateMonthYear.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        workDateDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is compared as a string here.
        // So 1 becomes 天 and the label reads 星期天, 2 becomes 一 for Monday, and so on up to 7 for 六.
        String weekDay = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(weekDay)) {
            weekDay = "天";
        } else if ("2".equals(weekDay)) {
            weekDay = "一";
        } else if ("3".equals(weekDay)) {
            weekDay = "二";
        } else if ("4".equals(weekDay)) {
            weekDay = "三";
        } else if ("5".equals(weekDay)) {
            weekDay = "四";
        } else if ("6".equals(weekDay)) {
            weekDay = "五";
        } else if ("7".equals(weekDay)) {
            weekDay = "六";
        }
        workDateWeek.setText("星期" + weekDay);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume and relies on the label bound in onCreateView. It shows
        // App.currentCityName, which the location callback, or any other code that writes App, may
        // have changed since the view was created.
        workLocationMsg.setText(App.currentCityName);
        super.onResume();
    }

    private void startSipService() {}
}

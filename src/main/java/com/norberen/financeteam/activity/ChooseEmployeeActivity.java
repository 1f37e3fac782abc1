/*
 * Lets the user pick one or many employees of the logged-in user's mechanism, grouped by
 * department in an expandable list. onCreate reads the intent options. When a "deptID" extra is
 * given, the allowed sub-department ids are fetched first. The employee list is then loaded,
 * grouped by fuck, trimmed by filter and handed to init, which builds the adapter, the select-all
 * header and the search box. Searching rebuilds dataList from copyList, and confirming collects
 * checked employees from copyList too, returning them to the caller as JSON or forwarding them to
 * ExecutionSearchResultActivity.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.ChooseEmployeeAdapter;
import com.norberen.financeteam.bean.NewBaseBean;
import com.norberen.financeteam.bean.ui.DeptDetail;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/***
 * 描述：选人界面 isSingle 代表是否单选true 单选 false 多选
 *
 */
@ContentView(R.layout.activity_choose_employee)
public class ChooseEmployeeActivity extends BaseActivity {


    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_tool)
    private TextView tv_tool;
    @ViewInject(R.id.et_search)
    private EditText et_search; // 搜索框
    @ViewInject(R.id.elv_choose)
    private ExpandableListView elv_choose; // 层级列表
    private ChooseEmployeeAdapter adapter;
    /**
     * The groups currently shown. It is rebuilt in place with clear and add by fuck, filter and
     * updateSearch, never replaced by a new list.
     */
    private ArrayList<DeptDetail> dataList = null;
    /**
     * Captured from dataList in init after filtering and never narrowed by search, so it is the
     * source for both searching and collecting the result.
     */
    private List<DeptDetail> copyList = null;
    /**
     * Filled by procResult on confirm and set to null afterwards, which turns a second confirm tap
     * into a no-op.
     */
    private ArrayList<Employee> resultList = new ArrayList<>();

    private boolean isSingle;// 是否单选
    private View allHeader;
    /**
     * Read from the "isExe" extra; when true the selection is forwarded together with bundle
     * instead of being returned through setResult.
     */
    private boolean isExe;
    private Bundle bundle;
    /**
     * Ids from the "extraList" extra that are kept even when filterList or direction would exclude
     * them.
     */
    private List<String> extraList = null;
    private String deptID;
    /**
     * Sub-department ids returned by queryDepts. When deptID is set, only groups whose key appears
     * here are shown, in this list's order.
     */
    private ArrayList<String> deptList = new ArrayList<String>();
    /**
     * Dept id given to the group of employees who have no department, so all such people share one
     * group with id "-7".
     */
    public static final String NULL = "-7"; //代表虚拟的父节点

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        tv_title.setText("请选择");
        tv_tool.setText("确定");
        tv_tool.setVisibility(View.VISIBLE);
        deptID = getIntent().getStringExtra("deptID"); //该参数的目的在于用来搜索当前部门下的子部门，并且只需要加载出这些子部门
        isSingle = getIntent().getBooleanExtra("isSingle", false); //决定是否为单选
        String extraListStr = getIntent().getStringExtra("extraList");  //附加的人员id列表
        if (extraListStr != null){
            extraList = JSON.parseArray(extraListStr, String.class);
        }
        // With no deptID there is nothing to fetch first, so employees load at once. With one,
        // initDeptListData loads them only after the sub-department ids arrive.
        if (deptID == null){
            getTheLastData();
        }
       initDeptListData();

    }

    private void initDeptListData() {
       if (deptID != null){
           HttpUtils.queryDepts(deptID, new Callback.CommonCallback<String>() {
               @Override
               public void onSuccess(String result) {
                   NewBaseBean bean = JSON.parseObject(result, NewBaseBean.class);
                   // Any code other than 200, or a network error, shows a toast and closes the
                   // screen, so the picker never opens without its department restriction.
                   if (bean.getCode() == 200) {
                       JSONArray array = (JSONArray) bean.getData();
                       for (Object a : array) {
                           // 因为id都是字符串形式的
                           deptList.add(a.toString());
                       }
                       getTheLastData();  //因为该方法里需要用到上面的一些限制，所以可以这样处理
                   } else {
                       Toast.makeText(ChooseEmployeeActivity.this, "网络连接错误,请重试!", Toast.LENGTH_SHORT).show();
                       finish();
                   }
               }

               @Override
               public void onError(Throwable ex, boolean isOnCallback) {
                   Toast.makeText(ChooseEmployeeActivity.this, "网络连接错误,请重试!", Toast.LENGTH_SHORT).show();
                   finish();
               }

               @Override
               public void onCancelled(Callback.CancelledException cex) {

               }

               @Override
               public void onFinished() {

               }
           });
       }
    }

    private void init() {
        // Captured after filter has run, so filtered-out employees never reappear through search
        // or in the result.
        copyList = Utils.cloneList(dataList, DeptDetail.class);
        isExe = getIntent().getBooleanExtra("isExe", false);
        bundle = getIntent().getBundleExtra("ExeBundle");
        // 设置层级数据，并且设置标记选中的人
        adapter = new ChooseEmployeeAdapter(this, dataList, isSingle);

        // 成员单选或者列表中内容为空的时候不显示"全选"
        if (!isSingle && dataList.size() > 0) {
            // The header view is kept in allHeader so updateHeader can remove it and add it back
            // when a search empties or refills the list.
            elv_choose.addHeaderView(createAllHeader());
        }

        elv_choose.setAdapter(adapter);

        // 若有数据，默认展开第一个群组
        if (dataList.size() > 0) {
            elv_choose.expandGroup(0, true);
        }

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the search over the whole of copyList, not over the previous
                // result.
                updateSearch(s.toString());
            }
        });

    }

    /**
     * 根据搜索内容更新列表
     *
     * @param keyWords
     */
    private void updateSearch(String keyWords) {
        // For each department in copyList, a new DeptDetail is built holding only the employees
        // whose real name contains keyWords, and departments with no match are dropped. For
        // example, with keyWords "李", a department of three people where only one is named 李四
        // comes back with just that person. Null names are treated as empty, so they match only an
        // empty query, and an empty query matches every employee.
        dataList.clear();
        for (int i = 0; i < copyList.size(); i++) {
            ArrayList<Employee> tmpList = new ArrayList<>();
            ArrayList<Employee> persionList = copyList.get(i).getPersionList();
            for (Employee tmpEmployee : persionList) {
                if ((tmpEmployee.getReal_name() == null ? "" : tmpEmployee.getReal_name()).contains(keyWords)) {
                    tmpList.add(tmpEmployee);
                }
            }
            if (tmpList.size() > 0) {
                DeptDetail tmpDetail = new DeptDetail();
                tmpDetail.setName(copyList.get(i).getName());
                tmpDetail.setDept_id(copyList.get(i).getDept_id());
                tmpDetail.setPersionList(tmpList);
                dataList.add(tmpDetail);
            }
        }
        // The header and the first-group expansion are redone after the refresh because the list
        // may have gone from empty to non-empty or back.
        adapter.updateSearch();
        adapter.notifyDataSetChanged();
        updateHeader();
        if (dataList.size() > 0) {
            elv_choose.expandGroup(0, true);
        }
    }

    /**
     * In multi-select mode, keeps the select-all header in step with the search result: it is
     * removed when no group matches and added back once any does. The getHeaderViewsCount checks
     * prevent adding it twice or removing it when absent.
     */
    private void updateHeader() {
        // 单选和空数据的时候不显示头部
        if (!isSingle) {
            if (dataList.size() > 0) {
                if (elv_choose.getHeaderViewsCount() == 0) {
                    elv_choose.addHeaderView(allHeader);
                }
            } else {
                if (elv_choose.getHeaderViewsCount() > 0) {
                    elv_choose.removeHeaderView(allHeader);
                }
            }
        }
    }
    /**
     * Runs fuck, filter and init in that order: filter needs the grouped dataList, and init
     * captures the filtered result. With a null mechanism id nothing is requested and init never
     * runs, so the list is never built. Any exception while parsing, grouping or filtering, such
     * as a non-numeric id reaching Integer.parseInt, closes the screen with a toast.
     */
    private void getTheLastData() {
        final String mecId = DataFactory.getInstance().getUser().getAuInfo()
                .getJrq_mechanism_id();
        if (mecId != null) {
            HttpUtils.getEmployeeOfMechanism(mecId, null ,new SimpleCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        List employList = JSON.parseArray(result, Employee.class);
                        setEmployList(employList);
                        filter();
                        init();
                    } catch (Exception e) {
                        Toast.makeText(ChooseEmployeeActivity.this,
                                "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(ChooseEmployeeActivity.this,
                            "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    /**
     * Moves the untyped list from JSON.parseArray into a new typed ArrayList so it can be passed
     * to fuck.
     */
    private void setEmployList(List employList) {
        List<Employee> result = new ArrayList<>();
        result.addAll(employList);
       fuck((ArrayList<Employee> )result);
    }
/**
     * 按部门分组人员；deptID 不为空时只加载 deptList 中的部门
     */
    private void fuck(ArrayList<Employee> result) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        // Groups employees by their raw dept id, creating a DeptDetail the first time each id is
        // seen, so every employee lands in exactly one group. A null dept id is a valid HashMap
        // key, so employees without a department form one group, whose dept_id proNULL turns into
        // "-7".
        Map<String, DeptDetail> map = new HashMap<>();
        for (Employee employee : result) {
            String deptID = employee.getDept_id();
            if (map.get(deptID) == null) {
                DeptDetail detail = new DeptDetail();
                detail.setName(employee.getDeptName());
                detail.setDept_id(proNULL(deptID));
                ArrayList<Employee> employList = new ArrayList<>();
                detail.setPersionList(employList);
                map.put(deptID, detail);
            }
            ArrayList<Employee> emList = map.get(deptID).getPersionList(); //就是添加数据
            emList.add(employee);
        }
        // With no deptID, every group is added in HashMap iteration order. With a deptID, each
        // pass of the outer loop walks deptList and the contains check stops a group from being
        // added twice. The result is the deptList ids that have at least one employee, in deptList
        // order. For example, deptList ["5","9","3"] with employees only in 9 and 3 gives groups 9
        // then 3.
        Collection collection = map.values();
        for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
            DeptDetail deptDetail = (DeptDetail) iterator.next();
            if (deptID != null){
                for (String s : deptList){
                    DeptDetail subDept = map.get(s);
                    // 没有人员的子部门不在 map 中，跳过
                    if (subDept != null && !dataList.contains(subDept)){
                        dataList.add(subDept);
                    }
                }
            }else {
                dataList.add(deptDetail);
            }
        }
    }

    @Event(value = {R.id.tv_back, R.id.tv_tool}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_tool:
                // resultList is nulled after the first confirm, so a repeated tap before the
                // activity finishes does nothing.
                if (resultList == null) {
                    break;
                }
                procResult();
                // With no checked employee the screen closes without calling setResult, so the
                // caller gets the default cancelled result and isExe mode starts nothing.
                if (resultList.size() > 0) {
                    String result = JSON.toJSONString(resultList);
                    Intent intentResult = new Intent();
                    // The caller's "position" extra is echoed back unchanged next to the JSON
                    // array of chosen employees under "checkResult".
                    String position = getIntent().getStringExtra("position");
                    intentResult.putExtra("position", position);
                    intentResult.putExtra("checkResult", result);
                    if (!isExe) {
                        setResult(RESULT_OK, intentResult);
                    } else {
                        intentResult.setClass(this, ExecutionSearchResultActivity.class);
                        intentResult.putExtra("ExeBundle", bundle);
                        startActivity(intentResult);
                    }
                }
                resultList = null;
                finish();
                break;
        }
    }

    /**
     * 群选预处理
     */
    private void procResult() {
        // Before init runs there is no adapter, so confirming while data is still loading returns
        // nothing.
        if (adapter == null) {
            return;
        }
        HashMap<String, Boolean> checkList = adapter.getCheckList();
        Boolean check = null;
        // Walks copyList rather than dataList, so employees checked earlier stay selected even
        // when the current search hides them. Only an entry that is true in the id-keyed check map
        // counts.
        for (int i = 0; i < copyList.size(); i++) {
            ArrayList<Employee> perList = copyList.get(i).getPersionList();
            for (Employee emp : perList) {
                // 判断选中的名单
                check = checkList.get(emp.getId());
                if (check != null && check) {
                    resultList.add(emp);
                    Log.e("eeeeee", emp.getId());
                }
            }
        }
    }

    /**
     * 过滤无用数据
     */
    private void filter() {
        String mecID = DataFactory.getInstance().getUser().getAuInfo()
                .getDept_id();
        // Filtering runs only when a "filterList" extra is present. Its ids are parsed to ints and
        // stored in a SparseBooleanArray for lookup by int id, so a non-numeric id throws and ends
        // in the error toast of getTheLastData.
        if (getIntent().getStringExtra("filterList") != null) {
            List<String> filterList = JSONArray.parseArray(
                    getIntent().getStringExtra("filterList"), String.class);
            SparseBooleanArray filterArray = new SparseBooleanArray(
                    filterList.size());

            for (String filterId : filterList) {
                filterArray.put(Integer.parseInt(filterId), true);
            }
            // Defaults to -1, which direct treats as excluding nobody, so then only filterList
            // removes people.
            int direction = getIntent().getIntExtra("direction", -1);
            List<DeptDetail> tmpPerList = new ArrayList<>();
            ArrayList<Employee> tempEmployees;
            for (DeptDetail deptDetail : dataList) {
                tempEmployees = new ArrayList<>();
                ArrayList<Employee> tmpArray = deptDetail.getPersionList();
                for (int i = 0; i < tmpArray.size(); i++) {
                    Employee tmpEmployee = tmpArray.get(i);
                    if (tmpEmployee.getId() != null) {

                        // 单选时加入与当前用户同部门、且 id 与 person_id 不同的人员
                        if (isSingle && tmpEmployee.getDept_id() != null
                                && mecID != null
                                && tmpEmployee.getDept_id().equals(mecID)) {
                            // In single-select mode, these same-department employees are added
                            // before the exclusion checks below, so filterList, direction and
                            // isCrps do not drop them. The later contains check keeps them from
                            // being added twice.
                            if (!tmpEmployee.getId().equals(
                                    tmpEmployee.getPerson_id())) {
                                tempEmployees.add(tmpEmployee);
                            }
                        }

                        // 在过滤列表中或满足 direction 条件的人员跳过，附加列表中的除外
                        if ((filterArray.get(Integer.parseInt(tmpEmployee
                                .getId())) || direct(direction, tmpEmployee))
                                && !isInExtraList(tmpEmployee.getId())) {
                            continue;
                        }

                        // Any employee whose isCrps equals 1 is left out here.
                        if (!tempEmployees.contains(tmpEmployee)
                                && tmpEmployee.getIsCrps() != 1) {
                            tempEmployees.add(tmpEmployee);
                        }
                    }
                }
                // Departments emptied by filtering are collected and removed after the loop,
                // because removing from dataList while iterating it would throw
                // ConcurrentModificationException.
                if (tempEmployees.size() == 0) {
                    tmpPerList.add(deptDetail);
                }
                deptDetail.setPersionList(tempEmployees);

            }

            // 如果机构为空的话去掉
            for (DeptDetail deptDetail : tmpPerList) {
                dataList.remove(deptDetail);
            }
        }
    }

    /**
     * 根据不同direction判断
     *
     * @param direction
     * @param tmpEmployee
     * @return
     */
    private boolean direct(int direction, Employee tmpEmployee) {
        // Direction 1 excludes employees who already have a dept id, 2 those with a power id, and
        // 3 those with a performance id. Any other value, including the default -1, excludes
        // nobody.
        switch (direction) {
            case 1:
                return !Utils.isNullOrEmpty(tmpEmployee.getDept_id());
            case 2:
                return !Utils.isNullOrEmpty(tmpEmployee.getPowerId());
            case 3:
                return !Utils.isNullOrEmpty(tmpEmployee.getPerformanceId());

        }
        return false;
    }

    /**
     * 是否需要特殊探测是否在集合中
     *
     * @param id
     * @return
     */
    private boolean isInExtraList(String id) {
        // Without an "extraList" extra, no employee is exempt from the exclusions in filter.
        if (extraList == null) {
            return false;
        }
        return extraList.contains(id);
    }

    /**
     * 创建全选行
     *
     * @return
     */
    private View createAllHeader() {
        allHeader = View.inflate(this, R.layout.item_label_check, null);
        TextView tv_all = (TextView) allHeader.findViewById(R.id.tv_index);
        tv_all.setText("全选");
        tv_all.setBackgroundColor(Color.WHITE);
        tv_all.setTextColor(getResources().getColor(R.color.darkgray));
        CheckBox cb_all = (CheckBox) allHeader.findViewById(R.id.cb_label);
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox tmpCb = (CheckBox) v;
                // The select-all row passes null for both other arguments, together with the box's
                // new checked state.
                adapter.updateCheck(null, null, tmpCb.isChecked());
            }
        });
        return allHeader;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataList = null;
    }

    /**
     * Maps a null dept id to the NULL constant "-7"; non-null ids pass through unchanged.
     */
    private String proNULL(String instance) {
        return instance == null ? NULL : instance;
    }

}

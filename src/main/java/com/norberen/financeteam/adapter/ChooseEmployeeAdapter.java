/*
 * Drives an expandable list of departments and their employees for picking people, in
 * single-select or multi-select mode. The constructor builds groupChildMap, an index from
 * department id to employee ids, out of dataList. getGroupView and getChildView draw rows from the
 * two check maps and send every checkbox or radio click to updateCheck. updateCheck rewrites the
 * maps and calls notifyDataSetChanged, so each row redraws from the new state. When the contents
 * of dataList change, updateSearch must run so that the index matches the list again.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.ui.DeptDetail;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.utils.Utils;
import com.norberen.financeteam.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ChooseEmployeeAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private ArrayList<DeptDetail> dataList;
    //单选多选的参数
    private boolean isSingle = false;
    //二维选择状态分别存到两个map
    private HashMap<String, Boolean> groupCheckMap = new HashMap<>();
    /**
     * Keyed by employee id, while groupCheckMap is keyed by department id; entries appear only
     * when a row is drawn (through nullToFalse) or when updateCheck writes them.
     */
    private HashMap<String, Boolean> childCheckMap = new HashMap<>();
    //组id对应的孩子id列表
    private HashMap<String, ArrayList<String>> groupChildMap = new HashMap<>();

    /**
     * refreshCheckList iterates dataList at once, so the list must be non-null here even though
     * getGroupCount tolerates null.
     */
    public ChooseEmployeeAdapter(Context mContext, ArrayList<DeptDetail> dataList, boolean isSingle) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.isSingle = isSingle;
        refreshCheckList();
    }

    /**
     * Returns the live map itself, including ids stored as false, so a caller has to keep only the
     * entries whose value is true.
     */
    public HashMap<String, Boolean> getCheckList() {
        return childCheckMap;
    }

    @Override
    public int getGroupCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every department's person list is non-null.
        return dataList.get(groupPosition).getPersionList().size();
    }

    @Override
    public DeptDetail getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Employee getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getPersionList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        CheckBox cb_label;
        TextView tv_index;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_label_check, null);
            holder.cb_label = (CheckBox) convertView.findViewById(R.id.cb_label);
            holder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        final DeptDetail item = getGroup(groupPosition);
        // A group whose department id is "-7" gets a fixed label instead of its name; other groups
        // show their name through Utils.nullTo with a placeholder.
        holder.tv_index.setText("-7".equals(item.getDept_id()) ? "未分配人员" : Utils.nullTo(item.getName(), "未命名部门"));
        //tv_index加白色背景
        holder.tv_index.setBackgroundColor(Color.WHITE);
        holder.tv_index.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        //显示checkbox和响应
        if (!isSingle) {
            // A new listener is set on every bind, so a recycled row view reports the department
            // it shows now rather than the one it was made for.
            holder.cb_label.setChecked(nullToFalse(groupCheckMap.get(item.getDept_id()), groupCheckMap, item.getDept_id()));
            holder.cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled itself when onClick runs, so this is the
                    // new state.
                    boolean ischeck = ((CheckBox) v).isChecked();
                    updateCheck(item.getDept_id(), null, ischeck);
                }
            });
        } else {
            // INVISIBLE keeps the checkbox's space in the layout, so labels line up in both modes,
            // and a whole group cannot be picked in single mode.
            holder.cb_label.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ChildHolder {
        CheckBox cb_employee;
        RadioButton rb_employee;
        ImageView iv_head;
        TextView tv_name;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_employee_check, null);
            holder.cb_employee = (CheckBox) convertView.findViewById(R.id.cb_employee);
            holder.rb_employee = (RadioButton) convertView.findViewById(R.id.rb_employee);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final Employee child = getChild(groupPosition, childPosition);
        //显示
        ImageOptions imageOptions = new ImageOptions.Builder().setFailureDrawableId(R.drawable.ic_empl_def_icon).build();
        // The photo URL is HttpUtils.HOST plus a fixed path plus the employee's icon value; if
        // loading fails, the default employee icon is shown.
        x.image().bind(holder.iv_head, HttpUtils.HOST + "/webjrq365/photo" + child.getIcon(), imageOptions);
        holder.tv_name.setText(child.getReal_name());
        //多选显示checkbox，单选显示radiobutton
        convertView.setBackgroundColor(mContext.getResources().getColor(R.color.background));
        if (!isSingle) {
            holder.cb_employee.setChecked(nullToFalse(childCheckMap.get(child.getId()), childCheckMap, child.getId()));
            holder.cb_employee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean ischeck = ((CheckBox) v).isChecked();
                    // Group and child are looked up again from the captured positions when the
                    // click happens.
                    updateCheck(getGroup(groupPosition).getDept_id(), getChild(groupPosition, childPosition).getId(), ischeck);
                }
            });
            holder.cb_employee.setVisibility(View.VISIBLE);
            holder.rb_employee.setVisibility(View.GONE);
        } else {
            holder.rb_employee.setChecked(nullToFalse(childCheckMap.get(child.getId()), childCheckMap, child.getId()));
            holder.rb_employee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A RadioButton cannot be unchecked by clicking it, so in practice this passes
                    // true and selects the clicked employee.
                    boolean ischeck = ((RadioButton) v).isChecked();
                    updateCheck(getGroup(groupPosition).getDept_id(), getChild(groupPosition, childPosition).getId(), ischeck);
                }
            });
            holder.rb_employee.setVisibility(View.VISIBLE);
            holder.cb_employee.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Only the department-to-employee index is rebuilt; both check maps are left as they are, so
     * selections survive a refresh. Two groups with the same department id share one entry, and
     * the later group wins.
     */
    private void refreshCheckList() {
        //建立key和值引用
        groupChildMap.clear();
        for (int i = 0, size = dataList.size(); i < size; i++) {
            ArrayList<Employee> persionList = dataList.get(i).getPersionList();
            ArrayList<String> ids = new ArrayList<>(persionList.size());
            for (Employee persion : persionList) ids.add(persion.getId());
            groupChildMap.put(dataList.get(i).getDept_id(), ids);
        }
        Log.e("fuck", "debug");
    }

    /**
     * Does not call notifyDataSetChanged itself; the caller redraws after the list has changed.
     */
    public void updateSearch() {
        refreshCheckList();
    }

    /**
     * Multi mode has three cases: both ids null checks or clears every group, a null childId does
     * a whole group, and otherwise one employee changes and the group state is reconciled. Single
     * mode clears every group and child, then stores only the given child.
     */
    public void updateCheck(String groupId, String childId, boolean check) {
        if (!isSingle) {
            //全选
            if (groupId == null && childId == null)
                for (String gid : groupChildMap.keySet()) setAll(gid, check);
                //整组
            else if (childId == null) setAll(groupId, check);
                //单个孩子
            else {
                // The group flag is recomputed only when it differs from the new child state.
                childCheckMap.put(childId, check);
                //fix groups
                if (Boolean.TRUE.equals(groupCheckMap.get(groupId)) != check)
                    for (String cid : groupChildMap.get(groupId)) {
                        // Employees without an id are skipped, so they never block the group
                        // state.
                        if (cid == null) continue;
                        if (Boolean.TRUE.equals(childCheckMap.get(cid)) != check) {
                            groupCheckMap.put(groupId, false);
                            notifyDataSetChanged();
                            return;
                        } else {
                            groupCheckMap.put(groupId, check);
                        }
                    }
            }
        } else {
            // Group flags are cleared as well. If check is false, nothing is left selected.
            for (String gid : groupChildMap.keySet()) setAll(gid, false);
            childCheckMap.put(childId, check);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the group flag and every child id in that group to the same value.
     */
    private void setAll(String gid, boolean first) {
        groupCheckMap.put(gid, first);
        for (String cid : groupChildMap.get(gid)) {
            childCheckMap.put(cid, first);
        }
    }

    /**
     * Missing ids are shown as unchecked and recorded as false. Ids whose rows were never shown
     * have no entry, and updateCheck treats them as false.
     */
    private boolean nullToFalse(Boolean value, HashMap<String, Boolean> map, String toMatch) {
        if (value == null) {
            map.put(toMatch, false);
            return false;
        }
        return value;
    }
}

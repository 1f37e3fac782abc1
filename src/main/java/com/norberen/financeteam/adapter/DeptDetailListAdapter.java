/*
 * Flattens a department's people, held in groups as leader, sub-department and member lists, into
 * one list of typed rows for a ListView. buildRows turns groups into rows and runs again on every
 * notifyDataSetChanged, so a change to groups appears only after that call. In edit mode the rows
 * gain add entries, which start ChooseEmployeeActivity through chooseEmployee and record addGroup.
 * When the chosen people come back, proDelList drops them from the other groups. Remove buttons
 * change groups directly, and row taps open a person's or a sub-department's detail screen through
 * the host activity.
 */
package com.norberen.financeteam.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.activity.ChooseEmployeeActivity;
import com.norberen.financeteam.activity.DeptDetailActivity;
import com.norberen.financeteam.activity.UserDetail;
import com.norberen.financeteam.bean.ui.Employee;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 部门成员列表。groups：0 负责人，1 下属部门（以其负责人表示），2 本部门成员。
 * 编辑状态下可移除负责人/成员，并可经 ChooseEmployeeActivity 添加（返回 checkResult 和 position）。
 */
public class DeptDetailListAdapter extends BaseAdapter {

    /**
     * These four values are also what getItemViewType returns, so they must stay between 0 and
     * getViewTypeCount() - 1.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_EMPLOYEE = 1;
    private static final int TYPE_CDEPT = 2;
    private static final int TYPE_ADD = 3;

    private Context context;
    private Activity activity;
    /**
     * Index 0 holds the leader, 1 the sub-departments shown by their leader, and 2 the members;
     * the lists are held by reference, so the caller and this adapter change the same lists.
     */
    private ArrayList<ArrayList<Employee>> groups;
    private boolean isEdit;
    /**
     * 最近一次添加的分组
     */
    private int addGroup;
    private ArrayList<Row> rows = new ArrayList<>();

    /**
     * One entry per visible line; group tells which list a title, add or person row belongs to,
     * and employee is null for title and add rows.
     */
    private static class Row {
        int type;
        int group;
        Employee employee;

        Row(int type, int group, Employee employee) {
            this.type = type;
            this.group = group;
            this.employee = employee;
        }
    }

    public DeptDetailListAdapter(Context context, Activity activity, ArrayList<ArrayList<Employee>> groups, boolean isEdit) {
        this.context = context;
        this.activity = activity;
        this.groups = groups;
        this.isEdit = isEdit;
        buildRows();
    }

    /**
     * Toggling edit mode changes which rows exist, so it goes through notifyDataSetChanged to
     * rebuild them.
     */
    public void edit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * 新选的人从其他分组中去掉（如从本部门成员中选出负责人）
     */
    public void proDelList(List<Employee> checkResult) {
        // Matching is by id, not by object, so a chosen person is removed even when the returned
        // Employee is a different instance. Example: choosing a member as leader sets addGroup to
        // 0, so that person is taken out of group 2 and stays only in group 0.
        for (Employee employee : checkResult) {
            for (int i = 0; i < groups.size(); i++) {
                // The group that just received the people is skipped, or they would be removed
                // from it as well.
                if (i == addGroup) continue;
                Iterator<Employee> it = groups.get(i).iterator();
                while (it.hasNext()) {
                    // Iterator.remove is used because removing from a list inside a for-each over
                    // it would throw ConcurrentModificationException.
                    if (it.next().getId().equals(employee.getId())) it.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Rows must be rebuilt before the base class notifies the list, since getCount and getView
        // read rows, not groups.
        buildRows();
        super.notifyDataSetChanged();
    }

    private void buildRows() {
        rows.clear();
        // With fewer than three groups nothing is shown; this check also guards the get(0), get(1)
        // and get(2) calls below.
        if (groups.size() < 3) return;
        rows.add(new Row(TYPE_TITLE, 0, null));
        for (Employee e : groups.get(0)) rows.add(new Row(TYPE_EMPLOYEE, 0, e));
        // An add row for the leader appears only in edit mode and only while no leader is set.
        if (isEdit && groups.get(0).isEmpty()) rows.add(new Row(TYPE_ADD, 0, null));
        // The sub-department title is left out when there are none, while the leader and member
        // titles always show. Example: group sizes [1, 0, 2] give 5 rows when not editing (title,
        // leader, title, two members) and 6 when editing, the extra one being the member add row.
        if (!groups.get(1).isEmpty()) {
            rows.add(new Row(TYPE_TITLE, 1, null));
            for (Employee e : groups.get(1)) rows.add(new Row(TYPE_CDEPT, 1, e));
        }
        rows.add(new Row(TYPE_TITLE, 2, null));
        for (Employee e : groups.get(2)) rows.add(new Row(TYPE_EMPLOYEE, 2, e));
        if (isEdit) rows.add(new Row(TYPE_ADD, 2, null));
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for title and add rows, since they carry no employee.
        return rows.get(position).employee;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Row row = rows.get(position);
        switch (row.type) {
            case TYPE_TITLE:
                // A recycled view only comes from a row of the same type, so each case can rely on
                // the layout it inflated earlier.
                if (convertView == null)
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_label, parent, false);
                ((TextView) convertView.findViewById(R.id.tv_contact_label))
                        .setText(row.group == 0 ? "部门负责人" : row.group == 1 ? "下属部门" : "部门成员");
                break;
            case TYPE_ADD:
                // The add icon is set only at inflation; it survives recycling because add rows
                // never change it.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_entry, parent, false);
                    ((ImageView) convertView.findViewById(R.id.iv_contact_icon)).setImageResource(R.drawable.ic_add);
                }
                ((TextView) convertView.findViewById(R.id.tv_contact_name)).setText(row.group == 0 ? "选择负责人" : "添加成员");
                // The listener is replaced on every bind, so a recycled add row opens the chooser
                // for its current group.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseEmployee(row.group);
                    }
                });
                break;
            case TYPE_CDEPT:
                if (convertView == null)
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_dept_member, parent, false);
                ((ImageView) convertView.findViewById(R.id.iv_member_head)).setImageResource(R.drawable.ic_department);
                ((TextView) convertView.findViewById(R.id.tv_member_name))
                        .setText(row.employee.getDeptName() + "（" + row.employee.getDeptcount() + "人）");
                ((TextView) convertView.findViewById(R.id.tv_member_info)).setText("负责人：" + row.employee.getReal_name());
                // Sub-department rows never offer removal, even in edit mode.
                convertView.findViewById(R.id.tv_member_remove).setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, DeptDetailActivity.class);
                        intent.putExtra("isDept", true);
                        intent.putExtra("deptId", row.employee.getDept_id());
                        intent.putExtra("deptName", row.employee.getDeptName());
                        intent.putExtra("count", row.employee.getDeptcount());
                        // Uses request code 119, while chooseEmployee uses 1, so the host activity
                        // can tell the two results apart.
                        activity.startActivityForResult(intent, 119);
                    }
                });
                break;
            default:
                if (convertView == null)
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_dept_member, parent, false);
                // A missing photo falls back to the default employee icon; the URL joins the host,
                // a fixed photo path and the stored icon path as plain strings.
                ImageOptions imageOptions = new ImageOptions.Builder().setCircular(true)
                        .setFailureDrawableId(R.drawable.ic_empl_def_icon).build();
                x.image().bind((ImageView) convertView.findViewById(R.id.iv_member_head),
                        HttpUtils.HOST + "/webjrq365/photo" + row.employee.getIcon(), imageOptions);
                ((TextView) convertView.findViewById(R.id.tv_member_name)).setText(row.employee.getReal_name());
                ((TextView) convertView.findViewById(R.id.tv_member_info)).setText(null);
                // Remove is shown only in edit mode; tapping it drops this employee from its own
                // group and rebuilds the rows.
                View remove = convertView.findViewById(R.id.tv_member_remove);
                remove.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // List.remove(Object) finds the entry by equals and removes the first
                        // match in that group.
                        groups.get(row.group).remove(row.employee);
                        notifyDataSetChanged();
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, UserDetail.class);
                        intent.putExtra("uid", row.employee.getId());
                        activity.startActivity(intent);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * 负责人单选；已在该分组（添加成员时还有负责人）的人不再列出
     */
    private void chooseEmployee(int group) {
        // Remembered so that proDelList, called when the chooser returns, knows which group to
        // leave untouched.
        addGroup = group;
        ArrayList<String> filterList = new ArrayList<>();
        // The current leader is always filtered out, and when adding members the existing members
        // are filtered too, so the same person cannot be picked twice. Example: one leader and two
        // members give a three-id filter for group 2 and a one-id filter for group 0.
        for (Employee e : groups.get(0)) filterList.add(e.getId());
        if (group == 2) {
            for (Employee e : groups.get(2)) filterList.add(e.getId());
        }
        Intent intent = new Intent(activity, ChooseEmployeeActivity.class);
        intent.putExtra("position", String.valueOf(group));
        // Choosing a leader allows one person; adding members allows several.
        intent.putExtra("isSingle", group == 0);
        intent.putExtra("filterList", JSON.toJSONString(filterList));
        activity.startActivityForResult(intent, 1);
    }
}

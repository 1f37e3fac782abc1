/*
 * Adapts a two-level tree of GroupItem functions and their Child sub-functions to checkbox rows in
 * an expandable list. A click changes the checked state stored on the items, then
 * notifyDataSetChanged redraws so the group and child boxes show the linked state. Checking or
 * unchecking a group sets all of its children to match. Checking a child also checks its group,
 * but unchecking a child never unchecks the group.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.Child;
import com.norberen.financeteam.bean.GroupItem;

import java.util.ArrayList;

/**
 * 可勾选的权限功能树：勾选/取消一级功能时连带其下全部子功能；勾选子功能时一级功能也被勾选。
 */
public class EListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<GroupItem> groups;

    public EListAdapter(Context context, ArrayList<GroupItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildrenCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildItem(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_permission_check, parent, false);
        }
        final GroupItem group = groups.get(groupPosition);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_permission);
        cb.setText(group.getFunName());
        cb.setChecked(group.isChecked());
        // onClick reads the box's state after the click has toggled it and copies it to the model;
        // the listener is set again on every bind, so a recycled view acts on its current group.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                group.setChecked(checked);
                for (int i = 0; i < group.getChildrenCount(); i++) {
                    group.getChildItem(i).setChecked(checked);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_permission_check, parent, false);
            // Children are indented by doubling the layout's left padding, which happens only at
            // inflation so recycling never doubles it again; for example, 16 px becomes 32 px.
            convertView.setPadding(convertView.getPaddingLeft() * 2, 0, 0, 0);
        }
        final GroupItem group = groups.get(groupPosition);
        final Child child = group.getChildItem(childPosition);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_permission);
        cb.setText(child.getFunName());
        cb.setChecked(child.isChecked());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                child.setChecked(((CheckBox) v).isChecked());
                // Only checking spreads upward, so a group stays checked after all of its children
                // are unchecked.
                if (child.isChecked()) group.setChecked(true);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

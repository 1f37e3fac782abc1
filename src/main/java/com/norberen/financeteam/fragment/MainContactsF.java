/*
 * Shows the address book: three fixed entries for the organisation, friendly companies and group
 * chats, followed by the employees of the user's mechanism grouped under letter headers.
 * onCreateView ties a ContactAdapter to dataList, fills the fixed entries and starts the employee
 * request. Each successful reply rebuilds the whole list, and the request runs again whenever the
 * hidden fragment is shown. dataList is shared with the adapter, so every change to it is followed
 * by notifyDataSetChanged. A tap opens a page chosen by the row's type.
 */
package com.norberen.financeteam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.GroupListActivity;
import com.norberen.financeteam.activity.MechanismActivity;
import com.norberen.financeteam.activity.MechanismFriendActivity;
import com.norberen.financeteam.activity.UserDetail;
import com.norberen.financeteam.adapter.ContactAdapter;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.bean.ui.ContactBase;
import com.norberen.financeteam.bean.ui.ContactIndex;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.bean.ui.Label;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/****************************************************
 *     功能：通讯录
 *所属模块：主界面模块
 ****************************************************/
public class MainContactsF extends Fragment {

    // GB2312 一级汉字按拼音排列，各首字母的起始编码
    private static final int[] GB_START = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    /**
     * Holds 23 letters against 24 start codes. Letter i covers codes from GB_START[i] up to but
     * not including GB_START[i + 1], and the last start code only closes the range of the final
     * letter.
     */
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private ListView lv_contacts;
    /**
     * The adapter reads this same list, so any change made here shows up only after
     * notifyDataSetChanged.
     */
    private ArrayList<ContactBase> dataList = new ArrayList<>();
    private ContactAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_contacts, container, false);
        // Pads the top of the title bar by the system status bar height, looked up by name from
        // the android package's dimen resources.
        view.findViewById(R.id.ctTitleLayout).setPadding(0, getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")), 0, 0);
        ((TextView) view.findViewById(R.id.tv_title)).setText("通讯录");
        lv_contacts = (ListView) view.findViewById(R.id.lv_contacts);
        adapter = new ContactAdapter(getActivity(), dataList);
        lv_contacts.setAdapter(adapter);
        lv_contacts.setOnItemClickListener(itemClickListener);
        // setEntries notifies the adapter, so it must run after the adapter is created.
        setEntries();
        getEmployees();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // adapter is non-null only after onCreateView has run, so a visibility change before the
        // view exists starts no request.
        if (!hidden && adapter != null) {
            getEmployees();
        }
    }

    private void setEntries() {
        dataList.clear();
        User.AuInfoBean auInfo = auInfo();
        String mechName = auInfo == null ? null : auInfo.getMechName();
        // A null or empty mechanism name falls back to the generic label.
        dataList.add(entry(0, mechName == null || "".equals(mechName) ? "组织结构" : mechName));
        dataList.add(entry(4, "友好企业"));
        dataList.add(entry(1, "我的群聊"));
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null when there is no user or the user has no auth info, and each caller handles
     * that null.
     */
    private User.AuInfoBean auInfo() {
        User user = DataFactory.getInstance().getUser();
        return user == null ? null : user.getAuInfo();
    }

    private ContactIndex entry(int type, String name) {
        ContactIndex index = new ContactIndex();
        index.setType(type);
        index.setName(name);
        return index;
    }

    private void getEmployees() {
        User.AuInfoBean auInfo = auInfo();
        String mechId = auInfo == null ? null : auInfo.getJrq_mechanism_id();
        // Without a mechanism id no request is made, and the list keeps only the three fixed
        // entries.
        if (mechId == null) {
            return;
        }
        HttpUtils.getEmployeeOfMechanism(mechId, null, new SimpleCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Employee> employees = JSON.parseArray(result, Employee.class);
                    // Rebuilding the fixed entries clears dataList first, so repeated refreshes
                    // replace the employees instead of appending a second copy.
                    setEntries();
                    addEmployees(employees);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Checks getActivity because the reply can arrive after the fragment has left
                    // its activity, when there is no context for the toast.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "请求出错，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 按姓名首字母分组，每组前加一个字母标签，# 放最后
     */
    private void addEmployees(List<Employee> employees) {
        // Orders employees by first letter with "#" last, then by full name within a letter; a
        // null name compares as the text "null". Example: the names "Bob", "alice" and "7x" give
        // the letters B, A and #, so they sort as alice, Bob, 7x.
        Collections.sort(employees, new Comparator<Employee>() {
            @Override
            public int compare(Employee a, Employee b) {
                String la = letterOf(a.getReal_name());
                String lb = letterOf(b.getReal_name());
                if (!la.equals(lb)) {
                    return "#".equals(la) ? 1 : "#".equals(lb) ? -1 : la.compareTo(lb);
                }
                // Within one letter the comparison is case-sensitive, so "Anna" sorts before
                // "alice".
                return String.valueOf(a.getReal_name()).compareTo(String.valueOf(b.getReal_name()));
            }
        });
        // The sort keeps each letter's employees together, so adding a header only when the letter
        // changes gives exactly one header per letter.
        String current = null;
        for (Employee employee : employees) {
            // Forces type 3 so the click handler's type switch treats the row as an employee and
            // casts it to Employee.
            employee.setType(3);
            String letter = letterOf(employee.getReal_name());
            if (!letter.equals(current)) {
                Label label = new Label();
                label.setName(letter);
                dataList.add(label);
                current = letter;
            }
            dataList.add(employee);
        }
    }

    /**
     * Returns the upper-case first letter for a name starting with a Latin letter, a letter looked
     * up by GBK code for a two-byte character, and "#" for a null, empty or any other name.
     */
    private static String letterOf(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        String first = name.substring(0, 1).toUpperCase();
        if (first.charAt(0) >= 'A' && first.charAt(0) <= 'Z') {
            return first;
        }
        try {
            // A character that encodes to a single GBK byte, such as a digit, is not looked up and
            // falls through to "#".
            byte[] bytes = first.getBytes("GBK");
            if (bytes.length == 2) {
                // Joins the two bytes into one big-endian code, masking each with 0xff so negative
                // Java bytes do not sign-extend.
                int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
                for (int i = 0; i < GB_LETTERS.length(); i++) {
                    // A code below the first start or at or above the last one matches no range
                    // and gives "#".
                    if (code >= GB_START[i] && code < GB_START[i + 1]) {
                        return GB_LETTERS.substring(i, i + 1);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Also reached when the GBK encoding throws, since the catch ignores the exception.
        return "#";
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ContactBase item = adapter.getItem(position);
            Intent intent;
            // A row whose type has no case here falls to default and opens nothing.
            switch (item.getType()) {
                case 0:
                    intent = new Intent(getActivity(), MechanismActivity.class);
                    break;
                case 4:
                    intent = new Intent(getActivity(), MechanismFriendActivity.class);
                    intent.putExtra("intentFlag", 0);
                    break;
                case 1:
                    intent = new Intent(getActivity(), GroupListActivity.class);
                    break;
                case 3:
                    intent = new Intent(getActivity(), UserDetail.class);
                    // Employee rows carry type 3, set by addEmployees, so the cast matches them.
                    intent.putExtra("uid", ((Employee) item).getId());
                    break;
                default:
                    return;
            }
            startActivity(intent);
        }
    };
}

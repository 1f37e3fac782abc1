/*
 * Holds one employee row. createView inflates the layout and keeps its three views. refreshView,
 * which must come after it, binds an Employee and loads a circular avatar through xUtils, with a
 * default drawable on failure.
 */
package com.norberen.financeteam.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.utils.HttpUtils;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 通讯录里的员工行：圆形头像、姓名和部门。
 */
public class EmployeeHolder implements Holder {

    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_dept;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_employee, null);
        iv_head = (ImageView) view.findViewById(R.id.iv_contact_head);
        tv_name = (TextView) view.findViewById(R.id.tv_contact_name);
        tv_dept = (TextView) view.findViewById(R.id.tv_contact_dept);
        return view;
    }

    @Override
    public void refreshView(Object data) {
        // Any object other than an Employee makes this cast throw ClassCastException.
        Employee employee = (Employee) data;
        ImageOptions imageOptions = new ImageOptions.Builder().setCircular(true)
                .setFailureDrawableId(R.drawable.ic_empl_def_icon).build();
        // The icon value is appended as is. An icon of "/a.jpg" gives HOST +
        // "/webjrq365/photo/a.jpg", and no separator is added.
        x.image().bind(iv_head, HttpUtils.HOST + "/webjrq365/photo" + employee.getIcon(), imageOptions);
        tv_name.setText(employee.getReal_name());
        tv_dept.setText(employee.getDeptName());
    }
}

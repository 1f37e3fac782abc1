/*
 * Shows an Employee as a list row with a round avatar and a dark-gray name on a white background.
 * createView finds the child views once in the inherited view, and refreshView fills them on each
 * bind.
 */
package com.norberen.financeteam.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.EasyHolder;
import com.norberen.financeteam.bean.ui.Employee;
import com.norberen.financeteam.utils.HttpUtils;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class EmployeeHolder1  extends EasyHolder {

    protected ImageView iv_head;
    protected TextView  tv_name;
    protected TextView  msgTime;

    @Override
    public View createView() {
        // The child views are looked up once when the row is created, so refreshView can reuse
        // these fields instead of searching the view tree on every bind.
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        msgTime = (TextView) view.findViewById(R.id.message_tv);
        tv_name.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    public void refreshView(Object o) {
        // Data that is not an Employee throws ClassCastException here.
        Employee employee = (Employee) o;
        // The avatar is cropped to a circle, and the default employee icon is shown if the load
        // fails. The URL is the host, then the fixed photo path, then the icon value joined
        // directly.
        ImageOptions imageOptions = new ImageOptions.Builder().setCircular(true)
                .setFailureDrawableId(R.drawable.ic_empl_def_icon).build();
        x.image().bind(iv_head, HttpUtils.HOST + "/webjrq365/photo" + employee.getIcon(), imageOptions);

        tv_name.setText(employee.getReal_name());


    }

    @Override
    public int getLayout() {
        return R.layout.item_employee;
    }
}

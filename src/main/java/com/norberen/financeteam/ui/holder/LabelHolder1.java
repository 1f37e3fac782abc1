/*
 * Shows the "name" value of a JSONObject as one dark-gray text row. createView finds and colors
 * the text view once, and refreshView sets its text on each bind.
 */
package com.norberen.financeteam.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.EasyHolder;

public class LabelHolder1 extends EasyHolder {

    protected TextView tv_index;

    @Override
    public View createView() {
        tv_index = (TextView) view.findViewById(R.id.tv_index);
        tv_index.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        return view;
    }

    @Override
    public void refreshView(Object o) {
        JSONObject item = (JSONObject) o;
        tv_index.setText(item.getString("name"));
    }

    @Override
    public int getLayout() {
        return R.layout.item_group_list;
    }
}

/*
 * Shows a chat Message whose content is a CRWMessage with a JSON text payload as an order row.
 * refreshView parses that JSON on each bind and fills the title, the order number, the creator and
 * the received time. The icon is always the fixed work-orders icon, and the status view is always
 * hidden. createView must run first so that the view fields are set.
 */
package com.norberen.financeteam.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.EasyHolder;
import com.norberen.financeteam.rong.CRWMessage;
import com.norberen.financeteam.utils.Utils;

import io.rong.imlib.model.Message;

public class ExamineHolder extends EasyHolder {

    protected ImageView iv_head;
    protected TextView  tv_title_s;
    protected TextView  tv_description;
    protected TextView  tv_creator;
    protected TextView  tv_status;
    protected TextView  msgTime;

    protected LinearLayout tv_layout;

    @Override
    public View createView() {
        iv_head=(ImageView) view.findViewById(R.id.iv_head);
        tv_title_s = (TextView) view.findViewById(R.id.tv_title_s);
        tv_description = (TextView) view.findViewById(R.id.tv_description);
        tv_creator = (TextView) view.findViewById(R.id.tv_creator);
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        msgTime=(TextView) view.findViewById(R.id.message_tv);

        tv_layout = (LinearLayout) view.findViewById(R.id.tv_layout);
        return view;
    }

    @Override
    public void refreshView(Object o) {
        Message message = (Message) o;
        JSONObject json = JSON.parseObject(((CRWMessage) message.getContent()).getMessage());

        iv_head.setImageResource(R.drawable.ic_work_orders);

        tv_title_s.setText(json.getString("mechProName"));
        // The receive timestamp is passed as its decimal string, the form Utils.getDate2 takes.
        msgTime.setText(Utils.getDate2(String.valueOf(message.getReceivedTime())));
        tv_description.setText("订单号："+json.getString("number_id"));
        tv_creator.setText(json.getString("user_name"));
        // The status view is hidden on every bind, so this row type never shows it.
        tv_status.setVisibility(View.GONE);
    }

    @Override
    public int getLayout() {
        return R.layout.item_order;
    }
}

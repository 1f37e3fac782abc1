/*
 * Shows a join request carried in a chat Message as a row with Agree and Ignore buttons.
 * refreshView parses the CRWMessage JSON payload, loads the round avatar and sets the name, time
 * and request text. Concrete subclasses decide what happens when each button is pressed.
 */
package com.norberen.financeteam.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.EasyHolder;
import com.norberen.financeteam.rong.CRWMessage;
import com.norberen.financeteam.utils.Utils;
import com.norberen.financeteam.utils.HttpUtils;

import io.rong.imlib.model.Message;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public abstract class JoinHolder extends EasyHolder {

    private ImageView iv_head;
    private TextView  tv_name;
    private TextView  msgTime;
    private TextView  tv_description;
    private Button    btn_agree;
    private Button    btn_ignore;

    /**
     * Set once in the constructor. A value of 1 selects the join-company text, and any other
     * value, such as 2, selects the friendly-company text.
     */
    private int flag;

    public JoinHolder(int flag) {
        this.flag = flag;
    }

    /**
     * Receives a one-element array holding the message id, plus the putId, mechId and id strings
     * read from the payload.
     */
    public abstract void onAgree(int[] ids, String putId, String mechId, String id);

    public abstract void onIgnore(int[] ids);

    @Override
    public View createView() {
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        msgTime = (TextView) view.findViewById(R.id.message_tv);
        tv_description = (TextView) view.findViewById(R.id.tv_description);
        btn_agree = (Button) view.findViewById(R.id.btn_agree);
        btn_ignore = (Button) view.findViewById(R.id.btn_ignore);
        return view;
    }

    @Override
    public void refreshView(Object o) {
        final Message msg = (Message) o;
        // Declared final so the click listeners below can capture this bind's message and JSON.
        final JSONObject json = JSON.parseObject(((CRWMessage) msg.getContent()).getMessage());

        ImageOptions imageOptions = new ImageOptions.Builder().setCircular(true)
                .setFailureDrawableId(R.drawable.ic_empl_def_icon).build();
        x.image().bind(iv_head, HttpUtils.HOST + "/webjrq365/photo" + json.getString("icon"), imageOptions);
        tv_name.setText(json.getString("content"));
        msgTime.setText(Utils.getDate2(String.valueOf(msg.getReceivedTime())));
        if (flag == 1) {
            tv_description.setText("申请加入企业");
        }else {
            tv_description.setText("申请添加友好企业");
        }

        // The listeners are replaced on every bind, so a reused row acts on the message it now
        // shows rather than an earlier one.
        btn_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIgnore(new int[]{msg.getMessageId()});
            }
        });
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read from the captured JSON when the button is clicked. A missing
                // key passes null.
                onAgree(new int[]{msg.getMessageId()}, json.getString("putId"), json.getString
                        ("mechId"), json.getString("id"));
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.item_join;
    }
}

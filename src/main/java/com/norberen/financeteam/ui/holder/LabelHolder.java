/*
 * Shows a ContactIndex's name in the label layout. refreshView must follow createView, which finds
 * the text view it writes to.
 */
package com.norberen.financeteam.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.ui.ContactIndex;

/**
 * 通讯录里的分组标签行（如首字母），不可点击。
 */
public class LabelHolder implements Holder {

    private TextView tv_label;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_label, null);
        tv_label = (TextView) view.findViewById(R.id.tv_contact_label);
        return view;
    }

    @Override
    public void refreshView(Object data) {
        // Any object other than a ContactIndex makes the cast throw ClassCastException.
        tv_label.setText(((ContactIndex) data).getName());
    }
}

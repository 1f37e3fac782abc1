/*
 * Holds the friendly-company entry row. It uses the same item_contact_entry layout as GroupHolder
 * with its own fixed icon, and refreshView, which must follow createView, shows a ContactIndex's
 * name.
 */
package com.norberen.financeteam.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.ui.ContactIndex;

/**
 * 通讯录里的友好企业入口行：图标加名称（ContactIndex.name）。
 */
public class MechanismFriendHolder implements Holder {

    private TextView tv_name;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_entry, null);
        ((ImageView) view.findViewById(R.id.iv_contact_icon)).setImageResource(R.drawable.ic_contacts_enterprise_friend);
        tv_name = (TextView) view.findViewById(R.id.tv_contact_name);
        return view;
    }

    @Override
    public void refreshView(Object data) {
        // Any object other than a ContactIndex makes the cast throw ClassCastException.
        tv_name.setText(((ContactIndex) data).getName());
    }
}

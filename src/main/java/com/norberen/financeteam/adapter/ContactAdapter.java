/*
 * Shows a flat list of mixed contact entries, where each entry's integer type, 0 to 4, picks the
 * Holder subclass that draws it. getView makes a holder only for a new view, keeps it as the
 * view's tag and calls refreshView on every bind.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norberen.financeteam.bean.ui.ContactBase;
import com.norberen.financeteam.ui.holder.EmployeeHolder;
import com.norberen.financeteam.ui.holder.GroupHolder;
import com.norberen.financeteam.ui.holder.Holder;
import com.norberen.financeteam.ui.holder.LabelHolder;
import com.norberen.financeteam.ui.holder.MechanismFriendHolder;
import com.norberen.financeteam.ui.holder.MechanismHolder;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ContactBase> dataList;

    public ContactAdapter(Context mContext, ArrayList<ContactBase> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // dataList must be non-null for the whole life of the adapter.
        return dataList.size();
    }

    @Override
    public ContactBase getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //处理不同type的adapter
    @Override
    public int getViewTypeCount() {
        // ListView needs every getItemViewType result to lie from 0 up to this count minus one, so
        // getType must return 0 to 4.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    // type 2 (label) is not clickable
    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != 2;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Label rows are disabled, so this tells ListView to ask isEnabled for each position.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case 0:
                    holder = new MechanismHolder();
                    break;
                case 1:
                    holder = new GroupHolder();
                    break;
                case 2:
                    holder = new LabelHolder();
                    break;
                case 3:
                    holder = new EmployeeHolder();
                    break;
                case 4:
                    holder = new MechanismFriendHolder();
                    break;
                default:
                    holder = null;
            }
            convertView = holder.createView(mContext);
            convertView.setTag(holder);
        } else {
            // ListView passes back only views of the same view type, so the tag here always holds
            // the Holder subclass that matches this position.
            holder = (Holder) convertView.getTag();
        }
        // Runs on every call because a recycled view may now show a different entry.
        holder.refreshView(getItem(position));
        return convertView;
    }

}

/*
 * Base list adapter that holds a List of items and hands row creation and binding to EasyHolder
 * objects that subclasses supply.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 和 JsonArrayAdapter 一样，数据是 List。
 */
public abstract class EasyAdapter extends BaseAdapter {

    private List<?> dataList;

    private Context context;

    public EasyAdapter(Context context, List<?> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list is reported as empty, so the list shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 根据viewType获取Holder
     */
    public abstract EasyHolder getHolder(int viewType);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EasyHolder holder;
        if (convertView == null) {
            // A holder is made only for a new row: it is requested by view type, initialised, and
            // stored as the view's tag so that a recycled view brings its holder back.
            holder = getHolder(getItemViewType(position));
            holder.init(context);
            convertView = holder.createView();
            convertView.setTag(holder);
        } else {
            holder = (EasyHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so refreshView must set every field it
        // shows.
        holder.refreshView(getItem(position));
        return convertView;
    }
}

/*
 * Binds each element of a fastjson array to a view through a holder obtained from the subclass's
 * getHolder for that element's view type. A new row calls init, then createView, and stores the
 * holder in the view's tag. A recycled row reuses that holder, and only refreshView receives the
 * new element.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;

public abstract class JsonArrayAdapter extends BaseAdapter {

    private JSONArray dataList;

    private Context context;

    public JsonArrayAdapter(Context context, JSONArray dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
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
            // getItemViewType stays 0 unless a subclass overrides it, so by default one holder
            // kind serves every row.
            holder = getHolder(getItemViewType(position));
            holder.init(context);
            convertView = holder.createView();
            convertView.setTag(holder);
        } else {
            holder = (EasyHolder) convertView.getTag();
        }
        holder.refreshView(getItem(position));
        return convertView;
    }
}

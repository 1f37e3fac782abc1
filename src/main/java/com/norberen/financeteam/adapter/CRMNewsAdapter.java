/*
 * Adapts a customer's follow-up records to rows that show each record's content and time, using
 * the item_crm_record layout with its name field hidden.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.CRMDetailBean;

import java.util.List;

/**
 * 客户的状态动态（跟进记录）：内容和时间。
 */
public class CRMNewsAdapter extends BaseAdapter {

    private List<CRMDetailBean.CusrecordListBean> dataList;
    private Context context;

    public CRMNewsAdapter(List<CRMDetailBean.CusrecordListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_record, parent, false);
            // The name view is hidden only when the row is first inflated; recycled rows stay
            // hidden because this adapter never makes the view visible again.
            convertView.findViewById(R.id.tv_record_name).setVisibility(View.GONE);
        }
        // The time string is shown as stored, with no formatting applied.
        CRMDetailBean.CusrecordListBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_record_content)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(bean.getTime());
        return convertView;
    }
}

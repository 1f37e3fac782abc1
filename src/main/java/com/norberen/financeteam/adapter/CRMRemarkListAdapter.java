/*
 * Adapts a customer's remarks to rows that show who wrote each remark, its text and its creation
 * time, on the same item_crm_record layout the follow-up list uses.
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
import com.norberen.financeteam.utils.Utils;

import java.util.List;

/**
 * 客户的备注：备注人、备注内容和时间。
 */
public class CRMRemarkListAdapter extends BaseAdapter {

    private List<CRMDetailBean.RemarkMapsBean> dataList;
    private Context context;

    public CRMRemarkListAdapter(List<CRMDetailBean.RemarkMapsBean> dataList, Context context) {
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
            // All three text views are set on every bind, so a recycled row never keeps an earlier
            // remark's values.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_record, parent, false);
        }
        // create_time is turned into its string form before Utils.getDate2 formats it for display.
        CRMDetailBean.RemarkMapsBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_record_name)).setText(bean.getReal_name());
        ((TextView) convertView.findViewById(R.id.tv_record_content)).setText(bean.getRemark());
        ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(Utils.getDate2(String.valueOf(bean.getCreate_time())));
        return convertView;
    }
}

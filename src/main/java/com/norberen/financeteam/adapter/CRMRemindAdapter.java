/*
 * Shows reminder records as list rows and deletes one when its delete button is tapped. getView
 * reuses rows through the tagged ViewHolder and fills in an initial, name, time and message from
 * the bean. The delete listener removes the record from the shared list and from the database,
 * then notifies the list so that it redraws.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norberen.financeteam.R;
import com.norberen.financeteam.db.CRMRemindBean;
import com.norberen.financeteam.db.CRMRemindDBDao;

import java.util.List;

public class CRMRemindAdapter extends BaseAdapter {

    private List<CRMRemindBean> dataList;
    private Context context;

    public CRMRemindAdapter(List<CRMRemindBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;

    }

    public CRMRemindAdapter() {
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.crm_remind_ctrl_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (dataList.get(position) != null) {
            final CRMRemindBean cb = dataList.get(position);
            // The name must keep at least one character after trimming, because the initial is
            // substring(0, 1) of the trimmed name.
            holder.crciICFN.setText(cb.getCrmName().trim().substring(0, 1));
            holder.crciName.setText(cb.getCrmName());
            holder.crciTime.setText(cb.getTime());
            holder.crciContent.setText(cb.getMessage());
            // The listener is replaced on every bind, so position and cb refer to the record
            // currently shown in the row. After notifyDataSetChanged, the rows rebind and capture
            // their new positions.
            holder.crciDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the record by position from the in-memory list and by bean from the
                    // database, then redraws. For example, deleting row 2 of 5 leaves 4 rows, and
                    // the old row 3 then shows at position 2.
                    dataList.remove(position);
                    CRMRemindDBDao.deleteOne(context, cb);
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.crciIC)
        ImageView crciIC;
        @Bind(R.id.crciICFN)
        TextView crciICFN;
        @Bind(R.id.crci_name)
        TextView crciName;
        @Bind(R.id.crci_time)
        TextView crciTime;
        @Bind(R.id.crci_content)
        TextView crciContent;
        @Bind(R.id.crci_del)
        ImageButton crciDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

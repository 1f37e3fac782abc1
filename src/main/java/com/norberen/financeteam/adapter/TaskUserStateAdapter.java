/*
 * Adapts a task's participants to rows on the contact-employee layout, showing each participant's
 * photo, real name and state text.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.TaskDetailBean;
import com.norberen.financeteam.utils.HttpUtils;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.List;

/**
 * 任务参与人列表：头像、姓名和完成情况。
 */
public class TaskUserStateAdapter extends BaseAdapter {

    private List<TaskDetailBean.TaskUserBean> dataList;
    private Context context;

    public TaskUserStateAdapter(List<TaskDetailBean.TaskUserBean> dataList, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_employee, parent, false);
        }
        // The department text view of the shared contact layout is used here to show the
        // participant's state.
        TaskDetailBean.TaskUserBean user = dataList.get(position);
        // Photos load as circles and fall back to the default employee icon on failure; the URL
        // joins the host, a fixed photo path and the participant's icon path.
        ImageOptions imageOptions = new ImageOptions.Builder().setCircular(true)
                .setFailureDrawableId(R.drawable.ic_empl_def_icon).build();
        x.image().bind((ImageView) convertView.findViewById(R.id.iv_contact_head),
                HttpUtils.HOST + "/webjrq365/photo" + user.getIcon(), imageOptions);
        ((TextView) convertView.findViewById(R.id.tv_contact_name)).setText(user.getReal_name());
        ((TextView) convertView.findViewById(R.id.tv_contact_dept)).setText(user.getState());
        return convertView;
    }
}

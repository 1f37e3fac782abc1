/*
 * Shows task entries in a ListView, one row per dataList element, reusing inflated rows through a
 * tagged ViewHolder. Only TaskListBean elements fill a row: name, content, a formatted creation
 * time and the creator's avatar, which loads from the server or falls back to a default icon.
 * Tapping the avatar opens UserDetail for the creator.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norberen.financeteam.R;
import com.norberen.financeteam.activity.UserDetail;
import com.norberen.financeteam.bean.TaskListBean;
import com.norberen.financeteam.utils.Utils;
import com.norberen.financeteam.utils.HttpUtils;

import java.util.ArrayList;

import org.xutils.x;

public class TasksListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held as Object so the list can carry other element types; getView fills a row only for
     * TaskListBean.
     */
    private ArrayList<Object> dataList;

    public TasksListAdapter(ArrayList<Object> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (v == null) {
            v = View.inflate(context, R.layout.activity_tasks_listitem, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Other element types leave the row's views as they are, so a recycled view keeps the
        // content it last showed.
        if (dataList.get(position) instanceof TaskListBean) {
            final TaskListBean tlb = (TaskListBean) dataList.get(position);
            holder.tasksTaskName.setText(tlb.getName());
            holder.tasksContent.setText(tlb.getContent());
            holder.tasksCreateTime.setText(Utils.createTime(tlb.getCreateTime()));

            // A non-null icon path is loaded from HOST plus "/webjrq365/photo"; a null one shows
            // the default employee icon without any request.
            if (tlb.getIcon() != null) {  //判断头像是否存在
                x.image().bind(holder.tasksCreatePIc,
                        HttpUtils.HOST + "/webjrq365/photo" + tlb.getIcon(),
                        Utils.imageOptions(true, R.drawable.ic_empl_def_icon));
            } else {
                holder.tasksCreatePIc.setImageResource(R.drawable.ic_empl_def_icon);
            }

            // The listener is replaced on each bind, so a click opens the creator of the task the
            // row shows now, passing its id in the "uid" extra.
            holder.tasksCreatePIc.setOnClickListener(new View.OnClickListener() {//查看用户详情
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UserDetail.class);
                    intent.putExtra("uid", tlb.getCpId());
                    context.startActivity(intent);
                }
            });


        }
        return v;
    }


    static class ViewHolder {
        @Bind(R.id.tasks_task_name)
        TextView tasksTaskName;
        @Bind(R.id.tasks_content)
        TextView tasksContent;
        @Bind(R.id.tasks_create_time)
        TextView tasksCreateTime;
        @Bind(R.id.tasks_create_p_ic)
        ImageView tasksCreatePIc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a grid of people stored as JSON objects, with the picture path and name supplied by the
 * subclass's getIcon and getRealName. In edit mode, set at construction or by update, every person
 * gets a delete badge and one extra add cell follows the list; tapping that cell calls onAddClick.
 * A deletion removes the object straight from the array passed in and redraws the grid.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.utils.Utils;
import com.norberen.financeteam.utils.HttpUtils;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public abstract class JsonArrayEditImageAdapter extends BaseAdapter {

    private JSONArray dataList;
    private Context mContext;
    /**
     * Edit mode: adds the trailing add cell and shows the delete badges.
     */
    private boolean isChange = false;

    public JsonArrayEditImageAdapter(Context mContext, JSONArray dataList, boolean isEdit) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.isChange = isEdit;
    }

    public void update(boolean isEdit) {
        this.isChange = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Example: 3 people in edit mode give 4 cells, the last being the add cell.
        return (dataList == null ? 0 : dataList.size()) + (isChange ? 1 : 0);
    }

    @Override
    public JSONObject getItem(int index) {
        try {
            // Past the end, as for the add cell, getJSONObject throws and null is returned
            // instead.
            return dataList.getJSONObject(index);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_edit_image, null);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.iv_rt = (ImageView) convertView.findViewById(R.id.iv_rt);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        JSONObject json = getItem(position);
        ImageOptions imageOptions = new ImageOptions.Builder().setCircular(true)
                .setFailureDrawableId(R.drawable.ic_empl_def_icon).build();
        // The last cell counts as the add cell only in edit mode; otherwise it is a normal person.
        final boolean isAdd = (position == getCount() - 1 && isChange);
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdd) {
                    onAddClick();
                }
            }
        });
        // Set on every cell, but the badge is hidden on the add cell and outside edit mode, so it
        // can only be tapped where the badge is visible.
        holder.iv_rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the cell is bound; notifyDataSetChanged then rebinds
                // every cell, so later indices are refreshed after the shift.
                dataList.remove(position);
                notifyDataSetChanged();
            }
        });
        if (isAdd) {
            holder.iv_head.setImageResource(R.drawable.ic_square_add);
            holder.iv_rt.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.INVISIBLE);
        } else {
            String url = getIcon(json);
            // A null path shows the default avatar without a network load; otherwise the path is
            // appended to the server's photo prefix.
            if (url == null) {
                holder.iv_head.setImageResource(R.drawable.ic_empl_def_icon);
            } else {
                x.image().bind(holder.iv_head, HttpUtils.HOST + "/webjrq365/photo" + url, imageOptions);
            }
            if (isChange) {
                holder.iv_rt.setImageResource(R.drawable.ic_icon_del);
                holder.iv_rt.setVisibility(View.VISIBLE);
            } else {
                holder.iv_rt.setVisibility(View.GONE);
            }
            holder.tv_name.setText(Utils.nullTo(getRealName(json), "未命名"));
            holder.tv_name.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public abstract void onAddClick();

    public abstract String getIcon(JSONObject json);

    public abstract String getRealName(JSONObject json);

    class GridViewHolder {
        ImageView iv_head;
        ImageView iv_rt;
        TextView tv_name;
    }
}

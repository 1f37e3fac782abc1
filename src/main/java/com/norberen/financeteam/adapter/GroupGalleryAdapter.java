/*
 * Shows a list of picture groups. Each row holds a title from getGroupName and an inner
 * GridViewAdapter grid of that group's picture URLs, taken from the shared nested list. A null or
 * empty URL renders as the add image, and a filled one loads from the server with a corner delete
 * badge when deletion is allowed. getStrategy picks per group whether every slot is shown (1) or
 * only the filled pictures plus one add slot (2). Taps go to the OnGalleryClickListener, and a
 * deletion rewrites the group list in place before onDelete is called, so the caller sees the
 * already shifted data.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norberen.financeteam.R;
import com.norberen.financeteam.utils.HttpUtils;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 描述：用于编辑图片组的适配器
 */
public abstract class GroupGalleryAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The outer index is the group and the inner index is the slot; the grid reads and rewrites
     * these lists directly, so the caller's lists change too.
     */
    private ArrayList<ArrayList<String>> dataList;
    private Options options;
    private OnGalleryClickListener listener;
    /**
     * When false, the delete badge is hidden and strategy 2 drops the trailing add slot.
     */
    private boolean isCanDel = true;
    private ImageOptions imageOptions;

    public GroupGalleryAdapter(Context mContext,
                               ArrayList<ArrayList<String>> dataList, Options options, boolean isCanDel) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.options = options;
        this.isCanDel = isCanDel;
        // Reads options here, so options must be non-null; the same failure image is reused for
        // every picture load.
        imageOptions = new ImageOptions.Builder().setFailureDrawableId(options.pic_failure).build();
    }

    /**
     * GroupGalleryAdapter适配器的设置内容
     */
    public static class Options {
        /**
         * 确定/编辑状态
         */
        @DrawableRes
        int pic_rt;
        /**
         * 添加状态
         */
        @DrawableRes
        int pic_add;
        /**
         * 加载失败
         */
        @DrawableRes
        int pic_failure;

        /**
         * Fills this instance and returns it, so creating and setting up the options can be
         * chained in one expression.
         */
        public Options build(@DrawableRes int pic_rt, @DrawableRes int pic_add, @DrawableRes int pic_failure) {
            this.pic_rt = pic_rt;
            this.pic_add = pic_add;
            this.pic_failure = pic_failure;
            return this;
        }
    }

    public void setOnGalleryClickListener(OnGalleryClickListener listener) {
        this.listener = listener;
    }

    /**
     * 图片适配器的点击事件回调
     */
    public interface OnGalleryClickListener {
        /**
         * @param groupIndex 当前的分组索引
         * @param index      当前的图片位置
         */
        void onAdd(int groupIndex, int index);

        /**
         * @param groupIndex 当前的分组索引
         * @param index      当前的图片位置
         */
        void onDelete(int groupIndex, int index);
    }

    /**
     * Supplies the title text for the group row at index.
     */
    protected abstract String getGroupName(int index);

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
     * 返回第position组中第position_g个图片的描述
     */
    protected abstract String getPicDescription(int position, int position_g);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dept_detail, null);
            holder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
            holder.gv_dept_detail = (GridView) convertView.findViewById(R.id.gv_dept_detail);
            // The inner grid adapter takes the group index of the row it is currently showing.
            holder.gridViewAdapter = new GridViewAdapter(position);
            holder.gv_dept_detail.setAdapter(holder.gridViewAdapter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row may have shown another group, so its grid adapter is pointed at this
            // position and redrawn.
            holder.gridViewAdapter.groupIndex = position;
            holder.gridViewAdapter.notifyDataSetChanged();
        }
        holder.tv_index.setText(getGroupName(position));
        return convertView;
    }

    /**
     * 根据条目位置返回添加策略
     *
     * @param groupIndex 分组索引
     * @return 返回策略常数 1，2
     */
    protected int getStrategy(int groupIndex) {
        // Returns 2 for every group unless overridden. With 1, every slot is shown and a delete
        // only empties that slot in place. With 2, the filled pictures plus one add slot are shown
        // and a delete shifts later pictures forward. Any other value gives an empty grid.
        return 2;
    }

    /**
     * GroupGalleryAdapter的GridView的适配器类提供了删除后自动把添加按钮填充的功能
     */

    class GridViewAdapter extends BaseAdapter {

        /**
         * Set again on each bind by the outer getView, because this adapter stays with a recycled
         * row.
         */
        private int groupIndex = -1;

        public GridViewAdapter(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        @Override
        public int getCount() {
            switch (getStrategy(groupIndex)) {
                case 1:
                    return dataList.get(groupIndex).size();
                case 2:
                    // Example with 5 slots: 2 filled gives 3 cells (2 pictures, then the add
                    // slot), or 2 cells when deletion is off; 5 filled gives 6, capped to 5, so no
                    // add slot remains.
                    int len = getNum(groupIndex) + 1;
                    int maxLen = dataList.get(groupIndex).size();
                    if (len > maxLen) {
                        len = maxLen;
                    } else if (!isCanDel) {
                        len = len - 1;
                    }
                    return len;
                default:
                    return 0;
            }
        }

        @Override
        public String getItem(int index) {
            return dataList.get(groupIndex).get(index);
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
            // Strategy 2 relies on the filled URLs occupying the leading slots, which proOrder
            // keeps by shifting, so the cell after them reads an empty slot and shows the add
            // image.
            String url = getItem(position);
            if (url == null || "".equals(url)) {
                holder.iv_head.setImageResource(options.pic_add);
                holder.iv_rt.setVisibility(View.GONE);
            } else {
                // The URL is a path appended to the server's photo prefix, and a failed load shows
                // the pic_failure image.
                x.image().bind(holder.iv_head, HttpUtils.HOST + "/webjrq365/photo" + url, imageOptions);
                holder.iv_rt.setImageResource(options.pic_rt);
                holder.iv_rt.setVisibility(View.VISIBLE);
            }
            String description = getPicDescription(groupIndex, position);
            if (description == null) {//没有描述
                holder.tv_name.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_name.setText(description);
                holder.tv_name.setVisibility(View.VISIBLE);
            }
            // Fires onAdd for every cell, filled or empty, so the listener has to tell the add
            // slot from a picture by the slot's contents.
            holder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdd(groupIndex, position);
                    }
                }
            });
            if (isCanDel) {
                holder.iv_rt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs before onDelete, so the listener receives the original index while
                        // the list already holds the updated order.
                        proOrder(groupIndex, position);
                        if (listener != null) {
                            listener.onDelete(groupIndex, position);
                        }
                    }
                });
            } else {
                holder.iv_rt.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Under strategy 2, every later entry moves left by one and the last slot is nulled, e.g.
         * [a,b,c,null] with index 0 deleted becomes [b,c,null,null]. Under any other strategy only
         * the chosen slot is nulled.
         */
        private void proOrder(int groupIndex, int posistion) {
            if (getStrategy(groupIndex) == 2) {
                ArrayList<String> arrayList = dataList.get(groupIndex);
                for (int i = posistion; i < arrayList.size() - 1; i++) {
                    arrayList.set(i, arrayList.get(i + 1));
                }
                arrayList.set((arrayList.size() - 1), null);
            } else {
                dataList.get(groupIndex).set(posistion, null);
            }
        }

        /**
         * 返回有效数字
         */
        private int getNum(int groupIndex) {
            // Counts entries that are neither null nor empty, wherever they sit in the group.
            int isfull = 0;
            for (String s : dataList.get(groupIndex)) {
                if (s != null && !"".equals(s)) {
                    isfull++;
                }
            }
            return isfull;
        }

        class GridViewHolder {
            ImageView iv_head;
            ImageView iv_rt;
            TextView tv_name;
        }
    }

    class ViewHolder {
        TextView tv_index;
        GridView gv_dept_detail;
        GridViewAdapter gridViewAdapter;
    }

}

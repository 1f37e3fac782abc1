/*
 * Shows a grid of people, each a PowerInfo.PowerUserBean with an avatar and a name. In edit mode,
 * one add cell follows the people unless the list has reached lenLimit. Each person there also
 * gets a delete badge that removes them from the shared list and records their id in extraList
 * when one was given. With a length limit set, the badge also asks the server to delete the
 * picture. The add cell gets no click handler here.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.PowerInfo;
import com.norberen.financeteam.ui.RoundRectImageView;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.Utils;

import java.util.List;

import org.xutils.x;

public class PerAvailablePeoplesAdapter extends BaseAdapter {
    /**
     * Must hold only PowerInfo.PowerUserBean entries, because each person cell casts its entry; a
     * removal changes this list for the caller as well.
     */
    private List<Object> list;
    private Context context;
    /**
     * True for read-only display: no add cell appears and no delete badges are set up.
     */
    private boolean isShow;
    /**
     * When present, receives the id of each deleted person as text.
     */
    private List<String> extraList;
    /**
     * -1 means no limit: the list size never equals it, so the add cell always appears in edit
     * mode.
     */
    private int lenLimit = -1;

    public PerAvailablePeoplesAdapter(List<Object> list, Context context, boolean isShow) {
        this.list = list;
        this.context = context;
        this.isShow = isShow;
    }

    public PerAvailablePeoplesAdapter(List<Object> list, Context context, boolean isShow, int lenLimit) {
        this.list = list;
        this.context = context;
        this.isShow = isShow;
        this.lenLimit = lenLimit;
    }

    public PerAvailablePeoplesAdapter(List<Object> list, List<String> extraList, Context context, boolean isShow) {
        this.list = list;
        this.extraList = extraList;
        this.context = context;
        this.isShow = isShow;
    }

    @Override
    public int getCount() {
        // Example with lenLimit 9 in edit mode: 4 people give 5 cells with the add cell last, and
        // 9 people give 9 cells with no add cell.
        return isShow ? list.size() : list.size() == lenLimit ? list.size() : list.size() + 1;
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
        final Drawable bt = context.getResources().getDrawable(R.drawable.ic_square_add);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.per_available_peoples_listitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell just past the last person is the add cell, and it only exists in edit mode.
        if (position == list.size()) {
            holder.addOrShowPeopleDelete.setVisibility(View.GONE);
            holder.addOrShowPeople.setImageDrawable(bt);
            holder.addOrShowPeopleName.setText("");
            // The add image is centered without scaling. Person cells restore the holder's default
            // scale type, because recycling can move a view between the two roles.
            holder.addOrShowPeople.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            PowerInfo.PowerUserBean bean = (PowerInfo.PowerUserBean) list.get(position);
            holder.addOrShowPeople.setScaleType(holder.defaultScaleType);
            if (!isShow) {
                holder.addOrShowPeopleDelete.setVisibility(View.VISIBLE);
                holder.addOrShowPeopleDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time; notifyDataSetChanged then
                        // rebinds every cell with the new indices.
                        PowerInfo.PowerUserBean bean = (PowerInfo.PowerUserBean) list.remove(position);
                        if (extraList != null) {
                            extraList.add(bean.getId() + "");
                        }
                        if (lenLimit != -1) {//有图片上限的时候 单独处理
                            // The server delete runs asynchronously and only toasts its outcome;
                            // the person is already gone from the list whatever the result.
                            HttpUtils.deletePic_365(bean.getIcon(), new SimpleCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    super.onSuccess(result);
                                    Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    super.onError(ex, isOnCallback);
                                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        notifyDataSetChanged();
                    }
                });
            }
            if (bean.getIcon() != null) {
                // The icon path is appended to the server's photo prefix; a null icon shows the
                // default avatar without a network load.
                x.image().bind(holder.addOrShowPeople, HttpUtils.HOST + "/webjrq365/photo" + bean.getIcon(), Utils.imageOptions(true,R.drawable.ic_empl_def_icon));
            } else {
                holder.addOrShowPeople.setImageResource(R.drawable.ic_empl_def_icon);
            }
            holder.addOrShowPeopleName.setText(bean.getReal_name());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.add_or_show_people)
        RoundRectImageView addOrShowPeople;
        @Bind(R.id.add_or_show_people_name)
        TextView addOrShowPeopleName;
        @Bind(R.id.add_or_show_people_delete)
        ImageView addOrShowPeopleDelete;
        ImageView.ScaleType defaultScaleType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, so this holds the layout's scale type, which later
            // restores undo CENTER_INSIDE with.
            defaultScaleType = addOrShowPeople.getScaleType();
        }
    }
}

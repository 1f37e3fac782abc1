/*
 * Adapts a list of CRM customer records to list rows. getView reuses a row and its ViewHolder
 * through the view's tag. It then writes the name, mobile, creator, creation time, state label and
 * color, a sex icon, an allocation badge and a star rating from the bean at that position.
 * updateSingleRow refreshes one visible row in place by running getView again on that row's
 * existing view.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.CRMListBean;
import com.norberen.financeteam.data.DataFactory;

import java.util.List;

public class CRMListAdapter extends BaseAdapter {

    private List<CRMListBean> dataList;
    private Context context;

    public CRMListAdapter(List<CRMListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its holder as the tag and a recycled row reads it back, so every row
        // view passed in must have come from this method.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_crm_listitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (dataList.get(position) != null) {
            CRMListBean bean = dataList.get(position);

            holder.crmListitemName.setText(bean.getUser_name());
            holder.crmListitemMobile.setText(bean.getUser_mobile());

            // A non-empty creator id shows the creator's real name; otherwise the mechanism name
            // is shown as the creator.
            if (bean.getCreatePsId() != null && !"".equals(bean.getCreatePsId()))
                holder.crmListitemCreatePer.setText("创建人：" + bean.getReal_name());
            else
                holder.crmListitemCreatePer.setText("创建人：" + bean.getJrqMechName());
            holder.crmListitemCreateTime.setText(bean.getCreateTime());
            setState(holder.crmListitemState, bean.getState());

            // Only "2" picks the female icon; null or any other value gets the male one.
            if (bean.getUser_sex() != null && bean.getUser_sex().equals("2"))
                holder.crmListitemSex.setBackground(context.getResources().getDrawable(R.drawable.crm_list_female));
            else
                holder.crmListitemSex.setBackground(context.getResources().getDrawable(R.drawable.crm_list_male));

            // A value of "1" is not enough on its own: the signed-in user's id must also equal the
            // bean's adviser id, so an allocated record belonging to another adviser hides the
            // badge.
            if ("1".equals(bean.getSystemAllocation()) && DataFactory.getInstance().getUser().getAuInfo().getId().equals(bean.getAdviserId()))
                holder.crmAllocation.setVisibility(View.VISIBLE);
            else
                holder.crmAllocation.setVisibility(View.GONE);

            StringBuilder sb = new StringBuilder();
            // Values below 6 give that many stars: 3 gives ★★★, and 0 or less gives empty text. A
            // value of 6 or more shows the abandoned label instead.
            if (bean.getUserSign() < 6) {
                for (int i = 0; i < bean.getUserSign(); i++) {
                    sb.append("★");
                }
                holder.crmSign.setText(sb.toString());
            } else {
                holder.crmSign.setText("放弃");
            }

        }
        return convertView;
    }

    static
    class ViewHolder {
        @Bind(R.id.crm_listitem_name)
        TextView crmListitemName;
        @Bind(R.id.crm_listitem_mobile)
        TextView crmListitemMobile;
        @Bind(R.id.crm_listitem_create_per)
        TextView crmListitemCreatePer;
        @Bind(R.id.crm_listitem_create_time)
        TextView crmListitemCreateTime;
        @Bind(R.id.crm_listitem_state)
        TextView crmListitemState;
        @Bind(R.id.crm_listitem_sex)
        TextView crmListitemSex;
        @Bind(R.id.crm_allocation)
        TextView crmAllocation;
        @Bind(R.id.crm_sign)
        TextView crmSign;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws using the
     * bounds already on the drawable. The drawable goes to the left of the name.
     */
    private void setDrawable(ViewHolder holder, Drawable mask) {

        Drawable indroductionDrawable = mask;
        indroductionDrawable.setBounds(0, 0,
                indroductionDrawable.getMinimumWidth(),
                indroductionDrawable.getMinimumHeight());
        holder.crmListitemName.setCompoundDrawables(indroductionDrawable, null,
                null, null);
    }

    /**
     * Maps states 1 to 6 to padded labels and to the color at index state minus 1, so state 3
     * picks the third color. Any other state gets the unknown label and no color call, so a
     * recycled row keeps its previous text color.
     */
    private void setState(TextView tv, int state) {
        String stateStr = "";
        int[] colors = {Color.parseColor("#f96908"), Color.parseColor("#3b5f2e"), Color.parseColor("#0eafe6"), Color.parseColor("#009600"), Color.parseColor("#3678a3"), Color.parseColor("#955b41")};
        switch (state) {

            case 1:
                stateStr = "待处理  ";
                break;
            case 2:
                stateStr = "邀约中  ";
                break;
            case 3:
                stateStr = "已到访  ";
                break;
            case 4:
                stateStr = "办理中  ";
                break;
            case 5:
                stateStr = "公司放弃";
                break;
            case 6:
                stateStr = "客户放弃";
                break;
            default:
                stateStr = "未知状态";
        }
        tv.setText(stateStr);
        if (state >= 1 && state <= colors.length)
            tv.setTextColor(colors[state - 1]);
    }

    /**
     * Scans only the visible positions and stops at the first record whose id equals uid. Nothing
     * happens when that record is off screen or listView is null.
     */
    public void updateSingleRow(ListView listView, String uid) {
        if (listView != null) {
            int firstVisibleIndex = listView.getFirstVisiblePosition();
            int lastVisbleIndex = listView.getLastVisiblePosition();

            int i = firstVisibleIndex;
            for (; i <= lastVisbleIndex; i++) {
                // uid must be non-null, and every visible item is cast to CRMListBean.
                if (uid.equals(((CRMListBean) listView.getItemAtPosition(i)).getId())) {
                    // Child views are numbered from the first visible row, so with row 10 first
                    // visible, position 12 is child 2. getView then rebinds that view in place
                    // without a full notifyDataSetChanged.
                    View view = listView.getChildAt(i - firstVisibleIndex);
                    getView(i, view, listView);
                    break;
                }
            }
        }
    }
}

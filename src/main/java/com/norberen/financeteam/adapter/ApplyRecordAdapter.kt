/*
 * Renders the approval record rows for an application from a list of ApplyRecordBean. Each row
 * shows a node image and a state image chosen by whether state_type is 4, the formatted create
 * time, the approver's avatar and name, and a reason line that is hidden when the reason is empty.
 * The holder parameter is non-null, so the views are used directly. The row has no click handling.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.ApplyRecordBean
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.zccfDateFormat3
import com.norberen.financeteam.utils.HttpUtils
import org.xutils.x

class ApplyRecordAdapter(val ac: Activity, val items: ArrayList<ApplyRecordBean>): BaseRecycleViewAdapter<ApplyRecordAdapter.ApplyRecordAdapterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ApplyRecordAdapterViewHolder {
        return ApplyRecordAdapterViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_apply_record_layout, parent, false))
    }

    override fun onBindViewHolder(vh: ApplyRecordAdapterViewHolder, position: Int) {
        val bean = items[position]

        // Only state_type 4 gets the red node and the reject image; every other value gets the
        // green node and the approval image, and the date is set the same way in both branches.
        if (bean.state_type != 4) {// 同意
            vh.itemView.findViewById<ImageView>(R.id.applyRecordNode).setImageResource(R.drawable.ic_apply_record_node_green)
            vh.itemView.findViewById<TextView>(R.id.applyDate).text = zccfDateFormat3(bean.create_time.toString())
            vh.itemView.findViewById<ImageView>(R.id.applyStateIV).setImageResource(R.drawable.ic_apply_approval)
        } else {// 拒绝
            vh.itemView.findViewById<ImageView>(R.id.applyRecordNode).setImageResource(R.drawable.ic_apply_record_node_red)
            vh.itemView.findViewById<TextView>(R.id.applyDate).text = zccfDateFormat3(bean.create_time.toString())
            vh.itemView.findViewById<ImageView>(R.id.applyStateIV).setImageResource(R.drawable.ic_apply_reject)
        }

        // The check is true for both a null and an empty icon: for null, null != false is true, so
        // the default avatar is used and no network load starts.
        if (bean.icon?.isEmpty() != false)
            vh.itemView.findViewById<ImageView>(R.id.applyIcon).setImageResource(R.drawable.ic_empl_def_icon)
        else
            x.image().bind(vh.itemView.findViewById<ImageView>(R.id.applyIcon), "${HttpUtils.HOST}/webjrq365/photo" + bean.icon, Utils.imageOptions(true, R.drawable.ic_empl_def_icon))


        vh.itemView.findViewById<TextView>(R.id.applyName).text = bean.approvalName
        vh.itemView.findViewById<TextView>(R.id.applyInfo).text = bean.reason
        // Visibility is set in both branches because holders are reused, and a row that once
        // showed a reason would otherwise keep a blank info line visible.
        if (bean.reason.isNullOrEmpty()){
            vh.itemView.findViewById<TextView>(R.id.applyInfo).visibility = View.GONE
        }else {
            vh.itemView.findViewById<TextView>(R.id.applyInfo).visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ApplyRecordAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

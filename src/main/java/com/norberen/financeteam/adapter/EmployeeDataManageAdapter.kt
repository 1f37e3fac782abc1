/*
 * Binds one RecyclerView row per EmployeeManageItemBean, showing an avatar, a sex icon, the name,
 * the phone number and a status icon. xUtils loads the avatar from a server photo path built on
 * HttpUtils.HOST. A default drawable is used when the bean has no icon. Clicks are forwarded to an
 * optional OnItemClickListener set by the caller. Binding attaches a click handler only when a
 * listener is already present, so the listener must be set before rows are bound.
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
import com.norberen.financeteam.bean.EmployeeManageItemBean
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.HttpUtils

import org.xutils.x

class EmployeeDataManageAdapter(val activity: Activity, val items: List<EmployeeManageItemBean>) : RecyclerView.Adapter<EmployeeDataManageAdapter.EmployeeDataManageHolder>() {

    //点击事件
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    override fun onBindViewHolder(holder: EmployeeDataManageHolder, position: Int) {
        val item = items[position]

        //图片
        if (item.icon != null) {
            // The URL is the host, the fixed path "/webjrq365/photo" and item.icon joined
            // directly, with no separator added before icon.
            x.image().bind(holder.itemView.findViewById(R.id.icon) as ImageView, "${HttpUtils.HOST}/webjrq365/photo" + item.icon, Utils.imageOptions(true, R.drawable
                    .ic_empl_def_icon))
        } else {
            (holder.itemView.findViewById(R.id.icon) as ImageView).setImageResource(R.drawable.ic_empl_def_icon)
        }

        //性别
        if (item.sex == null){
            (holder.itemView.findViewById(R.id.sex) as ImageView).setImageResource(R.drawable.ic_edm_male)
        }else{
            // A null sex also shows the male icon; "1" shows male, "2" shows female, and any other
            // value sets no icon here.
            if (item.sex == "1"){
                (holder.itemView.findViewById(R.id.sex) as ImageView).setImageResource(R.drawable.ic_edm_male)
            }else{
                if (item.sex == "2"){
                    (holder.itemView.findViewById(R.id.sex) as ImageView).setImageResource(R.drawable.ic_edm_female)
                }
            }

        }
        //姓名
        (holder.itemView.findViewById(R.id.name) as TextView).text = item.real_name

        //手机号
        (holder.itemView.findViewById(R.id.phone) as TextView).text = item.mobile


//        0：在职、1：离职
        //状态
        if (item.status==0){
            // For status 0 (in service, per the comment above), dataFlag 0 shows the not-complete
            // icon and 1 shows the complete icon; any other status shows the departure icon.
            if (item.dataFlag==0){
                (holder.itemView.findViewById(R.id.state) as ImageView).setImageResource(R.drawable.ic_edm_none_perfect)
            }else{
                if (item.dataFlag==1){
                    (holder.itemView.findViewById(R.id.state) as ImageView).setImageResource(R.drawable.ic_edm_perfect)
                }
            }
        }else{
            (holder.itemView.findViewById(R.id.state) as ImageView).setImageResource(R.drawable.ic_edm_dimission)
        }



        // The position is read from holder.layoutPosition when the click happens, not captured at
        // bind time, so it follows the row's current place in the layout.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener {
                mOnItemClickListener?.onItemClick(holder.itemView, holder.layoutPosition)
            }
        }

    }

    /**
     * Inflating against parent with attachToRoot false keeps the parent's layout params and lets
     * RecyclerView attach the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): EmployeeDataManageHolder {
        return EmployeeDataManageHolder(LayoutInflater.from(parent?.getContext()).inflate(R.layout.item_employee_data_manage, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class EmployeeDataManageHolder : RecyclerView.ViewHolder {
        constructor(itemView: View?) : super(itemView)
    }

    /**
     * Receives the clicked row view and its layout position at the time of the click.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}

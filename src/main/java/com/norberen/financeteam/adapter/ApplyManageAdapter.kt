/*
 * Binds each ApplyListItemBean to a row inflated from item_my_apply_manage, showing avatar,
 * nickname, application name, formatted create time, department and a progress label whose colour
 * and text come from state_type. onCreateViewHolder only inflates the row, and onBindViewHolder
 * looks up every view by id on each bind and fills it from the bean at that position. Row taps are
 * passed to the click listener kept in BaseRecycleViewAdapter. The adapter only reads the list it
 * is given.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.ApplyListItemBean
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.zccfDateFormat3
import com.norberen.financeteam.utils.HttpUtils
import org.xutils.x
import zccf.hchl.hchlclient.utils.getApplyStateById

class ApplyManageAdapter(val ac:Activity, val items:List<ApplyListItemBean>): BaseRecycleViewAdapter<ApplyManageAdapter.ApplyManageHolder>(){
    /**
     * Holds no view references, so each bind calls findViewById again for every child view.
     */
    class ApplyManageHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ApplyManageHolder?, position: Int) {
        val bean = items[position]
        /**
         * Only a null icon falls back to the local default drawable; any other value is appended
         * to the host photo path and loaded through xUtils, with the same drawable used as the
         * placeholder.
         */
        if (bean.icon!=null){
            x.image().bind(holder?.itemView?.findViewById<ImageView>(R.id.icon), "${HttpUtils.HOST}/webjrq365/photo" + bean.icon, Utils.imageOptions(true, R.drawable.ic_empl_def_icon))
        }else{
            holder?.itemView?.findViewById<ImageView>(R.id.icon)?.setImageResource(R.drawable.ic_empl_def_icon)
        }

        holder?.itemView?.findViewById<TextView>(R.id.name)?.text=bean.nick_name
        holder?.itemView?.findViewById<TextView>(R.id.type)?.text=bean.application_name
        holder?.itemView?.findViewById<TextView>(R.id.date)?.text= zccfDateFormat3(bean.create_time)
        /**
         * state_type picks both the text colour and the label text; states 1 and 2 share a colour,
         * and states 3, 4 and 5 each have their own.
         */
        when(bean.state_type){
            1 -> {
                holder?.itemView?.findViewById<TextView>(R.id.progress)?.setTextColor(Color.parseColor("#a4a4a4"))
                holder?.itemView?.findViewById<TextView>(R.id.progress)?.text = getApplyStateById(bean.state_type)
            }
            2 ->{
                holder?.itemView?.findViewById<TextView>(R.id.progress)?.setTextColor(Color.parseColor("#a4a4a4"))
                holder?.itemView?.findViewById<TextView>(R.id.progress)?.text = getApplyStateById(bean.state_type)
            }
            // Only state 3 adds the next handler, so a state text S with nextNickName N shows as
            // "S - N".
            3 ->{
                holder?.itemView?.findViewById<TextView>(R.id.progress)?.setTextColor(Color.parseColor("#4E9CF0"))
                holder?.itemView?.findViewById<TextView>(R.id.progress)?.text = getApplyStateById(bean.state_type) + " - " + bean.nextNickName
            }
            4 ->{
                holder?.itemView?.findViewById<TextView>(R.id.progress)?.setTextColor(Color.parseColor("#FF0000"))
                holder?.itemView?.findViewById<TextView>(R.id.progress)?.text = getApplyStateById(bean.state_type)
            }
            5 ->{
                holder?.itemView?.findViewById<TextView>(R.id.progress)?.setTextColor(Color.parseColor("#2aa515"))
                holder?.itemView?.findViewById<TextView>(R.id.progress)?.text = getApplyStateById(bean.state_type)
            }
        }

        //部门
        holder?.itemView?.findViewById<TextView>(R.id.branch)?.text= if (bean.deptName !=null) " - "+bean.deptName else null

        /**
         * The listener is set again on every bind and replaces the previous one; it reports the
         * position captured when the row was bound.
         */
        holder?.itemView?.setOnClickListener {
            mOnItemClickListener?.onItemClick(holder.itemView,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ApplyManageHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still gives the row its layout params.
        return ApplyManageHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_my_apply_manage,parent,false))
    }

    override  fun getItemCount(): Int = items.size

}

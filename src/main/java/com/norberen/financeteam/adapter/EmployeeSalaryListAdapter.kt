/*
 * Shows salary groups in a RecyclerView, one row per EmployeeSalaryListBean, with the group name,
 * member count, base salary and commission method. The commission code picks both the text,
 * through getCommissionStr, and the row background. Every bind attaches a click handler, and the
 * handler checks for the optional OnItemClickListener only when clicked. The listener can
 * therefore be set before or after the rows are shown.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.bean.EmployeeSalaryListBean

import zccf.hchl.hchlclient.utils.getCommissionStr

class EmployeeSalaryListAdapter(val ac: Activity, val items: List<EmployeeSalaryListBean>) : RecyclerView.Adapter<EmployeeSalaryListAdapter.EmployeeSalaryListHolder>() {

    //点击事件
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    /**
     * The intro text has a trailing newline, e.g. salary 3000 gives "基本薪资: 3000元", then "提成方式: "
     * followed by the commission text, then an empty line.
     */
    override fun onBindViewHolder(holder: EmployeeSalaryListHolder, position: Int) {
        val item = items[position]
        (holder.itemView.findViewById(R.id.groupName) as TextView).text = item.performance
        (holder.itemView.findViewById(R.id.groupCount) as TextView).text = item.perNum.toString()+"人"
        (holder.itemView.findViewById(R.id.groupIntro) as TextView).text = "基本薪资: "+item.salary+"元\n提成方式: "+
                getCommissionStr(item.commission)+"\n"


        // Commission 1, 2 and 3 pick the red, blue and green click-style backgrounds; any other
        // value sets no background here.
        if (item.commission == 1){
            (holder.itemView.findViewById(R.id.groupRoot) as RelativeLayout).setBackground(ac.getResources().getDrawable(R.drawable.item_click_style_red_salarym))
        } else if (item.commission == 2){
            (holder.itemView.findViewById(R.id.groupRoot) as RelativeLayout).setBackground(ac.getResources().getDrawable(R.drawable.item_click_style_blue_salarym))
        } else if (item.commission == 3){
            (holder.itemView.findViewById(R.id.groupRoot) as RelativeLayout).setBackground(ac.getResources().getDrawable(R.drawable.item_click_style_green_salarym))
        }

        // The safe call means a click before setOnItemClickListener does nothing, and the position
        // is the row's layout position at click time.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(holder.itemView, holder.layoutPosition)
        }

    }

    /**
     * Inflating against parent without attaching keeps the parent's layout params and leaves the
     * attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeSalaryListHolder {
        //设置这个页面布局样式
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_salary_manage, parent, false)
        return EmployeeSalaryListHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    //ViewHolder 的作用是提供要显示的子 View 控件，这样我们就不需要一直去调用 findViewById 来得到子 View 了，提升效率。
    class EmployeeSalaryListHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}

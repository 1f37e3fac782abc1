/*
 * Fills a ListView with one row per Employee, showing a department name with its head count and
 * the department head's name. A new row is inflated and its views are cached in a ViewHolder
 * stored as the view tag. A reused row gets its holder back from that tag. When the static
 * ExecutionActivity.isExe flag is set at bind time, the row also shows a button that opens
 * ExecutionSearchResultActivity for that department and passes ExecutionActivity.sBundle along.
 */
package com.norberen.financeteam.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.activity.ExecutionActivity
import com.norberen.financeteam.activity.ExecutionSearchResultActivity
import com.norberen.financeteam.bean.ui.Employee

class DeptDetailCDeptAdapter (val context: Context, val datalist: List<Employee>): BaseAdapter() {

    override fun getCount(): Int {
        return this.datalist.size
    }

    /**
     * Items are never looked up through the adapter; getView reads datalist directly by position.
     */
    override fun getItem(position: Int): Nothing? {
        return null
    }

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder?
        val view:View?
        if (convertView == null) {
            holder= ViewHolder()
            // The layout is inflated with no parent, so its root layout params are not resolved
            // against the ListView.
            view = View.inflate(context, R.layout.dept_detail_cdept_item, null);
            holder.cDeptName = view.findViewById(R.id.cdept_name) as TextView?
            holder.cDeptManagerName=view.findViewById(R.id.cdept_manager_name) as TextView?
            holder.cDeptSearchExeBtn=view.findViewById(R.id.btn_dept_detail_search_exe) as Button?

            view?.setTag(holder)
        } else {
            holder = convertView.tag as ViewHolder?
            view = convertView
        }
        var e=datalist.get(position)
        // The count goes inside full-width parentheses, e.g. deptName "Sales" with deptcount 5
        // gives "Sales（5人）".
        holder?.cDeptName?.setText(e.deptName+"（"+e.deptcount+"人）")
        holder?.cDeptManagerName?.setText("成员部门负责人："+e.real_name)

        // The flag is read on every bind, so its value when the row is drawn decides whether the
        // button is shown and given a listener.
        if(ExecutionActivity.isExe){
            holder?.cDeptSearchExeBtn?.visibility=View.VISIBLE
            holder?.cDeptSearchExeBtn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var intent = Intent(context, ExecutionSearchResultActivity::class.java)
                    // The listener captures this row's Employee e, so the extra is the dept_id of
                    // the row that was bound, not of whatever row is showing later.
                    intent.putExtra("deptId",e.dept_id)
                    intent.putExtra("ExeBundle",ExecutionActivity.sBundle)
                    context.startActivity(intent)
                }
            })
        }
        return view!!
    }
    class ViewHolder{
        var  cDeptName: TextView? = null
        var  cDeptManagerName: TextView? = null
        var  cDeptSearchExeBtn: Button? = null
    }
}

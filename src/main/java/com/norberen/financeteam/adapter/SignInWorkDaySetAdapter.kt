/*
 * Shows work days as round buttons, of which at most one is selected. mSelectedItem holds the
 * selected position. A click redraws the old and new rows, then passes the click to the listener
 * inherited from the base adapter. Rows whose bean id is -1 are hidden. clearChecked resets the
 * selection without redrawing.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.WorkDayBean
import com.norberen.financeteam.utils.getDayOfMonth

class SignInWorkDaySetAdapter(ac: Activity, items: ArrayList<WorkDayBean>) :
    BaseRecycleViewAdapter<SignInWorkDaySetAdapter.SignInWorkDaySetAdapterViewHolder>() {
    /**
     * Adapter position of the selected day, or -1 when none is selected.
     */
    private var mSelectedItem: Int = -1
    val ac: Activity
    val items: ArrayList<WorkDayBean>

    init {
        this.ac = ac
        this.items = items
    }

    override fun getItemCount(): Int {
        return items?.size!!
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SignInWorkDaySetAdapter.SignInWorkDaySetAdapterViewHolder {
        val view: View = LayoutInflater.from(ac).inflate(R.layout.item_sign_in_work_day_layout, parent, false)
        return SignInWorkDaySetAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: SignInWorkDaySetAdapterViewHolder, position: Int) {
        var bean: WorkDayBean = items!![position]
        if (bean.id != -1) {
            holder.itemView?.findViewById<RadioButton>(R.id.dayItem)?.isEnabled = true
            holder.itemView?.findViewById<RadioButton>(R.id.dayItem)?.visibility = View.VISIBLE
            // Type 1 gets the white circle and type 2 the gray one; any other type keeps whatever
            // background the reused view already had.
            when (bean.type) {
                1 -> {
                    holder.itemView?.findViewById<RadioButton>(R.id.dayItem)
                        ?.setBackgroundResource(R.drawable.circular_background_33_33_white)
                }
                2 -> {
                    holder.itemView?.findViewById<RadioButton>(R.id.dayItem)
                        ?.setBackgroundResource(R.drawable.circular_background_33_33_gray)
                }
            }
            // The checked state is worked out again on every bind from mSelectedItem, so a
            // recycled view never keeps another row's check.
            holder.itemView?.findViewById<RadioButton>(R.id.dayItem)?.setChecked(mSelectedItem == position)
            if (holder.itemView?.findViewById<RadioButton>(R.id.dayItem)!!.isChecked()) {
                holder.itemView?.findViewById<RadioButton>(R.id.dayItem)?.setTextColor(Color.parseColor("#FF0000"))
            } else if (!holder.itemView?.findViewById<RadioButton>(R.id.dayItem)!!.isChecked()) {
                holder.itemView?.findViewById<RadioButton>(R.id.dayItem)?.setTextColor(Color.parseColor("#a4a4a4"))
            }
            // Passing the day through Int drops a leading zero, so a day string of "05" shows as
            // 5.
            holder.itemView?.findViewById<RadioButton>(R.id.dayItem)?.text = getDayOfMonth(bean.time.toString())?.toInt().toString()
            holder.itemView?.findViewById<RadioButton>(R.id.dayItem)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The previous position is refreshed first so it redraws unchecked; then the
                    // new position is stored and redrawn checked, with red text.
                    notifyItemChanged(mSelectedItem)
                    mSelectedItem = position
                    notifyItemChanged(mSelectedItem)
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener!!.onItemClick(holder.itemView, position)
                    }
                }
            })

        } else {
            holder.itemView?.findViewById<RadioButton>(R.id.dayItem)?.isEnabled = false
            holder.itemView?.findViewById<RadioButton>(R.id.dayItem)?.visibility = View.GONE
        }
    }

    /**
     * This only resets the field, so rows keep their checked look until they are bound again; a
     * refresh has to follow.
     */
    public fun clearChecked() {
        mSelectedItem = -1
    }

    class SignInWorkDaySetAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

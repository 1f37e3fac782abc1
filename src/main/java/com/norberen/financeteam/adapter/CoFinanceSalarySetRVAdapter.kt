/*
 * Binds an editable list of salary bands, each row holding a minimum, maximum and percentage for
 * one CoFinanceBean. Text watchers write each edit straight back into that row's bean, and every
 * watcher is kept in its EditText's tag so the next bind can detach it. Only the last row's
 * minimum and maximum can be edited, and only it can be removed, unless it is the only row;
 * removing it rebinds the whole list so the new last row becomes editable.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.CoFinanceBean
import com.norberen.financeteam.utils.SimpleTextWatcher
import com.norberen.financeteam.utils.setETText

/**
 * 合作财务RecyclerView适配器
 */
class CoFinanceSalarySetRVAdapter(
    val ac: Activity, val items: MutableList<CoFinanceBean>
) : RecyclerView.Adapter<CoFinanceSalarySetRVAdapter.CoFinanceSalarySetRvHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoFinanceSalarySetRVAdapter.CoFinanceSalarySetRvHolder {
        return CoFinanceSalarySetRvHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_co_finance_layout, parent, false))
    }

    override fun onBindViewHolder(holder: CoFinanceSalarySetRVAdapter.CoFinanceSalarySetRvHolder?, position: Int) {
        holder?.setIsRecyclable(false)//默认是true如果不设置false就会导致视图的错乱

        val bean = items[position]
        // Old watchers are detached before the new values are set, so text written by setETText
        // cannot reach a watcher that still holds a previously bound bean.
        if (holder?.itemView?.findViewById<EditText>(R.id.minValue)?.tag is TextWatcher)
            holder?.itemView?.findViewById<EditText>(R.id.minValue)?.removeTextChangedListener(holder.itemView.findViewById<EditText>(R.id.minValue)?.tag as TextWatcher)
        if (holder?.itemView?.findViewById<EditText>(R.id.maxValue)?.tag is TextWatcher)
            holder?.itemView?.findViewById<EditText>(R.id.maxValue)?.removeTextChangedListener(holder.itemView.findViewById<EditText>(R.id.maxValue)?.tag as TextWatcher)
        if (holder?.itemView?.findViewById<EditText>(R.id.pctValue)?.tag is TextWatcher)
            holder?.itemView?.findViewById<EditText>(R.id.pctValue)?.removeTextChangedListener(holder.itemView.findViewById<EditText>(R.id.pctValue)?.tag as TextWatcher)

        holder?.itemView?.findViewById<EditText>(R.id.minValue)?.setETText(bean.minValue)
        holder?.itemView?.findViewById<EditText>(R.id.maxValue)?.setETText(bean.maxValue)
        holder?.itemView?.findViewById<EditText>(R.id.pctValue)?.setETText(bean.value)

        // Each watcher captures this row's bean and stores the text as typed, without parsing it
        // or checking that the minimum is below the maximum.
        val minValueWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                bean.minValue = editable.toString()
            }
        }
        val maxValueWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                bean.maxValue = editable.toString()
            }
        }
        val pctValueWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                bean.value = editable.toString()
            }
        }

        holder?.itemView?.findViewById<EditText>(R.id.minValue)?.addTextChangedListener(minValueWatcher)
        // The tag keeps the watcher reachable so the next bind of this view can remove it.
        holder?.itemView?.findViewById<EditText>(R.id.minValue)?.tag = minValueWatcher
        holder?.itemView?.findViewById<EditText>(R.id.maxValue)?.addTextChangedListener(maxValueWatcher)
        holder?.itemView?.findViewById<EditText>(R.id.maxValue)?.tag = maxValueWatcher
        holder?.itemView?.findViewById<EditText>(R.id.pctValue)?.addTextChangedListener(pctValueWatcher)
        holder?.itemView?.findViewById<EditText>(R.id.pctValue)?.tag = pctValueWatcher
        // The shown index is 1-based: position 0 shows 1.
        holder?.itemView?.findViewById<TextView>(R.id.index)?.text = (position + 1).toString() + ""

        //不是最后一个设置不可编辑
        if (position != items.lastIndex) {
            // INVISIBLE hides the remove button but keeps its space in the layout; the percentage
            // field is never disabled here, so it stays editable on every row.
            holder?.itemView?.findViewById<ImageView>(R.id.removeBtn)?.visibility = View.INVISIBLE
            holder?.itemView?.findViewById<EditText>(R.id.minValue)?.isEnabled = false
            holder?.itemView?.findViewById<EditText>(R.id.maxValue)?.isEnabled = false
        } else if (position == items.lastIndex) {
            // A single remaining row gets no remove button, so the button can never empty the
            // list.
            if (position == 0) {
                holder?.itemView?.findViewById<ImageView>(R.id.removeBtn)?.visibility = View.INVISIBLE
            } else if (position != 0) {
                holder?.itemView?.findViewById<ImageView>(R.id.removeBtn)?.visibility = View.VISIBLE
            }

            holder?.itemView?.findViewById<EditText>(R.id.minValue)?.isEnabled = true
            holder?.itemView?.findViewById<EditText>(R.id.maxValue)?.isEnabled = true
            holder?.itemView?.findViewById<ImageView>(R.id.removeBtn)?.setOnClickListener {
                // Example: with three rows only position 2 shows the button; removing it and
                // calling notifyDataSetChanged rebinds position 1 as the last row, which then gets
                // enabled fields and a visible button.
                items.removeAt(position)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds no view references, so onBindViewHolder looks up every child with findViewById on each
     * bind.
     */
    class CoFinanceSalarySetRvHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {

    }

}

/*
 * Binds one SignInStatFormBean per row to nine columns, colA to colI, of a sign-in statistics
 * table. Most counts are shown as they are, but absence, business_travel and leaves_time are
 * rescaled before display.
 */
package com.norberen.financeteam.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.SignInStatFormBean
import kotlinx.android.synthetic.main.layout_right_tab_a1.view.*

class SignInStatFormDataAdapter(
    val items: ArrayList<SignInStatFormBean>
) :
    RecyclerView.Adapter<SignInStatFormDataAdapter.SignInStatFormDataAdapterViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SignInStatFormDataAdapterViewHolder =
        SignInStatFormDataAdapterViewHolder(
            LayoutInflater.from(parent?.context).inflate(R.layout.layout_right_tab_a1, parent, false)
        )

    override fun onBindViewHolder(holder: SignInStatFormDataAdapterViewHolder, position: Int) {
        val bean = items[position]
        holder.itemView.colA.text = "${bean.Normal}"
        holder.itemView.colB.text = "${bean.late_time}"
        holder.itemView.colC.text = "${bean.leave_early}"
        // Absence is halved, so 3 shows as 1.5.
        holder.itemView.colD.text = "${bean.absence * 0.5}"
        holder.itemView.colE.text = "${bean.go_out}"
        holder.itemView.colF.text = "${bean.overtime}"
        // Business travel and leave are divided by 8 and rounded to one decimal, so 12 shows as
        // 1.5 and 20 as 2.5. format uses the default locale, which can print a comma as the
        // decimal separator.
        holder.itemView.colG.text = "%.1f".format(bean.business_travel / 8f)
        holder.itemView.colH.text = "%.1f".format(bean.leaves_time / 8f)
        holder.itemView.colI.text = "${bean.not_clock}"
    }

    class SignInStatFormDataAdapterViewHolder(val item: View) : RecyclerView.ViewHolder(item)
}

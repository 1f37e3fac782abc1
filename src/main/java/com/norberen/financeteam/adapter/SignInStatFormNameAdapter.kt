/*
 * Fills a single-column list with the given strings, one per row, each shown in the nameTV text
 * view of the row layout.
 */
package com.norberen.financeteam.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norberen.financeteam.R
import kotlinx.android.synthetic.main.item_sign_in_stat_form_name_title.view.*

class SignInStatFormNameAdapter(
    val items: ArrayList<String>
) :
    RecyclerView.Adapter<SignInStatFormNameAdapter.SignInStatFormNameAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SignInStatFormNameAdapterViewHolder =
        SignInStatFormNameAdapterViewHolder(
            LayoutInflater.from(parent?.context).inflate(R.layout.item_sign_in_stat_form_name_title, parent, false)
        )

    // The holder and its views are reached through safe calls, so a null holder or a missing
    // nameTV leaves the row unchanged instead of throwing. The position must still be within
    // items.
    override fun onBindViewHolder(holder: SignInStatFormNameAdapterViewHolder?, position: Int) {
        holder?.itemView?.nameTV?.text = items[position]
    }

    override fun getItemCount(): Int = items.size

    class SignInStatFormNameAdapterViewHolder(val item: View) : RecyclerView.ViewHolder(item)
}

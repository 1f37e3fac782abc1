/*
 * Lists sign-in card records from the given list, one row per CardSignBean, with the record's card
 * time and its user ID.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.SignInBean
import com.norberen.financeteam.utils.milliToHHmmss
import kotlinx.android.synthetic.main.item_sign_in_layout.view.*

class SignInManagerAdapter constructor(
    val ac: Activity,
    val items: ArrayList<SignInBean.CardSignBean>
) : BaseRecycleViewAdapter<SignInManagerAdapter.SignInManagerAdapterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SignInManagerAdapterViewHolder {
        return SignInManagerAdapterViewHolder(
            LayoutInflater.from(parent?.context).inflate(R.layout.item_sign_in_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SignInManagerAdapterViewHolder, position: Int) {
        val bean = items[position]
        // card_time is converted to a string and passed to milliToHHmmss, so the row shows
        // whatever text that helper makes of it. The ID line reads ID: 42 for user_id 42.
        holder.itemView.signTime.text = milliToHHmmss(bean.card_time.toString())
        holder.itemView.signID.text = "ID: ${bean.user_id}"
    }

    override fun getItemCount(): Int = items.size

    class SignInManagerAdapterViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}

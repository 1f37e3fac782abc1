/*
 * Shows a list of MechanismFriendItemBean rows, each with a name and a logo that xUtils loads from
 * the photo path on HttpUtils.HOST, or a bundled drawable when there is none. The click listener
 * set through setOnItemClickListener is attached to each row only while that row is being bound.
 * It must therefore be set before rows bind, or rows bound earlier get no click handler until they
 * are bound again.
 */
package com.norberen.financeteam.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.MechanismFriendItemBean
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.HttpUtils
import kotlinx.android.synthetic.main.item_mechanism_friend.view.*
import org.xutils.x

class MechanismFriendAdapter(
    val items: List<MechanismFriendItemBean>
) : RecyclerView.Adapter<MechanismFriendAdapter.MechanismFriendHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MechanismFriendHolder =
        MechanismFriendHolder(
            LayoutInflater.from(parent?.context).inflate(R.layout.item_mechanism_friend, parent, false)
        )

    override fun onBindViewHolder(holder: MechanismFriendHolder, position: Int) {
        val bean = items[position]
        holder.itemView.mechFName.text = bean.name

        //头像
        val logop = bean.logo
        // A null logo sets the default drawable directly, which also replaces any image a reused
        // holder still showed. A logo of /a.png loads from HOST/webjrq365/photo/a.png.
        if (logop != null)
            x.image().bind(
                holder.itemView.mechFIcon,
                "${HttpUtils.HOST}/webjrq365/photo$logop",
                Utils.imageOptions(false, R.drawable.ic_contacts_enterprise_friend)
            )
        else
            holder.itemView.mechFIcon.setImageResource(R.drawable.ic_contacts_enterprise_friend)

        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener {
                // Reads the holder's position when the click happens rather than the bound
                // position, so the reported position follows the row if items move without a
                // rebind.
                val position = holder.layoutPosition
                mOnItemClickListener?.onItemClick(holder.itemView, position)
            }
        }
    }

    class MechanismFriendHolder(itemView: View?) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
}

/*
 * Lists employees for one sign-in category chosen by signInType, with an avatar, the real name
 * and, for types 4, 6 and 7, two detail lines. The type is fixed for the whole adapter, so every
 * row takes the same branch. Types 4 and 7 show the destination and a trip description, and type 6
 * shows the leave type name and the leave reason.
 */
package com.norberen.financeteam.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.SignInStatDayDetailBean
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.HttpUtils
import kotlinx.android.synthetic.main.item_sign_in_stat_day_detail_layout.view.*
import org.xutils.x

class SignInStatDayDetailAdapter(
    val signInType: Int,
    val items: ArrayList<SignInStatDayDetailBean>
) : RecyclerView.Adapter<SignInStatDayDetailAdapter.SignInStatDayDetailAdapterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SignInStatDayDetailAdapterViewHolder {
        return SignInStatDayDetailAdapterViewHolder(
            LayoutInflater.from(parent?.context).inflate(R.layout.item_sign_in_stat_day_detail_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SignInStatDayDetailAdapterViewHolder, position: Int) {
        val bean = items[position]
        // Only types 4, 6 and 7 make the detail block visible. For any other type its visibility
        // stays as the layout or a reused holder left it.
        when (signInType) {
            4, 6, 7 -> holder.itemView?.empMsgL?.visibility = View.VISIBLE
        }

        // With no icon, empIcon shows the default icon. Otherwise the icon path is
        // appended to the photo base URL.
        bean.icon?.let {
            x.image().bind(
                holder.itemView?.empIcon,
                "${HttpUtils.HOST}/webjrq365/photo$it",
                Utils.imageOptions(true, R.drawable.ic_empl_def_icon)
            )
        } ?: holder.itemView?.empIcon?.setImageResource(R.drawable.ic_empl_def_icon)

        holder.itemView?.empName?.text = bean.real_name
        // For types other than 4, 6 and 7, the two message lines are not written.
        when (signInType) {
            4 -> {
                // The labels read destination and trip description, each followed by the bean's
                // value.
                holder.itemView?.empMsgA?.text = "目的地:${bean.businessAddress}"
                holder.itemView?.empMsgB?.text = "行程说明:${bean.leave_reason}"
            }
            6 -> {
                holder.itemView?.empMsgA?.text = "${bean.leave_type_name}"
                holder.itemView?.empMsgB?.text = "请假原因:${bean.leave_reason}"
            }
            7 -> {
                holder.itemView?.empMsgA?.text = "目的地:${bean.businessAddress}"
                holder.itemView?.empMsgB?.text = "行程说明:${bean.leave_reason}"
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class SignInStatDayDetailAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

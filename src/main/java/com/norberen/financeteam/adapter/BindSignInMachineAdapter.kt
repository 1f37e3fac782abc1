/*
 * Shows an editable list of SignInMachineSNBean rows in a RecyclerView, with each row's name and
 * serial fields copied back into its bean as the user types. Each bind first removes the
 * TextWatchers kept in the fields' tags, fills the fields from the bean, then attaches new
 * watchers and stores them in the tags for the next rebind. The delete button removes beans from
 * the same items list the caller passed in.
 */
package com.norberen.financeteam.adapter

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.norberen.financeteam.R
import com.norberen.financeteam.bean.SignInMachineSNBean
import com.norberen.financeteam.utils.SimpleTextWatcher
import com.norberen.financeteam.utils.setETText

import kotlinx.android.synthetic.main.item_sign_in_machine_set.view.*

class BindSignInMachineAdapter(
        val mech_id: String?, val items: MutableList<SignInMachineSNBean>
) : RecyclerView.Adapter<BindSignInMachineAdapter.BindSignInMachineViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BindSignInMachineViewHolder?, position: Int) {
        val bean = items[position]

        // A recycled holder still carries watchers bound to its previous bean. Removing them
        // before the fields are refilled keeps that bean from receiving this row's values.
        if (holder?.itemView?.machineName?.tag is TextWatcher) {
            holder.itemView?.machineName?.run {
                removeTextChangedListener(holder.itemView?.machineName?.tag as TextWatcher)
            }
        }
        if (holder?.itemView?.machineSn?.tag is TextWatcher) {
            holder.itemView?.machineSn?.run {
                removeTextChangedListener(holder.itemView?.machineSn?.tag as TextWatcher)
            }
        }

        holder?.itemView?.machineName?.run {
            setETText(bean.name)
        }
        holder?.itemView?.machineSn?.run {
            setETText(bean.sn)
        }

        val nameWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bean.name = s.toString()
            }
        }

        val snWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bean.sn = s.toString()
            }
        }

        // Every bind overwrites the bean's mech_id with the adapter's value parsed as an integer,
        // e.g. "12" becomes 12.
        bean.mech_id = mech_id?.toInt() as Int

        holder?.itemView?.machineName?.addTextChangedListener(nameWatcher)
        // The tag holds the watcher so the next bind of this view can find and remove it.
        holder?.itemView?.machineName?.tag = nameWatcher
        holder?.itemView?.machineSn?.addTextChangedListener(snWatcher)
        holder?.itemView?.machineSn?.tag = snWatcher

        holder?.itemView?.machineDel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // position is the value captured at bind time. notifyDataSetChanged rebinds every
                // row, so each delete listener picks up its shifted position.
                items.removeAt(position)
                notifyDataSetChanged()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BindSignInMachineViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_sign_in_machine_set, parent, false)
        return BindSignInMachineViewHolder(view)
    }

    class BindSignInMachineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

}

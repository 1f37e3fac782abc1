/*
 * Displays wallet bill records in a RecyclerView and lets the user delete one by long-pressing its
 * row. Binding shows a signed, coloured amount, the operation and a formatted time. The long-press
 * opens a Snackbar whose action sends a delete request with the current user's id and the record's
 * Id. A reply with code 200 removes that record from the shared items list, which is changed in
 * place, and redraws the list.
 */
package zccf.hchl.hchlclient.controllers.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.support.design.widget.Snackbar
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.NewBaseBean
import com.norberen.financeteam.bean.OrderRechargeItemBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.moneyFormatFloat
import com.norberen.financeteam.utils.toast

class MyWalletBillAdapter(
        val ac: Activity,
        val items: MutableList<OrderRechargeItemBean>) :
        RecyclerView.Adapter<MyWalletBillAdapter.BillViewHolder>() {

    /**
     * Read once when the adapter is built; every delete request sends this value.
     */
    val uid: String = DataFactory.getInstance().user.auInfo.id
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BillViewHolder {
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the row to RecyclerView.
        return BillViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.mywallet_bill_item_layout, parent, false))
    }

    override fun getItemCount(): Int{
        return items!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BillViewHolder, position: Int) =
            items[position].run{
                // Status 0 shows "+" in orange and 1 shows "-" in green before
                // moneyFormatFloat(money); any other status skips the amount view.
                when(moneyStatus){
                    0 -> {
                        holder.itemView.findViewById<TextView>(R.id.billMoney)
                                .setTextColor(Color.parseColor("#FF5722"))
                        holder.itemView.findViewById<TextView>(R.id.billMoney).text =
                                "+" + (moneyFormatFloat(money))
                    }
                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.billMoney)
                                .setTextColor(Color.parseColor("#2c962c"))
                        holder.itemView.findViewById<TextView>(R.id.billMoney).text =
                                "-" + (moneyFormatFloat(money))
                    }
                }
                holder.itemView.findViewById<TextView>(R.id.billType).text = operation
                holder.itemView.findViewById<TextView>(R.id.billTime).text = Utils.getDate4(createTime.toString())


                // Installed again on each bind so the listener captures the record now bound, as
                // the run receiver.
                holder.itemView.setOnLongClickListener(object: View.OnLongClickListener{
                    override fun onLongClick(v: View?): Boolean {

                        Snackbar.make(holder!!.itemView, "删除该条记录?", Snackbar.LENGTH_LONG)
                                .apply {
                                    setAction("删除", object: View.OnClickListener{
                                        override fun onClick(v: View?) {
                                            // Nothing is sent unless the Snackbar action is
                                            // tapped; letting it time out deletes nothing.
                                            HttpUtils.deleteOrderRecharge(uid, Id, object:SimpleCallback<String>(){
                                                override fun onSuccess(result: String) {
                                                    // The TypeToken keeps the generic
                                                    // NewBaseBean<String> type, which Gson would
                                                    // otherwise lose.
                                                    var bean = Gson().fromJson<NewBaseBean<String>>(result, object :
                                                            TypeToken<NewBaseBean<String>>(){}.type)

                                                    // Any code other than 200 shows nothing and leaves
                                                    // the list unchanged.
                                                    if (bean.code == 200) {
                                                        ac.toast("删除成功")

                                                        // Searches by identity instead of the bind-time
                                                        // position, since earlier deletions may have shifted
                                                        // positions; -1 means the record is already gone.
                                                        val index = items!!.indexOfFirst { it === this@run }
                                                        if (index >= 0) items!!.removeAt(index)
                                                        notifyDataSetChanged()
                                                    }
                                                }

                                                // A network failure only shows a toast, so the
                                                // record stays listed.
                                                override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                                                    ac.toast("网络异常,删除失败")
                                                }
                                            })
                                        }
                                    })
                                }.show()
                        // Returning true consumes the long-press.
                        return true
                    }
                })

            }

    /**
     * Holds no view references, so each bind looks its views up again with findViewById.
     */
    class BillViewHolder: RecyclerView.ViewHolder {
        constructor(itemView: View?): super(itemView)
    }
}

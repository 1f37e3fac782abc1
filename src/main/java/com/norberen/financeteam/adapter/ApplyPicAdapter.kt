/*
 * Shows the photos attached to an application and, in edit mode, lets the user delete them or tap
 * an extra add slot. getItemCount adds one trailing slot at index items.size while editing with
 * fewer than 8 photos, and onBindViewHolder draws that slot as an add image with no delete button.
 * A delete asks the server through HttpUtils.deletePic_365, and only on success removes the photo
 * from the shared mutable list and refreshes. Taps on any slot go to the base click listener
 * together with the picIV view.
 */
package com.norberen.financeteam.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.ApplyDetailBean
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.Utils
import org.xutils.x

class ApplyPicAdapter(val ac: Activity, val isEdit: Boolean, val items: MutableList<ApplyDetailBean.Icon>): BaseRecycleViewAdapter<ApplyPicAdapter.ApplyPicAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ApplyPicAdapterViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_apply_pic_layout, parent, false)
        return ApplyPicAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ApplyPicAdapterViewHolder?, position: Int) {
        // The click listener is attached only if one was set before binding; it passes the image
        // view, not the row, and the holder's current layout position.
        if (mOnItemClickListener != null)
            holder?.itemView?.setOnClickListener { mOnItemClickListener?.onItemClick(holder.itemView.findViewById<ImageView>(R.id.picIV), holder.layoutPosition) }

        // This index exists only when getItemCount added the extra slot, so it is never a real
        // photo.
        if (position == items.size){
            holder?.itemView?.findViewById<ImageView>(R.id.picIV)?.setImageResource(R.drawable.ic_add_iv_128dp)
            holder?.itemView?.findViewById<ImageView>(R.id.picDel)?.visibility=View.GONE
        }else{
            if (isEdit){
                holder?.itemView?.findViewById<ImageView>(R.id.picDel)?.visibility=View.VISIBLE
                holder?.itemView?.findViewById<ImageView>(R.id.picDel)?.setOnClickListener {
                    // The photo is looked up when the button is tapped, using the position from
                    // bind time.
                    val icon = items[position]
                    HttpUtils.deletePic_365(icon.icon,object : SimpleCallback<String>(){
                        override fun onSuccess(result: String) {
                            super.onSuccess(result)
                            // Removal is by object, then the whole list is refreshed, because
                            // later positions shift and the add slot may come back once the count
                            // drops below 8.
                            items.remove(icon)
                            notifyDataSetChanged()
                            Toast.makeText(ac,"已删除", Toast.LENGTH_SHORT).show()

                        }

                        // On failure the list is left as it is and only a toast is shown.
                        override fun onError(ex: Throwable, isOnCallback: Boolean) {
                            super.onError(ex, isOnCallback)
                            Toast.makeText(ac,"删除失败,请重试!", Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }

            // The stored path goes through Utils.toMin before it is appended to the host photo
            // path.
            x.image().bind(holder?.itemView?.findViewById<ImageView>(R.id.picIV), "${HttpUtils.HOST}/webjrq365/photo" + Utils.toMin(items[position].icon),
                    Utils.imageOptions(false,R.drawable.ic_img_load_fail))
        }
    }

    override fun getItemCount(): Int {
        // With 3 photos while editing this returns 4, with index 3 as the add slot; with 8 photos,
        // or when not editing, it returns just the photo count.
        if (items.size < 8 && isEdit)
            return items.size + 1
        else
            return items.size
    }

    class ApplyPicAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

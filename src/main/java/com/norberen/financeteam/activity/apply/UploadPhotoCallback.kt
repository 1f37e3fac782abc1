/*
 * Reports one photo upload in a chain driven by EditApplyActivity.UploadPhoto: it shows progress
 * text while sending, then either appends the result and moves on or offers a retry.
 */
package com.norberen.financeteam.activity.apply

import android.widget.TextView
import com.google.gson.Gson
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.ApplyDetailBean
import com.norberen.financeteam.bean.BaseBean
import org.xutils.common.Callback

class UploadPhotoCallback(val activity: EditApplyActivity, val picStrList: ArrayList<String>, val index: Int) : Callback.ProgressCallback<String> {
    override fun onWaiting() {

    }

    override fun onStarted() {
        // Shows the one-based position; for example, index 1 of 3 photos gives "2/3".
        activity.findViewById<TextView>(R.id.applyPicProgressTitle).text = "${index + 1}/${picStrList.size}"
        activity.findViewById<TextView>(R.id.applyPicProgress).setOnClickListener(UploadingToastClickListener(activity))
    }

    override fun onSuccess(result: String?) {
        val baseBean = Gson().fromJson<BaseBean>(result, BaseBeanTypeToken().type)
        // On code "0", the errorMsg field carries the icon value kept for the image.
        if (baseBean.code == "0") {
            val iconBean = ApplyDetailBean.Icon()
            iconBean.icon = baseBean.errorMsg

            activity.picList.add(iconBean)
            activity.picAdapter?.notifyItemChanged(activity.picList.lastIndex)

            // Chains to the next photo only after this one succeeds, so uploads run one at a time.
            activity.UploadPhoto(picStrList, index + 1)
        } else {
            // A bad code reuses the retry path.
            onError(Exception(), false)
        }

    }

    override fun onLoading(total: Long, current: Long, isDownloading: Boolean) {
        // Rounds to a whole percent; for example, 512 of 2048 bytes gives 25%.
        activity.findViewById<TextView>(R.id.applyPicProgress).text = "${Math.round(current.toFloat() / total * 100)}%"
    }

    override fun onCancelled(cex: Callback.CancelledException?) {
    }

    override fun onError(ex: Throwable?, isOnCallback: Boolean) {
        activity.findViewById<TextView>(R.id.applyPicProgress).text = "上传失败,点击重试"
        activity.findViewById<TextView>(R.id.applyPicProgress).setOnClickListener(RetryUploadClickListener(this))
    }

    override fun onFinished() {
    }

}

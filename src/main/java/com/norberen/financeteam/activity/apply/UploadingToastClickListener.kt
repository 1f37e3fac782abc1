/*
 * Set as the progress view's click handler during an upload, telling the user to wait.
 */
package com.norberen.financeteam.activity.apply

import android.view.View
import com.norberen.financeteam.activity.toast

class UploadingToastClickListener(private val activity: EditApplyActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.toast("图片上传中,请稍后操作...")
    }

}

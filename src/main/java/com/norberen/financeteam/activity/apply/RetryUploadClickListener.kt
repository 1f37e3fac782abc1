/*
 * Retries the failed upload by calling UploadPhoto again with the same list and the same index.
 */
package com.norberen.financeteam.activity.apply

import android.view.View

class RetryUploadClickListener(val callback: UploadPhotoCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.activity.UploadPhoto(callback.picStrList, callback.index)
    }

}

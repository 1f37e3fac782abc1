/*
 * Subclasses the support FileProvider without adding any behaviour.
 */
package com.norberen.financeteam.utils

import android.support.v4.content.FileProvider

class MyFileProvider : FileProvider() {

}

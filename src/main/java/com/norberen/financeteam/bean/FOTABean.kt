/*
 * Describes an app release (version, name, changelog, short version, download address) inside the
 * standard code/errorMsg envelope.
 */
package com.norberen.financeteam.bean

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class FOTABean : NewBaseBean<FOTABean>(){
    var version:Int = 0
    var name //		应用名称
        : String? = null
    var changelog: String? = null
    var versionShort //		应用最新版本
        : String? = null
    var installUrl //		应用的下载地址
        : String? = null
    class BinaryBean {
        /**
         * The getter turns stored bytes into megabytes to two decimals, using Locale.US so the dot
         * parses back: 1572864 gives "1.50", read as 1.5.
         */
        var fsize = 0F//		App 包大小 字节
            get() = DecimalFormat("#.00", DecimalFormatSymbols(Locale.US)).format(field / 1024F / 1024F).toFloat()
    }
}

package com.norberen.financeteam.utils

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.text.Editable
import android.util.Log
import android.view.Gravity
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import com.norberen.financeteam.widget.timeselector.TimeSelector
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * The Kotlin Utils of a series of simplify manipulation
 *
 */

fun Context.logE(msg: Any?) {
    // The tag is the runtime class name of the receiving Context.
    Log.e("${this.javaClass.name}", msg.toString())
}

@JvmName("logEOf")
fun logE(context: Context, msg: Any?) = context.logE(msg)

/**
 * One shared Toast is reused so repeated messages replace the text instead of queueing. It keeps
 * the application Context, and len only applies when it is created.
 */
var toast: Toast? = null
fun Context.toast(msg: String?, len: Int = Toast.LENGTH_SHORT) {
    if (toast == null)
        toast = Toast.makeText(applicationContext, msg, len)
    else toast?.setText(msg)
    toast?.show()
}

fun toast(context: Context, msg: String?) = context.toast(msg)

private var lastClickTime: Long = 0
private const val SPACE_TIME: Int = 500

/**
 * judicial phone number is right
 *
 */
fun isMobileNo(mobileNo: String): Boolean {
    // matches() needs the whole input to fit, ending with exactly nine digits after one character
    // from the class.
    val p = Pattern.compile("^[1][34578]\\d{9}")
    val m = p.matcher(mobileNo)
    return m.matches()
}

/**
 * judicial ID card number strings are available
 *
 */
fun isIdCard(input: String): Boolean {
    // The first 17 characters must be digits or false is returned. The 18th is compared with the
    // table, and an upper-case "X" is needed there.
    if (input.length != 18)
        return false
    // 由前17位数分别乘以对应位置的权重， 最后将相乘后的结果累加。
    val Wi = arrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    // 用第2步的结果模以11， 得到的结果应是对应下列数组的第多少位
    val ValCodeArr = arrayOf("1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2")
    // index保存前17位各自乖以加权因子后的总和
    var index = 0
    // 截取前17位
    for (i in 0..16) {
        // 截取第一位
        val str = input.substring(i, i + 1)
        // 转化成数字类型
        val n = str.toIntOrNull() ?: return false
        // 用第一位乘以第一位对应的加权因子
        val nMulWi = n * Wi[i]
        // 把每一个乘积加在一起
        index += nMulWi
    }
    // 用第三步的结果模以11
    val modValue = index % 11
    // 用第4步的结果取ValCodeArr数组对应位置的值
    val ValCode = ValCodeArr[modValue]
    // 最后一位是身份证的验证位，取末尾用来和第5步的结果比较
    val last = input.substring(17)
    return last == ValCode
}

//judicial password length
fun passwordLen(password: String): Boolean {
    // Both bounds are inclusive: 6 and 18 characters pass.
    return !password.isNullOrEmpty() && (password.length in 6..18)
}

//set formatting output is float money str
fun moneyFormatFloat(money: Double?): String? {
    // For example, 1234567.891 formats as "1,234,567.89".
    val format = DecimalFormat("#,##0.00")
    return money?.let { format.format(it) }
}

@JvmName("moneyFormatFloatOf")
fun Double?.moneyFormatFloat() = moneyFormatFloat(this)

fun moneyFormatFloat(money: Float?) = moneyFormatFloat(money?.toDouble())

//add thousandth comma to money and no decimal
fun moneyFormat(money: Double): String? {
    val format = DecimalFormat("#,##0")
    return format.format(money)
}

//change timeStamp to date str
fun zccfDateFormat(date: String?): String? {
    return date?.let { SimpleDateFormat("yyyy-MM-dd").format(Date(it.toLong())) }
}

@JvmName("zccfDateFormatOf")
fun String?.zccfDateFormat() = zccfDateFormat(this)

//change timeStamp to date str with Month
fun dateToyyyy_MM(date: String?): String? {
    return date?.let { SimpleDateFormat("yyyy-MM").format(Date(it.toLong())) }
}

//change timestamp to yyyy-MM
fun milliToyyyyMM(date: Long) = SimpleDateFormat("yyyy-MM").format(Date(date))
//change timestamp to Year
fun mDateToyyyy(date: String?): String? {
    return date?.let { SimpleDateFormat("yyyy").format(Date(it.toLong())) }
}

@JvmName("mDateToyyyyOf")
fun String?.mDateToyyyy() = mDateToyyyy(this)

//change timeStamp to date str
fun zccfDateFormat3(date: String?): String? {
    return date?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(it.toLong())) }
}

//change timeStamp to date str
fun zccfDateFormat4(date: String?): String? {
    return date?.let { SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(it.toLong())) }
}

@JvmName("zccfDateFormat4Of")
fun String?.zccfDateFormat4() = zccfDateFormat4(this)

//change millisecond to HHmmss
fun milliToHHmmss(date: String?): String? {
    return date?.let { SimpleDateFormat("HH:mm:ss").format(Date(it.toLong())) }
}

//change HH:mm to millisecond
fun dateUtils_HHmmToMill(date: String?) =
    SimpleDateFormat("HH:mm").parse(date).time

//change date str to millisecond
fun zccfDate2MFormat(date: String?): Long? {
    // An empty string returns null instead of being parsed.
    return date?.let { if (it.isNotEmpty()) SimpleDateFormat("yyyy-MM-dd").parse(date).time else null }
}

@JvmName("zccfDate2MFormatOf")
fun String?.zccfDate2MFormat() = zccfDate2MFormat(this)

//change date yyyy-MM-dd HH:mm str to millisecond
fun zccfDate4MFormat(date: String?): Long? {
    return date?.let {
        if (it.isNotEmpty()) SimpleDateFormat("yyyy-MM-dd HH:mm").parse(
            date
        ).time else null
    }
}

@JvmName("zccfDate4MFormatOf")
fun String?.zccfDate4MFormat() = zccfDate4MFormat(this)

//change date str to millisecond
fun dateStrToMilli(formatStr: String, date: String?): Long? {
    return date?.let { if (it.isNotEmpty()) SimpleDateFormat(formatStr).parse(date).time else null }
}

//check start date is not after end date
fun compareDate(sTime: String?, eTime: String?): Boolean {
    // Both strings must be non-empty dates, or the null result fails at !!.
    return zccfDate2MFormat(sTime)!! <= zccfDate2MFormat(eTime)!!
}

//check start date is not after end date
fun compareDate2(sTime: String?, eTime: String?): Boolean {
    return zccfDate4MFormat(sTime)!! <= zccfDate4MFormat(eTime)!!
}

//return yyyy-MM-dd format current date
fun getCurrentDate_yyyy_MM_dd(): String? {
    return zccfDateFormat(System.currentTimeMillis().toString())
}

//return yyyy-MM format current date
fun getCurrentDate_yyyy_MM(): String? {
    return dateToyyyy_MM(System.currentTimeMillis().toString())
}

//set EditText content
fun EditText.setETText(text: String?) {
    if (!text.isNullOrEmpty()) {
        setText(Editable.Factory.getInstance().newEditable(text))
    }
}

@JvmName("setETTextOf")
fun setETText(editText: EditText, text: String?) = editText.setETText(text)

//get text's Data
fun TextView.getData(): String {
    return this.text.toString()
}

//download file from Internet and show in system message bar
fun downLoadFile(url: String, context: Context, fileName: String) {
    // The extension is taken from the url's path and keeps the dot; without one the name has no
    // extension.
    val ext = MimeTypeMap.getFileExtensionFromUrl(url)
    val endStr = if (ext.isNullOrEmpty()) "" else ".$ext"
    val resourceName = fileName + endStr
    val request = DownloadManager.Request(Uri.parse(url)).apply {
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)//set notification ui show or not
        setTitle(resourceName)
        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, resourceName)
        allowScanningByMediaScanner()
        setVisibleInDownloadsUi(true)
        setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext))
    }
    //get DownloadManager
    val downloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    //add one download task to queue
    downloadManager.enqueue(request)
}

fun chooseDate(context: Context, tv: TextView) {
    val calendar = Calendar.getInstance()
    val dialog = object : DatePickerDialog(
        context, OnDateSetListener { view, year, month, dayOfMonth ->
            tv.text = "$year-${month + 1}-$dayOfMonth"
        }, calendar.get(Calendar.YEAR), calendar.get(
            Calendar.MONTH
        ), calendar.get(Calendar.DATE)
    ) {}
    dialog.show()
}

fun popMenu(context: Context, anchor: TextView, menu: Int, gravity: Int = Gravity.NO_GRAVITY) {
    val pm = PopupMenu(context, anchor, gravity)
    pm.menuInflater.inflate(menu, pm.menu)
    pm.setOnMenuItemClickListener {
        anchor.text = it.title
        // Returning true marks the click as handled.
        return@setOnMenuItemClickListener true
    }
    pm.show()
}

fun getEducationStr(flag: String?): String? {
    return when (flag) {
        "1" -> "初中及以下"
        "2" -> "高中"
        "3" -> "中技"
        "4" -> "中专"
        "5" -> "大专"
        "6" -> "本科"
        "7" -> "硕士"
        "8" -> "MBA"
        "9" -> "博士"
        else -> null
    }
}

@JvmName("getEducationStrOf")
fun String?.getEducationStr() = getEducationStr(this)

fun getMaritalStatusStr(flag: String?): String? {
    return when (flag) {
        "1" -> "已婚"
        "2" -> "未婚"
        else -> null
    }
}

@JvmName("getMaritalStatusStrOf")
fun String?.getMaritalStatusStr() = getMaritalStatusStr(this)

fun selectTime(
    tv: TextView,
    context: Context,
    title: String = "请选择时间",
    model: TimeSelector.MODE = TimeSelector.MODE.YMD,
    dTime: String = "${zccfDateFormat(System.currentTimeMillis().toString())} ${Calendar.getInstance()
        .get(Calendar.HOUR_OF_DAY)}:00",
    eTime: String = "${zccfDateFormat((System.currentTimeMillis() + 10 * (1000L * 60 * 60 * 24 * 365)).toString())} 00:00",
    sTime: String = "1960-1-1 00:00"
) {
    val selector =
        TimeSelector(context, TimeSelector.ResultHandler { time -> when (model) {
            TimeSelector.MODE.YMD -> { tv.text = time.split(" ") [0] }
            // The index comes from the whole string, but the date is its prefix, so "2024-03-05
            // 10:00" cuts to "2024-03".
            TimeSelector.MODE.YM -> { tv.text = time.split(" ") [0].run { this.substring(0, time.lastIndexOf("-")) } }
            TimeSelector.MODE.HM -> { tv.text = time.split(" ") [1] }
            // Only the minute field is kept, and toInt drops a leading zero, so "08" becomes "8".
            TimeSelector.MODE.M -> { tv.text = time.split(" ") [1].split(":") [1].toInt().toString() }
            else -> { tv.text = time }
        } }, sTime, eTime,  dTime)
    selector.setMode(model)
    selector.setTitle(title)
    selector.disScrollUnit()
    selector.setIsLoop(true)
    selector.show()
}

fun TextView.selectTime(context: Context, title: String, model: TimeSelector.MODE = TimeSelector.MODE.YMD) =
    selectTime(this, context, title, model)

//压缩图片
fun compressBmpFromBmp(image: Bitmap): Bitmap {
    val baos = ByteArrayOutputStream()
    //把位图的压缩信息写入到字节数组输出流中
    image.compress(Bitmap.CompressFormat.JPEG, 100, baos)
    var quality = 90
    //loop if compress the quality smaller than given bytes then break
    while (baos.toByteArray().size / 1024  > 1024) {
        baos.reset()
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        quality -= 10
    }
    val isBm = ByteArrayInputStream(baos.toByteArray())
    return BitmapFactory.decodeStream(isBm, null, null)
}

fun compressBmpToFile(bmp: Bitmap, file: File) {
    val ratio = 90//压缩比例
    //生成图片
    val baos = ByteArrayOutputStream()
    bmp.compress(Bitmap.CompressFormat.JPEG, ratio, baos)
    var options = ratio
    //循环判断如果压缩后图片是否大于1M，大于继续压缩
    while (baos.toByteArray().size / 1024 > 1024) {
        baos.reset()
        options -= 10
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos)
    }

    try {
        val fos = FileOutputStream(file)
        fos.write(baos.toByteArray())
        fos.flush()
        fos.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

//decode image file with a sample size fitting ww x hh, then compress it
fun getimage(srcPath: String?, ww: Float = 480f, hh: Float = 800f): Bitmap {
    val opts = BitmapFactory.Options()
    // This pass reads only the dimensions. No pixels are decoded, so the returned bitmap is
    // discarded.
    opts.inJustDecodeBounds = true
    var bitmap = BitmapFactory.decodeFile(srcPath, opts)
    opts.inJustDecodeBounds = false
    val w = opts.outWidth
    val h = opts.outHeight
    // The sample size follows the longer side. A 1920x1080 image with ww 480 gives 4. Square
    // images, and those within the bounds, keep 1.
    val be: Int = if (w > h && w > ww) {
        (opts.outWidth / ww).toInt()
    } else if (w < h && h > hh) {
        (opts.outHeight / hh).toInt()
    } else {
        1
    }
    if (be <= 0)
        opts.inSampleSize = 1
    else
        opts.inSampleSize = be
    bitmap = BitmapFactory.decodeFile(srcPath, opts)
    return compressBmpFromBmp(bitmap)
}

//List<String> Comma value to String
fun strListToStrComma(list: MutableList<String>): String {
    val sb = StringBuilder()
    for ((i, j) in list.iterator().withIndex()) {
        // There is no comma after the last item, and an empty list gives "".
        sb.append(if(list.lastIndex==i) list[i] else "${list[i]}${","}" )
    }
    return sb.toString()
}

//获取日期星期
fun getWeek(date: String?) : String?{
    // The weekday name follows the device's default locale.
    return date?.let { SimpleDateFormat("EEEE").format(Date(it.toLong())) }
}

//get day of month
fun getDayOfMonth(date: String?) : String?{
    return date?.let { SimpleDateFormat("dd").format(Date(it.toLong())) }
}
//true if HH:mm time1 is later than time2
fun compare_HH_mm(time1: String, time2: String): Boolean {
    val df = SimpleDateFormat("HH:mm")
    return df.parse(time1).time > df.parse(time2).time
}
//get day of week
fun getWeekOfDate(date: Long) : Int{
    val calendar = Calendar.getInstance()
    calendar.time = Date(date)
    // Calendar counts Sunday as 1 and Saturday as 7.
    val weekIndex = calendar.get(Calendar.DAY_OF_WEEK)
    return weekIndex
}
//get month of year
fun getMonthOfDate(date: Long) : Int{
    val calendar = Calendar.getInstance()
    calendar.time = Date(date)
    // Calendar months are zero-based, so January returns 1.
    return calendar.get(Calendar.MONTH)+1
}
//get  year
fun getYear(date: Long) : Int{
    val calendar = Calendar.getInstance()
    calendar.time = Date(date)
    return calendar.get(Calendar.YEAR)
}
//get pre-next -1 +1 of month
fun getPNMonth(flag: Int,date: Long): String{
    val calendar = Calendar.getInstance()
    calendar.time = Date(date)
    // A negative flag moves backwards, and the year rolls over: one month after December gives
    // January of the next year.
    calendar.add(Calendar.MONTH, flag)
    return SimpleDateFormat("yyyy-MM").format(calendar.time)
}
//get previous of month
fun getPreviousMonth(date: Long): String{
    return getPNMonth(-1,date)
}
//get next of month
fun getNextMonth(date: Long): String{
    return getPNMonth(1,date)
}
//add minute
fun addMinute(minute : Int , date: Long) : String{
    val calendar = Calendar.getInstance()
    calendar.time = Date(date)
    calendar.add(Calendar.MINUTE,minute)
    return SimpleDateFormat("HH:mm").format(calendar.time)
}
//minus minute
fun minusMinute(minute : Int , date: Long): String {
    val calendar = Calendar.getInstance()
    calendar.time = Date(date)
    calendar.add(Calendar.MINUTE,-minute)
    return SimpleDateFormat("HH:mm").format(calendar.time)
}
//keep one decimal place
fun numbRound1(numb : Double) : String{
    // There is no forced integer digit, so 0.46 gives ".5".
    return DecimalFormat("#.0").format(numb)
}

//get days of month
fun getMonthDays(year:Int , month: Int) : Int{
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    // The month argument is 1-based, while Calendar wants it zero-based.
    calendar.set(Calendar.MONTH, month - 1)
    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
}

/**
 * Number increment Animation function
 *
 * target animation target
 * start animation start
 * end   animation end
 * duration animation duration
 */
fun autoIncrement(
    target: TextView,
    start: Float,
    end: Float,
    duration: Long
) {
    val valueAnim = ValueAnimator.ofFloat(start,end)
    valueAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
        private val evalutor = FloatEvaluator()
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val fraction = animation.animatedFraction
            // The value is recomputed from the fraction on every frame and shown with two decimals
            // and grouping.
            val tempVal = evalutor.evaluate(fraction, start, end)
            target?.text = moneyFormatFloat(tempVal.toDouble())
        }
    })
    valueAnim.setDuration(duration)
    valueAnim.start()
}

/**
 * The lock covers the shared lastClickTime across threads.
 */
@Synchronized
fun isDoubleClick(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Every call records its time, so a steady run of taps under 500 ms apart keeps returning
    // true.
    val isClick2: Boolean = currentTime - lastClickTime <= SPACE_TIME
    lastClickTime = currentTime
    return isClick2
}

/**
 * get can work total hour float
 * @param sAM start time morning
 * @param eAM end time morning
 * @param sPM start time afternoon
 * @param ePM end time afternoon
 * @param sTime start datetime
 * @param eTime end datetime
 * @return hour
 */
fun getAvailableWorkTime(
    sAM: String,
    eAM: String,
    sPM: String,
    ePM: String,
    sTime: String,
    eTime: String
): Float {
    // Both ends and all four bounds must be "HH:mm" strings, and parsing throws otherwise. Only
    // the time of day is compared, never the date.
    var sMill = dateUtils_HHmmToMill(sTime)
    var eMill = dateUtils_HHmmToMill(eTime)
    // The order sAM, eAM, sPM, ePM gives indexes 0 to 3. The branches below assume they rise
    // through the day with a lunch gap between indexes 1 and 2.
    var uTimes = listOf(sAM, eAM, sPM, ePM).map { dateUtils_HHmmToMill(it) }
    when {
        // The first matching branch wins, so the branches must stay in this order. The early zero
        // cases keep later branches from seeing ranges outside working hours.
        sMill >= uTimes[3] -> { return 0F }
        eMill < uTimes[0] -> { return 0F }
        (sMill >= uTimes[1]) && (eMill <= uTimes[2]) -> { return 0F }
        sMill == eMill -> { return 0F }
        sMill >= uTimes[2] && eMill <= uTimes[3] -> { return millToHour(eMill - sMill) }//在下午工作时段之内
        sMill >= uTimes[2] && eMill > uTimes[3] -> { return millToHour(uTimes[3] - sMill) }
        sMill >= uTimes[1] && eMill > uTimes[2] && eMill <= uTimes[3] -> { return millToHour(eMill - uTimes[2]) }
        sMill >= uTimes[1] && eMill > uTimes[2] && eMill > uTimes[3] -> { return millToHour(uTimes[3] - uTimes[2]) }
        sMill <= uTimes[0] && eMill > uTimes[0] && eMill <= uTimes[1] -> { return millToHour(eMill - uTimes[0]) }
        sMill <= uTimes[0] && eMill > uTimes[1] && eMill <= uTimes[2] -> { return millToHour(uTimes[1] - uTimes[0]) }
        sMill <= uTimes[0] && eMill > uTimes[2] && eMill < uTimes[3] -> { return millToHour(eMill - uTimes[0] - (uTimes[2] - uTimes[1])) }
        sMill <= uTimes[0] && eMill >= uTimes[3] -> { return 8F }
        sMill >= uTimes[0] && eMill <= uTimes[1] -> { return millToHour(eMill - sMill) }
        sMill >= uTimes[0] && eMill > uTimes[1] && eMill <= uTimes[2] -> { return millToHour(uTimes[1] - sMill) }
        // With 09:00–12:00 and 13:00–18:00, the span 10:00–15:00 is 5 hours minus the 1 hour gap,
        // which gives 4.0.
        sMill >= uTimes[0] && eMill > uTimes[2] && eMill <= uTimes[3] -> { return millToHour(eMill - sMill - (uTimes[2] - uTimes[1])) }
        sMill >= uTimes[0] && eMill > uTimes[3] -> { return millToHour(uTimes[3] - sMill - (uTimes[2] - uTimes[1])) }
        else -> {  }
    }
    return 0F
}
/**
 * Minutes are truncated by integer division before the float step, so seconds are dropped:
 * 5,400,000 ms gives 90 minutes and then 1.5 hours.
 */
fun millToHour(m: Long) = String.format(Locale.US, "%.1f", (m / 1000 / 60 / 60f)).toFloat()

//get millisecond of some year
fun getYearTimeMillis(i: Int): Long = i * 31536000000L

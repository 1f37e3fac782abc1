package com.norberen.financeteam.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Static helpers that check mobile numbers and 18-character ID numbers and copy objects through
 * Java serialization or fastjson round trips. They also turn numeric codes into Chinese status
 * labels and colours, and format epoch milliseconds and elapsed time. Others rewrite file paths,
 * resolve picked image Uris to file Uris, set up xUtils downloads and image options, and query the
 * package and running services. No state is kept between calls; each call builds what it needs,
 * such as a fresh SimpleDateFormat.
 */
public class Utils {


    /**
     * 验证手机格式
     */
    public static boolean isMobile(String number) {
        // matches() needs the whole string to fit: exactly 11 digits, starting with 1 and then a
        // digit from 2 to 9. So "13800000000" passes and "10800000000" fails. A null number
        // throws.
        return Pattern.compile("^[1][23456789]\\d{9}").matcher(number).matches();
    }


    /**
     * 校验身份证
     */
    public static boolean isIdCard(String idStr) {
        // Only 18-character strings are checked; any other length returns false at once, and a
        // null idStr throws.
        int id_length = idStr.length();
        if (id_length != 18) { //身份证位数不对
            return false;
        }
        // 加权因子
        Integer[] Wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        // 校验码
        String[] ValCodeArr = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
        int sum = 0;
        // 权重和
        for (int i = 0; i < 17; i++) {
            // The first 17 characters must be digits, or the ID is rejected.
            // Each digit is multiplied by its weight; a sum of 189 gives 189 % 11 = 2, which picks
            // "X".
            if (!Character.isDigit(idStr.charAt(i))) {
                return false;
            }
            sum += Integer.parseInt(idStr.substring(i, i + 1)) * Wi[i];
        }
        // 计算出校验码所在数组的位置
        String validCode = ValCodeArr[(sum % 11)];
        // 判断最后一位校验码是否正确
        if (!(idStr.substring(17).equals(validCode))) {
            return false;
        }
        return true;
    }

    /**
     * 通过序列化深拷贝对象，失败时返回null
     */
    @SuppressWarnings("unchecked")
    public static Object deepClone(Object obj) {
        // obj and everything it references must be Serializable. Otherwise writeObject throws an
        // IOException, which is swallowed, and null is returned. A null obj also comes back as
        // null.
        Object clone = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(obj);
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            clone = oi.readObject();
        } catch (IOException e) {
        } catch (ClassNotFoundException e) {
        }
        return clone;
    }


    @SuppressWarnings("unchecked")
    public static <T> List<T> cloneList(List<T> objList, Class<T> clazz) {
        // Copies by writing the list to JSON text and parsing it back into new clazz instances, so
        // only the fields fastjson writes and reads survive.
        return (List<T>) JSONArray.parseArray(JSON.toJSONString(objList), clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> T cloneObject(T obj, Class<T> clazz) {
        // Same JSON round trip as cloneList, for a single object.
        return JSON.parseObject(JSON.toJSONString(obj), clazz);
    }


    public static void setStatus(TextView textView, int status) {
        // Colours are indexed by status - 1, one per status 1..7. For example, status 3 shows
        // "审批成功" on #fe8259.
        int[] _colors = new int[]{Color.parseColor("#4cd990")
                , Color.parseColor("#ffb55a")
                , Color.parseColor("#fe8259")
                , Color.parseColor("#4ea2d1")
                , Color.parseColor("#fa5554")
                , Color.RED
                , Color.GRAY};
        String _status = "未知状态";
        switch (status) {
            case 1:
                _status = "申请中";
                break;
            case 2:
                _status = "审批中";
                break;
            case 3:
                _status = "审批成功";
                break;
            case 4:
                _status = "已签约";
                break;
            case 5:
                _status = "已放款";
                break;
            case 6:
                _status = "已完成";
                break;
            case 7:
                _status = "未通过";
                break;
        }
        // Any status outside 1..7, such as 0 or 8, gets gray and keeps the "未知状态" label, so the
        // array is never indexed out of range.
        if (status >= 1 && status <= _colors.length) {
            textView.setBackgroundColor(_colors[status - 1]);
        } else {
            textView.setBackgroundColor(Color.GRAY);
        }
        textView.setText(_status);
    }

    public static String getStringStatus(String status) {
        String _status = "未知状态";
        // A string switch on null throws NullPointerException; any other unknown code yields
        // "未知状态".
        switch (status) {
            case "1":
                _status = "申请中";
                break;
            case "2":
                _status = "审批中";
                break;
            case "3":
                _status = "审批成功";
                break;
            case "4":
                _status = "已签约";
                break;
            case "5":
                _status = "已放款";
                break;
            case "6":
                _status = "已完成";
                break;
            case "7":
                _status = "未通过";
                break;
        }
        return _status;
    }


    /**
     * date is epoch milliseconds as decimal text, formatted in the device's default time zone.
     * Non-numeric text throws NumberFormatException, while null or "" returns "". In a UTC zone,
     * "86400000" gives "1970-01-02".
     */
    public static String getDate(String date) {
        String _date = "";
        if (date != null && !"".equals(date)) {
            long time = Long.parseLong(date);
            String format = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            _date = sdf.format(new Date(time));
        }
        return _date;
    }

    /**
     * Same parsing and empty handling as getDate; only the pattern differs.
     */
    public static String getDate2(String date) {
        String _date = "";
        if (date != null && !"".equals(date)) {
            long time = Long.parseLong(date);
            String format = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            _date = sdf.format(new Date(time));
        }
        return _date;
    }

    /**
     * Same parsing as getDate, showing only the year and month.
     */
    public static String getDate3(String date) {
        String _date = "";
        if (date != null && !"".equals(date)) {
            long time = Long.parseLong(date);
            String format = "yyyy年MM月";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            _date = sdf.format(new Date(time));
        }
        return _date;
    }

    /**
     * Same parsing as getDate, without the year.
     */
    public static String getDate4(String date) {
        String _date = "";
        if (date != null && !"".equals(date)) {
            long time = Long.parseLong(date);
            String format = "MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            _date = sdf.format(new Date(time));
        }
        return _date;
    }

    public static void setText(TextView tv, String text) {
        tv.setText(text == null ? "" : text);
    }

    /**
     * value is the 1-based position of the child to check, so "2" checks the second child. A
     * non-numeric value, or a position with no child (getChildAt gives null), throws inside the
     * try and is swallowed, leaving the selection unchanged.
     */
    public static void setCheck(RadioGroup rg, String value) {
        try {
            if (value != null)
                rg.check(rg.getChildAt(Integer.parseInt(value) - 1).getId());
        } catch (Exception e) {
        }
    }

    /**
     * The result is the checked button's tag, found by id in contentView, and it must be a String
     * or the cast throws. It is null when nothing is checked.
     */
    public static String getCheck(RadioGroup rg, View contentView) {
        if (rg.getCheckedRadioButtonId() == -1) {
            return null;
        }
        View rb = contentView.findViewById(rg.getCheckedRadioButtonId());
        String tag = (String) rb.getTag();
        return tag;
    }

    public static String toMin(String path) {
        // Inserts "_min" between the first two dot-separated parts: "a/pic.jpg" becomes
        // "a/pic_min.jpg". Only two parts are kept, so "a.b.jpg" gives "a_min.b". A path with no
        // dot throws ArrayIndexOutOfBoundsException.
        String[] split = path.split("\\.");
        return split[0] + "_min." + split[1];
    }

    public static String toNormal(String path) {
        if (path == null || "".equals(path)) return null;
        String[] split = path.split("\\.");
        // Drops the last four characters before the first dot, the length of "_min", undoing
        // toMin: "a/pic_min.jpg" becomes "a/pic.jpg".
        String s = split[0].substring(0, split[0].length() - 4);
        return s + "." + split[1];
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || "".equals(str);
    }


    public static ImageOptions imageOptions(boolean circle, int noImage) {
        // The 5dp radius is converted to pixels for the screen density. noImage is the drawable
        // shown when loading fails.
        return new ImageOptions.Builder()
                .setRadius(DensityUtil.dip2px(5))
                .setCircular(circle)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(noImage)
                .build();
    }

    /**
     * 获取当前版本
     */
    public static int getVersionCode(Context mContext) {
        // Returns 0 if the package lookup fails.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当前版本
     */
    public static String getVersionName(Context mContext) {
        // Returns "" if the package lookup fails.
        String versionCode = "";
        try {
            //获取软件版本名，对应AndroidManifest.xml下android:versionName
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void downloadFile(String url, String savePath, Callback.ProgressCallback<File> requestCallBack) {
        // xUtils saves the response body to savePath and reports progress, success or failure to
        // requestCallBack.
        RequestParams requestParams = new RequestParams(url);
        requestParams.setSaveFilePath(savePath);
        x.http().get(requestParams, requestCallBack);
    }


    /**
     * 获取文件类型
     */
    public static String getFileFormat(String url) {
        // Returns the text after the last dot: "a/b.pdf" gives "pdf". With no dot, lastIndexOf is
        // -1, so the whole string comes back.
        if (url == null || url.equals("")) return "";
        int index = url.lastIndexOf('.');
        return url.substring(index + 1, url.length());
    }

    /**
     * accept time srting "yyyy-MM-dd hh:mm:ss"
     * 格式化时间 获取多久之前
     */
    public static String createTime(String time) {
        // Parsed in the default time zone and reduced to whole elapsed minutes. For example, 150
        // minutes falls in the day branch, and 150 / 60 gives "2小时前".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long before = sdf.parse(time).getTime();
            long now = System.currentTimeMillis();
            long indexTime = (now - before) / 1000 / 60;
            //一小时
            if (indexTime <= 60) {
                // Under one minute, including a time in the future (negative minutes), shows "刚刚".
                // Exactly 60 minutes still shows "60分钟前".
                if (indexTime < 1) return "刚刚";
                return indexTime + "分钟前";
            }
            //一天
            else if (indexTime <= 60 * 24) {
                return (int) (indexTime / 60) + "小时前";
            }
            //一个月
            else if (indexTime <= 60 * 24 * 30.5) {
                // Months count as 30.5 days: 60 days is 86400 minutes, and 86400 / 60 / 24 / 30.5
                // ≈ 1.97, truncated to "1月前".
                return (int) (indexTime / 60 / 24) + "天前";
            }
            //一年
            else if (indexTime <= 60 * 24 * 365) {
                return (int) (indexTime / 60 / 24 / 30.5) + "月前";
            } else if (indexTime > 60 * 24 * 365) {
                // A year counts as 12 months of 30.5 days, i.e. 366 days, so 400 days shows "1年前".
                // This last test always holds when reached, so null comes only from a parse
                // failure.
                return (int) (indexTime / 60 / 24 / 30.5 / 12) + "年前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 裁剪后,将相册中的图片路径变成可识别的路径
     */

    public static Uri proAlbumBack(Context context, Uri uri) {
        String presentImagePath = null;
        // 4.4及以上系统使用这个方法处理图片
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (isExternalStorageDocument(uri)) {
                // docId looks like "volume:relative/path". Only the "primary" volume is mapped
                // under external storage; any other volume leaves the path null.
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equals(type)) {
                    presentImagePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                // DownloadsProvider
            } else if (isDownloadsDocument(uri)) {
                try {
                    // A numeric docId is looked up as a row in the public downloads table.
                    // Otherwise, a "raw:" prefix carries a direct path after its 4 characters, and
                    // anything else is queried as given.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    presentImagePath = getPath(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    presentImagePath = docId.startsWith("raw:") ? docId.substring(4)
                            : getPath(context, uri, null, null);
                }
                // MediaProvider
            } else if (isMediaDocument(uri)) {
                // The part after the colon is the row id, looked up in the external images table.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                presentImagePath = getPath(context,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection,
                        selectionArgs);
            }
        } else if ("content".equals(uri.getScheme())) {
            if (isGooglePhotosUri(uri))
                presentImagePath = uri.getLastPathSegment();
            // For plain content Uris the path comes from the DATA column of the query.
            presentImagePath = getPath(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // A file Uri already holds the path.
            presentImagePath = uri.getPath();
        }
        // If no branch found a path, the picked Uri is returned as it came.
        return presentImagePath == null ? uri : Uri.fromFile(new File(presentImagePath));


    }

    /**
     * 根据图片Uri从相册中获取路径
     */
    private static String getPath(Context ctx, Uri uri, String selection, String[] selectionArgs) {
        // Reads the DATA column of the first row only. The result is null when there is no cursor
        // or no row, or when the query throws (the exception is printed). The finally block closes
        // the cursor on every path.
        String path = null;
        // 通过URI和selection来获取真实的图片路径
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is DownloadsProvider
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * 判断是否是数字或者字母
     */
    public static boolean isCharOrNum(String str) {
        // Character.isLetter accepts any Unicode letter, so "ab中1" passes. An empty string also
        // returns true. The loop does not stop early, but the result cannot return to true.
        char[] chars = str.toCharArray();
        boolean isCharOrNum = true;
        for (char c : chars) {
            if (!Character.isDigit(c) && !Character.isLetter(c)) {
                isCharOrNum = false;
            }
        }
        return isCharOrNum;
    }

    /**
     * 给小于10的数字前面加0
     */
    public static String addZero(int num) {
        // 5 gives "05" and 12 gives "12"; a negative such as -3 also gets the prefix, giving
        // "0-3".
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    /**
     * 判断字符串
     */
    public static boolean sIsEmpty(@Nullable CharSequence str) {
        // Whitespace-only text counts as empty: "  " gives true. A null argument throws
        // NullPointerException from toString().
        return str.toString().trim().length() == 0;
    }

    /**
     * 按钮点击动画
     */
    public static void iconAnim(View view) {
        //Y轴方向的缩放
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.5f, 1.0f);
        //X轴方向的缩放
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.5f, 1.0f);
        // Both axes shrink to half size and return together over the animator's default duration.
        ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder).start();
    }

    /**
     * 比较时间戳
     * <p>
     * 返回true：符合逻辑 / false：逻辑错误
     */
    public static boolean compareTime(String start, String end) {
        // True when end is the same as or later than start. A parse failure leaves that value at
        // 0: an unparseable start makes both 0 and yields true, and an unparseable end alone
        // yields false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long before = 0;
        long now = 0;
        try {
            before = sdf.parse(start).getTime();
            now = sdf.parse(end).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return now >= before;
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceWork(Context mContext, String serviceName) {
        ActivityManager myManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running services are listed. serviceName must match the class name in full.
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(100);
        if (runningService.size() <= 0) {
            return false;
        }
        boolean isWork = false;
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                isWork = true;
            }
        }
        return isWork;
    }

    /**
     * 日志颜色
     */
    public static int selectColor(String i) {
        // The switch matches the whole string, so only the single digits 0 to 9 change the colour.
        // "12" keeps the default, like the empty string, and null throws.
        int color = 0xFF00BB9C;
        if (i.isEmpty()) {
            return color;
        }
        switch (i) {
            case "1":
            case "2":
                color = 0xFF0E932E;
                break;
            case "3":
            case "4":
                color = 0xFF0061B2;
                break;
            case "5":
            case "6":
                color = 0xFFEA9518;
                break;
            case "7":
            case "8":
                color = 0xFF88147F;
                break;
            case "9":
            case "0":
                color = 0xFF707070;
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * CRM跟进状态转换
     */
    public static String getCRMState(String crmfollowState) {
        String s = null;
        // Codes 1 to 6 map to labels; any other code gives null, and a null code throws.
        switch (crmfollowState) {
            case "1":
                s = "待处理";
                break;
            case "2":
                s = "邀约中";
                break;
            case "3":
                s = "已到访";
                break;
            case "4":
                s = "办理中";
                break;
            case "5":
                s = "公司放弃";
                break;
            case "6":
                s = "客户放弃";
                break;
        }
        return s;
    }

    /**
     * 设置图标颜色
     */
    public static void setBGColor(ImageView view, int color) {
        // The view's background must be a GradientDrawable, such as one from a shape resource, or
        // the cast throws ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        gradientDrawable.setColor(color);

    }

    /**
     *     拨号状态
     */

    public static String callState(int state){
        String s=null;
        // Only states 1 to 3 have labels; any other state returns null.
        switch (state){
            case 1:
                s="未拨";
                break;
            case 2:
                s="拨叫成功";
                break;
            case 3:
                s="拨叫失败";
                break;
        }
        return s;
    }

    public static String nullTo(String s,String repalce) {
        // Only null is replaced; an empty string is returned as it is.
        return s == null ? repalce : s;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}

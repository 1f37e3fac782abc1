package com.norberen.financeteam.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space on the external storage.
 */
public class SDcardUtils {

    /**
     * Free bytes divided by unit, e.g. unit 1024*1024 gives megabytes.
     */
    public static long getSDFreeSize(long unit) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / unit;
    }
}

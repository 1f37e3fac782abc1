// Stand-in for RongCloud IM SDK 2.x io.rong.common.ParcelUtils (the SDK is not served): each value is written
// after a 1/0 flag telling whether it is present.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    public static void writeToParcel(Parcel out, int i) {
        out.writeInt(1);
        out.writeInt(i);
    }

    public static void writeToParcel(Parcel out, String s) {
        out.writeInt(s == null ? 0 : 1);
        if (s != null) out.writeString(s);
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readInt() : 0;
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }
}

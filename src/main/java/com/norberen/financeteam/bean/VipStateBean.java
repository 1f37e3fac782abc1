/*
 * Carries a user's VIP status (an int state flag, a stop time, a real name and an opening
 * duration) and lets it travel in a Parcel. writeToParcel and the protected constructor must keep
 * the same order: vipStopTime, state, real_name, vipTime.
 */
package com.norberen.financeteam.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipStateBean implements Parcelable {


    private String vipStopTime;
    /**
     * Defaults to 0 when never set, the same as the non-VIP value.
     */
    private int state;// 1是vip,0不是vip
    private String real_name;
    private String vipTime;// vip开通时长
    public String getVipStopTime() {
        return vipStopTime;
    }

    public void setVipStopTime(String vipStopTime) {
        this.vipStopTime = vipStopTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vipStopTime);
        dest.writeInt(this.state);
        dest.writeString(this.real_name);
        dest.writeString(this.vipTime);
    }

    /**
     * Leaves the Strings null and state 0, for filling through setters.
     */
    public VipStateBean() {
    }

    protected VipStateBean(Parcel in) {
        this.vipStopTime = in.readString();
        this.state = in.readInt();
        this.real_name = in.readString();
        this.vipTime = in.readString();
    }

    public static final Parcelable.Creator<VipStateBean> CREATOR = new Parcelable.Creator<VipStateBean>() {
        @Override
        public VipStateBean createFromParcel(Parcel source) {
            return new VipStateBean(source);
        }

        @Override
        public VipStateBean[] newArray(int size) {
            return new VipStateBean[size];
        }
    };
}

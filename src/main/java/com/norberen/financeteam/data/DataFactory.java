/*
 * Holds process-wide session state in one eagerly created instance: the logged-in User, the login
 * token, the permission list and a refresh flag that callers set and read. Nothing here is
 * persisted, so every value lasts only as long as the process.
 */
package com.norberen.financeteam.data;

import android.util.SparseArray;

import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.utils.Utils;
import com.norberen.financeteam.utils.ZccfUtilsKt;

import java.util.List;

public class DataFactory {

    private static DataFactory instance = new DataFactory();

    private User user;                                      //用户的信息
    private User.AuInfoBean auInfo;
    private SparseArray<String> proMap = null;
    private SparseArray<String> cityMap = null;
    private SparseArray<String> areaMap = null;
    private List<String> powerList = null;
    /**
     * Starts true, so needRefresh() reports true until someone calls setRefresh(false).
     */
    private boolean needRefresh = true;
    private String token = null;

    private DataFactory(){}


    public static DataFactory getInstance() {
        return instance;
    }


    public void setPowerList(List<String> powerList) {
        this.powerList = powerList;
    }

    /**
     * False when setPowerList was never called or was given null; otherwise an exact contains
     * match on the power string.
     */
    public boolean hasPower(String power) {
        return powerList != null && powerList.contains(power);
    }

    public boolean isOverdue() {
        // setUser must run first, because with user still null this call throws
        // NullPointerException. Each call also overwrites the cached auInfo field.
        auInfo = user.getAuInfo();
        // True only when getMechSize() is positive and either the VIP stop time is null or empty
        // or compareDate(current time, stop time) returns false. A zero mech size gives false
        // whatever the dates are.
        return auInfo.getMechSize() > 0 && (Utils.isNullOrEmpty(auInfo.getVipStopTime()) || !ZccfUtilsKt.compareDate(auInfo.getCurrentTime(), auInfo.getVipStopTime()));
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 是否需要刷新
     * @param needRefresh 是否需要刷新
     */
    public void setRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean needRefresh() {
        return this.needRefresh;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Thin wrapper over one private SharedPreferences file that stores the saved phone and password, a
 * district, and several flags. init must be called with a Context before any other method, because
 * every getter and setter reopens the file through mContext. Writes use apply(), so the new value
 * is visible to reads at once while the disk write happens in the background.
 */
package com.norberen.financeteam.data;

import android.content.Context;

/**
 * 共享存储数据工具类
 */
public class Preference {

    /**
     * Public and created eagerly, so callers may use either this field or getInstance(); both give
     * the same object.
     */
    public static Preference instance = new Preference();
    private static final String PREFRENCE_NAME = "fuck";

    private static final String KEY_PHONE = "key_name";
    private static final String KEY_PWD = "key_pwd";
    private static final String KEY_DISTRICT = "key_district";
    /**
     * Null until init runs, and every other method dereferences it.
     */
    private Context mContext;



    private Preference() {

    }

    public static Preference getInstance(){
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public String getPhone(){
        return mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).getString(KEY_PHONE, null);
    }

    public void setPhone(String phone){
        mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).edit().putString(KEY_PHONE, phone).apply();
    }

    public void setPwd(String password) {
        mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).edit().putString(KEY_PWD, password).apply();
    }

    public String getPwd() {
        return mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).getString(KEY_PWD, null);
    }

    public void setDistrict(String district) {
        mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).edit().putString(KEY_DISTRICT, district).apply();
    }

    public String getDistrict() {
        return mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).getString(KEY_DISTRICT, null);
    }

    /**
     * Defaults to true when the key was never written; setFirst_Order turns it false, and nothing
     * here sets it back to true.
     */
    public boolean isFirst_Order(){
        return mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).getBoolean("order_first", true);
    }

    public void setFirst_Order(){
        mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).edit().putBoolean("order_first", false).apply();
    }

    /**
     * The same one-way pattern as the order flag: true until setFirstInto has been called once.
     */
    public boolean isFirstInto() {
        return mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).getBoolean("first_into", true);
    }

    public void setFirstInto() {
        mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).edit().putBoolean("first_into", false).apply();
    }

    /**
     * Defaults to false when the flag was never stored.
     */
    public boolean isHide() {
        return mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).getBoolean("isHide", false);
    }

    public void setIsHide(boolean isHide) {
        mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).edit().putBoolean("isHide", isHide).apply();
    }


    /**
     * Stored under the "jqgs" key; getApplyView reads it back and defaults to false.
     */
    public void setApplyView(boolean isHide) {
        mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).edit().putBoolean("jqgs", isHide).apply();
    }

    public boolean getApplyView(){
        return mContext.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE).getBoolean("jqgs", false);
    }

}

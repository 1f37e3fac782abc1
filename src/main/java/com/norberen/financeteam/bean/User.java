/*
 * Groups a user's account data: an AuInfoBean with identity, department, mechanism, VIP, time and
 * permission-count fields, and a list of PowerListBean entries that each pair a function name with
 * a function id. User extends NewBaseBean with itself as the type argument and only stores and
 * returns these two parts. The two nested static classes are plain holders whose only logic is
 * toString, and no field is checked or converted anywhere here. Unlike the Parcelable beans beside
 * it, none of these types can be written to a Parcel.
 */
package com.norberen.financeteam.bean;

import java.util.List;

public class User extends NewBaseBean<User> {

    private AuInfoBean auInfo;
    private List<PowerListBean> powerList;

    public AuInfoBean getAuInfo() {
        return auInfo;
    }

    public void setAuInfo(AuInfoBean auInfo) {
        this.auInfo = auInfo;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this User; it is
     * null until setPowerList is called.
     */
    public List<PowerListBean> getPowerList() {
        return powerList;
    }

    public void setPowerList(List<PowerListBean> powerList) {
        this.powerList = powerList;
    }

    /**
     * Being static, an instance needs no enclosing User; toString prints an unset field as the
     * word null inside quotes, so an empty entry gives funName='null', funId='null'.
     */
    public static class PowerListBean {

        private String funName;
        private String funId;

        public String getFunName() {
            return funName;
        }

        public void setFunName(String funName) {
            this.funName = funName;
        }

        public String getFunId() {
            return funId;
        }

        public void setFunId(String funId) {
            this.funId = funId;
        }

        @Override
        public String toString() {
            return "PowerListBean{" +
                    "funName='" + funName + '\'' +
                    ", funId='" + funId + '\'' +
                    '}';
        }
    }

    public static class AuInfoBean {

        private String id;
        private String real_name;
        private String nick_name;
        private String mobile;
        private String icon;
        private String dept_id;
        private String level;
        private String jrq_mechanism_id;
        private String powerId;
        private String token;
        private String mechName; //机构名
        /**
         * isCrps is text while isVip is an int, so the first must be compared as the string "1"
         * and the second as the number 1.
         */
        private String isCrps; //登录人是否为全款客户经理 0不是 1是
        /**
         * The int fields default to 0 when no value is ever set, so an instance that was never
         * filled reads as isVip 0, orderExists 0, personSize 0 and mechSize 0.
         */
        private int isVip;// 是否是vip,1是，0不是
        private String vipStopTime; // 到期时间

        /**
         * Both this value and vipStopTime stay as raw strings; nothing here parses or compares
         * them.
         */
        private  String currentTime;//系统当前时间

        private String ishide;
        private int orderExists;//信用卡是否有订单0没有1有
        private int personSize;//人员权限
        private int mechSize;//部门权限
        /**
         * The initializer gives every instance built through its constructor the value "0";
         * setType can replace it, even with null.
         */
        private String type = "0";//跳转页面类型 0:跳转登录  1:跳转首页
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public int getPersonSize() {
            return personSize;
        }

        public void setPersonSize(int personSize) {
            this.personSize = personSize;
        }

        public int getMechSize() {
            return mechSize;
        }

        public void setMechSize(int mechSize) {
            this.mechSize = mechSize;
        }

        public int getOrderExists() {
            return orderExists;
        }

        public void setOrderExists(int orderExists) {
            this.orderExists = orderExists;
        }

        public String getIshide() {
            return ishide;
        }

        public void setIshide(String ishide) {
            this.ishide = ishide;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public String getVipStopTime() {
            return vipStopTime;
        }

        public void setVipStopTime(String vipStopTime) {
            this.vipStopTime = vipStopTime;
        }

        public String getIsCrps() {
            return isCrps;
        }

        public void setIsCrps(String isCrps) {
            this.isCrps = isCrps;
        }

        public String getMechName() {
            return mechName;
        }

        public void setMechName(String mechName) {
            this.mechName = mechName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDept_id() {
            return dept_id;
        }

        public void setDept_id(String dept_id) {
            this.dept_id = dept_id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getJrq_mechanism_id() {
            return jrq_mechanism_id;
        }

        public void setJrq_mechanism_id(String jrq_mechanism_id) {
            this.jrq_mechanism_id = jrq_mechanism_id;
        }

        public String getPowerId() {
            return powerId;
        }

        public void setPowerId(String powerId) {
            this.powerId = powerId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Prints every field, token and mobile included, verbatim; String fields appear in single
         * quotes and int fields without them, for example isVip=0.
         */
        @Override
        public String toString() {
            return "AuInfoBean{" +
                    "id='" + id + '\'' +
                    ", real_name='" + real_name + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", icon='" + icon + '\'' +
                    ", dept_id='" + dept_id + '\'' +
                    ", level='" + level + '\'' +
                    ", jrq_mechanism_id='" + jrq_mechanism_id + '\'' +
                    ", powerId='" + powerId + '\'' +
                    ", token='" + token + '\'' +
                    ", mechName='" + mechName + '\'' +
                    ", isCrps='" + isCrps + '\'' +
                    ", isVip=" + isVip +
                    ", vipStopTime='" + vipStopTime + '\'' +
                    ", currentTime='" + currentTime + '\'' +
                    ", ishide='" + ishide + '\'' +
                    ", orderExists=" + orderExists +
                    ", personSize=" + personSize +
                    ", mechSize=" + mechSize +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}

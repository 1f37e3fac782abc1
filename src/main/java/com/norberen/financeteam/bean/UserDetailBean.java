/*
 * Carries another user's profile reply. Because the class extends BaseBean, the envelope's code
 * and errorMsg arrive on the same object as the profile, so a caller can check the code before
 * reading icon, name, mobile or department fields. Every field is a string and stays null when the
 * reply omits it.
 */
package com.norberen.financeteam.bean;

/**
 * Profile of another user; ishide "0" hides the mobile.
 */
public class UserDetailBean extends BaseBean {
    private String icon;
    private String real_name;
    private String ishide;
    private String mobile;
    private String jrq_mechanism_id;
    private String mechName;
    private String deptName;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIshide() {
        return ishide;
    }

    public void setIshide(String ishide) {
        this.ishide = ishide;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getJrq_mechanism_id() {
        return jrq_mechanism_id;
    }

    public void setJrq_mechanism_id(String jrq_mechanism_id) {
        this.jrq_mechanism_id = jrq_mechanism_id;
    }

    public String getMechName() {
        return mechName;
    }

    public void setMechName(String mechName) {
        this.mechName = mechName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}

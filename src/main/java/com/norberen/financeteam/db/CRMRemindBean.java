/*
 * xUtils-mapped row of the crm_remind table that holds a reminder message with its CRM record id,
 * name, mobile number and time, all kept as strings. CRMRemindDBDao saves and deletes these
 * objects and matches rows by crmid.
 */
package com.norberen.financeteam.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "crm_remind")
public class CRMRemindBean {

    /**
     * crmid is the unique primary key, so saveOrUpdate with a crmid that already exists replaces
     * that row instead of adding a second one.
     */
    @Column(name = "crmid", isId = true,property = "UNIQUE")
    private String crmid;

    @Column(name = "message")
    private String message;

    @Column(name = "crmname")
    private String crmName;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "time")
    private String time;

    public  String getCrmName (){
        return crmName;
    }

    public void setCrmName(String crmName) {this.crmName = crmName; }
    public String getMobile (){
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public CRMRemindBean() {
    }

    /**
     * Argument order is id, message, name, mobile, time; because all five are strings, the
     * compiler cannot catch two of them being swapped.
     */
    public CRMRemindBean(String crmid, String message,String crmName,String mobile, String time) {
        this.crmid = crmid;
        this.message = message;
        this.crmName = crmName;
        this.mobile = mobile;
        this.time = time;
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public CRMRemindBean(String crmid) {
        this.crmid = crmid;
    }

    public String getCrmid() {
        return crmid;
    }

    public void setCrmid(String crmid) {
        this.crmid = crmid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

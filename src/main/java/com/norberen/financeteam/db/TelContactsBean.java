/*
 * xUtils-mapped row of tel_contacts that pairs a phone number with an integer call state. The
 * mobile number is the unique key, so there is one row per number.
 */
package com.norberen.financeteam.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "tel_contacts")
public class TelContactsBean {
    /**
     * TelContactsDBDao.save with an existing number overwrites that number's call state.
     */
    public TelContactsBean(String mobile, int callState) {
        this.mobile = mobile;
        this.callState = callState;
    }

    public TelContactsBean() {
    }

    /**
     * 电话号码
     */
    @Column(name = "mobile", isId = true,property = "UNIQUE")
    private String mobile;

    /**
     * 呼叫状态
     */
    @Column(name = "callstate")
    private int callState;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }
}

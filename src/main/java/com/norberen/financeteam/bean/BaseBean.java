package com.norberen.financeteam.bean;

/**
 * Old-style reply envelope: code "0" is success, errorMsg the message (or the uploaded path).
 */
public class BaseBean {
    private String code;
    private String errorMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

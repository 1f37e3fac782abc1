/*
 * Holds five text fields for one credit-loan score entry (bank id, maximum, remaining amount, time
 * and monthly amount), with plain getters and setters and no validation or parsing.
 */
package com.norberen.financeteam.bean;

import com.google.gson.Gson;

/**
 * 信用贷款最新评分
 */
public class XYDKBean {
    /**
     * Here bankId is a String, unlike the int bankId in ProductsBean, so matching the two needs a
     * conversion.
     */
    private String bankId;
    private String creditloanMax;
    private String creditloanSurp;
    private String creditloanTime;
    private String monthMoney;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getCreditloanMax() {
        return creditloanMax;
    }

    public void setCreditloanMax(String creditloanMax) {
        this.creditloanMax = creditloanMax;
    }

    public String getCreditloanSurp() {
        return creditloanSurp;
    }

    public void setCreditloanSurp(String creditloanSurp) {
        this.creditloanSurp = creditloanSurp;
    }

    public String getCreditloanTime() {
        return creditloanTime;
    }

    public void setCreditloanTime(String creditloanTime) {
        this.creditloanTime = creditloanTime;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    /**
     * Builds a new Gson on each call and returns this object's fields as JSON; with Gson's
     * defaults, null fields are left out, so a fresh instance prints {}.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}

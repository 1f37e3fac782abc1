/*
 * Describes one mortgage entry by bank id, maximum, remaining amount, time and monthly amount, all
 * held as Strings. Its toString renders the bean as JSON through Gson instead of a hand-built
 * string.
 */
package com.norberen.financeteam.bean;

import com.google.gson.Gson;

/**
 * 抵押贷款
 */
public class DYDKBean {
	/**
	 * Refers to a bank by id in the same String form as BankBean's id.
	 */
	private String bankId;
	private String mortgageMax;
	private String mortgageSurp;
	private String mortgageTime;
	private String monthMoney;

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getMortgageMax() {
		return mortgageMax;
	}

	public void setMortgageMax(String mortgageMax) {
		this.mortgageMax = mortgageMax;
	}

	public String getMortgageSurp() {
		return mortgageSurp;
	}

	public void setMortgageSurp(String mortgageSurp) {
		this.mortgageSurp = mortgageSurp;
	}

	public String getMortgageTime() {
		return mortgageTime;
	}

	public void setMortgageTime(String mortgageTime) {
		this.mortgageTime = mortgageTime;
	}

	public String getMonthMoney() {
		return monthMoney;
	}

	public void setMonthMoney(String monthMoney) {
		this.monthMoney = monthMoney;
	}

	@Override
	public String toString() {
		// A fresh Gson is built per call; with Gson's defaults, null fields are left out of the
		// JSON, so a bean with only bankId set prints just that one key.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}

/*
 * Holds one lending bank as an id plus a display name, and extends NewBaseBean typed with an
 * ArrayList of itself.
 */
package com.norberen.financeteam.bean;

import java.util.ArrayList;

/**
 * 贷款银行
 */
public class BankBean extends NewBaseBean<ArrayList<BankBean>> {

	private String id;
	private String bankName;

	public BankBean(String id, String bankName) {
		super();
		this.id = id;
		this.bankName = bankName;
	}

	public BankBean() {
		super();
	}

	public BankBean(String bankName) {
		super();
		this.bankName = bankName;
	}

	/**
	 * The property is exposed as bankId but stored in the field id; the one-argument constructor
	 * leaves it null.
	 */
	public String getBankId() {
		return id;
	}

	public void setBankId(String bankId) {
		this.id = bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

}

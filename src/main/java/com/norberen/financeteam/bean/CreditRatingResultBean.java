/*
 * Holds one loan product shown on a credit-assessment result page: its advantages, rate, name,
 * image, amount, term and type, plus an id and a name/namefilter pair. The class extends BaseBean
 * and has no logic beyond plain accessors.
 */
package com.norberen.financeteam.bean;

/**
 * Description :信用测评结果页面实体类
 */
public class CreditRatingResultBean extends BaseBean{
	/**
	 * proGoods : 产品优势
	 * proInterestRate : 2.8
	 * proName : 无抵押贷款
	 * proIcon : 产品图片URL
	 * proCash : 金额
	 * proDay : 期限
	 * proType : 0?
	 * namefilter : 物业抵押贷款
	 * id : 1
	 * name : 物业抵押贷款
	 */

	private String proGoods;
	/**
	 * The rate is kept as text such as 2.8, so it must be parsed before comparing or calculating
	 * with it.
	 */
	private String proInterestRate;
	private String proName;
	private String proIcon;
	/**
	 * Amount and term are likewise Strings with no unit or format enforced here.
	 */
	private String proCash;
	private String proDay;
	private String proType;
	private String namefilter;
	/**
	 * The only numeric field; as a primitive int an absent id reads 0 and cannot be told apart
	 * from a real 0.
	 */
	private int id;
	private String name;

	public String getProGoods() {
		return proGoods;
	}

	public void setProGoods(String proGoods) {
		this.proGoods = proGoods;
	}

	public String getProInterestRate() {
		return proInterestRate;
	}

	public void setProInterestRate(String proInterestRate) {
		this.proInterestRate = proInterestRate;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProIcon() {
		return proIcon;
	}

	public void setProIcon(String proIcon) {
		this.proIcon = proIcon;
	}

	public String getProCash() {
		return proCash;
	}

	public void setProCash(String proCash) {
		this.proCash = proCash;
	}

	public String getProDay() {
		return proDay;
	}

	public void setProDay(String proDay) {
		this.proDay = proDay;
	}

	public String getProType() {
		return proType;
	}

	public void setProType(String proType) {
		this.proType = proType;
	}

	public String getNamefilter() {
		return namefilter;
	}

	public void setNamefilter(String namefilter) {
		this.namefilter = namefilter;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

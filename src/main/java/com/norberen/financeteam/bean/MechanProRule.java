/*
 * Holds one applicant profile for the institution product rule that the class comment names: city,
 * ID number, marital status and work, then for each of the gz, bx, cpf and sb groups an is-marker,
 * an amount and a year or type, followed by odue counts and a maximum, a letter count, warrant,
 * house details, two credit figures and two lists of loan entries. Every scalar is a String, so
 * numeric checks fall to whoever reads the bean. It has no logic; callers fill it through setters
 * and read it back through getters, which appear in a different order from the fields.
 */
package com.norberen.financeteam.bean;

import java.util.List;

/**
 * 机构产品一站式规则
 */
public class MechanProRule {
	/**
	 * Kept as free text with no validation here.
	 */
	private String city;
	private String idNumber;
	private String marry;
	private String work_name;
	private String work_type;
	private String gzMoney;
	/**
	 * The gz group uses a type field where the bx, cpf and sb groups use a year field.
	 */
	private String gztype;
	/**
	 * Like isbx, iscpf and issb, this marker is a String, so its yes and no values are whatever
	 * text the filler uses, and an unset one is null.
	 */
	private String isgz;
	/**
	 * Years and amounts in each group are Strings; a value like 3 arrives as "3" and needs
	 * parsing.
	 */
	private String bxyear;
	private String bxMoney;
	private String isbx;
	private String cpfyear;
	private String cpfMoney;
	private String iscpf;
	private String sbyear;
	private String sbMoney;
	private String issb;
	/**
	 * The odue fields hold a maximum amount and four counts, all as text.
	 */
	private String odueMaxMoney;
	private String odueMaxnum;
	private String odueHayearnum;
	private String odueTwonum;
	private String odueFivenum;
	/**
	 * A count kept as a String like the other numeric fields.
	 */
	private String letterNum;
	private String warrant;
	/**
	 * The house fields give monthly amount, time, a bank id and an amount for one property, all as
	 * text.
	 */
	private String houseMthMoney;
	private String houseTime;
	/**
	 * A bank id in the same String form as BankBean's id and DYDKBean's bankId.
	 */
	private String houseBankId;
	private String houseMoney;
	/**
	 * Used and maximum credit are separate Strings; no relation between them is checked here.
	 */
	private String creditUse;
	private String creditMax;
	/**
	 * Despite its name this list holds DYDKBean objects, not strings; each entry carries its own
	 * bank id, maximum, remaining amount, time and monthly amount. It stays null until
	 * setMortgageListString is called.
	 */
	private List<DYDKBean> mortgageListString;
	/**
	 * Holds XYDKBean objects despite the String suffix, and is null until setCreditloanListString
	 * is called.
	 */
	private List<XYDKBean> creditloanListString;
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getIdNumber() {
		return idNumber;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public String getWork_type() {
		return work_type;
	}
	public void setWork_type(String work_type) {
		this.work_type = work_type;
	}
	public String getWork_name() {
		return work_name;
	}
	public void setWork_name(String work_name) {
		this.work_name = work_name;
	}
	public String getMarry() {
		return marry;
	}
	public void setMarry(String marry) {
		this.marry = marry;
	}
	public String getCreditMax() {
		return creditMax;
	}
	public void setCreditMax(String creditMax) {
		this.creditMax = creditMax;
	}
	public String getCreditUse() {
		return creditUse;
	}
	public void setCreditUse(String creditUse) {
		this.creditUse = creditUse;
	}
	public String getHouseMoney() {
		return houseMoney;
	}
	public void setHouseMoney(String houseMoney) {
		this.houseMoney = houseMoney;
	}
	public String getHouseBankId() {
		return houseBankId;
	}
	public void setHouseBankId(String houseBankId) {
		this.houseBankId = houseBankId;
	}
	public String getHouseTime() {
		return houseTime;
	}
	public void setHouseTime(String houseTime) {
		this.houseTime = houseTime;
	}
	public String getHouseMthMoney() {
		return houseMthMoney;
	}
	public void setHouseMthMoney(String houseMthMoney) {
		this.houseMthMoney = houseMthMoney;
	}
	public String getWarrant() {
		return warrant;
	}
	public void setWarrant(String warrant) {
		this.warrant = warrant;
	}
	public String getLetterNum() {
		return letterNum;
	}
	public void setLetterNum(String letterNum) {
		this.letterNum = letterNum;
	}
	public String getOdueMaxnum() {
		return odueMaxnum;
	}
	public void setOdueMaxnum(String odueMaxnum) {
		this.odueMaxnum = odueMaxnum;
	}
	public String getOdueMaxMoney() {
		return odueMaxMoney;
	}
	public void setOdueMaxMoney(String odueMaxMoney) {
		this.odueMaxMoney = odueMaxMoney;
	}
	public String getOdueHayearnum() {
		return odueHayearnum;
	}
	public void setOdueHayearnum(String odueHayearnum) {
		this.odueHayearnum = odueHayearnum;
	}
	public String getOdueTwonum() {
		return odueTwonum;
	}
	public void setOdueTwonum(String odueTwonum) {
		this.odueTwonum = odueTwonum;
	}
	public String getOdueFivenum() {
		return odueFivenum;
	}
	public void setOdueFivenum(String odueFivenum) {
		this.odueFivenum = odueFivenum;
	}
	public String getIssb() {
		return issb;
	}
	public void setIssb(String issb) {
		this.issb = issb;
	}
	public String getSbMoney() {
		return sbMoney;
	}
	public void setSbMoney(String sbMoney) {
		this.sbMoney = sbMoney;
	}
	public String getSbyear() {
		return sbyear;
	}
	public void setSbyear(String sbyear) {
		this.sbyear = sbyear;
	}
	public String getIscpf() {
		return iscpf;
	}
	public void setIscpf(String iscpf) {
		this.iscpf = iscpf;
	}
	public String getCpfMoney() {
		return cpfMoney;
	}
	public void setCpfMoney(String cpfMoney) {
		this.cpfMoney = cpfMoney;
	}
	public String getCpfyear() {
		return cpfyear;
	}
	public void setCpfyear(String cpfyear) {
		this.cpfyear = cpfyear;
	}
	public String getIsbx() {
		return isbx;
	}
	public void setIsbx(String isbx) {
		this.isbx = isbx;
	}
	public String getBxMoney() {
		return bxMoney;
	}
	public void setBxMoney(String bxMoney) {
		this.bxMoney = bxMoney;
	}
	public String getBxyear() {
		return bxyear;
	}
	public void setBxyear(String bxyear) {
		this.bxyear = bxyear;
	}
	public String getIsgz() {
		return isgz;
	}
	public void setIsgz(String isgz) {
		this.isgz = isgz;
	}
	public String getGztype() {
		return gztype;
	}
	public void setGztype(String gztype) {
		this.gztype = gztype;
	}
	public String getGzMoney() {
		return gzMoney;
	}
	public void setGzMoney(String gzMoney) {
		this.gzMoney = gzMoney;
	}
	/**
	 * Returns the stored list itself, so changes made through it show up in this bean.
	 */
	public List<XYDKBean> getCreditloanListString() {
		return creditloanListString;
	}
	public void setCreditloanListString(List<XYDKBean> creditloanListString) {
		this.creditloanListString = creditloanListString;
	}
	/**
	 * Returns the stored list reference directly; callers must handle null when no list was set.
	 */
	public List<DYDKBean> getMortgageListString() {
		return mortgageListString;
	}
	public void setMortgageListString(List<DYDKBean> mortgageListString) {
		this.mortgageListString = mortgageListString;
	}

}

/*
 * Carries one customer record: identity and contact details, household and education, amounts,
 * several is-prefixed markers, the assigned adviser and institution, and markers for list display
 * and ownership. Nearly every value is kept as a String, including amounts and markers, so any
 * arithmetic or comparison needs the caller to parse the text first; only state and userSign are
 * ints and isRemind is a boolean. The class extends NewBaseBean typed with DataBean<CRMListBean>,
 * so the wrapper's element type is this same record. Apart from accessors, the only behaviour is
 * toString.
 */
package com.norberen.financeteam.bean;

/**
 * 自己的客户信息 请求回来的客户数据
 */
public class CRMListBean extends NewBaseBean<DataBean<CRMListBean>> {

	/**
	 * Stored as raw text; no date parsing or format check happens here.
	 */
	private String createTime;
	private String user_marry;
	private String taskFlag;
	private String remark;
	private String user_house_type;
	private String user_id_number;
	/**
	 * A primitive int, so a record that never sets it reads 0 rather than null.
	 */
	private int state;
	private String nowaddress;
	/**
	 * The is-prefixed fields here are Strings rather than booleans, so what counts as yes or no is
	 * decided wherever they are compared; an unset one is null.
	 */
	private String isgrbx;
	private String purpose;
	private String user_education;
	/**
	 * Amounts such as this, money and user_house_money are text, so they may be null or
	 * non-numeric and must be parsed defensively before any sum.
	 */
	private String cpfMoney;
	private String hkaddress;
	private String user_id_type;
	private String user_mobile;
	private String money;
	private String isbs;
	private String icon;
	private String user_tel;
	private String issb;
	private String jrq_mechanism_id;
	private String adviserId;
	private String user_child;
	private String user_house_money;
	private String adviserPlan;
	private String user_name;
	private String source;
	private String createPsId;
	private String real_name;
	/**
	 * The only field with a capitalised name; getId and setId map to it, and toString prints it
	 * under the key Id.
	 */
	private String Id;
	private String user_sex;
	private String iscpf;
	/**
	 * The field carries the is prefix while its accessors are isRemind() and setRemind(); as a
	 * primitive it starts false, so an unset record does not flash.
	 */
	private boolean isRemind;// 判断小灯泡是否闪
	private String jrqMechName;// 机构名称
	/**
	 * Being a String, the yes value arrives as the text "1", not the number 1.
	 */
	private String systemAllocation;// 是否是系统分配客户 1 是
	/**
	 * An int defaulting to 0, so a record that never sets it falls into category 0 of the comment
	 * above.
	 */
	private int userSign;// 0 我的，1 共同，2 下级
	
	public int getUserSign() {
		return userSign;
	}

	public void setUserSign(int userSign) {
		this.userSign = userSign;
	}

	public String getSystemAllocation() {
		return systemAllocation;
	}

	public void setSystemAllocation(String systemAllocation) {
		this.systemAllocation = systemAllocation;
	}

	public String getJrqMechName() {
		return jrqMechName;
	}
 
	public void setJrqMechName(String jrqMechName) {
		this.jrqMechName = jrqMechName;
	}

	/**
	 * Boolean getter that reuses the field name instead of getIsRemind.
	 */
	public boolean isRemind() {
		return isRemind;
	}

	public void setRemind(boolean remind) {
		isRemind = remind;
	}


	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUser_marry() {
		return user_marry;
	}

	public void setUser_marry(String user_marry) {
		this.user_marry = user_marry;
	}

	public String getTaskFlag() {
		return taskFlag;
	}

	public void setTaskFlag(String taskFlag) {
		this.taskFlag = taskFlag;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUser_house_type() {
		return user_house_type;
	}

	public void setUser_house_type(String user_house_type) {
		this.user_house_type = user_house_type;
	}

	public String getUser_id_number() {
		return user_id_number;
	}

	public void setUser_id_number(String user_id_number) {
		this.user_id_number = user_id_number;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getNowaddress() {
		return nowaddress;
	}

	public void setNowaddress(String nowaddress) {
		this.nowaddress = nowaddress;
	}

	public String getIsgrbx() {
		return isgrbx;
	}

	public void setIsgrbx(String isgrbx) {
		this.isgrbx = isgrbx;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getUser_education() {
		return user_education;
	}

	public void setUser_education(String user_education) {
		this.user_education = user_education;
	}

	public String getCpfMoney() {
		return cpfMoney;
	}

	public void setCpfMoney(String cpfMoney) {
		this.cpfMoney = cpfMoney;
	}

	public String getHkaddress() {
		return hkaddress;
	}

	public void setHkaddress(String hkaddress) {
		this.hkaddress = hkaddress;
	}

	public String getUser_id_type() {
		return user_id_type;
	}

	public void setUser_id_type(String user_id_type) {
		this.user_id_type = user_id_type;
	}

	public String getUser_mobile() {
		return user_mobile;
	}

	public void setUser_mobile(String user_mobile) {
		this.user_mobile = user_mobile;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getIsbs() {
		return isbs;
	}

	public void setIsbs(String isbs) {
		this.isbs = isbs;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUser_tel() {
		return user_tel;
	}

	public void setUser_tel(String user_tel) {
		this.user_tel = user_tel;
	}

	public String getIssb() {
		return issb;
	}

	public void setIssb(String issb) {
		this.issb = issb;
	}

	public String getJrq_mechanism_id() {
		return jrq_mechanism_id;
	}

	public void setJrq_mechanism_id(String jrq_mechanism_id) {
		this.jrq_mechanism_id = jrq_mechanism_id;
	}

	public String getAdviserId() {
		return adviserId;
	}

	public void setAdviserId(String adviserId) {
		this.adviserId = adviserId;
	}

	public String getUser_child() {
		return user_child;
	}

	public void setUser_child(String user_child) {
		this.user_child = user_child;
	}

	public String getUser_house_money() {
		return user_house_money;
	}

	public void setUser_house_money(String user_house_money) {
		this.user_house_money = user_house_money;
	}

	public String getAdviserPlan() {
		return adviserPlan;
	}

	public void setAdviserPlan(String adviserPlan) {
		this.adviserPlan = adviserPlan;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCreatePsId() {
		return createPsId;
	}

	public void setCreatePsId(String createPsId) {
		this.createPsId = createPsId;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getId() {
		return Id;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public String getUser_sex() {
		return user_sex;
	}

	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}

	public String getIscpf() {
		return iscpf;
	}

	public void setIscpf(String iscpf) {
		this.iscpf = iscpf;
	}

	/**
	 * Lists every field except jrqMechName, systemAllocation and userSign; unset String fields
	 * appear as the word null inside quotes, e.g. remark='null'.
	 */
	@Override
	public String toString() {
		return "CRMListBean{" +
				"createTime='" + createTime + '\'' +
				", user_marry='" + user_marry + '\'' +
				", taskFlag='" + taskFlag + '\'' +
				", remark='" + remark + '\'' +
				", user_house_type='" + user_house_type + '\'' +
				", user_id_number='" + user_id_number + '\'' +
				", state=" + state +
				", nowaddress='" + nowaddress + '\'' +
				", isgrbx='" + isgrbx + '\'' +
				", purpose='" + purpose + '\'' +
				", user_education='" + user_education + '\'' +
				", cpfMoney='" + cpfMoney + '\'' +
				", hkaddress='" + hkaddress + '\'' +
				", user_id_type='" + user_id_type + '\'' +
				", user_mobile='" + user_mobile + '\'' +
				", money='" + money + '\'' +
				", isbs='" + isbs + '\'' +
				", icon='" + icon + '\'' +
				", user_tel='" + user_tel + '\'' +
				", issb='" + issb + '\'' +
				", jrq_mechanism_id='" + jrq_mechanism_id + '\'' +
				", adviserId='" + adviserId + '\'' +
				", user_child='" + user_child + '\'' +
				", user_house_money='" + user_house_money + '\'' +
				", adviserPlan='" + adviserPlan + '\'' +
				", user_name='" + user_name + '\'' +
				", source='" + source + '\'' +
				", createPsId='" + createPsId + '\'' +
				", real_name='" + real_name + '\'' +
				", Id='" + Id + '\'' +
				", user_sex='" + user_sex + '\'' +
				", iscpf='" + iscpf + '\'' +
				", isRemind=" + isRemind +
				'}';
	}
}

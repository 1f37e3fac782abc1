/*
 * Holds one product record as text fields, plus ids that link it to a city, area, application,
 * push entry, bank and mechanism, and lets Android carry it between components in a Parcel. The
 * protected Parcel constructor and writeToParcel read and write the same fields in the same order,
 * so the two lists must always be edited together. CREATOR hands that constructor to the
 * Parcelable machinery, and the no-argument constructor plus the setters build an instance by
 * hand. Day counts, amounts and rates all stay Strings, so any parsing or range checking is left
 * to callers.
 */
package com.norberen.financeteam.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the fields declared in this class go into the Parcel, so any state held by the NewBaseBean
 * superclass (typed here with DataBean of ProductsBean) is lost when an instance is rebuilt from a
 * Parcel.
 */
public class ProductsBean extends NewBaseBean<DataBean<ProductsBean>> implements Parcelable {
    private String id;//根据id查看产品详情的id
    private String mechProName;//  产品名称
    private String mechProType;//    机构产品类型 1银行  2金融    3直接企业  4等于贷款
    private String mechProIcon;// ''  产品信息图片
    private String mechanName;//   机构名称
    /**
     * The day and cash limits are plain text, so a value such as "30" must be parsed by the caller
     * before it can be compared with maxDay, and nothing here checks that the minimum is not above
     * the maximum.
     */
    private String minDay;//   最小天数
    private String maxDay;//   最大天数
    private String minCash;//   最小贷款额度
    private String maxCash;//   最大贷款额度
    private String mechProGoodness;//   产品特点
    private String costDescription;//   费用说明
    private String tabInterestRate;//   利息率
    private String tabCustomerType;//   客户类型
    private String tabReimburSement;//   还款方式
    private String appliMaterials;//   申请材料
    private String appliCondition;//    申请条件
    private String mechProtext;//   产品详情
    private String type;
    private String proId;//   产品id
    private String cityId;//    城市id
    private String areaId;//   区ID
    private String ptpId;//    申请id
    private String myPushId;//   我的推送id
    /**
     * bankId is the only int among the ids, so an instance that never had it set carries 0 rather
     * than null, and it is parcelled with writeInt/readInt instead of the string calls.
     */
    private int bankId;
    private String mechId;
    /**
     * A selection flag kept next to the record data; because it is parcelled too, a checked state
     * survives being passed through a Parcel.
     */
    private boolean isChecked;//是否选中

    private String publicity_mech_id;//  机构id
    private String  mechUserid;//    用户id(userid)
    private String  mechUserIcon;//    机构头像
    private String ptpMechUserId ;//     产品相关信息跳转需要id
    private String ptpMechId;
    private String ptpMechUserIcon;//     头像


    /**
     * A Parcel stores values without names, so this constructor must read in exactly the order
     * writeToParcel wrote them; reading one field out of place shifts every later value into the
     * wrong field.
     */
    protected ProductsBean(Parcel in) {
        id = in.readString();
        mechProName = in.readString();
        mechProType = in.readString();
        mechProIcon = in.readString();
        mechanName = in.readString();
        minDay = in.readString();
        maxDay = in.readString();
        minCash = in.readString();
        maxCash = in.readString();
        mechProGoodness = in.readString();
        costDescription = in.readString();
        tabInterestRate = in.readString();
        tabCustomerType = in.readString();
        tabReimburSement = in.readString();
        appliMaterials = in.readString();
        appliCondition = in.readString();
        mechProtext = in.readString();
        type = in.readString();
        proId = in.readString();
        cityId = in.readString();
        areaId = in.readString();
        ptpId = in.readString();
        myPushId = in.readString();
        // Read as an int at this position because writeToParcel writes bankId with writeInt
        // between myPushId and mechId; changing the type on one side only breaks every read after
        // it.
        bankId = in.readInt();
        mechId = in.readString();
        // The boolean travels as one byte: true is written as 1, and here any nonzero byte gives
        // true, so true becomes 1 and then true again, and false becomes 0 and then false.
        isChecked = in.readByte() != 0;
        publicity_mech_id = in.readString();
        mechUserid = in.readString();
        mechUserIcon = in.readString();
        ptpMechUserId = in.readString();
        ptpMechId = in.readString();
        ptpMechUserIcon = in.readString();
    }

    /**
     * writeString accepts null and readString then returns null, so unset String fields come back
     * as null after a round trip; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mechProName);
        dest.writeString(mechProType);
        dest.writeString(mechProIcon);
        dest.writeString(mechanName);
        dest.writeString(minDay);
        dest.writeString(maxDay);
        dest.writeString(minCash);
        dest.writeString(maxCash);
        dest.writeString(mechProGoodness);
        dest.writeString(costDescription);
        dest.writeString(tabInterestRate);
        dest.writeString(tabCustomerType);
        dest.writeString(tabReimburSement);
        dest.writeString(appliMaterials);
        dest.writeString(appliCondition);
        dest.writeString(mechProtext);
        dest.writeString(type);
        dest.writeString(proId);
        dest.writeString(cityId);
        dest.writeString(areaId);
        dest.writeString(ptpId);
        dest.writeString(myPushId);
        dest.writeInt(bankId);
        dest.writeString(mechId);
        // Parcel has no plain boolean write here, so the flag is turned into the byte 1 or 0 that
        // the constructor turns back with a nonzero test.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(publicity_mech_id);
        dest.writeString(mechUserid);
        dest.writeString(mechUserIcon);
        dest.writeString(ptpMechUserId);
        dest.writeString(ptpMechId);
        dest.writeString(ptpMechUserIcon);
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this public static field, named CREATOR, to rebuild
     * instances; createFromParcel simply delegates to the protected constructor, so the read order
     * lives in one place.
     */
    public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
        @Override
        public ProductsBean createFromParcel(Parcel in) {
            return new ProductsBean(in);
        }

        @Override
        public ProductsBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new ProductsBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMechProName() {
        return mechProName;
    }

    public void setMechProName(String mechProName) {
        this.mechProName = mechProName;
    }

    public String getMechProType() {
        return mechProType;
    }

    public void setMechProType(String mechProType) {
        this.mechProType = mechProType;
    }

    public String getMechProIcon() {
        return mechProIcon;
    }

    public void setMechProIcon(String mechProIcon) {
        this.mechProIcon = mechProIcon;
    }

    public String getMechanName() {
        return mechanName;
    }

    public void setMechanName(String mechanName) {
        this.mechanName = mechanName;
    }

    public String getMinDay() {
        return minDay;
    }

    public void setMinDay(String minDay) {
        this.minDay = minDay;
    }

    public String getMaxDay() {
        return maxDay;
    }

    public void setMaxDay(String maxDay) {
        this.maxDay = maxDay;
    }

    public String getMinCash() {
        return minCash;
    }

    public void setMinCash(String minCash) {
        this.minCash = minCash;
    }

    public String getMaxCash() {
        return maxCash;
    }

    public void setMaxCash(String maxCash) {
        this.maxCash = maxCash;
    }

    public String getMechProGoodness() {
        return mechProGoodness;
    }

    public void setMechProGoodness(String mechProGoodness) {
        this.mechProGoodness = mechProGoodness;
    }

    public String getCostDescription() {
        return costDescription;
    }

    public void setCostDescription(String costDescription) {
        this.costDescription = costDescription;
    }

    public String getTabInterestRate() {
        return tabInterestRate;
    }

    public void setTabInterestRate(String tabInterestRate) {
        this.tabInterestRate = tabInterestRate;
    }

    public String getTabCustomerType() {
        return tabCustomerType;
    }

    public void setTabCustomerType(String tabCustomerType) {
        this.tabCustomerType = tabCustomerType;
    }

    public String getTabReimburSement() {
        return tabReimburSement;
    }

    public void setTabReimburSement(String tabReimburSement) {
        this.tabReimburSement = tabReimburSement;
    }

    public String getAppliMaterials() {
        return appliMaterials;
    }

    public void setAppliMaterials(String appliMaterials) {
        this.appliMaterials = appliMaterials;
    }

    public String getAppliCondition() {
        return appliCondition;
    }

    public void setAppliCondition(String appliCondition) {
        this.appliCondition = appliCondition;
    }

    public String getMechProtext() {
        return mechProtext;
    }

    public void setMechProtext(String mechProtext) {
        this.mechProtext = mechProtext;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPtpId() {
        return ptpId;
    }

    public void setPtpId(String ptpId) {
        this.ptpId = ptpId;
    }

    public String getMyPushId() {
        return myPushId;
    }

    public void setMyPushId(String myPushId) {
        this.myPushId = myPushId;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getMechId() {
        return mechId;
    }

    public void setMechId(String mechId) {
        this.mechId = mechId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setter name drops the "is" prefix of the field while the getter keeps it as isChecked().
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPublicity_mech_id() {
        return publicity_mech_id;
    }

    public void setPublicity_mech_id(String publicity_mech_id) {
        this.publicity_mech_id = publicity_mech_id;
    }

    public String getMechUserid() {
        return mechUserid;
    }

    public void setMechUserid(String mechUserid) {
        this.mechUserid = mechUserid;
    }

    public String getMechUserIcon() {
        return mechUserIcon;
    }

    public void setMechUserIcon(String mechUserIcon) {
        this.mechUserIcon = mechUserIcon;
    }

    public String getPtpMechUserId() {
        return ptpMechUserId;
    }

    public void setPtpMechUserId(String ptpMechUserId) {
        this.ptpMechUserId = ptpMechUserId;
    }

    public String getPtpMechId() {
        return ptpMechId;
    }

    public void setPtpMechId(String ptpMechId) {
        this.ptpMechId = ptpMechId;
    }

    public String getPtpMechUserIcon() {
        return ptpMechUserIcon;
    }

    public void setPtpMechUserIcon(String ptpMechUserIcon) {
        this.ptpMechUserIcon = ptpMechUserIcon;
    }


    /**
     * Leaves every String null, bankId at 0 and isChecked false, for building an instance field by
     * field through the setters instead of from a Parcel.
     */
    public ProductsBean() {

    }

}

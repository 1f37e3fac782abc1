/*
 * Holds one order-detail record as a flat set of String properties plus a single int, each exposed
 * through a plain getter and setter pair. The class carries the xUtils @HttpResponse annotation
 * naming OrderDetailParser, so when an xUtils request is declared to return OrderDetail, the
 * library hands the response to that parser class to produce the instance. The fields fall into
 * families: keys of related records, house and car data, three contact blocks, numbered photo
 * slots, company data (spe*), user data (tabU*), four region-id triples, work data (wk*) and
 * review results. The fields share no state and the methods have no call order; toString reads
 * every field.
 */
package com.norberen.financeteam.bean;

import com.norberen.financeteam.utils.OrderDetailParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * desc  : 订单详情对应实体类
 */
@HttpResponse(parser = OrderDetailParser.class)
public class OrderDetail extends BaseBean {
    /**
     * The record's own key, held as text. Nothing here checks its format, and it stays null until
     * setId is called.
     */
    private String id;
    /**
     * This field and the five after it hold keys of related records as Strings only. The class
     * never resolves them, and nothing in it ties a key to any of the data fields declared below.
     */
    private String tableWorkInfoId;
    private String tableAssetInfoId;
    private String tableUserInfoId;
    private String tablePhotoInfoId;
    private String tableSpecialInfoId;
    private String tablePersonalInfoId;

    /**
     * mpName and mpIcon are plain Strings with no validation. mpIcon is a separate field from
     * userIcon and tabUserIcon, and setting one never changes the others.
     */
    private String mpName;
    private String mpIcon;
    /**
     * Times are kept as the text they were set with. Sorting or comparing them as Strings orders
     * by characters, not by time: "9" sorts after "10". Any ordering or duration therefore needs
     * parsing first, unless every value has the same fixed-width format.
     */
    private String tabCreateTime;
    /**
     * tabSpeed is stored as a String with no range or format check, so any step logic must parse
     * it itself.
     */
    private String tabSpeed;
    /**
     * tableFinishTime follows the same text-only rule as tabCreateTime. The two are independent,
     * so the class never checks that finish comes after creation.
     */
    private String tableFinishTime;
    private String mechProId;
    /**
     * bankId is the only primitive field. If setBankId is never called it holds the Java default
     * 0, so 0 cannot be told apart from "not provided". toString prints it without quotes.
     */
    private int bankId;

    /**
     * tabUserId is independent of userId further down. Both can be set and can differ, and setting
     * one leaves the other untouched.
     */
    private String tabUserId;
    /**
     * tabQuota, tabRepayMonth and tabTerm are numbers kept as text, so arithmetic needs a parse.
     * For example, Integer.parseInt("3000") gives 3000, while parseInt on "", on null or on
     * "3000.5" throws NumberFormatException. Callers must guard against empty or absent values
     * before parsing.
     */
    private String tabQuota;
    private String tabRepayMonth;
    private String tabTerm;
    /**
     * tabLoan, tabLoanDetail and tabText are free text. They are stored as given, with no trimming
     * or length limit.
     */
    private String tabLoan;
    private String tabLoanDetail;
    private String tabText;

    /**
     * houseType and houseTypeOther form a choice-plus-free-text pair. The class does not enforce
     * that houseTypeOther is filled only for a particular houseType value, because the two are set
     * independently.
     */
    private String houseType;
    private String houseTypeOther;
    /**
     * houseArea and housePrice are numeric quantities held as Strings. The parse rules noted for
     * tabQuota apply here too.
     */
    private String houseArea;
    private String housePrice;
    private String houseDate;
    /**
     * houseProperty, houseYear and houseMonth are separate fields. Combining houseYear and
     * houseMonth into one period is left to the caller.
     */
    private String houseProperty;
    private String houseYear;
    private String houseMonth;
    /**
     * houseMoney is another amount kept as text; it needs parsing before any arithmetic.
     */
    private String houseMoney;
    /**
     * carName, carDate, carPrice and carMonth follow the same conventions as the house fields:
     * every value is a String, and nothing here converts or validates it.
     */
    private String carName;
    private String carDate;
    private String carPrice;
    private String carMonth;
    /**
     * houseProId, houseCityId and houseAreaId form one of four region-id triples; the others are
     * proId/cityId/areaId, adsProId/adsCityId/adsAreaId and wkProId/wkCityId/wkAreaId. The triples
     * are independent, and nothing checks that the parts of one triple match each other.
     */
    private String houseProId;
    private String houseCityId;
    private String houseAreaId;
    /**
     * houseDetail is free text kept alongside the region triple above. It is not derived from
     * those ids.
     */
    private String houseDetail;
    /**
     * dearName, idCard and perMobile hold identifiers as Strings. A numeric type would drop
     * leading zeros, turning "0123" into 123.
     */
    private String dearName;
    private String idCard;
    private String perMobile;
    /**
     * companyName, companyAddress and companyTel are independent of the wk* work fields and of the
     * spe* company fields. Setting one group does not fill the others.
     */
    private String companyName;
    private String companyAddress;
    private String companyTel;
    /**
     * perAddress is one of several independent address strings, along with tabUPostAds,
     * tabUPostAdsRegi, tabUAds, wkAds and companyAddress.
     */
    private String perAddress;
    /**
     * Three contact blocks follow with a parallel shape. perFam* and perOther* each have Name,
     * Ship, Mobile and Company, while perColl* has Work in place of Ship. Code that loops over the
     * blocks must handle that difference.
     */
    private String perFamName;
    private String perFamShip;
    private String perFamMobile;
    private String perFamCompany;
    /**
     * perCollName through perCollCompany form the middle contact block. Its second field is
     * perCollWork rather than a Ship field.
     */
    private String perCollName;
    private String perCollWork;
    private String perCollMobile;
    private String perCollCompany;
    /**
     * perOtherName through perOtherCompany form the last contact block, with the same four-part
     * shape as perFam*.
     */
    private String perOtherName;
    private String perOtherShip;
    private String perOtherMobile;
    private String perOtherCompany;
    /**
     * perKnow is a standalone String with no partner field.
     */
    private String perKnow;
    private String perTogetherName;//（共同居住人）
    /**
     * Photo slots are plain Strings. Each repeated series starts with an unsuffixed name and then
     * counts from 2, so the first slot is photoRegist, not photoRegist1. photoIdFront and
     * photoIdBack are the only unpaired single slots.
     */
    private String photoIdFront;
    private String photoIdBack;
    /**
     * Series of three: slot 1 maps to photoRegist, slot 2 to photoRegist2 and slot 3 to
     * photoRegist3. The House, Marry, Work and Wages series below use the same naming.
     */
    private String photoRegist;
    private String photoRegist2;
    private String photoRegist3;
    private String photoHouse;
    private String photoHouse2;
    private String photoHouse3;
    private String photoMarry;
    private String photoMarry2;
    private String photoMarry3;
    private String photoWork;
    private String photoWork2;
    private String photoWork3;
    /**
     * photoWages through photoWages3 close the first photo group. There are 17 photo fields from
     * photoIdFront to here.
     */
    private String photoWages;
    private String photoWages2;
    private String photoWages3;

    /**
     * Ten credit slots: slot 1 is photoCredit and slots 2 to 10 are photoCredit2 to photoCredit10.
     * For example, index 10 maps to getPhotoCredit10() and index 1 to getPhotoCredit(). There is
     * no array or list view, so adding an 11th slot needs a new field, accessors and a toString
     * line.
     */
    private String photoCredit;
    private String photoCredit2;
    private String photoCredit3;
    private String photoCredit4;
    private String photoCredit5;
    private String photoCredit6;
    private String photoCredit7;
    private String photoCredit8;
    private String photoCredit9;
    private String photoCredit10;
    /**
     * photoOther to photoOther3 are three more slots with the same unsuffixed-first naming.
     */
    private String photoOther;
    private String photoOther2;
    private String photoOther3;

    /**
     * speComType and speComTypeOther repeat the choice-plus-free-text pattern of houseType. The
     * class does not link the two values.
     */
    private String speComType; //（企业类型）
    private String speComTypeOther;//（企业其他类型）
    private String speComDate;  //(成立时间)
    /**
     * speComNumber, speNetProfit and speComArea are quantities stored as text. Parse them with the
     * same empty and null guards as the other amounts.
     */
    private String speComNumber;  //(员工数量)

    private String speNetProfit; //（年净利润）
    private String speComArea;  //(营业面积)

    /**
     * The tabU* block is stored as given; tabUSex, tabUMarry and tabUEdu keep whatever
     * representation was set, with no mapping to fixed values.
     */
    private String tabUName;//（姓名）
    private String tabUSex;//（性别）
    private String tabUMobile;//（手机）
    /**
     * tabUIdType and tabUIdNum are separate. The class does not check that the number matches the
     * chosen type. tabUIdNum is independent of idCard.
     */
    private String tabUIdType;//（证件类型）
    private String tabUIdNum;//（证件号码）
    private String tabUMarry;//（婚姻状况）
    private String tabUChild;//（子女）
    private String tabUEdu;//（学历）

    /**
     * tabUqqNum is kept as text for the same reason as the other identifiers: numeric storage
     * would lose leading zeros.
     */
    private String tabUqqNum;//（腾讯qq）
    private String tabUEmail;//（邮箱）

    /**
     * tabUPostAds and tabUPostAdsRegi are two more independent address strings. Neither is derived
     * from the region-id triples.
     */
    private String tabUPostAds;//（联系地址）
    private String tabUPostAdsRegi;//（户籍地址）
    /**
     * tabUHsType, tabUHsMoney and tabUHsOther reuse the type, amount and other-text pattern.
     * tabUHsMoney needs parsing before arithmetic.
     */
    private String tabUHsType;//（住房类型）
    private String tabUHsMoney;//（住房月供）
    private String tabUHsOther;//（住房其他）
    private String tabUTel;//（固定电话）

    /**
     * adsTime and adsStartTime are Strings; any duration or date arithmetic must parse them first.
     */
    private String adsTime;//（工作居住）
    private String adsStartTime;//（本地居住时长）
    private String tabURegi;//（户籍）
    private String tabUAds;//（现居地址）
    /**
     * proId, cityId and areaId form the region triple that is not prefixed with house, ads or wk.
     */
    private String proId;//省
    private String cityId;//市
    private String areaId;//区
    /**
     * adsProId, adsCityId and adsAreaId form a separate triple. It can differ from
     * proId/cityId/areaId, since no code copies one into the other.
     */
    private String adsProId;
    private String adsCityId;//住所市
    private String adsAreaId;

    /**
     * The wk* work fields are independent of companyName, companyAddress and companyTel above.
     */
    private String wkName;//（单位名称）
    private String wkType;//（所属行业）
    private String wkTel;//（联系电话）
    private String wkPart;//（所在部门）

    private String wkJob;//（职位）
    private String wkDate;//（工作时长）
    private String wkIndu;//（工作类型）
    /**
     * wkMoney is an amount held as text. For example, new BigDecimal("8500.00") parses it, while
     * new BigDecimal("") throws NumberFormatException.
     */
    private String wkMoney; //（月收入）
    /**
     * wkMonDate and wkMonType are stored as given. Nothing checks that wkMonDate is a valid day.
     */
    private String wkMonDate; //（发薪日）
    private String wkMonType; //(发薪方式)
    private String wkAds;//工作地址
    /**
     * wkProId, wkCityId and wkAreaId are the work-address region triple. They stand apart from
     * wkAds, which is free text.
     */
    private String wkProId;
    private String wkCityId;
    private String wkAreaId;

    /**
     * failureCause and examineInfo are set independently. The class does not require failureCause
     * to be present or absent for any value of examineInfo.
     */
    private String failureCause;//（审核失败原因）
    private String examineInfo;//（审核信息）
    /**
     * userIcon, tabUserIcon and mpIcon are three separate icon fields. userId is the key this
     * record keeps separately from tabUserId.
     */
    private String userIcon;//用户头像
    private String userId;//（客户id）
    private String tabUserIcon;
    /**
     * withMoney is the last declared field and the last one toString prints. It is another amount
     * kept as text.
     */
    private String withMoney;

    /**
     * Accessors begin with the last-declared fields (tabUserIcon, userId, userIcon, examineInfo)
     * and then follow declaration order from id. Each setter stores the reference it is given,
     * with no checks or conversion, so null and "" are accepted as is.
     */
    public String getTabUserIcon() {
        return tabUserIcon;
    }

    public void setTabUserIcon(String tabUserIcon) {
        this.tabUserIcon = tabUserIcon;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getExamineInfo() {
        return examineInfo;
    }

    public void setExamineInfo(String examineInfo) {
        this.examineInfo = examineInfo;
    }

    /**
     * getId returns whatever setId last stored, or null if it was never called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTableWorkInfoId() {
        return tableWorkInfoId;
    }

    public void setTableWorkInfoId(String tableWorkInfoId) {
        this.tableWorkInfoId = tableWorkInfoId;
    }

    public String getTableAssetInfoId() {
        return tableAssetInfoId;
    }

    public void setTableAssetInfoId(String tableAssetInfoId) {
        this.tableAssetInfoId = tableAssetInfoId;
    }

    public String getTableUserInfoId() {
        return tableUserInfoId;
    }

    public void setTableUserInfoId(String tableUserInfoId) {
        this.tableUserInfoId = tableUserInfoId;
    }

    /**
     * getBankId returns 0 when setBankId was never called, the same value as an explicit
     * setBankId(0).
     */
    public int getBankId() {
        return bankId;
    }

    /**
     * setBankId takes any int, including negatives. No range is enforced.
     */
    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getTablePhotoInfoId() {
        return tablePhotoInfoId;
    }

    public void setTablePhotoInfoId(String tablePhotoInfoId) {
        this.tablePhotoInfoId = tablePhotoInfoId;
    }

    public String getTableSpecialInfoId() {
        return tableSpecialInfoId;
    }

    public void setTableSpecialInfoId(String tableSpecialInfoId) {
        this.tableSpecialInfoId = tableSpecialInfoId;
    }

    public String getTablePersonalInfoId() {
        return tablePersonalInfoId;
    }

    public void setTablePersonalInfoId(String tablePersonalInfoId) {
        this.tablePersonalInfoId = tablePersonalInfoId;
    }

    public String getMpName() {
        return mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public String getMpIcon() {
        return mpIcon;
    }

    public void setMpIcon(String mpIcon) {
        this.mpIcon = mpIcon;
    }

    public String getTabCreateTime() {
        return tabCreateTime;
    }

    public void setTabCreateTime(String tabCreateTime) {
        this.tabCreateTime = tabCreateTime;
    }

    public String getTabSpeed() {
        return tabSpeed;
    }

    public void setTabSpeed(String tabSpeed) {
        this.tabSpeed = tabSpeed;
    }

    public String getTableFinishTime() {
        return tableFinishTime;
    }

    public void setTableFinishTime(String tableFinishTime) {
        this.tableFinishTime = tableFinishTime;
    }

    public String getMechProId() {
        return mechProId;
    }

    public void setMechProId(String mechProId) {
        this.mechProId = mechProId;
    }

    public String getTabUserId() {
        return tabUserId;
    }

    public void setTabUserId(String tabUserId) {
        this.tabUserId = tabUserId;
    }

    /**
     * getTabQuota returns the raw text. Callers that need a number must parse it and handle null
     * or "" themselves.
     */
    public String getTabQuota() {
        return tabQuota;
    }

    public void setTabQuota(String tabQuota) {
        this.tabQuota = tabQuota;
    }

    public String getTabRepayMonth() {
        return tabRepayMonth;
    }

    public void setTabRepayMonth(String tabRepayMonth) {
        this.tabRepayMonth = tabRepayMonth;
    }

    public String getTabTerm() {
        return tabTerm;
    }

    public void setTabTerm(String tabTerm) {
        this.tabTerm = tabTerm;
    }

    public String getTabLoan() {
        return tabLoan;
    }

    public void setTabLoan(String tabLoan) {
        this.tabLoan = tabLoan;
    }

    public String getTabLoanDetail() {
        return tabLoanDetail;
    }

    public void setTabLoanDetail(String tabLoanDetail) {
        this.tabLoanDetail = tabLoanDetail;
    }

    public String getTabText() {
        return tabText;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getHouseTypeOther() {
        return houseTypeOther;
    }

    public void setHouseTypeOther(String houseTypeOther) {
        this.houseTypeOther = houseTypeOther;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getHouseDate() {
        return houseDate;
    }

    public void setHouseDate(String houseDate) {
        this.houseDate = houseDate;
    }

    public String getHouseProperty() {
        return houseProperty;
    }

    public void setHouseProperty(String houseProperty) {
        this.houseProperty = houseProperty;
    }

    public String getHouseYear() {
        return houseYear;
    }

    public void setHouseYear(String houseYear) {
        this.houseYear = houseYear;
    }

    public String getHouseMonth() {
        return houseMonth;
    }

    public void setHouseMonth(String houseMonth) {
        this.houseMonth = houseMonth;
    }

    public String getHouseMoney() {
        return houseMoney;
    }

    public void setHouseMoney(String houseMoney) {
        this.houseMoney = houseMoney;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarDate() {
        return carDate;
    }

    public void setCarDate(String carDate) {
        this.carDate = carDate;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public String getCarMonth() {
        return carMonth;
    }

    public void setCarMonth(String carMonth) {
        this.carMonth = carMonth;
    }

    public String getHouseProId() {
        return houseProId;
    }

    public void setHouseProId(String houseProId) {
        this.houseProId = houseProId;
    }

    public String getHouseCityId() {
        return houseCityId;
    }

    public void setHouseCityId(String houseCityId) {
        this.houseCityId = houseCityId;
    }

    public String getHouseAreaId() {
        return houseAreaId;
    }

    public void setHouseAreaId(String houseAreaId) {
        this.houseAreaId = houseAreaId;
    }

    public String getHouseDetail() {
        return houseDetail;
    }

    public void setHouseDetail(String houseDetail) {
        this.houseDetail = houseDetail;
    }

    public String getDearName() {
        return dearName;
    }

    public void setDearName(String dearName) {
        this.dearName = dearName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPerMobile() {
        return perMobile;
    }

    public void setPerMobile(String perMobile) {
        this.perMobile = perMobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getPerAddress() {
        return perAddress;
    }

    public void setPerAddress(String perAddress) {
        this.perAddress = perAddress;
    }

    public String getPerFamName() {
        return perFamName;
    }

    public void setPerFamName(String perFamName) {
        this.perFamName = perFamName;
    }

    public String getPerFamShip() {
        return perFamShip;
    }

    public void setPerFamShip(String perFamShip) {
        this.perFamShip = perFamShip;
    }

    public String getPerFamMobile() {
        return perFamMobile;
    }

    public void setPerFamMobile(String perFamMobile) {
        this.perFamMobile = perFamMobile;
    }

    public String getPerFamCompany() {
        return perFamCompany;
    }

    public void setPerFamCompany(String perFamCompany) {
        this.perFamCompany = perFamCompany;
    }

    public String getPerCollName() {
        return perCollName;
    }

    public void setPerCollName(String perCollName) {
        this.perCollName = perCollName;
    }

    public String getPerCollWork() {
        return perCollWork;
    }

    public void setPerCollWork(String perCollWork) {
        this.perCollWork = perCollWork;
    }

    public String getPerCollMobile() {
        return perCollMobile;
    }

    public void setPerCollMobile(String perCollMobile) {
        this.perCollMobile = perCollMobile;
    }

    public String getPerCollCompany() {
        return perCollCompany;
    }

    public void setPerCollCompany(String perCollCompany) {
        this.perCollCompany = perCollCompany;
    }

    public String getPerOtherName() {
        return perOtherName;
    }

    public void setPerOtherName(String perOtherName) {
        this.perOtherName = perOtherName;
    }

    public String getPerOtherShip() {
        return perOtherShip;
    }

    public void setPerOtherShip(String perOtherShip) {
        this.perOtherShip = perOtherShip;
    }

    public String getPerOtherMobile() {
        return perOtherMobile;
    }

    public void setPerOtherMobile(String perOtherMobile) {
        this.perOtherMobile = perOtherMobile;
    }

    public String getPerOtherCompany() {
        return perOtherCompany;
    }

    public void setPerOtherCompany(String perOtherCompany) {
        this.perOtherCompany = perOtherCompany;
    }

    public String getPerKnow() {
        return perKnow;
    }

    public void setPerKnow(String perKnow) {
        this.perKnow = perKnow;
    }

    public String getPerTogetherName() {
        return perTogetherName;
    }

    public void setPerTogetherName(String perTogetherName) {
        this.perTogetherName = perTogetherName;
    }

    /**
     * getPhotoIdFront returns the stored String unchanged. Nothing here loads or checks what the
     * value refers to.
     */
    public String getPhotoIdFront() {
        return photoIdFront;
    }

    public void setPhotoIdFront(String photoIdFront) {
        this.photoIdFront = photoIdFront;
    }

    public String getPhotoIdBack() {
        return photoIdBack;
    }

    public void setPhotoIdBack(String photoIdBack) {
        this.photoIdBack = photoIdBack;
    }

    public String getPhotoRegist() {
        return photoRegist;
    }

    public void setPhotoRegist(String photoRegist) {
        this.photoRegist = photoRegist;
    }

    public String getPhotoRegist2() {
        return photoRegist2;
    }

    public void setPhotoRegist2(String photoRegist2) {
        this.photoRegist2 = photoRegist2;
    }

    public String getPhotoRegist3() {
        return photoRegist3;
    }

    public void setPhotoRegist3(String photoRegist3) {
        this.photoRegist3 = photoRegist3;
    }

    public String getPhotoHouse() {
        return photoHouse;
    }

    public void setPhotoHouse(String photoHouse) {
        this.photoHouse = photoHouse;
    }

    public String getPhotoHouse2() {
        return photoHouse2;
    }

    public void setPhotoHouse2(String photoHouse2) {
        this.photoHouse2 = photoHouse2;
    }

    public String getPhotoHouse3() {
        return photoHouse3;
    }

    public void setPhotoHouse3(String photoHouse3) {
        this.photoHouse3 = photoHouse3;
    }

    public String getPhotoMarry() {
        return photoMarry;
    }

    public void setPhotoMarry(String photoMarry) {
        this.photoMarry = photoMarry;
    }

    public String getPhotoMarry2() {
        return photoMarry2;
    }

    public void setPhotoMarry2(String photoMarry2) {
        this.photoMarry2 = photoMarry2;
    }

    public String getPhotoMarry3() {
        return photoMarry3;
    }

    public void setPhotoMarry3(String photoMarry3) {
        this.photoMarry3 = photoMarry3;
    }

    public String getPhotoWork() {
        return photoWork;
    }

    public void setPhotoWork(String photoWork) {
        this.photoWork = photoWork;
    }

    public String getPhotoWork2() {
        return photoWork2;
    }

    public void setPhotoWork2(String photoWork2) {
        this.photoWork2 = photoWork2;
    }

    public String getPhotoWork3() {
        return photoWork3;
    }

    public void setPhotoWork3(String photoWork3) {
        this.photoWork3 = photoWork3;
    }

    public String getPhotoWages() {
        return photoWages;
    }

    public void setPhotoWages(String photoWages) {
        this.photoWages = photoWages;
    }

    public String getPhotoWages2() {
        return photoWages2;
    }

    public void setPhotoWages2(String photoWages2) {
        this.photoWages2 = photoWages2;
    }

    public String getPhotoWages3() {
        return photoWages3;
    }

    public void setPhotoWages3(String photoWages3) {
        this.photoWages3 = photoWages3;
    }

    /**
     * getPhotoCredit is slot 1 of the ten credit slots. Code that indexes slots must special-case
     * it, because it has no numeric suffix.
     */
    public String getPhotoCredit() {
        return photoCredit;
    }

    public void setPhotoCredit(String photoCredit) {
        this.photoCredit = photoCredit;
    }

    public String getPhotoCredit2() {
        return photoCredit2;
    }

    public void setPhotoCredit2(String photoCredit2) {
        this.photoCredit2 = photoCredit2;
    }

    public String getPhotoCredit3() {
        return photoCredit3;
    }

    public void setPhotoCredit3(String photoCredit3) {
        this.photoCredit3 = photoCredit3;
    }

    public String getPhotoCredit4() {
        return photoCredit4;
    }

    public void setPhotoCredit4(String photoCredit4) {
        this.photoCredit4 = photoCredit4;
    }

    public String getPhotoCredit5() {
        return photoCredit5;
    }

    public void setPhotoCredit5(String photoCredit5) {
        this.photoCredit5 = photoCredit5;
    }

    public String getPhotoCredit6() {
        return photoCredit6;
    }

    public void setPhotoCredit6(String photoCredit6) {
        this.photoCredit6 = photoCredit6;
    }

    public String getPhotoCredit7() {
        return photoCredit7;
    }

    public void setPhotoCredit7(String photoCredit7) {
        this.photoCredit7 = photoCredit7;
    }

    public String getPhotoCredit8() {
        return photoCredit8;
    }

    public void setPhotoCredit8(String photoCredit8) {
        this.photoCredit8 = photoCredit8;
    }

    public String getPhotoCredit9() {
        return photoCredit9;
    }

    public void setPhotoCredit9(String photoCredit9) {
        this.photoCredit9 = photoCredit9;
    }

    /**
     * getPhotoCredit10 is the highest credit slot; no eleventh accessor exists.
     */
    public String getPhotoCredit10() {
        return photoCredit10;
    }

    public void setPhotoCredit10(String photoCredit10) {
        this.photoCredit10 = photoCredit10;
    }

    public String getPhotoOther() {
        return photoOther;
    }

    public void setPhotoOther(String photoOther) {
        this.photoOther = photoOther;
    }

    public String getPhotoOther2() {
        return photoOther2;
    }

    public void setPhotoOther2(String photoOther2) {
        this.photoOther2 = photoOther2;
    }

    public String getPhotoOther3() {
        return photoOther3;
    }

    public void setPhotoOther3(String photoOther3) {
        this.photoOther3 = photoOther3;
    }

    public String getSpeComType() {
        return speComType;
    }

    public void setSpeComType(String speComType) {
        this.speComType = speComType;
    }

    public String getSpeComTypeOther() {
        return speComTypeOther;
    }

    public void setSpeComTypeOther(String speComTypeOther) {
        this.speComTypeOther = speComTypeOther;
    }

    public String getSpeComDate() {
        return speComDate;
    }

    public void setSpeComDate(String speComDate) {
        this.speComDate = speComDate;
    }

    public String getSpeComNumber() {
        return speComNumber;
    }

    public void setSpeComNumber(String speComNumber) {
        this.speComNumber = speComNumber;
    }

    public String getSpeNetProfit() {
        return speNetProfit;
    }

    public void setSpeNetProfit(String speNetProfit) {
        this.speNetProfit = speNetProfit;
    }

    public String getSpeComArea() {
        return speComArea;
    }

    public void setSpeComArea(String speComArea) {
        this.speComArea = speComArea;
    }

    public String getTabUName() {
        return tabUName;
    }

    public void setTabUName(String tabUName) {
        this.tabUName = tabUName;
    }

    public String getTabUSex() {
        return tabUSex;
    }

    public void setTabUSex(String tabUSex) {
        this.tabUSex = tabUSex;
    }

    public String getTabUMobile() {
        return tabUMobile;
    }

    public void setTabUMobile(String tabUMobile) {
        this.tabUMobile = tabUMobile;
    }

    public String getTabUIdType() {
        return tabUIdType;
    }

    public void setTabUIdType(String tabUIdType) {
        this.tabUIdType = tabUIdType;
    }

    public String getTabUIdNum() {
        return tabUIdNum;
    }

    public void setTabUIdNum(String tabUIdNum) {
        this.tabUIdNum = tabUIdNum;
    }

    public String getTabUMarry() {
        return tabUMarry;
    }

    public void setTabUMarry(String tabUMarry) {
        this.tabUMarry = tabUMarry;
    }

    public String getTabUChild() {
        return tabUChild;
    }

    public void setTabUChild(String tabUChild) {
        this.tabUChild = tabUChild;
    }

    public String getTabUEdu() {
        return tabUEdu;
    }

    public void setTabUEdu(String tabUEdu) {
        this.tabUEdu = tabUEdu;
    }

    public String getTabUqqNum() {
        return tabUqqNum;
    }

    public void setTabUqqNum(String tabUqqNum) {
        this.tabUqqNum = tabUqqNum;
    }

    public String getTabUEmail() {
        return tabUEmail;
    }

    public void setTabUEmail(String tabUEmail) {
        this.tabUEmail = tabUEmail;
    }

    public String getTabUPostAds() {
        return tabUPostAds;
    }

    public void setTabUPostAds(String tabUPostAds) {
        this.tabUPostAds = tabUPostAds;
    }

    public String getTabUPostAdsRegi() {
        return tabUPostAdsRegi;
    }

    public void setTabUPostAdsRegi(String tabUPostAdsRegi) {
        this.tabUPostAdsRegi = tabUPostAdsRegi;
    }

    /**
     * getTabUHsType returns the raw type text. Interpreting it, or deciding when tabUHsOther
     * applies, is left to the caller.
     */
    public String getTabUHsType() {
        return tabUHsType;
    }

    public void setTabUHsType(String tabUHsType) {
        this.tabUHsType = tabUHsType;
    }

    public String getTabUHsMoney() {
        return tabUHsMoney;
    }

    public void setTabUHsMoney(String tabUHsMoney) {
        this.tabUHsMoney = tabUHsMoney;
    }

    public String getTabUHsOther() {
        return tabUHsOther;
    }

    public void setTabUHsOther(String tabUHsOther) {
        this.tabUHsOther = tabUHsOther;
    }

    public String getTabUTel() {
        return tabUTel;
    }

    public void setTabUTel(String tabUTel) {
        this.tabUTel = tabUTel;
    }

    public String getAdsTime() {
        return adsTime;
    }

    public void setAdsTime(String adsTime) {
        this.adsTime = adsTime;
    }

    public String getAdsStartTime() {
        return adsStartTime;
    }

    public void setAdsStartTime(String adsStartTime) {
        this.adsStartTime = adsStartTime;
    }

    public String getTabURegi() {
        return tabURegi;
    }

    public void setTabURegi(String tabURegi) {
        this.tabURegi = tabURegi;
    }

    public String getTabUAds() {
        return tabUAds;
    }

    public void setTabUAds(String tabUAds) {
        this.tabUAds = tabUAds;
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

    public String getAdsProId() {
        return adsProId;
    }

    public void setAdsProId(String adsProId) {
        this.adsProId = adsProId;
    }

    public String getAdsCityId() {
        return adsCityId;
    }

    public void setAdsCityId(String adsCityId) {
        this.adsCityId = adsCityId;
    }

    public String getAdsAreaId() {
        return adsAreaId;
    }

    public void setAdsAreaId(String adsAreaId) {
        this.adsAreaId = adsAreaId;
    }

    public String getWkName() {
        return wkName;
    }

    public void setWkName(String wkName) {
        this.wkName = wkName;
    }

    public String getWkType() {
        return wkType;
    }

    public void setWkType(String wkType) {
        this.wkType = wkType;
    }

    public String getWkTel() {
        return wkTel;
    }

    public void setWkTel(String wkTel) {
        this.wkTel = wkTel;
    }

    public String getWkPart() {
        return wkPart;
    }

    public void setWkPart(String wkPart) {
        this.wkPart = wkPart;
    }

    public String getWkJob() {
        return wkJob;
    }

    public void setWkJob(String wkJob) {
        this.wkJob = wkJob;
    }

    public String getWkDate() {
        return wkDate;
    }

    public void setWkDate(String wkDate) {
        this.wkDate = wkDate;
    }

    public String getWkIndu() {
        return wkIndu;
    }

    public void setWkIndu(String wkIndu) {
        this.wkIndu = wkIndu;
    }

    /**
     * getWkMoney returns text. Parse it before comparing or summing, since the String "900" sorts
     * after "1000".
     */
    public String getWkMoney() {
        return wkMoney;
    }

    public void setWkMoney(String wkMoney) {
        this.wkMoney = wkMoney;
    }

    public String getWkMonDate() {
        return wkMonDate;
    }

    public void setWkMonDate(String wkMonDate) {
        this.wkMonDate = wkMonDate;
    }

    public String getWkMonType() {
        return wkMonType;
    }

    public void setWkMonType(String wkMonType) {
        this.wkMonType = wkMonType;
    }

    public String getWkAds() {
        return wkAds;
    }

    public void setWkAds(String wkAds) {
        this.wkAds = wkAds;
    }

    public String getWkProId() {
        return wkProId;
    }

    public void setWkProId(String wkProId) {
        this.wkProId = wkProId;
    }

    public String getWkCityId() {
        return wkCityId;
    }

    public void setWkCityId(String wkCityId) {
        this.wkCityId = wkCityId;
    }

    public String getWkAreaId() {
        return wkAreaId;
    }

    public void setWkAreaId(String wkAreaId) {
        this.wkAreaId = wkAreaId;
    }

    /**
     * getFailureCause returns null unless setFailureCause was called. An empty String and null are
     * kept distinct.
     */
    public String getFailureCause() {
        return failureCause;
    }

    public void setFailureCause(String failureCause) {
        this.failureCause = failureCause;
    }

    /**
     * getWithMoney returns the raw text of the last declared field, with no parsing.
     */
    public String getWithMoney() {
        return withMoney;
    }

    public void setWithMoney(String withMoney) {
        this.withMoney = withMoney;
    }

    /**
     * Builds one line containing every field in declaration order, from id through withMoney,
     * wrapping each String value in single quotes. String concatenation renders null as the text
     * null, so an unset id shows as id='null'. That looks the same as a field holding the literal
     * word "null", and a fresh instance starts OrderDetail{id='null', ..., bankId=0.
     */
    @Override
    public String toString() {
        // The list is written by hand. A new field appears in the output only after its line is
        // added here, and values containing quotes or commas are inserted unescaped.
        return "OrderDetail{" +
                "id='" + id + '\'' +
                ", tableWorkInfoId='" + tableWorkInfoId + '\'' +
                ", tableAssetInfoId='" + tableAssetInfoId + '\'' +
                ", tableUserInfoId='" + tableUserInfoId + '\'' +
                ", tablePhotoInfoId='" + tablePhotoInfoId + '\'' +
                ", tableSpecialInfoId='" + tableSpecialInfoId + '\'' +
                ", tablePersonalInfoId='" + tablePersonalInfoId + '\'' +
                ", mpName='" + mpName + '\'' +
                ", mpIcon='" + mpIcon + '\'' +
                ", tabCreateTime='" + tabCreateTime + '\'' +
                ", tabSpeed='" + tabSpeed + '\'' +
                ", tableFinishTime='" + tableFinishTime + '\'' +
                ", mechProId='" + mechProId + '\'' +
                ", bankId=" + bankId +
                ", tabUserId='" + tabUserId + '\'' +
                ", tabQuota='" + tabQuota + '\'' +
                ", tabRepayMonth='" + tabRepayMonth + '\'' +
                ", tabTerm='" + tabTerm + '\'' +
                ", tabLoan='" + tabLoan + '\'' +
                ", tabLoanDetail='" + tabLoanDetail + '\'' +
                ", tabText='" + tabText + '\'' +
                ", houseType='" + houseType + '\'' +
                ", houseTypeOther='" + houseTypeOther + '\'' +
                ", houseArea='" + houseArea + '\'' +
                ", housePrice='" + housePrice + '\'' +
                ", houseDate='" + houseDate + '\'' +
                ", houseProperty='" + houseProperty + '\'' +
                ", houseYear='" + houseYear + '\'' +
                ", houseMonth='" + houseMonth + '\'' +
                ", houseMoney='" + houseMoney + '\'' +
                ", carName='" + carName + '\'' +
                ", carDate='" + carDate + '\'' +
                ", carPrice='" + carPrice + '\'' +
                ", carMonth='" + carMonth + '\'' +
                ", houseProId='" + houseProId + '\'' +
                ", houseCityId='" + houseCityId + '\'' +
                ", houseAreaId='" + houseAreaId + '\'' +
                ", houseDetail='" + houseDetail + '\'' +
                ", dearName='" + dearName + '\'' +
                ", idCard='" + idCard + '\'' +
                ", perMobile='" + perMobile + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", companyTel='" + companyTel + '\'' +
                ", perAddress='" + perAddress + '\'' +
                ", perFamName='" + perFamName + '\'' +
                ", perFamShip='" + perFamShip + '\'' +
                ", perFamMobile='" + perFamMobile + '\'' +
                ", perFamCompany='" + perFamCompany + '\'' +
                ", perCollName='" + perCollName + '\'' +
                ", perCollWork='" + perCollWork + '\'' +
                ", perCollMobile='" + perCollMobile + '\'' +
                ", perCollCompany='" + perCollCompany + '\'' +
                ", perOtherName='" + perOtherName + '\'' +
                ", perOtherShip='" + perOtherShip + '\'' +
                ", perOtherMobile='" + perOtherMobile + '\'' +
                ", perOtherCompany='" + perOtherCompany + '\'' +
                ", perKnow='" + perKnow + '\'' +
                ", perTogetherName='" + perTogetherName + '\'' +
                ", photoIdFront='" + photoIdFront + '\'' +
                ", photoIdBack='" + photoIdBack + '\'' +
                ", photoRegist='" + photoRegist + '\'' +
                ", photoRegist2='" + photoRegist2 + '\'' +
                ", photoRegist3='" + photoRegist3 + '\'' +
                ", photoHouse='" + photoHouse + '\'' +
                ", photoHouse2='" + photoHouse2 + '\'' +
                ", photoHouse3='" + photoHouse3 + '\'' +
                ", photoMarry='" + photoMarry + '\'' +
                ", photoMarry2='" + photoMarry2 + '\'' +
                ", photoMarry3='" + photoMarry3 + '\'' +
                ", photoWork='" + photoWork + '\'' +
                ", photoWork2='" + photoWork2 + '\'' +
                ", photoWork3='" + photoWork3 + '\'' +
                ", photoWages='" + photoWages + '\'' +
                ", photoWages2='" + photoWages2 + '\'' +
                ", photoWages3='" + photoWages3 + '\'' +
                ", photoCredit='" + photoCredit + '\'' +
                ", photoCredit2='" + photoCredit2 + '\'' +
                ", photoCredit3='" + photoCredit3 + '\'' +
                ", photoCredit4='" + photoCredit4 + '\'' +
                ", photoCredit5='" + photoCredit5 + '\'' +
                ", photoCredit6='" + photoCredit6 + '\'' +
                ", photoCredit7='" + photoCredit7 + '\'' +
                ", photoCredit8='" + photoCredit8 + '\'' +
                ", photoCredit9='" + photoCredit9 + '\'' +
                ", photoCredit10='" + photoCredit10 + '\'' +
                ", photoOther='" + photoOther + '\'' +
                ", photoOther2='" + photoOther2 + '\'' +
                ", photoOther3='" + photoOther3 + '\'' +
                ", speComType='" + speComType + '\'' +
                ", speComTypeOther='" + speComTypeOther + '\'' +
                ", speComDate='" + speComDate + '\'' +
                ", speComNumber='" + speComNumber + '\'' +
                ", speNetProfit='" + speNetProfit + '\'' +
                ", speComArea='" + speComArea + '\'' +
                ", tabUName='" + tabUName + '\'' +
                ", tabUSex='" + tabUSex + '\'' +
                ", tabUMobile='" + tabUMobile + '\'' +
                ", tabUIdType='" + tabUIdType + '\'' +
                ", tabUIdNum='" + tabUIdNum + '\'' +
                ", tabUMarry='" + tabUMarry + '\'' +
                ", tabUChild='" + tabUChild + '\'' +
                ", tabUEdu='" + tabUEdu + '\'' +
                ", tabUqqNum='" + tabUqqNum + '\'' +
                ", tabUEmail='" + tabUEmail + '\'' +
                ", tabUPostAds='" + tabUPostAds + '\'' +
                ", tabUPostAdsRegi='" + tabUPostAdsRegi + '\'' +
                ", tabUHsType='" + tabUHsType + '\'' +
                ", tabUHsMoney='" + tabUHsMoney + '\'' +
                ", tabUHsOther='" + tabUHsOther + '\'' +
                ", tabUTel='" + tabUTel + '\'' +
                ", adsTime='" + adsTime + '\'' +
                ", adsStartTime='" + adsStartTime + '\'' +
                ", tabURegi='" + tabURegi + '\'' +
                ", tabUAds='" + tabUAds + '\'' +
                ", proId='" + proId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", adsProId='" + adsProId + '\'' +
                ", adsCityId='" + adsCityId + '\'' +
                ", adsAreaId='" + adsAreaId + '\'' +
                ", wkName='" + wkName + '\'' +
                ", wkType='" + wkType + '\'' +
                ", wkTel='" + wkTel + '\'' +
                ", wkPart='" + wkPart + '\'' +
                ", wkJob='" + wkJob + '\'' +
                ", wkDate='" + wkDate + '\'' +
                ", wkIndu='" + wkIndu + '\'' +
                ", wkMoney='" + wkMoney + '\'' +
                ", wkMonDate='" + wkMonDate + '\'' +
                ", wkMonType='" + wkMonType + '\'' +
                ", wkAds='" + wkAds + '\'' +
                ", wkProId='" + wkProId + '\'' +
                ", wkCityId='" + wkCityId + '\'' +
                ", wkAreaId='" + wkAreaId + '\'' +
                ", failureCause='" + failureCause + '\'' +
                ", examineInfo='" + examineInfo + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userId='" + userId + '\'' +
                ", tabUserIcon='" + tabUserIcon + '\'' +
                ", withMoney='" + withMoney + '\'' +
                '}';
    }
}

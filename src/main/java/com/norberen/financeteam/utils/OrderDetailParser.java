/*
 * Turns an order-detail JSON response from an xUtils HTTP request into an OrderDetail by reading
 * each field by key from a fastjson object. xUtils calls checkResponse, which accepts every
 * response, and then calls parse with the body as a string. parse ignores resultType and
 * resultClass, so it yields an OrderDetail whatever type was requested. Every field is copied as a
 * string except bankId, which is read as an int.
 */
package com.norberen.financeteam.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.bean.OrderDetail;

import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

/**
 * The class holds no fields, so a single instance carries no state from one response to the next.
 */
public class OrderDetailParser implements ResponseParser{

    /**
     * Nothing is inspected here, neither status nor headers, so any body that reaches parse is
     * treated as an order detail.
     */
    @Override
    public void checkResponse(UriRequest request) throws Throwable {

    }

    @Override
    public OrderDetail parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        // The fields are read from the top level of the body, so they must not be wrapped in an
        // outer object; a top-level array or malformed text makes fastjson throw, and the
        // exception propagates out of parse as the method declares.
        JSONObject object = JSON.parseObject(result);
        OrderDetail detail = new OrderDetail();
        // getString returns null when its key is absent and turns a non-string value into text, so
        // every setter here receives either null or a string and none fails on the value's type.
        detail.setMpIcon(object.getString("mpIcon"));
        detail.setMpName(object.getString("mpName"));
        detail.setAdsAreaId(object.getString("adsAreaId"));
        detail.setAdsCityId(object.getString("adsCityId"));
        detail.setAdsProId(object.getString("adsProId"));
        detail.setAdsStartTime(object.getString("adsStarTime"));
        detail.setAdsTime(object.getString("adsTime"));
        detail.setAreaId(object.getString("areaId"));
        // getIntValue gives 0 for a missing or null bankId and converts a numeric string such as
        // "7" into 7, so a bank id of 0 cannot be told apart from an absent one.
        detail.setBankId(object.getIntValue("bankId"));
        // The car fields stay as text, so a numeric carPrice of 120000 in the JSON arrives as
        // "120000", and any formatting the server sends is kept unchanged.
        detail.setCarDate(object.getString("carDate"));
        detail.setCarMonth(object.getString("carMonth"));
        detail.setCarName(object.getString("carName"));
        detail.setCarPrice(object.getString("carPrice"));
        detail.setCityId(object.getString("cityId"));
        detail.setCompanyAddress(object.getString("companyAddress"));
        detail.setCompanyName(object.getString("companyName"));
        detail.setCompanyTel(object.getString("companyTel"));
        detail.setDearName(object.getString("dearName"));
        // Each house field is read from a key spelled like its setter name, so adding a field
        // means adding both the setter call and the matching key.
        detail.setHouseArea(object.getString("houseArea"));
        detail.setHouseAreaId(object.getString("houseAreaId"));
        detail.setHouseCityId(object.getString("houseCityId"));
        detail.setHouseDate(object.getString("houseDate"));
        detail.setHouseDetail(object.getString("houseDetail"));
        detail.setHouseMoney(object.getString("houseMoney"));
        detail.setHouseMonth(object.getString("houseMonth"));
        detail.setHousePrice(object.getString("housePrice"));
        detail.setHouseProId(object.getString("houseProId"));
        detail.setHouseProperty(object.getString("houseProperty"));
        detail.setHouseType(object.getString("houseType"));
        detail.setHouseTypeOther(object.getString("houseTypeOther"));
        detail.setHouseYear(object.getString("houseYear"));
        detail.setId(object.getString("id"));
        detail.setIdCard(object.getString("idCard"));
        detail.setMechProId(object.getString("mechProId"));
        // The perColl, perFam and perOther groups each read parallel Company, Mobile and Name
        // keys, and each group adds one further key (Work or Ship).
        detail.setPerAddress(object.getString("perAddress"));
        detail.setPerCollCompany(object.getString("perCollCompany"));
        detail.setPerCollMobile(object.getString("perCollMobile"));
        detail.setPerCollName(object.getString("perCollName"));
        detail.setPerCollWork(object.getString("perCollWork"));
        detail.setPerFamCompany(object.getString("perFamCompany"));
        detail.setPerFamMobile(object.getString("perFamMobile"));
        detail.setPerFamName(object.getString("perFamName"));
        detail.setPerFamShip(object.getString("perFamShip"));
        detail.setPerKnow(object.getString("perKnow"));
        detail.setPerMobile(object.getString("perMobile"));
        detail.setPerOtherCompany(object.getString("perOtherCompany"));
        detail.setPerOtherMobile(object.getString("perOtherMobile"));
        detail.setPerOtherName(object.getString("perOtherName"));
        detail.setPerOtherShip(object.getString("perOtherShip"));
        detail.setPerTogetherName(object.getString("perTogetherName"));
        // Photos come in numbered slots, three per category and ten for credit, and each slot is
        // read on its own; if photoHouse2 is missing while photoHouse3 is present, slot 2 is set
        // to null and slot 3 is kept.
        detail.setPhotoIdFront(object.getString("photoIdFront"));
        detail.setPhotoIdBack(object.getString("photoIdBack"));
        detail.setPhotoRegist(object.getString("photoRegist"));
        detail.setPhotoRegist2(object.getString("photoRegist2"));
        detail.setPhotoRegist3(object.getString("photoRegist3"));
        detail.setPhotoHouse(object.getString("photoHouse"));
        detail.setPhotoHouse2(object.getString("photoHouse2"));
        detail.setPhotoHouse3(object.getString("photoHouse3"));
        detail.setPhotoMarry(object.getString("photoMarry"));
        detail.setPhotoMarry2(object.getString("photoMarry2"));
        detail.setPhotoMarry3(object.getString("photoMarry3"));
        detail.setPhotoWork(object.getString("photoWork"));
        detail.setPhotoWork2(object.getString("photoWork2"));
        detail.setPhotoWork3(object.getString("photoWork3"));
        detail.setPhotoWages(object.getString("photoWages"));
        detail.setPhotoWages2(object.getString("photoWages2"));
        detail.setPhotoWages3(object.getString("photoWages3"));
        detail.setPhotoCredit(object.getString("photoCredit"));
        detail.setPhotoCredit2(object.getString("photoCredit2"));
        detail.setPhotoCredit3(object.getString("photoCredit3"));
        detail.setPhotoCredit4(object.getString("photoCredit4"));
        detail.setPhotoCredit5(object.getString("photoCredit5"));
        detail.setPhotoCredit6(object.getString("photoCredit6"));
        detail.setPhotoCredit7(object.getString("photoCredit7"));
        detail.setPhotoCredit8(object.getString("photoCredit8"));
        detail.setPhotoCredit9(object.getString("photoCredit9"));
        detail.setPhotoCredit10(object.getString("photoCredit10"));
        detail.setPhotoOther(object.getString("photoOther"));
        detail.setPhotoOther2(object.getString("photoOther2"));
        detail.setPhotoOther3(object.getString("photoOther3"));
        detail.setProId(object.getString("proId"));
        // An absent key does not skip its setter; the setter is still called with null.
        detail.setSpeComArea(object.getString("speComArea"));
        detail.setSpeComDate(object.getString("speComDate"));
        detail.setSpeComNumber(object.getString("speComNumber"));
        detail.setSpeComType(object.getString("speComType"));
        detail.setSpeComTypeOther(object.getString("speComTypeOther"));
        detail.setSpeNetProfit(object.getString("speNetProfit"));
        // All tab-prefixed values are copied as text, including ones whose names suggest times or
        // amounts, so parsing them into numbers or dates is left to whoever reads the OrderDetail.
        detail.setTabCreateTime(object.getString("tabCreateTime"));
        detail.setTableFinishTime(object.getString("tableFinishTime"));
        detail.setTabLoan(object.getString("tabLoan"));
        detail.setTabLoanDetail(object.getString("tabLoanDetail"));
        detail.setTabQuota(object.getString("tabQuota"));
        detail.setTabRepayMonth(object.getString("tabRepayMonth"));
        detail.setTabSpeed(object.getString("tabSpeed"));
        detail.setTabTerm(object.getString("tabTerm"));
        detail.setTabText(object.getString("tabText"));
        detail.setTabUAds(object.getString("tabUAds"));
        detail.setTabUChild(object.getString("tabUChild"));
        detail.setTabUEdu(object.getString("tabUEdu"));
        detail.setTabUEmail(object.getString("tabUEmail"));
        detail.setTabUHsMoney(object.getString("tabUHsMoney"));
        detail.setTabUHsOther(object.getString("tabUHsOther"));
        detail.setTabUHsType(object.getString("tabUHsType"));
        detail.setTabUIdNum(object.getString("tabUIdNum"));
        detail.setTabUIdType(object.getString("tabUIdType"));
        detail.setTabUMarry(object.getString("tabUMarry"));
        detail.setTabUMobile(object.getString("tabUMobile"));
        detail.setTabUName(object.getString("tabUName"));
        detail.setTabUPostAds(object.getString("tabUPostAds"));
        detail.setTabUPostAdsRegi(object.getString("tabUPostAdsRegi"));
        detail.setTabUqqNum(object.getString("tabUqqNum"));
        detail.setTabURegi(object.getString("abURegi"));
        detail.setTabUserId(object.getString("tabUserId"));
        detail.setTabUSex(object.getString("tabUSex"));
        detail.setTabUTel(object.getString("tabUTel"));
        // The wk keys run in reverse alphabetical order, and the order does not matter because
        // each key is read independently of the others.
        detail.setWkType(object.getString("wkType"));
        detail.setWkTel(object.getString("wkTel"));
        detail.setWkProId(object.getString("wkProId"));
        detail.setWkPart(object.getString("wkPart"));
        detail.setWkName(object.getString("wkName"));
        detail.setWkMonType(object.getString("wkMonType"));
        detail.setWkMoney(object.getString("wkMoney"));
        detail.setWkMonDate(object.getString("wkMonDate"));
        detail.setWkJob(object.getString("wkJob"));
        detail.setWkIndu(object.getString("wkIndu"));
        detail.setWkDate(object.getString("wkDate"));
        detail.setWkCityId(object.getString("wkCityId"));
        detail.setWkAreaId(object.getString("wkAreaId"));
        detail.setWkAds(object.getString("wkAds"));
        // All six table…InfoId keys are read as strings, so numeric ids in the JSON become their
        // decimal text, for example 42 becomes "42".
        detail.setTableWorkInfoId(object.getString("tableWorkInfoId"));
        detail.setTableAssetInfoId(object.getString("tableAssetInfoId"));
        detail.setTableUserInfoId(object.getString("tableUserInfoId"));
        detail.setTablePhotoInfoId(object.getString("tablePhotoInfoId"));
        detail.setTableSpecialInfoId(object.getString("tableSpecialInfoId"));
        detail.setTablePersonalInfoId(object.getString("tablePersonalInfoId"));
        // failureCause and examineInfo are copied as they are; a key that is absent leaves null in
        // the result.
        detail.setFailureCause(object.getString("failureCause"));
        detail.setExamineInfo(object.getString("examineInfo"));
        detail.setWithMoney(object.getString("withMoney"));
        detail.setUserIcon(object.getString("userIcon"));
        detail.setUserId(object.getString("userId"));
        detail.setTabUserIcon(object.getString("tabUserIcon"));
        // A new OrderDetail is built on each call and holds only the immutable strings and the int
        // read from the JSONObject, so it shares no mutable state with the parser.
        return detail;
    }
}

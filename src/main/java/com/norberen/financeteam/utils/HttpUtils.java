/*
 * Turns each backend call into an asynchronous xUtils POST. Each public method passes its endpoint
 * name, a comma-separated list of parameter names and the values in the same order to post. post
 * has params build the RequestParams and hands them, with the caller's callback, to x.http().
 * Replies reach only the callback, and the methods return before any reply arrives. The two
 * customer calls share CUSTOMER and the two product calls share PRODUCT, so their argument order
 * is bound to those strings.
 */
package com.norberen.financeteam.utils;

import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.bean.CRMQueryBean;
import com.norberen.financeteam.bean.EmployeeMDetailBean;
import com.norberen.financeteam.bean.MechanProRule;
import com.norberen.financeteam.bean.OrderDetail;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The company backend: one endpoint per method, HOST + "/" + method name, each argument a body
 * parameter (a file argument goes as a multipart file, a bean argument as its JSON).
 */
public class HttpUtils {

    /** Base address of the backend (this machine); the system property financeteam.host overrides it. */
    public static String HOST = System.getProperty("financeteam.host", "http://127.0.0.1:9090");

    /** The 128 customer fields that addCus and updateCustomer send, in the callers' order. */
    private static final String CUSTOMER = "cusName,cusMobile,occType,grbxTermRange,grbxSum,cusState,user_sex,user_id_type,idCardNum,user_marry,user_child,user_education,hkaddress,nowaddress,user_house_type,refundNum,user_tel,iscpf,cpfRange,fundNum,issb,isgrbx,isbs,source,adviserId,adviserPlan,money,mechProId,purpose,createPsId,"
            + "asset_house_type,asset_house_type_other,asset_house_area,asset_house_price,houseTotalRange,houseTotal,houseMonthlyRange,houseDateRange,asset_house_date,asset_house_property,asset_house_year,asset_house_month,asset_house_money,asset_car,carType,carTotalRange,carMonthlyRange,carDateRange,asset_car_date,asset_car_price,asset_car_month,asset_house_pro_id,asset_house_city_id,asset_house_area_id,asset_house,"
            + "person_dear,person_id_card,person_mobile,person_company_name,person_company_address,person_company_tel,person_address,person_family_name,person_family_ship,person_family_moblie,person_family_company,person_colleague_name,person_colleague_work,person_colleague_moblie,person_colleague_company,person_other_name,person_other_ship,person_other_moblie,person_other_company,person_know,person_together,person_together_name,"
            + "special_company_type,special_company_type_other,special_company_date,special_company_number,special_net_profit,special_company_area,work_name,work_type,work_tel,work_part,work_job,work_date,work_industry,work_money,work_money_date,work_money_type,work_address,work_address_pro_id,work_address_city_id,work_address_area_id,remark,"
            + "photo_id_front,photo_id_back,photo_registered,photo_registered2,photo_registered3,photo_house,photo_house2,photo_house3,photo_marry,photo_marry2,photo_marry3,photo_work,photo_work2,photo_work3,photo_wages,photo_wages2,photo_wages3,photo_other,photo_other2,photo_other3,photo_credit,photo_credit2,photo_credit3,photo_credit4,photo_credit5,photo_credit6,photo_credit7,photo_credit8,photo_credit9,photo_credit10";

    /**
     * The shared tail of addProduct and updateProduct, appended after their three leading names.
     * path, last here, must stay the last value in both calls, and reordering means changing both
     * sides together.
     */
    private static final String PRODUCT = "mechProName,type,minDay,maxDay,minCash,maxCash,mechProGoodness,classifyId,tabInterestRate,clientTypeId,refundId,appliCondition,appliMaterials,costDescription,mechProtext,proId,cityId,areaId,path";

    /** names: comma-separated parameter names, one per value; null values are left out. */
    private static RequestParams params(String endpoint, String names, Object... values) {
        RequestParams params = new RequestParams(HOST + "/" + endpoint);
        // The empty check matters because "".split(",") yields one empty string, which would read
        // values[0] in calls that pass no values and throw.
        String[] keys = names.isEmpty() ? new String[0] : names.split(",");
        for (int i = 0; i < keys.length; i++) {
            // Value i goes with name i. A call with fewer values than names throws
            // ArrayIndexOutOfBoundsException, and extra values are silently ignored.
            Object value = values[i];
            if (value instanceof File) {
                // Once any File value is seen, the request is switched to multipart.
                params.setMultipart(true);
                params.addBodyParameter(keys[i], (File) value);
            } else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                // Plain values become text: page 2 gives "2" and isMe true gives "true".
                params.addBodyParameter(keys[i], String.valueOf(value));
            } else if (value != null) {
                // Any other non-null object, such as the CRMQueryBean in queryCRM, goes as its
                // fastjson JSON text under its name.
                params.addBodyParameter(keys[i], JSON.toJSONString(value));
            }
        }
        // A null value is skipped entirely, so its parameter is absent rather than sent empty.
        return params;
    }

    private static <T> void post(String endpoint, CommonCallback<T> callback, String names, Object... values) {
        // Returns nothing; the result, or an error, reaches the caller only through the callback.
        x.http().post(params(endpoint, names, values), callback);
    }

    // account
    public static void validateMobile(String mobile, CommonCallback<String> callback) { post("validateMobile", callback, "mobile", mobile); }
    /**
     * Sends one parameter, mobile. A null mobile is skipped, so the POST reaches /getIdentifyCode
     * with an empty body.
     */
    public static void getIdentifyCode(String mobile, CommonCallback<String> callback) { post("getIdentifyCode", callback, "mobile", mobile); }
    /**
     * The names and values both run phone, pwd, name, vcode. Two String arguments swapped at a
     * call site still compile but travel under each other's names.
     */
    public static void register(String phone, String pwd, String name, String vcode, CommonCallback<String> callback) { post("register", callback, "phone,pwd,name,vcode", phone, pwd, name, vcode); }
    /**
     * pwd goes out exactly as the caller passes it, as an ordinary body parameter next to phone;
     * nothing here transforms it.
     */
    public static void login(String phone, String pwd, CommonCallback<String> callback) { post("login", callback, "phone,pwd", phone, pwd); }
    /**
     * Uses the same two names as login, phone then pwd. Only the path differs, /updatePassword
     * instead of /login.
     */
    public static void updatePassword(String phone, String pwd, CommonCallback<String> callback) { post("updatePassword", callback, "phone,pwd", phone, pwd); }
    /**
     * The current number is the first argument and goes as mobile, the replacement goes as
     * newMobile, then vcode.
     */
    public static void updateMobile(String mobile, String newMobile, String vcode, CommonCallback<String> callback) { post("updateMobile", callback, "mobile,newMobile,vcode", mobile, newMobile, vcode); }
    /**
     * The empty names string yields no keys, so this is a bare POST to HOST + "/getCity" with no
     * body parameters.
     */
    public static void getCity(CommonCallback<String> callback) { post("getCity", callback, ""); }
    /**
     * Parameterless like getCity, so every call sends an identical request.
     */
    public static void queryVersion(CommonCallback<String> callback) { post("queryVersion", callback, ""); }
    /**
     * The id travels as uid here but as userId in getUserInfo on the next line. Each endpoint
     * keeps its own key name.
     */
    public static void getUserById(String uid, CommonCallback<String> callback) { post("getUserById", callback, "uid", uid); }
    public static void getUserInfo(String userId, CommonCallback<String> callback) { post("getUserInfo", callback, "userId", userId); }
    /**
     * icon is a plain string, not a File, so this request stays non-multipart. A null name or icon
     * is left out rather than sent empty.
     */
    public static void updateUserInfo(String uid, String name, String icon, CommonCallback<String> callback) { post("updateUserInfo", callback, "uid,name,icon", uid, name, icon); }
    /**
     * state is forwarded as the caller's string; nothing here maps it from another type.
     */
    public static void isHide(String uid, String state, CommonCallback<String> callback) { post("isHide", callback, "uid,state", uid, state); }

    // company, departments, permissions
    public static void searchCo(String input, CommonCallback<String> callback) { post("searchCo", callback, "input", input); }
    /**
     * Two keys, userId then mechId, in that order in both the names string and the values.
     */
    public static void applyJoinCo(String userId, String mechId, CommonCallback<String> callback) { post("applyJoinCo", callback, "userId,mechId", userId, mechId); }
    /**
     * Identifies the joining user by tel rather than by an id, together with mechId.
     */
    public static void agreeToJoin(String tel, String mechId, CommonCallback<String> callback) { post("agreeToJoin", callback, "tel,mechId", tel, mechId); }
    public static void createCo(String name, String userId, String mobile, String invitationCode, String type, String pwd, String proId, String cityId, CommonCallback<String> callback) {
        // Eight values pair in order with name, userId, mobile, invitationCode, type, pwd, proId
        // and cityId. One passed as null, such as invitationCode, simply drops out of the request.
        post("createCo", callback, "name,userId,mobile,invitationCode,type,pwd,proId,cityId", name, userId, mobile, invitationCode, type, pwd, proId, cityId);
    }
    public static void queryMechanismInfo(String mechId, CommonCallback<String> callback) { post("queryMechanismInfo", callback, "mechId", mechId); }
    public static void disbandMech(String mechId, CommonCallback<String> callback) { post("disbandMech", callback, "mechId", mechId); }
    /**
     * Unlike the neighbouring calls, this one keys the member by account, not by a user id.
     */
    public static void outMechan(String account, CommonCallback<String> callback) { post("outMechan", callback, "account", account); }
    /**
     * Sends mechId and account together. A null account leaves only mechId in the body.
     */
    public static void getDeptList(String mechId, String account, CommonCallback<String> callback) { post("getDeptList", callback, "mechId,account", mechId, account); }
    public static void getDeptDetail(String deptId, CommonCallback<String> callback) { post("getDeptDetail", callback, "deptId", deptId); }
    /**
     * DeptHeader's dissolve button calls this with the manager's dept_id and treats code "0" in
     * the JSON reply as success, so a change to the reply format affects that check.
     */
    public static void delDept(String deptId, CommonCallback<String> callback) { post("delDept", callback, "deptId", deptId); }
    public static void queryDepts(String deptId, CommonCallback<String> callback) { post("queryDepts", callback, "deptId", deptId); }
    public static boolean createDept(String managerId, String mechId, String deptName, String creatorDeptId, String userIds, CommonCallback<String> callback) {
        // Five names and five values. userIds is one string, so any list of members must already
        // be joined into a single value by the caller.
        post("createDept", callback, "managerId,mechId,deptName,creatorDeptId,userIds", managerId, mechId, deptName, creatorDeptId, userIds);
        // Returns true on every call, right after the request is queued. The server's answer
        // reaches only the callback.
        return true;
    }
    public static boolean updateDept(String managerId, String deptId, String deptName, String userIds, CommonCallback<String> callback) {
        // Same shape as createDept without mechId and creatorDeptId, with deptId naming the
        // department.
        post("updateDept", callback, "managerId,deptId,deptName,userIds", managerId, deptId, deptName, userIds);
        // As in createDept, this fixed true carries no information about the request.
        return true;
    }
    /**
     * Sends mechId and deptId. A null deptId drops that key and leaves only mechId.
     */
    public static void getEmployeeOfMechanism(String mechId, String deptId, CommonCallback<String> callback) { post("getEmployeeOfMechanism", callback, "mechId,deptId", mechId, deptId); }
    public static void queryLevel(String mechId, CommonCallback<String> callback) { post("queryLevel", callback, "mechId", mechId); }
    /**
     * addLevelUser sends only id, while delLevelUser on the next line also sends mechId.
     */
    public static void addLevelUser(String id, CommonCallback<String> callback) { post("addLevelUser", callback, "id", id); }
    public static void delLevelUser(String id, String mechId, CommonCallback<String> callback) { post("delLevelUser", callback, "id,mechId", id, mechId); }
    /**
     * queryPower, getFuns and powerInfo each send one key: uid, uid and powerId respectively.
     */
    public static void queryPower(String uid, CommonCallback<String> callback) { post("queryPower", callback, "uid", uid); }
    public static void getFuns(String uid, CommonCallback<String> callback) { post("getFuns", callback, "uid", uid); }
    public static void powerInfo(String powerId, CommonCallback<String> callback) { post("powerInfo", callback, "powerId", powerId); }
    /**
     * funIds and userIds are single string values, sent after uid and powerName in that order.
     */
    public static void addPower(String uid, String powerName, String funIds, String userIds, CommonCallback<String> callback) { post("addPower", callback, "uid,powerName,funIds,userIds", uid, powerName, funIds, userIds); }
    public static void updatePower(String powerId, String powerName, String funIds, String userIds, String allUserIds, CommonCallback<String> callback) {
        // Sends five values: powerId, powerName, funIds, userIds, then allUserIds, with the last
        // two as separate parameters of one request.
        post("updatePower", callback, "powerId,powerName,funIds,userIds,allUserIds", powerId, powerName, funIds, userIds, allUserIds);
    }
    /**
     * The endpoint is written all lower case, so the request path is exactly /deletepower.
     */
    public static void deletepower(String powerId, CommonCallback<String> callback) { post("deletepower", callback, "powerId", powerId); }

    // friendly companies
    public static void getMechanFriends(String mechId, CommonCallback<String> callback) { post("getMechanFriends", callback, "mechId", mechId); }
    /**
     * input is the search text. A null input drops the key and leaves only mechId.
     */
    public static void getMechanNotFriends(String mechId, String input, CommonCallback<String> callback) { post("getMechanNotFriends", callback, "mechId,input", mechId, input); }
    /**
     * Three keys in order: mechId, targetMechId, userId. delMechanFriends below uses the same
     * names and order.
     */
    public static void addMechanFriends(String mechId, String targetMechId, String userId, CommonCallback<String> callback) { post("addMechanFriends", callback, "mechId,targetMechId,userId", mechId, targetMechId, userId); }
    public static void acceptAddMechanFriends(String preId, String mechId, String targetMechId, String userId, CommonCallback<String> callback) {
        // preId comes first, followed by the three keys addMechanFriends sends.
        post("acceptAddMechanFriends", callback, "preId,mechId,targetMechId,userId", preId, mechId, targetMechId, userId);
    }
    public static void delMechanFriends(String mechId, String targetMechId, String userId, CommonCallback<String> callback) { post("delMechanFriends", callback, "mechId,targetMechId,userId", mechId, targetMechId, userId); }
    /**
     * addRelationProduct and delRelationProduct send the same four keys in the same order, proId,
     * mechId, targetMechId, userId; only the path differs.
     */
    public static void addRelationProduct(String proId, String mechId, String targetMechId, String userId, CommonCallback<String> callback) { post("addRelationProduct", callback, "proId,mechId,targetMechId,userId", proId, mechId, targetMechId, userId); }
    public static void delRelationProduct(String proId, String mechId, String targetMechId, String userId, CommonCallback<String> callback) { post("delRelationProduct", callback, "proId,mechId,targetMechId,userId", proId, mechId, targetMechId, userId); }
    /**
     * queryRelationProduct needs only proId and mechId.
     */
    public static void queryRelationProduct(String proId, String mechId, CommonCallback<String> callback) { post("queryRelationProduct", callback, "proId,mechId", proId, mechId); }
    public static void addRelationOrder(String orderId, String proId, String mechId, String targetMechId, String userId, String productOwnerId, CommonCallback<String> callback) {
        // Six values ending with productOwnerId. They pair with the names by position, so both
        // lists must change together.
        post("addRelationOrder", callback, "orderId,proId,mechId,targetMechId,userId,productOwnerId", orderId, proId, mechId, targetMechId, userId, productOwnerId);
    }
    /**
     * Uses oid and delId where addRelationOrder uses orderId and targetMechId. The key names
     * follow each endpoint, not each other.
     */
    public static void delRelationOrder(String oid, String mechId, String delId, String userId, CommonCallback<String> callback) { post("delRelationOrder", callback, "oid,mechId,delId,userId", oid, mechId, delId, userId); }
    public static void queryCustomerService(String mechId, CommonCallback<String> callback) { post("queryCustomerService", callback, "mechId", mechId); }

    // chat groups
    public static void createGroup(String name, String userId, String userIds, CommonCallback<String> callback) { post("createGroup", callback, "name,userId,userIds", name, userId, userIds); }
    /**
     * dismissGroup names the owner hostId, whereas createGroup sends userId.
     */
    public static void dismissGroup(String hostId, String groupId, CommonCallback<String> callback) { post("dismissGroup", callback, "hostId,groupId", hostId, groupId); }
    /**
     * userIds is a single string, so the caller joins several members into one value for a single
     * request.
     */
    public static void quitGroup(String userIds, String groupId, CommonCallback<String> callback) { post("quitGroup", callback, "userIds,groupId", userIds, groupId); }
    /**
     * Sends userIds, groupId and groupName, in that order.
     */
    public static void joinGroup(String userIds, String groupId, String groupName, CommonCallback<String> callback) { post("joinGroup", callback, "userIds,groupId,groupName", userIds, groupId, groupName); }
    public static void queryGroupDetail(String groupId, CommonCallback<String> callback) { post("queryGroupDetail", callback, "groupId", groupId); }
    /**
     * queryGroupList is keyed by userId, while queryGroupDetail above is keyed by groupId.
     */
    public static void queryGroupList(String userId, CommonCallback<String> callback) { post("queryGroupList", callback, "userId", userId); }

    // files
    public static void upLoadPic_365(String type, File file, CommonCallback<String> callback) { post("upLoadPic_365", callback, "type,file", type, file); }
    /**
     * The File value makes params switch the request to multipart. With a null file the key is
     * skipped and the POST goes out empty and non-multipart.
     */
    public static void photoUpdate(File file, CommonCallback<String> callback) { post("photoUpdate", callback, "file", file); }
    /**
     * Removes a picture by its url string, so no multipart is involved.
     */
    public static void deletePic_365(String url, CommonCallback<String> callback) { post("deletePic_365", callback, "url", url); }
    /** Downloads url (a photo address on the backend) into the file savePath. */
    public static void downLoadFile(String url, String savePath, CommonCallback<File> callback) {
        // url is used exactly as given, without HOST, so callers pass a full address.
        RequestParams params = new RequestParams(url);
        // The response body is saved at savePath, and the File handed to the callback refers to
        // that saved file.
        params.setSaveFilePath(savePath);
        // A GET; every other call in this class is a POST.
        x.http().get(params, callback);
    }

    // CRM
    public static void queryCRM(String uid, CRMQueryBean query, int page, String rows, CommonCallback<String> callback) { post("queryCRM", callback, "uid,query,page,rows", uid, query, page, rows); }
    /**
     * Sends customerId alone. The calls that follow also key the customer by customerId.
     */
    public static void queryCRMInfo(String customerId, CommonCallback<String> callback) { post("queryCRMInfo", callback, "customerId", customerId); }
    /**
     * userSign is forwarded as the caller's string, next to customerId.
     */
    public static void updateCrmSign(String customerId, String userSign, CommonCallback<String> callback) { post("updateCrmSign", callback, "customerId,userSign", customerId, userSign); }
    /**
     * CRMcreateOrder sends customerId, then userId.
     */
    public static void CRMcreateOrder(String customerId, String userId, CommonCallback<String> callback) { post("CRMcreateOrder", callback, "customerId,userId", customerId, userId); }
    public static void delCRM(String customerId, CommonCallback<String> callback) { post("delCRM", callback, "customerId", customerId); }
    public static void updateCustomerState(String customerId, String uid, String cusState, String createPsId, CommonCallback<String> callback) {
        // Four values in order: customerId, uid, cusState, createPsId.
        post("updateCustomerState", callback, "customerId,uid,cusState,createPsId", customerId, uid, cusState, createPsId);
    }
    /**
     * Each argument pairs by position with a name in CUSTOMER, cusName first and photo_credit10
     * last. A field passed as null is left out of the request rather than sent empty.
     */
    public static void addCus(String cusName, String cusMobile, String occType, String grbxTermRange, String grbxSum, String cusState, String user_sex, String user_id_type, String idCardNum, String user_marry, String user_child, String user_education, String hkaddress, String nowaddress, String user_house_type, String refundNum, String user_tel, String iscpf, String cpfRange, String fundNum, String issb, String isgrbx, String isbs, String source, String adviserId, String adviserPlan, String money, String mechProId, String purpose, String createPsId,
                              String asset_house_type, String asset_house_type_other, String asset_house_area, String asset_house_price, String houseTotalRange, String houseTotal, String houseMonthlyRange, String houseDateRange, String asset_house_date, String asset_house_property, String asset_house_year, String asset_house_month, String asset_house_money, String asset_car, String carType, String carTotalRange, String carMonthlyRange, String carDateRange, String asset_car_date, String asset_car_price, String asset_car_month, String asset_house_pro_id, String asset_house_city_id, String asset_house_area_id, String asset_house,
                              String person_dear, String person_id_card, String person_mobile, String person_company_name, String person_company_address, String person_company_tel, String person_address, String person_family_name, String person_family_ship, String person_family_moblie, String person_family_company, String person_colleague_name, String person_colleague_work, String person_colleague_moblie, String person_colleague_company, String person_other_name, String person_other_ship, String person_other_moblie, String person_other_company, String person_know, String person_together, String person_together_name,
                              String special_company_type, String special_company_type_other, String special_company_date, String special_company_number, String special_net_profit, String special_company_area, String work_name, String work_type, String work_tel, String work_part, String work_job, String work_date, String work_industry, String work_money, String work_money_date, String work_money_type, String work_address, String work_address_pro_id, String work_address_city_id, String work_address_area_id, String remark,
                              String photo_id_front, String photo_id_back, String photo_registered, String photo_registered2, String photo_registered3, String photo_house, String photo_house2, String photo_house3, String photo_marry, String photo_marry2, String photo_marry3, String photo_work, String photo_work2, String photo_work3, String photo_wages, String photo_wages2, String photo_wages3, String photo_other, String photo_other2, String photo_other3, String photo_credit, String photo_credit2, String photo_credit3, String photo_credit4, String photo_credit5, String photo_credit6, String photo_credit7, String photo_credit8, String photo_credit9, String photo_credit10,
                              CommonCallback<String> callback) {
        // The value list repeats the CUSTOMER order exactly. Adding a field means inserting it at
        // the same position in CUSTOMER, in both signatures and in both value lists; otherwise
        // every later value shifts onto the wrong name.
        post("addCus", callback, CUSTOMER, cusName, cusMobile, occType, grbxTermRange, grbxSum, cusState, user_sex, user_id_type, idCardNum, user_marry, user_child, user_education, hkaddress, nowaddress, user_house_type, refundNum, user_tel, iscpf, cpfRange, fundNum, issb, isgrbx, isbs, source, adviserId, adviserPlan, money, mechProId, purpose, createPsId,
                asset_house_type, asset_house_type_other, asset_house_area, asset_house_price, houseTotalRange, houseTotal, houseMonthlyRange, houseDateRange, asset_house_date, asset_house_property, asset_house_year, asset_house_month, asset_house_money, asset_car, carType, carTotalRange, carMonthlyRange, carDateRange, asset_car_date, asset_car_price, asset_car_month, asset_house_pro_id, asset_house_city_id, asset_house_area_id, asset_house,
                person_dear, person_id_card, person_mobile, person_company_name, person_company_address, person_company_tel, person_address, person_family_name, person_family_ship, person_family_moblie, person_family_company, person_colleague_name, person_colleague_work, person_colleague_moblie, person_colleague_company, person_other_name, person_other_ship, person_other_moblie, person_other_company, person_know, person_together, person_together_name,
                special_company_type, special_company_type_other, special_company_date, special_company_number, special_net_profit, special_company_area, work_name, work_type, work_tel, work_part, work_job, work_date, work_industry, work_money, work_money_date, work_money_type, work_address, work_address_pro_id, work_address_city_id, work_address_area_id, remark,
                photo_id_front, photo_id_back, photo_registered, photo_registered2, photo_registered3, photo_house, photo_house2, photo_house3, photo_marry, photo_marry2, photo_marry3, photo_work, photo_work2, photo_work3, photo_wages, photo_wages2, photo_wages3, photo_other, photo_other2, photo_other3, photo_credit, photo_credit2, photo_credit3, photo_credit4, photo_credit5, photo_credit6, photo_credit7, photo_credit8, photo_credit9, photo_credit10);
    }
    /**
     * Takes the same customer fields as addCus, preceded by customerId and uid.
     */
    public static void updateCustomer(String customerId, String uid, String cusName, String cusMobile, String occType, String grbxTermRange, String grbxSum, String cusState, String user_sex, String user_id_type, String idCardNum, String user_marry, String user_child, String user_education, String hkaddress, String nowaddress, String user_house_type, String refundNum, String user_tel, String iscpf, String cpfRange, String fundNum, String issb, String isgrbx, String isbs, String source, String adviserId, String adviserPlan, String money, String mechProId, String purpose, String createPsId,
                                      String asset_house_type, String asset_house_type_other, String asset_house_area, String asset_house_price, String houseTotalRange, String houseTotal, String houseMonthlyRange, String houseDateRange, String asset_house_date, String asset_house_property, String asset_house_year, String asset_house_month, String asset_house_money, String asset_car, String carType, String carTotalRange, String carMonthlyRange, String carDateRange, String asset_car_date, String asset_car_price, String asset_car_month, String asset_house_pro_id, String asset_house_city_id, String asset_house_area_id, String asset_house,
                                      String person_dear, String person_id_card, String person_mobile, String person_company_name, String person_company_address, String person_company_tel, String person_address, String person_family_name, String person_family_ship, String person_family_moblie, String person_family_company, String person_colleague_name, String person_colleague_work, String person_colleague_moblie, String person_colleague_company, String person_other_name, String person_other_ship, String person_other_moblie, String person_other_company, String person_know, String person_together, String person_together_name,
                                      String special_company_type, String special_company_type_other, String special_company_date, String special_company_number, String special_net_profit, String special_company_area, String work_name, String work_type, String work_tel, String work_part, String work_job, String work_date, String work_industry, String work_money, String work_money_date, String work_money_type, String work_address, String work_address_pro_id, String work_address_city_id, String work_address_area_id, String remark,
                                      String photo_id_front, String photo_id_back, String photo_registered, String photo_registered2, String photo_registered3, String photo_house, String photo_house2, String photo_house3, String photo_marry, String photo_marry2, String photo_marry3, String photo_work, String photo_work2, String photo_work3, String photo_wages, String photo_wages2, String photo_wages3, String photo_other, String photo_other2, String photo_other3, String photo_credit, String photo_credit2, String photo_credit3, String photo_credit4, String photo_credit5, String photo_credit6, String photo_credit7, String photo_credit8, String photo_credit9, String photo_credit10,
                                      CommonCallback<String> callback) {
        // The names are "customerId,uid," followed by CUSTOMER, so the two leading values come
        // first and the rest line up as in addCus.
        post("updateCustomer", callback, "customerId,uid," + CUSTOMER, customerId, uid, cusName, cusMobile, occType, grbxTermRange, grbxSum, cusState, user_sex, user_id_type, idCardNum, user_marry, user_child, user_education, hkaddress, nowaddress, user_house_type, refundNum, user_tel, iscpf, cpfRange, fundNum, issb, isgrbx, isbs, source, adviserId, adviserPlan, money, mechProId, purpose, createPsId,
                asset_house_type, asset_house_type_other, asset_house_area, asset_house_price, houseTotalRange, houseTotal, houseMonthlyRange, houseDateRange, asset_house_date, asset_house_property, asset_house_year, asset_house_month, asset_house_money, asset_car, carType, carTotalRange, carMonthlyRange, carDateRange, asset_car_date, asset_car_price, asset_car_month, asset_house_pro_id, asset_house_city_id, asset_house_area_id, asset_house,
                person_dear, person_id_card, person_mobile, person_company_name, person_company_address, person_company_tel, person_address, person_family_name, person_family_ship, person_family_moblie, person_family_company, person_colleague_name, person_colleague_work, person_colleague_moblie, person_colleague_company, person_other_name, person_other_ship, person_other_moblie, person_other_company, person_know, person_together, person_together_name,
                special_company_type, special_company_type_other, special_company_date, special_company_number, special_net_profit, special_company_area, work_name, work_type, work_tel, work_part, work_job, work_date, work_industry, work_money, work_money_date, work_money_type, work_address, work_address_pro_id, work_address_city_id, work_address_area_id, remark,
                photo_id_front, photo_id_back, photo_registered, photo_registered2, photo_registered3, photo_house, photo_house2, photo_house3, photo_marry, photo_marry2, photo_marry3, photo_work, photo_work2, photo_work3, photo_wages, photo_wages2, photo_wages3, photo_other, photo_other2, photo_other3, photo_credit, photo_credit2, photo_credit3, photo_credit4, photo_credit5, photo_credit6, photo_credit7, photo_credit8, photo_credit9, photo_credit10);
    }

    // orders
    public static void getOrderDetail_365(String oid, CommonCallback<OrderDetail> callback) { post("getOrderDetail_365", callback, "oid", oid); }
    /** extarParams (the search filter) go as parameters of their own. */
    public static void getOrderExamine(boolean isMe, String id, int page, String rows, HashMap<String, String> extarParams, CommonCallback<String> callback) {
        // The four fixed keys go through params. isMe becomes "true" or "false", and page its
        // decimal text, e.g. 3 gives "3".
        RequestParams params = params("getOrderExamine", "isMe,id,page,rows", isMe, id, page, rows);
        // The filter map's entries are appended after the fixed keys as text parameters. A null
        // map adds nothing.
        if (extarParams != null) for (Map.Entry<String, String> e : extarParams.entrySet()) params.addBodyParameter(e.getKey(), e.getValue());
        // Posted directly rather than through post, because the RequestParams must exist before
        // the extra entries can be added.
        x.http().post(params, callback);
    }
    /**
     * An OrderDetail is not a String, Number or Boolean, so it travels as its JSON text under
     * orderDetail. getOrderDetail_365 uses the same type for its callback instead of String.
     */
    public static void createOrChangeOrder_365(String uid, OrderDetail orderDetail, CommonCallback<String> callback) { post("createOrChangeOrder_365", callback, "uid,orderDetail", uid, orderDetail); }
    public static void updateAuditOrder_365(String oid, String status, String content, String pro, String tabSpeed, CommonCallback<String> callback) {
        // Five values in order: oid, status, content, pro, tabSpeed.
        post("updateAuditOrder_365", callback, "oid,status,content,pro,tabSpeed", oid, status, content, pro, tabSpeed);
    }
    /**
     * Keys oid, examineId and userId, in that order.
     */
    public static void updateExaminePeople(String oid, String examineId, String userId, CommonCallback<String> callback) { post("updateExaminePeople", callback, "oid,examineId,userId", oid, examineId, userId); }

    // products, credit rating
    public static void queryProducts2(String mechId, int page, String rows, String searchName, String proId, String cityId, String areaId, CommonCallback<String> callback) {
        // page is an int and goes out as decimal text. searchName, proId, cityId and areaId may be
        // null, and are then left out.
        post("queryProducts2", callback, "mechId,page,rows,searchName,proId,cityId,areaId", mechId, page, rows, searchName, proId, cityId, areaId);
    }
    /**
     * The keys are bankId, eid, uid, then the PRODUCT list, so mechProName is the fourth value and
     * path the last.
     */
    public static void addProduct(String bankId, String eid, String uid, String mechProName, String type, String minDay, String maxDay, String minCash, String maxCash, String mechProGoodness, String classifyId, String tabInterestRate, String clientTypeId, String refundId, String appliCondition, String appliMaterials, String costDescription, String mechProtext, String proId, String cityId, String areaId, String path, CommonCallback<String> callback) {
        post("addProduct", callback, "bankId,eid,uid," + PRODUCT, bankId, eid, uid, mechProName, type, minDay, maxDay, minCash, maxCash, mechProGoodness, classifyId, tabInterestRate, clientTypeId, refundId, appliCondition, appliMaterials, costDescription, mechProtext, proId, cityId, areaId, path);
    }
    /**
     * Differs from addProduct only in its third key, id instead of uid. The PRODUCT tail and its
     * order are shared.
     */
    public static void updateProduct(String bankId, String eid, String id, String mechProName, String type, String minDay, String maxDay, String minCash, String maxCash, String mechProGoodness, String classifyId, String tabInterestRate, String clientTypeId, String refundId, String appliCondition, String appliMaterials, String costDescription, String mechProtext, String proId, String cityId, String areaId, String path, CommonCallback<String> callback) {
        post("updateProduct", callback, "bankId,eid,id," + PRODUCT, bankId, eid, id, mechProName, type, minDay, maxDay, minCash, maxCash, mechProGoodness, classifyId, tabInterestRate, clientTypeId, refundId, appliCondition, appliMaterials, costDescription, mechProtext, proId, cityId, areaId, path);
    }
    /**
     * Three keys in order: id, eid, state.
     */
    public static void updown(String id, String eid, String state, CommonCallback<String> callback) { post("updown", callback, "id,eid,state", id, eid, state); }
    /**
     * queryBanks, getArea and getBanks take no parameters; each sends a bare POST to its own path.
     */
    public static void queryBanks(CommonCallback<String> callback) { post("queryBanks", callback, ""); }
    public static void getArea(CommonCallback<String> callback) { post("getArea", callback, ""); }
    public static void getBanks(CommonCallback<String> callback) { post("getBanks", callback, ""); }
    /**
     * The MechanProRule bean goes as one JSON string under rule, not field by field.
     */
    public static void loanEvaluation(MechanProRule rule, CommonCallback<String> callback) { post("loanEvaluation", callback, "rule", rule); }

    // tasks, execution
    public static void queryTask(String uid, CommonCallback<String> callback) { post("queryTask", callback, "uid", uid); }
    /**
     * taskInfo and delTask each send only taskId.
     */
    public static void taskInfo(String taskId, CommonCallback<String> callback) { post("taskInfo", callback, "taskId", taskId); }
    public static void delTask(String taskId, CommonCallback<String> callback) { post("delTask", callback, "taskId", taskId); }
    public static void addTask(String type, String sellName, String num, String principalId, String cuserIds, String content, String startTime, String stopTime, String uid, String crmState, String ids, CommonCallback<String> callback) {
        // Eleven values in order: type, sellName, num, principalId, cuserIds, content, startTime,
        // stopTime, uid, crmState, ids. The times are whatever strings the caller formats.
        post("addTask", callback, "type,sellName,num,principalId,cuserIds,content,startTime,stopTime,uid,crmState,ids", type, sellName, num, principalId, cuserIds, content, startTime, stopTime, uid, crmState, ids);
    }
    public static void updateTask(String taskId, String sellName, String num, String principalId, String cuserIds, String content, String stopTime, String cpId, String ids, String crmState, CommonCallback<String> callback) {
        // Unlike addTask, this has no startTime, adds cpId, and lists ids before crmState; the
        // values follow this method's own names string.
        post("updateTask", callback, "taskId,sellName,num,principalId,cuserIds,content,stopTime,cpId,ids,crmState", taskId, sellName, num, principalId, cuserIds, content, stopTime, cpId, ids, crmState);
    }
    public static void queryExecuiton(String mechId, String deptId, String userId, String startTime, String endTime, CommonCallback<String> callback) {
        // The path keeps the spelling queryExecuiton. A null startTime or endTime drops that key.
        post("queryExecuiton", callback, "mechId,deptId,userId,startTime,endTime", mechId, deptId, userId, startTime, endTime);
    }

    // notices
    public static void queryNotice(String mechId, CommonCallback<String> callback) { post("queryNotice", callback, "mechId", mechId); }
    /**
     * addNotice sends mechId, userId, name and content.
     */
    public static void addNotice(String mechId, String userId, String name, String content, CommonCallback<String> callback) { post("addNotice", callback, "mechId,userId,name,content", mechId, userId, name, content); }
    /**
     * updateNotice sends the notice's id with the new name and content.
     */
    public static void updateNotice(String id, String name, String content, CommonCallback<String> callback) { post("updateNotice", callback, "id,name,content", id, name, content); }
    public static void delNotice(String id, CommonCallback<String> callback) { post("delNotice", callback, "id", id); }

    // approvals
    public static void queryApplication(CommonCallback<String> callback) { post("queryApplication", callback, ""); }
    /**
     * approval is a String, so it goes out as text with no JSON conversion here, unlike the bean
     * arguments elsewhere.
     */
    public static void insertApproval(String approval, CommonCallback<String> callback) { post("insertApproval", callback, "approval", approval); }
    public static void delApproval(String id, CommonCallback<String> callback) { post("delApproval", callback, "id", id); }
    /**
     * Sends id, seq_id and mech_id. These snake_case keys differ from the mechId used by most
     * other calls.
     */
    public static void updateApproval(String id, String seq_id, String mech_id, CommonCallback<String> callback) { post("updateApproval", callback, "id,seq_id,mech_id", id, seq_id, mech_id); }
    public static void insertNextApproval(String id, String seq_id, String mech_id, String userId, String content, String stateType, CommonCallback<String> callback) {
        // Six values: id, seq_id, mech_id, userId, content, stateType.
        post("insertNextApproval", callback, "id,seq_id,mech_id,userId,content,stateType", id, seq_id, mech_id, userId, content, stateType);
    }
    public static void queryApplicationApproval(String id, String seq_id, String mech_id, CommonCallback<String> callback) { post("queryApplicationApproval", callback, "id,seq_id,mech_id", id, seq_id, mech_id); }
    /**
     * queryApplicationHistory sends applyId and mechId.
     */
    public static void queryApplicationHistory(String applyId, String mechId, CommonCallback<String> callback) { post("queryApplicationHistory", callback, "applyId,mechId", applyId, mechId); }
    public static void queryMyApproval(String key, String userId, int page, String searchName, String sTime, String eTime, String stateType, String application_id, CommonCallback<String> callback) {
        // Eight keys. page is the only int and becomes decimal text, and null filters such as
        // sTime, eTime or searchName are omitted.
        post("queryMyApproval", callback, "key,userId,page,searchName,sTime,eTime,stateType,application_id", key, userId, page, searchName, sTime, eTime, stateType, application_id);
    }
    /**
     * queryFlow sends userId, mechId and applyType.
     */
    public static void queryFlow(String userId, String mechId, String applyType, CommonCallback<String> callback) { post("queryFlow", callback, "userId,mechId,applyType", userId, mechId, applyType); }
    /**
     * insertflow and updateflow use a lower-case flow in their paths. The flow value is a String
     * and is sent as given.
     */
    public static void insertflow(String flow, CommonCallback<String> callback) { post("insertflow", callback, "flow", flow); }
    public static void updateflow(String flowId, CommonCallback<String> callback) { post("updateflow", callback, "flowId", flowId); }
    public static void queryLeaveType(String type, CommonCallback<String> callback) { post("queryLeaveType", callback, "type", type); }

    // attendance
    public static void queryConfig(String mechId, CommonCallback<String> callback) { post("queryConfig", callback, "mechId", mechId); }
    public static void insertConfig(String id, String mechId, String tolerant_time, String card_times, String start_time, String end_time, String start_time_pm, String end_time_pm, String late_time, String late_time_pm, String leave_early, String leave_early_pm, String late_minute, String early_minute, String absence_minute, CommonCallback<String> callback) {
        // Fifteen names and fifteen values in the same order, from id through absence_minute. A
        // null id drops that key.
        post("insertConfig", callback, "id,mechId,tolerant_time,card_times,start_time,end_time,start_time_pm,end_time_pm,late_time,late_time_pm,leave_early,leave_early_pm,late_minute,early_minute,absence_minute",
                id, mechId, tolerant_time, card_times, start_time, end_time, start_time_pm, end_time_pm, late_time, late_time_pm, leave_early, leave_early_pm, late_minute, early_minute, absence_minute);
    }
    /**
     * queryConfigSn sends mechId, while insertConfigSn sends configSn as one string.
     */
    public static void queryConfigSn(String mechId, CommonCallback<String> callback) { post("queryConfigSn", callback, "mechId", mechId); }
    public static void insertConfigSn(String configSn, CommonCallback<String> callback) { post("insertConfigSn", callback, "configSn", configSn); }
    /**
     * queryCalendar and insertCalendar both carry mechId and time, and insertCalendar adds id and
     * type.
     */
    public static void queryCalendar(String mechId, String time, CommonCallback<String> callback) { post("queryCalendar", callback, "mechId,time", mechId, time); }
    public static void insertCalendar(String id, String mechId, String time, String type, CommonCallback<String> callback) { post("insertCalendar", callback, "id,mechId,time,type", id, mechId, time, type); }
    /**
     * Keys mechId, userId and date.
     */
    public static void queryCardSign(String mechId, String userId, String date, CommonCallback<String> callback) { post("queryCardSign", callback, "mechId,userId,date", mechId, userId, date); }
    public static void queryDayAttendance(String mechId, String userId, String deptId, String date, CommonCallback<String> callback) { post("queryDayAttendance", callback, "mechId,userId,deptId,date", mechId, userId, deptId, date); }
    public static void queryDayAttendanceInfo(String mechId, String userId, String deptId, String date, String signInType, CommonCallback<String> callback) {
        // The same four keys as queryDayAttendance, with signInType added at the end.
        post("queryDayAttendanceInfo", callback, "mechId,userId,deptId,date,signInType", mechId, userId, deptId, date, signInType);
    }
    /**
     * The three monthly queries share the keys mechId, userId, deptId and time, and differ only in
     * path.
     */
    public static void queryMonthAttendance(String mechId, String userId, String deptId, String time, CommonCallback<String> callback) { post("queryMonthAttendance", callback, "mechId,userId,deptId,time", mechId, userId, deptId, time); }
    public static void queryMonthAttendanceRanking(String mechId, String userId, String deptId, String time, CommonCallback<String> callback) { post("queryMonthAttendanceRanking", callback, "mechId,userId,deptId,time", mechId, userId, deptId, time); }
    public static void queryMonthAttendanceRanBasics(String mechId, String userId, String deptId, String time, CommonCallback<String> callback) { post("queryMonthAttendanceRanBasics", callback, "mechId,userId,deptId,time", mechId, userId, deptId, time); }

    // staff, salaries
    public static void queryStaffList(String searchName, String mechId, int page, CommonCallback<String> callback) { post("queryStaffList", callback, "searchName,mechId,page", searchName, mechId, page); }
    /**
     * employeeId is an int, so params turns it into decimal text, e.g. 42 becomes "42".
     */
    public static void queryStaffInfo(int employeeId, CommonCallback<String> callback) { post("queryStaffInfo", callback, "employeeId", employeeId); }
    /**
     * The EmployeeMDetailBean goes as one JSON string under staff.
     */
    public static void updateStaffInfo(EmployeeMDetailBean staff, CommonCallback<String> callback) { post("updateStaffInfo", callback, "staff", staff); }
    /**
     * page is an int sent as decimal text. A null name leaves only mechId and page.
     */
    public static void queryPerformance(String name, String mechId, int page, CommonCallback<String> callback) { post("queryPerformance", callback, "name,mechId,page", name, mechId, page); }
    public static void queryPerformanceInfo(String groupId, CommonCallback<String> callback) { post("queryPerformanceInfo", callback, "groupId", groupId); }
    /**
     * insertPerformance sends mechId, name, money, type and perStr.
     */
    public static void insertPerformance(String mechId, String name, String money, String type, String perStr, CommonCallback<String> callback) { post("insertPerformance", callback, "mechId,name,money,type,perStr", mechId, name, money, type, perStr); }
    public static void updatePerformance(String mechId, String groupId, String name, String money, String type, String perStr, CommonCallback<String> callback) {
        // Same as insertPerformance, with groupId inserted after mechId.
        post("updatePerformance", callback, "mechId,groupId,name,money,type,perStr", mechId, groupId, name, money, type, perStr);
    }
    public static void delPerformance(String groupId, CommonCallback<String> callback) { post("delPerformance", callback, "groupId", groupId); }
    /**
     * queryWelfare sends mechId, while insertWelfare below sends welfare as one string.
     */
    public static void queryWelfare(String mechId, CommonCallback<String> callback) { post("queryWelfare", callback, "mechId", mechId); }
    public static void insertWelfare(String welfare, CommonCallback<String> callback) { post("insertWelfare", callback, "welfare", welfare); }
    /**
     * Keys mechId, userId and date.
     */
    public static void queryWages(String mechId, String userId, String date, CommonCallback<String> callback) { post("queryWages", callback, "mechId,userId,date", mechId, userId, date); }

    // wallet, payments
    public static void queryMoneyRemains(String uid, CommonCallback<String> callback) { post("queryMoneyRemains", callback, "uid", uid); }
    /**
     * page is an int, sent as decimal text next to uid.
     */
    public static void queryOrderRechargeList(String uid, int page, CommonCallback<String> callback) { post("queryOrderRechargeList", callback, "uid,page", uid, page); }
    /**
     * The recharge id is an int here, e.g. 7 becomes "7", while uid stays a string.
     */
    public static void deleteOrderRecharge(String uid, int id, CommonCallback<String> callback) { post("deleteOrderRecharge", callback, "uid,id", uid, id); }
    /**
     * money is passed as a String, so its formatting is up to the caller.
     */
    public static void getRecharge(String uid, String money, CommonCallback<String> callback) { post("getRecharge", callback, "uid,money", uid, money); }
    public static void oaRecharge(String payInfo, CommonCallback<String> callback) { post("oaRecharge", callback, "payInfo", payInfo); }
    /**
     * queryPayState sends orderId and flag.
     */
    public static void queryPayState(String orderId, String flag, CommonCallback<String> callback) { post("queryPayState", callback, "orderId,flag", orderId, flag); }
    public static void queryVipPrice(CommonCallback<String> callback) { post("queryVipPrice", callback, ""); }
    /**
     * Three strings: uid, buyMonth, money.
     */
    public static void getPayInfo(String uid, String buyMonth, String money, CommonCallback<String> callback) { post("getPayInfo", callback, "uid,buyMonth,money", uid, buyMonth, money); }
    /**
     * getVipState is keyed by orderNo, not orderId.
     */
    public static void getVipState(String orderNo, CommonCallback<String> callback) { post("getVipState", callback, "orderNo", orderNo); }
    public static void queryMoneyList(CommonCallback<String> callback) { post("queryMoneyList", callback, ""); }
    public static void queryDiscountList(CommonCallback<String> callback) { post("queryDiscountList", callback, ""); }
    public static void queryPayOrderList(String mechId, CommonCallback<String> callback) { post("queryPayOrderList", callback, "mechId", mechId); }
    public static void queryPayOrderInfo(String orderId, CommonCallback<String> callback) { post("queryPayOrderInfo", callback, "orderId", orderId); }
    /**
     * Four keys: orderId, title, taxNo, invoicing.
     */
    public static void updatePayOrder(String orderId, String title, String taxNo, String invoicing, CommonCallback<String> callback) { post("updatePayOrder", callback, "orderId,title,taxNo,invoicing", orderId, title, taxNo, invoicing); }
    public static void sendAppointMobile(String userId, String mechId, String userName, String userPhone, String type, CommonCallback<String> callback) {
        // Five values in order: userId, mechId, userName, userPhone, type.
        post("sendAppointMobile", callback, "userId,mechId,userName,userPhone,type", userId, mechId, userName, userPhone, type);
    }
}

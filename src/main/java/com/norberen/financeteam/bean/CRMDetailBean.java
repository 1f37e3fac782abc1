/*
 * Holds one customer-detail payload as plain data: a single CrmInfoBean record plus three lists of
 * ProListBean, CusrecordListBean and RemarkMapsBean entries, all nested as static classes inside
 * CRMDetailBean. Nothing here computes, validates or converts anything. Each getter returns the
 * field exactly as stored, and each setter overwrites it with the argument exactly as given. No
 * call order is required, and no accessor depends on another. Until a setter runs, object fields
 * read as null, and int and long fields read as 0. Callers must therefore handle null lists, null
 * strings and zero ids on every read.
 */
package com.norberen.financeteam.bean;

import java.util.List;

/**
 * Top-level container that joins the four parts of the detail. Whatever BaseBean adds is inherited
 * as is; this class does not override or call anything from it. The four fields are independent,
 * so setting one never clears or changes another, and a bean may be only partly filled.
 */
public class CRMDetailBean extends BaseBean {


    /**
     * Single main record for the customer. It is null until setCrmInfo runs, so callers reading
     * nested values through getCrmInfo() must check for null first.
     */
    private CrmInfoBean crmInfo;
    /**
     * Product entries for the detail. The field holds whatever List object was passed in, or null
     * if none was set. An empty list and a null list are different states, and callers must handle
     * both.
     */
    private List<ProListBean> proList;
    /**
     * Record entries, each a CusrecordListBean. No ordering, uniqueness or size limit is enforced,
     * so duplicates and any order the caller supplies are kept as given.
     */
    private List<CusrecordListBean> cusrecordList;
    /**
     * Remark entries, each a RemarkMapsBean. As with the other lists, entries are stored in
     * whatever order and count the caller supplies, and null is allowed.
     */
    private List<RemarkMapsBean> remarkMaps;

    /**
     * Returns the stored CrmInfoBean reference itself, not a copy. Changes made through the
     * returned object are visible to every holder of this bean.
     */
    public CrmInfoBean getCrmInfo() {
        return crmInfo;
    }

    /**
     * Replaces the main record reference with no null check. Passing null clears it, and later
     * getCrmInfo calls return null.
     */
    public void setCrmInfo(CrmInfoBean crmInfo) {
        this.crmInfo = crmInfo;
    }

    /**
     * Returns the same List instance that was last stored. Adding to or removing from it changes
     * this bean's contents directly, because no defensive copy is taken here.
     */
    public List<ProListBean> getProList() {
        return proList;
    }

    /**
     * Stores the caller's list reference as is. If the caller later mutates that list, for example
     * by adding a ProListBean, the change shows up through getProList because both refer to one
     * object.
     */
    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    /**
     * Returns the stored record list directly, or null when it was never set. An empty result and
     * a null result must be told apart by the caller.
     */
    public List<CusrecordListBean> getCusrecordList() {
        return cusrecordList;
    }

    /**
     * Keeps the passed list reference without copying or filtering it, so null elements or
     * repeated ids inside it stay as given.
     */
    public void setCusrecordList(List<CusrecordListBean> cusrecordList) {
        this.cusrecordList = cusrecordList;
    }

    /**
     * Returns the remark list object held by this bean; no sorting by create_time or any other
     * field is applied on the way out.
     */
    public List<RemarkMapsBean> getRemarkMaps() {
        return remarkMaps;
    }

    /**
     * Overwrites the remark list reference. A previous list is simply dropped from this bean, not
     * merged with the new one.
     */
    public void setRemarkMaps(List<RemarkMapsBean> remarkMaps) {
        this.remarkMaps = remarkMaps;
    }

    /**
     * One remark entry. Because the class is static, it can be created without any CRMDetailBean
     * instance and carries no hidden link to one, so entries can be built and moved between lists
     * freely.
     */
    public static class RemarkMapsBean {

        /**
         * The only long field in this file. It defaults to 0 when never set, so a reader cannot
         * tell an unset time from a stored value of zero without outside context.
         */
        private long create_time;
        /**
         * Primitive int, so an entry that never had an id assigned reads as 0 rather than null.
         */
        private int id;
        /**
         * Free text with no length or content check. It may be null or empty, and callers
         * displaying it must handle both.
         */
        private String remark;
        /**
         * Numeric customer reference kept as an int. Default 0 means unset and zero look the same,
         * and the same holds for cusId in CusrecordListBean and Id in CrmInfoBean.
         */
        private int customer_id;
        /**
         * Separate from the real_name field in CrmInfoBean. The two are never synchronised, so the
         * same person's name may differ between a remark entry and the main record.
         */
        private String real_name;

        public long getCreate_time() {
            return create_time;
        }

        /**
         * Stores the raw long with no range or sign check; negative or zero values are accepted
         * unchanged.
         */
        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        /**
         * Accepts any int, including 0 or negative values. No check ties it to the Id of the
         * bean's CrmInfoBean.
         */
        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }
    }


    /**
     * One record entry. Its id fields use different names and types from RemarkMapsBean: cusId is
     * an int and userId is a String. Code that matches entries across both lists must convert
     * between these forms itself.
     */
    public static class CusrecordListBean {

        /**
         * Record body as free text; null and empty are both possible and are stored unchanged.
         */
        private String content;
        private int id;
        /**
         * Time is held as text, unlike the long create_time in RemarkMapsBean. Nothing here parses
         * it, so sorting or comparing by time needs the caller to parse this string and check its
         * format.
         */
        private String time;
        /**
         * Int customer reference, defaulting to 0 when unset. It is not checked against any other
         * field in this document.
         */
        private int cusId;
        /**
         * Kept as a String even though cusId is an int. Comparing it with numeric ids requires a
         * parse that may fail on empty or non-digit text.
         */
        private String userId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getCusId() {
            return cusId;
        }

        public void setCusId(int cusId) {
            this.cusId = cusId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }


    /**
     * One product entry: a numeric id plus a display name, both stored with no validation.
     */
    public static class ProListBean {

        /**
         * Primitive int id, 0 when never set. Duplicates across entries in proList are not
         * detected here.
         */
        private int mechProId;
        /**
         * Text name, possibly null. It is not kept unique across the list.
         */
        private String name;

        public int getMechProId() {
            return mechProId;
        }

        public void setMechProId(int mechProId) {
            this.mechProId = mechProId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * The main customer record. It is a wide flat set of fields, almost all Strings, including
     * ones whose names suggest amounts, dates, ranges, flags and ids. Because none of them are
     * parsed, any arithmetic or date handling belongs to the caller and must handle null, empty or
     * malformed text. Only createPsId and Id are ints.
     */
    public static class CrmInfoBean {

        /**
         * Text value stored and returned unchanged; its format is not checked anywhere in this
         * class.
         */
        private String tepl_url;
        private String person_company_tel;
        private String work_job;
        private String person_dear;
        private String person_address;
        private String state;
        private String person_family_name;
        private String person_colleague_work;
        private String remark;
        /**
         * Held as a String rather than a number. Summing or comparing amounts needs a parse by the
         * caller, which may fail on null or empty values.
         */
        private String money;
        private String user_id_number;
        /**
         * One of only two int fields in this class. It reads 0 until set.
         */
        private int createPsId;
        /**
         * The field name starts with a capital letter, while its accessors are getId and setId.
         * Under the JavaBeans naming rules the accessor pair therefore exposes a property named
         * id, whereas the field itself is named Id, so tools that use fields and tools that use
         * accessors see different names.
         */
        private int Id;
        /**
         * Separate from RemarkMapsBean.real_name; nothing keeps the two in step.
         */
        private String real_name;
        private String user_id_type;
        private String icon;
        private String user_sex;
        private String adviserId;
        private String adviserPlan;
        /**
         * First of the asset_car group. Every entry in the group, including the date, month, price
         * and range fields, is plain text with no shared validation, so one may be set while the
         * others stay null.
         */
        private String asset_car;
        private String asset_car_date;
        private String asset_car_dateRange;
        private String asset_car_monRange;
        private String asset_car_month;
        private String asset_car_price;
        private String asset_car_totalRange;
        private String asset_car_type;
        /**
         * First of the asset_house group, which includes id fields such as asset_house_area_id and
         * asset_house_city_id. Those ids are also kept as Strings, so numeric comparison needs a
         * parse.
         */
        private String asset_house;
        private String asset_house_area;
        private String asset_house_area_id;
        private String asset_house_city_id;
        private String asset_house_date;
        private String asset_house_dateRange;
        private String asset_house_monRange;
        private String asset_house_money;
        private String asset_house_month;
        private String asset_house_price;
        private String asset_house_pro_id;
        private String asset_house_property;
        private String asset_house_totalPrice;
        private String asset_house_totalval;
        private String asset_house_type;
        private String asset_house_type_other;
        private String asset_house_year;
        /**
         * URL-named text field, stored and returned as given with no format check.
         */
        private String audio_url;
        /**
         * cpfMoney and cpfRange are independent Strings; no rule here links them to the iscpf
         * field.
         */
        private String cpfMoney;
        private String cpfRange;
        /**
         * grbx_sum and grbx_term_range are both text. The class does not check them against
         * isgrbx.
         */
        private String grbx_sum;
        private String grbx_term_range;
        private String hkaddress;
        /**
         * The four is-prefixed fields (isbs, iscpf, isgrbx, issb) are Strings, not booleans, so
         * they can be null or any text. Callers must choose how to read each value instead of
         * relying on true or false.
         */
        private String isbs;
        private String iscpf;
        private String isgrbx;
        private String issb;
        /**
         * The four jrq_table_*_id fields are text ids held independently; none is derived from or
         * checked against Id or another field.
         */
        private String jrq_table_asset_info_id;
        private String jrq_table_personal_info_id;
        private String jrq_table_special_info_id;
        private String jrq_table_work_info_id;
        private String nowaddress;
        private String occ_type;
        /**
         * Start of the person_colleague, person_company, person_family and person_other contact
         * fields. Each is a separate String, so a contact may have a name with no phone or the
         * reverse.
         */
        private String person_colleague_company;
        private String person_colleague_moblie;
        private String person_colleague_name;
        private String person_company_address;
        private String person_company_name;
        private String person_family_company;
        private String person_family_moblie;
        private String person_family_ship;
        private String person_id_card;
        private String person_know;
        private String person_mobile;
        private String person_other_company;
        private String person_other_moblie;
        private String person_other_name;
        private String person_other_ship;
        private String person_together;
        private String person_together_name;
        /**
         * Credit photo slots are ten separate fields: photo_credit with no suffix, then
         * photo_credit2 through photo_credit10. There is no array or count, so code that walks
         * them must list all ten accessors by name.
         */
        private String photo_credit;
        private String photo_credit10;
        private String photo_credit2;
        private String photo_credit3;
        private String photo_credit4;
        private String photo_credit5;
        private String photo_credit6;
        private String photo_credit7;
        private String photo_credit8;
        private String photo_credit9;
        /**
         * The house, marry, other, registered, wages and work photos each get three slots: a base
         * name, then 2 and 3. They follow the same unsuffixed-first pattern as the credit series.
         */
        private String photo_house;
        private String photo_house2;
        private String photo_house3;
        /**
         * Front and back ID photos are single fields with no numbered extras.
         */
        private String photo_id_back;
        private String photo_id_front;
        private String photo_marry;
        private String photo_marry2;
        private String photo_marry3;
        private String photo_other;
        private String photo_other2;
        private String photo_other3;
        private String photo_registered;
        private String photo_registered2;
        private String photo_registered3;
        private String photo_wages;
        private String photo_wages2;
        private String photo_wages3;
        private String photo_work;
        private String photo_work2;
        private String photo_work3;
        private String purpose;
        private String source;
        /**
         * The special_company fields, together with special_net_profit, are independent text
         * values; their date, number and profit fields are not parsed.
         */
        private String special_company_area;
        private String special_company_date;
        private String special_company_number;
        private String special_company_type;
        private String special_company_type_other;
        private String special_net_profit;
        /**
         * user_* fields describe the record's person as plain text. user_name and real_name are
         * distinct fields and are not synchronised.
         */
        private String user_child;
        private String user_education;
        private String user_house_money;
        private String user_house_type;
        private String user_marry;
        private String user_mobile;
        private String user_name;
        private String user_tel;
        /**
         * Start of the work_* group. The address id fields (work_address_pro_id,
         * work_address_city_id, work_address_area_id) are text, like the asset_house ids.
         */
        private String work_address;
        private String work_address_area_id;
        private String work_address_city_id;
        private String work_address_pro_id;
        private String work_date;
        private String work_industry;
        private String work_money;
        private String work_money_date;
        private String work_money_type;
        private String work_name;
        private String work_part;
        private String work_tel;
        private String work_type;

        /**
         * The accessors below are not in field-declaration order; for example, the credit photo
         * getters are split into two runs. Search by name rather than position when changing one.
         */
        public String getPerson_company_tel() {
            return person_company_tel;
        }

        public void setPerson_company_tel(String person_company_tel) {
            this.person_company_tel = person_company_tel;
        }

        public String getWork_job() {
            return work_job;
        }

        public void setWork_job(String work_job) {
            this.work_job = work_job;
        }

        public String getPerson_dear() {
            return person_dear;
        }

        public void setPerson_dear(String person_dear) {
            this.person_dear = person_dear;
        }

        public String getPerson_address() {
            return person_address;
        }

        public void setPerson_address(String person_address) {
            this.person_address = person_address;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPerson_family_name() {
            return person_family_name;
        }

        public void setPerson_family_name(String person_family_name) {
            this.person_family_name = person_family_name;
        }

        public String getPerson_colleague_work() {
            return person_colleague_work;
        }

        public void setPerson_colleague_work(String person_colleague_work) {
            this.person_colleague_work = person_colleague_work;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUser_id_number() {
            return user_id_number;
        }

        public void setUser_id_number(String user_id_number) {
            this.user_id_number = user_id_number;
        }

        /**
         * Returns the primitive value, so an unset field reads as 0 and never null.
         */
        public int getCreatePsId() {
            return createPsId;
        }

        /**
         * Accepts any int without a range check.
         */
        public void setCreatePsId(int createPsId) {
            this.createPsId = createPsId;
        }

        /**
         * Reads the capitalised Id field. Through this accessor the value appears as the bean
         * property id.
         */
        public int getId() {
            return Id;
        }

        /**
         * The parameter id and the field Id differ only in case. Java treats them as distinct
         * names, so the bare assignment writes the field without needing this.
         */
        public void setId(int id) {
            Id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getUser_id_type() {
            return user_id_type;
        }

        public void setUser_id_type(String user_id_type) {
            this.user_id_type = user_id_type;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        /**
         * Returns the stored text, which may be null or empty.
         */
        public String getTepl_url() {
            return tepl_url;
        }

        public void setTepl_url(String tepl_url) {
            this.tepl_url = tepl_url;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        /**
         * Accessors for photo_credit6 to photo_credit10 appear here, while those for photo_credit
         * to photo_credit5 appear further down; together they cover all ten slots.
         */
        public String getPhoto_credit6() {
            return photo_credit6;
        }

        public void setPhoto_credit6(String photo_credit6) {
            this.photo_credit6 = photo_credit6;
        }

        public String getPhoto_credit7() {
            return photo_credit7;
        }

        public void setPhoto_credit7(String photo_credit7) {
            this.photo_credit7 = photo_credit7;
        }

        public String getPhoto_credit8() {
            return photo_credit8;
        }

        public void setPhoto_credit8(String photo_credit8) {
            this.photo_credit8 = photo_credit8;
        }

        public String getPhoto_credit9() {
            return photo_credit9;
        }

        public void setPhoto_credit9(String photo_credit9) {
            this.photo_credit9 = photo_credit9;
        }

        public String getPhoto_credit10() {
            return photo_credit10;
        }

        public void setPhoto_credit10(String photo_credit10) {
            this.photo_credit10 = photo_credit10;
        }

        public String getPhoto_id_front() {
            return photo_id_front;
        }

        public void setPhoto_id_front(String photo_id_front) {
            this.photo_id_front = photo_id_front;
        }

        public String getPhoto_id_back() {
            return photo_id_back;
        }

        public void setPhoto_id_back(String photo_id_back) {
            this.photo_id_back = photo_id_back;
        }

        /**
         * The registered photo accessors run 3, 2, then the unsuffixed slot; each reads only its
         * own field.
         */
        public String getPhoto_registered3() {
            return photo_registered3;
        }

        public void setPhoto_registered3(String photo_registered3) {
            this.photo_registered3 = photo_registered3;
        }

        public String getPhoto_registered2() {
            return photo_registered2;
        }

        public void setPhoto_registered2(String photo_registered2) {
            this.photo_registered2 = photo_registered2;
        }

        public String getPhoto_registered() {
            return photo_registered;
        }

        public void setPhoto_registered(String photo_registered) {
            this.photo_registered = photo_registered;
        }

        /**
         * The house photo accessors run base, 3, then 2. Order in the file has no effect on
         * behaviour.
         */
        public String getPhoto_house() {
            return photo_house;
        }

        public void setPhoto_house(String photo_house) {
            this.photo_house = photo_house;
        }

        public String getPhoto_house3() {
            return photo_house3;
        }

        public void setPhoto_house3(String photo_house3) {
            this.photo_house3 = photo_house3;
        }

        public String getPhoto_house2() {
            return photo_house2;
        }

        public void setPhoto_house2(String photo_house2) {
            this.photo_house2 = photo_house2;
        }

        public String getPhoto_marry() {
            return photo_marry;
        }

        public void setPhoto_marry(String photo_marry) {
            this.photo_marry = photo_marry;
        }

        public String getPhoto_marry3() {
            return photo_marry3;
        }

        public void setPhoto_marry3(String photo_marry3) {
            this.photo_marry3 = photo_marry3;
        }

        public String getPhoto_marry2() {
            return photo_marry2;
        }

        public void setPhoto_marry2(String photo_marry2) {
            this.photo_marry2 = photo_marry2;
        }

        public String getPhoto_work() {
            return photo_work;
        }

        public void setPhoto_work(String photo_work) {
            this.photo_work = photo_work;
        }

        public String getPhoto_work2() {
            return photo_work2;
        }

        public void setPhoto_work2(String photo_work2) {
            this.photo_work2 = photo_work2;
        }

        public String getPhoto_work3() {
            return photo_work3;
        }

        public void setPhoto_work3(String photo_work3) {
            this.photo_work3 = photo_work3;
        }

        /**
         * Wages accessors start with slot 2 and end with the unsuffixed slot; all three are
         * independent.
         */
        public String getPhoto_wages2() {
            return photo_wages2;
        }

        public void setPhoto_wages2(String photo_wages2) {
            this.photo_wages2 = photo_wages2;
        }

        public String getPhoto_wages3() {
            return photo_wages3;
        }

        public void setPhoto_wages3(String photo_wages3) {
            this.photo_wages3 = photo_wages3;
        }

        public String getPhoto_wages() {
            return photo_wages;
        }

        public void setPhoto_wages(String photo_wages) {
            this.photo_wages = photo_wages;
        }

        public String getPhoto_other() {
            return photo_other;
        }

        public void setPhoto_other(String photo_other) {
            this.photo_other = photo_other;
        }

        public String getPhoto_other2() {
            return photo_other2;
        }

        public void setPhoto_other2(String photo_other2) {
            this.photo_other2 = photo_other2;
        }

        public String getPhoto_other3() {
            return photo_other3;
        }

        public void setPhoto_other3(String photo_other3) {
            this.photo_other3 = photo_other3;
        }

        /**
         * Accessor for the first credit slot, which has no numeric suffix. Its siblings run from 2
         * upward.
         */
        public String getPhoto_credit() {
            return photo_credit;
        }

        public void setPhoto_credit(String photo_credit) {
            this.photo_credit = photo_credit;
        }

        public String getPhoto_credit2() {
            return photo_credit2;
        }

        public void setPhoto_credit2(String photo_credit2) {
            this.photo_credit2 = photo_credit2;
        }

        public String getPhoto_credit3() {
            return photo_credit3;
        }

        public void setPhoto_credit3(String photo_credit3) {
            this.photo_credit3 = photo_credit3;
        }

        public String getPhoto_credit4() {
            return photo_credit4;
        }

        public void setPhoto_credit4(String photo_credit4) {
            this.photo_credit4 = photo_credit4;
        }

        public String getPhoto_credit5() {
            return photo_credit5;
        }

        public void setPhoto_credit5(String photo_credit5) {
            this.photo_credit5 = photo_credit5;
        }

        public String getPerson_colleague_company() {
            return person_colleague_company;
        }

        public void setPerson_colleague_company(String person_colleague_company) {
            this.person_colleague_company = person_colleague_company;
        }

        public String getPerson_family_company() {
            return person_family_company;
        }

        public void setPerson_family_company(String person_family_company) {
            this.person_family_company = person_family_company;
        }

        public String getUser_house_type() {
            return user_house_type;
        }

        public void setUser_house_type(String user_house_type) {
            this.user_house_type = user_house_type;
        }

        public String getNowaddress() {
            return nowaddress;
        }

        public void setNowaddress(String nowaddress) {
            this.nowaddress = nowaddress;
        }

        /**
         * Returns the id text exactly as stored; no lookup is done here.
         */
        public String getJrq_table_personal_info_id() {
            return jrq_table_personal_info_id;
        }

        public void setJrq_table_personal_info_id(String jrq_table_personal_info_id) {
            this.jrq_table_personal_info_id = jrq_table_personal_info_id;
        }

        public String getAsset_car_month() {
            return asset_car_month;
        }

        public void setAsset_car_month(String asset_car_month) {
            this.asset_car_month = asset_car_month;
        }

        public String getPerson_company_address() {
            return person_company_address;
        }

        public void setPerson_company_address(String person_company_address) {
            this.person_company_address = person_company_address;
        }

        public String getJrq_table_asset_info_id() {
            return jrq_table_asset_info_id;
        }

        public void setJrq_table_asset_info_id(String jrq_table_asset_info_id) {
            this.jrq_table_asset_info_id = jrq_table_asset_info_id;
        }

        /**
         * Amount kept as text, so a caller computing with it must parse it and handle null.
         */
        public String getCpfMoney() {
            return cpfMoney;
        }

        public void setCpfMoney(String cpfMoney) {
            this.cpfMoney = cpfMoney;
        }

        public String getCpfRange() {
            return cpfRange;
        }

        public void setCpfRange(String cpfRange) {
            this.cpfRange = cpfRange;
        }

        public String getWork_part() {
            return work_part;
        }

        public void setWork_part(String work_part) {
            this.work_part = work_part;
        }

        public String getHkaddress() {
            return hkaddress;
        }

        public void setHkaddress(String hkaddress) {
            this.hkaddress = hkaddress;
        }

        public String getWork_money() {
            return work_money;
        }

        public void setWork_money(String work_money) {
            this.work_money = work_money;
        }

        public String getAsset_house_price() {
            return asset_house_price;
        }

        public void setAsset_house_price(String asset_house_price) {
            this.asset_house_price = asset_house_price;
        }

        public String getWork_money_type() {
            return work_money_type;
        }

        public void setWork_money_type(String work_money_type) {
            this.work_money_type = work_money_type;
        }

        public String getPerson_other_ship() {
            return person_other_ship;
        }

        public void setPerson_other_ship(String person_other_ship) {
            this.person_other_ship = person_other_ship;
        }

        public String getWork_industry() {
            return work_industry;
        }

        public void setWork_industry(String work_industry) {
            this.work_industry = work_industry;
        }

        public String getSpecial_company_number() {
            return special_company_number;
        }

        public void setSpecial_company_number(String special_company_number) {
            this.special_company_number = special_company_number;
        }

        /**
         * Flag-like text value, so callers must handle null or unexpected strings.
         */
        public String getIssb() {
            return issb;
        }

        public void setIssb(String issb) {
            this.issb = issb;
        }

        public String getAsset_house_pro_id() {
            return asset_house_pro_id;
        }

        public void setAsset_house_pro_id(String asset_house_pro_id) {
            this.asset_house_pro_id = asset_house_pro_id;
        }

        public String getPerson_colleague_moblie() {
            return person_colleague_moblie;
        }

        public void setPerson_colleague_moblie(String person_colleague_moblie) {
            this.person_colleague_moblie = person_colleague_moblie;
        }

        public String getSpecial_company_area() {
            return special_company_area;
        }

        public void setSpecial_company_area(String special_company_area) {
            this.special_company_area = special_company_area;
        }

        public String getSpecial_company_type() {
            return special_company_type;
        }

        public void setSpecial_company_type(String special_company_type) {
            this.special_company_type = special_company_type;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAsset_house_year() {
            return asset_house_year;
        }

        public void setAsset_house_year(String asset_house_year) {
            this.asset_house_year = asset_house_year;
        }

        public String getSpecial_company_date() {
            return special_company_date;
        }

        public void setSpecial_company_date(String special_company_date) {
            this.special_company_date = special_company_date;
        }

        public String getAsset_house_type() {
            return asset_house_type;
        }

        public void setAsset_house_type(String asset_house_type) {
            this.asset_house_type = asset_house_type;
        }

        public String getAsset_house_area_id() {
            return asset_house_area_id;
        }

        public void setAsset_house_area_id(String asset_house_area_id) {
            this.asset_house_area_id = asset_house_area_id;
        }

        public String getAsset_house_month() {
            return asset_house_month;
        }

        public void setAsset_house_month(String asset_house_month) {
            this.asset_house_month = asset_house_month;
        }

        public String getJrq_table_special_info_id() {
            return jrq_table_special_info_id;
        }

        public void setJrq_table_special_info_id(String jrq_table_special_info_id) {
            this.jrq_table_special_info_id = jrq_table_special_info_id;
        }

        public String getWork_name() {
            return work_name;
        }

        public void setWork_name(String work_name) {
            this.work_name = work_name;
        }

        public String getPerson_family_ship() {
            return person_family_ship;
        }

        public void setPerson_family_ship(String person_family_ship) {
            this.person_family_ship = person_family_ship;
        }

        public String getWork_date() {
            return work_date;
        }

        public void setWork_date(String work_date) {
            this.work_date = work_date;
        }

        public String getPerson_together() {
            return person_together;
        }

        public void setPerson_together(String person_together) {
            this.person_together = person_together;
        }

        public String getPerson_family_moblie() {
            return person_family_moblie;
        }

        public void setPerson_family_moblie(String person_family_moblie) {
            this.person_family_moblie = person_family_moblie;
        }

        public String getUser_marry() {
            return user_marry;
        }

        public void setUser_marry(String user_marry) {
            this.user_marry = user_marry;
        }

        public String getPerson_mobile() {
            return person_mobile;
        }

        public void setPerson_mobile(String person_mobile) {
            this.person_mobile = person_mobile;
        }

        public String getAsset_house_area() {
            return asset_house_area;
        }

        public void setAsset_house_area(String asset_house_area) {
            this.asset_house_area = asset_house_area;
        }

        public String getWork_money_date() {
            return work_money_date;
        }

        public void setWork_money_date(String work_money_date) {
            this.work_money_date = work_money_date;
        }

        public String getAsset_house() {
            return asset_house;
        }

        public void setAsset_house(String asset_house) {
            this.asset_house = asset_house;
        }

        /**
         * Returned as a String, not a boolean, so null and any text are possible results.
         */
        public String getIsgrbx() {
            return isgrbx;
        }

        public void setIsgrbx(String isgrbx) {
            this.isgrbx = isgrbx;
        }

        public String getPerson_other_name() {
            return person_other_name;
        }

        public void setPerson_other_name(String person_other_name) {
            this.person_other_name = person_other_name;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getWork_tel() {
            return work_tel;
        }

        public void setWork_tel(String work_tel) {
            this.work_tel = work_tel;
        }

        public String getAsset_car() {
            return asset_car;
        }

        public void setAsset_car(String asset_car) {
            this.asset_car = asset_car;
        }

        public String getUser_education() {
            return user_education;
        }

        public void setUser_education(String user_education) {
            this.user_education = user_education;
        }

        public String getJrq_table_work_info_id() {
            return jrq_table_work_info_id;
        }

        public void setJrq_table_work_info_id(String jrq_table_work_info_id) {
            this.jrq_table_work_info_id = jrq_table_work_info_id;
        }

        public String getPerson_id_card() {
            return person_id_card;
        }

        public void setPerson_id_card(String person_id_card) {
            this.person_id_card = person_id_card;
        }

        public String getSpecial_company_type_other() {
            return special_company_type_other;
        }

        public void setSpecial_company_type_other(String special_company_type_other) {
            this.special_company_type_other = special_company_type_other;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        /**
         * Another String-typed flag with no normalisation on get or set.
         */
        public String getIsbs() {
            return isbs;
        }

        public void setIsbs(String isbs) {
            this.isbs = isbs;
        }

        public String getAsset_house_city_id() {
            return asset_house_city_id;
        }

        public void setAsset_house_city_id(String asset_house_city_id) {
            this.asset_house_city_id = asset_house_city_id;
        }

        public String getWork_address_pro_id() {
            return work_address_pro_id;
        }

        public void setWork_address_pro_id(String work_address_pro_id) {
            this.work_address_pro_id = work_address_pro_id;
        }

        public String getPerson_colleague_name() {
            return person_colleague_name;
        }

        public void setPerson_colleague_name(String person_colleague_name) {
            this.person_colleague_name = person_colleague_name;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public void setUser_tel(String user_tel) {
            this.user_tel = user_tel;
        }

        public String getAsset_car_date() {
            return asset_car_date;
        }

        public void setAsset_car_date(String asset_car_date) {
            this.asset_car_date = asset_car_date;
        }

        public String getPerson_other_company() {
            return person_other_company;
        }

        public void setPerson_other_company(String person_other_company) {
            this.person_other_company = person_other_company;
        }

        public String getAsset_house_money() {
            return asset_house_money;
        }

        public void setAsset_house_money(String asset_house_money) {
            this.asset_house_money = asset_house_money;
        }

        public String getWork_type() {
            return work_type;
        }

        public void setWork_type(String work_type) {
            this.work_type = work_type;
        }

        public String getPerson_together_name() {
            return person_together_name;
        }

        public void setPerson_together_name(String person_together_name) {
            this.person_together_name = person_together_name;
        }

        public String getPerson_know() {
            return person_know;
        }

        public void setPerson_know(String person_know) {
            this.person_know = person_know;
        }

        public String getWork_address_city_id() {
            return work_address_city_id;
        }

        public void setWork_address_city_id(String work_address_city_id) {
            this.work_address_city_id = work_address_city_id;
        }

        public String getAdviserId() {
            return adviserId;
        }

        public void setAdviserId(String adviserId) {
            this.adviserId = adviserId;
        }

        public String getSpecial_net_profit() {
            return special_net_profit;
        }

        public void setSpecial_net_profit(String special_net_profit) {
            this.special_net_profit = special_net_profit;
        }

        public String getUser_child() {
            return user_child;
        }

        public void setUser_child(String user_child) {
            this.user_child = user_child;
        }

        public String getAsset_car_price() {
            return asset_car_price;
        }

        public void setAsset_car_price(String asset_car_price) {
            this.asset_car_price = asset_car_price;
        }

        public String getAdviserPlan() {
            return adviserPlan;
        }

        public void setAdviserPlan(String adviserPlan) {
            this.adviserPlan = adviserPlan;
        }

        public String getUser_house_money() {
            return user_house_money;
        }

        public void setUser_house_money(String user_house_money) {
            this.user_house_money = user_house_money;
        }

        public String getWork_address_area_id() {
            return work_address_area_id;
        }

        public void setWork_address_area_id(String work_address_area_id) {
            this.work_address_area_id = work_address_area_id;
        }

        public String getAsset_house_type_other() {
            return asset_house_type_other;
        }

        public void setAsset_house_type_other(String asset_house_type_other) {
            this.asset_house_type_other = asset_house_type_other;
        }

        public String getWork_address() {
            return work_address;
        }

        public void setWork_address(String work_address) {
            this.work_address = work_address;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPerson_company_name() {
            return person_company_name;
        }

        public void setPerson_company_name(String person_company_name) {
            this.person_company_name = person_company_name;
        }

        public String getPerson_other_moblie() {
            return person_other_moblie;
        }

        public void setPerson_other_moblie(String person_other_moblie) {
            this.person_other_moblie = person_other_moblie;
        }

        public String getAsset_house_property() {
            return asset_house_property;
        }

        public void setAsset_house_property(String asset_house_property) {
            this.asset_house_property = asset_house_property;
        }

        /**
         * The String-typed cpf flag; it is not checked against cpfMoney or cpfRange.
         */
        public String getIscpf() {
            return iscpf;
        }

        public void setIscpf(String iscpf) {
            this.iscpf = iscpf;
        }

        public String getAsset_house_date() {
            return asset_house_date;
        }

        public void setAsset_house_date(String asset_house_date) {
            this.asset_house_date = asset_house_date;
        }

        /**
         * asset_house_totalPrice and asset_house_totalval are separate fields; setting one never
         * updates the other.
         */
        public String getAsset_house_totalPrice() {
            return asset_house_totalPrice;
        }

        public void setAsset_house_totalPrice(String asset_house_totalPrice) {
            this.asset_house_totalPrice = asset_house_totalPrice;
        }

        public String getAsset_house_totalval() {
            return asset_house_totalval;
        }

        public void setAsset_house_totalval(String asset_house_totalval) {
            this.asset_house_totalval = asset_house_totalval;
        }

        /**
         * Range text is stored whole; nothing here splits it into bounds.
         */
        public String getAsset_house_monRange() {
            return asset_house_monRange;
        }

        public void setAsset_house_monRange(String asset_house_monRange) {
            this.asset_house_monRange = asset_house_monRange;
        }

        public String getAsset_house_dateRange() {
            return asset_house_dateRange;
        }

        public void setAsset_house_dateRange(String asset_house_dateRange) {
            this.asset_house_dateRange = asset_house_dateRange;
        }

        /**
         * Car type text, stored independently of asset_car and the other car fields.
         */
        public String getAsset_car_type() {
            return asset_car_type;
        }

        public void setAsset_car_type(String asset_car_type) {
            this.asset_car_type = asset_car_type;
        }

        public String getAsset_car_totalRange() {
            return asset_car_totalRange;
        }

        public void setAsset_car_totalRange(String asset_car_totalRange) {
            this.asset_car_totalRange = asset_car_totalRange;
        }

        public String getAsset_car_monRange() {
            return asset_car_monRange;
        }

        public void setAsset_car_monRange(String asset_car_monRange) {
            this.asset_car_monRange = asset_car_monRange;
        }

        public String getAsset_car_dateRange() {
            return asset_car_dateRange;
        }

        public void setAsset_car_dateRange(String asset_car_dateRange) {
            this.asset_car_dateRange = asset_car_dateRange;
        }

        public String getOcc_type() {
            return occ_type;
        }

        public void setOcc_type(String occ_type) {
            this.occ_type = occ_type;
        }

        /**
         * Range text returned unchanged; no parsing of bounds happens in this class.
         */
        public String getGrbx_term_range() {
            return grbx_term_range;
        }

        public void setGrbx_term_range(String grbx_term_range) {
            this.grbx_term_range = grbx_term_range;
        }

        public String getGrbx_sum() {
            return grbx_sum;
        }

        /**
         * Last setter in the class. Like every setter here, it stores the argument as is, with no
         * null check or trimming.
         */
        public void setGrbx_sum(String grbx_sum) {
            this.grbx_sum = grbx_sum;
        }
    }
}

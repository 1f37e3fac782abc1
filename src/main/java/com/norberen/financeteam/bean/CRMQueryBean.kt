/*
 * Carries the filter values for a customer query; every field is a nullable string, so a filter
 * that is not set stays null.
 */
package com.norberen.financeteam.bean

class CRMQueryBean {

    var name: String? = null
    var phone: String? = null
    var idcardNo: String? = null
    var iscpf: String? = null
    /**
     * cpfMoneyMin and cpfMoneyMax bound one range; the same Min and Max pairs repeat for house
     * months, car price and car months, and startTime with endTime bound a time span.
     */
    var cpfMoneyMin: String? = null
    var cpfMoneyMax: String? = null
    var issb: String? = null
    var isgrbx: String? = null
    var asset_house_type: String? = null
    var asset_house_monthMin: String? = null
    var asset_house_monthMax: String? = null
    var asset_car_priceMin: String? = null
    var asset_car_priceMax: String? = null
    var asset_car_monthMin: String? = null
    var asset_car_monthMax: String? = null
    var asset_car_date: String? = null
    var work_name: String? = null
    var work_type: String? = null
    var work_money_type: String? = null
    var state: String? = null
    var startTime: String? = null
    var endTime: String? = null

}

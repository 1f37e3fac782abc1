/*
 * Holds one employee's personal details with nested lists of contacts and companies. toString
 * serialises it through Gson and removes the code and errorMsg keys, so those two never appear in
 * the output.
 */
package com.norberen.financeteam.bean

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class EmployeeMDetailBean : NewBaseBean<EmployeeMDetailBean>() {
    var address: String? = null
    var birthday: String? = null
    var jrq_id_card: String? = null
    var marital_status: String? = null
    var mobile: String? = null
    var real_name: String? = null
    var sex: String? = null
    var education: String? = null
    var userId: Int = 0
    var conList: List<ContactsBean>? = null
    var compList: List<ComsInfoBean>? = null
    var home_address: String? = null


    override fun toString(): String {
        // Converting to JSON and back gives an editable JsonObject tree; null fields are already
        // missing, as Gson omits them by default.
        var jsonObject = Gson().fromJson<JsonObject>(Gson().toJson(this), object : TypeToken<JsonObject>() {
        }.type)
        jsonObject.remove("code")
        jsonObject.remove("errorMsg")
        // The cast selects the JsonElement overload of toJson, so the edited tree is written as
        // is.
        return Gson().toJson(jsonObject as JsonElement)
    }

    /**
     * One entry of conList.
     */
    class ContactsBean {
        var name: String? = null
        var relation: String? = null
        var telephone: String? = null
    }

    /**
     * One entry of compList.
     */
    class ComsInfoBean {
        var company_name: String? = null
        var post_name: String? = null
        var telephone: String? = null
        var company_address: String? = null
    }
}

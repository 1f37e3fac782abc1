/*
 * Holds one commission setting whose value, minValue and maxValue are kept as strings; it is read
 * as rows of a DataBean or built by hand through the second constructor. toString renders it as a
 * JSON string without code, errorMsg and id.
 */
package com.norberen.financeteam.bean

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class CoFinanceBean : NewBaseBean<DataBean<CoFinanceBean>> {

    /**
     * commission : 0
     * maxValue : 5000.00
     * minValue : 0.20
     * name : 金融超市任务
     * unit : 0
     * value : 0.30
     * mech_id :
     */
    var id: Int = 0
    var commission: Int = 0
    var maxValue: String? = null
    var minValue: String? = null
    var name: String? = null
    var unit: Int = 0
    var value: String? = null
    var mech_id: String? = null

    /**
     * Needed because the class declares no primary constructor; Gson can use it to create
     * instances.
     */
    constructor() {

    }

    /**
     * Leaves id at 0.
     */
    constructor(commission: Int, maxValue: String?, minValue: String?, name: String?, unit: Int, value: String?, mech_id: String?) {
        this.commission = commission
        this.maxValue = maxValue
        this.minValue = minValue
        this.name = name
        this.unit = unit
        this.value = value
        this.mech_id = mech_id
    }

    override fun toString(): String {
        // A toJson then fromJson round trip gives an editable JsonObject; fields that are null are
        // already absent, since Gson skips nulls by default.
        var jsonObject = Gson().fromJson<JsonObject>(Gson().toJson(this), object : TypeToken<JsonObject>() {

        }.type)
        jsonObject.remove("code")
        jsonObject.remove("errorMsg")
        // Unlike EmployeeMDetailBean, id is dropped here too.
        jsonObject.remove("id")
        return jsonObject.toString()
    }
}

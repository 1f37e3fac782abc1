/*
 * Holds the fields of a payment request, and its toString turns them into a JSON string with Gson.
 */
package com.norberen.financeteam.bean

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class SoftWarePayBean {
    var userId: String? = null
    var mech_id: String? = null
    var money: Double = 0.0
    var vipTime: Int = 0
    var personSize: Int = 0
    var area_pro_id: Int = 0
    var area_city_id: Int = 0
    var area_area_id: Int = 0
    var address: String? = null
    var userName: String? = null
    var userMobile: String? = null
    var orderNo: String? = null
    var appOrderdealMachines: List<AppOrderdealMachinesBean>? = null

    class AppOrderdealMachinesBean(
        var name: String?,
        var type: Int,
        var preferential: Int = 1,
        var money: String?,
    )

    /**
     * Declared after the nested class, but it is still a property of the outer bean and is written
     * to JSON like the rest.
     */
    var flag = 1

    // Serialises this bean to its JSON representation
    override fun toString(): String {
        // Writes the bean to JSON, parses that text into a JsonObject, then writes the object
        // again. With default Gson settings, null fields such as an unset address are left out.
        val fromJson = Gson().fromJson<JsonObject>(
            Gson().toJson(this),
            object : TypeToken<JsonObject>() {}.type
        )
        return Gson().toJson(fromJson)
    }
}

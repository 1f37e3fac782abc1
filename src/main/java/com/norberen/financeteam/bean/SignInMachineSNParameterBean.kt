/*
 * Holds a mech_id and a nullable list of device entries, each with id, mech_id, name and sn.
 * toString returns this object as JSON text through Gson.
 */
package com.norberen.financeteam.bean

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class SignInMachineSNParameterBean {
    /**
     * appCardSnConfigs : [{"id":0,"mech_id":0,"name":"string","sn":"string"}]
     * mech_id : 0
     */



    var mech_id = 0
    var appCardSnConfigs: MutableList<AppCardSnConfigsBean>?=null

    class AppCardSnConfigsBean(var id :Int, var mech_id :Int, var name :String?, var sn :String?)

    override fun toString(): String {
        /**
         * Gson skips null fields by default, so a null appCardSnConfigs is left out of the output.
         */
        val element: JsonObject = Gson().fromJson<JsonObject>(
            Gson().toJson(this),
            object : TypeToken<JsonObject>() {}.type
        )
        return Gson().toJson(element)
    }
}

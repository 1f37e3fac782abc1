/*
 * Defines a login payload with a name and password. Its toString converts the object with Gson
 * into a JsonObject and returns that JSON without code or errorMsg entries.
 */
package com.norberen.financeteam.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class RobotBeans {

    data class user(var logName: String, var pwd: String){
        override fun toString(): String {
            var gson = Gson()
            var objs = gson.fromJson<JsonObject>(gson.toJson(this), object : TypeToken<JsonObject>(){}.type)
            objs.remove("code")
            objs.remove("errorMsg")
            return gson.toJson(objs)
        }
    }

}

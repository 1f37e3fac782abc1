/*
 * Lets Gson parse a response into a nullable JsonObject.
 */
package com.norberen.financeteam.activity

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

internal class JsonObjectTypeToken : TypeToken<JsonObject?>() {
}

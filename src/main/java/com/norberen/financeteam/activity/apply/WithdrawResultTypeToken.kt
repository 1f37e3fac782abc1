/*
 * Gson type for NewBaseBean<JsonObject>, the withdrawal reply read by WithdrawCallback.
 */
package com.norberen.financeteam.activity.apply

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.bean.NewBaseBean

class WithdrawResultTypeToken : TypeToken<NewBaseBean<JsonObject>>() {
}

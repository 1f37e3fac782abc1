/*
 * Lets Gson parse a response into NewBaseBean holding String.
 */
package com.norberen.financeteam.activity

import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.bean.NewBaseBean

internal class NewBaseBeanTypeToken : TypeToken<NewBaseBean<String?>?>() {
}

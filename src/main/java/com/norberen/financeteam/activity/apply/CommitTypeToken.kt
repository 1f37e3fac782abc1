/*
 * Captures NewBaseBean<String> so Gson keeps the generic argument when parsing.
 */
package com.norberen.financeteam.activity.apply

import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.bean.NewBaseBean

class CommitTypeToken : TypeToken<NewBaseBean<String>>() {
}

/*
 * Holds the same captured NewBaseBean<String> type as CommitTypeToken, for Gson parsing.
 */
package com.norberen.financeteam.activity.apply

import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.bean.NewBaseBean

class DelRequestTypeToken : TypeToken<NewBaseBean<String>>() {
}

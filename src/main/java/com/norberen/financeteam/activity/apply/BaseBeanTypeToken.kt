/*
 * Gson type for BaseBean, used when parsing photo upload replies.
 */
package com.norberen.financeteam.activity.apply

import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.bean.BaseBean

class BaseBeanTypeToken : TypeToken<BaseBean>() {
}

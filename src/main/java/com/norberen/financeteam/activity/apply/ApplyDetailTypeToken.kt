/*
 * Subclassing TypeToken lets Gson read the captured ApplyDetailBean type at runtime.
 */
package com.norberen.financeteam.activity.apply

import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.bean.ApplyDetailBean

class ApplyDetailTypeToken : TypeToken<ApplyDetailBean>() {
}

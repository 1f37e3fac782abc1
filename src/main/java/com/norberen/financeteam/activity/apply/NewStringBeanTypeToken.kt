/*
 * Gson type for NewBaseBean<String> replies, used by InsertApprovalCallback.
 */
package com.norberen.financeteam.activity.apply

import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.bean.NewBaseBean

class NewStringBeanTypeToken : TypeToken<NewBaseBean<String>>() {
}

package com.norberen.financeteam.activity.apply

import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.bean.SignInConfig

/**
 * Gson type for the working-hours reply in QueryWorkingHoursCallback.
 */
class SignInConfigTypeToken : TypeToken<SignInConfig>() {
}

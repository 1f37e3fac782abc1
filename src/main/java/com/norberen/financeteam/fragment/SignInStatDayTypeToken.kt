/*
 * Supplies the Gson parse type for the daily statistics bean.
 */
package com.norberen.financeteam.fragment

import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.bean.SignInStatDayBean

internal class SignInStatDayTypeToken : TypeToken<SignInStatDayBean>()

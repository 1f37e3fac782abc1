/*
 * Holds a Normal count and nullable today text; the base is typed with itself.
 */
package com.norberen.financeteam.bean

class SignInStatMontyBasicData : NewBaseBean<SignInStatMontyBasicData>() {
    var Normal = 0
    var today: String? = null
}

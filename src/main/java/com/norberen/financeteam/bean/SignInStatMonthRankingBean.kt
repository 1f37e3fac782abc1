/*
 * Ranking entry: name starts empty, icon is nullable and count starts at 0.
 */
package com.norberen.financeteam.bean

class SignInStatMonthRankingBean : NewBaseBean<List<SignInStatMonthRankingBean>>() {
    var icon: String? = null
    var name: String = ""
    var count = 0
}

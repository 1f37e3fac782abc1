package com.norberen.financeteam.bean

/**
 * One day's clock-in records of a company; type 1 or 2 picks the day's state, time is in millis.
 */
class SignInBean : NewBaseBean<SignInBean>() {

    var type = 0
    var time: Long = 0
    var cardSign: List<CardSignBean>? = null

    class CardSignBean {
        var card_time: Long = 0
        var user_id = 0
    }
}

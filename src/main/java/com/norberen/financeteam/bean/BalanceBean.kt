package com.norberen.financeteam.bean

/**
 * Wallet balance reply; data carries the money.
 */
class BalanceBean : NewBaseBean<BalanceBean>() {

    var money: Double? = null
}

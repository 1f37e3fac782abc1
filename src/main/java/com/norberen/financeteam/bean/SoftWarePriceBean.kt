package com.norberen.financeteam.bean

/**
 * Price table of the subscription. type 0 per person and month (key = count or months),
 * 1 scanner, 2 attendance machine; value is the price.
 */
class SoftWarePriceBean : NewBaseBean<List<SoftWarePriceBean>>() {

    var type: Int = 0
    var key: Int = 0
    var value: Double? = null
}

package com.norberen.financeteam.bean

/**
 * One day of the company work calendar: time in millis, type 1 = work day; id -1 marks a padding cell.
 */
class WorkDayBean {

    var id: Int = 0
    var time: Long = 0
    var type: Int = 0
}

/*
 * Maps one row of the call_log table through xUtils annotations, with the date split into the
 * year, month_day and time strings given to the constructor. There are no setters, so values come
 * only from the five-argument constructor or from the database layer, which can use the empty
 * constructor.
 */
package com.norberen.financeteam.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One dialled call of the telesale dialler.
 */
@Table(name = "call_log")
public class CallLogBean {
    public CallLogBean(String name, String mobile, String year, String month_day, String time) {
        this.name = name;
        this.mobile = mobile;
        this.year = year;
        this.month_day = month_day;
        this.time = time;
    }

    public CallLogBean() {
    }

    /**
     * autoGen makes the database assign id on insert, so new beans leave it at 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    /**
     * 联系人姓名, null when the number is not a contact
     */
    @Column(name = "name")
    private String name;

    @Column(name = "mobile")
    private String mobile;

    @Column(name = "year")
    private String year;

    /**
     * e.g. "3月 7日"
     */
    @Column(name = "month_day")
    private String month_day;

    @Column(name = "time")
    private String time;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getYear() {
        return year;
    }

    public String getMonth_day() {
        return month_day;
    }

    public String getTime() {
        return time;
    }
}

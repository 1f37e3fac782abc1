/*
 * Holds one department reply: its id and name, one Employee in userMap and the members in
 * persionList, on top of the BaseBean code and message. Because Employee's constructor sets type
 * 3, every person here can go straight into a contacts list as an employee row.
 */
package com.norberen.financeteam.bean.ui;

import com.norberen.financeteam.bean.BaseBean;

import java.util.ArrayList;

/**
 * A department with its manager (userMap) and members (persionList).
 */
public class DeptDetail extends BaseBean {
    private String dept_id;
    private String name;
    private Employee userMap;
    private ArrayList<Employee> persionList;

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Employee getUserMap() {
        return userMap;
    }

    public void setUserMap(Employee userMap) {
        this.userMap = userMap;
    }

    public ArrayList<Employee> getPersionList() {
        return persionList;
    }

    public void setPersionList(ArrayList<Employee> persionList) {
        this.persionList = persionList;
    }
}

/*
 * Represents an employee from a server reply and also serves as a contacts-list row, which is why
 * it extends ContactBase. MainContactsF reads id and real_name from it to sort rows and to open
 * the user detail page. Every reference field stays null when the reply leaves it out.
 */
package com.norberen.financeteam.bean.ui;

/**
 * An employee (contacts row type 3). isCrps 1 is left out of the employee picker.
 */
public class Employee extends ContactBase {
    private String id;
    private String real_name;
    private String icon;
    private String dept_id;
    private String deptName;
    /**
     * deptcount is kept as text, not as a number.
     */
    private String deptcount;
    private String person_id;
    /**
     * isCrps is a primitive int, so an absent value reads as 0, never null.
     */
    private int isCrps;
    private String powerId;
    private String performanceId;

    /**
     * Setting the type in the constructor means every instance, including those a JSON mapper
     * builds, is already a type 3 row before any caller touches it.
     */
    public Employee() {
        setType(3);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptcount() {
        return deptcount;
    }

    public void setDeptcount(String deptcount) {
        this.deptcount = deptcount;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public int getIsCrps() {
        return isCrps;
    }

    public void setIsCrps(int isCrps) {
        this.isCrps = isCrps;
    }

    public String getPowerId() {
        return powerId;
    }

    public void setPowerId(String powerId) {
        this.powerId = powerId;
    }

    public String getPerformanceId() {
        return performanceId;
    }

    public void setPerformanceId(String performanceId) {
        this.performanceId = performanceId;
    }
}

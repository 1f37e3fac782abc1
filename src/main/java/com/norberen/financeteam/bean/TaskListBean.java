/*
 * Holds one row of a task list as plain text fields, filled through setters, and every field is
 * null until set. Because type and id stay strings, a type check must compare text, for example
 * "1".equals(getType()), and an absent type is null rather than 0.
 */
package com.norberen.financeteam.bean;

/**
 * One task row: type "1" sale, "2" CRM, "3" common; cpId is the creator's uid.
 */
public class TaskListBean {
    private String id;
    private String type;
    private String name;
    private String content;
    private String createTime;
    private String icon;
    private String cpId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }
}

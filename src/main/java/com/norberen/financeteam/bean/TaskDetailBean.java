/*
 * Groups a task's detail reply into three parts: one TaskInfoBean, a list of the products the task
 * sells and a list of its participants. Every value is held as text, including count and both
 * times, so callers must parse them before doing arithmetic or date work. All fields start null
 * until a setter runs, and the list getters return the stored lists themselves.
 */
package com.norberen.financeteam.bean;

import java.util.List;

/**
 * Detail of one task: its info, the products it sells and its participants.
 */
public class TaskDetailBean {
    private TaskInfoBean taskInfo;
    private List<TaskMechProBean> taskMechPro;
    private List<TaskUserBean> taskUser;

    public TaskInfoBean getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskInfoBean taskInfo) {
        this.taskInfo = taskInfo;
    }

    public List<TaskMechProBean> getTaskMechPro() {
        return taskMechPro;
    }

    public void setTaskMechPro(List<TaskMechProBean> taskMechPro) {
        this.taskMechPro = taskMechPro;
    }

    public List<TaskUserBean> getTaskUser() {
        return taskUser;
    }

    public void setTaskUser(List<TaskUserBean> taskUser) {
        this.taskUser = taskUser;
    }

    /**
     * Core data of the task. count, stopTime and createTime are strings, so callers get whatever
     * text the reply held, or null when it was absent, never a default zero.
     */
    public static class TaskInfoBean {
        private String name;
        private String count;
        private String dxState;
        private String content;
        private String personName;
        private String stopTime;
        private String createTime;
        private String cpId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDxState() {
            return dxState;
        }

        public void setDxState(String dxState) {
            this.dxState = dxState;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCpId() {
            return cpId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }
    }

    /**
     * A product tied to the task, reduced to its id and name, both kept as text.
     */
    public static class TaskMechProBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One participant with a per-user state string. Its id is text, unlike the int id of
     * PowerInfo.PowerUserBean, so matching users across the two beans needs a conversion.
     */
    public static class TaskUserBean {
        private String id;
        private String icon;
        private String real_name;
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }
    }
}

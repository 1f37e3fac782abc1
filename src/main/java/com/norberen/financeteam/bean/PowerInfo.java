/*
 * Describes one permission role as two lists from a server reply: the role's functions, each with
 * a flag, and the users assigned to it. Both lists start null until set. The getters hand back the
 * stored lists themselves, so a caller that edits them changes this object.
 */
package com.norberen.financeteam.bean;

import java.util.List;

/**
 * A permission role: its functions (flag "1" = granted) and the users who hold it.
 */
public class PowerInfo {
    private List<FunListBean> funList;
    private List<PowerUserBean> powerUser;

    public List<FunListBean> getFunList() {
        return funList;
    }

    public void setFunList(List<FunListBean> funList) {
        this.funList = funList;
    }

    public List<PowerUserBean> getPowerUser() {
        return powerUser;
    }

    public void setPowerUser(List<PowerUserBean> powerUser) {
        this.powerUser = powerUser;
    }

    /**
     * Like AvailableFunsBean.FunListBean it carries funId, funName and superiorId, but it adds the
     * flag, and only the flag tells whether this role holds the function.
     */
    public static class FunListBean {
        private String flag;
        private String funId;
        private String funName;
        private String superiorId;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFunId() {
            return funId;
        }

        public void setFunId(String funId) {
            this.funId = funId;
        }

        public String getFunName() {
            return funName;
        }

        public void setFunName(String funName) {
            this.funName = funName;
        }

        public String getSuperiorId() {
            return superiorId;
        }

        public void setSuperiorId(String superiorId) {
            this.superiorId = superiorId;
        }
    }

    /**
     * A user holding the role; id is an int here, while TaskDetailBean.TaskUserBean keeps its id
     * as text, so comparing the two needs a conversion.
     */
    public static class PowerUserBean {
        private int id;
        private String icon;
        private String real_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

/*
 * Holds the functions a server reply offers for building a role, as a flat list whose entries
 * point to their parent through superiorId. Fields start null and are filled through the
 * no-argument constructor and setters, the shape a JSON mapper such as fastjson expects.
 * getFunList returns the stored list itself, not a copy.
 */
package com.norberen.financeteam.bean;

import java.util.List;

/**
 * Functions a user may grant when creating a permission role.
 */
public class AvailableFunsBean {
    private List<FunListBean> funList;

    public List<FunListBean> getFunList() {
        return funList;
    }

    public void setFunList(List<FunListBean> funList) {
        this.funList = funList;
    }

    public static class FunListBean {
        private String funId;
        private String funName;
        /**
         * "0" marks a top-level function.
         */
        private String superiorId;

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
}

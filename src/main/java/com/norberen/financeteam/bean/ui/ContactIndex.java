package com.norberen.financeteam.bean.ui;

/**
 * An index entry of the contacts list (e.g. a letter); name is the text shown.
 */
public class ContactIndex extends ContactBase {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.norberen.financeteam.bean.ui;

/**
 * Base of every row of the contacts list. type: 0 mechanism, 1 group, 2 label, 3 employee,
 * 4 friendly mechanism.
 */
public class ContactBase {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

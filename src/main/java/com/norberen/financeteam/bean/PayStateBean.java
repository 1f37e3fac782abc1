package com.norberen.financeteam.bean;

/**
 * Polled payment state: 0 success, 1 failure, 2 cancelled.
 */
public class PayStateBean {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

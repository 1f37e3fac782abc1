/*
 * Contact-list label entry: a ContactIndex whose constructor fixes its type at 2.
 */
package com.norberen.financeteam.bean.ui;

/**
 * 通讯录列表标签类
 */
public class Label extends ContactIndex{
    public Label(){
        super();
        setType(2);
    }
}

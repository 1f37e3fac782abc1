/*
 * Two check states that ProductsCtrlAdapter records per list position.
 */
package com.norberen.financeteam.adapter;

enum Type {Checked, UnCheck}

/*
 * Shows the activity_remind_set layout on top of BaseActivity's setup, and adds no behavior of its
 * own.
 */
package com.norberen.financeteam.activity;

import android.os.Bundle;

import com.norberen.financeteam.R;

public class RemindSetActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_set);
    }
}

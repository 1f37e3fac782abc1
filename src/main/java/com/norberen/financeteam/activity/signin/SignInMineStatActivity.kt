/*
 * Only inflates its layout; this class has no listeners, data loading or state of its own.
 */
package com.norberen.financeteam.activity.signin

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.norberen.financeteam.R

class SignInMineStatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_mine_stat)
    }
}

/*
 * Shows the about screen. It sets the title, makes back finish the activity and lets the
 * description text scroll. It shows the version name prefixed with "V ", and tapping the version
 * starts an update check through `FOTA`.
 */
package com.norberen.financeteam.activity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.utils.FOTA
import com.norberen.financeteam.utils.Utils

class AboutApp : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_app)

        val tvTitle1 = findViewById<TextView>(R.id.tv_title)
        tvTitle1.text = "关于我们"
        val back = findViewById<TextView>(R.id.tv_back)

        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        val proExplain = findViewById<TextView>(R.id.proExplain)
        // Lets the `TextView` scroll its own text instead of needing a surrounding `ScrollView`.
        proExplain.movementMethod = ScrollingMovementMethod.getInstance()
        val versionCode = findViewById<TextView>(R.id.app_version_code)
        versionCode.text = "V " + Utils.getVersionName(this)
        // The update check runs only when the user taps the version label, not when the screen
        // opens.
        versionCode.setOnClickListener { FOTA.fota.checkUpdate(this, true) }
    }

}

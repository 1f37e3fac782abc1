/*
 * Sets up a call-detail playback screen with a fixed header title and a back button that closes
 * it. It then gives the music_tool view the title and icon passed in the launching intent and
 * starts playing the URL from its "url" extra.
 */
package com.norberen.financeteam.activity

import android.os.Bundle

import com.norberen.financeteam.R
import kotlinx.android.synthetic.main.activity_music_player.*

class MusicPlayerActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_player)
        tv_title.text = "通话详情"
        tv_back.setOnClickListener {
            finish()
        }

        music_tool.setTitleText(intent.getStringExtra("cusName"))
        music_tool.setIconDrawable(resources.getDrawable(R.drawable.ic_music))
        music_tool.startPlayMusic(intent.getStringExtra("url"))
    }

}

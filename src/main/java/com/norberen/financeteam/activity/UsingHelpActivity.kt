/*
 * Shows a web page in an AgentWeb view inside usingHelpLL. By default it loads a help page under
 * HttpUtils.HOST; when the "isTool" extra is true it loads the URL passed in "teplUrl" under a
 * different title. Back first steps through the web history and closes the screen once there is
 * nothing left to go back to.
 */
package com.norberen.financeteam.activity

import android.os.Bundle
import android.widget.LinearLayout

import com.norberen.financeteam.R
import com.norberen.financeteam.utils.HttpUtils
import com.just.agentweb.AgentWeb
import kotlinx.android.synthetic.main.activity_using_help.*

class UsingHelpActivity : BaseActivity(){
    private var aw: AgentWeb? = null
    private var url : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_using_help)
        initView()
    }

    private fun initView(){
        if (!intent.getBooleanExtra("isTool",false)){
            tv_title.text = "使用帮助"
            url = "${HttpUtils.HOST}/usinghelpphone/quickStart.jsp"
        }else{
            tv_title.text = "通话详情"
            url = intent.getStringExtra("teplUrl");
        }
        tv_back.setOnClickListener { finish() }

        initWebView()
    }

    private fun initWebView() {
        // The -1, -1 values are MATCH_PARENT, so the web view fills its container.
        aw = AgentWeb.with(this)
                .setAgentWebParent(usingHelpLL, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url)
    }

    override fun onBackPressed() {
        // When back() finds no page to return to, the web cache is cleared and the activity
        // closes.
        if(!aw?.back()!!){
            aw?.clearWebCache()
            finish()
        }
    }
}

/*
 * Shows and changes whether the user's phone number is hidden. initView sets the switch from the
 * cached user's ishide flag and then listens for changes. Each user toggle sends the new state
 * through setPrivacy. On success that updates the cached flag and default; on failure it calls
 * revertSwitch to put the switch back to default. The reverting flag stops that reset from sending
 * another request.
 */
package com.norberen.financeteam.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.BaseBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.utils.HttpUtils
import org.xutils.common.Callback

class PrivacySetActivity : BaseActivity() {
    var uId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_set)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "隐私设置"
        findViewById<TextView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Only "1", "0" and null are handled; any other value leaves the switch and message as
        // laid out. The listener is attached after this, so setting the initial state sends no
        // request.
        when (DataFactory.getInstance().user.auInfo.ishide) {
            "1" -> {
                findViewById<Switch>(R.id.privacySwitch).isChecked = true
                findViewById<TextView>(R.id.privacySetMessage).text =
                    "显示手机号码"
                default = true
            }
            "0", null -> {
                findViewById<Switch>(R.id.privacySwitch).isChecked = false
                findViewById<TextView>(R.id.privacySetMessage).text =
                    "隐藏手机号码"
            }
        }
        uId = DataFactory.getInstance().user.auInfo.id
        findViewById<Switch>(R.id.privacySwitch).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    findViewById<TextView>(R.id.privacySetMessage).text = "显示手机号码"
                    // While revertSwitch runs, the message is still updated but no request is
                    // sent.
                    if (!reverting) setPrivacy(isChecked, "1")
                } else if (!isChecked) {
                    findViewById<TextView>(R.id.privacySetMessage).text =
                        "隐藏手机号码"
                    if (!reverting) setPrivacy(isChecked, "0")
                }
            }

        })
    }

    private fun setPrivacy(isChecked: Boolean, state: String) {
        HttpUtils.isHide(uId, state, object : Callback.CommonCallback<String?> {
            override fun onSuccess(result: String?) {
                val baseBean = Gson().fromJson(result, BaseBean::class.java)
                // A code of "0" counts as success, after which the cached flag and default match
                // the state just sent.
                if (baseBean.code.equals("0")) {
                    DataFactory.getInstance().user.auInfo.ishide = state
                    default = isChecked
                } else {
                    Toast.makeText(this@PrivacySetActivity, "网络连接错误,请重新设置", Toast.LENGTH_SHORT)
                        .show()
                    revertSwitch()
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                Toast.makeText(this@PrivacySetActivity, "网络连接错误,请重新设置", Toast.LENGTH_SHORT)
                    .show()
                revertSwitch()
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
            }

            override fun onFinished() {
            }
        })
    }

    /**
     * Holds the last confirmed switch state: true when ishide was "1" at start, then set after
     * each successful request. revertSwitch restores the switch to this value.
     */
    var default: Boolean = false

    private var reverting = false

    /**
     * Example: default is true, the user turns the switch off and the request fails. The switch is
     * set back on, so the listener fires with isChecked true and restores the message, but
     * reverting blocks a second request.
     */
    private fun revertSwitch() {
        reverting = true
        findViewById<Switch>(R.id.privacySwitch).isChecked = default
        reverting = false
    }
}

/*
 * Shows the signed-in user's phone, name and avatar from DataFactory and routes taps to the
 * profile, wallet, salary sheet, help and settings screens. initView fills the header and attaches
 * the click listeners. It runs when the activity is created and again when the profile screen
 * returns RESULT_OK for request code 0. onResume only rewrites the phone text from the user stored
 * in u.
 */
package com.norberen.financeteam.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norberen.financeteam.R
import com.norberen.financeteam.activity.MainMeDetailActivity
import com.norberen.financeteam.activity.MainMeSetActivity
import com.norberen.financeteam.activity.MyWalletActivity
import com.norberen.financeteam.activity.UsingHelpActivity
import com.norberen.financeteam.activity.VerifyPasswordDialogActivity
import com.norberen.financeteam.bean.User
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.HttpUtils
import kotlinx.android.synthetic.main.fragment_main_me.*
import org.xutils.x

class MainMeF : Fragment() {

    /**
     * User captured by the last initView; onResume reads from it rather than asking DataFactory
     * again.
     */
    private var u: User? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_main_me, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        u = DataFactory.getInstance().user
        val user = u
        if (user != null) {
            mainMePhone.text = user.auInfo.mobile
            val icon = user.auInfo.icon
            if (icon != null) {
                // The avatar URL is the server photo path with icon appended directly, with no
                // separator added, and imageOptions is given the default icon drawable.
                x.image().bind(mainMeUseric, "${HttpUtils.HOST}/webjrq365/photo" + icon, Utils.imageOptions(true, R.drawable.ic_empl_def_icon))
            }else{
                // A null icon shows the bundled default image instead of loading from the server.
                mainMeUseric.setImageResource(R.drawable.ic_empl_def_icon)
            }
            mainMeName.text = user.auInfo.real_name
        }
        //个人信息
        mainMeUser.setOnClickListener {
            // Request code 0 is what onActivityResult checks before reloading the header after the
            // profile screen closes.
            startActivityForResult(Intent(activity, MainMeDetailActivity::class.java),0)
        }
        //我的钱包
        mainMeWallet.setOnClickListener {
            startActivity(Intent(activity, MyWalletActivity::class.java))
        }
        //工资条
        mainMeSalarySheet.setOnClickListener {
            val intent = Intent(activity, VerifyPasswordDialogActivity::class.java)
            intent.putExtra("VerifyFlag", "salarySheet")
            startActivity(intent)
        }
        //使用说明
        mainMeHelp.setOnClickListener {
            startActivity(Intent(activity, UsingHelpActivity::class.java))
        }
        //设置
        mainMeSet.setOnClickListener {
            startActivity(Intent(activity, MainMeSetActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==0){
                // Re-reads the user and redraws name, phone and avatar; the click listeners are
                // set again and replace the earlier ones.
                initView()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Only the phone text is refreshed here, from u; if initView found no user, u is null and
        // the text is set to null.
        mainMePhone.text = u?.auInfo?.mobile
    }
}

/*
 * Shows a dialog-styled podium for the top three entries of a JSON list passed in the "list"
 * extra. onCreate parses the list, initView sizes the window and makes a tap on the content close
 * it, then initData fills and animates the seats. An empty list hides the content and shows the
 * empty text, while a null list leaves the layout untouched. Entries at indexes 0, 1 and 2 fill
 * seats noA, noB and noC with a photo and name. Each seat then drops in with a delay of 0, 200 or
 * 400 ms.
 */
package com.norberen.financeteam.activity.signin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.SignInStatFormBean
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.HttpUtils
import kotlinx.android.synthetic.main.activity_sign_in_stat_month_dialog.*
import org.xutils.x

class SignInStatMonthDialogActivity : Activity() {

    private var list: List<SignInStatFormBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_stat_month_dialog)

        val json = intent.getStringExtra("list")
        // A missing extra gives null json, for which Gson returns null; initData then returns
        // without changing the layout.
        list = Gson().fromJson(json, object : TypeToken<List<SignInStatFormBean>>() {}.type)

        initView()
        initData()

    }

    private fun initData() {

        if (list == null) return

        if (list!!.isEmpty()) {
            contentLayout.visibility = View.GONE
            emptyTV.visibility = View.VISIBLE
            return
        }

        //领奖台移入
        val anTJ = ObjectAnimator.ofFloat(signInStatPodium, "translationY", 1500f, 0f)
        anTJ.duration = 400
        anTJ.start()

        // getOrNull lets shorter lists fill only the first seats, so with two entries noC is
        // neither filled nor animated and keeps its layout visibility.
        list!!.getOrNull(0)?.let {
            //第一名的座位(noA)
            x.image().bind(findViewById<ImageView>(R.id.noAIcon),
                    "${HttpUtils.HOST}/webjrq365/photo${it.icon}",
                    Utils.imageOptions(true, R.drawable.ic_empl_def_icon))
            noAName.text = it.name

            setAni(noA)
        }

        list!!.getOrNull(1)?.let {
            //第二名的座位(noB)
            x.image().bind(findViewById<ImageView>(R.id.noBIcon),
                    "${HttpUtils.HOST}/webjrq365/photo${it.icon}",
                    Utils.imageOptions(true, R.drawable.ic_empl_def_icon))
            noBName.text = it.name

            setAni(noB, startDelay = 200)
        }

        list!!.getOrNull(2)?.let {
            //第三名的座位(noC)
            x.image().bind(findViewById<ImageView>(R.id.noCIcon),
                    "${HttpUtils.HOST}/webjrq365/photo${it.icon}",
                    Utils.imageOptions(true, R.drawable.ic_empl_def_icon))
            noCName.text = it.name

            setAni(noC, startDelay = 400)
        }


    }

    /**
     * The view is typed Any, but the listener casts it to LinearLayout, so callers must pass a
     * LinearLayout or the cast fails when the animation starts.
     */
    fun setAni(view: Any, startDelay: Long = 0) {
        // Keyframes drop the seat from 1000 px above, overshoot 60 px below, rebound to 40 px
        // above and settle at 0, giving a bounce over 1000 ms.
        val animator = ObjectAnimator.ofFloat(view, "translationY", -1000f, 60f, -40f, 0f)
        animator.duration = 1000
        animator.startDelay = startDelay
        animator.addListener(object : AnimatorListenerAdapter() {
            // The seat is made visible only once the animation starts, so during its startDelay it
            // keeps the visibility set by the layout.
            override fun onAnimationStart(animation: Animator?) {
                (view as LinearLayout).visibility = View.VISIBLE
            }
        })
        animator.start()
    }


    private fun initView() {

        val window = window
        window.setGravity(Gravity.CENTER)
        //让对话框全屏
        window.decorView.setPadding(0, 0, 0, 0)
        // 设置属性
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 0.5 darkens the screen behind the podium by half.
        lp.dimAmount = 0.5f
        window.attributes = lp
        //设置点击外部可取消
        setFinishOnTouchOutside(true)

        // With setFinishOnTouchOutside also set, a tap either inside the content or outside the
        // window closes the dialog.
        contentLayout.setOnClickListener {
            finish()
        }

    }
}

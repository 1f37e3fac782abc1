/*
 * Shows the staff list for the logged-in user's mechanism, fetched from the server. The list can
 * be filtered by name or mobile, reloaded by a swipe, and opened row by row in a detail screen.
 * The title bar fades in as the page scrolls past the header image. dataList is what the adapter
 * displays, while copyList keeps every fetched row so each filter can rebuild dataList from it.
 * initView must run before requestData, since it creates ld and the adapter that the callback
 * uses.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.EmployeeDataManageAdapter
import com.norberen.financeteam.bean.EmployeeManageItemBean
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.ui.GradualScrollView
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback
import com.norberen.financeteam.utils.SimpleTextWatcher

class EmployeeDataManageActivity : AppCompatActivity(), GradualScrollView.ScrollViewListener,
  SwipeRefreshLayout.OnRefreshListener {

  private lateinit var ld: LoadingDialog
  /**
   * Stays -1 until the first layout pass measures the header image, and then serves as the scroll
   * distance over which the title fades.
   */
  private var ivHeight = -1
  private var mechId = ""
  private var adapter: EmployeeDataManageAdapter? = null
  /**
   * This exact instance is given to the adapter in initRV, so it is only mutated in place and
   * never reassigned, or notifyDataSetChanged would show a stale list.
   */
  private var dataList: MutableList<EmployeeManageItemBean> = ArrayList()
  //这个是拷贝的, 用于做过滤
  private var copyList: MutableList<EmployeeManageItemBean> = ArrayList()


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_employee_data_manage)
    // Read once at creation; every later request, including refreshes, reuses this value.
    mechId = DataFactory.getInstance().user.auInfo.jrq_mechanism_id
    initView()
    ld.show()
    requestData()
  }

  private fun requestData() {
    // The response body is parsed as an EmployeeManageItemBean whose data.rows carry the items.
    HttpUtils.queryStaffList("", mechId, 0, object : SimpleCallback<String>() {
      override fun onSuccess(result: String?) {
        val gson = Gson()
        val bean = gson.fromJson<EmployeeManageItemBean>(result,
          object : TypeToken<EmployeeManageItemBean>() {

          }.type)
        // Any code other than 200 leaves both lists and the empty label untouched; onFinished
        // still clears the loading state.
        if (bean.code == 200) {
          val data = bean.data
          if (data != null) {
            val rows = data.rows
            if (rows != null) {
              // Rows are appended to both lists; onRefresh clears them first, so a reload replaces
              // the items instead of duplicating them.
              if (rows.isNotEmpty()) {
                rows.forEach {
                  dataList.add(it)
                }
                rows.forEach {
                  copyList.add(it)
                }
                findViewById<TextView>(R.id.listEmptyTV).visibility = View.GONE
              } else {
                //没有数据
                findViewById<TextView>(R.id.listEmptyTV).visibility = View.VISIBLE
              }
            }
          }
          adapter?.notifyDataSetChanged()
        }
      }

      override fun onError(ex: Throwable?, isOnCallback: Boolean) {
        toast(this@EmployeeDataManageActivity, "获取数据出现错误啦!请重试...")
      }

      // Runs after either success or error, so the dialog and the swipe spinner are always
      // stopped.
      override fun onFinished() {
        ld.dismiss()
        findViewById<SwipeRefreshLayout>(R.id.aedmSRL).isRefreshing = false
      }
    })
  }

  private fun initView() {
    ld = LoadingDialog(this, "加载中...")
    findViewById<RelativeLayout>(R.id.titleRoot).setBackgroundColor(Color.TRANSPARENT)
    // The title is pushed down by the system status bar height, looked up from the platform
    // dimension resource.
    findViewById<RelativeLayout>(R.id.titleLayout).setPadding(0,
      resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen",
        "android")), 0, 0)
    findViewById<TextView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener {
      override fun onClick(p0: View?) {
        finish()
      }
    })
    findViewById<ImageView>(R.id.iv).viewTreeObserver.addOnGlobalLayoutListener(object :
      ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // The listener removes itself, so the height is captured once. The scroll listener is
        // attached only after that, so onScrollChanged never sees ivHeight as -1.
        findViewById<ImageView>(R.id.iv).viewTreeObserver.removeOnGlobalLayoutListener(this)
        ivHeight = findViewById<ImageView>(R.id.iv).height
        findViewById<GradualScrollView>(R.id.emaGSV).setScrollViewListener(this@EmployeeDataManageActivity)
      }
    })

    findViewById<EditText>(R.id.aedmSearchET).addTextChangedListener(object :
      SimpleTextWatcher() {
      override fun afterTextChanged(editable: Editable?) {
        // Each change posts a filter 500 ms later with that change's text; earlier posts are not
        // cancelled, so each one still runs in order.
        Handler().postDelayed(object : Runnable {
          override fun run() {
            filterEmployee(editable.toString())
          }
        }, 500)
      }
    })

    findViewById<SwipeRefreshLayout>(R.id.aedmSRL).setOnRefreshListener(this)

    initRV()
  }

  /**
   * Uses a case-sensitive substring match on real_name or mobile, treating null as empty. An empty
   * string matches every item and restores the full list; "138" keeps only rows whose name or
   * mobile contains it.
   */
  fun filterEmployee(str: String) {
    val collect = copyList.filter {
      (it.real_name ?: "").contains(str) || (it.mobile ?: "").contains(str)
    }
    dataList.clear()
    collect.forEach {
      dataList.add(it)
    }
    runOnUiThread(object : Runnable {
      override fun run() {
        adapter?.notifyDataSetChanged()
      }
    })
  }

  /**
   * Clearing the search box fires the text watcher, which filters with an empty string 500 ms
   * later.
   */
  override fun onRefresh() {
    dataList.clear()
    copyList.clear()
    adapter?.notifyDataSetChanged()
    requestData()
    findViewById<EditText>(R.id.aedmSearchET).setText(null)
  }

  private fun initRV() {
    findViewById<RecyclerView>(R.id.aedmRV).isNestedScrollingEnabled = false
    findViewById<RecyclerView>(R.id.aedmRV).layoutManager = LinearLayoutManager(this)
    adapter = EmployeeDataManageAdapter(this, dataList)
    findViewById<RecyclerView>(R.id.aedmRV).adapter = adapter
    adapter?.setOnItemClickListener(object : EmployeeDataManageAdapter.OnItemClickListener {
      override fun onItemClick(v: View, pos: Int) {
        val intent = Intent(this@EmployeeDataManageActivity,
          EmployeeDataDetailActivity::class.java)
        // pos indexes the filtered dataList, so the id comes from the row that is actually shown.
        intent.putExtra("employeeId", dataList[pos].userId)
        startActivityForResult(intent, 2)
      }
    })
  }

  override fun onScrollChanged(scrollView: GradualScrollView, x: Int, y: Int, oldx: Int,
                               oldy: Int) {
    // Alpha rises linearly from 0 at the top to 255 once y passes ivHeight. For example, ivHeight
    // 400 and y 100 give 255 × 0.25 = 63.75, truncated to 63.
    if (y <= 0) {
      //顶部处理
      findViewById<RelativeLayout>(R.id.titleLayout).setBackgroundColor(Color.argb(0, 30, 46, 55))
    } else if (ivHeight < y) {
      findViewById<RelativeLayout>(R.id.titleLayout).setBackgroundColor(
        Color.argb(255, 30, 46, 55))
    } else {
      //实现渐变
      val alpha = (255f * (y.toFloat() / ivHeight)).toInt()
      findViewById<RelativeLayout>(R.id.titleLayout).setBackgroundColor(
        Color.argb(alpha, 30, 46, 55))
    }
  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    //2:详情页发回来的
    if (resultCode == RESULT_OK) {
      onRefresh()
    }
  }
}

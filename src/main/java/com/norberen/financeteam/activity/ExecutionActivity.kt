/*
 * Lets the user query execution records for the company, a department or one employee over a date
 * range that defaults to the last 30 days up to today. Tapping a date field opens a picker.
 * Tapping a scope row checks the user's level, then getDate reads and validates both dates and
 * sets timeFlag. executionSearch acts only when timeFlag is true: it packs the times under
 * "ExeBundle" and opens a result, organisation or employee-picker screen, chosen by scope and
 * level.
 */
package com.norberen.financeteam.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.norberen.financeteam.R
import com.norberen.financeteam.data.DataFactory
import com.norberen.financeteam.utils.Utils
import com.norberen.financeteam.utils.selectTime
import com.norberen.financeteam.utils.zccfDateFormat

class ExecutionActivity : BaseActivity(),View.OnClickListener{
    /**
     * The level is read once, when the activity is built; if it is null, none of the three scope
     * rows gets a listener.
     */
    val leve: String? = DataFactory.getInstance().user.getAuInfo().getLevel()
    val dept_id = DataFactory.getInstance().user?.auInfo?.dept_id
    val meID = DataFactory.getInstance().user?.auInfo?.jrq_mechanism_id
    var startTime:String? = null
    var endTime:String? = null
    var timeFlag = false
    val CO = 1
    val DEPT = 2
    val Employee = 3
    // 为 true 时提示“请先选择日期”，一旦选择过日期即置为 false
    var a = true
    companion object{
        /**
         * Cleared in onDestroy; nothing shown here sets it to true.
         */
        var isExe = false
        /**
         * Assigned only on the department path, so reading it before that path has run throws.
         */
        lateinit var sBundle :Bundle
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_execution)
        initView()
    }
    fun Activity.toast(message: String,length:Int = Toast.LENGTH_SHORT):Unit{
        Toast.makeText(this,message,length).show()
    }

    fun initView(){
        findViewById<TextView>(R.id.tv_title).text = "执行力查询"
        findViewById<TextView>(R.id.exEndTime).text = zccfDateFormat(System.currentTimeMillis().toString())
        // 30L*24*60*60*1000 is 2,592,000,000 ms, which is above Int's maximum of 2,147,483,647, so
        // the Long literal keeps the product from overflowing.
        findViewById<TextView>(R.id.exStartTime).text = zccfDateFormat((System.currentTimeMillis() - 30L*24*60*60*1000).toString())
        findViewById<TextView>(R.id.exStartTime).setOnClickListener(this)
        findViewById<TextView>(R.id.exEndTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
        leve?.let {
            findViewById<LinearLayout>(R.id.exCo).setOnClickListener {
                if(leve.equals("1")){
                    executionSearch(CO)
                }else{
                    toast("您没有查询公司执行力的权限")
                }
            }
            findViewById<LinearLayout>(R.id.exDept).setOnClickListener {
                // The company row accepts only level "1", this row accepts "1" or "2", and the
                // employee row leaves the level check to executionSearch.
                if(leve.equals("1") || leve.equals("2")){
                    executionSearch(DEPT)
                }else{
                    toast("您没有查询部门执行力的权限")
                }
            }
            findViewById<LinearLayout>(R.id.exEmployee).setOnClickListener {
                executionSearch(Employee)
            }
        }
    }
    /**
     * 1 公司   2 部门 3 个人
     */
    fun executionSearch(flag:Int) {
        getDate()
        if(timeFlag){
            val bundle = Bundle()
            bundle.putString("STime", startTime);
            bundle.putString("ETime", endTime);

            val intent = Intent();

            if (flag == CO) {
                intent.setClass(this, ExecutionSearchResultActivity::class.java);
                intent.putExtra("coId", meID)
                        .putExtra("ExeBundle", bundle);
                startActivity(intent);
            } else if (flag == DEPT) {
                intent.setClass(this, MechanismActivity::class.java);
                intent.putExtra("ExeBundle", bundle).putExtra("isExe", true);
                sBundle = bundle
                // A level-2 user is limited to their own department through deptFilterID.
                if (leve.equals("2")) {
                    intent.putExtra("deptFilterID", dept_id);
                }
                startActivity(intent);
            } else if (flag == Employee) {
                // Level "3" goes straight to results for the user's own id; level "2" picks one
                // employee within dept_id; level "1" picks from everyone.
                if (leve.equals("3")) {
                    intent.setClass(this, ExecutionSearchResultActivity::class.java);
                    intent.putExtra("userId", DataFactory.getInstance().getUser().getAuInfo().getId())
                            .putExtra("ExeBundle", bundle);
                } else if (leve.equals("2")) {
                    intent.setClass(this, ChooseEmployeeActivity::class.java);
                    intent.putExtra("isSingle", true).putExtra("isExe", true)
                            .putExtra("ExeBundle", bundle)
                            .putExtra("deptID", dept_id);
                } else if (leve.equals("1")) {
                    intent.setClass(this, ChooseEmployeeActivity::class.java);
                    intent.putExtra("isSingle", true).putExtra("isExe", true)
                            .putExtra("ExeBundle", bundle);
                }
                startActivity(intent);
            }
        }else if(a){
            toast("请先选择日期")
        }
    }
    fun getDate(){
        // Reset on every call, so a failed check leaves the search blocked even after an earlier
        // success.
        timeFlag = false
        startTime = findViewById<TextView>(R.id.exStartTime).text.toString()
        endTime = findViewById<TextView>(R.id.exEndTime).text.toString()
        // Validation is skipped only when both fields are empty. With start set and end empty,
        // start still gets its suffix, then the method returns with a prompt and timeFlag stays
        // false.
        if(!(startTime!!.isEmpty() && endTime!!.isEmpty())){
            a = false
            if (startTime!!.isEmpty()){
                toast("请选择开始日期")
                return;
            }
            // The suffixes make the range cover whole days, so the same start and end date spans
            // that entire day.
            startTime += " 00:00:00"
            if (endTime!!.isEmpty()) {
                toast("请选择结束日期");
                return;
            }
            endTime += " 23:59:59"
            // A false result from Utils.compareTime stops the search with the "end before start"
            // prompt.
            if (!Utils.compareTime(startTime, endTime)) {
                toast("结束时间不能小于开始时间");
                return;
            }
            timeFlag = true
        }
    }

    override fun onClick(v: View?) {
        // Only the two date fields open the picker; other clicks routed here are ignored.
        if (v == findViewById<TextView>(R.id.exStartTime) || v == findViewById<TextView>(R.id.exEndTime) )  {
            selectTime(v as TextView,this)
        }
    }

    override fun onDestroy() {
        isExe = false
        super.onDestroy()
    }

}

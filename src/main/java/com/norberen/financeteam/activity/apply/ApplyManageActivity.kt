/*
 * Shows the approval management screen: a tabbed pager of four approval lists and a drop-down
 * filter menu that narrows the list on the visible tab. onCreate builds the pager and wires the
 * title-bar buttons. The filter menu opens a picker screen for the type and the state.
 * onActivityResult writes the picked name into the menu label and keeps the picked id in a field.
 * The menu's confirm button then reads those fields and calls filterApplyList on the fragment for
 * the current tab.
 */
package com.norberen.financeteam.activity.apply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.norberen.financeteam.R
import com.norberen.financeteam.activity.BaseActivity
import com.norberen.financeteam.activity.ChooseDataScreeLeft
import com.norberen.financeteam.adapter.VPAdapter
import com.norberen.financeteam.fragment.ApplyListF
import com.norberen.financeteam.ui.ClearableEditTextWithIcon
import com.norberen.financeteam.utils.selectTime

class ApplyManageActivity:BaseActivity() {

    private var amVPAdapter:VPAdapter?=null
    private var fragmentList:List<ApplyListF>?=null
    private lateinit var stateTV:TextView
    private lateinit var typeTV:TextView

    /**
     * Ids picked in the type and state pickers. They are kept as strings because filterApplyList
     * takes strings, and they outlive any one filter menu.
     */
    private var applyTypeId:String ?=null
    private var applyStateId:String?=null

    override fun onCreate(savedInstance:Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_apply_manage)
        this.initView()
    }

    private fun initView(){
        (findViewById<TextView>(R.id.tv_title)).text = "审批管理"
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
        // Request code 17 has no case of its own in onActivityResult, so an OK result falls to the
        // else branch and reloads the current tab unfiltered.
        findViewById<ImageView>(R.id.applyMAdd).setOnClickListener { startActivityForResult(Intent(this,ApplyAddActivity::class.java),17) }
        initVP()
        findViewById<ImageView>(R.id.applyMFilter).setOnClickListener {
            val root=findViewById<RelativeLayout>(R.id.titleRoot)
            initFilterMenu(root)
        }
    }

    /**
     * The four fragments differ only in their "flag" argument, and their order must match
     * titleList so each tab title sits over the right list.
     */
    private fun initVP(){
        val myBundle=Bundle()
            myBundle.putString("flag","my")
        val myApply=ApplyListF().apply {
            arguments=myBundle
        }
        val approvalBundle=Bundle()
            approvalBundle.putString("flag","other")
        val approvalApply=ApplyListF().apply {
            arguments=approvalBundle
        }
        val noticeBundle=Bundle()
            noticeBundle.putString("flag","notice")
        val noticeApply=ApplyListF().apply {
            arguments=noticeBundle
        }
        val recordBundle=Bundle()
            recordBundle.putString("flag","record")
        val recordApply=ApplyListF().apply {
            arguments=recordBundle
        }
        fragmentList= listOf(myApply,approvalApply,noticeApply,recordApply)
        val titleList= listOf("我提交的","待我审批","通知我的","审批记录")
        findViewById<ViewPager>(R.id.applyMVP).let {
            // With four pages, a limit of 3 keeps every page alive whichever one is shown, so
            // switching tabs does not drop loaded lists.
            it.offscreenPageLimit=3
            amVPAdapter=VPAdapter(supportFragmentManager,fragmentList!!,titleList)
            it.adapter=amVPAdapter
        }
        findViewById<TabLayout>(R.id.applyMTab).setupWithViewPager(findViewById(R.id.applyMVP))
    }

    /**
     * A new popup is inflated on each call, and typeTV and stateTV are rebound to its labels, so
     * onActivityResult writes into the menu now on screen.
     */
    private fun initFilterMenu(view: View) {
        val rootView=LayoutInflater.from(this).inflate(R.layout.apply_filter_menu,null)
        val filterMenu=PopupWindow(rootView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true)
        // One intent serves both pickers; putExtra replaces "flag" on each click, 3 for type and 4
        // for state.
        val intent= Intent(this,ChooseDataScreeLeft::class.java)
        val searchET=rootView.findViewById(R.id.filterSearch) as ClearableEditTextWithIcon
        val choiceTypeLL=rootView.findViewById(R.id.filterType) as LinearLayout
        typeTV=rootView.findViewById(R.id.filterTypeTV) as TextView
        val choiceStateLL=rootView.findViewById(R.id.filterState) as LinearLayout
        stateTV=rootView.findViewById(R.id.filterStateTV) as TextView
        val filterSDateLL=rootView.findViewById(R.id.filterSDate) as LinearLayout
        val sDateTV=rootView.findViewById(R.id.filterSDateTV) as TextView
        val filterEDateLL=rootView.findViewById(R.id.filterEDate) as LinearLayout
        val eDateTV=rootView.findViewById(R.id.filterEDateTV) as TextView
        val btn=rootView.findViewById(R.id.filterBtn) as TextView
        choiceTypeLL.setOnClickListener { intent.putExtra("flag",3);startActivityForResult(intent,289) }
        choiceStateLL.setOnClickListener { intent.putExtra("flag",4);startActivityForResult(intent,290) }
        filterSDateLL.setOnClickListener { sDateTV.selectTime(this,"选择开始日期") }
        filterEDateLL.setOnClickListener { eDateTV.selectTime(this,"选择结束日期") }
        btn.setOnClickListener {
            // An empty field becomes null, so that criterion is left out of the filter.
            val keyword:String?=if (searchET.text.isNullOrEmpty()) null else searchET.text.toString()
            val sDate:String?=if (sDateTV.text.isNullOrEmpty()) null else sDateTV.text.toString()
            val eDate:String?=if (eDateTV.text.isNullOrEmpty()) null else eDateTV.text.toString()
            // A stored id is sent only while its label shows text; if the label is empty, the
            // earlier id is cleared here.
            this.applyTypeId=if (typeTV.text.isNullOrEmpty()) null else this.applyTypeId
            this.applyStateId=if (stateTV.text.isNullOrEmpty()) null else this.applyStateId
            // Only the fragment for the tab now selected is filtered; the other tabs keep their
            // lists.
            fragmentList?.get(findViewById<ViewPager>(R.id.applyMVP).currentItem)?.filterApplyList(keyword,this.applyStateId,sDate,eDate,this.applyTypeId)
            filterMenu.dismiss()
        }
        filterMenu.apply {
            isTouchable=true
            setTouchInterceptor { _, _ -> false }
            setBackgroundDrawable(resources.getDrawable(R.drawable.round_bh_lucency))
            showAsDropDown(view)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode==Activity.RESULT_OK){
            // A missing "id" extra reads as 0; a null data intent gives a null id and name.
            val id=data?.getIntExtra("id",0)
            val name=data?.getStringExtra("name")
            when(requestCode){
                289->{
                    typeTV.text=name
                    // The type id sent is the picked id plus one, e.g. id 2 is stored as "3"; the
                    // state id below is stored unchanged.
                    this.applyTypeId=((id?.plus(1)).toString())
                }
                290->{
                    stateTV.text=name
                    this.applyStateId=(id.toString())
                }
                else->fragmentList?.get(findViewById<ViewPager>(R.id.applyMVP).currentItem)?.filterApplyList(null,null,null,null,null)
            }
        }
    }
}

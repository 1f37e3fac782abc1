/*
 * Lets the user choose which fields the CRM search shows and sends that choice back to the caller.
 * A map of field labels to selected flags starts from defaults, or from the JSON `map` extra when
 * the caller supplies one. The map is given to `CRMSearchChooseAdapter` for the grid. OK
 * serializes the map back under the same `map` key with `RESULT_OK`. Cancel and back just finish,
 * so the caller gets the default cancelled result.
 */
package com.norberen.financeteam.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.CRMSearchChooseAdapter

class CRMSearchChooseActivity : BaseActivity() {

    var adapter: CRMSearchChooseAdapter? = null
    /**
     * Default selection when no map is passed in: only "状态" and "起止日期" are on. `mutableMapOf`
     * keeps insertion order, which is the order the grid receives.
     */
    var dataList: MutableMap<String, Boolean> = mutableMapOf(
            "姓名" to false,
            "手机" to false,
            "身份证号码" to false,
            "状态" to true,
            "单位名称" to false,
            "单位性质" to false,
            "房产类型" to false,



            "公积金" to false,
            "社保" to false,
            "保险" to false,
            "发薪形式" to false,
            "购车金额" to false,
            "车贷月供" to false,
            "购车日期" to false,
            "起止日期" to true
            )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crmsearch_choose)
        initView()
    }

    private fun initView() {
        val tvtitle = findViewById<TextView>(R.id.tv_title)
        tvtitle.text = "查询选择"
        if(intent.getStringExtra("map") != null){
            // The `TypeToken` carries the generic key and value types past erasure, so Gson knows
            // to build `String` to `Boolean` entries.
            val type = object : TypeToken<Map<String, Boolean>>() {
            }.type

            // Replaces the defaults wholesale, so keys missing from the JSON disappear and the
            // caller's map alone decides which fields are offered.
            dataList = Gson().fromJson<MutableMap<String, Boolean>>(intent.getStringExtra("map"), type)
        }


        findViewById<Button>(R.id.chooseCancelBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })
        // Built after `dataList` is settled, so the adapter gets the incoming map rather than the
        // defaults.
        adapter = CRMSearchChooseAdapter(this, dataList)
        var gv = findViewById<GridView>(R.id.chooseGV)
        gv.adapter = adapter
        adapter?.notifyDataSetChanged()

        findViewById<Button>(R.id.chooseOKBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                var intent = Intent()
                // Sends `dataList` as it stands at the moment of the tap. Using the same `map` key
                // means the caller can pass this result straight back in next time.
                intent.putExtra("map", Gson().toJson(dataList))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }




}

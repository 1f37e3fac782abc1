/*
 * Lets the user pick a location from a searchable, letter-indexed list. In CITY mode the choice is
 * written to App's current city fields; in PCD and PCDUNLIMITED modes it is returned as an Intent
 * result. onCreate reads the mode and GPS city from the launching intent, and init fills dataList,
 * binds the adapter and LivIndex, and wires the search box and item clicks. Every later list
 * change goes through searchArea, which refills dataList from AreaUtil, rebuilds abcMap and
 * refreshes the adapter and index. In PCD modes each tap drills down from province to city to
 * district, recording ids and appending names to areaName.
 */
package com.norberen.financeteam.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.view.View

import com.norberen.financeteam.App
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.ChooseAreaAdapter
import com.norberen.financeteam.bean.AreaBean
import com.norberen.financeteam.ui.liv.LivIndex
import com.norberen.financeteam.utils.AreaUtil
import com.norberen.financeteam.utils.SimpleTextWatcher

import kotlinx.android.synthetic.main.activity_choose_area.*

/**
 * 选择地区
 */
class ChooseAreaActivity : AppCompatActivity() {
    // This is the same list instance handed to the adapter, so it is cleared and refilled in place
    // rather than reassigned.
    private var dataList = mutableListOf<AreaBean>()
    private var gpsCity = "全国"
    internal var chooseType: String = ""

    // Maps an upper-cased first letter to the position in dataList of the first item with that
    // letter; a null first_char gives a null key.
    private val abcMap = mutableMapOf<String?, Int>()
    private lateinit var litterIdx: LivIndex
    // The AreaUtil level that dataList currently shows; search text is filtered at this level.
    private var flag = -1
    // Id of the last tapped item, used as the parent id for the SOMEONEPROVINCE and SOMEONECITY
    // filters.
    internal var areaId = -1
    private var adapter: ChooseAreaAdapter? = null

    // Levels not yet chosen keep -1, so a PCDUNLIMITED result can carry -1 for cId and dId.
    internal var pId = -1
    internal var cId = -1
    internal var dId = -1
    // Only initialized in the PCD branches, which are the only paths that read it.
    internal lateinit var areaName: StringBuilder
    val areaUtil = AreaUtil()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_area)

        gpsCity = intent.getStringExtra("gpsCity")
        chooseType = intent.getStringExtra("chooseType")
        init()
    }

    private fun init() {
        // The top padding equals the system status_bar_height dimension, so the search bar sits
        // below the status bar.
        chooseAreaSearchLL.setPadding(0,
                resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")),
                0, 0)

        when (chooseType) {
            "CITY" -> {//选择城市
                flag = AreaUtil.CITY
                chooseAreaCuCity.visibility = View.VISIBLE
                line.visibility = View.VISIBLE
                chooseAreaCountry.visibility = View.VISIBLE
                chooseAreaCuCity.text = "当前定位：$gpsCity"
                dataList.addAll(areaUtil.getAllCity())
                chooseAreaCuCity.setOnClickListener {
                    App.currentCityName = gpsCity
                    App.currentCityID = areaUtil.getCityIdByCityName(gpsCity)
                    finish()
                }
                chooseAreaCountry.setOnClickListener {
                    App.currentCityName = chooseAreaCountry.text.toString()
                    App.currentCityID = 1
                    finish()
                }
            }
            "PCD", "PCDUNLIMITED" -> {
                flag = AreaUtil.PROVINCE
                dataList.addAll(areaUtil.getAllProvince())
                areaName = StringBuilder()
                if (chooseType == "PCDUNLIMITED") {
                    chooseAreaCountry.visibility = View.VISIBLE
                    chooseAreaCountry.setOnClickListener {
                        areaName.append("全国")
                        pId = 1
                        val intent = Intent()
                        intent.putExtra("areaName", areaName.toString())
                        intent.putExtra("pId", pId)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }

        chooseAreaCancel.setOnClickListener {
            finish()
        }

        /* 创建StickyListHeadersAdapter用的数据 */
        adapter = ChooseAreaAdapter(this@ChooseAreaActivity, dataList)
        chooseAreaSLHLV.setAdapter(adapter)

        // abcMap must be filled before LivIndex is built, because the index receives the map at
        // construction; later rebuilds reach it through updateMap.
        initAbcMap()
        /* 根据首字母获得Index */
        litterIdx = LivIndex(chooseAreaSLHLV.wrappedList, chooseAreaLIV, tvHitLetter, imgHitLetter, abcMap)
        litterIdx.show()

        chooseAreaSearchET.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                //根据关键字过滤dataList
                when (flag) {
                    // The switch uses flag rather than chooseType, so after a drill-down the typed
                    // text filters within the tapped province or city via areaId.
                    AreaUtil.CITY -> searchArea(editable.toString(), AreaUtil.CITY)
                    AreaUtil.PROVINCE -> searchArea(editable.toString(), AreaUtil.PROVINCE)
                    AreaUtil.SOMEONEPROVINCE -> searchArea(editable.toString(), AreaUtil.SOMEONEPROVINCE, areaId)
                    AreaUtil.SOMEONECITY -> searchArea(editable.toString(), AreaUtil.SOMEONECITY, areaId)
                }
            }
        })

        /*
         *Item的点击事件
		 */
        adapter?.setOnMyItemClickListener(object : ChooseAreaAdapter.OnMyItemClickListener {
            override fun onMyItemClick(position: Int, item: Any) {
                val areaBean = item as AreaBean
                areaId = areaBean.id
                when (chooseType) {
                    "CITY" -> {
                        App.currentCityName = areaBean.name
                        App.currentCityID = areaBean.id
                        finish()
                    }
                    "PCD", "PCDUNLIMITED" -> {
                        // type: "0" 省, "1" 市, "2" 区
                        when (areaBean.type) {
                            "0" -> {
                                // Clearing the text fires afterTextChanged with the old flag; the
                                // searchArea call that follows then sets the new level and
                                // replaces that result.
                                chooseAreaSearchET.setText(null)
                                searchArea("", AreaUtil.SOMEONEPROVINCE, areaId)
                                // The trailing space separates levels, so province A, city B and
                                // district C give "A B C".
                                areaName.append(areaBean.name + " ")
                                pId = areaBean.id
                            }
                            "1" -> {
                                chooseAreaSearchET.setText(null)
                                searchArea("", AreaUtil.SOMEONECITY, areaId)
                                areaName.append(areaBean.name + " ")
                                cId = areaBean.id
                            }
                            "2" -> {
                                areaName.append(areaBean.name)
                                dId = areaBean.id
                                val intent = Intent()
                                intent.putExtra("areaName", areaName.toString())
                                intent.putExtra("pId", pId)
                                intent.putExtra("cId", cId)
                                intent.putExtra("dId", dId)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }

                        // After each tap, the country button becomes "不限" and returns the levels
                        // chosen so far, for example pId set while cId and dId are still -1.
                        if (chooseType == "PCDUNLIMITED") {
                            chooseAreaCountry.text = "不限"
                            chooseAreaCountry.setOnClickListener {
                                val intent = Intent()
                                intent.putExtra("areaName", areaName.toString())
                                intent.putExtra("pId", pId)
                                intent.putExtra("cId", cId)
                                intent.putExtra("dId", dId)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 创建一个key（首字母）在abcMap中的去重索引
     */
    private fun initAbcMap() {
        abcMap.clear()
        var index = 0
        // LinkedHashMap keeps letters in first-seen order while the beans are grouped by
        // first_char.
        val map = LinkedHashMap<String?, MutableList<AreaBean>>()
        for (areaBean in dataList) {
            if (map[areaBean.first_char] == null) {
                val list = ArrayList<AreaBean>()
                list.add(areaBean)
                map[areaBean.first_char] = list
            } else {
                map[areaBean.first_char]?.add(areaBean)
            }

            // The letter index is written only once the last item has been grouped. For example,
            // [Anhui(a), Beijing(b), Aomen(a)] gives {A=0, B=1}. An empty dataList leaves abcMap
            // empty.
            if (index == dataList.size - 1) { //map生成完了
                for ((key, value) in map) {
                    val firstIndex = dataList.indexOf(value.first())
                    abcMap[key?.toUpperCase()] = firstIndex
                }
            }
            index++
        }
    }

    // The id defaults to -1 for levels that need no parent.
    internal fun searchArea(editable: String, type: Int, id: Int = -1) {
        flag = type

        val dl = areaUtil.filterAreaByChar(editable, type, id)

        dataList.clear()
        // A null filter result leaves dataList empty.
        dl?.let {
            dataList.addAll(it)
        }

        initAbcMap()
        // The adapter must be notified because its list was changed in place.
        adapter?.notifyDataSetChanged()
        litterIdx.updateMap(abcMap)
    }
}

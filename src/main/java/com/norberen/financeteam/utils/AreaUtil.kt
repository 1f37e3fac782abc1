/*
 * Builds an in-memory area index from a JSON area list kept in Preference, then answers name, id,
 * parent and search lookups against it. The constructor parses the list once and splits it by type
 * into province, city and district lists. It groups cities and districts by reid into maps and
 * sorts the three lists by first_char. Getters hand out the live lists and map entries, so
 * changing them changes the index.
 */
package com.norberen.financeteam.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.bean.AreaBean
import com.norberen.financeteam.data.Preference

class AreaUtil {

    /**
     * Type codes for getNameById and filterAreaByChar; the first three pick a whole level, and the
     * SOMEONE codes pick the children of the id passed. SOMEONEDIS has no branch in either and
     * falls to their else case.
     */
    companion object {
        val PROVINCE = 0
        val CITY = 1
        val DIS = 2
        val SOMEONEPROVINCE = 3
        val SOMEONECITY = 4
        val SOMEONEDIS = 5

    }

    private var allData: MutableList<AreaBean> = mutableListOf()

    private val allProvinceList:MutableList<AreaBean> = mutableListOf()

    private val allCityList:MutableList<AreaBean> = mutableListOf()

    private val allDistrictList:MutableList<AreaBean> = mutableListOf()

    private val cityMap: MutableMap<Int, MutableList<AreaBean>> = mutableMapOf()

    private val districtMap: MutableMap<Int, MutableList<AreaBean>> = mutableMapOf()

    init {
        // The list is missing when the start's area request failed: no areas then, instead of a crash.
        allData = Gson().fromJson(Preference.getInstance().district ?: "[]",object : TypeToken<MutableList<AreaBean>>(){}.type)
        // Grouping and sorting run inside the loop only when the last item is reached, after every
        // area has been put into its level; an empty list skips them and leaves both maps empty.
        allData.forEachIndexed { index, it ->
            when(it.type){
                "0"->
                    allProvinceList.add(it)
                "1"->
                    allCityList.add(it)
                "2"->
                    allDistrictList.add(it)
            }
            if (index==allData.size-1){
                allCityList.forEachIndexed { index, areaBean ->
                    if (cityMap[areaBean.reid]==null){
                        val tempList: MutableList<AreaBean> = mutableListOf()
                        tempList.add(areaBean)
                        cityMap[areaBean.reid] = tempList
                    }else{
                        cityMap[areaBean.reid]?.add(areaBean)
                    }
                    if (index==allCityList.size-1){
                        // Only the flat list is sorted; the per-province lists in cityMap keep the
                        // stored order.
                        allCityList.sortWith(AlphabetComparator())
                    }

                }
                allDistrictList.forEachIndexed { index, areaBean ->
                    if (districtMap[areaBean.reid]==null){
                        val tempList: MutableList<AreaBean> = mutableListOf()
                        tempList.add(areaBean)
                        districtMap[areaBean.reid] = tempList
                    }else{
                        districtMap[areaBean.reid]?.add(areaBean)
                    }
                    if (index==allDistrictList.size-1){
                        allDistrictList.sortWith(AlphabetComparator())
                    }
                }
            }
        }
        allProvinceList.sortWith(AlphabetComparator())


    }

    fun getAllProvince():MutableList<AreaBean>{
        return allProvinceList
    }

    fun getAllCity():MutableList<AreaBean>{
        return allCityList
    }

    fun getAllDis():MutableList<AreaBean>{
        return allDistrictList
    }

    fun getCitiesByProvinceId(provinceId: Int): MutableList<AreaBean>? {
        return cityMap[provinceId]
    }

    fun getDissByCityId(cityId: Int): MutableList<AreaBean>? {
        return  districtMap[cityId]
    }

    fun getProvinceIdByProvinceName(provinceName:String):Int{
        return  allProvinceList.find {
            provinceName == it.name
        }?.id?:-1
    }

    fun getCityIdByCityName(cityName:String):Int{
        return  allCityList.find {
            cityName == it.name
        }?.id?:-1
    }

    fun getDisIdByDisName(disName:String):Int{
        return  allDistrictList.find {
            disName == it.name
        }?.id?:-1
    }

    /**
     * Confirms the city exists through its name (an empty result means unknown and gives -1), then
     * returns the key of the first cityMap group holding that id, which is the city's reid.
     */
    fun getProvinceIdByCityId(cityId:Int):Int{
        val province = getNameById(cityId.toString(),CITY)
        if (province==null||province.isEmpty()){
            return -1
        }
        val parentCity = cityMap.filter {
            it.value.any {areaBean->
                cityId == areaBean.id
            }
        }
        return parentCity.keys.iterator().next()
    }

    fun getNameById(id:String?,type:Int):String?{
        return when(type){
            PROVINCE->{
                findArea(allProvinceList,id)
            }
            CITY->{
                findArea(allCityList,id)
            }
            DIS->{
                findArea(allDistrictList,id)
            }
            else->{
                null
            }
        }
    }

    /**
     * Compares as strings, so id "12" matches an area whose id is 12; returns an empty string, not
     * null, when nothing matches.
     */
    private fun findArea(list:MutableList<AreaBean>,id:String?):String{
        return list.find {
            it.id.toString() == id
        }?.name?:""
    }

    /**
     * The id is used only by the SOMEONE types; an id absent from the map gives null, while an
     * unknown type gives an empty list.
     */
    fun filterAreaByChar(char: String, type: Int, id: Int):List<AreaBean>?{
        return when(type){
            PROVINCE->{
                filterData(allProvinceList,char)
            }
            CITY->{
                filterData(allCityList,char)
            }
            DIS->{
                filterData(allDistrictList,char)
            }
            SOMEONEPROVINCE->{
                filterData( getCitiesByProvinceId(id),char)
            }
            SOMEONECITY->{
                filterData( getDissByCityId(id),char)
            }

            else->{
                emptyList()
            }
        }

    }

    /**
     * Substring test on name, first_char or shortpinyin; for example "ch" matches any area whose
     * shortpinyin contains "ch". An empty s matches every entry.
     */
    private fun filterData(mutableList: MutableList<AreaBean>?,s:String):List<AreaBean>?{
         return mutableList?.filter {
            it.name.contains(s)||
                    it.first_char?.contains(s) == true ||
                    it.shortpinyin?.contains(s) == true
        }
    }

    class AlphabetComparator :Comparator<AreaBean>{
        /**
         * A null first_char sorts as an empty string, so such areas come before all others;
         * sortWith is stable, so ties keep their order.
         */
        override fun compare(lhs: AreaBean, rhs: AreaBean): Int {
            rhs.first_char
            return (lhs.first_char ?: "").compareTo(rhs.first_char ?: "")
        }

    }
}

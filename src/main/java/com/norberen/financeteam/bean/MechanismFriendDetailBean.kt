/*
 * Holds a friend institution's profile, including leader, mobile, logo, area, three location ids
 * and a detailed address; its response data is typed as this class itself.
 */
package com.norberen.financeteam.bean

/**
 * 机构资源 - 好友机构详情
 */
class MechanismFriendDetailBean : NewBaseBean<MechanismFriendDetailBean>() {
    var name: String? = null
    var leader: String? = null
    var mobile: String? = null
    var logo: String? = null
    var area: String? = null
    var jrq_pro_id = 0
    var jrq_city_id = 0
    var jrq_area_id = 0
    var jrq_address_detail: String? = null
}

/*
 * One friend entry with id, logo and name; responses wrap these in DataBean.
 */
package com.norberen.financeteam.bean

/**
 * 机构资源 - 好友信息
 */
class MechanismFriendItemBean : NewBaseBean<DataBean<MechanismFriendItemBean>>() {
    var id = 0
    var logo: String? = null
    var name: String? = null
}

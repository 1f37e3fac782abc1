/*
 * Holds one approval application as read and written by Gson, with fields for leave,
 * reimbursement, vehicle use and handover forms. toString does not describe the object for logs.
 * It returns a JSON string of the fields, with a fixed set of keys removed.
 */
package com.norberen.financeteam.bean

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class ApplyDetailBean : NewBaseBean<ApplyDetailBean>() {


    var user_id: Int = 0
    var id: Int = 0
    var mech_id: Int = 0
    var flow_id: Int = 0
    var application_id: Int = 0
    var leave_type_id: Int = 0
    var seq_id: Int = 0
    var nextUserId: Int = 0
    var state_type: Int = 0
    // 	请假时长
    var hour: Float = 0.toFloat()
    var create_time: Long = 0
    var reason: String? = null
    var status: String? = null
    // 	部门
    var deptName: String? = null
    var flow_name: String? = null
    // 	用车起始地点
    var businessAddress: String? = null
    // 	用车目的地
    var goodsPurchased: String? = null
    // 	用车节省
    var clock_time: String? = null
    //  职位
    var position: String? = null
    var nextNickName: String? = null
    var nowUserId: String? = null



    /**
     * icon
     * icon
     */
    var iconList: List<Icon>? = null

    /**
     * orderId
     * orderId
     */
    var number: String? = null
    /**
     * reimbursementAmount
     * reimbursementAmount
     */
    var reimbursement_amount: String? = null


    /**
     * handoverName
     * handoverName
     */
    var handover: String? = null

    var nick_name: String? = null

    var apply_name: String? = null

    var title: String? = null

    var leave_reason: String? = null

    /**
     * toUserName
     * toUserName
     */
    var toUserName: String? = null

    /**
     * startTime
     * startTime
     */
    var start_time: String? = null

    /**
     * endTime
     * endTime
     */
    var end_time: String? = null

    /**
     * toUser
     * toUser
     */
    var toUser: String? = null

    var apply_id: Int = 0

    var icon: String? = null

    var specificationModel: String? = null

    var leave_type_name: String? = null

    class Icon {

        /**
         * icon
         * icon
         */
        var icon: String? = null
    }

    /**
     * Gson serialises this object, the JSON is parsed back into a JsonObject so keys can be
     * dropped, and the trimmed object is written out again. Removing a key that is not present
     * does nothing. By default Gson leaves out null fields, so unset strings never appear in the
     * result.
     */
    override fun toString(): String {
        val gson = Gson()
        val jsonObj = gson.fromJson<JsonObject>(gson.toJson(this), object : TypeToken<JsonObject>() {

        }.type)
        jsonObj.remove("code")
        jsonObj.remove("errorMsg")
        jsonObj.remove("deptName")
        jsonObj.remove("icon")
        jsonObj.remove("nextNickName")
        jsonObj.remove("leave_type_name")
        jsonObj.remove("nick_name")
        jsonObj.remove("apply_name")
        jsonObj.remove("toUserName")
        jsonObj.remove("flow_name")
        jsonObj.remove("nextUserId")
        jsonObj.remove("status")
        return gson.toJson(jsonObj)
    }


}

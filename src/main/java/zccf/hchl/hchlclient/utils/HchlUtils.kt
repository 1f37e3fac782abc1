/*
 * Translates status and type codes from server data into Chinese display labels, and some labels
 * back into codes. It also looks up drawable resources by numeric id. Almost all functions are
 * pure when-lookups that return an empty string or a fallback label for unknown input, and the
 * S2N/N2S pairs must stay exact inverses. getMechParamByTag is the one asynchronous helper: it
 * fetches institution data through HttpUtils, parses it with Gson and writes into a TextView from
 * the callback.
 */
package zccf.hchl.hchlclient.utils

import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norberen.financeteam.R
import com.norberen.financeteam.bean.MechanismFriendDetailBean
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.SimpleCallback

/**
 * Only codes "0", "3" and "4" have labels; any other code, for example "1", falls through to an
 * empty string.
 */
fun billState(type:String):String{
    when(type){
        "0"->return "充值"
        "3"->return "冻结"
        "4"->return "解冻"
    }
    return ""
}
/**
 * Any state other than "1" or "2", including an empty string, is shown as failed.
 */
fun wdBillState(state:String):String{
    return when(state){
        "1"->"提现中"
        "2"->"提现成功"
        else->"提现失败"
    }
}

/**
 * Null or unknown codes give "". This is the inverse of salaryTypeString2Num, so "2" → "现金" → "2"
 * round-trips.
 */
fun salaryTypeNum2String(type:String?):String{
    return when(type){
        "1"->"银行代发"
        "2"->"现金"
        "3"->"网银"
        else->""
    }
}

fun salaryTypeString2Num(type:String):String{
    return when(type){
        "银行代发"->"1"
        "现金"->"2"
        "网银"->"3"
        else->""
    }

}

/**
 * Codes 1 to 7 mirror coTypeString2Num. Labels must match there character for character, including
 * the list comma in entry 1, or the reverse lookup returns "".
 */
fun coTypeNum2String(type:String?):String{
    return when(type){
        "1"-> "行政事业单位、社会团体"
        "2"-> "国有企业"
        "3"-> "民营企业"
        "4"-> "外资企业"
        "5"-> "合资企业"
        "6"-> "私营企业"
        "7"-> "个体单位"
        else-> ""
    }
}

fun coTypeString2Num(type:String):String{
    return when(type){
        "行政事业单位、社会团体"-> "1"
        "国有企业"-> "2"
        "民营企业"-> "3"
        "外资企业"-> "4"
        "合资企业"-> "5"
        "私营企业"-> "6"
        "个体单位"-> "7"
        else-> ""
    }
}

/**
 * "已婚" maps to "1" and "未婚" to "2", so the codes don't follow the order of the branches. Keep this
 * function in step with maritalSNum2String.
 */
fun maritalSString2Num(type:String):String{
    return when(type){
        "未婚"-> "2"
        "已婚"-> "1"
        "离异"-> "3"
        "丧偶"->"4"
        else-> ""
    }
}

fun maritalSNum2String(num:String?):String{
    return when(num){
        "2"-> "未婚"
        "1"-> "已婚"
        "3"-> "离异"
        "4"->"丧偶"
        else-> ""
    }
}

/**
 * This is the inverse of houTypeN2S; changing a label or code in one requires the same change in
 * the other.
 */
fun houseTypeS2N(type:String):String{
    return when(type){
        "按揭"-> "1"
        "自建"-> "2"
        "全款"-> "3"
        "其它"->"4"
        else-> ""
    }
}

fun houTypeN2S(num:String?):String{
    return when(num){
        "1"-> "按揭"
        "2"-> "自建"
        "3"-> "全款"
        "4"->"其它"
        else-> ""
    }
}

/**
 * Slot 0 holds -1, so logos line up by index with getBankName, whose slot 0 is not a bank; both
 * arrays have 31 entries. An id out of range, such as 40 or -1, also returns -1, so callers must
 * check for -1 before using the result as a resource id.
 */
fun getBankLogo(bankId:Int):Int{
    val logosLocal = intArrayOf(-1, R.drawable.ic_bank_gsuh
            , R.drawable.ic_bank_vkuh
            , R.drawable.ic_bank_gdda
            , R.drawable.ic_bank_vsxn
            , R.drawable.ic_bank_pufa
            , R.drawable.ic_bank_gdfa
            , R.drawable.ic_bank_hwua
            , R.drawable.ic_bank_jmue
            , R.drawable.ic_bank_jcts
            , R.drawable.ic_bank_vsgo
            , R.drawable.ic_bank_mnug
            , R.drawable.ic_bank_xye
            , R.drawable.ic_bank_poj
            , R.drawable.ic_bank_nsye
            , R.drawable.ic_bank_zijn
            , R.drawable.ic_bank_njj
            , R.drawable.ic_bank_nbo
            , R.drawable.ic_bank_jdsu
            , R.drawable.ic_bank_dauu
            , R.drawable.ic_bank_hhvb
            , R.drawable.ic_bank_hgfg
            , R.drawable.ic_bank_uhhl
            , R.drawable.ic_bank_gdvb
            , R.drawable.ic_bank_ybjn
            , R.drawable.ic_bank_suvb
            , R.drawable.ic_bank_ybvg
            , R.drawable.ic_bank_xcoj
            , R.drawable.ic_bank_hvuh
            , R.drawable.ic_bank_veuh
            , R.drawable.ic_bank_ibvb)
    if (bankId<logosLocal.size && bankId>=0)
        return logosLocal[bankId]
    return -1
}

@JvmName("getBankLogoOf")
fun Int.getBankLogo() = getBankLogo(this)

/**
 * 获取银行名称
 */
fun getBankName(bankId:Int):String{
    val bankNames = arrayOf("自有资金", "中国工商银行", "招商银行", "中国光大银行", "中信银行", "浦发银行", "广发银行"
            , "华夏银行", "中国建设银行", "交通银行", "中国银行", "中国民生银行", "兴业银行", "平安银行", "中国农业银行", "紫金农商银行",
            "南京银行"
            , "宁波银行", "江苏银行", "大数金融", "杭州银行","恒丰银行","上海银行","广州银行","友金所","苏州银行","中国邮政储蓄","小安时代",
            "徽商银行","浙商银行","浙江稠州银行")
    // Ids outside 0..30 return "未知".
    if (bankId<bankNames.size && bankId>=0)
        return bankNames[bankId]
    return "未知"
}

/**
 * The function returns before the request finishes; the TextView is set later in the callback.
 * Only the tag "name" writes otherS followed by the name. A null result leaves the text unchanged,
 * and a null data field renders as "null" through the template.
 */
fun getMechParamByTag(mechid:String,tag:String,tv:TextView,otherS:String){
    HttpUtils.queryMechanismInfo(mechid,object : SimpleCallback<String>() {
        override fun onSuccess(result: String?) {
            if(result!=null){
                val bean:MechanismFriendDetailBean=Gson()
                        .fromJson(result,object :TypeToken<MechanismFriendDetailBean>(){}.type)
                when(tag){
                    "name"->tv.text = "$otherS${bean.data?.name}"
                    else->tv.text="未知企业"
                }
            }
        }
        override fun onError(ex: Throwable?, isOnCallback: Boolean) {
            tv.text="未知企业"
        }
    })
}

/**
 * Ids 2 to 10 have their own icons; any other id, including 0 or 1, gets the reimbursement icon.
 */
fun getApplyItemIcon(id:Int):Int{
    return when(id){
        2->R.drawable.ic_apply_leave
        3->R.drawable.ic_apply_dimission
        4->R.drawable.ic_apply_become_a_regular_worker
        5->R.drawable.ic_apply_overtime
        6->R.drawable.ic_apply_evection
        7->R.drawable.ic_apply_supplement
        8->R.drawable.ic_apply_purchase
        9->R.drawable.ic_apply_common
        10->R.drawable.ic_apply_outwork
        else->R.drawable.ic_apply_for_reimbursement
    }
}

fun getApplyStateById(id:Int):String{
    return when(id){
        1->"未提交"
        2->"撤回"
        3->"审批中"
        4->"驳回"
        5->"审批通过"
        else->"未知状态"
    }
}

/**
 * Same JVM name clash as getBankLogoOf.
 */
@JvmName("getApplyStateByIdOf")
fun Int.getApplyStateById() = getApplyStateById(this)


fun getCommissionStr(flag:Int):String{
    return when(flag){
        1->"放款订单件数"
        2->"意向客户数量"
        3->"机构服务费百分比"
        4->"放款总额"
        else->"未知方式"
    }
}

fun getSignInStrByType(type:Int):String{
    return when(type){
        1->"已打卡员工"
        2->"迟到员工"
        3->"早退员工"
        4->"外勤卡员工"
        5->"未打卡员工"
        6->"请假员工"
        7->"出差员工"
        8->"缺勤员工"
        else->""
    }
}

/**
 * The value 3 is tested before the when. Among the rest, 0 and 1 have labels, and any other value,
 * for example 2, reads "未冻结".
 */
fun orderPayState(isPay:Int):String{
    return if(isPay==3)"已解冻"
    else{
        when(isPay){
            0->"不需要"
            1->"已冻结"
            else->"未冻结"
        }
    }
}

/**
 * There is no branch for 4, so speed 4 shows "未知状态".
 */
fun orderState(speed:Int):String{
    return when(speed){
        1->"申请中"
        2->"审批中"
        5->"已放款"
        3->"审批成功"
        6->"已完成"
        7->"未通过"
        else -> "未知状态"
    }
}

/**
 * Any type other than 1 to 3 is labelled as "other".
 */
fun reimbursement(type:Int):String{
    return when(type){
        1->"还款方式：等额本息"
        2->"还款方式：等额本金"
        3->"还款方式：先息后本"
        else->"还款方式：其它"
    }
}

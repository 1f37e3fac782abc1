package com.norberen.financeteam.bean

class SalarySheetBean : NewBaseBean<SalarySheetBean>() {
    /**
     * Defaults to -1, unlike the other numeric fields, so an unset value stays distinct from 0.
     */
    var opera = -1
    var realName: String? = null
    var accumulationMoney = 0f //公积金扣款
    var attendance = 0f //实际出勤
    /**
     * Held as Float, so ids above 16,777,216 can't all be represented exactly.
     */
    var userId = 0f
    var deptName: String? = null
    var absenceMoney = 0f //缺勤扣款
    var commissionMoney = 0f //提成
    var generalSubsidies = 0f //普通补贴
    var leavesMoney = 0f //(-)事假/年假/陪产假扣款
    var lateLeaveEarly = 0f //(-)迟到/早退扣款
    var borrowMoney = 0f //(-)借款扣款
    var socialMoney = 0f //(-)社保扣款
    var fineMoney = 0f //(-)罚款扣款
    var absenteeismMoney = 0f //(-)旷工扣款
    var reimbursementMoney = 0f //(+)报销补款
    var payrollMoney = 0f //(+)工资补款
    var otherMoney = 0f //(+)其他补款
    var overtimeMoney = 0f //加班补款
    var salary = 0f
    var repairWages = 0f //(+)上月返款


    var festivalMoney = 0f //节日福利
    var individualMoney = 0f

    var time: String? = null
    var type = 0
}

/*
 * Holds a product's id, real_name and icon; the envelope's data is typed as this class.
 */
package com.norberen.financeteam.bean

/**
 * 业务大厅产品bean
 */
class ProServiceBean : NewBaseBean<ProServiceBean>() {

    var id = 0
    var real_name: String? = null
    var icon: String? = null

}

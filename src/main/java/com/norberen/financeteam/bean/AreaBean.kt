/*
 * Holds one area entry with a name, id and level fields; unlike the other beans it has no base
 * class.
 */
package com.norberen.financeteam.bean

class AreaBean {
    /**
     * id : 17
     * name : 北京市
     * first_char : B
     * shortpinyin : beijingshi
     * reid : 0
     * type : 1
     */
    var id: Int = 0
    var first_char: String? = null

    /**
     * Defaults to an empty string, not null.
     */
    var name: String = ""
    var reid: Int = 0
    var type: String? = null
    var shortpinyin: String? = null
    /**
     * Prints every field, with name in quotes.
     */
    override fun toString(): String {
        return "AreaBean(id=$id, first_char=$first_char, shortpinyin=$shortpinyin, name='$name', reid=$reid, type=$type)"
    }


}

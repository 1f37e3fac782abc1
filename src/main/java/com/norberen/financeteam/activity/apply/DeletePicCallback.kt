/*
 * Callback for string replies that keeps every SimpleCallback default unchanged.
 */
package com.norberen.financeteam.activity.apply

import com.norberen.financeteam.utils.SimpleCallback

class DeletePicCallback : SimpleCallback<String>() {

}

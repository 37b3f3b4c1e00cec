/*
 * Declares one callback, redPointUpdateSuccess, which takes an Int type and a String code.
 */
package com.alnenex.app.listener

interface RedPointChangeListener {
    fun redPointUpdateSuccess(type:Int,code:String)
}

/*
 * Declares two no-argument callbacks, onRightClick and onLeftClick, for implementers.
 */
package com.alnenex.app.listener

interface OnTitleClickListener {

     fun onRightClick()
    fun onLeftClick()
}

/*
 * Declares one callback, isWifiDis, which receives a single Boolean disSuccess.
 */
package com.alnenex.app.listener

interface UpdataWifiListener {
    fun isWifiDis(disSuccess: Boolean)
}

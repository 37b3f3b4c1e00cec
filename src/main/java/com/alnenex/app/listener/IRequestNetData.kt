/*
 * Declares one no-argument method, loadNetData, that implementers must provide.
 */
package com.alnenex.app.listener

interface IRequestNetData {
    fun loadNetData()
}

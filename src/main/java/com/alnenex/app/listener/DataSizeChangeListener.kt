/*
 * Declares one no-argument callback, sizeChange, for implementers to handle.
 */
package com.alnenex.app.listener

interface DataSizeChangeListener {
    fun sizeChange()
}

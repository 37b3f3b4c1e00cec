/*
 * Declares one no-argument callback, permissionsOnSuccess, for implementers to handle.
 */
package com.alnenex.app.listener

interface IPermissionsListener {
    fun permissionsOnSuccess()
}

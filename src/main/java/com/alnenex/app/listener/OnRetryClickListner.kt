/*
 * Declares one callback, OnRetry, which receives a View argument from the caller.
 */
package com.alnenex.app.listener

import android.view.View

interface OnRetryClickListner {
    fun OnRetry(view: View)
}

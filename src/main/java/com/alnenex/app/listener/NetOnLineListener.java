/*
 * Receives one boolean, isOnline, from a network check.
 */
package com.alnenex.app.listener;

public interface NetOnLineListener {
    void onSuccess(boolean isOnline);
}

/*
 * A single callback carrying one reachability flag for the device.
 */
package com.alnenex.app.listener;

/**
 * Told whether the device is reachable; posted on the main thread by DVTimeController.
 */
public interface DeviceOnLineListener {
    void onLineListener(boolean isOnLine);
}

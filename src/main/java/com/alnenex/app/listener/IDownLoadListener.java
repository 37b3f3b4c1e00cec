/*
 * Callbacks that DialogUtil.getDownTiShiDialog calls after dismissing itself.
 */
package com.alnenex.app.listener;

/**
 * The three choices of the dialog shown when an update file is already on disk.
 */
public interface IDownLoadListener {
    /** Send the file already on disk. */
    void update();

    /** Download the file again. */
    void download();

    /**
     * Close without sending or downloading.
     */
    void cancel();
}

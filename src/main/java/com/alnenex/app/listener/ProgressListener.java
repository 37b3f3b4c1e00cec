/*
 * Receives running byte counts; OkHttpTool.downloadFile calls it on OkHttp worker threads.
 */
package com.alnenex.app.listener;

public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean isComplate);
}

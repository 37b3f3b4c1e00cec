/*
 * HttpPostMultipartUpload calls postStatusReport with the bytes written so far.
 */
package com.alnenex.app.utils;

/**
 * Reports the state of a chunked firmware upload.
 */
public interface HttpPostProgressHandler {
    void cancel();

    void postStatusReport(long totalPostSize);

    void uploadFileSuccess();

    void setPostDataSize(long contentLength);
}

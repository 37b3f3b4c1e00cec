package com.alnenex.app.utils;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A multipart body that reports the bytes written so far to the handler, which may be null.
 */
public class HttpPostMultipartUpload extends MultipartEntity {

    private final HttpPostProgressHandler handler;

    public HttpPostMultipartUpload(HttpMultipartMode mode, HttpPostProgressHandler handler) {
        super(mode);
        this.handler = handler;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        super.writeTo(new FilterOutputStream(outstream) {
            private long total = 0;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                report(len);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                report(1);
            }

            private void report(int len) {
                total += len;
                if (handler != null) {
                    handler.postStatusReport(total);
                }
            }
        });
    }
}

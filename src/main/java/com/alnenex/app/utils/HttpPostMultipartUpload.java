/*
 * Extends Apache's MultipartEntity so that the bytes of the body are counted as they leave.
 * writeTo wraps the target stream in a FilterOutputStream that adds each write to a running total
 * and posts that total to the handler.
 */
package com.alnenex.app.utils;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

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

    /**
     * The body and its random boundary are built on first use; building them here, on the thread that adds the
     * part, keeps a length read from another thread (the app posts one to the main thread) from building a second
     * body whose boundary, and so length, differ from the one that is sent.
     */
    @Override
    public void addPart(String name, ContentBody contentBody) {
        super.addPart(name, contentBody);
        getContentLength();
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        super.writeTo(new FilterOutputStream(outstream) {
            // Starts at zero for each writeTo call, so a body written twice reports from zero
            // again.
            private long total = 0;

            // Overridden because FilterOutputStream's own array write sends one byte at a time
            // through write(int); this passes the array straight on and reports it once.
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

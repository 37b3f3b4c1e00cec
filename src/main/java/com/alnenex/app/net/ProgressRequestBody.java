/*
 * Wraps an OkHttp RequestBody to upload a file while reporting progress. The content type and
 * length come from the wrapped body. The bytes written come from the file taken from the map under
 * "file". writeTo copies the file to the sink in 2 KiB chunks and calls the listener after each
 * chunk.
 */
package com.alnenex.app.net;

import android.util.Log;

import com.alnenex.app.listener.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    public static final int UPDATE = 0x01;
    private final RequestBody requestBody;


    private final ProgressListener progressListener;
    private File file;
    private BufferedSink bufferedSink;

    /**
     * The map must hold the upload under the key "file"; writeTo reads that file instead of
     * delegating to requestBody.
     */
    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener, Map<String, File> map) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
        file = map.get("file");
    }

    //重写调用实际的请求体的contentType
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    //重写调用实际的请求体的contentLength
    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    //重写进行写入
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(this.file, "r"); //只读
        long contentLength = raf.length();
        // Progress goes out once per chunk. For a 5000-byte file, the calls report 2048, 4096 and
        // 5000 bytes, and only the last one passes true.
        byte[] buffer = new byte[2 * 1024];
        long byteCount = 0L;
        int len;
        try {
            while ((len = raf.read(buffer)) != -1) {
                sink.write(buffer, 0, len);
                byteCount += len;
                if (null != progressListener) {
                    // The total is the file's length on disk, not contentLength(), so the finished
                    // flag is true when the file has been read to its end.
                    progressListener.onProgress(byteCount, contentLength, byteCount == contentLength);
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "上传中断");
            // The exception is rethrown after logging, so the HTTP call still fails, and the
            // finally block then closes the file.
            throw e;
        } finally {
            raf.getFilePointer();
            raf.close();
            Log.e("TAG", "流关闭");
        }
    }
}

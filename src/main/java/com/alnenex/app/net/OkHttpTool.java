/*
 * Runs asynchronous file transfers on one shared OkHttpClient. downloadFile registers each call in
 * downloadCalls under the saved file name, streams the body to disk and removes the entry on every
 * outcome, which lets cancelDownloadFile tell a running download from a finished one. Cancelling
 * makes the read fail, so the download's own error path deletes the partial file and reports
 * isSuccess false. Uploads wrap the file body in ProgressRequestBody and report the server's reply
 * text.
 */
package com.alnenex.app.net;

import com.alnenex.app.listener.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Downloads and uploads with progress. Callbacks run on OkHttp's worker threads.
 */
public class OkHttpTool {

    private static final OkHttpClient client = new OkHttpClient();
    /** Running downloads by file name. */
    private static final Map<String, Call> downloadCalls = new ConcurrentHashMap<>();

    /**
     * Saves url into dir under its last path segment; cb gets isSuccess true once the file is
     * complete. A failed fetch leaves no file.
     */
    public static void downloadFile(final File dir, String url, final ProgressListener progressListener, final ResponseCallback cb) {
        // Everything after the last '/', so a path ending in /dir/clip.mp4 is saved as clip.mp4.
        final String fileName = url.substring(url.lastIndexOf('/') + 1);
        Call call = client.newCall(new Request.Builder().url(url).build());
        // put replaces any entry with the same name, so a later cancel reaches only the newest
        // call of that name.
        downloadCalls.put(fileName, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadCalls.remove(fileName);
                cb.onResponse(false, -1, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                // The file is opened before the status check, so an HTTP error still creates it;
                // the catch below deletes it.
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(new File(dir, fileName))) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + code);
                    }
                    // contentLength is -1 when the server sends none; then current never equals
                    // total and isComplate stays false.
                    long total = response.body().contentLength();
                    long current = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        current += len;
                        if (progressListener != null) {
                            progressListener.onProgress(current, total, current == total);
                        }
                    }
                    fos.flush();
                    downloadCalls.remove(fileName);
                    cb.onResponse(true, code, null, null);
                } catch (IOException e) {
                    downloadCalls.remove(fileName);
                    // Also reached when a cancel aborts the read, so a cancelled download ends
                    // here with isSuccess false and no file.
                    new File(dir, fileName).delete();
                    cb.onResponse(false, code, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Stops a running download of fileName and drops its partial file from dir; a finished file stays.
     */
    public static void cancelDownloadFile(File dir, String fileName) {
        // The file is deleted only when a running call was found; a null dir cancels without
        // deleting.
        if (cancelDownloadFile(fileName) && dir != null) {
            new File(dir, fileName).delete();
        }
    }

    public static boolean cancelDownloadFile(String fileName) {
        if (fileName == null) return false;
        // remove returns null once the download has finished or failed, because every path of
        // downloadFile drops the entry; then nothing is cancelled or deleted.
        Call call = downloadCalls.remove(fileName);
        if (call != null) {
            call.cancel();
        }
        return call != null;
    }

    /**
     * POSTs the "file" entry of files as the request body (ProgressRequestBody sends only that
     * file), params as the query.
     */
    public static void uploadinghttpPostWithFile(String url, Map<String, String> params, Map<String, File> files, ProgressListener progressListener, final ResponseCallback cb) {
        // params go into the query string because the body carries only the raw file bytes.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                httpUrl.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        RequestBody body = RequestBody.create(files.get("file"), MediaType.parse("application/octet-stream"));
        Request request = new Request.Builder().url(httpUrl.build()).post(new ProgressRequestBody(body, progressListener, files)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                cb.onResponse(false, -1, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // isSuccess follows the HTTP status while exception stays null; the body text
                    // is passed on even for an error status.
                    cb.onResponse(response.isSuccessful(), response.code(), response.body().string(), null);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * responseCode is -1 when no response arrived; response is null for downloads.
     */
    public interface ResponseCallback {
        void onResponse(boolean isSuccess, int responseCode, String response, Exception exception);
    }
}

/*
 * Downloads a URL to a file with OkHttp and reports back through a main-thread Handler. The shared
 * instance keeps only the newest Call, so cancelDownLoad reaches that one. Progress is posted as a
 * whole percent only when it changes, and success only after the file is flushed. Transport errors
 * and HTTP errors both go through failed, which deletes the file and stays silent for a cancelled
 * call.
 */
package com.alnenex.app.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One download at a time. Callbacks arrive on the main thread; a cancelled download reports
 * nothing.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Call call;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * The body is saved as new File(saveDir, fileName); an empty fileName makes saveDir itself the
     * target file.
     */
    public void download(String url, String saveDir, String fileName, final OnDownloadListener listener) {
        final File file = new File(saveDir, fileName);
        // Overwrites call, so an earlier download that is still running can no longer be cancelled
        // through this instance.
        call = okHttpClient.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call, e, file, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The file is opened before the status check, so an error status creates it and
                // failed then deletes it.
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    long sum = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Computed in long before the cast: 40960 of 81920 bytes gives 50. With no
                        // known length, total is -1, so progress stays 0 and is posted once.
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // Posting only changed values means at most one post per percent, however
                        // many chunks arrive.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    fos.flush();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // The callback's own call is passed, so the cancel test looks at this download
                    // even if the field already holds a newer one.
                    failed(call, e, file, listener);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** A failed or cancelled download leaves no partial file behind. */
    private void failed(Call call, final Exception e, File file, final OnDownloadListener listener) {
        file.delete();
        // A cancel aborts the read with an IOException, so cancelled downloads end here; the file
        // is still deleted above.
        if (call.isCanceled()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }

    public void cancelDownLoad() {
        if (call != null) {
            call.cancel();
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /**
         * @param progress 0 to 100
         */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}

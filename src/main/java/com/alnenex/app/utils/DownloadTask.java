/*
 * Downloads one URL with HttpURLConnection on AsyncTask's background thread. doInBackground names
 * the file, streams it while publishing progress, and returns the file name, or null after an
 * error or a cancel. onPostExecute calls downsuccess only for a name, so a failure reaches the
 * listener as silence.
 */
package com.alnenex.app.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.alnenex.app.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a camera file into FileUtils.createTmpFile(dirType) under its last path segment. Progress
 * is published as (total length or -1 when unknown, bytes so far). It stops, keeping no partial
 * file, once BaseApplication.mCancelled is set.
 */
public class DownloadTask extends AsyncTask<URL, Long, String> {

    private final DownloadListener listener;
    private final String dirType;
    private String fileName;

    public DownloadTask(Context context, DownloadListener listener, String dirType) {
        this.listener = listener;
        this.dirType = dirType;
    }

    @Override
    protected String doInBackground(URL... urls) {
        String path = urls[0].getPath();
        // Set here, before the first publishProgress, so onProgressUpdate on the main thread can
        // pass the name on.
        fileName = path.substring(path.lastIndexOf("/") + 1);
        File file = new File(FileUtils.Companion.createTmpFile(dirType), fileName);
        try {
            HttpURLConnection conn = (HttpURLConnection) urls[0].openConnection();
            long total = conn.getContentLengthLong();
            long downloaded = 0;
            // Resources open in order, so if getInputStream throws, as it does for an error
            // status, no file is created.
            try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = is.read(buf)) != -1) {
                    // Checked before writing, so the chunk read when the flag is seen is dropped.
                    // This class never clears the flag, so a task started while it is set stops at
                    // its first chunk.
                    if (BaseApplication.mCancelled) {
                        break;
                    }
                    fos.write(buf, 0, len);
                    downloaded += len;
                    publishProgress(total, downloaded);
                }
            } finally {
                conn.disconnect();
            }
            if (BaseApplication.mCancelled) {
                file.delete();
                return null;
            }
            return fileName;
        } catch (Exception e) {
            // Any failure during the transfer deletes whatever was written and returns null.
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        listener.onProgressUpdate(fileName, values);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            listener.downsuccess(result);
        }
    }

    public interface DownloadListener {
        void downsuccess(String fileName);

        void onProgressUpdate(String fileName, Long... values);
    }
}

// Stand-in for the org.lzh.framework.updatepluginlib app-update checker (not served): progress and result of the APK download (main thread).
package org.lzh.framework.updatepluginlib.callback;

import java.io.File;

public interface UpdateDownloadCB {
    void onUpdateStart();

    void onUpdateComplete(File file);

    void onUpdateProgress(long current, long total);

    void onUpdateError(int code, String errorMsg);
}

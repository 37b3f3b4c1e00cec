// Stand-in for the org.lzh.framework.updatepluginlib app-update checker (not served): an UpdateDownloadCB that does nothing.
package org.lzh.framework.updatepluginlib.callback;

import java.io.File;

public class EmptyDownloadCB implements UpdateDownloadCB {
    @Override
    public void onUpdateStart() {
    }

    @Override
    public void onUpdateComplete(File file) {
    }

    @Override
    public void onUpdateProgress(long current, long total) {
    }

    @Override
    public void onUpdateError(int code, String errorMsg) {
    }
}

// Stand-in for the org.lzh.framework.updatepluginlib app-update checker (not served): makes the download-progress UI for one update.
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.model.Update;

public interface DownloadCreator {
    UpdateDownloadCB create(Update update, Activity activity);
}

// Stand-in for the org.lzh.framework.updatepluginlib app-update checker (not served): which dialogs are shown and whether the APK is installed at once.
package org.lzh.framework.updatepluginlib.strategy;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {
    boolean isShowUpdateDialog(Update update);

    boolean isAutoInstall();

    boolean isShowDownloadDialog();
}

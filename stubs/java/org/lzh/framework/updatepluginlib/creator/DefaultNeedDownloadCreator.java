// Stand-in for the org.lzh.framework.updatepluginlib app-update checker (not served): the default download UI, a horizontal ProgressDialog that follows the progress.
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;
import android.app.ProgressDialog;

import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

public class DefaultNeedDownloadCreator implements DownloadCreator {
    @Override
    public UpdateDownloadCB create(Update update, Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        return new UpdateDownloadCB() {
            @Override
            public void onUpdateStart() {
                dialog.show();
            }

            @Override
            public void onUpdateComplete(File file) {
                dialog.dismiss();
            }

            @Override
            public void onUpdateProgress(long current, long total) {
                dialog.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
            }

            @Override
            public void onUpdateError(int code, String errorMsg) {
                dialog.dismiss();
            }
        };
    }
}

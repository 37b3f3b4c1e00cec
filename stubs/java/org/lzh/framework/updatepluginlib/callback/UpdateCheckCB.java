// Stand-in for the org.lzh.framework.updatepluginlib app-update checker (not served): results of the check (main thread).
package org.lzh.framework.updatepluginlib.callback;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateCheckCB {
    void hasUpdate(Update update);

    void noUpdate();

    void onCheckError(int code, String errorMsg);

    void onUserCancel();
}

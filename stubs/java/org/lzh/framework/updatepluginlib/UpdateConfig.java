// Stand-in for the org.lzh.framework.updatepluginlib app-update checker (not served): the global settings that UpdateBuilder.check uses.
package org.lzh.framework.updatepluginlib;

import android.text.TextUtils;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.creator.DownloadCreator;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

public class UpdateConfig {
    private static final UpdateConfig config = new UpdateConfig();

    private CheckEntity checkEntity;
    private UpdateParser jsonParser;
    private UpdateCheckCB checkCB;
    private UpdateDownloadCB downloadCB;
    private UpdateStrategy strategy;
    private DownloadCreator downloadDialogCreator;

    public static UpdateConfig getConfig() {
        return config;
    }

    /** Throws IllegalArgumentException while no check entity with a url is set. */
    public CheckEntity getCheckEntity() {
        if (checkEntity == null || TextUtils.isEmpty(checkEntity.getUrl())) {
            throw new IllegalArgumentException("Do not set url in CheckEntity");
        }
        return checkEntity;
    }

    public UpdateConfig checkEntity(CheckEntity entity) {
        checkEntity = entity;
        return this;
    }

    public UpdateParser getJsonParser() {
        return jsonParser;
    }

    public UpdateConfig jsonParser(UpdateParser parser) {
        jsonParser = parser;
        return this;
    }

    public UpdateCheckCB getCheckCB() {
        return checkCB;
    }

    public UpdateConfig checkCB(UpdateCheckCB cb) {
        checkCB = cb;
        return this;
    }

    public UpdateDownloadCB getDownloadCB() {
        return downloadCB;
    }

    public UpdateConfig downloadCB(UpdateDownloadCB cb) {
        downloadCB = cb;
        return this;
    }

    public UpdateStrategy getStrategy() {
        return strategy;
    }

    public UpdateConfig strategy(UpdateStrategy updateStrategy) {
        strategy = updateStrategy;
        return this;
    }

    public DownloadCreator getDownloadDialogCreator() {
        return downloadDialogCreator;
    }

    public UpdateConfig downloadDialogCreator(DownloadCreator creator) {
        downloadDialogCreator = creator;
        return this;
    }
}

// Stand-in for the org.lzh.framework.updatepluginlib app-update checker (not served): turns the check response body into an Update (called on a worker thread).
package org.lzh.framework.updatepluginlib.model;

public interface UpdateParser {
    Update parse(String httpResponse);
}

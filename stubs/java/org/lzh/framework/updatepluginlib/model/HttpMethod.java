// Stand-in for the org.lzh.framework.updatepluginlib app-update checker (not served): how the check URL is requested.
package org.lzh.framework.updatepluginlib.model;

public enum HttpMethod {
    GET, POST
}

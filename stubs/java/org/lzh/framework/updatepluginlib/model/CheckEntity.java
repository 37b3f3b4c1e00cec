// Stand-in for the org.lzh.framework.updatepluginlib app-update checker (not served): the check request: method, url and parameters (query for GET, form for POST).
package org.lzh.framework.updatepluginlib.model;

import java.util.HashMap;
import java.util.Map;

public class CheckEntity {
    private HttpMethod method = HttpMethod.GET;
    private String url;
    private Map<String, String> params = new HashMap<>();

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}

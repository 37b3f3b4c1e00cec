// Stand-in for the com.twy.network HTTP client (not served): the transport Net sends its requests through
// (the project's net/OkHttpService implements it).
package com.twy.network.interfaces;

import java.util.Map;

public abstract class HttpService {
    /**
     * Synchronous, called on a worker thread. method is "GET" (url already carries the query, params is empty) or
     * "POST" (params are the form fields). Returns the body text; throws on a non-2xx status or an I/O error.
     */
    public abstract String execute(String method, String url, Map<String, String> headers, Map<String, String> params) throws Exception;
}

/*
 * Performs one blocking HTTP call for the Net library and returns the response body as text. POST
 * packs params into a form-encoded body. Any other method string keeps the builder's default GET
 * and appends params to the URL query. Headers are added in either case, and a non-2xx status
 * becomes an IOException naming the code and URL.
 */
package com.alnenex.app.net;

import com.twy.network.interfaces.HttpService;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The transport of Net: GET sends params as the query, POST as a form body. Runs synchronously on
 * the caller's worker thread and returns the body text.
 */
public class OkHttpService extends HttpService {

    private final OkHttpClient client = new OkHttpClient();

    @Override
    public String execute(String method, String url, Map<String, String> headers, Map<String, String> params) throws Exception {
        Request.Builder builder = new Request.Builder();
        if ("POST".equals(method)) {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            builder.url(url).post(body.build());
        } else {
            // HttpUrl.get throws IllegalArgumentException for a malformed url, before any request
            // is made.
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                httpUrl.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(httpUrl.build());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        // try-with-resources closes the response on both paths; body().string() reads the whole
        // body into memory first.
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }
}

// Stand-in for the com.twy.network HTTP client (not served): a singleton with one shared, writable baseUrl;
// create() turns an annotated service interface into Observables, startRequestData() runs one off the main
// thread through the configured HttpService and reports on the main thread.
package com.twy.network.business;

import android.os.Handler;
import android.os.Looper;

import com.twy.mylibrary.main.ThreadPoolManager;
import com.twy.network.interfaces.Converter;
import com.twy.network.interfaces.GET;
import com.twy.network.interfaces.Headers;
import com.twy.network.interfaces.HttpService;
import com.twy.network.interfaces.OnRecvDataListener;
import com.twy.network.interfaces.POST;
import com.twy.network.interfaces.Query;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class Net {
    private static final Net instance = new Net();

    /** Read when a request starts, so each request goes to the value set just before it. */
    public String baseUrl;
    private Converter.Factory converterFactory;
    private HttpService httpService;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Net getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            return new Observable<>(method, args, ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> void startRequestData(Observable<T> o, OnRecvDataListener<T> l) {
        Net net = instance;
        GET get = o.method.getAnnotation(GET.class);
        String path = get != null ? get.value() : o.method.getAnnotation(POST.class).value();
        String url = path.isEmpty() ? net.baseUrl : path.contains("://") ? path : net.baseUrl + path;
        Map<String, String> headers = new LinkedHashMap<>();
        Headers h = o.method.getAnnotation(Headers.class);
        if (h != null) {
            for (String s : h.value()) {
                int i = s.indexOf(':');
                headers.put(s.substring(0, i).trim(), s.substring(i + 1).trim());
            }
        }
        Map<String, String> params = new LinkedHashMap<>();
        StringBuilder query = new StringBuilder();
        Annotation[][] pa = o.method.getParameterAnnotations();
        try {
            for (int i = 0; i < pa.length; i++) {
                for (Annotation a : pa[i]) {
                    if (!(a instanceof Query)) continue;
                    Query q = (Query) a;
                    String v = String.valueOf(o.args[i]);
                    params.put(q.value(), v);
                    query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(q.value(), "UTF-8"))
                            .append('=').append(q.encoded() ? v : URLEncoder.encode(v, "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (get != null && query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
            params.clear();
        }
        String method = get != null ? "GET" : "POST";
        String requestUrl = url;
        l.onStart();
        ThreadPoolManager.getInstance().getThreadPoolExecutor().execute(() -> {
            T result = null;
            Exception error = null;
            try {
                String body = net.httpService.execute(method, requestUrl, headers, params);
                result = ((Converter<String, T>) net.converterFactory.responseBodyConverter(o.type)).convert(body);
            } catch (Exception e) {
                error = e;
            }
            T r = result;
            Exception err = error;
            net.handler.post(() -> {
                if (err == null) l.onRecvData(r);
                else l.onError(err);
                l.onComplate();
            });
        });
    }

    /** Configures the singleton; a baseUrl set before build() is kept. */
    public static class Builder {
        private Converter.Factory converterFactory;
        private String baseUrl;
        private HttpService httpService;

        public Builder setConverterFactory(Converter.Factory factory) {
            converterFactory = factory;
            return this;
        }

        public Builder baseUrl(String url) {
            baseUrl = url;
            return this;
        }

        public Builder setHttpService(HttpService service) {
            httpService = service;
            return this;
        }

        public Net build() {
            instance.converterFactory = converterFactory;
            instance.httpService = httpService;
            if (instance.baseUrl == null) instance.baseUrl = baseUrl;
            return instance;
        }
    }
}

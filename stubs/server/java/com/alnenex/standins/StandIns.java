package com.alnenex.standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Entry to the stand-ins for everything the app reaches over the network: the dash-cam (Camera, on
 * 127.0.0.2:80, the Wi-Fi gateway) and the brand's servers (Brand, http on 127.0.0.1:80 and https on
 * 127.0.0.1:443 for the *.example names in stubs/hosts). Started once per JVM by start() (tests: the
 * Rule below; the start command: main). The JVM needs -Djdk.net.hosts.file=stubs/hosts and
 * -Djavax.net.ssl.trustStore=stubs/data/standins-trust.p12 (password changeit, type PKCS12).
 * Robolectric may load these classes in more than one class loader, so the servers and their state
 * live in JDK objects kept in the system properties (see shared) and are the same for every loader.
 */
public class StandIns {
    static final Path DATA = Paths.get(System.getProperty("standins.data", "stubs/data"));

    /** Per-JVM object under the given key, made by init on first use; init must make a JDK type. */
    @SuppressWarnings("unchecked")
    static <T> T shared(String key, Supplier<T> init) {
        Properties p = System.getProperties();
        synchronized (p) {
            Object v = p.get("standins." + key);
            if (v == null) p.put("standins." + key, v = init.get());
            return (T) v;
        }
    }

    static final List<HttpServer> SERVERS = shared("servers", ArrayList::new);

    public static void start() {
        synchronized (SERVERS) {
            if (!SERVERS.isEmpty()) return;
            try {
                Camera.reset();
                SERVERS.add(Camera.server());
                SERVERS.addAll(Brand.servers());
            } catch (Exception e) {
                stop();
                throw new IllegalStateException("stand-ins did not start", e);
            }
        }
    }

    public static void stop() {
        synchronized (SERVERS) {
            for (HttpServer s : SERVERS) s.stop(0);
            SERVERS.clear();
        }
    }

    /** Starts the stand-ins (if needed) and resets the camera state and the brand overrides before each test. */
    public static class Rule extends ExternalResource {
        @Override
        protected void before() {
            start();
            Camera.reset();
            Brand.overrides.clear();
            // FileProvider keeps the folders of the first test that used it; each Robolectric test has new ones
            try {
                java.lang.reflect.Field cache = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
                cache.setAccessible(true);
                ((java.util.Map<?, ?>) cache.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("stand-ins: camera http://127.0.0.2/, brand servers http://127.0.0.1/ and https://127.0.0.1/");
    }

    // ---- helpers shared by the servers

    static final ExecutorService POOL = shared("pool", () -> Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        return t;
    }));

    static void reply(HttpExchange x, int code, byte[] body, String type) throws IOException {
        if (type != null) x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    static String type(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".json") ? "application/json" : p.endsWith(".html") ? "text/html; charset=utf-8"
                : p.endsWith(".jpg") ? "image/jpeg" : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    /** Query pairs in order, decoded. */
    static List<String[]> query(String raw) {
        List<String[]> q = new ArrayList<>();
        if (raw != null) for (String s : raw.split("&")) {
            String[] kv = s.split("=", 2);
            q.add(new String[]{dec(kv[0]), kv.length > 1 ? dec(kv[1]) : ""});
        }
        return q;
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Multipart body → parts {name, filename (or null), bytes}. */
    static List<Object[]> multipart(HttpExchange x) throws IOException {
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        byte[] body = x.getRequestBody().readAllBytes();
        byte[] sep = ("--" + ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        List<Object[]> parts = new ArrayList<>();
        for (int at = indexOf(body, sep, 0), next; at >= 0; at = next) {
            int head = at + sep.length + 2, data = indexOf(body, "\r\n\r\n".getBytes(), head);
            next = indexOf(body, sep, head);
            if (data < 0 || next < 0) break;
            String h = new String(body, head, data - head, StandardCharsets.UTF_8);
            String name = h.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            String file = h.contains("filename=\"") ? h.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write(body, data + 4, next - 2 - data - 4);
            parts.add(new Object[]{name, file, b.toByteArray()});
        }
        return parts;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void delete(Path dir) {
        if (Files.exists(dir)) try (Stream<Path> s = Files.walk(dir)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }
}

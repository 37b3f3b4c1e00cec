/*
 * Answers the app's requests for the brand hosts on loopback, over http and https, with fixed
 * bodies. servers() has to run first. It fills a temporary folder with pseudo-random files, each
 * seeded by a downloads.example path found in the www JSON files, and stores that folder in dirs
 * under "gen". It then loads the key store and starts both servers. After that, file() and
 * handle() look a host/path up in overrides, then that folder, then the www folder.
 */
package com.alnenex.standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static com.alnenex.standins.StandIns.shared;

/**
 * Stands in for the brand's servers (downloads.example, a.vendor.example, store.example, tt.mall.example):
 * http on 127.0.0.1:80 and https on 127.0.0.1:443 (self-signed certificate stubs/data/standins-key.p12 for
 * those names). A request for host/path is answered from overrides, else from the update files generated
 * at start, else from stubs/data/www/host/path (query ignored), else 404.
 * stubs/data/www: iboxSetting.json, the two brand lists (BrandList: ibox_publicait, AX1, AX8629, and the ibox
 * brands ibox_AX1, ibox_AX8629 that share the AX1 / AX8629 config), each brand's
 * config JSON (the ibox_publicait one is also the app-update JSON), the terms/privacy/connect/help pages.
 * Generated: every downloads.example URL in those JSON files (romUrl, dataUrl, radarUrl*, audioUrl,
 * resourceUrl: 1.2 MB of fixed pseudo-random bytes each; apkUrl: 64 KB).
 */
public class Brand {
    /** Replacement bodies by "host/path" (e.g. "store.example/upload/updateNew/public_ait/AX1.json"). */
    public static final Map<String, byte[]> overrides = shared("brand.overrides", ConcurrentHashMap::new);
    static final Map<String, Path> dirs = shared("brand.dirs", ConcurrentHashMap::new);

    /** The body served for an URL (e.g. to compare with what the camera received). */
    public static byte[] file(String url) throws IOException {
        URI u = URI.create(url);
        String key = u.getHost() + u.getPath();
        if (overrides.containsKey(key)) return overrides.get(key);
        Path f = dirs.get("gen").resolve(key);
        return Files.readAllBytes(Files.isRegularFile(f) ? f : StandIns.DATA.resolve("www").resolve(key));
    }

    static List<HttpServer> servers() throws Exception {
        Path gen = Files.createTempDirectory("brand-files");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> StandIns.delete(gen)));
        dirs.put("gen", gen);
        Pattern url = Pattern.compile("\"\\w+Url\\w*\"\\s*:\\s*\"http://(downloads\\.example/[^\"?]+)\"");
        try (Stream<Path> s = Files.walk(StandIns.DATA.resolve("www"))) {
            for (Path json : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".json"))::iterator) {
                for (Matcher m = url.matcher(Files.readString(json)); m.find(); ) {
                    Path f = gen.resolve(m.group(1));
                    if (Files.exists(f)) continue;
                    byte[] b = new byte[f.toString().endsWith(".apk") ? 64 * 1024 : 1200 * 1024];
                    new Random(m.group(1).hashCode()).nextBytes(b);
                    Files.createDirectories(f.getParent());
                    Files.write(f, b);
                }
            }
        }
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(StandIns.DATA.resolve("standins-key.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        // Under Robolectric, Conscrypt is the first security provider and the JDK's own TLS engine no longer
        // initialises (its EC setup gets Conscrypt's parameters), so the server uses Conscrypt when it is there.
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext ssl = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer s : List.of(http, https)) {
            s.createContext("/", Brand::handle);
            s.setExecutor(StandIns.POOL);
            s.start();
        }
        return List.of(http, https);
    }

    static void handle(HttpExchange x) throws IOException {
        String host = x.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        byte[] b;
        try {
            b = file("http://" + host + x.getRequestURI().getPath());
        } catch (IOException e) {
            StandIns.reply(x, 404, new byte[0], null);
            return;
        }
        StandIns.reply(x, 200, b, StandIns.type(x.getRequestURI().getPath()));
    }
}

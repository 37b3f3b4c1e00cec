package com.alnenex.standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import static com.alnenex.standins.StandIns.shared;

/**
 * Stands in for the dash-cam's HTTP side (the Wi-Fi access point; RTSP live view is not served), on 127.0.0.2:80.
 * /cgi-bin/Config.cgi, with the property names dv/CameraCommand builds:
 *   action=get&property=P[&property=Q...]  → per property "0\nOK\n" + its key=value line(s); a name ending in
 *       "*" lists every key with that prefix (Camera.Menu.*, Camera.Preview.MJPEG.status.*,
 *       Camera.Preview.MJPEG.TimeStamp.* (now), Adas.*); an unknown property → "703\n".
 *       Keys: Camera.Menu.SD0=READY|ERROR, Camera.Menu.FWversion=brand,fw,date,dvrRom,dataRom,radar,radarType,audio,resource,
 *       Camera.Menu.VideoRes and other menu settings, Camera.Preview.MJPEG.status.record=Recording|Standby,
 *       .status.mute=mute|unmute, .status.mode=Videomode (Playback while in playback),
 *       Camera.Preview.Source.1.Camid=front|rear, Camera.Preview.RTSP.av=4, Wifi.SSID, Wifi.Key, Hotspot.SSID,
 *       Hotspot.Key, Adas.Enable/Height/Yone/Ytwo.
 *   action=set&property=P&value=V[&property=Q&value=W...] → "0\nOK\n", stored; special: Video=record (toggles
 *       recording), Video=capture (adds a photo), Video=mute|unmute, Playback=enter|exit (mode); record and capture
 *       answer "718\n" unless Camera.Menu.SD0 is READY. Wifi=restart, FindCamera=1, platform=android are just stored;
 *       Time=yyyyMMddHHmmss sets the clock the TimeStamp keys report (kept as Time.offset, seconds); a key in Camera.refused answers "703\n" (a refused write).
 *   action=dir|reardir&property=Normal|Event|Parking|Photo&format=all&backward=1&count=N&from=M → XML
 *       <P><file><name>/SD/P/F/x</name><format time="secs">mp4</format><size/><attr>RW|RO</attr><time>yyyy-MM-dd HH:mm:ss</time></file>...</P>
 *       (front folder F, rear folder R; newest first with backward=1).
 *   action=del&property=/SD/... → "0\nOK\n", "723\n" for a protected (RO) file, "703\n" for a missing one.
 * /cgi-bin/FWupload.cgi: multipart chunks named base000, base001, ... baseNNNend, reassembled into uploads[base]; each
 *   logged as "part NAME SIZE"; the reply is "0\nOK\n", or the next of fwReplies (e.g. "207\n", chunk not kept);
 *   while fwHold is set, no reply is sent (up to 30 s).
 * /action/upload: one upload, multipart (stored as uploads[file name]) or the raw file bytes (stored as uploads["upload"]);
 *   while fwHold is set, no reply is sent (up to 30 s).
 * /SD/... files, /thumb/... thumbnails (JPEG).
 */
public class Camera {
    public static final String SD0 = "Camera.Menu.SD0", FW = "Camera.Menu.FWversion", REC = "Camera.Preview.MJPEG.status.record",
            MUTE = "Camera.Preview.MJPEG.status.mute", MODE = "Camera.Preview.MJPEG.status.mode", CAMID = "Camera.Preview.Source.1.Camid";
    /** Everything a get can read, by key. */
    public static final Map<String, String> settings = shared("camera.settings", ConcurrentSkipListMap::new);
    /** Files received (FWupload.cgi reassembled, /action/upload), by name. */
    public static final Map<String, byte[]> uploads = shared("camera.uploads", ConcurrentHashMap::new);
    /** "METHOD /path?query" of every request, in order. */
    public static final List<String> log = shared("camera.log", () -> Collections.synchronizedList(new ArrayList<>()));
    /** Names (/SD/...) of protected files. */
    public static final Set<String> locked = shared("camera.locked", ConcurrentHashMap::newKeySet);
    /** Keys whose set the camera refuses. */
    public static final Set<String> refused = shared("camera.refused", ConcurrentHashMap::newKeySet);
    /** Replies for the next FWupload.cgi requests, in order; while fwHold is true, FWupload.cgi and /action/upload do not reply. */
    public static final List<String> fwReplies = shared("camera.fwReplies", () -> Collections.synchronizedList(new ArrayList<>()));
    public static final AtomicBoolean fwHold = shared("camera.fwHold", AtomicBoolean::new);
    static final Map<String, TreeMap<Integer, byte[]>> chunks = shared("camera.chunks", ConcurrentHashMap::new);
    static final Map<String, Path> dirs = shared("camera.dirs", ConcurrentHashMap::new);

    /** The temporary folder holding SD/ and thumb/. */
    public static Path root() {
        return dirs.computeIfAbsent("root", k -> {
            try {
                Path p = Files.createTempDirectory("camera-sd");
                Runtime.getRuntime().addShutdownHook(new Thread(() -> StandIns.delete(p)));
                return p;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Sets one field of Camera.Menu.FWversion (0 brand, 1 fw, 2 date, 3 dvrRom, 4 dataRom, 5 radar, 6 radarType, 7 audio, 8 resource). */
    public static void setFw(int field, String value) {
        String[] f = settings.get(FW).split(",", -1);
        f[field] = value;
        settings.put(FW, String.join(",", f));
    }

    public static void setSd(String state) {
        settings.put(SD0, state);
    }

    /** Default settings, empty logs and uploads, and a fresh SD folder of sample files. */
    public static void reset() {
        settings.clear();
        uploads.clear();
        log.clear();
        locked.clear();
        refused.clear();
        chunks.clear();
        fwReplies.clear();
        fwHold.set(false);
        String[] kv = {SD0, "READY", FW, "AX1,V1.0.0,2024-01-01,100,200,300,0,400,500",
                "Camera.Menu.VideoRes", "1080P30fps", "Camera.Menu.LoopingVideo", "3MIN", "Camera.Menu.MTD", "OFF",
                "Camera.Menu.Flicker", "50Hz", "Camera.Menu.GSensor", "MIDDLE", "Camera.Menu.EV", "EV0",
                "Camera.Menu.PlaybackVolume", "5", REC, "Standby", MUTE, "unmute", MODE, "Videomode", CAMID, "front",
                "Camera.Preview.RTSP.av", "4", "Wifi.SSID", "DVR-AX1", "Wifi.Key", "12345678", "Hotspot.SSID", "", "Hotspot.Key", "",
                "Adas.Enable", "1", "Adas.Height", "720", "Adas.Yone", "300", "Adas.Ytwo", "500"};
        for (int i = 0; i < kv.length; i += 2) settings.put(kv[i], kv[i + 1]);
        Path root = root();
        StandIns.delete(root.resolve("SD"));
        StandIns.delete(root.resolve("thumb"));
        int[] counts = {12, 3, 12, 3, 3, 2, 4, 2};
        String[] props = {"Normal", "Event", "Parking", "Photo"};
        for (int p = 0; p < 4; p++) for (int r = 0; r < 2; r++) for (int i = 0; i < counts[p * 2 + r]; i++) {
            String fr = r == 0 ? "F" : "R", ext = p == 3 ? "JPG" : "MP4";
            String name = "/SD/" + props[p] + "/" + fr + "/" + String.format("2024010%d_%02d%02d00_%s.%s", 1 + i % 3, 8 + i, i, fr, ext);
            byte[] data = JPEG;
            if (p != 3) new Random(i).nextBytes(data = new byte[4096 + 512 * i]);
            write(name, data);
            if (p == 1 && i % 3 == 0) locked.add(name);
        }
    }

    static void write(String name, byte[] data) {
        try {
            Path f = root().resolve(name.substring(1)), t = root().resolve("thumb" + name.substring(3));
            Files.createDirectories(f.getParent());
            Files.createDirectories(t.getParent());
            Files.write(f, data);
            Files.write(t, JPEG);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static final byte[] JPEG = jpeg();

    static byte[] jpeg() {
        BufferedImage im = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) im.getRaster().getDataBuffer()).getData(), 0x3366aa);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static HttpServer server() throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.2", 80), 0);
        s.createContext("/", Camera::handle);
        s.setExecutor(StandIns.POOL);
        s.start();
        return s;
    }

    static void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        log.add(x.getRequestMethod() + " " + x.getRequestURI());
        if (path.equals("/cgi-bin/Config.cgi")) {
            StandIns.reply(x, 200, config(StandIns.query(x.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8), "text/plain");
        } else if (path.equals("/action/upload") && !x.getRequestHeaders().getFirst("Content-Type").startsWith("multipart/")) {
            uploads.put("upload", x.getRequestBody().readAllBytes());
            hold();
            StandIns.reply(x, 200, "0\nOK\n".getBytes(), "text/plain");
        } else if (path.equals("/cgi-bin/FWupload.cgi") || path.equals("/action/upload")) {
            String reply = fwReplies.isEmpty() || path.startsWith("/action") ? "0\nOK\n" : fwReplies.remove(0);
            hold();
            for (Object[] part : StandIns.multipart(x)) {
                String name = (String) part[0];
                if (path.startsWith("/action")) {
                    uploads.put(part[1] != null ? (String) part[1] : name, (byte[]) part[2]);
                    continue;
                }
                log.add("part " + name + " " + ((byte[]) part[2]).length);
                if (!reply.contains("OK")) continue;
                String base = name.replaceFirst("\\d{3}(end)?$", "");
                TreeMap<Integer, byte[]> c = chunks.computeIfAbsent(base, k -> new TreeMap<>());
                c.put(Integer.parseInt(name.substring(base.length(), base.length() + 3)), (byte[]) part[2]);
                if (name.endsWith("end")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    for (byte[] b : c.values()) out.write(b);
                    uploads.put(base, out.toByteArray());
                    chunks.remove(base);
                }
            }
            StandIns.reply(x, 200, reply.getBytes(), "text/plain");
        } else {
            Path f = root().resolve(path.substring(1));
            boolean ok = (path.startsWith("/SD/") || path.startsWith("/thumb/")) && Files.isRegularFile(f);
            StandIns.reply(x, ok ? 200 : 404, ok ? Files.readAllBytes(f) : new byte[0], path.startsWith("/thumb/") ? "image/jpeg" : StandIns.type(path));
        }
    }

    static void hold() {
        for (long end = System.currentTimeMillis() + 30000; fwHold.get() && System.currentTimeMillis() < end; ) sleep();
    }

    static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static String config(List<String[]> q) {
        String action = q.get(0)[1];
        StringBuilder b = new StringBuilder();
        if (action.equals("get")) {
            LocalDateTime now = LocalDateTime.now().plusSeconds(Long.parseLong(settings.getOrDefault("Time.offset", "0")));
            int[] t = {now.getYear(), now.getMonthValue(), now.getDayOfMonth(), now.getHour(), now.getMinute(), now.getSecond()};
            String[] n = {"year", "month", "day", "hour", "minute", "second"};
            for (int i = 0; i < 6; i++) settings.put("Camera.Preview.MJPEG.TimeStamp." + n[i], String.valueOf(t[i]));
            for (String[] p : q) {
                if (!p[0].equals("property")) continue;
                String key = p[1], prefix = key.endsWith("*") ? key.substring(0, key.length() - 1) : null;
                StringBuilder lines = new StringBuilder();
                for (Map.Entry<String, String> e : settings.entrySet())
                    if (prefix != null ? e.getKey().startsWith(prefix) : e.getKey().equals(key))
                        lines.append(e.getKey()).append('=').append(e.getValue()).append('\n');
                b.append(lines.length() == 0 ? "703\n" : "0\nOK\n" + lines);
            }
            return b.toString();
        }
        if (action.equals("set")) {
            for (int i = 1; i + 1 < q.size(); i += 2) {
                String key = q.get(i)[1], v = q.get(i + 1)[1];
                if (refused.contains(key)) return "703\n";
                if (key.equals("Video") && (v.equals("record") || v.equals("capture")) && !settings.get(SD0).startsWith("READY")) return "718\n";
                if (key.equals("Video") && v.equals("record")) settings.put(REC, settings.get(REC).equals("Recording") ? "Standby" : "Recording");
                else if (key.equals("Video") && v.equals("capture")) {
                    String fr = settings.get(CAMID).equals("rear") ? "R" : "F";
                    write("/SD/Photo/" + fr + "/" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")) + "_" + fr + ".JPG", JPEG);
                } else if (key.equals("Video")) settings.put(MUTE, v);
                else if (key.equals("Playback")) settings.put(MODE, v.equals("enter") ? "Playback" : "Videomode");
                else if (key.equals("Time")) settings.put("Time.offset", String.valueOf(java.time.Duration.between(LocalDateTime.now(),
                        LocalDateTime.parse(v, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))).getSeconds()));
                else settings.put(key, v);
            }
            return "0\nOK\n";
        }
        String prop = q.get(1)[1];
        if (action.equals("del")) {
            File f = root().resolve(prop.substring(1)).toFile();
            if (locked.contains(prop)) return "723\n";
            if (!f.delete()) return "703\n";
            root().resolve("thumb" + prop.substring(3)).toFile().delete();
            return "0\nOK\n";
        }
        int from = 0, count = 10;
        boolean backward = false;
        for (String[] p : q) {
            if (p[0].equals("from")) from = Integer.parseInt(p[1]);
            if (p[0].equals("count")) count = Integer.parseInt(p[1]);
            if (p[0].equals("backward")) backward = p[1].equals("1");
        }
        String fr = action.equals("reardir") ? "R" : "F";
        String[] names = root().resolve("SD/" + prop + "/" + fr).toFile().list();
        List<String> files = new ArrayList<>(names == null ? List.of() : Arrays.asList(names));
        Collections.sort(files);
        if (backward) Collections.reverse(files);
        b.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<").append(prop).append(">\n");
        for (int i = from; i < Math.min(files.size(), from + count); i++) {
            String f = files.get(i), name = "/SD/" + prop + "/" + fr + "/" + f;
            boolean video = !f.toUpperCase().endsWith(".JPG");
            b.append("<file><name>").append(name).append("</name><format time=\"").append(video ? 60 : 0).append("\">")
                    .append(video ? "mp4" : "jpeg").append("</format><size>").append(root().resolve(name.substring(1)).toFile().length())
                    .append("</size><attr>").append(locked.contains(name) ? "RO" : "RW").append("</attr><time>")
                    .append(String.format("%s-%s-%s %s:%s:%s", f.substring(0, 4), f.substring(4, 6), f.substring(6, 8), f.substring(9, 11), f.substring(11, 13), f.substring(13, 15)))
                    .append("</time></file>\n");
        }
        return b.append("</").append(prop).append(">\n").toString();
    }
}

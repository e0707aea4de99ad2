// Stand-in for the app's backend server (tests and the start command run it on 127.0.0.1).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** One dispatcher: path → handler; every answer is built from the in-memory store and the request. */
public class StubServer {
    interface H { JSONObject run(Req r) throws Exception; }

    static final String F = "/app/fenzhongkeji/", M = "/app/material/", A = "/app/", V = "/V200/";
    private static final Map<String, H> ROUTES = new HashMap<>();
    private static final Set<String> FILES = new HashSet<>();
    static final Map<String, String> CODES = new HashMap<>(), CAPTCHAS = new HashMap<>();
    static final Map<String, Integer> SENDS = new HashMap<>();
    static final Random RND = new Random();
    static String host;
    private static JSONObject store;

    /** Starts the server once per JVM on a free loopback port; sets and returns api.host. */
    public static synchronized String start() {
        if (host != null) return host;
        final Exception[] err = new Exception[1];
        // Started from a daemon thread so the server's own threads are daemons and never hold the JVM open.
        Thread t = new Thread(() -> {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                String h = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
                store = load(h);
                Routes.register();
                ShopRoutes.register();
                s.createContext("/", StubServer::serve);
                s.start();
                host = h;
            } catch (Exception e) {
                err[0] = e;
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (host == null) throw new IllegalStateException("stub server did not start", err[0]);
        System.setProperty("api.host", host);
        return host;
    }

    /** The store (seed tables plus what requests added); tests lock on it while they read or change it. */
    public static JSONObject store() {
        return store;
    }

    /** The SMS code last issued for this phone, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (store) {
            return CODES.get(phone);
        }
    }

    /** The image captcha the server asked this phone to type, or null. */
    public static String captcha(String phone) {
        synchronized (store) {
            return CAPTCHAS.get(phone);
        }
    }

    private static JSONObject load(String h) throws IOException {
        File f = new File("stubs/server/seed.json");
        byte[] b;
        if (f.isFile()) b = Files.readAllBytes(f.toPath());
        else try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json not found");
            b = readAll(in);
        }
        String text = new String(b, StandardCharsets.UTF_8);
        if (text.startsWith("//")) text = text.substring(text.indexOf('\n') + 1);
        Matcher m = Pattern.compile("@files/([\\w.\\-]+)").matcher(text);
        while (m.find()) FILES.add(m.group(1));
        return JSON.parseObject(text.replace("@files/", h + "files/"));
    }

    static void on(String path, H h) {
        ROUTES.put(path, h);
    }

    private static void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceAll("/+", "/");
        int code = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("/files/") && FILES.contains(path.substring(7))) {
                String n = path.substring(7);
                out = file(n);
                type = n.endsWith(".png") || n.endsWith(".jpg") ? "image/png" : n.endsWith(".mp4") ? "video/mp4"
                        : n.endsWith(".zip") ? "application/zip" : "application/octet-stream";
            } else if (path.matches("/app/images/captcha_1\\d{10}_\\d+\\.png")) {
                out = captchaImage(captcha(path.substring(20, 31)));
                type = "image/png";
            } else {
                H h = ROUTES.get(path);
                if (h == null) {
                    code = 404;
                    out = JSON.toJSONString(res(0, "not found: " + path, null)).getBytes(StandardCharsets.UTF_8);
                } else {
                    Req r = new Req(x);
                    synchronized (store) {
                        out = JSON.toJSONString(h.run(r), SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (Exception e) {
            code = 500;
            out = JSON.toJSONString(res(0, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private static final byte[] LYRICS = "[00:00.50]啦啦啦\n[00:02.00]唱一句\n[00:04.00]再一句\n".getBytes(StandardCharsets.UTF_8);

    /** Small generated bytes for a file the seed names: a solid PNG for pictures, a zip of an mp3 and its lyrics for music, lyrics for .lrc, else filler. */
    private static byte[] file(String n) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        if (n.endsWith(".png") || n.endsWith(".jpg")) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(new Color(n.hashCode() & 0xffffff));
            g.fillRect(0, 0, 16, 16);
            ImageIO.write(img, "png", o);
        } else if (n.endsWith(".zip")) {
            try (ZipOutputStream z = new ZipOutputStream(o)) {
                z.putNextEntry(new ZipEntry(n.replace(".zip", ".mp3")));
                z.write(filler(n));
                z.putNextEntry(new ZipEntry(n.replace(".zip", ".lrc")));
                z.write(LYRICS);
            }
        } else o.write(n.endsWith(".lrc") ? LYRICS : filler(n));
        return o.toByteArray();
    }

    /** The picture of an image captcha: its digits in black on white. */
    private static byte[] captchaImage(String digits) throws IOException {
        BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.BLACK);
        g.drawString(digits == null ? "" : digits, 20, 20);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    private static byte[] filler(String n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 1024) sb.append(n).append('\n');
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    /** A request's parameters: query string and url-encoded form body merged. */
    static class Req {
        final Map<String, String> p = new HashMap<>();

        Req(HttpExchange x) throws IOException {
            parse(x.getRequestURI().getRawQuery());
            String ct = x.getRequestHeaders().getFirst("Content-Type");
            if (ct == null || !ct.startsWith("multipart"))
                parse(new String(readAll(x.getRequestBody()), StandardCharsets.UTF_8));
        }

        private void parse(String q) throws IOException {
            if (q == null) return;
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        /** The value, "" when absent or the text "null". */
        String s(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        int i(String k, int d) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return d;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The caller: by logintoken, else by userid, else by the client's user (clientuserid, sent with every request). */
        JSONObject me() {
            if (!s("logintoken").isEmpty()) return find("users", "token", s("logintoken"));
            return find("users", "userid", s("userid").isEmpty() ? s("clientuserid") : s("userid"));
        }
    }

    // ---- store helpers ----

    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<JSONObject> t(String name) {
        JSONArray a = store.getJSONArray(name);
        if (a == null) store.put(name, a = new JSONArray());
        return (List) a;
    }

    static JSONObject conf() {
        return store.getJSONObject("config");
    }

    static boolean match(JSONObject row, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) if (!eq(row.get(kv[i]), kv[i + 1])) return false;
        return true;
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static JSONObject find(String table, Object... kv) {
        for (JSONObject r : t(table)) if (match(r, kv)) return r;
        return null;
    }

    static List<JSONObject> all(String table, Object... kv) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : t(table)) if (match(r, kv)) l.add(r);
        return l;
    }

    static List<JSONObject> where(String table, Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : t(table)) if (f.test(r)) l.add(r);
        return l;
    }

    static boolean has(String table, Object... kv) {
        return find(table, kv) != null;
    }

    static boolean remove(String table, Object... kv) {
        return t(table).removeIf(r -> match(r, kv));
    }

    /** Adds the row under the next free numeric id in idKey. */
    static JSONObject add(String table, String idKey, JSONObject row) {
        int max = 0;
        for (JSONObject r : t(table)) max = Math.max(max, r.getIntValue(idKey));
        row.put(idKey, max + 1);
        t(table).add(row);
        return row;
    }

    static JSONObject user(Object id) {
        return find("users", "userid", id);
    }

    /** Sorts by a numeric key, largest first. */
    static List<JSONObject> desc(List<JSONObject> l, String key) {
        l.sort((a, b) -> Double.compare(b.getDoubleValue(key), a.getDoubleValue(key)));
        return l;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** The page the request asks for (currentPage/page from 1, pageSize/pagesize). */
    static List<JSONObject> page(List<JSONObject> l, Req r, int size) {
        int n = Math.max(1, r.i("pageSize", r.i("pagesize", size))), p = Math.max(1, r.i("currentPage", r.i("page", 1)));
        int from = Math.min(l.size(), (p - 1) * n);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + n)));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RND.nextInt(10));
        return sb.toString();
    }

    // ---- envelopes ----

    static JSONObject res(Object status, String msg, Object data) {
        return obj("status", status, "message", msg, "data", data == null ? new JSONObject() : data);
    }

    static JSONObject ok(Object data) {
        return res(1, "成功", data);
    }

    static JSONObject ok(String msg) {
        return res(1, msg, null);
    }

    static JSONObject fail(String msg) {
        return res(0, msg, null);
    }

    static JSONObject list(String key, List<JSONObject> rows) {
        return ok(obj(key, rows));
    }
}

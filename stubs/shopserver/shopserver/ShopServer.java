// Stand-in for the shop's HTTP API server (the app's api/PlatformService at ApiCreator.PLATFORM_URL, and the
// image/file host the app reaches through ImageUtils). Written from the app's callers,
// not from the real server. JDK HttpServer on 127.0.0.1, JSON by fastjson,
// data in memory (shopserver.Shop), seeded from the class-path resource /shopserver/seed.json.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {

    /** Content type the app's interceptors compare with equals(). */
    static final String JSON_TYPE = "application/json; charset=UTF-8";
    /** Last SMS code per mobile (all servers of this JVM), for tests; the log line says the same. */
    static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;
    private final Shop shop;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        shop = new Shop(url, readSeed());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The data this server answers from (the chat server keeps its messages there). */
    Shop shop() {
        return shop;
    }

    /** Fresh data from the seed, for a chat server started alone. */
    static Shop newShop(String base) {
        try {
            return new Shop(base, readSeed());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The SMS code last sent to this mobile, or null. */
    public static String lastCode(String mobile) {
        return CODES.get(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
        System.out.println(ChatServer.start(s, args.length > 1 ? Integer.parseInt(args[1]) : 0).url());
        Thread.currentThread().join();
    }

    private static String readSeed() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json");
        if (in == null) {
            throw new IOException("class-path resource /shopserver/seed.json not found");
        }
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(Shop.FILES + "/")) {
                Object[] f;
                synchronized (shop) {
                    f = shop.file(path.substring(Shop.FILES.length()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, (String) f[0], (byte[]) f[1]);
                }
                return;
            }
            Shop.Req r = parse(ex);
            JSONObject env = new JSONObject(true);
            int status = 200;
            try {
                Object data;
                synchronized (shop) {
                    data = shop.call(path, r);
                }
                env.put("code", "MBCM0001");
                env.put("message", r.message);
                env.put("succeed", true);
                env.put("status", "success");
                env.put("data", data);
            } catch (Shop.Fail f) {
                if ("404".equals(f.code)) {
                    status = 404;
                }
                env.put("code", f.code);
                env.put("message", f.getMessage());
                env.put("succeed", false);
                env.put("status", "failed");
                env.put("data", null);
            }
            env.put("extend", r.extend);
            byte[] body = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            send(ex, status, JSON_TYPE, body);
        } catch (Throwable t) {
            // Never let a request kill a thread of the host JVM.
            t.printStackTrace();
            try {
                send(ex, 500, JSON_TYPE, ("{\"code\":\"MBCM0002\",\"message\":\"" + t + "\",\"succeed\":false,"
                        + "\"status\":\"failed\",\"data\":null,\"extend\":null}").getBytes(StandardCharsets.UTF_8));
            } catch (Throwable ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Query and form fields, a JSON body, a multipart part named "file", the Authorization token. */
    private static Shop.Req parse(HttpExchange ex) throws IOException {
        Shop.Req r = new Shop.Req();
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        fields(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            fields(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            Object o = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (o instanceof JSONObject) {
                r.body = (JSONObject) o;
            }
        }
        return r;
    }

    private static void fields(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Keeps the bytes of the part named "file" and the text of the other parts. */
    private static void multipart(byte[] body, String boundary, Shop.Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                Map<String, String> disp = new HashMap<>();
                for (String p : head.replace("\r\n", ";").split(";")) {
                    int i = p.indexOf('=');
                    if (i > 0) {
                        disp.put(p.substring(0, i).trim().toLowerCase(), p.substring(i + 1).trim().replace("\"", ""));
                    }
                }
                if ("file".equals(disp.get("name"))) {
                    r.file = data;
                } else if (disp.get("name") != null) {
                    r.params.put(disp.get("name"), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

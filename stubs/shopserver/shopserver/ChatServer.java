// Stand-in for the shop's customer-service chat server (the IM URL the app's CustomerServiceActivity connects to with
// JWebSocketClient: <url>/webSocket?fid=<user id>&toid=<store id>&eid=<goods id>&source=0). Written from the app's
// caller, not from the real server. Java-WebSocket's WebSocketServer on 127.0.0.1: a user (source 0) and the store
// (source 1: fid=<store id>, toid=<user id>) send plain text; each message is kept in the shop's chat history
// (getLogs) and relayed to the other side as the JSON the app reads: {type, message, source, avatarUrl, date}.
package shopserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ChatServer extends WebSocketServer {

    private final Shop shop;
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatServer(Shop shop, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.shop = shop;
        setDaemon(true);
        setReuseAddr(true);
    }

    /** Starts a chat server on 127.0.0.1 (port 0 = any free port) keeping its messages in that shop server's data. */
    public static ChatServer start(ShopServer host, int port) {
        return start(host.shop(), port);
    }

    /** Starts a chat server alone, on its own copy of the seed data. */
    public static ChatServer start(int port) {
        return start(ShopServer.newShop("http://127.0.0.1"), port);
    }

    private static ChatServer start(Shop shop, int port) {
        ChatServer s = new ChatServer(shop, port);
        s.start();
        try {
            if (!s.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("chat server did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    /** The app's IM URL (ruilan.im.url); the app appends "/webSocket?fid=…". */
    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
        Thread.currentThread().join();
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> q = new HashMap<>();
        String raw = URI.create(resource).getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : kv.substring(i + 1));
            }
        }
        return q;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> q = query(conn.getResourceDescriptor());
        boolean store = "1".equals(q.get("source"));
        int fid = num(q.get("fid")), toid = num(q.get("toid"));
        // {user id, store id, side}
        conn.setAttachment(store ? new int[]{toid, fid, 1} : new int[]{fid, toid, 0});
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        int[] me = conn.getAttachment();
        if (me == null || text == null || text.trim().isEmpty()) {
            return;
        }
        String json;
        boolean otherOnline = !peers(me).isEmpty();
        synchronized (shop) {
            // a store message is unread until the user has it on an open chat
            json = shop.chat(me[0], me[1], me[2], text, me[2] == 0 || otherOnline).toJSONString();
        }
        for (WebSocket c : peers(me)) {
            c.send(json);
        }
    }

    /** The open connections of the other side of this conversation. */
    private java.util.List<WebSocket> peers(int[] me) {
        java.util.List<WebSocket> out = new java.util.ArrayList<>();
        for (WebSocket c : getConnections()) {
            int[] o = c.getAttachment();
            if (o != null && c.isOpen() && o[0] == me[0] && o[1] == me[1] && o[2] != me[2]) {
                out.add(c);
            }
        }
        return out;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        // Never let a connection's failure end a thread of the host JVM.
        System.out.println("chat server: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}

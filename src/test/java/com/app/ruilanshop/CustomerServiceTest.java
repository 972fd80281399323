package com.app.ruilanshop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.ServiceDto;
import com.app.ruilanshop.ui.customerService.CustomerServiceActivity;
import com.app.ruilanshop.ui.login.LoginActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import shopserver.ChatServer;
import shopserver.ShopServer;

import static android.os.Looper.getMainLooper;
import static com.app.ruilanshop.BindPayTest.later;
import static com.app.ruilanshop.BindPayTest.next;
import static com.app.ruilanshop.BindPayTest.text;
import static com.app.ruilanshop.BindPayTest.toast;
import static com.app.ruilanshop.PartnerTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Before
    public void before() throws Exception {
        AppRun.resetClickGuards();
    }
    private static ShopServer host;
    private static ChatServer chat;

    /** The chat server's stand-in beside the shop server's, and the app's IM URL pointed at it. */
    static void chatServer() {
        ShopServer s = AppRun.serve();
        if (host != s) {
            chat = ChatServer.start(s, 0);
            host = s;
        }
        System.setProperty("ruilan.im.url", chat.url());
    }

    /** The store's side of one user's chat (source 1). */
    static final class Store extends WebSocketClient {
        final BlockingQueue<JSONObject> got = new LinkedBlockingQueue<>();

        Store(String userId) throws InterruptedException {
            this(chat, userId);
        }

        Store(ChatServer at, String userId) throws InterruptedException {
            super(URI.create(at.url() + "/webSocket?fid=1&toid=" + userId + "&source=1"));
            assertTrue(connectBlocking(10, TimeUnit.SECONDS));
        }

        @Override public void onOpen(ServerHandshake h) { }
        @Override public void onMessage(String m) { got.add(JSON.parseObject(m)); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }

    /** The chat rows as "fromOrTo content". */
    static List<String> rows(CustomerServiceActivity a) {
        List<String> out = new ArrayList<>();
        for (Object o : data(a)) out.add(((ServiceDto) o).getFromOrTo() + " " + ((ServiceDto) o).getContent());
        return out;
    }

    /** Types a message and taps 发送 until the connection, opened in the background, takes it (the box empties). */
    static void send(CustomerServiceActivity a, String message) {
        ((EditText) a.findViewById(R.id.imcontent)).setText(message);
        assertTrue(AppRun.idleUntil(() -> { a.findViewById(R.id.send).performClick(); return text(a, R.id.imcontent).isEmpty(); }));
    }

    static CustomerServiceActivity open(MainActivity main) {
        later();
        main.findViewById(R.id.img_kf).performClick();
        CustomerServiceActivity a = next(main, CustomerServiceActivity.class).get();
        assertEquals("客户服务中心", text(a, R.id.tv_title));
        return a;
    }

    /** J24: home → 客服: the user's message reaches the store, the store's answer shows live; both are kept for the history. */
    @Test
    public void liveBothWaysAndKept() throws Exception {
        chatServer();
        AppRun.signIn("13700137024");
        MainActivity main = AppRun.home();
        CustomerServiceActivity a = open(main);
        Store store = new Store(AccountHelper.getInstance().getData(AccountHelper.userId));
        send(a, "请问今天营业吗？");
        JSONObject in = store.got.poll(10, TimeUnit.SECONDS);
        assertEquals("请问今天营业吗？", in.getString("message"));
        assertEquals("0", in.getString("source"));

        store.send("营业到晚上九点");
        assertTrue(AppRun.idleUntil(() -> rows(a).equals(Arrays.asList("0 请问今天营业吗？", "1 营业到晚上九点"))));
        store.close();

        CustomerServiceActivity again = open(main);
        assertTrue(AppRun.idleUntil(() -> rows(again).equals(Arrays.asList("0 请问今天营业吗？", "1 营业到晚上九点"))));
    }

    /** J24: the message just sent shows its time, as the history's rows do. */
    @Test
    public void sentMessageShowsTime() {
        chatServer();
        AppRun.signIn("13700137027");
        CustomerServiceActivity a = open(AppRun.home());
        assertTrue(AppRun.idleUntil(() -> PartnerTest.list(a) != null));   // the history is in
        send(a, "在吗？");
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        int last = rv.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder row = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(last));
        rv.getAdapter().bindViewHolder(row, last);   // the sent row, as the list binds it
        assertEquals("0 在吗？", rows(a).get(last));
        assertTrue(((TextView) row.itemView.findViewById(R.id.time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /** J24: the connection drops, the user comes back to the chat twice: one new connection, a store reply shows once. */
    @Test
    public void reconnectsOnceAfterDrop() throws Exception {
        chatServer();
        AppRun.signIn("13700137028");
        MainActivity main = AppRun.home();
        later();
        main.findViewById(R.id.img_kf).performClick();
        ActivityController<CustomerServiceActivity> c = next(main, CustomerServiceActivity.class);
        CustomerServiceActivity a = c.get();
        assertTrue(AppRun.idleUntil(() -> PartnerTest.list(a) != null));
        int me = Integer.parseInt(AccountHelper.getInstance().getData(AccountHelper.userId));
        assertTrue(AppRun.idleUntil(() -> !userSockets(me).isEmpty()));
        for (WebSocket s : userSockets(me)) s.close();   // the connection drops
        assertTrue(AppRun.idleUntil(() -> { c.pause().resume(); return !userSockets(me).isEmpty(); }));   // back until it has reconnected
        c.pause().resume();   // and once more
        Store store = new Store(String.valueOf(me));
        store.send("在的");
        assertTrue(AppRun.idleUntil(() -> rows(a).contains("1 在的")));
        long end = System.currentTimeMillis() + 1000;
        AppRun.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(1, java.util.Collections.frequency(rows(a), "1 在的"));
        store.close();
        c.pause().stop().destroy();
    }

    /** J24: a chat server slow to answer: the chat opens and shows its history meanwhile. */
    @Test
    public void opensWhileChatServerSlow() throws Exception {
        chatServer();
        AppRun.signIn("13700137029");
        ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {   // takes the connection, answers nothing for 5 s, then drops it
            try (ServerSocket s = slow; Socket c = s.accept()) { Thread.sleep(5000); } catch (Exception e) { }
        }).start();
        System.setProperty("ruilan.im.url", "ws://127.0.0.1:" + slow.getLocalPort());
        CustomerServiceActivity a = open(AppRun.home());
        System.setProperty("ruilan.im.url", chat.url());
        assertTrue(AppRun.idleUntil(() -> PartnerTest.list(a) != null));
        assertFalse(slow.isClosed());
    }

    /** J24: a store message that comes while the history still loads shows after it; a live message reaches the list on the main thread only. */
    @Test
    public void liveMessagesAfterHistory() throws Exception {
        chatServer();
        AppRun.signIn("13700137030");
        String me = AccountHelper.getInstance().getData(AccountHelper.userId);
        Store store = new Store(me);
        store.send("早上好");   // kept for the history while the user is away
        assertTrue(AppRun.idleUntil(() -> "1".equals(ApiCreator.getInstance().getPlatformService().getCount().blockingFirst().getData())));
        store.close();
        ChatServer live = ChatServer.start(0);   // a chat server of its own, not held up with the shop server
        System.setProperty("ruilan.im.url", live.url());
        MainActivity main = AppRun.home();
        Field shop = ShopServer.class.getDeclaredField("shop");
        shop.setAccessible(true);
        CustomerServiceActivity a;
        Store there;
        synchronized (shop.get(host)) {   // the history waits at the shop server
            a = open(main);
            assertTrue(AppRun.idleUntil(() -> live.getConnections().size() == 1));
            there = new Store(live, me);
            there.send("在吗");
            assertTrue(queued());
            shadowOf(getMainLooper()).idle();
        }
        System.setProperty("ruilan.im.url", chat.url());
        assertTrue(AppRun.idleUntil(() -> rows(a).equals(Arrays.asList("1 早上好", "1 在吗"))));
        there.send("在的");
        assertTrue(queued());
        assertEquals(2, rows(a).size());   // handed to the main thread, not yet in the list
        assertTrue(AppRun.idleUntil(() -> rows(a).equals(Arrays.asList("1 早上好", "1 在吗", "1 在的"))));
        there.close();
        live.stop();
    }

    /** Waits, without running the main looper, until a task is due on it (a live message handed over by the socket thread). */
    static boolean queued() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; shadowOf(getMainLooper()).isIdle(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) return false;
        }
        return true;
    }

    /** The user's open connections at the chat server. */
    static List<WebSocket> userSockets(int user) {
        List<WebSocket> out = new ArrayList<>();
        for (WebSocket s : chat.getConnections()) {
            int[] who = s.getAttachment();
            if (s.isOpen() && who != null && who[0] == user && who[2] == 0) out.add(s);
        }
        return out;
    }

    /** Store messages while away light the home badge; the chat shows the newest 10, older ones on pull, then 聊天记录已加载完; empty send → toast; read, the badge goes. */
    @Test
    public void unreadBadgeOlderPagesEmptyMessage() throws Exception {
        chatServer();
        AppRun.signIn("13700137025");
        Store store = new Store(AccountHelper.getInstance().getData(AccountHelper.userId));
        for (int i = 1; i <= 12; i++) store.send("消息" + i);
        assertTrue(AppRun.idleUntil(() -> "12".equals(ApiCreator.getInstance().getPlatformService().getCount().blockingFirst().getData())));
        store.close();

        MainActivity main = AppRun.home();
        ImageView kf = main.findViewById(R.id.img_kf);
        assertTrue(AppRun.idleUntil(() -> kf.getBackground() != null && shadowOf(kf.getBackground()).getCreatedFromResId() == R.drawable.img_kf_hd));

        CustomerServiceActivity a = open(main);
        assertTrue(AppRun.idleUntil(() -> rows(a).size() == 10));
        assertEquals("1 消息3", rows(a).get(0));
        assertEquals("1 消息12", rows(a).get(9));
        a.onRefresh();   // pull down
        assertTrue(AppRun.idleUntil(() -> rows(a).size() == 12 && "1 消息1".equals(rows(a).get(0))));
        a.onRefresh();
        assertTrue(toast("聊天记录已加载完"));

        a.findViewById(R.id.send).performClick();
        assertEquals("请输入您要发送的内容", ShadowToast.getTextOfLatestToast());

        MainActivity back = AppRun.home();
        ImageView kf2 = back.findViewById(R.id.img_kf);
        assertTrue(AppRun.idleUntil(() -> kf2.getBackground() != null && shadowOf(kf2.getBackground()).getCreatedFromResId() == R.drawable.img_kf));
    }

    /** The detail's 客服: no user id → login; signed in → the chat about that goods. */
    @Test
    public void detailChatNeedsSignIn() {
        chatServer();
        AccountHelper.getInstance().logout();   // the helper's stored data outlives a test
        AppRun.home();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopInfoActivity.class)
                .putExtra("id", "101").putExtra("type", 0).putExtra("ifPoints", false);
        ShopInfoActivity d = Robolectric.buildActivity(ShopInfoActivity.class, i).setup().get();
        assertTrue(AppRun.idleUntil(() -> "补水保湿面部护理".equals(text(d, R.id.name))));
        later();
        d.findViewById(R.id.img_kf).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        later();   // the sign-in's first tap comes after the guard's window
        AppRun.signIn("13700137026");
        later();
        d.findViewById(R.id.img_kf).performClick();
        Intent toChat = BindPayTest.started(d, CustomerServiceActivity.class);
        assertEquals(101, toChat.getIntExtra("id", 0));
        CustomerServiceActivity a = Robolectric.buildActivity(CustomerServiceActivity.class, toChat).setup().get();
        assertEquals("客户服务中心", text(a, R.id.tv_title));
    }
}

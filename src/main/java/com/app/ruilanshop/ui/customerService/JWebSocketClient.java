/*
 * Extends the Java-WebSocket client so that it only logs open, close and error events through
 * LoggerUtil.e. Incoming text is dropped, so any caller that needs messages must override
 * onMessage.
 */
package com.app.ruilanshop.ui.customerService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

import cn.com.velveno.core.utils.LoggerUtil;

/**
 *  客服长连接：回调在连接自己的线程上执行
 */
public class JWebSocketClient extends WebSocketClient {

    /**
     * Only stores the URI; per the library, no connection opens until connect() is called.
     */
    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LoggerUtil.e("JWebSocketClient", "onOpen");
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LoggerUtil.e("JWebSocketClient", "onClose " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        LoggerUtil.e("JWebSocketClient", "onError " + ex);
    }
}

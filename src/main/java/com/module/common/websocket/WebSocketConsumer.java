/*
 * Dispatches each WebSocketInfo to one of three abstract callbacks, so a subscriber implements
 * only open, text and binary handlers.
 */
package com.module.common.websocket;

import io.reactivex.functions.Consumer;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * Receives the events of RxWebSocketUtil.getWebSocketInfo, split into open, text and binary.
 */
public abstract class WebSocketConsumer implements Consumer<WebSocketInfo> {

    @Override
    public void accept(WebSocketInfo info) throws Exception {
        // Checked in this order; an event with neither a string nor bytes reaches no callback.
        if (info.isOnOpen()) {
            onOpen(info.getWebSocket());
        } else if (info.getString() != null) {
            onMessage(info.getString());
        } else if (info.getByteString() != null) {
            onMessage(info.getByteString());
        }
    }

    public abstract void onOpen(WebSocket webSocket);

    public abstract void onMessage(String text);

    public abstract void onMessage(ByteString bytes);
}

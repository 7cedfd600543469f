/*
 * Immutable value holding the socket that produced an event plus its kind: an open flag, a text
 * payload or a binary payload.
 */
package com.module.common.websocket;

import okhttp3.WebSocket;
import okio.ByteString;

/**
 * One event of a websocket: it opened, or a text or binary message arrived.
 */
public class WebSocketInfo {
    private final WebSocket mWebSocket;
    private final boolean mOnOpen;
    private final String mString;
    private final ByteString mByteString;

    /**
     * Package-private, so instances are created only inside this package.
     */
    WebSocketInfo(WebSocket webSocket, boolean onOpen, String string, ByteString byteString) {
        mWebSocket = webSocket;
        mOnOpen = onOpen;
        mString = string;
        mByteString = byteString;
    }

    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    public boolean isOnOpen() {
        return mOnOpen;
    }

    public String getString() {
        return mString;
    }

    public ByteString getByteString() {
        return mByteString;
    }
}

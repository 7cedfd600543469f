package com.module.common.websocket;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Opens OkHttp websockets as observables: subscribing connects, disposing closes the socket.
 */
public class RxWebSocketUtil {
    private static RxWebSocketUtil sInstance;

    private final OkHttpClient mClient = new OkHttpClient();

    private RxWebSocketUtil() {
    }

    /**
     * @param packageName the calling app's package; all callers share one client
     */
    public static synchronized RxWebSocketUtil getInstance(String packageName) {
        if (sInstance == null) {
            sInstance = new RxWebSocketUtil();
        }
        return sInstance;
    }

    /**
     * Connects to the ws:// or wss:// url. Emits the open event and every message; completes when
     * the server closes the socket, fails when the connection fails.
     */
    public Observable<WebSocketInfo> getWebSocketInfo(String url) {
        return Observable.create(emitter -> {
            Request request = new Request.Builder().url(url).build();
            WebSocket webSocket = mClient.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    emitter.onNext(new WebSocketInfo(webSocket, true, null, null));
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    emitter.onNext(new WebSocketInfo(webSocket, false, text, null));
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    emitter.onNext(new WebSocketInfo(webSocket, false, null, bytes));
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    // Answers the server's close frame so the socket can finish closing.
                    webSocket.close(code, null);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    emitter.onComplete();
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    emitter.tryOnError(t);
                }
            });
            emitter.setCancellable(() -> webSocket.close(1000, null));
        });
    }
}

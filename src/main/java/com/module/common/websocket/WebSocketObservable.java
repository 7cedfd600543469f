/*
 * Turns the websocket stream that RxWebSocketUtil gives for a package and catalog into an
 * Observable of text messages. When the socket opens, it sends a ping. A JSON object reply holding
 * "pong" is not passed on; instead the shared write thread sends another ping and then sleeps five
 * seconds. All other text is emitted to the subscriber, and binary frames are dropped.
 */
package com.module.common.websocket;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.module.common.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import okhttp3.WebSocket;

import okio.ByteString;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebSocketObservable {
    /**
     * This is static, so every subscription shares its one thread; a five-second sleep for one
     * socket holds up pings queued from the others.
     */
    private static ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    public static WebSocketObservable getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<String> getWebSocket(final String packageName, final String catalog) {
        return Observable.create((ObservableEmitter<String> subscriber) -> {
            // Disposing the returned Observable disposes this inner subscription, and its errors
            // reach the subscriber through subscriber::onError.
            subscriber.setDisposable(RxWebSocketUtil.getInstance(packageName).getWebSocketInfo(catalog).subscribe(new WebSocketConsumer() {
                private WebSocket mSocket;

                @Override
                public void onOpen(WebSocket webSocket) {
                    LogUtils.d("WebSocket", "onOpen: " + catalog);
                    // Stored for the write thread, so the ping sent after a pong depends on onOpen
                    // having run first.
                    mSocket = webSocket;
                    webSocket.send("{\"ping\":123456}"); // 首次连接socket发送
                }

                @Override
                public void onMessage(String text) {
                    LogUtils.d("WebSocket", catalog + "\n" + text);
                    // A primitive or array result goes to the outer else branch and is emitted
                    // unchanged.
                    JsonElement json = new JsonParser().parse(text);
                    if (json.isJsonObject()) {
                        if (json.getAsJsonObject().has("pong")) {
                            // 收到pong后再发送ping，并暂停写线程5秒
                            writeExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mSocket.send("{\"ping\":123456}");
                                        Thread.sleep(5000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        subscriber.onError(e);
                                    }
                                }
                            });
                        } else {
                            subscriber.onNext(text);
                        }

                    } else {
                        subscriber.onNext(text);
                    }

                }

                @Override
                public void onMessage(ByteString bytes) {

                }
            }, subscriber::onError));
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> apply(Throwable throwable) throws Exception {
                // Rethrows the same throwable, so downstream sees the original error.
                return Observable.error(throwable);
            }
        });
    }

    private static class SingletonHolder {
        /**
         * The JVM runs this once, when getInstance first touches the holder class.
         */
        private static final WebSocketObservable INSTANCE = new WebSocketObservable();
    }
}

package com.module.common.websocket;

import c.e.a.l;
import c.e.a.q;

import com.module.common.util.LogUtils;

import d.a.b0;
import d.a.d0;
import d.a.g0;
import d.a.x0.o;

import f.l0;

import g.f_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebSocketObservable {
    /**
     * Static, so it holds the socket from the latest onOpen across all subscriptions; pings go
     * there.
     */
    private static l0 mWebSocket;
    /**
     * One thread runs every ping, so each ping plus its 5-second sleep finishes before the next
     * ping starts.
     */
    private static ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    public static WebSocketObservable getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public b0<String> getWebSocket(final String packageName, final String catalog) {
        return b0.create((d0<String> subscriber) -> {
            subscriber.c(RxWebSocketUtil.getInstance(packageName).getWebSocketInfo(catalog).subscribe(new WebSocketConsumer() {
                @Override
                public void onOpen(l0 webSocket) {
                    LogUtils.d("WebSocket", "onOpen: " + catalog);
                    mWebSocket = webSocket;
                    // This first ping starts the cycle; after it, each pong queues the next ping.
                    webSocket.send("{\"ping\":123456}"); // 首次连接socket发送
                }

                @Override
                public void onMessage(String text) {
                    LogUtils.d("WebSocket", catalog + "\n" + text);
                    l json = new q().c(text);
                    if (json.y()) {
                        // Pong replies are consumed here and never reach the subscriber; every
                        // other message is forwarded.
                        if (json.q().M("pong")) {
                            // 收到pong后再发送ping，并暂停写线程5秒
                            writeExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mWebSocket.send("{\"ping\":123456}");
                                        // Sleeping after the send keeps the next queued ping at
                                        // least 5 seconds later.
                                        Thread.sleep(5000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        // Interruption during the sleep ends the stream with an
                                        // error.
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
                public void onMessage(f_2 bytes) {

                }
            }, subscriber::onError));
        }).onErrorResumeNext(new o<Throwable, g0<? extends String>>() {
            @Override
            public g0<? extends String> apply(Throwable throwable) throws Exception {
                return b0.error(throwable);
            }
        });
    }

    /**
     * The holder creates the instance on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final WebSocketObservable INSTANCE = new WebSocketObservable();
    }
}

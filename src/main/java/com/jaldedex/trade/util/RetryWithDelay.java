/*
 * Handler for retryWhen: each error from the source maps to a timer, which makes retryWhen
 * resubscribe after the delay, or to the same error once the retry count is used up.
 */
package com.jaldedex.trade.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 用于 retryWhen：出错后等待 retryDelayMillis 毫秒再重新订阅，最多 maxRetries 次；
 * maxRetries 为负数时不限次数（行情推送、K线等需要一直重连的请求）。
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> attempts) {
        return attempts.flatMap(throwable -> {
            // With maxRetries 3, errors 1 to 3 retry and the fourth is passed on. A negative
            // maxRetries short-circuits before the counter is incremented.
            if (maxRetries < 0 || ++retryCount <= maxRetries) {
                return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }
}

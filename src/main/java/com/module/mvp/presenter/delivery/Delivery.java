package com.module.mvp.presenter.delivery;

import io.reactivex.Notification;
import io.reactivex.functions.BiConsumer;

/**
 * One result of a request together with the view it is delivered to.
 *
 * @param <View> the view type
 * @param <T>    the result type
 */
public final class Delivery<View, T> {
    private final View mView;
    private final Notification<T> mNotification;

    public Delivery(View view, Notification<T> notification) {
        mView = view;
        mNotification = notification;
    }

    /**
     * Hands a value to onNext, an error to onError.
     */
    public void split(BiConsumer<? super View, ? super T> onNext, BiConsumer<? super View, ? super Throwable> onError) throws Exception {
        if (mNotification.isOnNext()) {
            onNext.accept(mView, mNotification.getValue());
        } else if (mNotification.isOnError()) {
            onError.accept(mView, mNotification.getError());
        }
    }
}

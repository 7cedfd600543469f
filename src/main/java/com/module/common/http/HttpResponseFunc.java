/*
 * Turns any error in an Rx stream into an error Observable carrying ExceptionHandle's converted
 * exception, for onErrorResumeNext.
 */
package com.module.common.http;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HttpResponseFunc<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ExceptionHandle.handleException(throwable));
    }
}

package com.module.common.http;

import d.a.b0;
import d.a.x0.o;

public class HttpResponseFunc<T> implements o<Throwable, b0<T>> {

    @Override
    public b0<T> apply(Throwable throwable) throws Exception {
        // Every throwable, of any type, ends the stream as an error carrying the result of
        // ExceptionHandle.
        return b0.error(ExceptionHandle.handleException(throwable));
    }
}

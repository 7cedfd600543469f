package com.module.common.http;

import c.e.a.f_2;
import c.e.a.x;

import com.google.gson.stream.JsonReader;

import f.i0;
import f.z;

import java.io.IOException;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<i0, T> {
    private static final z MEDIA_TYPE = z.c("application/json; charset=UTF-8");
    private final f_2 gson;
    private final x<T> adapter;

    CustomGsonResponseBodyConverter(f_2 gson, x<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(i0 value) throws IOException {
        // 解析服务器返回的数据，按UTF-8重新读取
        String response = value.string();

        // The whole body is held in memory as one string before parsing starts.
        z type = MEDIA_TYPE;
        i0 body = i0.create(type, response);
        JsonReader jsonReader = gson.u(body.charStream());
        try {
            return adapter.e(jsonReader);
        } finally {
            // Runs even when parsing throws, so the original body is always closed.
            value.close();
        }
    }
}

package com.module.common.http;

import c.e.a.f_2;
import c.e.a.x;

import com.google.gson.stream.JsonWriter;

import f.g0;
import f.z;

import g.c_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import retrofit2.Converter;

public class CustomGsonRequestBodyConverter<T> implements Converter<T, g0> {
    private static final z MEDIA_TYPE = z.c("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final f_2 gson;
    private final x<T> adapter;

    CustomGsonRequestBodyConverter(f_2 gson, x<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public g0 convert(T value) throws IOException {
        c_2 buffer = new c_2();
        // Encodes as UTF-8 to match the charset declared in MEDIA_TYPE.
        Writer writer = new OutputStreamWriter(buffer.b0(), UTF_8);
        JsonWriter jsonWriter = gson.v(writer);
        adapter.i(jsonWriter, value);
        // Closing flushes the writer chain into the buffer, so it must come before the buffer is
        // read below.
        jsonWriter.close();
        return g0.create(MEDIA_TYPE, buffer.I());
    }
}

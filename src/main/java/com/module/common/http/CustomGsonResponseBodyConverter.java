/*
 * Deserializes a response body into T with a Gson TypeAdapter. The whole body is first read into
 * one string in memory. That string is then wrapped as a new UTF-8 JSON body and parsed from its
 * character stream.
 */
package com.module.common.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import java.io.IOException;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // 解析服务器返回的数据，按UTF-8重新读取
        String response = value.string();

        MediaType type = MEDIA_TYPE;
        // The string is re-encoded with MEDIA_TYPE's charset, so the reader below always decodes
        // UTF-8 whatever charset the server declared.
        ResponseBody body = ResponseBody.create(type, response);
        JsonReader jsonReader = gson.newJsonReader(body.charStream());
        try {
            return adapter.read(jsonReader);
        } finally {
            // The original body is closed even when the adapter throws on malformed JSON.
            value.close();
        }
    }
}

/*
 * Supplies Retrofit with converters that map request and response bodies to and from JSON through
 * one Gson instance. For each type Retrofit asks about, it looks up the Gson TypeAdapter once. It
 * then passes that adapter and the Gson to the matching request or response converter, which
 * Retrofit reuses for every call with that type.
 */
package com.module.common.http;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A ConverterFactory that uses Gson to handle the serialization and deserialization of objects.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default Gson for conversion.
     */
    public static CustomGsonConverterFactory create() {
        // A plain Gson has no custom date format and leaves out null fields, unlike the gson
        // configured in HttpHelper.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static CustomGsonConverterFactory create(Gson gson) {
        return new CustomGsonConverterFactory(gson);
    }

    private final Gson gson;
    private CustomGsonConverterFactory(Gson gson) {
        // Rejecting null here makes a missing Gson fail while Retrofit is being configured rather
        // than on the first call.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                  Retrofit retrofit) {
        // Gson caches adapters per type, so repeated lookups for the same type are cheap.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                 Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonRequestBodyConverter<>(gson, adapter);
    }
}

package com.module.common.http;

import c.e.a.b0.a_2;
import c.e.a.f_2;
import c.e.a.x;

import f.g0;
import f.i0;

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
        // Each call builds a new default gson, so keep the returned factory instead of calling
        // this repeatedly.
        return create(new f_2());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static CustomGsonConverterFactory create(f_2 gson) {
        return new CustomGsonConverterFactory(gson);
    }

    private final f_2 gson;
    private CustomGsonConverterFactory(f_2 gson) {
        // A null is rejected here, so it fails at setup rather than at the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<i0, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                  Retrofit retrofit) {
        // Both converters share this factory's gson. The lookup runs each time Retrofit asks for a
        // converter.
        x<?> adapter = gson.p(a_2.c(type));
        return new CustomGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, g0> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                 Annotation[] methodAnnotations, Retrofit retrofit) {
        x<?> adapter = gson.p(a_2.c(type));
        return new CustomGsonRequestBodyConverter<>(gson, adapter);
    }
}

/*
 * Supplies Retrofit with response converters that pair one shared Gson instance with the adapter
 * for each requested type.
 */
package com.brivito.person_qq_sign.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Parses replies with CustomGsonResponseBodyConverter, which turns an error status into an
 * ApiException.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    /**
     * Only response bodies are handled here; the inherited requestBodyConverter returns null,
     * which leaves request bodies to other factories.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // TypeToken.get keeps generic arguments, so a type such as a List of beans gets a matching
        // adapter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter<>(gson, adapter);
    }
}

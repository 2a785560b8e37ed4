/*
 * Turns a response body into T in two passes over one buffered string. The first pass reads it as
 * HttpStatus to spot an error code; the second reads it with the target type's adapter.
 */
package com.brivito.person_qq_sign.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * des  自定义gson解析
 */
public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads and consumes the whole body, so the text is kept and re-read from memory
        // for the second parse.
        String response = value.string();
        HttpStatus status = gson.fromJson(response, HttpStatus.class);
        // An invalid code with an empty message is not treated as an error and falls through to
        // normal parsing.
        if (status.isCodeInvalid() && !TextUtils.isEmpty(status.getMessage())) {
            value.close();
            throw new ApiException(status.getCode(), status.getMessage());
        }
        MediaType mediaType = value.contentType();
        // Uses the content type's charset, or UTF-8 when none is given, for both encoding and
        // decoding so the round trip keeps the text.
        Charset charset = mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }
}

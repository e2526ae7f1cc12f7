/*
 * RxJava mapper from a raw OkHttp ResponseBody to a T, parsed by Gson with the Type given at
 * construction; it is the counterpart of DecryptingGsonMapper without decryption. A null body, a
 * blank body, or an IOException while reading all return null; an IOException is logged first.
 */
package com.js.movie;

import com.google.gson.Gson;

import io.reactivex.functions.Function;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class GsonMapper<T> implements Function {

    private Gson gson;
    private Type type;

    @Override
    public Object apply(Object o) throws Exception {
        return convert((ResponseBody) o);
    }

    public GsonMapper(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    public T convert(ResponseBody responseBody) {
        return parse(responseBody, type);
    }

    private T parse(ResponseBody responseBody, Type type) {
        if (responseBody == null) return null;
        try {
            String data = responseBody.string();
            // Whitespace-only text counts as empty and returns null instead of being handed to
            // Gson.
            if (data != null && data.trim().length() > 0) {
                return gson.fromJson(data, type);
            } else {
                return null;
            }
        } catch (IOException e) {
            ExceptionLogger.log(e);
        }
        return null;
    }

}

/*
 * RxJava mapper from a raw OkHttp ResponseBody to a T. The body text goes through
 * ResponseEncrypt.decrypt, and Gson parses the result into the Type given at construction. A null
 * body, a null or blank decrypted string, or an IOException while reading all give null; an
 * IOException is logged first.
 */
package com.js.movie;

import com.google.gson.Gson;
import com.qy.encrypt.ResponseEncrypt;

import io.reactivex.functions.Function;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class DecryptingGsonMapper<T> implements Function {

    private Gson gson;
    private Type type;

    @Override
    public Object apply(Object o) throws Exception {
        return convert((ResponseBody) o);
    }

    public DecryptingGsonMapper(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    public T convert(ResponseBody responseBody) {
        return parse(responseBody, type);
    }

    private T parse(ResponseBody responseBody, Type type) {
        if (responseBody == null) return null;

        try {
            // string() reads the whole body, and an OkHttp body can be consumed only once, so each
            // ResponseBody can be converted a single time.
            String decrypt = ResponseEncrypt.decrypt(responseBody.string());
            if (decrypt != null && decrypt.trim().length() > 0) {
                return gson.fromJson(decrypt, type);
            } else {
                return null;
            }
        } catch (IOException e) {
            ExceptionLogger.log(e);
        }
        return null;
    }
}

/*
 * Gson TypeToken whose getType gives Map<String, String>; ErrorMessageHandler uses it to parse its
 * code table.
 */
package com.js.movie;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ErrorCodeMapTypeToken extends TypeToken<Map<String, String>> {

    final ErrorMessageHandler handler;

    ErrorCodeMapTypeToken(ErrorMessageHandler handler) {
        this.handler = handler;
    }
}

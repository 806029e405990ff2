/*
 * Turns a JSON body into the requested type with one reused Gson instance, and rejects any body
 * that yields no object.
 */
package com.example.mylibrary.HttpClient.utils;

import com.example.mylibrary.HttpClient.callback.IGenericsSerializator;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON to an object with Gson, field by field name. */
public class JsonGenericsSerializator implements IGenericsSerializator {

    private final Gson gson = new Gson();

    @Override
    public <T> T transform(String response, Type type) {
        T result = gson.fromJson(response, type);
        // Gson gives null for an empty body or a literal null. The exception lets RequestCall
        // report that case through onError.
        if (result == null) {
            throw new IllegalStateException("empty response");
        }
        return result;
    }
}

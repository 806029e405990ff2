package com.example.mylibrary.HttpClient.builder;

import com.example.mylibrary.HttpClient.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the GET and POST builders share: the url, the tag and the params (a null value is left
 * out).
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    /**
     * Builders are single-use holders: build() reads these fields as they stand at that moment.
     */
    protected String url;
    protected Object tag;
    /**
     * A LinkedHashMap keeps the params in the order they were added. Adding the same key again
     * replaces its value but keeps its first position.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        // Unchecked cast that lets subclass setters chain and still return the subclass type.
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T addParams(String key, String val) {
        // A null value is dropped, so the key is not sent at all rather than sent empty.
        if (val != null) {
            params.put(key, val);
        }
        return (T) this;
    }

    public abstract RequestCall build();
}

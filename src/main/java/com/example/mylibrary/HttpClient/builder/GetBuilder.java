package com.example.mylibrary.HttpClient.builder;

import com.example.mylibrary.HttpClient.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET request: the params are added to the url's query, which may already hold ?m=... */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        // HttpUrl.get throws IllegalArgumentException for a null or malformed url, before any
        // request is made.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // Params go after any query already in the url, in the order they were added. For example,
        // "...?m=list" plus page=2 gives "...?m=list&page=2".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new RequestCall(new Request.Builder().url(builder.build()).tag(tag).get().build());
    }
}

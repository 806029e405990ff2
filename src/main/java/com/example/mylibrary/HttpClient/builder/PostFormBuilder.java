/*
 * Builds a POST whose body is a URL-encoded form made from the params, in the order they were
 * added, sent to the builder's url with its tag.
 */
package com.example.mylibrary.HttpClient.builder;

import com.example.mylibrary.HttpClient.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/** A POST request whose params are sent as a form. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        // A param with a null value never reaches this loop, because addParams drops it.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(form.build()).build());
    }
}

package com.example.mylibrary.HttpClient.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/** A callback whose answer is the body turned into T, the type argument of the subclass. */
public abstract class GenericsCallback<T> extends Callback<T> {

    private final IGenericsSerializator serializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // string() reads the whole body into memory, and the body can be read only once.
        String body = response.body().string();
        // The subclass must give a concrete type, as in new GenericsCallback<User>(s) {...}.
        // Otherwise this cast throws, and the request ends in onError.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // When T is String, the raw body is returned and the serializator is never called.
        if (type == String.class) {
            return (T) body;
        }
        return serializator.transform(body, type);
    }
}

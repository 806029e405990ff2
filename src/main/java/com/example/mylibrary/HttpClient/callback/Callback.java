package com.example.mylibrary.HttpClient.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Parses a response off the main thread; onError and onResponse then run on the main thread. */
public abstract class Callback<T> {

    /**
     * Runs on an OkHttp worker thread. Anything it throws is passed to onError. RequestCall always
     * passes 0 as the id.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}

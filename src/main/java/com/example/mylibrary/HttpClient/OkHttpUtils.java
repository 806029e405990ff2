/*
 * Holds the one shared OkHttpClient and a main-thread Handler, and hands out new GET or form-POST
 * builders. The request calls those builders produce reach the client and the handler through
 * getInstance, so every request shares the client's connection pool and 10-second timeouts.
 * cancelTag stops calls by the tag that was set on their builder.
 */
package com.example.mylibrary.HttpClient;

import android.os.Handler;
import android.os.Looper;

import com.example.mylibrary.HttpClient.builder.GetBuilder;
import com.example.mylibrary.HttpClient.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The HTTP client every screen uses: builders for GET and form POST requests, one OkHttpClient,
 * and the main-thread handler that delivers the callbacks.
 */
public class OkHttpUtils {

    /**
     * Created lazily on the first getInstance call; synchronized stops two threads from each
     * building a client.
     */
    private static OkHttpUtils instance;
    private final OkHttpClient client;
    /**
     * Bound to the main looper, so a runnable posted here runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return handler;
    }

    /**
     * tag must not be null, because equals is called on it. Both the dispatcher's waiting calls
     * and its in-flight calls are checked, since a call moves from one list to the other when it
     * starts.
     */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}

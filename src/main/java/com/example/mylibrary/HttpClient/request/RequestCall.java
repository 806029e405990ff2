/*
 * Wraps one built Request and runs it asynchronously on the shared client. OkHttp calls back on
 * its own worker thread, where the response is checked and the callback parses it. Only the final
 * onResponse or onError is posted to the main-thread handler, always with id 0.
 */
package com.example.mylibrary.HttpClient.request;

import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Sends a built request and hands the parsed answer, or the failure, to the main thread. */
public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // enqueue returns at once; the anonymous callback below runs later on an OkHttp worker
        // thread.
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A call cancelled through cancelTag after its response has arrived is still
                    // reported as an error, not as a result.
                    if (call.isCanceled()) {
                        sendError(call, new IOException("Canceled"), callback);
                    } else if (!response.isSuccessful()) {
                        // isSuccessful covers codes 200 to 299, so a 404 reaches onError with a
                        // message ending in 404.
                        sendError(call, new IOException("request failed, response's code is : " + response.code()), callback);
                    } else {
                        // Parsing stays on the worker thread so that reading the body does not
                        // block the UI. Any exception it throws falls to the catch below.
                        final T result = callback.parseNetworkResponse(response, 0);
                        utils.getDelivery().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, 0);
                            }
                        });
                    }
                } catch (Exception e) {
                    sendError(call, e, callback);
                } finally {
                    // Closing in finally releases the connection on every branch, errors included.
                    response.close();
                }
            }
        });
    }

    private void sendError(final Call call, final Exception e, final Callback<?> callback) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }
}

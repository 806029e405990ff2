/*
 * Sends real HTTP requests through OkHttpUtils' request builders to the test server, and each
 * callback is recorded in a Result. Each test waits until its Result holds a value. It then checks
 * the parsed bean, the rows the server stored, or that an Exception arrived, and whether the
 * callback ran on the main looper. The error test fires two failing requests at once. One gets a
 * body that is not JSON; the other targets a loopback port that was bound and then released.
 */
package com.example.mylibrary.HttpClient;

import android.os.Looper;

import com.example.jxky.myapplication.AppTest;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** GET and form POST through OkHttpUtils against the API server replacement, and the error path. */
public class OkHttpUtilsTest extends AppTest {

    /** Collects what reaches the callback, and on which thread. */
    private static class Result<T> extends GenericsCallback<T> {
        /**
         * Holds every value a callback received, response bean or exception, in arrival order; the
         * tests read element 0.
         */
        final List<Object> got = new ArrayList<>();
        /**
         * Records whether the most recent callback ran on the main looper.
         */
        boolean onMain;

        Result() {
            super(new JsonGenericsSerializator());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Comparing the current looper with the main one shows which thread delivered the
            // callback.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            got.add(e);
        }

        @Override
        public void onResponse(T response, int id) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            got.add(response);
        }
    }

    @Test
    public void getAddsParamsToTheActionUrlAndAnswersABeanOnTheMainThread() throws Exception {
        // The empty braces create an anonymous subclass, so the type argument BaseDataListBean
        // stays in its superclass signature at runtime instead of being erased.
        final Result<BaseDataListBean> result = new Result<BaseDataListBean>() { };
        OkHttpUtils.get().url(url.baseUrl + "car/car_parts.php?m=car_list").tag(this)
                .addParams("userid", "1")
                .addParams("unused", null)
                .build().execute(result);
        // The request runs asynchronously, so the test waits for the first callback value before
        // reading the list.
        waitUntil(() -> !result.got.isEmpty());
        BaseDataListBean bean = (BaseDataListBean) result.got.get(0);
        assertEquals("1", bean.getStatus());
        assertEquals("大众", bean.getData().get(0).getQ());
        // The response must reach the callback on the main looper.
        assertTrue(result.onMain);
    }

    @Test
    public void postSendsTheParamsAsAForm() throws Exception {
        final Result<BaseStringBean> result = new Result<BaseStringBean>() { };
        OkHttpUtils.post().url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=add").tag(this)
                .addParams("userid", "1")
                .addParams("childid", "3101,")
                .addParams("num", "2,")
                .build().execute(result);
        waitUntil(() -> !result.got.isEmpty());
        assertEquals("1", ((BaseStringBean) result.got.get(0)).getStatus());
        boolean stored = false;
        // Scans every cart row of user 1, since the store may hold several.
        for (Map<String, Object> row : server.store.all("carts", "userid", "1")) {
            // A row that already held product 3101 still passes once its count reaches at least 2.
            // Casting to Number accepts whichever integer type the store keeps.
            stored |= "3101".equals(row.get("pro_id")) && ((Number) row.get("number")).longValue() >= 2;
        }
        assertTrue(stored);
    }

    @Test
    public void aBodyThatIsNotJsonOrNoServerReachesOnError() throws Exception {
        final Result<BaseStringBean> notJson = new Result<BaseStringBean>() { };
        // The path serves an image, so parsing it as JSON fails and the error must come through
        // onError.
        OkHttpUtils.get().url(url.baseUrl + "img/placeholder.png?m=x").build().execute(notJson);
        int closedPort;
        // Port 0 asks for any free loopback port. Try-with-resources closes the socket again, so a
        // later connection to that port finds no listener.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        final Result<BaseStringBean> noServer = new Result<BaseStringBean>() { };
        OkHttpUtils.get().url("http://127.0.0.1:" + closedPort + "/car/car_parts.php?m=car_list").build().execute(noServer);
        // Both requests are in flight together, and the wait lasts until each has delivered
        // something.
        waitUntil(() -> !notJson.got.isEmpty() && !noServer.got.isEmpty());
        assertTrue(notJson.got.get(0) instanceof Exception);
        assertTrue(noServer.got.get(0) instanceof Exception);
        // A connection failure must also be delivered on the main looper.
        assertTrue(noServer.onMain);
    }
}

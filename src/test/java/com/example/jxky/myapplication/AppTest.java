package com.example.jxky.myapplication;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.apiserver.ApiServer;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.url;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh API server replacement per test with url.baseUrl (and the
 * verification host url.qualityUrl) pointed at it, a device location in 昆明, and a way to wait
 * for answers that arrive from other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so rows one test inserts or changes never reach the next
        // one.
        server = ApiServer.start();
        url.baseUrl = server.baseUrl();
        // The verification host gets the same address, so its requests also reach this server.
        url.qualityUrl = server.baseUrl();
        url.evaluationStsUrl = server.oss.stsUrl();
        url.refundStsUrl = server.oss.stsUrl();
        url.ossEndpoint = server.oss.endpoint();
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so that screens which check them before asking for
        // a fix get the simulated one.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(25.04);
        location.setLongitude(102.71);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks in a task posted after each click: let it run.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** A cart row of user 1 put straight into the server. */
    protected Map<String, Object> cart(String shop, String type, String pro, long number) {
        Map<String, Object> row = new HashMap<>();
        row.put("userid", "1");
        row.put("shop_id", shop);
        row.put("type", type);
        row.put("pro_id", pro);
        row.put("number", number);
        // The number is stored as a long. The row returned is the one the store inserted, so
        // callers can read its id.
        return server.store.insert("carts", row);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is checked only after the condition. A condition that already holds returns
        // at once, and a slow one is tried at least once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // The pause gives OkHttp's threads time to deliver answers, which the next idle() runs
            // on the main looper.
            Thread.sleep(20);
        }
    }

    /** Waits until every request has had its answer handled on the main thread. */
    protected static void answered() throws Exception {
        // No running calls means every response has reached its callback. The last idle runs what
        // those callbacks posted to the main thread.
        waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView with this text under the view; null if none. */
    protected static View find(View view, String text) {
        // A hidden view hides its whole subtree, so its children are never searched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match. The search is depth-first, so the first match in layout order
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the text once it is shown, then lets the click's work run. */
    protected static void click(final View root, final String text) throws Exception {
        waitUntil(() -> find(root, text) != null);
        tap(find(root, text));
    }

    /** Clicks the view, then lets the click's work run (ButterKnife takes one click at a time). */
    protected static void tap(View view) {
        // Idling after every click lets ButterKnife re-enable clicks before the next one.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under the view, in order. */
    protected static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        texts(view, texts);
        return texts;
    }

    private static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}

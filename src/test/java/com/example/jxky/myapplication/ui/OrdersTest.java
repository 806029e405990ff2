package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.jaiky.imagespickers.ImageSelectorActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests of My orders and the screens it leads to: user 1600 (stubs/data/orders.json)
 * is signed in; steps they share: a tab of My orders, tapping a text, the popup shown, photos on
 * the device and picking them in the image picker.
 */
public abstract class OrdersTest extends AppTest {

    /**
     * Runs before each test, so every screen opened sees user 1600 signed in. commit() writes at
     * once, so the screens built next read the user.
     */
    @Before
    public void signIn() {
        MyApp.sp.edit().putString("UserID", "1600").putString("phoneNo", "13900001600").commit();
    }

    /** My orders opened on the tab ("id"). */
    protected static MyOrderActivity orders(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("id", tab);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    /** The tab's page once it shows the text. */
    protected static View page(final MyOrderActivity activity, int tab, final String text) throws Exception {
        // A FragmentPagerAdapter tags each page with the pager's id and the page's position, so
        // the tab number must equal the page's position.
        final String tag = "android:switcher:" + R.id.vp_my_order + ":" + tab;
        // The page is added and filled after setup, so wait for the fragment, its view and the
        // text together.
        waitUntil(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return page != null && page.getView() != null && shown(page.getView()).contains(text);
        });
        // Looked up again because the lambda cannot hand back the view it found.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        // Only the most recently shown popup is returned, so call this straight after the tap that
        // opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A photo taken on the device: in the media store, its file holding its own bytes. */
    protected static File photo(String name) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
        // The media store picks the file's path and stores it in the DATA column; the file is then
        // written at that path so the picker can list it.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        // The store's directory may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The contents hold the name, so each photo's bytes differ and an upload read back can
            // be matched to its photo.
            out.write(("JPEG " + name).getBytes("UTF-8"));
        }
        return file;
    }

    /** The bytes at the URL (an uploaded photo read back). */
    protected static byte[] read(String url) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            // Copies until read() returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** Ticks the photos in the image picker the host started, presses 完成 and hands the result back. */
    protected static void pick(Activity host, File... photos) {
        // The picker lists photos only once reading images is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // The host must already have started the picker for a result; this takes that request off
        // the host's queue.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, started.intent).setup().get();
        View root = picker.findViewById(android.R.id.content);
        GridView grid = find(root, GridView.class, null, false);
        for (File photo : photos) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Grid items are file paths; a photo missing from the grid is passed over. Child i
                // is taken as position i, which holds while the grid sits at its top.
                if (photo.getPath().equals(grid.getAdapter().getItem(i))) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
        }
        // Matched by prefix, so a label with more text after 完成 still matches.
        find(root, TextView.class, "完成", false).performClick();
        // Delivers the picker's code and data to the host as the system would.
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The first shown view of the type under the view whose text is (or starts with) the text. */
    private static <T extends View> T find(View view, Class<T> type, String text, boolean whole) {
        // Views that are gone or invisible are skipped with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // A parent that matches is returned before its children are searched.
        if (type.isInstance(view) && (text == null || (whole ? shown.equals(text) : shown.startsWith(text)))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

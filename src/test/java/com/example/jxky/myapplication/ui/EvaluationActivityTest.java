/*
 * Tests 评价 of the first 待评价 order, which open() reaches by tapping 评价 on tab 3 of My orders and
 * building EvaluationActivity from the started intent. Per line, a rating and text are set
 * directly, and photos are added through addPhotos, which taps the grid's last cell and hands
 * files to the inherited pick. After 提交 the test reads the server store: the order's status, one
 * review row per line, and uploaded bytes read back and compared with the local files. The failure
 * test points the static url fields, one at a time, at addresses that fail, then restores the ones
 * it changed before the next step. The last test checks that a rebound row holder shows each
 * item's own text.
 */
package com.example.jxky.myapplication.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.Me.PJManager.PjActivity;

import com.example.mylibrary.HttpClient.url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 评价 of a 待评价 order (1604, three lines) from My orders: per line a rating, a text and photos
 * from the picker; the photos go to the OSS replacement with STS credentials, the review is stored
 * and 我的评价 opens.
 */
public class EvaluationActivityTest extends OrdersTest {

    @Test
    public void reviewWithPhotosIsStoredThenMyReviewsOpens() throws Exception {
        final EvaluationActivity screen = open();
        RecyclerView rows = screen.findViewById(R.id.reyc_evaluation);

        // line 1: 5 stars, a text, two photos; line 2 untouched; line 3: 3 stars and one photo
        ((RatingBar) row(rows, 0).findViewById(R.id.item_ratingbar)).setRating(5);
        ((EditText) row(rows, 0).findViewById(R.id.et_ev_content)).setText("镀晶很亮");
        ((RatingBar) row(rows, 2).findViewById(R.id.item_ratingbar)).setRating(3);
        // Three distinct files, so each uploaded object can be matched by bytes to its source.
        File a = photo("a.jpg");
        File b = photo("b.jpg");
        File c = photo("c.png");
        addPhotos(screen, rows, 0, a, b);
        addPhotos(screen, rows, 2, c);
        ((RatingBar) screen.findViewById(R.id.js_ratbar2)).setRating(2);

        // the pick rebinds the rows: line 1 keeps its 5 stars; a photo opens large
        assertEquals(5f, ((RatingBar) row(rows, 0).findViewById(R.id.item_ratingbar)).getRating(), 0);
        ((GridView) row(rows, 0).findViewById(R.id.gv_photo)).getChildAt(1).findViewById(R.id.iv_item).performClick();
        Intent browse = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowseImageActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), browse.getStringArrayListExtra("imgList"));
        assertEquals(1, browse.getIntExtra("index", 0));

        // The action bar's right item submits the review.
        screen.findViewById(R.id.tv_actionbar_right).performClick();
        waitUntil(() -> screen.isFinishing());
        assertEquals(PjActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Reviewing moves the order from 待评价 to 已完成.
        assertEquals("已完成", server.store.find("orders", "id", "1604").get("status"));
        // One review row per order line, keyed 16041, 16042 and 16043 for the three lines of order
        // 1604.
        Map<String, Object> first = server.store.find("reviews", "order_item_id", "16041");
        Map<String, Object> second = server.store.find("reviews", "order_item_id", "16042");
        Map<String, Object> third = server.store.find("reviews", "order_item_id", "16043");
        assertEquals(Arrays.asList("镀晶很亮", 5.0, "14", 4.0, 2.0), Arrays.asList(first.get("content"), first.get("star"),
                first.get("shop_id"), first.get("pf1"), first.get("pf2")));
        // The untouched line stores an empty content and an empty pics string.
        assertEquals(Arrays.asList("", 4.0, ""), Arrays.asList(second.get("content"), second.get("star"), second.get("pics")));
        assertEquals(3.0, third.get("star"));
        // pics holds the uploaded names joined by commas, in pick order. So a then b must read
        // back byte for byte.
        String[] pics = ((String) first.get("pics")).split(",");
        assertEquals(2, pics.length);
        assertArrayEquals(Files.readAllBytes(a.toPath()), read(pics[0]));
        assertArrayEquals(Files.readAllBytes(b.toPath()), read(pics[1]));
        assertArrayEquals(Files.readAllBytes(c.toPath()), read((String) third.get("pics")));
    }

    @Test
    public void failedCredentialsUploadOrPostCloseTheDialogAndPostNothing() throws Exception {
        final EvaluationActivity screen = open();
        RecyclerView rows = screen.findViewById(R.id.reyc_evaluation);
        addPhotos(screen, rows, 0, photo("a.jpg"), photo("b.jpg"));

        // Nothing listens on port 1 of the loopback address, so fetching STS credentials fails at
        // once.
        url.evaluationStsUrl = "http://127.0.0.1:1/sts.php";
        failed(screen);
        url.evaluationStsUrl = server.oss.stsUrl();

        // the upload waits on a server that never answers: the screen stays free meanwhile
        try (ServerSocket oss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            url.ossEndpoint = "http://127.0.0.1:" + oss.getLocalPort();
            // Cleared so the toast awaited below can only come from this tap.
            ShadowToast.reset();
            tap(screen.findViewById(R.id.tv_actionbar_right));
            answered();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        url.ossEndpoint = server.oss.endpoint();

        // Credentials and upload now work but the final post fails, so no review row may exist for
        // order 1604.
        url.baseUrl = "http://127.0.0.1:1/";
        failed(screen);
        assertEquals(null, server.store.find("reviews", "order_id", "1604"));
    }

    @Test
    public void aReboundRowShowsAndTakesItsOwnItemsText() throws Exception {
        EvaluationActivity screen = open();
        RecyclerView rows = screen.findViewById(R.id.reyc_evaluation);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(0);
        EditText text = holder.itemView.findViewById(R.id.et_ev_content);
        text.setText("镀晶很亮");
        // Binding the holder to item 1 must show item 1's empty text, not the text typed while it
        // showed item 0.
        rows.getAdapter().bindViewHolder(holder, 1);
        assertEquals("", text.getText().toString());
        text.setText("施工快");
        // Back on item 0, its own text returns; the text typed while bound to item 1 stays with
        // item 1.
        rows.getAdapter().bindViewHolder(holder, 0);
        assertEquals("镀晶很亮", text.getText().toString());
    }

    /** 评价 of the first order on the 待评价 tab. */
    private EvaluationActivity open() throws Exception {
        // Tab 3 is 待评价; the order's line text selects the page that must be showing.
        MyOrderActivity orders = orders(3);
        RecyclerView list = (RecyclerView) page(orders, 3, "漆面镀晶 整车施工").findViewById(R.id.recy_dpj);
        list.getChildAt(0).findViewById(R.id.tv_pj_order).performClick();
        return Robolectric.buildActivity(EvaluationActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
    }

    /** 提交 fails: the loading dialog closes, the user is told and stays on the screen. */
    private static void failed(EvaluationActivity screen) throws Exception {
        // Reset so the awaited toast belongs to this submission.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.tv_actionbar_right));
        waitUntil(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failure leaves the user on the screen with the loading dialog closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || screen.isFinishing());
    }

    private static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the line's add-photo cell and picks the photos. */
    private static void addPhotos(EvaluationActivity screen, RecyclerView rows, int position, File... photos) {
        GridView grid = (GridView) row(rows, position).findViewById(R.id.gv_photo);
        // The grid's last cell is the add-photo cell, after any photos already picked.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_item).performClick();
        pick(screen, photos);
        // Idling the main looper lets the picked photos be bound into the rows before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

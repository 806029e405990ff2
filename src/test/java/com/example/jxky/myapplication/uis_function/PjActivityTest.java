/*
 * Checks the logged-in user's review list against the seeded reviews: the texts of each row in
 * order, the photo grid count, the star image, and the empty view when the server has no reviews.
 * The star image is read back through Robolectric's drawable shadow as the resource it was created
 * from.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.Me.PJManager.PjActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的评价: user 1's reviews (seed 1720: 5 stars, two photos; 1721: 1 star, no text). */
public class PjActivityTest extends AppTest {

    @Before
    public void logIn() {
        // Stored before any activity is built, so the screen's first request already carries this
        // id.
        MyApp.sp.edit().putString("UserID", "1700").commit();
    }

    @Test
    public void showsReviewsWithPhotosAndStars() throws Exception {
        PjActivity pj = Robolectric.buildActivity(PjActivity.class).setup().get();
        final RecyclerView list = pj.findViewById(R.id.recy_pj);
        // Each row yields six texts, from reviewer to price. The second review has no text of its
        // own, so the screen shows its no-review wording in that place.
        waitUntil(() -> shown(list).equals(Arrays.asList(
                "车主小明", "2024-05-28 16:40:00", "原厂滤芯，安装很快", "规格: 【博世 机油滤清器 0986AF】", "博世 机油滤清器 0986AF", "￥39.0",
                "车主小明", "2024-05-28 16:40:00", "此用户没有写任何评价", "规格: 【曼牌 空气滤清器 C27003】", "曼牌 空气滤清器 C27003", "￥59.0")));
        // Photo counts come from the adapter of each row's inner grid: two for the first review
        // and none for the second.
        assertEquals(2, ((GridView) list.getChildAt(0).findViewById(R.id.gv_inner)).getAdapter().getCount());
        assertEquals(0, ((GridView) list.getChildAt(1).findViewById(R.id.gv_inner)).getAdapter().getCount());
        assertEquals(R.drawable.stor_list_icon_pf6, stars(list, 0));
        // one star takes the lowest image, as on the goods detail's reviews
        assertEquals(R.drawable.stor_list_icon_pf2, stars(list, 1));
        assertEquals(View.GONE, pj.findViewById(R.id.rl_empty_pj).getVisibility());
    }

    @Test
    public void noReviewsShowsTheEmptyView() throws Exception {
        server.store.table("reviews").clear();
        final PjActivity pj = Robolectric.buildActivity(PjActivity.class).setup().get();
        waitUntil(() -> pj.findViewById(R.id.rl_empty_pj).getVisibility() == View.VISIBLE);
    }

    private static int stars(RecyclerView list, int row) {
        ImageView iv = list.getChildAt(row).findViewById(R.id.iv_pj_pf);
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }
}

/*
 * Types a keyword into the search box and taps the search text, then checks the results list. It
 * must hold exactly the three goods whose names contain the keyword, and nothing when the box is
 * left empty.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.SeachGods.SechActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home search: goods whose names hold the keyword; an empty keyword is refused. */
public class SechActivityTest extends AppTest {

    @Test
    public void showsTheGoodsMatchingTheKeyword() throws Exception {
        SechActivity sech = Robolectric.buildActivity(SechActivity.class).setup().get();
        final RecyclerView results = sech.findViewById(R.id.recy_sech);
        ((EditText) sech.findViewById(R.id.et_sech)).setText("机油");
        sech.findViewById(R.id.tv_sech).performClick();

        final List<String> names = Arrays.asList("美孚1号 全合成机油", "壳牌 喜力HX7 半合成机油", "博世 机油滤清器");
        waitUntil(() -> shown(results).containsAll(names));
        // containsAll alone would let extra rows through, so the count holds the result to these
        // three.
        assertEquals(3, results.getAdapter().getItemCount());
        // A service without the keyword in its name must not appear.
        assertFalse(shown(results).contains("精致洗车"));
    }

    @Test
    public void refusesAnEmptyKeyword() throws Exception {
        final SechActivity sech = Robolectric.buildActivity(SechActivity.class).setup().get();
        // Nothing was typed, so the box is empty when search is tapped.
        sech.findViewById(R.id.tv_sech).performClick();

        waitUntil(() -> shown(sech.getWindow().getDecorView()).contains("请输入要搜索的商品"));
        RecyclerView results = sech.findViewById(R.id.recy_sech);
        // The refused search leaves the adapter empty and the list hidden.
        assertEquals(0, results.getAdapter().getItemCount());
        assertTrue(results.getVisibility() != View.VISIBLE);
    }
}

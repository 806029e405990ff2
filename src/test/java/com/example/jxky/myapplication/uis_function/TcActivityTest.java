/*
 * Opens the package screen with from "1" and three package ids in aid. It checks that each package
 * shows as a group with its price, then expands the first group to reveal its goods.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.example.jxky.myapplication.AppTest;
import com.example.jxky.myapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** Home tile 0: its service packages as groups, each group's goods as items. */
public class TcActivityTest extends AppTest {

    @Test
    public void showsTheTilesPackagesAndTheirGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TcActivity.class)
                .putExtra("from", "1").putExtra("aid", "26,27,28");
        TcActivity tc = Robolectric.buildActivity(TcActivity.class, intent).setup().get();
        final ExpandableListView list = tc.findViewById(R.id.exlv_tc);
        waitUntil(() -> shown(list).containsAll(Arrays.asList("基础保养套餐", "深度保养套餐", "清洗护理套餐")));
        assertTrue(shown(list).contains("￥ 258.00"));

        // Goods are only laid out once their group is expanded, so the wait follows the expansion.
        list.expandGroup(0);
        waitUntil(() -> shown(list).containsAll(Arrays.asList("壳牌 喜力HX7 5W-40 4L", "博世 机油滤清器 0986AF")));
    }
}

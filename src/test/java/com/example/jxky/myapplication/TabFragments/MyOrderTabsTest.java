package com.example.jxky.myapplication.TabFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.OrdersTest;
import com.example.jxky.myapplication.ui.Order_Xq_Activity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The actions on the tabs of 我的订单: paging, cancelling, paying, the service code and the shop booking. */
public class MyOrderTabsTest extends OrdersTest {

    /** Twelve more orders of user 1600 in the state, newer than all before, priced base to base + 11 (newest). */
    private void addOrders(String status, int base) {
        for (int i = 0; i < 12; i++) {
            Map<String, Object> order = new HashMap<>();
            order.put("userid", "1600");
            order.put("shop_id", "12");
            order.put("status", status);
            order.put("order_buy_type", "0");
            order.put("is_shop", "0");
            server.store.insert("orders", order);
            Map<String, Object> item = new HashMap<>();
            item.put("aid", order.get("id"));
            item.put("pro_id", "3101");
            item.put("quantity", 1);
            item.put("real_price", base + i + 0.0);
            server.store.insert("order_items", item);
        }
    }

    /** The texts of every row of the list, shown or not. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.addAll(shown(holder.itemView));
        }
        return texts;
    }

    /** Scrolls to the end of the list, which loads the next page, and waits for it. */
    private static void loadMore(final RecyclerView list) throws Exception {
        final int count = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(count - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> list.getAdapter().getItemCount() != count);
    }

    @Test
    public void cancelledOrderStaysOutWhenTheNextPageLoads() throws Exception {
        // 待付款, 待评价 and 全部, each with a first page of ten and a next one
        Object[][] tabs = {{1, R.id.recy_dfk, "待付款", 100}, {3, R.id.recy_dpj, "待评价", 200}, {0, R.id.all_recycler, "待付款", 300}};
        for (Object[] tab : tabs) {
            int base = (Integer) tab[3];
            addOrders((String) tab[2], base);
            MyOrderActivity orders = orders((Integer) tab[0]);
            final RecyclerView list = (RecyclerView) page(orders, (Integer) tab[0], "总价格 : ￥" + (base + 11.0)).findViewById((Integer) tab[1]);
            list.getChildAt(0).findViewById(R.id.tv_cancle_order).performClick();
            click(popup(), "付款遇到问题");
            click(popup(), "确定");
            waitUntil(() -> list.getAdapter().getItemCount() == 9);
            loadMore(list);
            List<String> texts = rows(list);
            assertTrue(texts.toString(), texts.contains("总价格 : ￥" + (base + 0.0)));
            assertFalse(texts.toString(), texts.contains("总价格 : ￥" + (base + 11.0)));
        }
        assertEquals("付款遇到问题", server.store.find("order_items", "real_price", 311.0).get("return_reason"));
    }
}

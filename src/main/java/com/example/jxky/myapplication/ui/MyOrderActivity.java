/*
 * Shows the order list as five fragment tabs in a ViewPager, with a TabLayout whose titles come
 * from TITLES, and opens the tab given by the "id" extra. FinshOrder posts the ids of one order's
 * child items to the server. On success it starts a fresh instance of this screen on tab 3 and
 * closes the current one.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.TabFragments.tab1Fragment;
import com.example.jxky.myapplication.TabFragments.tab2Fragment;
import com.example.jxky.myapplication.TabFragments.tab3Fragment;
import com.example.jxky.myapplication.TabFragments.tab4Fragment;
import com.example.jxky.myapplication.TabFragments.tab5Fragment;
import com.example.jxky.myapplication.Util.TabUtils;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.orderStatusBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

/**
 * 我的订单: 全部 / 待付款 / 待服务 / 待评价 / 退款售后, "id" 选中tab
 */
public class MyOrderActivity extends MyBaseAcitivity {

    /**
     * Index i here is the tab that getItem(i) builds and that the "id" extra selects.
     */
    private static final String[] TITLES = {"全部", "待付款", "待服务", "待评价", "退款售后"};
    private TextView tv_title;
    private int id;

    @Override
    public void initParms(Bundle parms) {
        // Defaults to 0, the first tab.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title = findViewById(R.id.tv_actionbar_title);
        tv_title.setText("我的订单");
        findViewById(R.id.tv_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewPager viewPager = findViewById(R.id.vp_my_order);
        final TabLayout tabLayout = findViewById(R.id.tab_my_order);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        return new tab2Fragment();
                    case 2:
                        return new tab3Fragment();
                    case 3:
                        return new tab4Fragment();
                    case 4:
                        return new tab5Fragment();
                    default:
                        return new tab1Fragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Posted so the indicator change runs after the current setup code, once the tabs created
        // above exist.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout, 10, 10, 0);
            }
        });
        // ViewPager clamps the index into 0..4, so an out-of-range id opens the nearest end tab.
        viewPager.setCurrentItem(id);
    }

    /**
     * 确定完成服务, 成功后打开待评价重新加载
     */
    public void FinshOrder(orderStatusBean.DataBean bean) {
        // Joins the child ids with a trailing comma: ids 12 and 15 are sent as "12,15,", and an
        // empty child list sends an empty string.
        StringBuilder sb = new StringBuilder();
        List<orderStatusBean.DataBean.ChildDataBean> childList = bean.getChild_data();
        for (int i = 0; i < childList.size(); i++) {
            sb.append(childList.get(i).getId()).append(",");
        }
        // Tagging the request with this activity lets it be cancelled by tag.
        OkHttpUtils.post().url(url.baseUrl + "orders/orders.php?m=type_dete").tag(this)
                .addParams("order_ids", String.valueOf(sb))
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    // A failed request changes nothing on screen.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if ("1".equals(response.getStatus())) {
                            // A new instance opens on tab 3 (TITLES[3]), so its fragments load
                            // again; finishing this one keeps the old list out of the back stack.
                            Intent intent = new Intent(MyOrderActivity.this, MyOrderActivity.class);
                            intent.putExtra("id", 3);
                            startActivity(intent);
                            finish();
                        } else {
                            // Any status other than "1" counts as failure and shows a short
                            // message anchored on the title view.
                            Snackbar.make(tv_title, "网络异常,请重试", Snackbar.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }
}

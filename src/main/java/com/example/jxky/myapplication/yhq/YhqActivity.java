/*
 * Shows the signed-in user's coupons split into three tabs: unused, used and expired. Each
 * onResume fetches all the user's coupons. onResponse sorts them by use_type into list1, list2 and
 * list3, then shows the list for the selected tab. Switching tabs swaps which of the three lists
 * the single adapter shows.
 */
package com.example.jxky.myapplication.yhq;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.Util.TabUtils;
import com.example.mylibrary.HttpClient.Bean.BaseDataBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 这里是我的优惠券的主界面
 */

public class YhqActivity extends MyBaseAcitivity {
    @BindView(R.id.tab_yhq)
    TabLayout tablayout;
    private CommonAdapter<BaseDataBean.DataBean> adapter;
    @BindView(R.id.recy_yhq1)
    RecyclerView recy;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    /**
     * Groups filled in onResponse: list1 holds use_type "0" (unused), list2 "1" (used) and list3
     * "2" (expired). Tab positions 0, 1 and 2 map to them in that order.
     */
    private List<BaseDataBean.DataBean> list1 = new ArrayList<>();
    private List<BaseDataBean.DataBean> list2 = new ArrayList<>();
    private List<BaseDataBean.DataBean> list3 = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_yhq;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("我的优惠券");
        initTab();
        initRecy();
    }

    private void initRecy() {
        recy.setLayoutManager(new LinearLayoutManager(MyApp.context));
        // Starts on list1, which is empty until the first reply arrives, matching tab 0.
        adapter = new CommonAdapter<BaseDataBean.DataBean>(MyApp.context, R.layout.yhq_item, list1) {
            @Override
            protected void convert(ViewHolder holder, BaseDataBean.DataBean dataBean, int position) {
                RelativeLayout parent = holder.getView(R.id.rl_yhq_parent);
                ImageView iv_already = holder.getView(R.id.iv_already);
                //未使用
                if ("0".equals(dataBean.getUse_type())) {
                    parent.setBackground(getDrawable(R.drawable.coupon_bg_notused));
                    iv_already.setVisibility(View.INVISIBLE);
                } else if ("1".equals(dataBean.getUse_type())) {//已使用
                    parent.setBackground(getDrawable(R.drawable.coupon_bg_tused));
                    // Only used coupons show the "already" mark; the other two states hide it,
                    // because rows are recycled.
                    holder.getView(R.id.iv_already).setVisibility(View.VISIBLE);
                } else if ("2".equals(dataBean.getUse_type())) {//已过期
                    parent.setBackground(getResources().getDrawable(R.drawable.coupon_bg_tused));
                    iv_already.setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_yhq_pcie, "￥" + dataBean.getTotal());
                holder.setText(R.id.tv_yhq_title, dataBean.getAct_explain());
                holder.setText(R.id.tv_yhq_title2, "满" + dataBean.getAmount() + "元可用");
                holder.setText(R.id.tv_yhq_title3, "有效期至:" + dataBean.getStart_time() + "－" + dataBean.getEnd_time());
            }
        };
        recy.setAdapter(adapter);
    }

    private void initTab() {
        // Posted so the indicator margins are applied later on the UI thread, after the three tabs
        // below have been added.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                //设置margin
                TabUtils.setIndicator(tablayout, 30, 30, 0);
            }
        });
        tablayout.addTab(tablayout.newTab().setText("未使用"));
        tablayout.addTab(tablayout.newTab().setText("已使用"));
        tablayout.addTab(tablayout.newTab().setText("已过期"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Reads the list fields at tap time, so it always shows the grouping from
                        // the latest reply.
                        adapter.add(list1, true);
                        break;
                    case 1:
                        adapter.add(list2, true);
                        break;
                    case 2:
                        adapter.add(list3, true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("我的优惠全", url.baseUrl + "user/user_act.php?m=user_act&userid=" + SPUtils.getUserID());
        // Requests every coupon for the user in one call and leaves the per-tab split to
        // onResponse.
        OkHttpUtils.get()
                .url(url.baseUrl + "user/user_act.php?m=user_act")
                .addParams("userid", SPUtils.getUserID())
                .build().execute(new GenericsCallback<BaseDataBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(BaseDataBean response, int id) {
                List<BaseDataBean.DataBean> dataBeanList = response.getData();
                List<BaseDataBean.DataBean> tempList1 = new ArrayList<>();
                //每次刷新都重新分组，避免重复添加
                list2.clear();
                list3.clear();
                // Coupons whose use_type is not "0", "1" or "2" are dropped. For example, types
                // [0, 1, 2, 0] give list1 two coupons, list2 one and list3 one.
                if (dataBeanList.size() != 0) {
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        BaseDataBean.DataBean bean = dataBeanList.get(i);
                        if ("0".equals(bean.getUse_type())) {
                            tempList1.add(bean);
                        } else if ("1".equals(bean.getUse_type())) {
                            list2.add(bean);
                        } else if ("2".equals(bean.getUse_type())) {
                            list3.add(bean);
                        }
                    }
                }
                // list1 gets a new list built by this pass, while list2 and list3 were emptied and
                // refilled in place.
                list1 = tempList1;

                // Shows the list of the selected tab.
                int tab = tablayout.getSelectedTabPosition();
                // Uses the tab that is selected now rather than tab 0, so a refresh on resume does
                // not switch the user's tab. Any position other than 1 or 2 falls back to list1.
                adapter.add(tab == 1 ? list2 : tab == 2 ? list3 : list1, true);

            }
        });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}

/*
 * Shows the daily-sale list, split into four groups chosen with a RadioGroup. initRecy attaches an
 * adapter over childBeanList, and doBusiness then registers this activity as the group's listener.
 * Each onResume fetches the daysale data, stores the whole response and its group list, and checks
 * rb1. When that check changes the selection, it reaches onCheckedChanged, which swaps the
 * adapter's rows to the chosen group. Tapping a row opens GodsXqActivity with the item's ids and
 * the discount ids it belongs to.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.MrtmBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 每日特卖
 */
public class SpecialSaleActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_mrtm)
    RecyclerView recyclerview;
    @BindView(R.id.rg_mrtm)
    RadioGroup rg_mrtm;
    @BindView(R.id.rb_mrtm_lqxt)
    RadioButton rb1;
    private CommonAdapter<MrtmBean.DataBean.DataChildBean> adapter;
    /**
     * Holds the group currently shown; onCheckedChanged reassigns it and the click handler indexes
     * into it, so it must match the displayed rows.
     */
    List<MrtmBean.DataBean.DataChildBean> childBeanList = new ArrayList<>();
    /**
     * One entry per tab, indexed 0 to 3 in button order; it stays null until the first response
     * arrives.
     */
    private List<MrtmBean.DataBean> beanlist;
    /**
     * Kept whole because discount_id sits on the response root, not on any item.
     */
    private MrtmBean bean;

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_special_sale;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("每日特卖");
        initRecy();
        // Registered after initRecy so the adapter exists before any selection change can reach
        // it.
        rg_mrtm.setOnCheckedChangeListener(this);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the same URL the request below uses.
        Log.i("每日特卖",url.baseUrl + "mindex/action_index.php?m=category&api_val=daysale");
        OkHttpUtils
                .get()
                .url(url.baseUrl + "mindex/action_index.php?m=category&api_val=daysale")
                .tag(this)
                .build()
                .execute(new GenericsCallback<MrtmBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(MrtmBean response, int id) {
                        bean = response;
                        beanlist = response.getData();
                        // Selecting the first tab here is what fills the list; the response itself
                        // is not passed to the adapter directly.
                        rb1.setChecked(true);
                    }
                });

    }

    private void initRecy() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration div = new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the divider2_item drawable.
        div.setDrawable(getResources().getDrawable(R.drawable.divider2_item));
        recyclerview.addItemDecoration(div);
        adapter = new CommonAdapter<MrtmBean.DataBean.DataChildBean>(MyApp.context, R.layout.commn_item, childBeanList) {
            @Override
            protected void convert(ViewHolder holder, MrtmBean.DataBean.DataChildBean dataBean, int position) {
                Picasso.with(MyApp.context).load(dataBean.getImg_url()).into((ImageView) holder.getView(R.id.iv_category));
                holder.setText(R.id.tv_catagroy_name, dataBean.getGoods_name());
                TextView tv_price = holder.getView(R.id.tv_category_pice);
                tv_price.setText(Html.fromHtml("￥<big>" + dataBean.getSeal_price() + "</big>"));
                TextView tv_maker = holder.getView(R.id.tv_maker_price);
                // setFlags replaces all paint flags, so the strike-through and anti-aliasing are
                // set together here.
                tv_maker.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                // Market price, and on click the discount ids, come from the first pro_data entry,
                // so each item needs at least one.
                MrtmBean.DataBean.DataChildBean.ProDataBean proDataBean = dataBean.getPro_data().get(0);
                tv_maker.setText("原价￥"+proDataBean.getMarket_price());
                TextView tv_sales = holder.getView(R.id.tv_saleas);
                tv_sales.setVisibility(View.GONE);
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // No header rows wrap this adapter, so the position indexes childBeanList
                // directly.
                MrtmBean.DataBean.DataChildBean dataBean = childBeanList.get(position);
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                intent.putExtra("godsId", dataBean.getId());
                intent.putExtra("type", "0");
                intent.putExtra("discount_pro_id", dataBean.getPro_data().get(0).getId());
                intent.putExtra("activityId", dataBean.getPro_data().get(0).getDis_p_id());
                // bean is set in onResponse, and rows exist only after a response, so it is
                // assigned by the time a row can be tapped.
                intent.putExtra("discount_id", bean.getDiscount_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // 数据尚未加载
        if (beanlist == null) {
            return;
        }
        // Each button maps to a fixed group index: rb_mrtm_lqxt 0, rb_mrtm_diy 1, rb_mrtm_scxt 2,
        // rb_mrtm_rhxt 3.
        switch (checkedId) {
            case R.id.rb_mrtm_lqxt:
                // For example, selecting the first tab shows beanlist.get(0)'s children.
                childBeanList = beanlist.get(0).getData_child();
                break;
            case R.id.rb_mrtm_diy:
                childBeanList = beanlist.get(1).getData_child();
                break;
            case R.id.rb_mrtm_scxt:
                childBeanList = beanlist.get(2).getData_child();
                break;
            case R.id.rb_mrtm_rhxt:
                childBeanList = beanlist.get(3).getData_child();
                break;
        }
        // The adapter receives the newly selected group; an id outside the four cases leaves
        // childBeanList as it was and passes it again.
        adapter.add(childBeanList, true);
    }
}

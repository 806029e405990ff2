/*
 * Runs product search. The search history lives in the shared list Constants.SeachLists, shown
 * through historyAdapter. Seach moves the keyword to the front of that list and queries the
 * category endpoint. It then flattens every category's child items into one result list, hides the
 * history and shows the results. Tapping a result opens GodsXqActivity using the id at that
 * position in beanList, so beanList must match the adapter's rows.
 */
package com.example.jxky.myapplication.uis_function.SeachGods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.Constants;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.CommonBena;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页搜索：历史搜索保存在Constants.SeachLists，结果为按关键字查询的商品。
 */
public class SechActivity extends MyBaseAcitivity {

    @BindView(R.id.et_sech)
    EditText et_sech;
    @BindView(R.id.ll_sech_history)
    View ll_history;
    @BindView(R.id.recy_sech_history)
    RecyclerView recy_history;
    @BindView(R.id.recy_sech)
    RecyclerView recyclerView;

    /**
     * Built over Constants.SeachLists. Seach edits that list and then calls notifyDataSetChanged
     * on this adapter.
     */
    private CommonAdapter<String> historyAdapter;
    private CommonAdapter<CommonBena.DataBean.DataChildBean> adapter;
    /**
     * Used only to find a result's id on tap. onResponse replaces it with each new result list so
     * positions line up with the rows shown.
     */
    private List<CommonBena.DataBean.DataChildBean> beanList = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sech;
    }

    @Override
    public void doBusiness(Context mContext) {
        // History is set up before the result list, since the history click handler calls Seach,
        // which needs both adapters.
        initHistory();
        initRecy();
    }

    //历史搜索
    private void initHistory() {
        recy_history.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new CommonAdapter<String>(this, R.layout.tag_tv_itme, Constants.SeachLists) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_tag = holder.getView(R.id.tv_tag_item);
                // Padding is in raw pixels, not dp, so its size varies with screen density.
                tv_tag.setPadding(20, 20, 0, 20);
                tv_tag.setText(s);
            }
        };
        recy_history.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Copies the entry into the box and searches. Seach then moves that entry to the
                // front of the history.
                et_sech.setText(Constants.SeachLists.get(position));
                Seach();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration div = new DividerItemDecoration(MyApp.context, LinearLayoutManager.VERTICAL);
        div.setDrawable(getResources().getDrawable(R.drawable.divider2_item));
        recyclerView.addItemDecoration(div);
        // Starts empty; rows arrive through adapter.add in onResponse.
        adapter = new CommonAdapter<CommonBena.DataBean.DataChildBean>(this, R.layout.commn_item, new ArrayList<CommonBena.DataBean.DataChildBean>()) {
            @Override
            protected void convert(ViewHolder holder, CommonBena.DataBean.DataChildBean dataChildBean, int position) {
                holder.setText(R.id.tv_catagroy_name, dataChildBean.getGoods_name());
                Picasso.with(MyApp.context).load(dataChildBean.getImg_url()).into((ImageView) holder.getView(R.id.iv_category));
                // Shows the cart icon and hides tv_saleas. Sales are shown through tv_seales2
                // instead, in a fixed red.
                holder.getView(R.id.iv_gwc_icon).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                TextView tv_seales = holder.getView(R.id.tv_seales2);
                tv_seales.setTextColor(Color.parseColor("#F93214"));
                tv_seales.setText("销量: " + dataChildBean.getSales());
                holder.setText(R.id.tv_category_pice, "价格：" + dataChildBean.getSeal_price());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                // position indexes beanList. This is correct only while beanList and the adapter
                // hold the same results in the same order.
                intent.putExtra("godsId", beanList.get(position).getId());
                intent.putExtra("type", "0");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    //搜索
    @OnClick(R.id.tv_sech)
    public void Seach() {
        // trim makes an input of only spaces count as empty.
        String keyword = et_sech.getText().toString().trim();
        // Empty input shows a prompt and shakes the box. It then returns without a request or any
        // change to the history.
        if (keyword.length() == 0) {
            Snackbar.make(et_sech, "请输入要搜索的商品", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_sech);
            return;
        }
        //最近搜索的排在最前
        Constants.SeachLists.remove(keyword);
        Constants.SeachLists.add(0, keyword);
        // The history is refreshed before the request, so the keyword is saved even if the request
        // fails.
        historyAdapter.notifyDataSetChanged();
        OkHttpUtils.get()
                .url(url.baseUrl + "mindex/action_index.php?m=category")
                .tag(this)
                .addParams("search", keyword)
                .build()
                .execute(new GenericsCallback<CommonBena>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CommonBena response, int id) {
                        List<CommonBena.DataBean.DataChildBean> list = new ArrayList<>();
                        // Flattens the categories in order. Categories of 2 and 3 items give 5
                        // rows.
                        for (CommonBena.DataBean dataBean : response.getData()) {
                            list.addAll(dataBean.getData_child());
                        }
                        beanList = list;
                        adapter.add(list, true);
                        // The history is hidden once any reply arrives, even an empty one, and the
                        // snackbar below then reports no results.
                        ll_history.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (list.size() == 0) {
                            Snackbar.make(et_sech, "没有找到相关商品", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}

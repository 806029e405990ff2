/*
 * Lists best-selling products for one category at a time, chosen with four radio buttons, below a
 * fixed banner header. doBusiness registers the check listener and then checks the first button,
 * which runs onCheckedChanged and therefore the first Refresh. initRecy creates the adapter and
 * header wrapper that the response callback relies on. Each response replaces beanList and hands
 * it to the adapter. Tapping a row opens GodsXqActivity for the tapped product.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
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
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.HotTopBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 热销排行
 */

public class HotTopActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.rb_hottop1)
    RadioButton rb1;
    @BindView(R.id.hot_top_recyview)
    RecyclerView recyclerView;
    /**
     * Starts at 206 to match rb1. onCheckedChanged overwrites it, and Refresh sends it as the
     * category query parameter.
     */
    private int category = 206;
    @BindView(R.id.rg_hottop)
    RadioGroup rg;

    /**
     * Replaced by each response. The click handler reads this field, so taps always index into the
     * latest loaded list.
     */
    List<HotTopBean.DataBean.DataChildBean> beanList = new ArrayList<>();
    /**
     * Created once in initRecy and reused for every category; only its data is swapped.
     */
    private CommonAdapter<HotTopBean.DataBean.DataChildBean> adpater;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_hot_top;
    }


    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("热销排行");
        rg.setOnCheckedChangeListener(this);
        // The listener is registered before this call so that checking rb1 here triggers
        // onCheckedChanged and the first load.
        rb1.setChecked(true);
        initRecy();
    }

    private void Refresh() {
        Log.i("热销排行", url.baseUrl + "mindex/action_index.php?m=category&sales=desc&category=" + String.valueOf(category));
        OkHttpUtils.get()
                .url(url.baseUrl + "mindex/action_index.php?m=category&sales=desc")
                .tag(this)
                .addParams("category", String.valueOf(category))
                .build()
                .execute(new GenericsCallback<HotTopBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(HotTopBean response, int id) {
                        // Only the first group in the response's data is used; its child list
                        // becomes the new beanList.
                        beanList = response.getData().get(0).getData_child();
                        adpater.add(beanList, true);
                        // Attaches the header wrapper again on every response; before the first
                        // response no adapter is set at all.
                        recyclerView.setAdapter(headerAndFooterWrapper);
                    }
                });
    }

    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adpater = new CommonAdapter<HotTopBean.DataBean.DataChildBean>(MyApp.context, R.layout.commn_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, HotTopBean.DataBean.DataChildBean dataChildBean, int position) {
                // The same drawable is used as placeholder while loading and as fallback if the
                // image fails to load.
                Picasso.with(MyApp.context).load(dataChildBean.getImg_url()).placeholder(R.drawable.bucket_no_picture).error(R.drawable.bucket_no_picture).into((ImageView) holder.getView(R.id.iv_category));
                holder.setText(R.id.tv_catagroy_name, dataChildBean.getGoods_name());
                TextView tv_price = holder.getView(R.id.tv_category_pice);
                // Takes the sale price from the first pro_data entry. The <big> tag renders the
                // number larger than the currency sign.
                tv_price.setText(Html.fromHtml("￥<big>" + dataChildBean.getPro_data().get(0).getSeal_price() + "</big>"));
                holder.setText(R.id.tv_saleas, "销量:  " + dataChildBean.getSales());
            }
        };
        // The wrapper puts the banner image at adapter position 0, ahead of all product rows.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adpater);
        ImageView imageView = new ImageView(MyApp.context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.recommend_banner);
        headerAndFooterWrapper.addHeaderView(imageView);
        adpater.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                // Subtracts one for the single header row, so a tap at position 1 reads beanList
                // index 0.
                intent.putExtra("godsId", beanList.get(position - 1).getId());
                // Always opens the detail page with type "0".
                intent.putExtra("type", "0");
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
        // Each button sets a category id. An unmatched id leaves category unchanged but still
        // triggers a refresh below.
        switch (checkedId) {
            case R.id.rb_hottop1:
                category = 206;
                break;
            case R.id.rb_hottop2:
                category = 4;
                break;
            case R.id.rb_hottop3:
                category = 3;
                break;
            case R.id.rb_hottop4:
                category = 1;
                break;
        }
        // Reloads on every change, including the programmatic check made in doBusiness.
        Refresh();
    }
}

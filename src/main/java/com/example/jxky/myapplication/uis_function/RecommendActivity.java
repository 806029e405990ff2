/*
 * Shows recommended goods as a vertical list under two header rows: a banner image and a titled
 * text line. doBusiness sets the title, sends the request through Refresh, then builds the adapter
 * and header wrapper in initUi. When a response arrives, Refresh flattens every category's
 * data_child entries into one list, gives it to the adapter and only then attaches the wrapper to
 * the RecyclerView. Tapping a row opens GodsXqActivity for that item's id.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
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
import com.example.mylibrary.HttpClient.Bean.RecommendBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商家推荐
 */
public class RecommendActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recyview_recommend)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter at construction; the click handler reads rows from it by
     * adapter position.
     */
    private List<RecommendBean.DataBean.DataChildBean> beanlist = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private CommonAdapter<RecommendBean.DataBean.DataChildBean> adapter;

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_recommend;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("商家推荐");
        // Refresh runs first, but its response handler uses adapter and mHeaderAndFooterWrapper,
        // so initUi must have assigned both before a response is handled.
        Refresh();
        initUi();
    }

    private void initUi() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<RecommendBean.DataBean.DataChildBean>(this, R.layout.commn_item, beanlist) {
            @Override
            protected void convert(ViewHolder holder, RecommendBean.DataBean.DataChildBean dataChildBean, int position) {
                // One drawable serves as both placeholder and error image, so a missing or failed
                // image looks the same as one still loading.
                Picasso.with(MyApp.context).load(dataChildBean.getImg_url()).placeholder(R.drawable.bucket_no_picture)
                        .error(R.drawable.bucket_no_picture).into((ImageView) holder.getView(R.id.iv_category));
                holder.setText(R.id.tv_catagroy_name, dataChildBean.getGoods_name());
                TextView tv_price = holder.getView(R.id.tv_category_pice);
                // Price and sales both come from the first pro_data entry, so each item needs at
                // least one; the <big> tag enlarges just the number after the ￥ sign.
                tv_price.setText(Html.fromHtml("￥ <big>" + dataChildBean.getPro_data().get(0).getSeal_price()+"</big>"));
                TextView tv_sales =  holder.getView(R.id.tv_saleas);
                // The sales view is hidden, and the market-price view below is reused to show the
                // sales count in red.
                tv_sales.setVisibility(View.GONE);
                TextView tv_sa = holder.getView(R.id.tv_maker_price);
                tv_sa.setText(Html.fromHtml("销量: <font color='#ff0000'><big>" + dataChildBean.getPro_data().get(0).getSales()+"</big></font>"));
                holder.getView(R.id.iv_gwc_icon).setVisibility(View.VISIBLE);
            }
        };
        // The wrapper places header rows before the adapter's rows, which is why click positions
        // are offset by the header count.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.recommend_banner);
        // FIT_XY stretches the banner to the view bounds without keeping its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView tv = new TextView(this);
        tv.setText("商家推荐");
        tv.setTextColor(getResources().getColor(R.color.colorOracle));
        Drawable drawable = getResources().getDrawable(R.drawable.recommend_bg_img);
        Drawable drawable2 = getResources().getDrawable(R.drawable.recommend_bg_img2);
        // Decorative drawables go at the start and end of the title text, 6 px from it; padding is
        // 20 px on top, bottom and start, with none at the end.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, drawable2, null);
        tv.setCompoundDrawablePadding(6);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setPadding(20, 20, 0, 20);
        // Header order sets display order: banner first, then the title line.
        mHeaderAndFooterWrapper.addHeaderView(iv);
        mHeaderAndFooterWrapper.addHeaderView(tv);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // With two headers, the first goods row arrives as position 2 and reads beanlist
                // index 0.
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                // 减去两个头部视图
                intent.putExtra("godsId", beanlist.get(position-2).getId());
                intent.putExtra("type", "0");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void initParms(Bundle parms) {

    }


    private void Refresh() {
        OkHttpUtils
                .get()
                .url(url.baseUrl + "mindex/action_index.php?m=category&is_recommend=1")
                .tag(this)
                .build()
                .execute(new GenericsCallback<RecommendBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(RecommendBean response, int id) {
                        List<RecommendBean.DataBean> dataBeen = response.getData();
                        List<RecommendBean.DataBean.DataChildBean> dtatChildlist = new ArrayList<RecommendBean.DataBean.DataChildBean>();
                        // Groups are concatenated in response order; for example, groups of 3 and
                        // 4 children give a 7-row list.
                        for (int i = 0; i < dataBeen.size(); i++) {
                            List<RecommendBean.DataBean.DataChildBean> dataBenalist = dataBeen.get(i).getData_child();
                            dtatChildlist.addAll(dataBenalist);
                        }
                        // The wrapper is set as the RecyclerView adapter only here, so no headers
                        // or rows appear until a response has been handled.
                        adapter.add(dtatChildlist, true);
                        recyclerView.setAdapter(mHeaderAndFooterWrapper);
                    }
                });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();

    }
}

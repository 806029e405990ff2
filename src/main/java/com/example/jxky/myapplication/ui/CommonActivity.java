/*
 * Shows the goods of one category as a list. initParms reads the "category" extra, and doBusiness
 * fetches that category with a GET request. The response handler takes the first category, uses
 * its name as the title and passes its child items to initUi, which builds the RecyclerView.
 * Tapping an item opens GodsXqActivity with that item's id.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.CommonBena;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Call;

public class CommonActivity extends MyBaseAcitivity {

    @BindView(R.id.recy_common)
    RecyclerView recyclerView;

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    /**
     * Comes from the "category" extra and is sent unchanged as the request's category parameter,
     * null if the extra was absent.
     */
    private String categoryId ;

    @Override
    public void initParms(Bundle parms) {
        categoryId = getIntent().getStringExtra("category");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Loads once, when the screen starts; there is no further reload on this screen.
        Refresh();
    }

    private void Refresh() {


        // Tagged with this activity, so the request can be identified by it through OkHttpUtils.
        OkHttpUtils.get()
                .url(url.baseUrl+"mindex/action_index.php?m=category")
                .tag(this)
                .addParams("category",categoryId)
                .build()
                .execute(new GenericsCallback<CommonBena>(new JsonGenericsSerializator()) {
                    // Errors are ignored: the list stays empty and the title keeps its layout
                    // value.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CommonBena response, int id) {
                        // Uses only the first category in the response; an empty data list (no
                        // such category) shows the server's message.
                        if (response.getData().isEmpty()) {
                            ToastUtils.showShortToast(MyApp.context, response.getMsg());
                            return;
                        }
                        // Data that is not empty is read at index 0, so only the first category is
                        // shown.
                        CommonBena.DataBean dataBean = response.getData().get(0);
                        tv_title.setText(dataBean.getCategory_name());
                        List<CommonBena.DataBean.DataChildBean> beanList = dataBean.getData_child();
                        initUi(beanList);
                    }
                });
    }

    /**
     * Each call sets a new layout manager and adapter and adds another divider decoration, so it
     * expects to run once per screen, as the single Refresh call provides.
     */
    private void initUi(final List<CommonBena.DataBean.DataChildBean> beanList) {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration div = new DividerItemDecoration(MyApp.context, LinearLayoutManager.VERTICAL);
        div.setDrawable(getResources().getDrawable(R.drawable.divider2_item));
        recyclerView.addItemDecoration(div);
        // Each row shows the name and image, shows the cart icon, hides tv_saleas, and fills the
        // sales and price labels.
        CommonAdapter<CommonBena.DataBean.DataChildBean> adapter = new CommonAdapter<CommonBena.DataBean.DataChildBean>(this,R.layout.commn_item,beanList) {
            @Override
            protected void convert(ViewHolder holder, CommonBena.DataBean.DataChildBean dataChildBean, int position) {
                holder.setText(R.id.tv_catagroy_name,dataChildBean.getGoods_name());
                // Picasso loads the image URL in the background and places it into the row's
                // ImageView when it arrives.
                Picasso.with(MyApp.context).load(dataChildBean.getImg_url()).into((ImageView) holder.getView(R.id.iv_category));

                holder.getView(R.id.iv_gwc_icon).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                TextView tv_seales = holder.getView(R.id.tv_seales2);
                // Parses the fixed hex colour used for the sales text.
                tv_seales.setTextColor(Color.parseColor("#F93214"));
                tv_seales.setText("销量: "+dataChildBean.getSales());
                holder.setText(R.id.tv_category_pice,"价格："+dataChildBean.getSeal_price());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes beanList, the same list handed to the adapter, so the tapped
                // row and the item opened match.
                CommonBena.DataBean.DataChildBean dataChildBean = beanList.get(position);
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                intent.putExtra("godsId",dataChildBean.getId());
                // The detail screen receives the goods id and the type "0".
                intent.putExtra("type","0");
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        onBackPressed();
    }
}

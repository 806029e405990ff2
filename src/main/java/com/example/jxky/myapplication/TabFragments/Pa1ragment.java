/*
 * Loads the goods that can be redeemed for points, grouped by category, and shows them as a
 * two-level list. Each outer row of recyclerview holds a category title and its own inner
 * RecyclerView of goods. onCreateView binds the views, then Refresh sends a GET tagged with this
 * fragment, and its response goes to initRecy, which sets the outer CommonAdapter. Each row's
 * convert builds an inner adapter and click listener, and tapping an inner item opens
 * GodsXqActivity with that item's id. onDestroy cancels the tagged request.
 */
package com.example.jxky.myapplication.TabFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.Category;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Call;

public class Pa1ragment extends Fragment {
    @BindView(R.id.recy_pa1)
    RecyclerView recyclerview;

    public Pa1ragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_pa1ragment, container, false);
        // Binding has to run before Refresh, because the response handler's initRecy uses
        // recyclerview.
        ButterKnife.bind(this, view);
        Refresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending that Refresh tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void Refresh() {
        // onError does nothing, so after a failed request the list is simply never filled.
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "goods/action_goods.php?m=getgoodstype_jifen")
                .build()
                .execute(new GenericsCallback<Category>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Category response, int id) {
                        // The response's category list goes to initRecy unchanged, and the outer
                        // adapter is built only here, once per response.
                        List<Category.DataBean> beanlist = response.getData();
                        initRecy(beanlist);
                    }
                });
    }

    private void initRecy(List<Category.DataBean> beanlist) {
        recyclerview.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        // A single divider decoration is made per response and added to every inner list; it is
        // final so the anonymous adapter can use it.
        final DividerItemDecoration div = new DividerItemDecoration(MyApp.getInstance(), DividerItemDecoration.VERTICAL);
        div.setDrawable(MyApp.getInstance().getResources().getDrawable(R.drawable.divider2_item));
        CommonAdapter<Category.DataBean> adapter = new CommonAdapter<Category.DataBean>(MyApp.getInstance(),
                R.layout.p1_header_item, beanlist) {
            @Override
            protected void convert(ViewHolder holder, Category.DataBean dataBean, int position) {
                holder.setText(R.id.tv_pa1_cate_title, dataBean.getCategory_name());
                // convert runs each time an outer row is bound, recycled rows included, so the
                // inner list gets a fresh layout manager and adapter for whichever category is now
                // in that row.
                RecyclerView recy_inner = holder.getView(R.id.recy_pa1_inner);
                recy_inner.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
                // Kept final so the click listener below can look up the tapped item by the inner
                // adapter's position.
                final List<Category.DataBean.DataChildBean> dataChildBeanList = dataBean.getData_child();
                recy_inner.addItemDecoration(div);
                CommonAdapter<Category.DataBean.DataChildBean> InnerAdapte = new CommonAdapter<Category.DataBean.DataChildBean>(MyApp.getInstance(), R.layout.commn_item, dataChildBeanList) {
                    @Override
                    protected void convert(ViewHolder holder, Category.DataBean.DataChildBean dataChildBean, int position) {
                        Picasso
                                .with(MyApp.getInstance())
                                .load(dataChildBean.getImg_url())
                                .noFade()
                                .into((ImageView) holder.getView(R.id.iv_category));
                        holder.setText(R.id.tv_catagroy_name, dataChildBean.getGoods_name());
                        holder.setText(R.id.tv_saleas, "立即兑换");
                        TextView tv_pice = holder.getView(R.id.tv_category_pice);
                        // Points are shown enlarged with the unit label after them, so a point
                        // value of 500 renders as a big 500 followed by the label.
                        tv_pice.setText(Html.fromHtml("<big>" + dataChildBean.getPoint() + "</big> 积分"));
                        TextView tv_seales = holder.getView(R.id.tv_seales2);
                        // The sales count is rendered enlarged in red after its label.
                        tv_seales.setText(Html.fromHtml("销量:  <font color='#ff0000'><big>"
                                + dataChildBean.getSales_count() + "</big>"));

                    }
                };
                recy_inner.setAdapter(InnerAdapte);
                InnerAdapte.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Category.DataBean.DataChildBean dataChildbean = dataChildBeanList.get(position);
                        Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                        intent.putExtra("godsId", dataChildbean.getId());
                        // Type "1" is sent along with the id, as Pa2ragment does for its package
                        // items.
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long presses unhandled.
                        return false;
                    }
                });
            }
        };

        recyclerview.setAdapter(adapter);

    }


}

/*
 * Shows the signed-in user's browsing history as groups, each headed by its add_time and listing
 * the goods viewed, and lets the user open or delete an entry. doBusiness sets the title and calls
 * Refresh, which fetches history for the user id from SPUtils. On a response, Refresh replaces
 * beanList and rebuilds the outer adapter in inirRecy. Each outer row fills a nested RecyclerView
 * with its own adapter over that group's child list. A delete click sends the entry's history id
 * and, on status "1", calls Refresh to reload everything.
 */
package com.example.jxky.myapplication.uis_function.Me.LookHistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.LookHistoryBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LookHistoryActivity extends MyBaseAcitivity {

    /**
     * Filled by LookHistoryActivity_ViewBinding from the layout returned by bindLayout.
     */
    @BindView(R.id.recy_lookhistory)
    RecyclerView recyclerView;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    /**
     * Replaced, not appended, on each response. The adapter is built over this list reference, so
     * new data appears by rebuilding the adapter in inirRecy.
     */
    List<LookHistoryBean.DataBean> beanList = new ArrayList<>();
    private CommonAdapter<LookHistoryBean.DataBean> adapter;


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_look_history;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Sets the title first, then starts the asynchronous load. The list stays empty until the
        // response arrives.
        tv_title.setText("浏览纪录");
        Refresh();
    }

    /**
     * The request is asynchronous and onError is empty, so a failed load leaves the screen showing
     * whatever it showed before.
     */
    private void Refresh() {
        // Logs the query as one string. The real request adds user_id separately through
        // addParams.
        Log.i("查询到的历史", url.baseUrl + "mindex/action_index.php?m=myhistory&user_id="+ SPUtils.getUserID());
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=myhistory").addParams("user_id", SPUtils.getUserID()).build().execute(new GenericsCallback<LookHistoryBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(LookHistoryBean response, int id) {
                beanList = response.getData();

                // Each successful load builds a new layout manager and outer adapter over the
                // latest beanList.
                inirRecy();


            }
        });
    }


    private void inirRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One outer row per DataBean group, using the header item layout.
        adapter = new CommonAdapter<LookHistoryBean.DataBean>(this, R.layout.lookhistroy_header_item, beanList) {

            @Override
            protected void convert(ViewHolder holder, LookHistoryBean.DataBean dataBean, int position) {

                holder.setText(R.id.tv_lookhisstroy_date, dataBean.getAdd_time());

                // Each outer row owns a nested RecyclerView. Its layout manager and adapter are
                // set on every bind, because recycled rows arrive still holding an earlier group's
                // setup; its dividers are added once, on the row's first bind.
                RecyclerView recy_inner = holder.getView(R.id.recy_inner);
                recy_inner.setItemAnimator(new DefaultItemAnimator());
                recy_inner.setLayoutManager(new LinearLayoutManager(MyApp.context));
                // On a row's first bind the count is 0, so two decorations are added: the custom
                // divider2_item divider and a default vertical one. On later binds the count is 2
                // and this block is skipped.
                if (recy_inner.getItemDecorationCount() == 0) {
                    DividerItemDecoration div = new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL);
                    div.setDrawable(getApplicationContext().getResources().getDrawable(R.drawable.divider2_item));
                    recy_inner.addItemDecoration(div);
                    recy_inner.addItemDecoration(new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL));
                }


                List<LookHistoryBean.DataBean.ChildDataBean> InnerList = dataBean.getChild_data();

                // A new inner adapter is built on every bind over this group's child_data, so a
                // recycled row always shows its current group's goods.
                CommonAdapter<LookHistoryBean.DataBean.ChildDataBean> InnerAdapter = new CommonAdapter<LookHistoryBean.DataBean.ChildDataBean>(getApplicationContext(), R.layout.lookhistory_item, InnerList) {
                    @Override
                    protected void convert(ViewHolder holder, final LookHistoryBean.DataBean.ChildDataBean childDataBean, int position) {
                        // Picasso loads the image asynchronously into this row's ImageView.
                        Picasso.with(mContext).load(childDataBean.getImg_url()).into((ImageView) holder.getView(R.id.iv_lookhistory));
                        holder.setText(R.id.tv_lookhistroy_goodsname, childDataBean.getTitle());
                        holder.setText(R.id.tv_lookhistroy_goods_pice, "￥ " + childDataBean.getSeal_price());
                        holder.setText(R.id.tv_lookhistroy_market_price, "市场价：￥" + childDataBean.getMarket_price());
                        // Listeners are set on each bind and replace the previous ones. They
                        // capture the final childDataBean, so a recycled row acts on the good it
                        // currently shows.
                        holder.getView(R.id.tv_lohistroy_go_xq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                                // Passes the good's id as godsId and a type of "0" to
                                // GodsXqActivity.
                                intent.putExtra("godsId", childDataBean.getId());
                                intent.putExtra("type", "0");
                                startActivity(intent);

                            }
                        });

                        holder.getView(R.id.tv_delete_lkhistory).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletion is keyed by history_id, not the good's id. The reply is
                                // parsed as LookHistoryBean only so its status can be read.
                                OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=delhistory").addParams("id", childDataBean.getHistory_id()).build().execute(new GenericsCallback<LookHistoryBean>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(LookHistoryBean response, int id) {
                                        // The constant is compared first, so a null status is
                                        // handled rather than thrown and falls into the retry
                                        // toast.
                                        if ("1".equals(response.getStatus())) {
                                            ToastUtils.showShortToast(MyApp.context, "已删除");
                                            // Removes nothing locally. The whole history is
                                            // fetched again, and inirRecy rebuilds both levels.
                                            Refresh();
                                        } else {

                                            ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                                        }


                                    }
                                });
                            }
                        });


                    }
                };

                recy_inner.setAdapter(InnerAdapter);

            }
        };

        recyclerView.setAdapter(adapter);
    }

























    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        // Gives the action-bar back view the same effect as the system back key.
        onBackPressed();
    }

}

/*
 * Lists orders from orders.php with m=55 as a paged RecyclerView, each with a button that opens
 * RefundXq2Activity for that order. lazyLoad sets index to 0, calls initUi to build the adapter
 * and install the scroll loader, and then calls lazyLoadData for page 0. The scroll loader
 * requests page index, appends each non-empty page to tempList and raises index. A loading flag
 * and a LoadingDialog span each scroll-triggered request.
 */
package com.example.jxky.myapplication.TabFragments;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseFragment;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.RefundPackage.RefundXq2Activity;
import com.example.mylibrary.HttpClient.Bean.orderStatusBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.DialogFragment.LoadingDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Read-only counterpart of tab4Fragment: its rows open a detail screen instead of offering
 * evaluate or cancel actions.
 */
public class tab5Fragment extends MyBaseFragment {
    @BindView(R.id.recy_tab5)
    RecyclerView recyclerview;
    /**
     * Handed to the adapter in initUi. The first response later points this field at the
     * response's list, and that list is also passed to adapter.add.
     */
    private List<orderStatusBean.DataBean> beanList = new ArrayList<>();
    private CommonAdapter<orderStatusBean.DataBean> adapter;
    /**
     * Running list of loaded orders. It starts as page 0's list, and each further page is appended
     * to it before the whole list goes to adapter.add.
     */
    private List<orderStatusBean.DataBean> tempList = new ArrayList<>();
    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;
    private LoadingDialog loadingDialog;
    /** True while a next page is on its way; the end of the list asks for no other page meanwhile. */
    private boolean loading;
    /**
     * Next page to ask for: 0 on the first load, 1 after a non-empty first page, then one more
     * after each non-empty later page.
     */
    private int index;

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab5;
    }

    /**
     * The order matters: the adapter built in initUi must exist before lazyLoadData's response
     * calls adapter.add.
     */
    @Override
    protected void lazyLoad() {
        index = 0;
        initUi();
        lazyLoadData();
    }

    private void initUi() {
        recyclerview.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Binds each order to the shared item_status layout. The item-count row is hidden here,
        // and the tv_chose_md text view is reused as a "查看详情" (view details) button.
        adapter = new CommonAdapter<orderStatusBean.DataBean>(MyApp.getInstance(), R.layout.item_status, beanList) {
            @Override
            protected void convert(com.example.baserecyclerview.base.ViewHolder holder, final orderStatusBean.DataBean dataBean, int index) {
                holder.setText(R.id.tv_order_shopname, dataBean.getShop_name());
                holder.setText(R.id.tv_statusing, dataBean.getStatus());
                holder.getView(R.id.ll_order_number).setVisibility(View.GONE);
                RecyclerView recyInner = holder.getView(R.id.recy_order_inner);
                recyInner.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
                TextView tv_refund_xq = ((TextView) holder.getView(R.id.tv_chose_md));
                tv_refund_xq.setVisibility(View.VISIBLE);
                tv_refund_xq.setText("查看详情");
                tv_refund_xq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到退款详情
                        Intent intent = new Intent(MyApp.context, RefundXq2Activity.class);
                        // The detail screen gets the order's aid as order_ids, not the child
                        // items' ids.
                        intent.putExtra("order_ids", dataBean.getAid());
                        startActivity(intent);
                    }
                });

                // Each order's child items fill the nested list. That list gets no click listener,
                // so tapping an item does nothing.
                List<orderStatusBean.DataBean.ChildDataBean> InnList = dataBean.getChild_data();
                CommonAdapter<orderStatusBean.DataBean.ChildDataBean> InnAdapter = new CommonAdapter<orderStatusBean.DataBean.ChildDataBean>(MyApp.getInstance(),
                        R.layout.item_shopping_cart_layout, InnList) {

                    @Override
                    protected void convert(com.example.baserecyclerview.base.ViewHolder holder, final orderStatusBean.DataBean.ChildDataBean childDataBean, int position) {
                        Picasso.with(MyApp.context)
                                .load(childDataBean.getImg_url())
                                .into(((ImageView) holder.getView(R.id.iv_show_pic)));
                        holder.setText(R.id.tv_commodity_name, childDataBean.getProduct_title());

                        // Always shows real_price; unlike tab4Fragment there is no points branch
                        // for order_buy_type.
                        holder.setText(R.id.tv_commodity_price, "￥" + childDataBean.getReal_price());

                        holder.setText(R.id.tv_commodity_num, "x" + childDataBean.getQuantity());
                    }
                };
                recyInner.setAdapter(InnAdapter);
            }
        };
        recyclerview.setAdapter(adapter);

        LazyMore();
    }


    /**
     * Fetches page index of 10 orders. An empty page 0 replaces the list with the empty-order
     * text. Otherwise the page goes to the adapter and index becomes 1. An error leaves the screen
     * unchanged.
     */
    private void lazyLoadData() {
        Log.i("退款/售后",url.baseUrl + "orders/orders.php?m=55&userid=" + SPUtils.getUserID() + "&page=" + index + "&pagesize=10");
        OkHttpUtils.get()
                .url(url.baseUrl + "orders/orders.php?m=55")
                .addParams("userid", SPUtils.getUserID())
                .addParams("page", String.valueOf(index))
                .addParams("pagesize", "10")
                .build()
                .execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(orderStatusBean response, int id) {
                        beanList = response.getData();
                        tempList = response.getData();
                        // A hidden RecyclerView gets no scroll events, so no further page is
                        // requested after an empty first page.
                        if (beanList.size() == 0) {
                            tv_empty_order.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            adapter.add(beanList, true);
                            index = 1;
                        }
                    }
                });


    }
    // loads the next page once the list is scrolled to its end
    private void LazyMore() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast relies on initUi having set a LinearLayoutManager on this RecyclerView.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // The loader fires only when scrolling stops with the last item visible and the
                    // previous page is no longer on its way.
                    if (lastVisiblePosition >= manager.getItemCount() - 1 && !loading) {
                        // Logs the URL that the request below rebuilds with addParams, using the
                        // fragment's current index.
                        Log.i("退款/售后加载更多",url.baseUrl + "orders/orders.php?m=55&userid=" + SPUtils.getUserID() + "&page=" + tab5Fragment.this.index + "&pagesize=10");
                        // Raised before the request goes out and cleared by either callback, so
                        // only one page request runs at a time.
                        loading = true;
                        showLoading();
                        OkHttpUtils.get()
                                .url(url.baseUrl + "orders/orders.php?m=55")
                                .tag(this)
                                .addParams("userid", SPUtils.getUserID())
                                .addParams("page", String.valueOf(index))
                                .addParams("pagesize", "10")
                                .build()
                                .execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // Index is left as it was, so the next scroll to the end
                                        // retries the page that failed.
                                        loading = false;
                                        loadingDialog.dismiss();
                                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                                    }

                                    @Override
                                    public void onResponse(orderStatusBean response, int id) {
                                        List<orderStatusBean.DataBean> lists = response.getData();
                                        loading = false;
                                        loadingDialog.dismiss();
                                        // A page with rows raises index, so 10 orders on page 1
                                        // move index to 2. An empty page leaves index alone and
                                        // shows the all-loaded message each time the end is
                                        // reached.
                                        if (lists.size() > 0) {
                                            tempList.addAll(lists);
                                            adapter.add(tempList, true);
                                            index++;
                                        } else {
                                            Snackbar.make(tv_empty_order, "已经全部为您加载完毕", Snackbar.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                    }
                }

            }

        });
    }
    /**
     * Each call shows a new LoadingDialog tagged "load" and keeps it in loadingDialog for the
     * callbacks to dismiss.
     */
    public void showLoading() {
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getFragmentManager(), "load");
    }
}

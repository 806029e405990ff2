/*
 * Lists the user's orders from orders.php with m=44 in a paged RecyclerView, where every order row
 * offers an evaluate button and a cancel button. lazyLoad sets index to 0 and calls initUi, which
 * builds the adapter and installs the scroll loader LazyMore, and then calls lazyLoadData to fetch
 * page 0. After that, the scroll listener requests page index and raises index after each
 * non-empty page. The order rows nest a second RecyclerView of their items, and tapping an item
 * opens the order detail. A cancel goes through a reason popup to showDeletPop, whose success
 * callback drops the row. The first load, the scroll loader and the cancel callback all read and
 * change the fields beanList, tempList, index, loading and loadingDialog.
 */
package com.example.jxky.myapplication.TabFragments;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseFragment;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.DeviceUtil;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.PopWindow.CancelOrderPop;
import com.example.jxky.myapplication.ui.EvaluationActivity;
import com.example.jxky.myapplication.ui.Order_Xq_Activity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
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
 * Tab fragment whose list content comes only from the network; nothing is cached between lazyLoad
 * calls except what the fields still hold.
 */
public class tab4Fragment extends MyBaseFragment {
    @BindView(R.id.recy_dpj)
    RecyclerView recyclerView;
    /**
     * Backing list handed to the outer adapter in initUi; the cancel callback looks rows up in it
     * by adapter position.
     */
    private List<orderStatusBean.DataBean> beanList = new ArrayList<>();
    private CommonAdapter<orderStatusBean.DataBean> adapter;
    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;
    /**
     * Next page number to request: 0 for the first load, set to 1 once page 0 returned rows, then
     * raised by one for each non-empty later page.
     */
    private int index;
    /**
     * Running copy of loaded orders. The first load points it at page 0's list, each later page is
     * appended to it, and a successful cancel removes the cancelled order from it.
     */
    private List<orderStatusBean.DataBean> tempList = new ArrayList<>();
    /**
     * Dialog shown while a scroll-triggered page loads; replaced by a new instance on every
     * showLoading call and dismissed by either callback.
     */
    private LoadingDialog loadingDialog;
    /** True while a next page is on its way; the end of the list asks for no other page meanwhile. */
    private boolean loading;

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab4;
    }

    /**
     * initUi must run before lazyLoadData, because the response handler calls adapter.add and
     * would otherwise find adapter unset.
     */
    @Override
    protected void lazyLoad() {
        index = 0;
        initUi();
        lazyLoadData();
    }


    /**
     * Fetches page index (0 after lazyLoad) with 10 orders per page. An empty result swaps the
     * list for the empty-order text. A non-empty one is handed to the adapter and moves index to
     * 1. A failed request leaves the screen as it was.
     */
    private void lazyLoadData() {
        // Logs the same URL the request builds, with the parameters written out by hand.
        Log.i("待评价",url.baseUrl + "orders/orders.php?m=44&userid=" + SPUtils.getUserID() + "&page=" + index + "&pagesize=10");
        OkHttpUtils.get()
                .url(url.baseUrl + "orders/orders.php?m=44")
                .tag(this)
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
                        // This local beanList hides the field of the same name; only the
                        // response's own list is used here.
                        List<orderStatusBean.DataBean> beanList = response.getData();
                        tempList = response.getData();
                        // With no orders on page 0 the RecyclerView is hidden, so the scroll
                        // loader has nothing to react to until the fragment loads again.
                        if (beanList.size() == 0) {
                            tv_empty_order.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            adapter.add(beanList, true);
                            // Page 0 is done, so the next scroll-triggered request asks for page
                            // 1.
                            index = 1;
                        }

                    }
                });


    }

    private void initUi() {


        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Binds each order to item_status. The position argument of convert is captured for the
        // cancel button, so cancelling acts on the row at that position.
        adapter = new CommonAdapter<orderStatusBean.DataBean>(MyApp.getInstance(), R.layout.item_status, beanList) {
            @Override
            protected void convert(com.example.baserecyclerview.base.ViewHolder holder, final orderStatusBean.DataBean dataBean, final int index) {
                holder.setText(R.id.tv_order_shopname, dataBean.getShop_name());
                holder.setText(R.id.tv_statusing, dataBean.getStatus());
                holder.setText(R.id.tv_order_no, "共" + dataBean.getNumbers() + "件商品");
                final TextView tv_pj = ((TextView) holder.getView(R.id.tv_pj_order));
                final TextView tv_cancle = ((TextView) holder.getView(R.id.tv_cancle_order));
                final TextView tv_zjg = ((TextView) holder.getView(R.id.tv_order_pay));
                // An order_buy_type of "1" shows the total points (getZjf); every other value
                // shows a price.
                if ("1".equals(dataBean.getOrder_buy_type())) {
                    tv_zjg.setText(Html.fromHtml("总积分 : <big>" + dataBean.getZjf() + "</big>"));
                } else {
                    double offset = dataBean.getAmount_offset();
                    double zje = dataBean.getZje();
                    // The shown price is the offset added back to the total: an amount_offset of
                    // 5.0 and a zje of 95.5 display as ￥100.5, while 100.0 displays as ￥100.0
                    // because a double is concatenated.
                    double price = offset + zje;
                    tv_zjg.setText(Html.fromHtml("总价格 :" + " <big>￥" + price + "</big>"));
                }
                RecyclerView recyInner = holder.getView(R.id.recy_order_inner);
                recyInner.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
                // The order's child items feed the nested list. The same list is kept for the item
                // click and for the cancel call, which sends the id of every child.
                final List<orderStatusBean.DataBean.ChildDataBean> InnList = dataBean.getChild_data();
                CommonAdapter<orderStatusBean.DataBean.ChildDataBean> InnAdapter = new CommonAdapter<orderStatusBean.DataBean.ChildDataBean>(MyApp.getInstance(),
                        R.layout.item_shopping_cart_layout, InnList) {

                    @Override
                    protected void convert(com.example.baserecyclerview.base.ViewHolder holder, final orderStatusBean.DataBean.ChildDataBean childDataBean, int position) {
                        Picasso.with(MyApp.context)
                                .load(childDataBean.getImg_url())
                                .into(((ImageView) holder.getView(R.id.iv_show_pic)));
                        holder.setText(R.id.tv_commodity_name, childDataBean.getProduct_title());
                        if ("1".equals(childDataBean.getOrder_buy_type())) {
                            // The same "1" rule applies per item: points for point purchases,
                            // otherwise real_price.
                            holder.setText(R.id.tv_commodity_price, childDataBean.getPoint() + "积分");
                        } else {
                            holder.setText(R.id.tv_commodity_price, "￥" + childDataBean.getReal_price());
                        }

                        holder.setText(R.id.tv_commodity_num, "x" + childDataBean.getQuantity());
                    }
                };
                recyInner.setAdapter(InnAdapter);
                // Tapping any item opens Order_Xq_Activity with that item's order id and the whole
                // parent order as the extra EvaluateAndRefundBean.
                InnAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent intent = new Intent(MyApp.getInstance(), Order_Xq_Activity.class);
                        String orderid = InnList.get(position).getOrder_id();
                        intent.putExtra("orderId", orderid);
                        intent.putExtra("EvaluateAndRefundBean", dataBean);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                // Both action buttons are made visible on every bind, since the shared item_status
                // layout may hide them for other uses.
                tv_pj.setVisibility(View.VISIBLE);
                tv_pj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApp.getInstance(), EvaluationActivity.class);
                        intent.putExtra("bean", dataBean);
                        startActivity(intent);
                    }
                });
                tv_cancle.setVisibility(View.VISIBLE);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's child items and its adapter position; the popup's
                        // confirm callback then sends the cancel request for these items.
                        showDeletPop(InnList, index);
                    }
                });

            }

        };
        recyclerView.setAdapter(adapter);
        LazyMore();
    }

    /**
     * Shows the cancel-reason popup at the bottom of ll_my_order_parent in the hosting activity.
     * When the user confirms, this sends the ids of all child items with the chosen reason to
     * orders.php with m=type_sc. A status of "1" in the reply removes the row at index; any other
     * status shows the server's message as a toast.
     */
    private void showDeletPop(final List<orderStatusBean.DataBean.ChildDataBean> childDataBeanList, final int index) {
        final CancelOrderPop cancelOrderPop = CancelOrderPop.getInstance(MyApp.getInstance());
        int NavigationBarHeight = DeviceUtil.getNavigationBarHeight(MyApp.context);
        // On devices with a navigation bar the popup is lifted by that bar's height so it is not
        // drawn under it.
        if (DeviceUtil.checkDeviceHasNavigationBar(MyApp.getInstance())) {
            cancelOrderPop.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, NavigationBarHeight);
        } else {
            cancelOrderPop.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, 0);
        }
        cancelOrderPop.setOnClickCancle(new CancelOrderPop.onClickCancleOrder() {
            @Override
            public void cancle(String s) {
                cancelOrderPop.dismiss();
                // Builds the id list with a trailing comma after each id, so child ids 7 and 9 are
                // sent as "7,9,".
                StringBuilder sb1 = new StringBuilder();
                for (int i = 0; i < childDataBeanList.size(); i++) {
                    sb1.append(childDataBeanList.get(i).getId()).append(",");
                }
                //撤单
                OkHttpUtils.get()
                        .url(url.baseUrl + "orders/orders.php?m=type_sc")
                        .addParams("order_ids", sb1.toString())
                        .addParams("return_reason", s)
                        .build()
                        .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(BaseStringBean response, int id) {
                                if ("1".equals(response.getStatus())) {
                                    // Removes the order at the row's position from tempList by
                                    // equality, then hands beanList and the position to the
                                    // adapter's del.
                                    tempList.remove(beanList.get(index));
                                    adapter.del(beanList, index);
                                } else {
                                    ToastUtils.showShortToast(MyApp.context, response.getMsg());
                                }
                            }
                        });
            }
        });
    }

    // loads the next page once the list is scrolled to its end
    private void LazyMore() {
        // The loader fires only when scrolling stops with the last item visible and the previous
        // page is no longer on its way.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The layout manager is the LinearLayoutManager set in initUi, so the cast holds
                // as long as initUi stays the only place that sets it.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // With 10 rows, a last visible position of 9 meets 9 >= 9 and fires. An empty
                    // adapter reports no visible position (-1) against an item count of 0, and -1
                    // >= -1 also fires.
                    if (lastVisiblePosition >= manager.getItemCount() - 1 && !loading) {
                        // The log names the fragment's index explicitly; the request below reads
                        // the same field.
                        Log.i("待评价加载更多",url.baseUrl + "orders/orders.php?m=44&userid=" + SPUtils.getUserID() + "&page=" + tab4Fragment.this.index + "&pagesize=10");
                        // Set before the request is sent, so a second idle event at the end of the
                        // list asks for nothing until a callback clears it.
                        loading = true;
                        showLoading();
                        OkHttpUtils.get()
                                .url(url.baseUrl + "orders/orders.php?m=44")
                                .tag(this)
                                .addParams("userid", SPUtils.getUserID())
                                .addParams("page", String.valueOf(index))
                                .addParams("pagesize", "10")
                                .build()
                                .execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // Clearing the flag lets the next scroll to the end retry
                                        // the same page, because index was not raised.
                                        loading = false;
                                        loadingDialog.dismiss();
                                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                                    }

                                    @Override
                                    public void onResponse(orderStatusBean response, int id) {
                                        List<orderStatusBean.DataBean> lists = response.getData();
                                        loading = false;
                                        loadingDialog.dismiss();
                                        // Only a non-empty page raises index. After page 1 returns
                                        // 10 orders, index goes from 1 to 2 and tempList grows by
                                        // 10, and the whole of tempList is passed to adapter.add.
                                        if (lists.size() > 0) {
                                            tempList.addAll(lists);
                                            adapter.add(tempList, true);
                                            index++;
                                        } else {
                                            // An empty page leaves index unchanged, so another
                                            // scroll to the end asks for the same page again and
                                            // shows this message again.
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
     * Creates a new LoadingDialog on each call and shows it through the fragment manager under the
     * tag "load"; the reference is kept so the request callbacks can dismiss it.
     */
    public void showLoading() {
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getFragmentManager(), "load");
    }
}

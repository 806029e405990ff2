/*
 * Shows the signed-in user's orders as a paged list. Each row has its items in a nested list and
 * action buttons chosen by order status, payment type and buy type. lazyLoad resets the page
 * counter, builds the adapter and scroll listener, then fetches page 0. Stopping a scroll at the
 * end fetches later pages of ten, collects them in tempList and hands them to the adapter. Row
 * buttons lead to payment, review, QR code, refund details, completion through the host activity,
 * cancellation through a popup, or a shop-and-date popup. That popup shares mdId, orderid and time
 * with onActivityResult and the date picker, and a successful upload reloads from page 0.
 */
package com.example.jxky.myapplication.TabFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseFragment;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.DeviceUtil;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.DialogFragment.AlterDialogFragment;
import com.example.jxky.myapplication.View.PopWindow.CancelOrderPop;
import com.example.jxky.myapplication.View.PopWindow.ChoseShopPop;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.ui.EvaluationActivity;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.Order_Xq_Activity;
import com.example.jxky.myapplication.ui.RefundPackage.RefundXq2Activity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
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
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class tab1Fragment extends MyBaseFragment {

    @BindView(R.id.all_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;

    /**
     * Outer list adapter; each initUi call replaces it with a new one built over beanList.
     */
    private CommonAdapter<orderStatusBean.DataBean> adapter;
    /**
     * Backing list given to the adapter when it is built; showDeletPop looks up the row to remove
     * in it by position.
     */
    private List<orderStatusBean.DataBean> beanList = new ArrayList<>();
    /**
     * Holds the first page's list from lazyLoadData, then has each later page appended to it;
     * load-more hands this whole list to the adapter.
     */
    private List<orderStatusBean.DataBean> tempList = new ArrayList<>();
    /**
     * Next page number to request: 0 before the first load, 1 after a non-empty first page, then
     * one more for each non-empty later page.
     */
    private int index;
    /**
     * mdId, orderid and time are read by the popup's upload. They are set when the shop chooser
     * opens; onActivityResult then replaces mdId, and the date picker replaces time.
     */
    private String mdId;
    private String orderid;
    private String time;
    /**
     * The dialog most recently made by showLoading; both load-more callbacks dismiss this
     * instance.
     */
    private LoadingDialog loadingDialog;
    /** True while a next page is on its way; the end of the list asks for no other page meanwhile. */
    private boolean loading;

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab1;
    }

    @Override
    protected void lazyLoad() {
        // Order matters here: initUi must create the adapter before lazyLoadData's response calls
        // adapter.add on it.
        index=0;
        initUi();
        lazyLoadData();
    }

    //加载全部订单的数据
    private void lazyLoadData() {
        // Logs the same address and parameters that the request below builds.
        Log.i("查询订单", url.baseUrl + "orders/orders.php?m=orderslist&userid=" + SPUtils.getUserID()+"&page="+index+"&pagesize=10");
        // Fetches page index with ten orders per page, tagged with this fragment; a failure is
        // ignored and leaves the screen unchanged.
        OkHttpUtils
                .get().url(url.baseUrl + "orders/orders.php?m=orderslist").tag(this)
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
                        // This local list shadows the field beanList; the field itself is not
                        // touched here.
                        List<orderStatusBean.DataBean> beanList = response.getData();
                        // tempList is replaced with this first page, so later pages are appended
                        // after it.
                        tempList = response.getData();
                        // An empty first page hides the list and shows the empty text, and index
                        // stays 0.
                        if (beanList.size() == 0) {
                            tv_empty_order.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            //首次加载使用这个
                            adapter.add(beanList, true);
                            // Page 0 has just loaded, so the next request asks for page 1.
                            index = 1;
                        }
                    }
                });
    }

    private void initUi() {
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getInstance());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Row binder for item_status; its third parameter, named index, shadows the field and is
        // the row's position.
        adapter = new CommonAdapter<orderStatusBean.DataBean>(MyApp.getInstance(), R.layout.item_status, beanList) {
            @Override
            protected void convert(ViewHolder holder, final orderStatusBean.DataBean dataBean, int index) {
                TextView tv_pay = holder.getView(R.id.tv_play_order);
                TextView tv_qr = holder.getView(R.id.tv_qr);
                final TextView tv_chosdMd = holder.getView(R.id.tv_chose_md);
                TextView tv_cancle = holder.getView(R.id.tv_cancle_order);
                TextView tv_finsh = holder.getView(R.id.tv_finsh_order);
                final TextView tv_zjg = holder.getView(R.id.tv_order_pay);
                TextView tv_pj = holder.getView(R.id.tv_pj_order);
                TextView tv_store = holder.getView(R.id.tv_pay_store);
                // A recycled row shows only the buttons of its own order.
                for (TextView button : new TextView[]{tv_pay, tv_qr, tv_chosdMd, tv_cancle, tv_finsh, tv_pj, tv_store}) {
                    button.setVisibility(View.GONE);
                }
                // Reset because refund rows rename this button to the details text.
                tv_chosdMd.setText("选择门店");
                holder.setText(R.id.tv_order_shopname, dataBean.getShop_name());
                holder.setText(R.id.tv_order_no, "共" + dataBean.getNumbers() + "件商品");
                holder.setText(R.id.tv_statusing, dataBean.getStatus());
                //判断是否是金额还是积分
                if ("1".equals(dataBean.getOrder_buy_type())) {
                    tv_zjg.setText(Html.fromHtml("总积分" + " : " + "<big>" + dataBean.getZjf() + "</big>"));
                } else {

                    double offset = dataBean.getAmount_offset();
                    double zje = dataBean.getZje();
                    // The displayed total is the offset plus zje. For example, an offset of 5.0
                    // and zje of 20.0 give ￥25.0, the amount that payment sends too.
                    double price = offset + zje;
                    tv_zjg.setText(Html.fromHtml("总价格" + " : " + "<big>" + "￥" + price + "</big>"));

                }

                // Every bind gives the inner list a new layout manager and a new adapter over this
                // order's child items.
                final RecyclerView recy_inner = holder.getView(R.id.recy_order_inner);
                recy_inner.setLayoutManager(new LinearLayoutManager(MyApp.context));
                final List<orderStatusBean.DataBean.ChildDataBean> InnList = dataBean.getChild_data();
                // Each child row shows its image, title, price and quantity, e.g. "x2". The price
                // shows as points when the child's buy type is "1", otherwise as real_price after
                // ￥.
                CommonAdapter<orderStatusBean.DataBean.ChildDataBean> InnAdapter = new CommonAdapter<orderStatusBean.DataBean.ChildDataBean>(MyApp.getInstance(), R.layout.item_shopping_cart_layout, InnList) {
                    @Override
                    protected void convert(ViewHolder holder, orderStatusBean.DataBean.ChildDataBean childDataBean, int position) {
                        Picasso.with(MyApp.context).load(childDataBean.getImg_url()).into((ImageView) holder.getView(R.id.iv_show_pic));
                        holder.setText(R.id.tv_commodity_name, childDataBean.getProduct_title());
                        if ("1".equals(childDataBean.getOrder_buy_type())) {
                            holder.setText(R.id.tv_commodity_price, childDataBean.getPoint() + "积分");
                        } else {

                            holder.setText(R.id.tv_commodity_price, "￥" + childDataBean.getReal_price());
                        }
                        holder.setText(R.id.tv_commodity_num, "x" + childDataBean.getQuantity());
                    }
                };
                recy_inner.setAdapter(InnAdapter);

                // Tapping a child item opens the order detail with that child's order id and the
                // whole parent order bean.
                InnAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder
                            holder, int position) {

                        Intent intent = new Intent(getActivity(), Order_Xq_Activity.class);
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

                // Status picks the buttons: 待付款 shows pay and cancel, 待服务 shows finish plus QR for
                // points orders, 待评价 shows review and cancel, 退款中 shows the details button; other
                // statuses show none from this chain.
                if ("待付款".equals(dataBean.getStatus())) {
                    tv_pay.setVisibility(View.VISIBLE);
                    tv_cancle.setVisibility(View.VISIBLE);
                } else if ("待服务".equals(dataBean.getStatus())) {
                    tv_finsh.setVisibility(View.VISIBLE);

                    if ("1".equals(dataBean.getOrder_buy_type())) {
                        tv_qr.setVisibility(View.VISIBLE);
                    }

                } else if ("待评价".equals(dataBean.getStatus())) {

                    tv_pj.setVisibility(View.VISIBLE);
                    tv_cancle.setVisibility(View.VISIBLE);
                } else if ("退款中".equals(dataBean.getStatus())) {
                    tv_chosdMd.setVisibility(View.VISIBLE);
                    tv_chosdMd.setText("查看详情");
                    // While a refund is in progress, tv_chosdMd is repurposed as "view details";
                    // the shop chooser below is not set on it then.
                    tv_chosdMd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(getActivity(), RefundXq2Activity.class);
                            intent.putExtra("order_ids", dataBean.getAid());
                            startActivity(intent);
                        }
                    });

                }
                // A 到店支付 payment type adds a button that opens the QR screen with the service
                // code, just like the QR button.
                if ("到店支付".equals(dataBean.getPayment_type())) {
                    tv_store.setVisibility(View.VISIBLE);
                    tv_store.setText("到店支付");
                    tv_store.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String orderId = dataBean.getService_code();
                            Intent intent = new Intent(MyApp.getInstance(), QRActivity.class);
                            intent.putExtra("Service_code", orderId);
                            startActivity(intent);
                        }
                    });
                }
                //取消订单
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position passed here is convert's row position, not the page counter
                        // field.
                        showDeletPop(InnList, index);

                    }
                });

                //支付
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts payment with the order sequence number and the same
                        // offset-plus-zje total shown on the row, then finishes the host activity.
                        Intent intent = new Intent(MyApp.getInstance(), WXPayEntryActivity.class);
                        intent.putExtra("orderNo", dataBean.getOrder_seqno());
                        intent.putExtra("pice", String.valueOf(dataBean.getAmount_offset() + dataBean.getZje()));
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
                //评价
                tv_pj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApp.getInstance(), EvaluationActivity.class);
                        intent.putExtra("bean", dataBean);
                        startActivity(intent);
                    }
                });


                //是否显示选服务点的按钮
                if ("1".equals(dataBean.getIs_shop())) {
                    tv_chosdMd.setVisibility(View.VISIBLE);
                }
                //选择服务点
                if (!"退款中".equals(dataBean.getStatus())) {
                    tv_chosdMd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the shop id, expected time and first child's order id into
                            // fields read later by upload; the name is only displayed. get(0)
                            // needs at least one child item.
                            String name = dataBean.getShop_name();
                            mdId = dataBean.getShop_id();
                            time = dataBean.getExpect_time();
                            orderid = InnList.get(0).getOrder_id();
                            PopWindow(name, time);
                        }
                    });
                }
                //显示二维码
                tv_qr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String orderId = dataBean.getService_code();
                        Intent intent = new Intent(getActivity(), QRActivity.class);
                        intent.putExtra("Service_code", orderId);
                        startActivity(intent);


                    }
                });
                tv_finsh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Asks for confirmation. cancle only dismisses, while sure casts the host
                        // to MyOrderActivity, so this works only when that activity hosts the
                        // fragment.
                        final AlterDialogFragment alterDialogFragment = new AlterDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "您是否要确定完成服务");
                        alterDialogFragment.setArguments(bundle);
                        alterDialogFragment.show(getFragmentManager(), "Order");
                        alterDialogFragment.setOnClick(new AlterDialogFragment.CustAlterDialgoInterface() {
                            @Override
                            public void cancle() {
                                alterDialogFragment.dismiss();
                            }
                            @Override
                            public void sure() {
                                MyOrderActivity activity = (MyOrderActivity) getActivity();
                                activity.FinshOrder(dataBean);
                                alterDialogFragment.dismiss();
                            }
                        });


                    }
                });
            }
        };

        // The adapter is set before LazyMore so the scroll listener reads the current layout
        // manager and item count.
        recyclerView.setAdapter(adapter);

        //加载更多
        LazyMore();
    }

    private void LazyMore() {
        // Pagination is triggered when scrolling stops with the last item visible, unless the
        // previous page is still on its way.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // With 10 items, a last visible position of 9 passes because 9 >= 9; with no
                    // items, -1 >= -1 also passes. loading is set before the request, so idle
                    // events during it do nothing.
                    if (lastVisiblePosition >= manager.getItemCount() - 1 && !loading) {
                        Log.i("查询全部更多订单", url.baseUrl + "orders/orders.php?m=orderslist&userid=" + SPUtils.getUserID()+"&page="+index+"&pagesize=10");
                        loading = true;
                        showLoading();
                        OkHttpUtils
                                .get().url(url.baseUrl + "orders/orders.php?m=orderslist").tag(this)
                                .addParams("userid", SPUtils.getUserID())
                                .addParams("page",String.valueOf(index))
                                .addParams("pagesize", "10")
                                .build()
                                .execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // On failure the flag is cleared and index is unchanged,
                                        // so the next trigger asks for the same page again.
                                        loading = false;
                                        loadingDialog.dismiss();
                                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                                    }

                                    @Override
                                    public void onResponse(orderStatusBean response, int id) {

                                        List<orderStatusBean.DataBean> lists = response.getData();
                                        loading = false;
                                        loadingDialog.dismiss();
                                        Log.i("分页数据大小是",lists.size()+"");
                                        // A non-empty page is appended to tempList, the full list
                                        // goes to the adapter, and index advances. For example,
                                        // after pages 0 and 1, tempList holds 20 orders and index
                                        // is 2. An empty page only shows the all-loaded snackbar.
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

    //弹出服务点信息
    private void PopWindow(String name, String date) {

        // Shows the shop-and-date popup at the bottom of the host's ll_my_order_parent, raised by
        // the navigation bar height when the device has one.
        final ChoseShopPop csp = new ChoseShopPop(MyApp.getInstance(), name, date);
        int navigationBarHeight = DeviceUtil.getNavigationBarHeight(MyApp.getInstance());
        if (DeviceUtil.checkDeviceHasNavigationBar(MyApp.getInstance())) {
            csp.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, navigationBarHeight);
        } else {
            csp.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, 0);
        }
        csp.setUploadInfor(new ChoseShopPop.UploadInfor() {
            @Override
            public void choseShop() {
                // Opens the shop list under request code 101 with an empty skill; onActivityResult
                // handles the choice.
                Intent intent = new Intent(MyApp.getInstance(), BaseMdActivity.class);
                intent.putExtra("skill", "");
                startActivityForResult(intent, 101);
            }

            @Override
            public void upload() {

                // Sends the saved orderid, the user id, time and mdId, with an empty fran_tech; a
                // network error is ignored.
                OkHttpUtils
                        .get().url(url.baseUrl + "PAY/action_orders_s.php?m=shop_upload")
                        .addParams("order_id", orderid)
                        .addParams("userid", SPUtils.getUserID())
                        .addParams("expect_time", time)
                        .addParams("fran_tech", "")
                        .addParams("franchisee_id", mdId)
                        .build()
                        .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(BaseStringBean response, int id) {

                                String status = response.getStatus();
                                // Status "1" reloads the list from page 0, opens that order's
                                // detail and closes the popup; any other status shows the server's
                                // msg.
                                if ("1".equals(status)) {

                                    index = 0;
                                    lazyLoadData();
                                    Intent intent = new Intent(MyApp.getInstance(), Order_Xq_Activity.class);
                                    intent.putExtra("orderId", orderid);
                                    startActivity(intent);
                                    csp.dismiss();
                                } else {
                                    ToastUtils.showShortToast(MyApp.getInstance(), response.getMsg());
                                }
                            }
                        });
            }

            @Override
            public void choseDate(final TextView tv) {
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Log.i("日期是", year + "-" + monthOfYear);
                        // monthOfYear is zero-based, so a month value of 2 with day 5 is shown as
                        // year-3-5. time stores that text plus " 00:00:00".
                        tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        time = tv.getText().toString() + " 00:00:00";

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

                datePickerDialog.show();

            }
        });
    }

    //弹出删除订单按钮
    private void showDeletPop(final List<orderStatusBean.DataBean.ChildDataBean> childDataBeanList, final int index) {
        // The cancel popup comes from CancelOrderPop.getInstance and is placed like the shop
        // popup, above the navigation bar when there is one.
        final CancelOrderPop cancelOrderPop = CancelOrderPop.getInstance(MyApp.getInstance());
        int NavigationBarHeight = DeviceUtil.getNavigationBarHeight(MyApp.getInstance());
        if (DeviceUtil.checkDeviceHasNavigationBar(MyApp.getInstance())) {
            cancelOrderPop.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, NavigationBarHeight);
        } else {
            cancelOrderPop.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, 0);
        }
        cancelOrderPop.setOnClickCancle(new CancelOrderPop.onClickCancleOrder() {
            @Override
            public void cancle(String s) {
                cancelOrderPop.dismiss();
                // Joins the child ids with a trailing comma, e.g. ids 7 and 9 give "7,9,"; s is
                // sent as the return reason.
                StringBuilder sb1 = new StringBuilder();
                for (int i = 0; i < childDataBeanList.size(); i++) {
                    sb1.append(childDataBeanList.get(i).getId()).append(",");
                }
                OkHttpUtils.get()
                        .url(url.baseUrl + "orders/orders.php?m=type_sc").addParams("order_ids", sb1.toString())
                        .addParams("return_reason", s)
                        .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {

                        if ("1".equals(response.getStatus())) {
                            // This removes the cancelled row at the adapter position captured when
                            // the row was bound, and from the pages kept for load-more.
                            tempList.remove(beanList.get(index));
                            adapter.del(beanList, index);
                        } else {
                            // On a non-"1" status the server's msg is shown and the list stays as
                            // it was; a network error is ignored.
                            ToastUtils.showShortToast(MyApp.context, response.getMsg());
                        }
                    }
                });


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A shop picked under request 101 replaces mdId and reopens the popup with the new name
        // and the kept time; orderid stays as saved.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            mdId = data.getStringExtra("mdID");
            String name = data.getStringExtra("name");

            PopWindow(name, time);
        }
    }

    public void showLoading(){
        // Each call makes a new dialog and keeps it in the field so the load-more callbacks can
        // dismiss it.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getFragmentManager(), "load");
    }
}

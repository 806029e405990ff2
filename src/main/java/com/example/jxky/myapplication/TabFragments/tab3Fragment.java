/*
 * Shows a paged list of orders from the orders endpoint (m=22), each row holding a nested list of
 * its products and action buttons chosen from the order's fields. lazyLoad resets the page index,
 * builds the adapter in initUi (which also attaches the scroll listener through LazyMore), then
 * fetches the first page with lazyLoadData; reaching the end of the list fetches further pages.
 * Row buttons open the detail, QR, refund and shop-choosing screens. The shop chooser passes
 * orderid, mdId and time through fields, shared by the row button, the popup, the date picker,
 * onActivityResult and the upload request.
 */
package com.example.jxky.myapplication.TabFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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
import com.example.jxky.myapplication.View.PopWindow.ChoseShopPop;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.Order_Xq_Activity;
import com.example.jxky.myapplication.ui.RefundPackage.InitiateRefundActivity;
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

/**
 * 待服务
 */
public class tab3Fragment extends MyBaseFragment {
    @BindView(R.id.recy_daz)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;
    /**
     * Passed to the outer adapter when it is built; the response handler in lazyLoadData declares
     * a local list of the same name, so that handler does not touch this field.
     */
    private List<orderStatusBean.DataBean> beanList=new ArrayList<>();
    /**
     * Every page loaded so far, from the first; load-more appends to it and hands it to the adapter.
     */
    private List<orderStatusBean.DataBean> tempList=new ArrayList<>();

    private CommonAdapter<orderStatusBean.DataBean> adapter;

    /**
     * Page number sent as the page parameter: 0 asks for the first page, lazyLoadData then sets it
     * to 1, and each non-empty load-more page adds one. For example, after the first page and two
     * more pages it is 3.
     */
    private int index;
    /**
     * Replaced by each showLoading call; the load-more callbacks dismiss whichever dialog was
     * stored last.
     */
    private LoadingDialog loadingDialog;
    /** True while a next page is on its way; the end of the list asks for no other page meanwhile. */
    private boolean loading;
    /**
     * Order id sent by the upload request, taken from the first product of the row whose shop
     * button was tapped; a product tap also overwrites it.
     */
    private String orderid;
    /**
     * Shop id sent as franchisee_id: set from the row's shop_id, then replaced by the shop picked
     * in the shop-list screen.
     */
    private String mdId;
    /**
     * Expected time sent as expect_time: set from the row's expect_time, then replaced by the date
     * picker's choice.
     */
    private String time;

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void lazyLoad() {
        // Starts again from the first page on every lazy load, before the adapter and the first
        // request exist.
        index=0;
        initUi();
        lazyLoadData();
    }

    /**
     * Must run before lazyLoadData, because that request's response handler calls add on the
     * adapter built here.
     */
    private void initUi() {
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        adapter = new CommonAdapter<orderStatusBean.DataBean>(MyApp.getInstance(), R.layout.item_status, beanList) {

            @Override
            protected void convert(ViewHolder holder, final orderStatusBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_order_shopname,dataBean.getShop_name());
                holder.setText(R.id.tv_statusing, dataBean.getStatus());
                holder.setText(R.id.tv_order_no,"共"+ dataBean.getNumbers()+"件商品");
                TextView tv_finsh= holder.getView(R.id.tv_finsh_order);
                TextView tv_qr= holder.getView(R.id.tv_qr);
                TextView tv_chosdMd= holder.getView(R.id.tv_chose_md);
                TextView tv_refund= holder.getView(R.id.tv_cancle_order);
                TextView tv_zjg= holder.getView(R.id.tv_order_pay);
                // A recycled row shows only the buttons of its own order.
                tv_qr.setVisibility(View.GONE);
                tv_chosdMd.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);

                // Buy type "1" shows the total points (zjf); any other value shows amount_offset
                // plus zje. For example, an offset of 5.0 and zje of 20.0 show 25.0, printed as a
                // double.
                if("1".equals(dataBean.getOrder_buy_type())){
                    tv_zjg.setText(Html.fromHtml("总积分"+" : "+"<big>"+dataBean.getZjf()+"</big>"));
                }else {
                    double offset=dataBean.getAmount_offset();
                    double zje=dataBean.getZje();
                    double price=offset+zje;
                    tv_zjg.setText(Html.fromHtml("总价格" + " : " + "<big>"+"￥"+price + "</big>"));
                }

                // The inner list and its adapter are rebuilt on each bind, so the products shown
                // always belong to the order bound now.
                RecyclerView recyInner= holder.getView(R.id.recy_order_inner);
                recyInner.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));

                final List<orderStatusBean.DataBean.ChildDataBean> InnList=dataBean.getChild_data();
                CommonAdapter<orderStatusBean.DataBean.ChildDataBean> InnAdapter= new CommonAdapter<orderStatusBean.DataBean.ChildDataBean>(MyApp.getInstance(), R.layout.item_shopping_cart_layout, InnList) {
                    @Override
                    protected void convert(ViewHolder holder, orderStatusBean.DataBean.ChildDataBean childDataBean, int position) {
                        Picasso.with(MyApp.context).load(childDataBean.getImg_url()).into((ImageView) holder.getView(R.id.iv_show_pic));
                        holder.setText(R.id.tv_commodity_name, childDataBean.getProduct_title());

                        // Each product shows points when its own buy type is "1", otherwise its
                        // real price.
                        if("1".equals(childDataBean.getOrder_buy_type())){
                            holder.setText(R.id.tv_commodity_price, childDataBean.getPoint()+"积分");
                        }else {
                            holder.setText(R.id.tv_commodity_price,  "￥"+childDataBean.getReal_price());
                        }
                        holder.setText(R.id.tv_commodity_num,  "x"+childDataBean.getQuantity());
                    }
                };
                recyInner.setAdapter(InnAdapter);
                InnAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The order id comes from the tapped product, while the whole order bean
                        // goes along as a second extra.
                        Intent intent=new Intent(MyApp.getInstance(), Order_Xq_Activity.class);
                        orderid = InnList.get(position).getOrder_id();
                        intent.putExtra("EvaluateAndRefundBean",dataBean);
                        intent.putExtra("orderId", orderid);
                        startActivity(intent);
                    }
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                //完成服务
                tv_finsh.setVisibility(View.VISIBLE);
                tv_finsh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlterDialogFragment alterDialogFragment=new AlterDialogFragment();
                        Bundle bundle=new Bundle();
                        bundle.putString("title","您是否要确定完成服务");
                        alterDialogFragment.setArguments(bundle);
                        alterDialogFragment.show(getFragmentManager(),"Order");
                        alterDialogFragment.setOnClick(new AlterDialogFragment.CustAlterDialgoInterface() {
                            @Override
                            public void cancle() {
                                alterDialogFragment.dismiss();
                            }

                            @Override
                            public void sure() {
                                // The host activity must be MyOrderActivity, or this cast throws
                                // ClassCastException; FinshOrder does the work and the dialog
                                // closes afterwards.
                                MyOrderActivity activity = (MyOrderActivity) getActivity();
                                activity.FinshOrder(dataBean);
                                alterDialogFragment.dismiss();
                            }
                        });
                    }
                });

                //控制产品类型显示
                if ("1".equals(dataBean.getOrder_buy_type())){
                    // Only points orders show the QR button; its listener is set on every row, but
                    // a hidden button takes no taps.
                    tv_qr.setVisibility(View.VISIBLE);
                }
                tv_qr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The service code, not an order id, is what the QR screen receives.
                        String orderId = dataBean.getService_code();
                        Intent intent = new Intent(MyApp.getInstance(), QRActivity.class);
                        intent.putExtra("Service_code", orderId);
                        startActivity(intent);
                    }
                });

                //选择门店显示控制
                if ("1".equals(dataBean.getIs_shop())){
                    // The shop button is shown only when is_shop is "1"; otherwise the reset above
                    // keeps it hidden.
                    tv_chosdMd.setVisibility(View.VISIBLE);
                }

                tv_chosdMd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the row's shop, time and order id in fields because upload and
                        // onActivityResult read them after this listener returns; child_data must
                        // hold at least one product for get(0).
                        String name = dataBean.getShop_name();
                        mdId =dataBean.getShop_id();
                        time =dataBean.getExpect_time();
                        orderid = InnList.get(0).getOrder_id();
                        PopWindow(name, time);
                    }
                });

                //退款显示控制
                if ("0".equals(dataBean.getOrder_buy_type())){
                    // Only buy type "0" shows the refund button; points orders keep it hidden.
                    tv_refund.setVisibility(View.VISIBLE);
                    tv_refund.setText("撤销退款");
                }

                //退款
                tv_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyApp.getInstance(), InitiateRefundActivity.class);
                        // Uses the aid of the first product, so child_data must not be empty.
                        String aid = InnList.get(0).getAid();
                        intent.putExtra("aid", aid);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // The scroll listener for paging is added together with the adapter.
        LazyMore();
    }

    /**
     * Shows the shop-choosing popup at the bottom of the activity's ll_my_order_parent view. On
     * devices with a navigation bar it is raised by that bar's height so the bar does not cover
     * it. Called from the row's shop button and again from onActivityResult with the newly chosen
     * shop name.
     */
    private void PopWindow(String name, String date) {
        final ChoseShopPop csp=new ChoseShopPop(MyApp.getInstance(),name,date);
        int NavigationBarHeight = DeviceUtil.getNavigationBarHeight(MyApp.getInstance());
        if(DeviceUtil.checkDeviceHasNavigationBar(MyApp.getInstance())){
            csp.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM,0,NavigationBarHeight);
        }else {
            csp.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM,0,0);
        }

        csp.setUploadInfor(new ChoseShopPop.UploadInfor() {
            @Override
            public void choseShop() {
                Intent intent=new Intent(MyApp.getInstance(), BaseMdActivity.class);
                intent.putExtra("skill","");
                // Request code 101 is the one onActivityResult checks for.
                startActivityForResult(intent,101);
            }

            @Override
            public void upload() {
                // Sends the values held in orderid, time and mdId, so the row button, picker and
                // shop result must have set them first; fran_tech is always empty.
                OkHttpUtils.get()
                        .url(url.baseUrl + "PAY/action_orders_s.php?m=shop_upload")
                        .addParams("order_id",orderid)
                        .addParams("userid", SPUtils.getUserID())
                        .addParams("expect_time",time)
                        .addParams("fran_tech","")
                        .addParams("franchisee_id",mdId)
                        .build()
                        .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(BaseStringBean response, int id) {
                                String status = response.getStatus();
                                // Only status "1" counts as success: the list refreshes, the
                                // order's detail screen opens and the popup closes. Any other
                                // status shows a toast and leaves the popup open for another try.
                                if ("1".equals(status)){
                                    // The list is reloaded from page 0.
                                    index = 0;
                                    lazyLoadData();
                                    Intent intent = new Intent(MyApp.getInstance(), Order_Xq_Activity.class);
                                    intent.putExtra("orderId", orderid);
                                    startActivity(intent);
                                    csp.dismiss();
                                }else {
                                    ToastUtils.showShortToast(MyApp.getInstance(),"网络异常，请重试");
                                }
                            }
                        });
            }

            @Override
            public void choseDate(final TextView tv) {
                // The picker opens on today's date.
                Calendar calendar=Calendar.getInstance();
                DatePickerDialog datePickerDialog=new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // DatePicker months start at 0, hence the +1; the parts are not
                        // zero-padded, and time gets a midnight time of day appended.
                        tv.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                        time = tv.getText().toString() + " 00:00:00";
                    }
                },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
    }

    /**
     * Requests page index with 10 orders a page. An empty reply hides the list and shows the empty
     * text. A non-empty one goes to the adapter, becomes tempList so later pages append to it, and
     * sets index to 1 so the next load-more asks for the second page. Errors are ignored.
     */
    private void lazyLoadData() {
        Log.i("待服务", url.baseUrl + "orders/orders.php?m=22&userid=" + SPUtils.getUserID()+"&page="+index+"&pagesize=10");
        OkHttpUtils.get()
                .url(url.baseUrl + "orders/orders.php?m=22")
                .addParams("userid", SPUtils.getUserID())
                .addParams("page",String.valueOf(index))
                .addParams("pagesize","10")
                .build()
                .execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(orderStatusBean response, int id) {
                            List<orderStatusBean.DataBean> beanList = response.getData();
                            if (beanList.size() == 0) {
                                tv_empty_order.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                adapter.add(beanList, true);
                                tempList = beanList;
                                index = 1;
                            }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to the shop list opened by choseShop that returns RESULT_OK: the chosen shop
        // id replaces mdId, and the popup opens again with the chosen name and the current time.
        if (requestCode==101 && resultCode==Activity.RESULT_OK){
            mdId = data.getStringExtra("mdID");
            String name = data.getStringExtra("name");
            PopWindow(name, time);
        }
    }


    /**
     * Loads the next page when scrolling stops with the last item visible, unless the previous
     * page is still on its way.
     */
    private void LazyMore() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requires a LinearLayoutManager, which initUi sets.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    // Fires when the last row is at least partly visible. For example, with 10
                    // rows the item count is 10, and a last visible position of 9 starts a load.
                    if (lastVisibleItemPosition >= manager.getItemCount() - 1 && !loading) {
                        Log.i("待服务加载更多", url.baseUrl + "orders/orders.php?m=22&userid=" + SPUtils.getUserID()+"&page="+index+"&pagesize=10");
                        // Set before the request so further idle events skip until onResponse or
                        // onError clears it.
                        loading = true;
                        showLoading();
                        OkHttpUtils.get()
                                .url(url.baseUrl + "orders/orders.php?m=22")
                                .tag(this)
                                .addParams("userid", SPUtils.getUserID())
                                .addParams("page",String.valueOf(index))
                                .addParams("pagesize","10")
                                .build()
                                .execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        loading = false;
                                        loadingDialog.dismiss();
                                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                                    }

                                    @Override
                                    public void onResponse(orderStatusBean response, int id) {
                                        List<orderStatusBean.DataBean> lists = response.getData();
                                        loading = false;
                                        loadingDialog.dismiss();
                                        if (lists.size() > 0) {
                                            tempList.addAll(lists);
                                            // Passes the whole accumulated list, which replaces the
                                            // rows shown.
                                            adapter.add(tempList, true);
                                            // Advanced only on a non-empty page, so an empty reply
                                            // leaves the same page number to be asked again next
                                            // time.
                                            index++;
                                        } else {
                                            // An empty page means the server has no further
                                            // orders.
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
     * Each call makes a new dialog and stores it where the load-more callbacks dismiss it.
     */
    public void showLoading() {
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getFragmentManager(), "load");
    }
}

/*
 * Lists the user's orders ten per page from the orders endpoint, showing each order with its
 * items, total, and pay, cancel and store-pay actions. lazyLoad resets the page counter, builds
 * the adapter and scroll listener in initUi, then fetches the first page. After that, the scroll
 * listener asks for the next page each time the list settles at its last row. tempList collects
 * the fetched pages and is what later pages hand to the adapter, while beanLis is the list the
 * adapter was built over. Cancelling a row sends the chosen reason and, when the reply reports
 * success, removes that row from both lists.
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
import com.example.jxky.myapplication.ui.Order_Xq_Activity;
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
import java.util.List;

import okhttp3.Call;

/**
 * 待付款订单列表
 */

public class tab2Fragment extends MyBaseFragment {
    @BindView(R.id.recy_dfk)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty_order)
    TextView tv_empty_order;
    /**
     * Page number sent as the page parameter. It is 0 for the first request, set to 1 after a
     * non-empty first page, then raised by one after each non-empty next page. It is not the same
     * as the index parameters of showDeletPop and convert, which are row positions.
     */
    private int index;
    /**
     * Replaced by the first page's data list in lazyLoadData, then grows with each next page. It
     * is the list passed to adapter.add for later pages, and the one a cancelled order is removed
     * from.
     */
    private List<orderStatusBean.DataBean> tempList = new ArrayList<>();//中间集合
    /**
     * Backing list given to the adapter when it is built; showDeletPop reads the cancelled row
     * from it by position.
     */
    private List<orderStatusBean.DataBean> beanLis = new ArrayList<>();
    /**
     * Set by showLoading before each next-page request and dismissed by that request's callback.
     */
    private LoadingDialog loadingDialog;
    /** True while a next page is on its way; the end of the list asks for no other page meanwhile. */
    private boolean loading;
    private CommonAdapter<orderStatusBean.DataBean> adapter;
    //Fragment懒加载必须得模板
    @Override
    protected int setContentView() {
        return R.layout.fragment_tab2;
    }
    //Fragment懒加载必须得模板
    @Override
    protected void lazyLoad() {
        // index must be 0 before the first request, since lazyLoadData sends it as the page
        // number. initUi must run first so that adapter exists when the reply calls adapter.add.
        index=0;
        initUi();
        lazyLoadData();


    }

    /**
     * Shows the cancel popup at the bottom of the host activity's ll_my_order_parent view, lifted
     * by the navigation bar height when the device has one. Once a reason is chosen, it cancels
     * all items of the order in one request. index is the order's row position in beanLis.
     */
    private void showDeletPop(final List<orderStatusBean.DataBean.ChildDataBean> childDataBeanList, final int index) {
       final CancelOrderPop cancelOrderPop = CancelOrderPop.getInstance(MyApp.getInstance());
        int NavigationBarHeight = DeviceUtil.getNavigationBarHeight(MyApp.context);
        if (DeviceUtil.checkDeviceHasNavigationBar(MyApp.getInstance())) {
            cancelOrderPop.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, NavigationBarHeight);
        }else {
            cancelOrderPop.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, 0);
        }
        cancelOrderPop.showAtLocation((View) getActivity().findViewById(R.id.ll_my_order_parent), Gravity.BOTTOM, 0, NavigationBarHeight);
        cancelOrderPop.setOnClickCancle(new CancelOrderPop.onClickCancleOrder() {
            @Override
            public void cancle(String s) {
                cancelOrderPop.dismiss();
                // Joins the item ids, each followed by a comma: ids 5 and 7 give "5,7,". An order
                // with no items sends an empty string.
                StringBuilder sb=new StringBuilder();
                        for(int i=0;i<childDataBeanList.size();i++){
                            sb.append(childDataBeanList.get(i).getId()).append(",");
                        }
                // The ids go as order_ids and the reason text from the popup as return_reason; a
                // failed request leaves the list as it is and shows nothing.
                OkHttpUtils.get().url(url.baseUrl+"orders/orders.php?m=type_sc")
                        .addParams("order_ids",sb.toString())
                        .addParams("return_reason",s)
                        .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                                        // Only status "1" counts as success. The DataBean at this
                                        // position in beanLis is removed from tempList, then
                                        // adapter.del removes it from beanLis at that position.
                                        // Any other status shows the server's message.
                                        if("1".equals(response.getStatus())){
                                            tempList.remove(beanLis.get(index));
                                            adapter.del(beanLis,index);
                                        }else{
                                            ToastUtils.showShortToast(MyApp.context,response.getMsg());
                                        }

                    }
                });
            }
        });
    }

    private void lazyLoadData() {
        Log.i("待付款",url.baseUrl+"orders/orders.php?m=11&userid="+ SPUtils.getUserID()+"&page="+index+"&pagesize=10");
        // Asks for page index, 0 on first load, with 10 orders per page for the stored user id;
        // the request is tagged with this fragment.
        OkHttpUtils
                .get()
                .url(url.baseUrl+"orders/orders.php?m=11")
                .tag(this)
                .addParams("userid",SPUtils.getUserID())
                .addParams("page",String.valueOf(index))
                .addParams("pagesize","10")
                .build().execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(orderStatusBean response, int id) {
                // beanList and tempList both refer to the reply's data list, so tempList now
                // starts with the first page.
                List<orderStatusBean.DataBean> beanList=response.getData();
                tempList= response.getData();
                // An empty first page swaps the list for the empty-order text. A non-empty page
                // goes to the adapter and makes 1 the next page to request.
                if(beanList.size()==0){
                    tv_empty_order.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else {
                    adapter.add(beanList,true);
                    index=1;
                }

            }
        });
    }

    /**
     * Sets up the outer list with a vertical layout and an adapter over beanLis, where each row
     * holds a nested list of the order's items. It then registers the load-more listener.
     */
    private void initUi() {
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommonAdapter<orderStatusBean.DataBean>(MyApp.getInstance(), R.layout.item_status, beanLis) {
            @Override
            protected void convert(com.example.baserecyclerview.base.ViewHolder holder, final orderStatusBean.DataBean dataBean, final int index) {
                holder.setText(R.id.tv_order_shopname, dataBean.getShop_name());
                holder.setText(R.id.tv_statusing, dataBean.getStatus());
                holder.setText(R.id.tv_order_no, "共"+dataBean.getNumbers()+"件商品");
                TextView tv_zjg= holder.getView(R.id.tv_order_pay);
                double offset=dataBean.getAmount_offset();
                double zje=dataBean.getZje();
                // The displayed total is the offset plus zje, for example 10.0 + 89.5 shows "总价格 :
                // ￥99.5", the amount that the pay button passes too.
                double price=offset+zje;
                tv_zjg.setText(Html.fromHtml("总价格 : <big>￥" +price+ "</big>"));
                // Each bind gives the row's inner RecyclerView a new layout manager and a new
                // adapter over that order's child items.
                RecyclerView recyInner = holder.getView(R.id.recy_order_inner);
                recyInner.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
                final List<orderStatusBean.DataBean.ChildDataBean> InnList = dataBean.getChild_data();
                CommonAdapter<orderStatusBean.DataBean.ChildDataBean> InnerAdapter = new CommonAdapter<orderStatusBean.DataBean.ChildDataBean>(MyApp.context, R.layout.item_shopping_cart_layout, InnList) {

                    protected void convert(com.example.baserecyclerview.base.ViewHolder holder, orderStatusBean.DataBean.ChildDataBean childDataBean, int position) {
                        Picasso.with(MyApp.context).load(childDataBean.getImg_url()).into((ImageView) holder.getView(R.id.iv_show_pic));
                        holder.setText(R.id.tv_commodity_name, childDataBean.getProduct_title());
                        holder.setText(R.id.tv_commodity_price, "￥" + childDataBean.getReal_price());
                        holder.setText(R.id.tv_commodity_num, "x" + childDataBean.getQuantity());
                    }
                };
                recyInner.setAdapter(InnerAdapter);
              // Tapping any item opens the order detail screen with that item's order id; long
              // presses are not consumed.
              InnerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                  @Override
                  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                      Intent intent = new Intent(MyApp.getInstance(), Order_Xq_Activity.class);
                      String orderid=InnList.get(position).getOrder_id();
                      intent.putExtra("orderId",orderid);
                      startActivity(intent);
                  }

                  @Override
                  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                      return false;
                  }
              });
                TextView tv_pay = holder.getView(R.id.tv_play_order);
                TextView tv_cancle = holder.getView(R.id.tv_cancle_order);
               final TextView tv_pay_type = holder.getView(R.id.tv_pay_store);
               //设置在线支付和到店支付
                tv_pay.setVisibility(View.VISIBLE);
                tv_cancle.setVisibility(View.VISIBLE);
                // The store-pay label gets its text and click handler only for the exact payment
                // type "到店支付"; other rows, recycled ones too, hide it.
                if("到店支付".equals(dataBean.getPayment_type())){
                    tv_pay_type.setText(dataBean.getPayment_type());
                    tv_pay_type.setVisibility(View.VISIBLE);
                    tv_pay_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // It is the service code, not an order id, that QRActivity receives
                            // under the key Service_code.
                            String orderId = dataBean.getService_code();
                            Intent intent = new Intent(MyApp.getInstance(), QRActivity.class);
                            intent.putExtra("Service_code", orderId);
                            startActivity(intent);
                        }
                    });
                } else {
                    tv_pay_type.setVisibility(View.GONE);
                }
                // The cancel button passes the order's items, whose ids become order_ids, along
                // with this row's position.
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消订单
                        showDeletPop(InnList,index);
                    }
                });
                // Besides the total, the pay button sends the order's sequence number as orderNo.
                // It then finishes the host activity right after starting the payment screen.
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去支付
                        Intent intent=new Intent(MyApp.getInstance(),WXPayEntryActivity.class);
                        intent.putExtra("orderNo", dataBean.getOrder_seqno());
                        intent.putExtra("pice", String.valueOf(price));
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // LazyMore relies on the LinearLayoutManager set above, since it casts getLayoutManager to
        // that type.
        LazyMore();
    }

    /*
    * 加载更多
    */
    private void LazyMore() {
        // When scrolling settles at the last item, the listener requests page index and shows a
        // loading dialog until the reply. It then appends the result.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // With 10 rows the last position is 9, and 9 >= 10 - 1 starts a load.
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // Loading fires only when scrolling stops with the last item visible and no
                    // reply is still pending, so a page is requested once.
                    if(lastVisiblePosition >= manager.getItemCount() -1 && !loading){
                        Log.i("待付款加载更多",url.baseUrl+"orders/orders.php?m=11&userid="+ SPUtils.getUserID()+"&page="+index+"&pagesize=10");
                        // loading is set before the request and cleared in both callbacks, so a
                        // failed page can be retried by scrolling again.
                        loading=true;
                        showLoading();
                        // Same query as lazyLoadData but with the current index, which is 1 after
                        // a non-empty first page.
                        OkHttpUtils
                                .get()
                                .url(url.baseUrl+"orders/orders.php?m=11")
                                .tag(this)
                                .addParams("userid",SPUtils.getUserID())
                                .addParams("page",String.valueOf(index))
                                .addParams("pagesize","10")
                                .build().execute(new GenericsCallback<orderStatusBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                loading=false;
                                // On failure the dialog closes and a retry toast appears. index is
                                // unchanged, so the next attempt asks for the same page.
                                loadingDialog.dismiss();
                                ToastUtils.showShortToast(MyApp.context,"网络异常,请重试");
                            }

                            @Override
                            public void onResponse(orderStatusBean response, int id) {
                                    List<orderStatusBean.DataBean>lists=response.getData();
                                    // This dismisses the dialog showLoading created for this page.
                                    loading=false;
                                    loadingDialog.dismiss();

                                  // A non-empty page is appended to tempList, the whole of
                                  // tempList is passed to adapter.add, and index moves on, for
                                  // example from 1 to 2. An empty page leaves index as it is and
                                  // shows a Snackbar saying everything has been loaded.
                                  if(lists.size()>0){
                                      tempList.addAll(lists);
                                      adapter.add(tempList,true);
                                      ++index;
                                  }else {
                                      Snackbar.make(tv_empty_order,"已经全部为您加载完毕", Snackbar.LENGTH_SHORT).show();
                                  }
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Creates a new LoadingDialog on each call and shows it under the tag "load". The field then
     * points at the newest dialog, which is the one the callbacks dismiss.
     */
    public void showLoading() {
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getFragmentManager(), "load");
    }

}

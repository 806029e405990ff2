/*
 * Shows one order's details: the order id and an evaluation/refund bean come from the launching
 * Intent, the order detail is fetched over HTTP, and the order's items are listed with a header
 * (status, shop, expected time) and a footer (payment, amounts, refund entry). Which action
 * buttons appear depends on the order's status string and buy type, and all their clicks go
 * through one onClick switch. Cancelling and finishing a service each join the child item ids into
 * one comma-terminated string and send it to the server, opening the order list on success. The
 * bean field stays null until the detail response arrives, and initUi, the click handlers and both
 * server actions all read it.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.TabFragments.QRActivity;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.DialogFragment.AlterDialogFragment;
import com.example.jxky.myapplication.View.PopWindow.CancelOrderPop;
import com.example.jxky.myapplication.ui.RefundPackage.InitiateRefundActivity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.OrderXqBean;
import com.example.mylibrary.HttpClient.Bean.orderStatusBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Order_Xq_Activity extends MyBaseAcitivity implements View.OnClickListener {


    @BindView(R.id.recy_order_xq)
    RecyclerView recyclerView;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_qr_order)
    TextView tv_qr;
    @BindView(R.id.tv_cancle_order)
    TextView tv_delete_order;
    @BindView(R.id.tv_play_order)
    TextView tv_paly;
    @BindView(R.id.tv_finsh_order)
    TextView tv_finsh;
    @BindView(R.id.tv_pj_order)
    TextView tv_pj;
    @BindView(R.id.ll_my_order_xq_parent)
    LinearLayout parent;
    @BindView(R.id.tv_pay_store)
    TextView tv_pay_store;

    /**
     * Order detail from the detail response; assigned only in onResponse, then read by initUi,
     * onClick, deleteOrder and FinshOrder.
     */
    private OrderXqBean.DataBean bean;
    private String orderId;
    /**
     * Overwritten each time the adapter binds a row, so it holds the aid of the most recently
     * bound item rather than a fixed one; it stays null until a row is bound and is what the
     * refund screen receives.
     */
    private String aid;
    /**
     * Handed unchanged to EvaluationActivity; getSerializableExtra yields null when the extra is
     * absent, and then null is forwarded.
     */
    private orderStatusBean.DataBean EvaluateAndRefundBean;

    @Override
    public int bindLayout() {
        return R.layout.activity_order__xq_;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
        orderId = getIntent().getStringExtra("orderId");
        EvaluateAndRefundBean = (orderStatusBean.DataBean) getIntent().getSerializableExtra("EvaluateAndRefundBean");
    }

    @Override
    public void doBusiness(final Context mContext) {
        tv_title.setText("订单详情");
        getData();

    }


    /**
     * 网络请求
     */
    private void getData() {
        // Logs the same URL and parameters that the request below sends.
        Log.i("订单详情", url.baseUrl + "orders/orders.php?m=order_deta" + "&userid=" + SPUtils.getUserID() + "&order_ids=" + orderId);
        OkHttpUtils.get().url(url.baseUrl + "orders/orders.php?m=order_deta").tag(this)
                .addParams("userid", SPUtils.getUserID())
                .addParams("order_ids", orderId)
                .build()
                .execute(new GenericsCallback<OrderXqBean>(new JsonGenericsSerializator()) {
                    // On failure bean stays null and initUi never runs, so the action buttons get
                    // no listeners and the list stays empty.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(OrderXqBean response, int id) {
                        // initUi is called only from here, after bean is set.
                        bean = response.getData();
                        initUi();
                    }
                });
    }

    /**
     * UI初始化
     */
    private void initUi() {
        // Each call adds another divider decoration, so this runs once per successful response.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Copies child_data so the adapter gets its own list.
        List<OrderXqBean.DataBean.ChildDataBean> beanlist = new ArrayList<>();
        for (int i = 0; i < bean.getChild_data().size(); i++) {
            OrderXqBean.DataBean.ChildDataBean childBean = bean.getChild_data().get(i);
            beanlist.add(childBean);
        }
        CommonAdapter<OrderXqBean.DataBean.ChildDataBean> adapter = new CommonAdapter<OrderXqBean.DataBean.ChildDataBean>(MyApp.context, R.layout.commn_item, beanlist) {
            @Override
            protected void convert(ViewHolder holder, OrderXqBean.DataBean.ChildDataBean childDataBean, int position) {
                Picasso.with(MyApp.context)
                        .load(childDataBean.getImg_url())
                        .placeholder(R.drawable.bucket_no_picture)
                        .error(R.drawable.bucket_no_picture)
                        .into((ImageView) holder.getView(R.id.iv_category));
                holder.setText(R.id.tv_catagroy_name, childDataBean.getProduct_title());
                holder.setText(R.id.tv_goods_count, "x" + childDataBean.getQuantity());
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                // Buy type "1" prices the row in points: a point value of 200 shows "200积分"; any
                // other value shows the real price with a "￥" prefix.
                if ("1".equals(childDataBean.getOrder_buy_type()))
                    holder.setText(R.id.tv_category_pice, childDataBean.getPoint() + "积分");
                else
                    holder.setText(R.id.tv_category_pice, "￥" + childDataBean.getReal_price());
                // Runs on every bind, including rebinds while scrolling, so aid follows the last
                // bound row.
                aid = childDataBean.getAid();
            }
        };
        // Wraps the item adapter so the header shows above the items and the footer below them.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // Passing recyclerView with attachToRoot false gives the header correct layout params
        // without adding it to the list directly.
        View header = getLayoutInflater().inflate(R.layout.dingdan_header1, recyclerView, false);
        View footer = getLayoutInflater().inflate(R.layout.order_xq_footer, recyclerView, false);
        headerAndFooterWrapper.addHeaderView(header);
        headerAndFooterWrapper.addFooterView(footer);
        recyclerView.setAdapter(headerAndFooterWrapper);
        // Filling header and footer after setAdapter still works because the wrapper holds these
        // same view objects.
        initHeader(header, bean);
        initFooter(footer, bean);
        // Statuses are compared as exact strings; any other status leaves every button at its
        // layout default. For "待服务", buy type "1" shows both finish and QR, and any other buy type
        // shows only finish.
        if ("待付款".equals(bean.getStatus())) {
            tv_paly.setVisibility(View.VISIBLE);
            tv_delete_order.setVisibility(View.VISIBLE);
        } else if ("待服务".equals(bean.getStatus())) {
            tv_finsh.setVisibility(View.VISIBLE);
            if ("1".equals(bean.getOrder_buy_type()))
                tv_qr.setVisibility(View.VISIBLE);
        } else if ("待评价".equals(bean.getStatus())) {
            tv_pj.setVisibility(View.VISIBLE);
            tv_delete_order.setVisibility(View.VISIBLE);
        }
        // Pay-at-store orders get a button that opens the same QR screen as tv_qr.
        if ("到店支付".equals(bean.getPayment_type())) {
            tv_pay_store.setVisibility(View.VISIBLE);
            tv_pay_store.setText("到店支付");
        }
        // Listeners are attached whether or not the button was made visible.
        tv_qr.setOnClickListener(this);
        tv_delete_order.setOnClickListener(this);
        tv_finsh.setOnClickListener(this);
        tv_pj.setOnClickListener(this);
        tv_paly.setOnClickListener(this);
        tv_pay_store.setOnClickListener(this);
    }

    /**
     * @param footer   详情
     * @param databean
     */
    private void initFooter(View footer, OrderXqBean.DataBean databean) {
        // Footer views are looked up inside the inflated footer, not in the activity layout.
        TextView tv_total = ButterKnife.findById(footer, R.id.tv_order_total_pice);
        TextView tv_add_time = ButterKnife.findById(footer, R.id.tv_order_time);
        TextView tv_order_number = ButterKnife.findById(footer, R.id.tv_order_number);
        TextView tv_msg = ButterKnife.findById(footer, R.id.tv_order_xq_msg);
        TextView tv_service = ButterKnife.findById(footer, R.id.tv_order_service);
        TextView tv_yh = ButterKnife.findById(footer, R.id.tv_orxq_yh);
        TextView tv_account = ButterKnife.findById(footer, R.id.tv_account);
        RelativeLayout rl_refund = ButterKnife.findById(footer, R.id.rl_order_xq_refund);
        TextView tv_refund = ButterKnife.findById(footer, R.id.tv_refund);
        TextView tv_pay_type = ButterKnife.findById(footer, R.id.tv_order_xq_zf_type);
        //设置 数据
        tv_pay_type.setText("支付方式: " + "  " + databean.getPayment_type());
        tv_add_time.setText("下单时间: " + "  " + databean.getAdd_time());
        tv_order_number.setText("订单编号: " + "  " + databean.getOrder_seqno());
        // "".equals(null) is false, so a null message still reaches the second test and shows the
        // placeholder.
        if ("".equals(databean.getMessage()) || databean.getMessage() == null) {
            tv_msg.setText("买家留言: " + "  " + "暂无");
        } else tv_msg.setText("买家留言: " + "  " + databean.getMessage());
        // The offset is shown as the service amount and also added into the cash total below.
        double offset = databean.getAmount_offset();
        tv_service.setText("￥" + offset + "");
        tv_yh.setText("￥" + databean.getAmount_coupon());
        // Points orders show the point total in both fields; cash orders add the offset, e.g. zje
        // 100.0 and offset 20.0 give "￥100.0" and "总金额 ￥120.0".
        if ("1".equals(databean.getOrder_buy_type())) {
            tv_total.setText(databean.getZjf() + "积分");
            tv_account.setText("总积分 " + databean.getZjf());
        } else {
            double zje = databean.getZje();
            double total = zje + offset;
            tv_total.setText("￥" + zje + "");
            tv_account.setText("总金额 ￥" + total);
        }
        // Reads the field bean, which is the same object passed as databean here; the refund row
        // appears only for "待服务" with buy type "0".
        if ("待服务".equals(bean.getStatus()) && "0".equals(bean.getOrder_buy_type())) {
            rl_refund.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the refund row stays hidden.
        tv_refund.setOnClickListener(this);
    }

    /**
     * @param header   头部
     * @param databean
     */
    private void initHeader(View header, OrderXqBean.DataBean databean) {
        TextView tv_md = ButterKnife.findById(header, R.id.tv_md);
        TextView tv_date = ButterKnife.findById(header, R.id.tv_date);
        TextView tv_js = ButterKnife.findById(header, R.id.tv_js);
        TextView tv_shop_name = ButterKnife.findById(header, R.id.tv_order_shop_name);
        RelativeLayout rl_status = ButterKnife.findById(header, R.id.rl_order_status);
        TextView tv_status = ButterKnife.findById(header, R.id.tv_order_status);
        // The status row is made visible only in this detail screen's header.
        rl_status.setVisibility(View.VISIBLE);
        tv_status.setText(databean.getStatus());
        tv_md.setText(databean.getShop_name());
        tv_date.setText(databean.getExpect_time());
        // Fixed text, not taken from the order data.
        tv_js.setText("不限");
        tv_shop_name.setText(databean.getShop_name());

    }


    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Both tv_qr_order and tv_pay_store open QRActivity with the order's service code.
        switch (v.getId()) {
            case R.id.tv_qr_order:
                String code = bean.getService_code();
                Intent intent = new Intent(Order_Xq_Activity.this, QRActivity.class);
                intent.putExtra("Service_code", code);
                startActivity(intent);
                break;
            case R.id.tv_cancle_order:
                deleteOrder();
                break;
            case R.id.tv_pay_store:
                String service_code = bean.getService_code();
                Intent intent2 = new Intent(Order_Xq_Activity.this, QRActivity.class);
                intent2.putExtra("Service_code", service_code);
                startActivity(intent2);
                break;
            case R.id.tv_play_order:
                //支付
                Intent intent1 = new Intent(Order_Xq_Activity.this, WXPayEntryActivity.class);
                // The payment screen gets the order number and the payable amount.
                intent1.putExtra("orderNo", bean.getOrder_seqno());
                intent1.putExtra("pice", bean.getAmount_pay_able());
                startActivity(intent1);
                break;
            case R.id.tv_finsh_order:
                //完成服务
                finsh();
                break;
            case R.id.tv_pj_order:
                //评价
                Intent intent3 = new Intent(this, EvaluationActivity.class);
                // Forwards the bean received from the Intent, not the fetched detail.
                intent3.putExtra("bean", EvaluateAndRefundBean);
                startActivity(intent3);
                break;
            case R.id.tv_refund:
                //退款
                Intent intent4 = new Intent(this, InitiateRefundActivity.class);
                intent4.putExtra("aid", aid);
                startActivity(intent4);
                break;
        }
    }

    /**
     * 取消订单
     */
    private void deleteOrder() {
        // The popup is created with the application instance and anchored at the bottom of the
        // root layout.
        final CancelOrderPop cancelOrderPop = CancelOrderPop.getInstance(MyApp.getInstance());
        cancelOrderPop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        cancelOrderPop.setOnClickCancle(new CancelOrderPop.onClickCancleOrder() {
            @Override
            public void cancle(String s) {
                // The popup is dismissed before the request, whatever the server answers.
                cancelOrderPop.dismiss();
                // Ids are joined with a trailing comma: children with ids 11 and 12 give "11,12,".
                StringBuilder sb = new StringBuilder();
                final List<OrderXqBean.DataBean.ChildDataBean> clildDataBeanList = bean.getChild_data();
                for (int i = 0; i < clildDataBeanList.size(); i++) {
                    OrderXqBean.DataBean.ChildDataBean data = clildDataBeanList.get(i);
                    sb.append(data.getId()).append(",");
                }
                OkHttpUtils.get().url(url.baseUrl + "orders/orders.php?m=type_sc")
                        .addParams("order_ids", sb.toString())
                        .addParams("return_reason", s)
                        .build()
                        .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(BaseStringBean response, int id) {
                                // Status "1" opens the order list and closes this screen;
                                // otherwise the server's message is shown as a toast.
                                if ("1".equals(response.getStatus())) {
                                    startActivity(new Intent(MyApp.context, MyOrderActivity.class));
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(MyApp.context, response.getMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * 确定完成本次服务
     */
    private void finsh() {
        // Completion is posted only when the user confirms; cancel just dismisses the dialog.
        final AlterDialogFragment alterDialogFragment = new AlterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "您是否要确定完成服务");
        alterDialogFragment.setArguments(bundle);
        alterDialogFragment.show(getSupportFragmentManager(), "Order");
        alterDialogFragment.setOnClick(new AlterDialogFragment.CustAlterDialgoInterface() {
            @Override
            public void cancle() {
                alterDialogFragment.dismiss();
            }
            @Override
            public void sure() {
                // Dismisses before posting, so the dialog is gone while the request runs.
                alterDialogFragment.dismiss();
                FinshOrder(bean);
            }
        });
    }

    /**
     * 确定完成服务
     */
    public void FinshOrder(OrderXqBean.DataBean bean) {
        // Same comma-terminated id list as in deleteOrder, e.g. "11,12,".
        StringBuilder sb = new StringBuilder();
        List<OrderXqBean.DataBean.ChildDataBean> childList = bean.getChild_data();
        for (int i = 0; i < childList.size(); i++) {
            OrderXqBean.DataBean.ChildDataBean data = childList.get(i);
            String id = data.getId();
            sb.append(id).append(",");
        }
        // Sent as POST, unlike the detail and cancel requests, which use GET.
        OkHttpUtils.post().url(url.baseUrl + "orders/orders.php?m=type_dete").tag(this)
                .addParams("order_ids", String.valueOf(sb))
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if ("1".equals(response.getStatus())) {
                            Intent intent = new Intent(MyApp.context, MyOrderActivity.class);
                            // Opens the order list with extra "id" set to 3; this screen is not
                            // finished on this path.
                            intent.putExtra("id", 3);
                            startActivity(intent);
                        } else {
                            // Any status other than "1" shows a short retry Snackbar anchored to
                            // the title view.
                            Snackbar.make(tv_title, "网络异常,请重试", Snackbar.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }
}

/*
 * Shows the status page for a refund that has just been submitted. The returned products, refund
 * amount and order number arrive as Intent extras in initParms, and doBusiness relies on them
 * having been read there. doBusiness then closes the two earlier refund screens, fills the header
 * texts and builds the product list. Tapping revoke sends the first item's order id to the
 * revoke_order endpoint. A status of "1" opens the order list and closes this page; any other
 * result shows the server's message as a toast.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 退款状态页面
 */

public class RefundXqActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_refund_xq)
    RecyclerView recyclerView;
    @BindView(R.id.tv_refund_date)
    TextView tv_date;   //日期
    @BindView(R.id.tv_refund_price)
    TextView tv_price;//退款价格
    /**
     * Kept as the raw string from the Intent extra "price"; initUi only adds the amount label and
     * currency sign in front of it.
     */
    private String price;//退款价格传递值
    @BindView(R.id.tv_refund_no)
    TextView tv_no;//单号
    @BindView(R.id.tv_revocation_refund)
    TextView tv_revocation_refund;
    private String order_no;
    /**
     * Serializable list passed under the extra "list"; it is also the data list handed to the
     * adapter in initRecy.
     */
    private List<InitiateRfundEntranceBean.DataBean> lists;//退货商品清单
    /**
     * The one order id used by revocation, so all listed items are treated as belonging to a
     * single order.
     */
    private String order_ids; //订单id
    @Override
    public void initParms(Bundle parms) {
        lists = (List<InitiateRfundEntranceBean.DataBean>) getIntent().getSerializableExtra("list");
        price = getIntent().getStringExtra("price");
        order_no = getIntent().getStringExtra("order_no");
        // Only the first item's order id is read, so revoking acts on the order that item belongs
        // to.
        order_ids= lists.get(0).getOrder_id();
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_refund_xq;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Both earlier refund screens are reached through static instance fields. Finishing them
        // removes them from the back stack, so pressing back here does not return to the refund
        // forms.
        InitiateRefundActivity instance = InitiateRefundActivity.instance;
        InitiateRefund2Activity instance1 = InitiateRefund2Activity.instance;
        instance.finish();
        instance1.finish();
        initUi();
        initRecy(lists);
    }
    private void initUi() {
        // Builds the revoke button background in code: 3 px rounded corners and a 1 px white
        // outline, with no fill colour set.
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setCornerRadius(3);
        gd.setStroke(1, 0xFFFFFFFF);
        tv_revocation_refund.setBackground(gd);
        tv_title.setText("退款状态");
        tv_price.setText("退款金额: ￥" + price);
        // Shows the device's current local time at minute precision, taken when the page opens
        // rather than from the server.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = df.format(new Date());
        tv_date.setText(time);
        tv_no.setText(order_no);
    }

    private void initRecy(List<InitiateRfundEntranceBean.DataBean> beanList) {
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));
        recyclerView.addItemDecoration(new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL));
        // With nested scrolling off, the list does not scroll by itself inside a scrolling parent
        // and moves with the rest of the page.
        recyclerView.setNestedScrollingEnabled(false);
        CommonAdapter adapter = new CommonAdapter<InitiateRfundEntranceBean.DataBean>(MyApp.context, R.layout.commn_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, InitiateRfundEntranceBean.DataBean childDataBean, int position) {
                Picasso.with(MyApp.context).load(childDataBean.getImg_url()).into((ImageView) holder.getView(R.id.iv_category));
                // The row layout commn_item is shared with the hot-sales list, which fills
                // tv_saleas; this list has no sales figure, so that view is hidden.
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                holder.setText(R.id.tv_catagroy_name, childDataBean.getProduct_title());
                // The price is shown exactly as the bean returns it, prefixed with the currency
                // sign; no formatting or rounding is applied.
                holder.setText(R.id.tv_category_pice, "￥" + childDataBean.getReal_price());
                holder.setText(R.id.tv_goods_count, "X" + childDataBean.getQuantity());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    //撤销退款
    @OnClick(R.id.tv_revocation_refund)
    public void revocation() {
        // The log line rebuilds by hand the same URL that the request assembles from addParams
        // below.
        Log.i("撤销退款", url.baseUrl + "orders/orders.php?m=revoke_order&order_id=" + order_ids + "&source=Android" );
        OkHttpUtils.get()
                .tag(this)
                .url(url.baseUrl + "orders/orders.php?m=revoke_order")
                .addParams("order_id", order_ids)
                .addParams("source", "Android")
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        Log.i("撤销退款", response.getStatus()+"");
                        // Writing "1".equals(...) makes a missing status fall into the else branch
                        // instead of throwing.
                        if ("1".equals(response.getStatus())) {
                            startActivity(new Intent(MyApp.context,MyOrderActivity.class));
                            // Finishing after starting MyOrderActivity keeps the revoked refund's
                            // status page off the back stack.
                            finish();
                        } else  {
                            ToastUtils.showShortToast(MyApp.context,response.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    //退款进度
    @OnClick(R.id.tv_refund_progress)
    public void progress() {
        // Opens the progress page with no extras, so nothing about this refund is passed along.
        Intent intent = new Intent(MyApp.context, InitiateProgressActivity.class);
        startActivity(intent);
    }


}

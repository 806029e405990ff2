/*
 * Shows the details of one refund. The order id from the order_ids extra and the stored user id go
 * into one request. A response fills the item list and the reason, amount, time and number lines.
 * The application time from the response is also shown on its own and passed to time, which adds
 * four days and hands the result, with the countdown view, to DateUtil. The progress view opens
 * InitiateProgressActivity, and the back view leaves the screen.
 */
package com.example.jxky.myapplication.ui.RefundPackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.RushBuyCountDownTimerView2;
import com.handmark.pulltorefresh.library.animUtils.DateUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class RefundXq2Activity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.count_time2)
    RushBuyCountDownTimerView2 count_time2;
    @BindView(R.id.recy_refund_status)
    RecyclerView recyclerView;
    @BindView(R.id.tv_refund_xq_reason)
    TextView tv_reason;
    @BindView(R.id.tv_refund_xq_price)
    TextView tv_price;
    @BindView(R.id.tv_refund_xq_time)
    TextView tv_time;
    @BindView(R.id.tv_refund_xq_no)
    TextView tv_no;
    @BindView(R.id.tv_refund_date)
    TextView tv_time2;

    private String orderid;

    @Override
    public void initParms(Bundle parms) {
        // Used as the order_ids parameter of the request.
        orderid = getIntent().getStringExtra("order_ids");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_refund_xq2;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("退款详情");
        getData();
    }

    private void getData() {
        // Built only for the log line; the request sends order_ids, plus userid, through
        // addParams.
        String bdurl2 = url.baseUrl + "orders/orders.php?m=order_deta&order_ids=" + orderid;
        Log.i("退款详情", bdurl2);

        OkHttpUtils
                .get().tag(this)
                .url(url.baseUrl + "orders/orders.php?m=order_deta")
                .addParams("order_ids", orderid)//订单id
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<RefundXqBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(RefundXqBean response, int id) {
                        // The child items fill the list before the header lines are set from the
                        // same data object.
                        List<RefundXqBean.DataBean.ChildDataBean> beanList = response.getData().getChild_data();
                        initRecy(beanList);
                        RefundXqBean.DataBean dataBean = response.getData();
                        tv_reason.setText("退款原因: " + dataBean.getReturn_reason());
                        tv_price.setText("退款金额: ￥" + dataBean.getZje());
                        tv_time.setText("申请时间: " + dataBean.getRefund_start_time());
                        tv_no.setText("退款编号: " + dataBean.getOrder_seqno());
                        // The same start time is shown raw in tv_time2 and then parsed by time. A
                        // value that cannot be parsed leaves the countdown unstarted.
                        String start_time = dataBean.getRefund_start_time();
                        tv_time2.setText(start_time);
                        time(start_time);//计算时间差

                    }
                });
    }

    private void initRecy(final List<RefundXqBean.DataBean.ChildDataBean> beanList) {
        //设置Recy的布局
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));
        // Nested scrolling is turned off so that the list moves with its scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        //设置recy的适配器
        CommonAdapter<RefundXqBean.DataBean.ChildDataBean> adapter = new CommonAdapter<RefundXqBean.DataBean.ChildDataBean>(MyApp.context, R.layout.commn_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, final RefundXqBean.DataBean.ChildDataBean childDataBean, int position) {

                final ImageView iv = holder.getView(R.id.iv_category);
                Picasso.with(MyApp.context).load(childDataBean.getImg_url()).into(iv);
                // Same item layout as the refund selection screen; here the sale label is hidden
                // and the checkbox is left as the layout has it.
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                holder.setText(R.id.tv_catagroy_name, childDataBean.getProduct_title());
                holder.setText(R.id.tv_category_pice, "￥" + childDataBean.getReal_price());
                holder.setText(R.id.tv_goods_count, "X" + childDataBean.getQuantity());
            }
        };
        recyclerView.setAdapter(adapter);
    }


    //退款进度
    @OnClick(R.id.tv_refund_progress)
    public void step() {
        // Opens the progress screen with no extras, so no order id is passed from here.
        Intent intent = new Intent(MyApp.context, InitiateProgressActivity.class);
        startActivity(intent);
    }

    //返回
    @OnClick(R.id.tv_actionbar_back)
    public void back()
    {
        onBackPressed();
    }

    //计算4天后的时间并格式化
    public void time(String start_time) {
        // The same pattern parses the start time and formats the end time, so the countdown gets
        // the format that the server sent.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currdate = null;
        try {
            // A start time that does not match the pattern throws ParseException and skips the
            // rest of the block.
            currdate = sdf.parse(start_time);

            Calendar c = Calendar.getInstance();
            c.setTime(currdate);//申请时间
            // Calendar rolls over month and year ends. A start on day 29 of a 30-day month gives
            // day 3 of the next month, with the clock time unchanged.
            c.add(Calendar.DAY_OF_MONTH, 4);//DAY_OF_MONTH表示天数

            Date endDate = c.getTime();

            System.out.println("4天后是:" + sdf.format(endDate));
            //计算时间差
            DateUtil dateUtil = new DateUtil();
            // The end time is formatted back into the same pattern before it reaches DateUtil,
            // together with the countdown view.
            dateUtil.initTime2(count_time2, sdf.format(endDate));

        } catch (ParseException e) {
            // On a parse failure the countdown view is left as it was, while the raw start time
            // stays shown.
            e.printStackTrace();
        }
    }
}

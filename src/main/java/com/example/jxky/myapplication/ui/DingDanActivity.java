/*
 * Shows an order-confirmation screen for points items. On start it requests the items for the
 * cart, product, shop and quantity taken from the intent. It then fills a list that has a header
 * for choosing a store and a date, and a footer for a message. The header shows the points total
 * from the response, and the store picked in BaseMdActivity comes back through onActivityResult
 * into mdId. Submitting passes all of this to CheckJfActivity, together with the chosen date
 * joined to the current clock time. The header and footer views exist only after a response has
 * arrived.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.CustomDatePicker;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class DingDanActivity extends MyBaseAcitivity implements View.OnClickListener {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_jf_hj)
    TextView tv_jf_hj;
    @BindView(R.id.ll_dd_submit)
    View ll_settlemt;
    @BindView(R.id.recy_jf_order)
    RecyclerView recyclerView;
    /**
     * Header and footer views; they stay null until initRecy runs after a successful response,
     * which is why Jfsubmit checks et_ly first.
     */
    private TextView tv_date, tv_md;
    private EditText et_ly;
    /**
     * car_id, shopid, num, pro_id and iscar come from the intent and are passed on unchanged; mdId
     * stays null until a store is picked, and Jfsubmit blocks the submit while it is null.
     */
    private String car_id, shopid, num, pro_id, iscar, mdId;
    private CustomDatePicker customDatePicker;
    /**
     * Points total taken from the response in initHeader and sent on as the Credits extra.
     */
    private int Credits;
    /**
     * Public static reference that doBusiness sets to the running activity.
     */
    public static DingDanActivity instance = null;

    @Override
    public void initParms(Bundle parms) {
        // An extra that was not sent reads as null here and is passed on as such.
        Intent data = getIntent();
        car_id = data.getStringExtra("car_id");
        shopid = data.getStringExtra("shopid");
        num = data.getStringExtra("num");
        pro_id = data.getStringExtra("pro_id");
        iscar = data.getStringExtra("iscar");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ding_dan;
    }

    @Override
    public void doBusiness(Context mContext) {
        instance = DingDanActivity.this;
        tv_title.setText("订单确认");
        // The request is asynchronous, so the list, header and footer are filled later in its
        // callback.
        refresh();
    }

    /**
     * Loads the items for this order from the intent extras; a failed request is told with a toast,
     * and the list and the points total stay empty.
     */
    private void refresh() {
        OkHttpUtils
                .get()
                .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=go_car")
                .tag(this)
                .addParams("car_id", car_id)
                .addParams("num", num)
                .addParams("shop_id", shopid)
                .addParams("pro_id", pro_id)
                .build()
                .execute(new GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BaseDataListBean response, int id) {
                        initRecy(response);
                    }
                });
    }

    private void initRecy(BaseDataListBean bean) {
        // The rows show this list in the order given; each row's image, title, count and points
        // come from one DataBean.
        List<BaseDataListBean.DataBean> dataBeanList = bean.getData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<BaseDataListBean.DataBean> adapter = new CommonAdapter<BaseDataListBean.DataBean>(this, R.layout.commn_item, dataBeanList) {
            @Override
            protected void convert(ViewHolder holder, BaseDataListBean.DataBean dataBean, int position) {
                Picasso.with(MyApp.context)
                        .load(dataBean.getImg_url())
                        .placeholder(R.drawable.bucket_no_picture)
                        .error(R.drawable.bucket_no_picture)
                        .into(((ImageView) holder.getView(R.id.iv_category)));

                holder.setText(R.id.tv_catagroy_name, dataBean.getTitle());
                // The sales label in the shared row layout is hidden on this screen.
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
                holder.setText(R.id.tv_goods_count, "x" + dataBean.getNumber());
                // A point value of 30 shows as "30分", and a number of 2 as "x2".
                holder.setText(R.id.tv_category_pice, dataBean.getPoint() + "分");
            }
        };
        // The wrapper places the header above the item rows and the footer below them. The two
        // views are inflated with recyclerView as parent but not attached, so that the wrapper can
        // add them itself.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        View headerview = getLayoutInflater().inflate(R.layout.dingdan_header1, recyclerView, false);
        View footerview = getLayoutInflater().inflate(R.layout.dingdan_footerview, recyclerView, false);
        // The footer's order-info block is hidden on this screen, which leaves only the message
        // field in use.
        footerview.findViewById(R.id.ll_order_infor).setVisibility(View.GONE);
        headerAndFooterWrapper.addHeaderView(headerview);
        headerAndFooterWrapper.addFooterView(footerview);
        recyclerView.setAdapter(headerAndFooterWrapper);
        // The header and footer are filled after the adapter is set. They provide the store, date
        // and message views that onClick and Jfsubmit read.
        initHeader(headerview, bean);
        initFooter(footerview);
    }

    private void initHeader(View headerview, BaseDataListBean bean) {
        // The total comes from the response as a whole and is not summed from the rows. For
        // example, 120 shows as "总积分: " followed by 120 in larger type.
        Credits = bean.getAmount_point();
        tv_jf_hj.setText(Html.fromHtml("总积分: <big>" + Credits + "</big>"));
        tv_md = (TextView) headerview.findViewById(R.id.tv_md);
        tv_date = (TextView) headerview.findViewById(R.id.tv_date);
        // initTime has to run before the click listeners are set, because onClick on tv_date opens
        // the picker it creates.
        initTime();
        tv_md.setOnClickListener(this);
        tv_date.setOnClickListener(this);

    }

    private void initTime() {
        // The picker's lower bound is the current minute in yyyy-MM-dd HH:mm form. Only the part
        // before the space is shown, so the field starts at today's date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tv_date.setText(now.split(" ")[0]);
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // A picked value keeps only its date part, the same form that Jfsubmit adds the
                // clock time to.
                tv_date.setText(time.split(" ")[0]);
            }
        }, now, "2050-12-31 23:59");
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    private void initFooter(View footerview) {
        et_ly = footerview.findViewById(R.id.et_ly);
        // Puts the cursor after any preset text in the message field.
        et_ly.setSelection(et_ly.getText().length());
    }

    /**
     * A store must be picked before submitting; a shake on tv_md marks what is missing. Until the
     * order has loaded there is no form, and a tap does nothing.
     */
    @OnClick(R.id.tv_pingan_submit)
    public void Jfsubmit() {
        if (et_ly == null) {
            return;
        }
        String mesg = et_ly.getText().toString();
        if (mdId == null) {
            Snackbar.make(tv_title, "请选择为您服务的门店", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(tv_md);
        } else {
            // The date is whatever tv_date shows, either today's date or the date last picked.
            String date = tv_date.getText().toString();
            Calendar ca = Calendar.getInstance();
            int mHour = ca.get(Calendar.HOUR_OF_DAY);
            int mMinute = ca.get(Calendar.MINUTE);
            int second = ca.get(Calendar.SECOND);
            // The fields are joined without zero-padding: at 9:05:03 the result is the date
            // followed by " 9:5:3".
            String exTime = date + " " + mHour + ":" + mMinute + ":" + second;
            // CheckJfActivity gets the cart id as sids, empty names and mobiles, the store id as
            // fran_id, and the store name shown in tv_md.
            Intent intent = new Intent(MyApp.context, CheckJfActivity.class);
            intent.putExtra("sids", car_id);
            intent.putExtra("names", "");
            intent.putExtra("Credits", Credits);
            intent.putExtra("mobiles", "");
            intent.putExtra("message", mesg);
            intent.putExtra("fran_id", mdId);
            intent.putExtra("expect_time", exTime);
            intent.putExtra("pro_id", pro_id);
            intent.putExtra("shop_id", shopid);
            intent.putExtra("num", num);
            intent.putExtra("is_car", iscar);
            intent.putExtra("mdName", tv_md.getText());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_md:
                // Opens the store list; its answer to request code 102 is read in
                // onActivityResult.
                Intent intent = new Intent(DingDanActivity.this, BaseMdActivity.class);
                intent.putExtra("skill", "");
                startActivityForResult(intent, 102);
                break;
            case R.id.tv_date:
                // The picker opens at the date currently shown.
                customDatePicker.show(tv_date.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK answer to the store request is taken. A cancelled pick keeps the earlier
        // store, if there is one, and keeps mdId null if there is none.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            mdId = data.getStringExtra("mdID");
            tv_md.setText(data.getStringExtra("name"));
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

}

/*
 * Shows an order confirmation screen where the buyer can apply their account balance before
 * paying. On start it reads the order identifiers from the launching Intent and fetches the order
 * lines, shop name, offset and payable amount. It fills the list and totals from that response.
 * Turning the switch on fetches the user's balance and animates the amount still owed. Submit
 * either hands the amount to WXPayEntryActivity with the order identifiers or, when the balance
 * covers everything, asks for confirmation and places the order through the balance endpoint. The
 * network callbacks and submit share total and temp, which stay null until their responses arrive.
 */
package com.example.jxky.myapplication.uis_function.Me.BalancePackage;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.example.jxky.myapplication.View.DialogFragment.AlterDialogFragment;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.wxapi.PaySucceedActivity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataChildBean;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.DancingNumber.DancingNumberView;
import com.handmark.pulltorefresh.library.SwichButton.SwitchButton;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own switch listener, registered in doBusiness, so onCheckedChanged reacts to the
 * balance switch.
 */
public class BalanceOrderActivity extends MyBaseAcitivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.balance_swich_button)
    SwitchButton sb;
    @BindView(R.id.recy_order)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_balance_repair_offset)
    TextView tv_offset;
    @BindView(R.id.tv_balance_order_total_pice)
    TextView tv_total;
    @BindView(R.id.tv_balance_order_hj)
    DancingNumberView dnv_hj;
    @BindView(R.id.tv_balance_deduction_price)
    TextView tv_deduction_price;
    @BindView(R.id.et_balance_order_mesg)
    EditText et_mesg;

    /**
     * Assigned this activity in doBusiness.
     */
    public static BalanceOrderActivity instnace = null;
    /**
     * 商品id
     */
    private String pro_id;
    /**
     * 购物车id
     */
    private String car_id;
    /**
     * 商品数量
     */
    private String num;
    /**
     * 店铺id
     */
    private String shopid;
    /**
     * Built in initRecy over beanlist and filled by getData's response through add.
     */
    private CommonAdapter<BaseDataListBean.DataBean> adapter;
    /**
     * 是否是购物车
     */
    private String iscar;
    /**
     * 使用优惠券的id
     */
    private String yhqId = null;

    /**
     * Starts as the empty list handed to the adapter; getData's response replaces the field with
     * the server's list before passing it to the adapter.
     */
    private List<BaseDataListBean.DataBean> beanlist = new ArrayList<BaseDataListBean.DataBean>();
    /**
     * Boxed and left null until getData's response arrives. Until then the balance switch goes
     * back off and submit does nothing, since both need it.
     */
    private Double total;
    /**
     * "1" while the balance switch is on and "0" while it is off. It is sent as an extra to the
     * payment screen and as a request parameter for the balance order.
     */
    private String balance = "0";
    @Override
    public void initParms(Bundle parms) {
        car_id = getIntent().getStringExtra("car_id");
        shopid = getIntent().getStringExtra("shopid");
        num = getIntent().getStringExtra("num");
        pro_id = getIntent().getStringExtra("pro_id");
        iscar = getIntent().getStringExtra("iscar");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_balance_order;
    }

    @Override
    public void doBusiness(Context mContext) {
        instnace = this;
        tv_title.setText("订单详情");
        sb.setOnCheckedChangeListener(this);
        getData();
        initRecy();
    }

    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Keeps the list out of nested scrolling, so it does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<BaseDataListBean.DataBean>(MyApp.context, R.layout.commn_item, beanlist) {
            @Override
            protected void convert(ViewHolder holder, BaseDataListBean.DataBean dataBean, int position) {
                ImageView iv = holder.getView(R.id.iv_category);
                Picasso.with(MyApp.context).load(dataBean.getImg_url()).into(iv);
                holder.setText(R.id.tv_catagroy_name, dataBean.getTitle());
                holder.setText(R.id.tv_category_pice, "￥" + dataBean.getSeal_price());
                holder.setText(R.id.tv_goods_count, "x" + dataBean.getNumber());
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests the order with car_id, shop_id, num and pro_id, then fills the list and the totals.
     * On error it only shows a toast and total stays null, so the switch snaps back off and submit
     * does nothing.
     */
    private void getData() {
        Log.i("余额商品订单", url.baseUrl + "orders/action_orders_shoppingcars.php?m=go_car&car_id=" + car_id + "&shop_id=" + shopid + "&num=" + num + "&pro_id=" + pro_id);
        OkHttpUtils.get().url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=go_car")
                .tag(this)
                .addParams("car_id", car_id)
                .addParams("shop_id", shopid)
                .addParams("num", num)
                .addParams("pro_id", pro_id)
                .build()
                .execute(new GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BaseDataListBean response, int id) {
                        beanlist = response.getData();
                        adapter.add(beanlist, true);
                        tv_shop_name.setText(response.getShop_name());
                        Double offset = response.getOffset();
                        tv_offset.setText("￥" + offset);
                        Double pay = response.getAmount_pay();
                        tv_total.setText("￥" + pay);
                        // For example, an offset of 5.0 and a payable amount of 20.0 give a total
                        // of 25.0, which also becomes the starting figure in dnv_hj.
                        total = (offset + pay);
                        dnv_hj.setText(total + "");
                    }
                });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Nothing to deduct from before the order data has arrived.
        if (total == null) {
            buttonView.setChecked(false);
            return;
        }
        if (isChecked) {
            // The balance request is asynchronous, so the flag below is already "1" when the
            // request returns. The displayed amount changes only when the response arrives.
            getBalance();
            balance = "1";
        } else {
            balance = "0";
            tv_deduction_price.setText("不使用余额抵扣");
            // Restores the undiscounted total without animation.
            dnv_hj.setText(total + "");
        }
    }

    /**
     * Fetches the current user's balance, shows it in the deduction label and computes temp. On
     * failure it unchecks the switch, which runs onCheckedChanged again and resets the flag and
     * the displayed total.
     */
    private void getBalance() {
        OkHttpUtils.get().url(url.baseUrl + "orders/focus_order.php?m=balance_user")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<BaseDataChildBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                        // No balance is known, so none is used.
                        sb.setChecked(false);
                    }

                    @Override
                    public void onResponse(BaseDataChildBean response, int id) {

                        String balance = response.getData().getBalance();
                        tv_deduction_price.setText(Html.fromHtml("可用余额抵扣" + "<font color='#dc2b2c'><big>" + balance + "</big></font>" + "元"));
                        double bal = Double.parseDouble(balance);
                        // Amount still owed after using the balance. For example, total 25.0 and
                        // balance 30.0 give -5.0, which submit treats as fully covered and which
                        // shows as 0.
                        temp = total - bal;
                        // Math.max here yields a double, so the text keeps a decimal part. For
                        // example, a total of 25.0 and a balance of 5.0 show 20.0.
                        String result = String.valueOf(Math.max(temp, 0));
                        dnv_hj.setDuration(1000);
                        dnv_hj.setText(result);
                        dnv_hj.dance();
                    }
                });
    }

    /**
     * Written only by getBalance's response and read by submit only while the switch is on. It
     * stays null until that response arrives, and submit waits for it.
     */
    private Double temp;
    @OnClick(R.id.tv_balance_order_submit)
    public void submit() {
        // Waits for the order data and, with the switch on, for the balance.
        if (total == null || sb.isChecked() && temp == null) {
            return;
        }
        String mesg = et_mesg.getText().toString();
        // The switch state, not the balance field, decides which path runs. Both are changed
        // together in onCheckedChanged.
        if (sb.isChecked()) {
            // balance covers the whole order: nothing left to pay
            if (temp <= 0) {
                PopAlterDialog(mesg);
            } else {
                GoPay(mesg, temp);
            }
        } else {
            // Without the balance, the full offset plus payable amount goes to payment.
            GoPay(mesg, total);
        }

    }

    /**
     * Starts WXPayEntryActivity with "from" set to "Balance", the order identifiers, the buyer's
     * message, the price as a string under "pice", the balance flag and yhqId. yhqId is only ever
     * null in this class.
     */
    private void GoPay(String mesg, double price) {
        Intent intent = new Intent(MyApp.context, WXPayEntryActivity.class);
        intent.putExtra("from", "Balance");
        intent.putExtra("iscar", iscar);
        intent.putExtra("msg", mesg);
        intent.putExtra("pice", String.valueOf(price));
        intent.putExtra("carid", car_id);
        intent.putExtra("proid", pro_id);
        intent.putExtra("num", num);
        intent.putExtra("shopid", shopid);
        intent.putExtra("balance", balance);
        intent.putExtra("yhqId", yhqId);
        intent.putExtra("amount_coupon", "");
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    /**
     * Asks for confirmation before ordering with balance only. The title quotes the whole total as
     * deducted. Cancel only closes the dialog; confirm closes it and sends the order request.
     */
    private void PopAlterDialog(final String mesg) {
        final AlterDialogFragment dialog = new AlterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "本次消费余额充足,成功抵扣" + total + "元,实际支付0元,确认购买?");
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "BalanceOrder");
        dialog.setOnClick(new AlterDialogFragment.CustAlterDialgoInterface() {
            @Override
            public void cancle() {
                dialog.dismiss();
            }

            @Override
            public void sure() {
                dialog.dismiss();
                Log.i("余额支付", url.baseUrl + "orders/focus_order.php?m=balance_order"
                        + "&balance=" + balance + "&userid=" + SPUtils.getUserID() + "&names=" + SPUtils.getMobile() + "&username=" + SPUtils.getMobile()
                        + "&mobiles=" + "" + "&message=" + mesg + "&seck=" + "0" + "&address=" + "" + "&pay_type=" + "zfb" + "&pay_device=" + "Android"
                        + "&expect_time=" + "" + "&is_car=" + iscar + "&fran_tech=" + "" + "&fran_id=" + 12 + "&is_point_product=" + "2"
                        + "&amount_coupon=" + "" + "&coupon_id=" + yhqId + "&activity_id=" + "" + "&shop_id=" + shopid + "&coupon_type=" + "0"
                        + "&is_match=" + "0" + "&goods_id=" + pro_id + "&number=" + num + "&sids=" + car_id + "&source=" + "Android");

                // Places the order against the balance. The user id comes from SPUtils, and the
                // stored mobile number fills username, names and mobiles. The message and order
                // identifiers come from this screen; the remaining fields are fixed strings.
                OkHttpUtils.get().url(url.baseUrl + "orders/focus_order.php?m=balance_order")
                        .tag(this)
                        .addParams("userid", SPUtils.getUserID())
                        .addParams("username", SPUtils.getMobile())
                        .addParams("names", SPUtils.getMobile())
                        .addParams("balance", balance)
                        .addParams("seck", "0")
                        .addParams("mobiles", SPUtils.getMobile())
                        .addParams("message", mesg)
                        .addParams("fran_id", "")
                        .addParams("fran_tech", "")
                        .addParams("expect_time", "")
                        .addParams("goods_id", pro_id)
                        .addParams("shop_id", shopid)
                        .addParams("number", num)
                        .addParams("is_car", iscar)
                        .addParams("sids", car_id)
                        .addParams("is_point_product", "2")
                        .addParams("coupon_type", "2")
                        .addParams("activity_id", "")
                        .addParams("pay_type", "zfb")
                        .addParams("pay_device", "Android")
                        .addParams("source", "Android")
                        .addParams("coupon_id", yhqId)
                        .addParams("amount_coupon", "")
                        .build()
                        .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The dialog has already closed and the user stays on this screen.
                                Log.i("余额充足走错误", e.toString());
                                ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                            }


                            @Override
                            public void onResponse(BaseStringBean response, int id) {
                                // Only status "1" leaves the screen. Any other status shows the
                                // server's message.
                                if ("1".equals(response.getStatus())) {
                                    // A shop id containing the substring "12" leads to
                                    // PaySucceedActivity with the new order id. Any other shop id
                                    // leads to MyOrderActivity. Both paths finish this screen, so
                                    // going back does not return to the confirmed order.
                                    boolean status = shopid.contains("12");
                                    if (status) {
                                        Intent intent = new Intent(MyApp.context, PaySucceedActivity.class);
                                        intent.putExtra("order_id", response.getOrder_id());
                                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(BalanceOrderActivity.this).toBundle());
                                        BalanceOrderActivity.this.finish();
                                    } else {
                                        startActivity(MyOrderActivity.class);
                                        BalanceOrderActivity.this.finish();
                                    }

                                } else {
                                    ToastUtils.showShortToast(MyApp.context, response.getMsg());
                                }
                            }
                        });

            }
        });
    }
}

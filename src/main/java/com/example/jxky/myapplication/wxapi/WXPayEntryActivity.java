/*
 * Acts as a cashier screen: it shows the amount to pay, lets the user pick Alipay or WeChat Pay,
 * asks the backend to create or re-pay an order, and hands the returned payment data to the chosen
 * SDK. The caller's "from" extra picks the backend call. "Order", "Balance" and "PaintSoS" place a
 * new order built from many extras; any other value re-pays an existing order number. For Alipay,
 * payV2 runs on a worker thread and posts its result map to mHandler on the main thread. For
 * WeChat, results come back through onNewIntent into onResp, and both result paths route using the
 * shared orderId and shopid fields before finishing.
 */
package com.example.jxky.myapplication.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Explode;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.jxky.myapplication.Adapter.CashAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.PayResult;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.jxky.myapplication.uis_function.Me.BalancePackage.BalanceOrderActivity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.Bean.WxBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The same instance sends each WeChat PayReq and is passed as the handler when the result Intent
 * is parsed, so fields written while ordering, such as orderId and shopid, are what onResp reads.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // 微信
    private int temIndex = 0;
    /**
     * Header title; initUi sets it to the cashier heading.
     */
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    /**
     * Shows the pice extra prefixed with the yuan sign.
     */
    @BindView(R.id.tv_total_cash)
    TextView tv_cash;
    /**
     * Lists the payment methods; a tapped row index is stored in temIndex through the adapter
     * callback.
     */
    @BindView(R.id.lv_cash)
    ListView lv_cash;

    /**
     * Flow selector from the "from" extra. getParames, Pay and the Alipay result handler all
     * branch on it, so adding a flow means adding a case in each.
     */
    private String from;
    /**
     * Amount string as received; in this class it is only displayed and is never sent to the
     * backend.
     */
    private String pice;
    /**
     * Trade number of an existing order, read only in the re-pay flow and sent as out_trade_no.
     */
    private String orderNo;
    /**
     * Filled from order_id in order-creation responses and passed to PaySucceedActivity when a
     * payment succeeds.
     */
    private String orderId;

    /**
     * Sent as expect_time by the Order and Balance flows.
     */
    private String date;
    private String mobile;
    private String name;
    /**
     * Read from the "msg" extra and sent as message.
     */
    private String mesg;
    /**
     * Sent as shop_id, and also tested by both result handlers. A value containing the substring
     * "12" anywhere, such as "12" or "312", sends success to PaySucceedActivity. Any other value,
     * including null, sends it to MyOrderActivity.
     */
    private String shopid;
    /**
     * Sent as goods_id.
     */
    private String proid;
    /**
     * Sent as number.
     */
    private String num;
    /**
     * Read from the "carid" extra and sent as sids by the Order and Balance flows.
     */
    private String car_id;
    private String pingan_chepai;
    private String coordinate_latitude;
    private String coordinate_longitude;
    private String address;
    private String shopAddress;
    private String discounts;
    /**
     * Read from the "disc_id" extra and sent back under that name by the Order flow.
     */
    private String discounts_activityId;
    /**
     * Read from the same "yhqId" extra as yhqId, so the two fields always hold the same value.
     */
    private String coupon_id;
    private String order_source;
    private String is_match;
    private String car_match;
    private String distance;
    private String match_id;
    /**
     * Sent as balance by the two Balance flows only.
     */
    private String balance; //余额支付

    private String repair_id;
    /**
     * Sent as is_car by the Order and Balance flows. After an Alipay result, "0" also makes the
     * handler close the screen that launched this one. It stays null in the re-pay flow, so that
     * close step never runs there.
     */
    private String iscar;
    private String activityId;
    // 支付宝
    private final int SDK_PAY_FLAG = 1;
    /**
     * Alipay order string from the backend's order field. It is written in onResponse and read by
     * the worker thread's payV2 call.
     */
    private String orderPath;

    // 优惠券
    private String yhqId;
    /**
     * Read from the "amount_coupon" extra and sent under that name by the Order flow.
     */
    private String yhqPice;

    /**
     * The Handler is created while the activity is constructed on the main thread. Messages posted
     * from the Alipay worker threads are therefore handled on the main thread, where starting
     * activities and showing toasts is allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages are sent in this class; any other what value reaches
            // default and is ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2; the cast is unchecked because
                    // Message.obj is typed Object.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals is null-tolerant, so a missing status simply falls into the
                    // failure branch instead of throwing.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Substring test: shopid "120" opens the detail page with the saved
                        // orderId, while "45" or null opens the order list.
                        boolean contains = shopid != null && shopid.contains("12");
                        if (contains) {
                            Intent intent = new Intent(MyApp.context, PaySucceedActivity.class);
                            intent.putExtra("order_id", orderId);
                            // The scene-transition bundle makes the Explode exit transition set in
                            // onCreate play as the success page opens.
                            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(WXPayEntryActivity.this).toBundle());
                        } else {
                            startActivity(new Intent(MyApp.context, MyOrderActivity.class));
                        }
                    } else {
                        // Any status other than the success code, not only a user cancel, shows
                        // this cancel toast and still opens the order list.
                        ToastUtils.showShortToast(MyApp.context, "支付宝支付已取消");
                        startActivity(new Intent(MyApp.context, MyOrderActivity.class));
                    }
                    // finish runs on every branch, so after any Alipay attempt the user does not
                    // come back to this cashier screen.
                    finish();
                    // For orders placed with iscar "0", the calling screen is closed as well,
                    // through the static instance field its class exposes. The Order flow closes
                    // PtOrderActivity and the Balance flow closes BalanceOrderActivity, while
                    // PaintSoS and re-pay leave their caller open.
                    if ("0".equals(iscar)) {
                        if ("Order".equals(from)) {
                            PtOrderActivity ptorder = PtOrderActivity.instance;
                            ptorder.finish();
                        } else if ("Balance".equals(from)) {
                            BalanceOrderActivity balanceOrder = BalanceOrderActivity.instnace;
                            balanceOrder.finish();
                        }
                    }

                    break;
                }

                default:

                    break;
            }
        }
    };
    /**
     * WeChat API handle created in onCreate. It sends every PayReq and parses result Intents in
     * onNewIntent, so it must exist before either happens.
     */
    private IWXAPI api;

    /**
     * Sets up the window, registers with WeChat, inflates the layout, then reads extras. The
     * extras must be read before initUi because initUi displays pice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer, content is laid out under a transparent status bar, and the
            // light-status-bar flag asks for dark icons over it.
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // createWXAPI is given a null app id; registerApp supplies the id afterwards.
        api = WXAPIFactory.createWXAPI(MyApp.context, null);
        api.registerApp("YOUR_WX_APP_ID");

        // 300 ms Explode transitions for window enter and exit. The exit one plays when the
        // success page is started with a scene-transition bundle.
        getWindow().setEnterTransition(new Explode().setDuration(300));
        getWindow().setExitTransition(new Explode().setDuration(300));

        setContentView(R.layout.pay_result);
        // Binding must follow setContentView so the @BindView fields and @OnClick handlers can
        // find their views.
        ButterKnife.bind(this);
        getParames();
        initUi();
    }

    /**
     * Copies Intent extras into fields. Several fields are read from keys with different names:
     * name from "names", mesg from "msg", car_id from "carid", yhqPice from "amount_coupon" and
     * discounts_activityId from "disc_id". Any absent extra leaves its field null.
     */
    private void getParames() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");

        // Any other from value, including null when the extra is absent, is the re-pay flow, which
        // reads only the amount and orderNo.
        if ("Order".equals(from) || "Balance".equals(from) || "PaintSoS".equals(from)) {
            pice = intent.getStringExtra("pice");
            iscar = intent.getStringExtra("iscar");
            date = intent.getStringExtra("date");
            mobile = intent.getStringExtra("mobile");
            name = intent.getStringExtra("names");
            mesg = intent.getStringExtra("msg");
            car_id = intent.getStringExtra("carid");
            proid = intent.getStringExtra("proid");
            num = intent.getStringExtra("num");
            shopid = intent.getStringExtra("shopid");
            yhqId = intent.getStringExtra("yhqId");
            yhqPice = intent.getStringExtra("amount_coupon");
            repair_id = intent.getStringExtra("repair_id");
            is_match = intent.getStringExtra("is_match");
            car_match = intent.getStringExtra("car_match");
            match_id = intent.getStringExtra("match_id");
            activityId = intent.getStringExtra("activityId");
            coupon_id = intent.getStringExtra("yhqId");
            shopAddress = intent.getStringExtra("shop_address");
            address = intent.getStringExtra("address");
            coordinate_latitude = intent.getStringExtra("coordinate_Latitude");
            coordinate_longitude = intent.getStringExtra("coordinate_Longitude");
            distance = intent.getStringExtra("distance");
            pingan_chepai = intent.getStringExtra("pingan_chepai");
            order_source = intent.getStringExtra("order_source");
            balance = intent.getStringExtra("balance");
            discounts = intent.getStringExtra("discounts");
            discounts_activityId = intent.getStringExtra("disc_id");
        } else {
            pice = intent.getStringExtra("pice");
            orderNo = intent.getStringExtra("orderNo");
        }

    }

    /**
     * The order of data matters: row 0 is Alipay and row 1 is WeChat, matching the two cases in
     * Pay.
     */
    private void initUi() {
        tv_title.setText("健行收银台");
        String[] data = {"支付宝", "微信支付"};
        tv_cash.setText("￥" + pice);
        List<String> list = Arrays.asList(data);
        CashAdapter adapter = new CashAdapter(MyApp.context, list);
        lv_cash.setAdapter(adapter);
        // temIndex keeps the last tapped row and starts at 0, so paying without tapping a row uses
        // Alipay.
        adapter.setClickPosition(new CashAdapter.ClickPosition() {
            @Override
            public void onClick(int position) {
                temIndex = position;
            }
        });

    }

    /**
     * WeChat delivers its payment result as a new Intent. setIntent makes getIntent return it
     * afterwards, and handleIntent parses it and calls onResp on this instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests that WeChat starts toward the app are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Routes on errCode. 0 succeeds using the same shopid rule as the Alipay handler; for example,
     * shopid "12" opens PaySucceedActivity with orderId. -1 only shows a toast and keeps this
     * screen open, so the user can pay again. Every other code is handled as a cancel that opens
     * the order list and finishes. Unlike the Alipay handler, this path never closes
     * PtOrderActivity or BalanceOrderActivity.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            boolean contains = shopid != null && shopid.contains("12");
            if (contains) {
                Intent intent = new Intent(WXPayEntryActivity.this, PaySucceedActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(WXPayEntryActivity.this).toBundle());
                finish();
            } else {
                startActivity(new Intent(WXPayEntryActivity.this, MyOrderActivity.class));
                finish();
            }
        } else if (resp.errCode == -1) {
            ToastUtils.showShortToast(MyApp.context, "调试版");
        } else {
            ToastUtils.showShortToast(MyApp.context, "微信支付已取消");
            startActivity(new Intent(WXPayEntryActivity.this, MyOrderActivity.class));
            finish();
        }
    }

    /**
     * Dispatches on the selected row and on from. Order uses payZfb_1 or payWx_1, Balance uses
     * payZfb_3 or payWx_3, PaintSoS uses payZfb_4 or payWx_4, and any other from re-pays with
     * payZfb_2 or payWx_2. A temIndex other than 0 or 1 matches no case and does nothing.
     */
    @OnClick(R.id.btn_add)
    public void Pay() {
        switch (temIndex) {
            case 0: {
                if ("Order".equals(from)) {
                    payZfb_1();   //商城支付宝支付

                } else if ("Balance".equals(from)) {
                    payZfb_3();   //余额支付宝支付
                } else if ("PaintSoS".equals(from)) {
                    payZfb_4();

                } else {
                    payZfb_2();  //再付款支付
                }
                break;
            }
            case 1: {
                if ("Order".equals(from)) {
                    payWx_1();  //商城微信支付
                } else if ("Balance".equals(from)) {
                    payWx_3();   //余额微信支付
                }else if ("PaintSoS".equals(from)) {
                    payWx_4();
                } else {
                    payWx_2();  //再付款微信支付
                }
                break;
            }
        }
    }

    /**
     * Creates a PaintSoS order with pay_type wx at order_add and, on success, launches WeChat Pay
     * with the signed parameters returned. Several flags are fixed here rather than read from
     * extras: coupon_type, good_type, is_match and seck as "0", and is_car as "1".
     */
    private void payWx_4() {
        // Writes a hand-built copy of the query to logcat. It is assembled separately from the
        // addParams chain below, and that chain is what is actually sent.
        Log.i("TAG", url.baseUrl + "orders/orders.php?m=order_add" +
                "&address=" + address +
                "&shop_address=" + shopAddress +
                "&car_match=" + car_match +
                "&coordinate_Latitude=" + coordinate_latitude +
                "&coordinate_Longitude=" + coordinate_longitude +
                "&coupon_type=0" +
                "&distance=" + distance +
                "&goods_id=" + proid +
                "&is_car=1" +
                "&is_match=0" +
                "&is_point_product=0" +
                "&message=" + mesg +
                "&mobiles=" + mobile +
                "&names=" + name +
                "&number=1" +
                "&order_source=" + order_source +
                "&pay_device=Android" +
                "&pay_type=wx" +
                "&pingan_chepai=" + pingan_chepai +
                "&seck=0" +
                "&shop_id=" + shopid +
                "&source=Android" +
                "&userid=" + SPUtils.getUserID() +
                "&username=" + SPUtils.getMobile() +
                "&repair_id=" + repair_id);

        // Only the two PaintSoS flows send the caller's address, shop address, coordinates and
        // distance extras to the backend.
        OkHttpUtils.get()
                .tag(this)
                .url(url.baseUrl + "orders/orders.php?m=order_add")
                .addParams("address", address)
                .addParams("shop_address", shopAddress)
                .addParams("car_match", car_match)
                .addParams("coordinate_Latitude", coordinate_latitude)
                .addParams("coordinate_Longitude", coordinate_longitude)
                .addParams("coupon_type", "0")
                .addParams("distance", distance)
                .addParams("good_type", "0")
                .addParams("goods_id", proid)
                .addParams("order_source", order_source)
                .addParams("is_car", "1")  //是否有车
                .addParams("is_match", "0")
                .addParams("is_point_product", "0")
                .addParams("message", mesg)
                .addParams("mobiles", mobile)
                .addParams("names", name)
                .addParams("number", num)
                .addParams("pay_device", "Android")
                .addParams("pay_type", "wx")
                .addParams("pingan_chepai", pingan_chepai)
                .addParams("seck", "0")
                .addParams("shop_id", shopid)
                .addParams("source", "Android")
                .addParams("userid", SPUtils.getUserID())
                .addParams("username", SPUtils.getMobile())
                .addParams("repair_id", repair_id)
                .build()
                .execute(new GenericsCallback<WxBean>(new JsonGenericsSerializator()) {
                    // Network and parse failures are dropped here; the cashier stays as it was and
                    // the user can tap pay again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(WxBean response, int id) {
                        // orderId is stored before the null check, so even a response without
                        // payment data updates it.
                        orderId = response.getOrder_id();
                        WxBean.WxPayBean data = response.getWxPay();
                        // No WxPay block means no prepay was issued; the backend's msg is shown
                        // and WeChat is not opened.
                        if (data == null) {
                            ToastUtils.showShortToast(MyApp.context, response.getMsg());
                            return;
                        }
                        // All PayReq fields except packageValue come from the backend, while
                        // packageValue is the fixed literal passed to the WeChat SDK. The outcome
                        // does not come back from sendReq; it arrives later through onNewIntent
                        // and onResp.
                        PayReq request = new PayReq();
                        request.appId = data.getAppid();
                        request.partnerId = data.getPartnerid();
                        request.prepayId = data.getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = data.getNoncestr();
                        request.timeStamp = data.getTimestamp();
                        request.sign = data.getSign();
                        api.sendReq(request);
                    }
                });
    }

    /**
     * Same PaintSoS order request as payWx_4 but with pay_type zfb. The response carries an Alipay
     * order string instead of WeChat parameters.
     */
    private void payZfb_4() {
        // Log copy of the query, built apart from the parameters actually sent.
        Log.i("TAG", url.baseUrl + "orders/orders.php?m=order_add" +
                "&address=" + address +
                "&shop_address=" + shopAddress +
                "&car_match=" + car_match +
                "&coordinate_Latitude=" + coordinate_latitude +
                "&coordinate_Longitude=" + coordinate_longitude +
                "&coupon_type=0" +
                "&distance=" + distance +
                "&goods_id=" + proid +
                "&is_car=1" +
                "&is_match=0" +
                "&is_point_product=0" +
                "&message=" + mesg +
                "&mobiles=" + mobile +
                "&names=" + name +
                "&number=" + num +
                "&order_source=" + order_source +
                "&pay_device=Android" +
                "&pay_type=zfb" +
                "&pingan_chepai=" + pingan_chepai +
                "&seck=0" +
                "&shop_id=" + shopid +
                "&source=Android" +
                "&userid=" + SPUtils.getUserID() +
                "&username=" + SPUtils.getMobile() +
                "&repair_id=" + repair_id);

        OkHttpUtils.get()
                .tag(this)
                .url(url.baseUrl + "orders/orders.php?m=order_add")
                .addParams("address", address)
                .addParams("shop_address", shopAddress)
                .addParams("car_match", car_match)
                .addParams("coordinate_Latitude", coordinate_latitude)
                .addParams("coordinate_Longitude", coordinate_longitude)
                .addParams("coupon_type", "0")
                .addParams("distance", distance)
                .addParams("good_type", "0")
                .addParams("goods_id", proid)
                .addParams("is_car", "1")  //是否有车
                .addParams("is_match", "0")
                .addParams("repair_id", repair_id)
                .addParams("is_point_product", "0")
                .addParams("message", mesg)
                .addParams("mobiles", mobile)
                .addParams("names", name)
                .addParams("number", num)
                .addParams("order_source", order_source)
                .addParams("pay_device", "Android")
                .addParams("pay_type", "zfb")
                .addParams("pingan_chepai", pingan_chepai)
                .addParams("seck", "0")
                .addParams("shop_id", shopid)
                .addParams("source", "Android")
                .addParams("userid", SPUtils.getUserID())
                .addParams("username", SPUtils.getMobile())
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Stored so PaySucceedActivity can receive it if the Alipay result is a
                        // success.
                        orderId = response.getOrder_id();
                        // Kept in a field because the worker thread below reads it.
                        orderPath = response.getOrder();
                        // 异步处理订单支付
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {

                                PayTask alipay = new PayTask(WXPayEntryActivity.this);
                                Map<String, String> result = alipay.payV2(orderPath, true);
                                // The result map travels back to the main thread tagged
                                // SDK_PAY_FLAG, which is the only case handleMessage acts on.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // A new thread for each attempt; nothing joins or stops it, and it ends
                        // when payV2 returns and the message is posted.
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * Re-pays an existing order by sending only the trade number, pay type and device to
     * again_pays. The returned WeChat parameters are launched the same way as in the other WeChat
     * flows. orderId is not written here, so success routing uses whatever value it already holds.
     */
    private void payWx_2() {
        // 再付款支付
        OkHttpUtils.get()
                .url(url.baseUrl + "orders/orders.php?m=again_pays")
                .tag(this)
                .addParams("out_trade_no", orderNo)
                .addParams("pay_type", "wx")
                .addParams("pay_device", "Android")
                .build()
                .execute(new GenericsCallback<WxBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(WxBean response, int id) {
                        // Missing payment data shows the backend's msg and stops before WeChat is
                        // opened.
                        WxBean.WxPayBean wxPay = response.getWxPay();
                        if (wxPay == null) {
                            ToastUtils.showShortToast(MyApp.context, response.getMsg());
                            return;
                        }
                        PayReq request = new PayReq();
                        request.appId = wxPay.getAppid();
                        request.partnerId = wxPay.getPartnerid();
                        request.prepayId = wxPay.getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxPay.getNoncestr();
                        request.timeStamp = wxPay.getTimestamp();
                        request.sign = wxPay.getSign();
                        api.sendReq(request);
                    }
                });
    }

    /**
     * Places a balance order through focus_order.php with m=balance_order and pay_type wx. Unlike
     * the Order flow, it sends balance, activity_id and coupon_id, and fixes is_point_product and
     * coupon_type at "2". fran_id, fran_tech and amount_coupon are sent as empty strings.
     */
    private void payWx_3() {
        // Log copy of the request, assembled separately from the addParams chain below.
        Log.i("余额微信支付", url.baseUrl + "orders/focus_order.php?m=balance_order" +
                "&balance=" + balance +
                "&userid=" + SPUtils.getUserID() +
                "&names=" + SPUtils.getMobile() +
                "&username=" + SPUtils.getMobile() +
                "&mobiles=" + mobile +
                "&message=" + mesg +
                "&seck=0" +
                "&address=" +
                "&pay_type=wx" +
                "&pay_device=Android" +
                "&expect_time=" + date +
                "&is_car=" + iscar +
                "&fran_tech=" +
                "&fran_id=12" +
                "&is_point_product=2" +
                "&amount_coupon=" +
                "&coupon_id=" + yhqId +
                "&activity_id=" + activityId +
                "&shop_id=" + shopid +
                "&coupon_type=0" +
                "&is_match=0" +
                "&goods_id=" + proid +
                "&number=" + num +
                "&sids=" + car_id +
                "&source=Android");
        OkHttpUtils
                .get()
                .url(url.baseUrl + "orders/focus_order.php?m=balance_order")
                .tag(this)
                .addParams("userid", SPUtils.getUserID()).addParams("username", SPUtils.getMobile())
                .addParams("names", SPUtils.getMobile()).addParams("balance", balance)
                .addParams("seck", "0").addParams("mobiles", mobile)
                .addParams("message", mesg).addParams("fran_id", "").addParams("fran_tech", "")
                .addParams("expect_time", date).addParams("goods_id", proid)
                .addParams("shop_id", shopid).addParams("number", num)
                .addParams("is_car", iscar).addParams("pay_type", "wx").addParams("sids", car_id)
                .addParams("is_point_product", "2").addParams("coupon_type", "2")
                .addParams("activity_id", activityId)
                .addParams("pay_device", "Android").addParams("source", "Android")
                .addParams("coupon_id", coupon_id).addParams("amount_coupon", "").build()
                .execute(new GenericsCallback<WxBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged under this tag; the user sees nothing.
                        Log.i("余额微信支付走错误", e.toString());
                    }

                    @Override
                    public void onResponse(WxBean response, int id) {
                        // Saved before the WxPay check so a later success can forward it.
                        orderId = response.getOrder_id();
                        WxBean.WxPayBean wxPay = response.getWxPay();
                        if (wxPay == null) {
                            ToastUtils.showShortToast(MyApp.context, response.getMsg());
                            return;
                        }
                        PayReq request = new PayReq();
                        request.appId = wxPay.getAppid();
                        request.partnerId = wxPay.getPartnerid();
                        request.prepayId = wxPay.getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxPay.getNoncestr();
                        request.timeStamp = wxPay.getTimestamp();
                        request.sign = wxPay.getSign();
                        api.sendReq(request);
                        // After handing the request to WeChat, a short toast joins the backend's
                        // msg and status with three underscores; msg "A" and status "B" show as
                        // "A___B".
                        ToastUtils.showMomentToast(WXPayEntryActivity.this, MyApp.context, response.getMsg() + "___" + response.getStatus());
                    }
                });
    }

    /**
     * Re-pays an existing order through Alipay: again_pays returns a fresh order string, which
     * payV2 then uses on a worker thread.
     */
    private void payZfb_2() {
        // Logs the full re-pay query for debugging.
        Log.i("再付款", url.baseUrl + "orders/orders.php?m=again_pays&out_trade_no=" + orderNo + "&pay_type=zfb&pay_device=Android");
        OkHttpUtils.get()
                .url(url.baseUrl + "orders/orders.php?m=again_pays")
                .tag(this)
                .addParams("out_trade_no", orderNo)
                .addParams("pay_type", "zfb")
                .addParams("pay_device", "Android")
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Only the order string is read from this response; orderId keeps its
                        // earlier value.
                        orderPath = response.getOrder();
                        // 异步处理订单支付
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {

                                PayTask alipay = new PayTask(WXPayEntryActivity.this);
                                Map<String, String> result = alipay.payV2(orderPath, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * Alipay variant of the balance order. Its mobiles parameter is the stored login mobile from
     * SPUtils, whereas payWx_3 sends the mobile extra.
     */
    private void payZfb_3() {
        // Log copy of the request, built separately from the parameters sent.
        Log.i("余额支付", url.baseUrl + "orders/focus_order.php?m=balance_order" +
                "&balance=" + balance +
                "&userid=" + SPUtils.getUserID() +
                "&names=" + SPUtils.getMobile() +
                "&username=" + SPUtils.getMobile() +
                "&mobiles=" + mobile +
                "&message=" + mesg +
                "&seck=0" +
                "&address=" +
                "&pay_type=zfb" +
                "&pay_device=Android" +
                "&expect_time=" + date +
                "&is_car=" + iscar +
                "&fran_tech=" +
                "&fran_id=12" +
                "&is_point_product=2" +
                "&amount_coupon=" +
                "&coupon_id=" + yhqId +
                "&activity_id=" + activityId +
                "&shop_id=" + shopid +
                "&coupon_type=0" +
                "&is_match=0" +
                "&goods_id=" + proid +
                "&number=" + num +
                "&sids=" + car_id +
                "&source=Android");
        OkHttpUtils
                .get()
                .url(url.baseUrl + "orders/focus_order.php?m=balance_order")
                .tag(this)
                .addParams("userid", SPUtils.getUserID()).addParams("username", SPUtils.getMobile())
                .addParams("names", SPUtils.getMobile()).addParams("balance", balance)
                .addParams("seck", "0").addParams("mobiles", SPUtils.getMobile())
                .addParams("message", mesg).addParams("fran_id", "").addParams("fran_tech", "")
                .addParams("expect_time", date).addParams("goods_id", proid)
                .addParams("shop_id", shopid).addParams("number", num)
                .addParams("is_car", iscar).addParams("sids", car_id)
                .addParams("pay_type", "zfb")
                .addParams("is_point_product", "2").addParams("coupon_type", "2")
                .addParams("activity_id", activityId)
                .addParams("pay_device", "Android").addParams("source", "Android")
                .addParams("coupon_id", coupon_id).addParams("amount_coupon", "").build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Stored before the order-string check so the success page can receive it.
                        orderId = response.getOrder_id();
                        Log.i("余额支付成功", response.getOrder() + "____" + response.getOrder_id() + "_______" + response.getStatus());
                        orderPath = response.getOrder();

                        // A null order string shows a short failure toast and Alipay is not
                        // opened; an empty but non-null string still goes to payV2.
                        if (orderPath != null) {
                            // 异步处理订单支付
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {

                                    PayTask alipay = new PayTask(WXPayEntryActivity.this);
                                    Map<String, String> result = alipay.payV2(orderPath, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtils.showMomentToast(WXPayEntryActivity.this, MyApp.context, "支付失败");
                        }
                    }
                });
    }

    /**
     * Creates a mall order for the "Order" flow with pay_type zfb. This pair forwards the matching
     * and discount extras: is_match, car_match, match_id, coupon_id with amount_coupon, seck from
     * discounts, and disc_id.
     */
    private void payZfb_1() {
        // Log copy of the query; it is built apart from the addParams chain below, which is what
        // is sent.
        Log.i("支付宝完整路径是", url.baseUrl + "orders/orders.php?m=order_add&" + "sids=" + car_id + "&userid=" + SPUtils.getUserID() + "&username=aaa&mobiles=" + mobile + "&names=" + name + "&repair_id=" + repair_id +
                "&message=aaa&fran_id=aaa&expect_time=" + date + "&goods_id=" + proid + "&shop_id=" + shopid + "&number=" + num + "&is_car=" + iscar +
                "&is_point_product=0&pay_type=zfb&pay_device=Android&is_match=" + is_match + "&car_match=" + car_match + "&match_id=" + car_match +
                "&coupon_id=" + yhqId + "&amount_coupon=" + yhqPice + "&seck=" + discounts + "&disc_id=" + discounts_activityId);
        // username is the stored login mobile, and fran_id and fran_tech are sent as empty
        // strings.
        OkHttpUtils.get()
                .url(url.baseUrl + "orders/orders.php?m=order_add")
                .tag(this)
                .addParams("sids", car_id)
                .addParams("userid", SPUtils.getUserID())
                .addParams("username", SPUtils.getMobile())
                .addParams("names", name)
                .addParams("mobiles", mobile)
                .addParams("message", mesg)
                .addParams("fran_id", "")
                .addParams("repair_id", repair_id)
                .addParams("fran_tech", "")
                .addParams("expect_time", date)
                .addParams("goods_id", proid)
                .addParams("shop_id", shopid)
                .addParams("number", num)
                .addParams("is_car", iscar)
                .addParams("is_point_product", "0")
                .addParams("pay_type", "zfb")
                .addParams("pay_device", "Android")
                .addParams("is_match", is_match)
                .addParams("car_match", car_match)
                .addParams("match_id", match_id)
                .addParams("coupon_id", yhqId)
                .addParams("amount_coupon", yhqPice)
                .addParams("seck", discounts)
                .addParams("disc_id", discounts_activityId)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only logs the exception; the cashier stays open.
                        Log.i("支付宝信息错误原因", String.valueOf(e));
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Saved so a successful Alipay result can pass it to PaySucceedActivity.
                        orderId = response.getOrder_id();

                        Log.i("支付宝返回信息", "" + response.getMsg());
                        orderPath = response.getOrder();

                        // 异步处理订单支付
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {

                                PayTask alipay = new PayTask(WXPayEntryActivity.this);
                                Map<String, String> result = alipay.payV2(orderPath, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * WeChat variant of the mall order. Its parameters mirror payZfb_1 apart from pay_type, and
     * repair_id is not sent here. A successful response launches WeChat through the shared PayReq
     * steps.
     */
    private void payWx_1() {
        // Log copy of the query, assembled separately from the parameters actually sent.
        Log.i("微信完整路径是", url.baseUrl + "orders/orders.php?m=order_add&" + "sids=" + car_id + "&userid=" + SPUtils.getUserID() + "&username=aaa&mobiles=" + mobile + "&names=" + name +
                "&message=aaa&fran_id=aaa&expect_time=" + date + "&goods_id=" + proid + "&shop_id=" + shopid + "&number=" + num + "&is_car=" + iscar +
                "&is_point_product=0&pay_type=wx&pay_device=Android&is_match=" + is_match + "&car_match=" + car_match + "&match_id=" + car_match +
                "&coupon_id=" + yhqId + "&amount_coupon=" + yhqPice + "&seck=" + discounts + "&disc_id=" + discounts_activityId);
        OkHttpUtils.get()
                .url(url.baseUrl + "orders/orders.php?m=order_add")
                .tag(this)
                .addParams("sids", car_id)
                .addParams("userid", SPUtils.getUserID())
                .addParams("username", SPUtils.getMobile())
                .addParams("names", name)
                .addParams("mobiles", mobile)
                .addParams("message", mesg)
                .addParams("fran_id", "")
                .addParams("fran_tech", "")
                .addParams("expect_time", date)
                .addParams("goods_id", proid)
                .addParams("shop_id", shopid)
                .addParams("number", num)
                .addParams("is_car", iscar)
                .addParams("is_point_product", "0")
                .addParams("pay_type", "wx")
                .addParams("pay_device", "Android")
                .addParams("is_match", is_match)
                .addParams("car_match", car_match)
                .addParams("match_id", match_id)
                .addParams("coupon_id", yhqId)
                .addParams("amount_coupon", yhqPice)
                .addParams("seck", discounts)
                .addParams("disc_id", discounts_activityId)
                .build()
                .execute(new GenericsCallback<WxBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(WxBean response, int id) {
                        // Stored before the WxPay check, so even a response without payment data
                        // updates it.
                        orderId = response.getOrder_id();
                        WxBean.WxPayBean wxPay = response.getWxPay();
                        if (wxPay == null) {
                            ToastUtils.showShortToast(MyApp.context, response.getMsg());
                            return;
                        }
                        // packageValue is the fixed literal; the other fields come from the
                        // backend, and the result later reaches onResp.
                        PayReq request = new PayReq();
                        request.appId = wxPay.getAppid();
                        request.partnerId = wxPay.getPartnerid();
                        request.prepayId = wxPay.getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxPay.getNoncestr();
                        request.timeStamp = wxPay.getTimestamp();
                        request.sign = wxPay.getSign();
                        api.sendReq(request);
                    }
                });
    }

    /**
     * The back arrow behaves like the system back key; onBackPressed is not overridden in this
     * class, so the activity finishes.
     */
    @OnClick(R.id.tv_back)
    public void back() {
        onBackPressed();
    }
}

/*
 * Confirms an order. On start, it asks the server to price the items described by the launch
 * extras, then lists them with a shop header and a footer that holds totals, a coupon row, a
 * pay-type row and a message box. The footer views are captured into fields, so choosing a coupon,
 * choosing a pay type and submitting only work after that first response. A coupon is chosen
 * through Yhq2Activity, and onActivityResult adjusts the running total temPice. Submitting either
 * hands everything to WXPayEntryActivity or posts an in-store order that opens PaySucceedActivity
 * on success.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.PopWindow.ChosePopWindow;
import com.example.jxky.myapplication.wxapi.PaySucceedActivity;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.jxky.myapplication.yhq.Yhq2Activity;
import com.example.mylibrary.HttpClient.Bean.BaseDataBean;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Call;

public class PtOrderActivity extends MyBaseAcitivity implements View.OnClickListener
{
    @BindView(R.id.tv_actionbar_title)
    TextView      tv_title;
    @BindView(R.id.recy_pt_order)
    RecyclerView  recyclerView;
    private TextView tv_footer_pice;
    @BindView(R.id.tv_pt_hj)
    TextView      tv_price_hj;
    @BindView(R.id.pt_order_parent)
    RelativeLayout parent;

    private String iscar;
    private String car_id;
    private String pro_id;
    private String shopid;
    private String num;
    /**
     * The amount shown as payable. It starts at amount_pay plus offset and changes with each
     * coupon choice.
     */
    private double temPice;
    private TextView tv_yhq;
    private TextView tv_pay_type;
    private EditText et_ly;
    /**
     * The last preview response, read later by the pay-type and coupon pickers.
     */
    private BaseDataListBean baseDataListBean;
    private String is_match;
    private String match_id;
    private String car_match;
    private String  discounts;
    private String discounts_activityId;
    /**
     * Points at the most recently created screen and is set in doBusiness.
     */
    public static PtOrderActivity instance = null;
    @Override
    public void initParms(Bundle parms)
    {
        // Every extra is read as a string. A missing extra becomes null and is passed on unchanged
        // to the requests and intents below.
        Intent data = getIntent();
        car_id = data.getStringExtra("car_id");
        shopid = data.getStringExtra("shopid");
        num = data.getStringExtra("num");
        pro_id = data.getStringExtra("pro_id");
        iscar = data.getStringExtra("iscar");
        discounts = data.getStringExtra("discounts");
        discounts_activityId = data.getStringExtra("activityId");
        is_match = data.getStringExtra("is_match");
        match_id = data.getStringExtra("match_id");
        car_match = data.getStringExtra("car_match");
        Log.i("是优惠吗",""+discounts);
    }

    @Override
    public View bindView()
    {
        return null;
    }

    @Override
    public int bindLayout()
    {
        return R.layout.activity_pt_order;
    }

    @Override
    public void doBusiness(Context mContext)
    {
        instance = this;

        tv_title.setText("订单确认");
        Refresh();
    }

    private void Refresh()
    {
        Log.i("查询的商品", url.baseUrl + "orders/action_orders_shoppingcars.php?m=go_car&car_id=" +
                car_id+"&seck="+discounts+"&disc_id="+discounts_activityId+"&shop_id=" + shopid + "&num=" + num +
                "&is_match=" + is_match +
                "&match_id=" + match_id +
                "&pro_id=" + pro_id);
        // The discount extras go to the server as seck and disc_id. The response is stored before
        // the list is built, so the pickers later read the same data that is on screen.
        OkHttpUtils.get().url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=go_car").tag
                (this).addParams("car_id", car_id).addParams("shop_id", shopid)
                .addParams("num", num).addParams("is_match", is_match).addParams("match_id",
                match_id).addParams("pro_id", pro_id).addParams("seck",discounts)
                .addParams("disc_id",discounts_activityId)
                .build().execute
                (new GenericsCallback<BaseDataListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure nothing is built, so the footer fields stay null and submit
                        // returns early.
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }


                    @Override
                    public void onResponse(BaseDataListBean response, int id) {
                        baseDataListBean = response;
                        initRecy(response);
                    }
                });
    }

    private void initRecy(BaseDataListBean bean)
    {
        List<BaseDataListBean.DataBean> beanList = bean.getData();
        // The layout manager and adapter are both created anew on each call.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<BaseDataListBean.DataBean> adapter = new
                CommonAdapter<BaseDataListBean.DataBean>(MyApp.context, R.layout
                .commn_item, beanList) {

            @Override
            protected void convert(ViewHolder holder, BaseDataListBean.DataBean
                    dataBean, int position)
            {
                Picasso.with(MyApp.context).load(dataBean.getImg_url())
                        .placeholder(R.drawable
                        .bucket_no_picture)
                        .error(R.drawable
                        .bucket_no_picture)
                        .into((ImageView) holder
                        .getView(R.id
                        .iv_category));
                holder.setText(R.id.tv_catagroy_name, dataBean.getTitle());
                // The count gets an "x" prefix, so number 2 shows as "x2".
                holder.setText(R.id.tv_goods_count, "x" + dataBean.getNumber());
                holder.setText(R.id.tv_category_pice, "￥" + dataBean.getSeal_price());
                holder.getView(R.id.tv_saleas).setVisibility(View.GONE);
            }
        };
        // The wrapper, not the inner adapter, goes to the RecyclerView, so the header and footer
        // rows appear around the items.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        View headerView = LayoutInflater.from(MyApp.context).inflate(R.layout.dingdan_header1,
                recyclerView, false);
        View fooerView = LayoutInflater.from(MyApp.context).inflate(R.layout
                .dingdan_footerview, recyclerView,
                false);
        headerAndFooterWrapper.addHeaderView(headerView);
        headerAndFooterWrapper.addFooterView(fooerView);
        recyclerView.setAdapter(headerAndFooterWrapper);

        initHeader(headerView,bean);
        initFooterview(fooerView,bean);
    }

    private void initHeader(View headerView,BaseDataListBean bean)
    {
        View order_detail = ButterKnife.findById(headerView,R.id.ll_order_detail);
        View order_hint = ButterKnife.findById(headerView,R.id.tv_order_hint);
        TextView tv_shopName = ButterKnife.findById(headerView,R.id.tv_order_shop_name);
        // Hides the header's detail block and shows its hint in its place.
        order_detail.setVisibility(View.GONE);
        order_hint.setVisibility(View.VISIBLE);
        tv_shopName.setText(bean.getShop_name());

    }

    private void initFooterview(View fooerView,BaseDataListBean bean)
    {
        tv_footer_pice = ButterKnife.findById(fooerView,R.id.pt_order_footer_picer);
        TextView tv_offset =ButterKnife.findById(fooerView,R.id.tv_order_offset);
        et_ly = ButterKnife.findById(fooerView,R.id.et_ly);
        tv_yhq =ButterKnife.findById(fooerView,R.id.tv_yhq);
        // Moves the cursor to the end of any text the message box already holds.
        et_ly.setSelection(et_ly.getText().length());

        tv_pay_type = ButterKnife.findById(fooerView,R.id.tv_pay_type);

        double offset = bean.getOffset();
        double zje = bean.getAmount_pay();
        // The payable amount is amount_pay plus offset, while the footer shows amount_pay alone.
        // For example, 100.0 and 5.0 show "￥100.0" in the footer and 105.0 in the bottom bar.
        temPice = bean.getAmount_pay()+offset;
        tv_price_hj.setText(Html.fromHtml("实付: <big>￥"+temPice+"</big>"));
        tv_offset.setText("￥"+offset);
        tv_footer_pice.setText("￥"+zje);

        // The listeners are attached only here, after the data has loaded, so onClick can rely on
        // baseDataListBean being set.
        tv_yhq.setOnClickListener(this);
        tv_pay_type.setOnClickListener(this);
    }

    /**
     * The payment route depends on the pay-type label text. Any text other than "在线支付" is sent as
     * an in-store payment. Until the preview has loaded there is no label, and a tap does nothing.
     */
    @OnClick(R.id.bt_order_pay)
    public void submit()
    {
        if (tv_pay_type == null)
        {
            return;
        }
        String type = tv_pay_type.getText().toString();
        if ("在线支付".equals(type))
        {
            onlinePay();
        }else
        {
            storePay();
        }
    }

    private void storePay()
    {
        String mesg = et_ly.getText().toString();
        Log.i("到店支付",url.baseUrl +
                "orders/orders.php?m=order_add&sids=" + car_id+ "&userid=" + SPUtils
                .getUserID()
                +"&username=aaa"+"&mobiles="+""+"&names="+""+"&repair_id="+""+"&message=aaa"
                +"&fran_id=aaa&expect_time="
                + ""+"&goods_id="+pro_id+"&shop_id="+shopid+"&number="+num+"&is_car="+iscar
                +"&is_point_product=0"
                +"&pay_device=Android"
                +"&is_match="+is_match
                +"&car_match="+car_match
                +"&match_id="+ car_match
                +"&pay_type=offlinepayment"+"&coupon_id="+yhqId+"&amount_coupon="
                +yhqprice+"&seck="+discounts+
                "&disc_id="+discounts_activityId);
        Log.i("是购物车",iscar);
        // pay_type is fixed to offlinepayment and username is the stored mobile. The coupon fields
        // carry the last choice, which is null and "0.0" when no coupon was picked.
        OkHttpUtils.get().tag(this).url(url.baseUrl + "orders/orders.php?m=order_add")
                .addParams("sids", car_id).addParams("userid",
                SPUtils.getUserID()).addParams("username", SPUtils.getMobile())
                .addParams("names", "").addParams("mobiles", "").addParams("message",
                mesg).addParams("fran_id","")
                .addParams("repair_id","").addParams("fran_tech","").addParams("expect_time","")
                .addParams("goods_id",pro_id).addParams("shop_id",shopid)
                .addParams("number",num)
                .addParams("is_car",iscar).addParams("pay_type","offlinepayment")
                .addParams("is_point_product","0")
                .addParams("pay_device","Android").addParams("is_match",is_match)
                .addParams("car_match",
                car_match).addParams("match_id", match_id)
                .addParams("coupon_id",yhqId).addParams("amount_coupon",String.valueOf
                (yhqprice)).addParams("seck",discounts).addParams("disc_id",discounts_activityId)
                .build().execute(new
                GenericsCallback<BaseStringBean>(new JsonGenericsSerializator())
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
            }

            @Override
            public void onResponse(BaseStringBean response, int id)
            {
                Log.i("到店支付", response.getStatus() + "_-------" + response.getMsg()
                        +response.getOrder_id());
                // String.valueOf makes a numeric 1 and a string "1" compare the same way.
                if ("1".equals(String.valueOf(response.getStatus())))
                {
                    Intent intent = new Intent(PtOrderActivity.this,PaySucceedActivity.class);
                    intent.putExtra("from","storePay");
                    intent.putExtra("order_id",response.getOrder_id());
                    intent.putExtra("is_shop",response.getIs_shop());
                    intent.putExtra("shop_name",response.getShop_name());
                    intent.putExtra("shop_id",response.getShop_id());
                    startActivity(intent);

                }else
                {
                    // Any other status shows the server's message and stays on this screen.
                    ToastUtils.showShortToast(MyApp.context, response.getMsg());
                }
            }
        });
    }

    /**
     * Makes no request itself and passes everything to WXPayEntryActivity. "pice" already includes
     * the coupon, so 105.0 with a 10.0 coupon is sent as "95.0".
     */
    public void onlinePay()
    {
        String mesg = et_ly.getText().toString();

        Intent intent = new Intent(this, WXPayEntryActivity.class);
        intent.putExtra("from", "Order");
        intent.putExtra("iscar", iscar);
        intent.putExtra("msg", mesg);
        intent.putExtra("pice", String.valueOf(temPice));
        intent.putExtra("carid", car_id);
        intent.putExtra("proid", pro_id);
        intent.putExtra("num", num);
        intent.putExtra("shopid", shopid);
        intent.putExtra("yhqId",yhqId);
        intent.putExtra("amount_coupon",String.valueOf
                (yhqprice));
        intent.putExtra("is_match", is_match);
        intent.putExtra("match_id", match_id);
        intent.putExtra("car_match", car_match);
        intent.putExtra("discounts",discounts);
        intent.putExtra("disc_id",discounts_activityId);
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());

    }

    @OnClick(R.id.tv_actionbar_back)
    public void back()
    {
        onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        // Only the coupon and pay-type footer views are registered with this listener.
        switch (v.getId())
        {
            case R.id.tv_yhq:
                ChoseYhq();
                break;
            case R.id.tv_pay_type:
                ChosePayType();
                break;
        }
    }

    private void ChosePayType() {
        // The popup is offered only when the offlinepayment flag equals "open". Otherwise the
        // label is disabled and keeps its layout text, and submit routes on that text.
        if ("open".equals(baseDataListBean.getOfflinepayment()))
        {
            ChosePopWindow cpw = new ChosePopWindow(MyApp.context,
                    "在线支付",
                    "到店支付");
            cpw.show(parent, MyApp.context);
            cpw.setChoeeResult(new ChosePopWindow.ChoseResult()
            {
                @Override
                public void getResult(String s)
                {
                    // A null choice leaves the label as it was.
                    if (s != null)
                    {
                        tv_pay_type.setText(s);
                    }
                }
            });
        }else
        {
            tv_pay_type.setEnabled(false);

        }
    }

    /**
     * The currently applied coupon. yhqprice is 0.0 before any choice, so the first give-back in
     * onActivityResult adds nothing.
     */
    private String yhqId;
    private double yhqprice;

    private void ChoseYhq()
    {
        // Builds comma-joined id and count lists in matching order, each ending with a comma. For
        // example, ids 12 and 34 with counts 1 and 2 give "12,34," and "1,2,".
        List<BaseDataListBean.DataBean> beanList = baseDataListBean.getData();
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < beanList.size(); i++)
        {
            sb1.append(beanList.get(i).getId()).append(",");
            sb2.append(beanList.get(i).getNumber()).append(",");
        }
        Intent intent = new Intent(this, Yhq2Activity.class);
        intent.putExtra("pro_id", sb1.toString());
        intent.putExtra("num", sb2.toString());
        intent.putExtra("discounts",discounts);
        intent.putExtra("disc_id",discounts_activityId);
        intent.putExtra("car_id",car_id);
        intent.putExtra("iscar",iscar);
        // Request code 5 is matched in onActivityResult.
        startActivityForResult(intent, 5);
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A second coupon choice replaces the first: its amount is given back before the new one
        // is taken off.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK)
        {
            // The "bean" extra must be a BaseDataBean.DataBean, and its total must parse as a
            // double or parseDouble throws.
            BaseDataBean.DataBean bean = (BaseDataBean.DataBean) data.getSerializableExtra
                    ("bean");
            // Trace: a total of 105.0 and a first coupon of 10.0 give 105.0 + 0.0 − 10.0 = 95.0. A
            // second coupon of 20.0 then gives 95.0 + 10.0 − 20.0 = 85.0.
            temPice = temPice+yhqprice;
            yhqprice = Double.parseDouble(bean.getTotal());
            tv_yhq.setText("-￥"+yhqprice);
            temPice = temPice-yhqprice;
            tv_price_hj.setText(Html.fromHtml("实付: ￥<big>"+temPice+"</big>"));
            // Both the id and the amount are now updated, so both submit paths send a matching
            // coupon_id and amount_coupon.
            yhqId =  bean.getId();

        }
    }
}

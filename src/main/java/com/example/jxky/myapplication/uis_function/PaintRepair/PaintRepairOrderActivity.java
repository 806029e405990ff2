/*
 * Shows an order summary for the chosen shop before payment. initParms reads the shop bean,
 * prices, pro_id and repair_id from the launching intent. doBusiness then fills the screen through
 * initUi, which also computes the prices sum. submit sends that sum to WXPayEntryActivity, and
 * position() opens PaintRepairPositionActivity with the same repair_id and pro_id.
 */
package com.example.jxky.myapplication.uis_function.PaintRepair;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.transition.Explode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.DistanceUtil;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.squareup.picasso.Picasso;

public class PaintRepairOrderActivity extends MyBaseAcitivity {
    @BindView(R.id.iv_paint_repair_order_md)
    ImageView iv_paint_repair;
    @BindView(R.id.tv_paint_repair_order_md_name)
    TextView tv_md_name;
    @BindView(R.id.tv_paint_repair_order_md_distance)
    TextView tv_distance;
    @BindView(R.id.tv_paint_repair_order_md_address)
    TextView tv_address;
    @BindView(R.id.tv_paint_repair_service)
    TextView tv_service;
    @BindView(R.id.tv_paint_reapir_md_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_paint_repair_order_total_pice)
    TextView tv_total_price;
    @BindView(R.id.tv_paint_repair_order_hj)
    TextView tv_hj;
    @BindView(R.id.iv_paint_repari_order_md_pf)
    ImageView iv_pf;
    @BindView(R.id.tv_paint_repari_order_md_pf)
    TextView tv_pf;
    @BindView(R.id.et_paint_repair_mesg)
    EditText et_mesg;
    @BindView(R.id.tv_standard)
    TextView tv_standard;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    private String repair_id;



    private Double price;
    private Double total;
    private double prices;
    private double offset;
    private BaseDataListBean.DataBean xbean;

    private String pro_id;

    @Override
    public void initParms(Bundle parms) {
        // The bean extra must be present, since initUi reads it without a null check.
        xbean = (BaseDataListBean.DataBean) getIntent().getSerializableExtra("bean");
        // A missing price, total or offset reads as -1 and flows unchanged into the displayed text
        // and the sum.
        price = getIntent().getDoubleExtra("price", -1);
        total = getIntent().getDoubleExtra("total", -1);
        offset = getIntent().getDoubleExtra("offset", -1);
        pro_id = getIntent().getStringExtra("pro_id");
        repair_id = getIntent().getStringExtra("repair_id");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {

        // Sets 300 ms Explode enter and exit transitions on the window. submit uses them when it
        // starts the payment screen with a scene-transition bundle.
        getWindow().setEnterTransition(new Explode().setDuration(300));
        getWindow().setExitTransition(new Explode().setDuration(300));
        return R.layout.activity_paint_repair_order;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Puts the cursor after any text the message field already holds.
        et_mesg.setSelection(et_mesg.getText().length());
        tv_title.setText("订单详情");
        initUi();
    }

    private void initUi() {
        tv_md_name.setText(xbean.getShop_name());
        Picasso.with(MyApp.context)
                .load(xbean.getImg())
                .into(iv_paint_repair);
        tv_address.setText(xbean.getShop_address());
        tv_service.setText("￥" + offset);
        tv_order_number.setText("订单数 " + xbean.getSales_count());
        tv_total_price.setText("￥" + price);
        // Sums the two amounts for the total line and for submit. Example: offset 20 and price 180
        // give prices 200.0, shown as "￥200.0" because Double text keeps the decimal.
        prices = offset + price;
        tv_hj.setText(Html.fromHtml("总价: <font color='#F93214'><big>￥" + prices + "</big></font>"));
        // total is formatted as a double, so 3 standard panels show as 3.0.
        tv_standard.setText(Html.fromHtml("已选<font color='#F93214'>" + total + "</font>个标准面"));
        tv_pf.setText(xbean.getShop_pf());
        // shop_pf must be numeric text, or parseDouble throws. The image depends on the range:
        // [1,2) uses pf2, [2,3) pf3, [3,4) pf4, [4,5) pf5 and exactly 5 uses pf6. For example, 3.5
        // picks pf4, while values below 1 or above 5 keep the layout's image.
        double pf = Double.parseDouble(xbean.getShop_pf());
        if (pf >= 1 && pf < 2) {
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf2);
        } else if (pf >= 2 && pf < 3) {
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf3);
        } else if (pf >= 3 && pf < 4) {
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf4);
        } else if (pf >=4 && pf < 5) {
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf5);
        }else if (pf==5) {
            iv_pf.setImageResource(R.drawable.stor_list_icon_pf6);
        }
        String distance = DistanceUtil.rounding(xbean.getDistance());
        // When rounding returns null, the distance view keeps its layout text.
        if (distance != null) {
            tv_distance.setText(distance + "Km");
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_go_to_pay)
    public void submit() {
        String mesg = et_mesg.getText().toString();
        Intent intent = new Intent(this, WXPayEntryActivity.class);
        intent.putExtra("from", "PaintSoS");
        // The sum travels as a string, for example "200.0". The message text and repair_id go
        // along with it.
        intent.putExtra("pice", String.valueOf(prices));
        intent.putExtra("order_source", "scratch");
        intent.putExtra("msg", mesg);
        intent.putExtra("iscar", "1");
        intent.putExtra("proid", pro_id);
        intent.putExtra("num", "1");
        intent.putExtra("shopid",xbean.getID());
        intent.putExtra("repair_id", repair_id);
        intent.putExtra("shopid", xbean.getID());
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    @OnClick(R.id.ll_location)
    public void position() {
        Intent intent = new Intent(MyApp.context, PaintRepairPositionActivity.class);
        // Passes the same repair_id and pro_id this screen received on to the position screen.
        intent.putExtra("repair_id",repair_id);
        intent.putExtra("pro_id",pro_id);
        startActivity(intent);
    }
}

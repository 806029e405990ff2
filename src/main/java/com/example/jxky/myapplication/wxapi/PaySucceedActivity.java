/*
 * Handles the screen after payment or store ordering, where the user picks a service date and a
 * store and sends both to the server. initParms reads the order and store extras, bindLayout sets
 * the transitions and layout, and doBusiness fills the labels and builds the date picker. The
 * store id mdId comes either from the intent or from the store picker's result. submit asks for
 * confirmation when no store is set, and goOrder1 then uploads the choice and opens the order list
 * on success.
 */
package com.example.jxky.myapplication.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.transition.Explode;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.DialogFragment.AlterDialogFragment;
import com.example.jxky.myapplication.ui.BaseMdActivity;
import com.example.jxky.myapplication.ui.MyOrderActivity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

public class PaySucceedActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    @BindView(R.id.tv_chose_date)
    TextView tv_date;

    @BindView(R.id.tv_chose_shop)
    TextView tv_chose_shop;

    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;

    @BindView(R.id.tv_pay_warning)
    TextView tv_warning;

    private CustomDatePicker customDatePicker1;

    /**
     * A null mdId means no store has been chosen yet; submit checks this value.
     */
    private String order_id, is_shop, shopName, mdId;

    private String from;

    @Override
    public void initParms(Bundle parms) {
        // Any extra that was not supplied is left null.
        from = getIntent().getStringExtra("from");
        order_id = getIntent().getStringExtra("order_id");
        is_shop = getIntent().getStringExtra("is_shop");
        mdId = getIntent().getStringExtra("shop_id");
        shopName = getIntent().getStringExtra("shop_name");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        // Explode transitions of 300 ms are set for both entering and leaving this screen.
        getWindow().setEnterTransition(new Explode().setDuration(300));
        getWindow().setExitTransition(new Explode().setDuration(300));
        return R.layout.activity_pay_succeed;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("支付状态");
        // The back label is made invisible rather than gone, so it keeps its space. It is still
        // used below as the Snackbar anchor.
        tv_back.setVisibility(View.INVISIBLE);
        initTime();
        // When is_shop is "0", the store is fixed: the label is disabled and shows the passed
        // name, and mdId already holds shop_id.
        if ("0".equals(is_shop)) {
            tv_chose_shop.setEnabled(false);
            tv_chose_shop.setText(shopName);
        }
        // Only a "storePay" origin shows the order-created text; every other origin, including a
        // missing extra, shows the payment-success text.
        if ("storePay".equals(from)) {
            tv_warning.setText("订单已生成!");
        } else {
            tv_warning.setText("支付成功!");
        }
    }

    private void initTime() {
        // The picker expects times in this pattern. The label shows only the date part, taken by
        // splitting on the space, so "yyyy-MM-dd HH:mm" displays as yyyy-MM-dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        tv_date.setText(now.split(" ")[0]);
        // The picker's range runs from the current minute up to the fixed end time. A selection
        // replaces the label with its date part only.
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_date.setText(time.split(" ")[0]);
            }
        }, now, "2050-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }

    @OnClick(R.id.tv_chose_shop)
    public void ch_shop() {
        Intent intent = new Intent(this, BaseMdActivity.class);
        intent.putExtra("skill", "");
        // Request code 101 is what onActivityResult matches when the store picker returns.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or mismatched result is ignored, so any earlier mdId and store label stay as
        // they were.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            mdId = data.getStringExtra("mdID");
            tv_chose_shop.setText(data.getStringExtra("name"));
        }
    }

    @OnClick(R.id.tv_chose_date)
    public void chosDate() {
        // Opens the picker at the date currently shown in the label.
        customDatePicker1.show(tv_date.getText().toString());
    }

    @OnClick(R.id.btn_submit_pay)
    public void submit() {
        // With no store chosen, the user must confirm in the dialog before the same upload in
        // goOrder1 runs.
        if (mdId == null) {
            ShowDialog();
        } else {
            goOrder1();
        }
    }

    @OnClick(R.id.tv_pay_js)
    public void js() {
        // tv_back serves only as the view the Snackbar attaches to.
        Snackbar.make(tv_back, "暂无技师数据", Snackbar.LENGTH_SHORT).show();
    }

    private void ShowDialog() {
        final AlterDialogFragment dialogFragment = new AlterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "确定现在不选择服务门店吗?");
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "Guide");
        dialogFragment.setOnClick(new AlterDialogFragment.CustAlterDialgoInterface() {
            @Override
            public void cancle() {
                // Cancelling just closes the dialog, and nothing is sent.
                dialogFragment.dismiss();
            }

            @Override
            public void sure() {
                goOrder1();
            }
        });
    }

    private void goOrder1() {
        // The expected time is the picked date joined with the current hour, minute and second
        // from the device clock.
        String date = tv_date.getText().toString();
        Calendar ca = Calendar.getInstance();
        int mHour = ca.get(Calendar.HOUR_OF_DAY);//时
        int mMinute = ca.get(Calendar.MINUTE);//分
        int second = ca.get(Calendar.SECOND);
        String exTime = date + " " + mHour + ":" + mMinute + ":" + second;

        OkHttpUtils
                .get()
                .url(url.baseUrl + "PAY/action_orders_s.php?m=shop_upload")
                .tag(this)
                .addParams("order_id", order_id)
                .addParams("userid", SPUtils.getUserID())
                .addParams("expect_time", exTime)
                .addParams("fran_tech", "")
                .addParams("franchisee_id", mdId)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        String status = response.getStatus();
                        // On success the order list opens and this screen finishes, so Back does
                        // not return to it. Otherwise the server's message stays on screen until
                        // the user dismisses it.
                        if ("1".equals(status)) {
                            startActivity(MyOrderActivity.class);
                            PaySucceedActivity.this.finish();
                        } else {
                            Snackbar.make(tv_back, response.getMsg(), Snackbar.LENGTH_INDEFINITE).show();
                        }
                    }
                });
    }
}

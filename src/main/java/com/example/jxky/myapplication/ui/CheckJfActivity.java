/*
 * Collects a vehicle identification number, a plate number, a mobile number, a gift-pack quantity
 * and a points amount, validates them, and posts an order to the server. The order also carries
 * details passed in through the launching Intent. initParms copies the Intent extras into fields.
 * doBusiness styles the action bar and calls initEvent, which installs watchers that uppercase
 * some fields and cap their length. The abbreviation button opens a popup that sets the plate
 * prefix, and check() validates the fields in a fixed order before sending the request; when the
 * server returns status "1", the screen moves to MyOrderActivity and closes.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.CheckUtils;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.PopWindow.AbbreviationPopWindow;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import okhttp3.Call;

public class CheckJfActivity extends MyBaseAcitivity {


    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.tv_check_md)
    TextView tv_md;
    @BindView(R.id.et_check_cj_number)
    EditText et_cj;
    @BindView(R.id.et_check_cp_number)
    EditText et_cp;
    @BindView(R.id.et_check_mobile)
    EditText et_mobile;
    @BindView(R.id.et_check_cooker)
    EditText et_cookie;
    @BindView(R.id.et_check_jf_number)
    EditText et_jf_number;
    @BindView(R.id.check_jf_actionbar)
    View actionbar;
    @BindView(R.id.btn_abbreviation)
    Button btn_abbreviation;
    @BindView(R.id.ll_jf_check_parent)
    LinearLayout parent;

    /**
     * Written by the popup callback in jc together with the button text; check reads the prefix
     * from the button's text, not from this field.
     */
    private String result="云";
/**
 * Points parsed from et_jf_number in check and sent via String.valueOf, so an entry of "500" goes
 * out as "500.0".
 */
private double jf;


    private String car_id;
    private String  name ;
    private  String  phone ;
    private String mesg;
    private  String fran_id;
    private String exTime ;
    private String pro_id ;
    private  String shopid;
    private  String num ;
    private String iscar ;
    /**
     * Read from the "Credits" int extra with a default of -1; with that default, any entered
     * amount of -1 or more passes the comparison in check.
     */
    private int Credits ;
    private String mdName ;

    @Override
    public void initParms(Bundle parms) {
        // A missing extra leaves its field null; check forwards these fields unchanged as
        // parameters of the order request.
        car_id = getIntent().getStringExtra("sids");
        name = getIntent().getStringExtra("names");
        phone = getIntent().getStringExtra("mobiles");
        mesg = getIntent().getStringExtra("message");
        fran_id = getIntent().getStringExtra("fran_id");
        exTime = getIntent().getStringExtra("expect_time");
        pro_id = getIntent().getStringExtra("pro_id");
        shopid = getIntent().getStringExtra("shop_id");
        num = getIntent().getStringExtra("num");
        iscar = getIntent().getStringExtra("is_car");
        mdName = getIntent().getStringExtra("mdName");
        Credits = getIntent().getIntExtra("Credits",-1);



    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_check_jf;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Uses the bound view fields, so it depends on view binding having run before it.
        actionbar.setBackgroundColor(Color.RED);
        tv_back.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.tab_icon_left),null,null,null);
        tv_back.setTextColor(Color.WHITE);
        tv_title.setText("填写信息");
        tv_title.setTextColor(Color.WHITE);
        // Shows the "mdName" extra, which is null when the launching Intent did not supply it.
        tv_md.setText(mdName);
        initEvent();
    }


    /**
     * Gives each of the five inputs a length cap (VIN 17, plate 6, mobile 11, gift count 4, points
     * 10), and uppercases the VIN and plate fields on every change.
     */
    private void initEvent() {

        et_cj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The watcher is detached around setText so that the text change it causes
                    // does not re-enter onTextChanged endlessly; the cursor is then moved to the
                    // end and the watcher is reattached.
                    et_cj.removeTextChangedListener(this);
                    et_cj.setText(s.toString().toUpperCase());
                    et_cj.setSelection(s.toString().length());
                    et_cj.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over 17 characters, the last character of the text is dropped, even when the
                // cursor was mid-text. The watcher stays attached during this setText, so
                // afterTextChanged runs again and keeps trimming one character at a time; an 18-
                // or 20-character paste ends at 17.
                if (s.length() > 17){
                    String str = et_cj.getText().toString();
                    String body = str.substring(0, str.length()-1);
                    et_cj.setText(body);
                    et_cj.setSelection(body.length());
                }

            }
        });
        // The plate field holds the plate without its prefix; check prepends the text of
        // btn_abbreviation to it.
        et_cp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                et_cp.removeTextChangedListener(this);
                et_cp.setText(s.toString().toUpperCase());
                et_cp.setSelection(s.toString().length());
                et_cp.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same one-character trimming as the VIN field, applied past 6 characters.
                if (s.length() > 6){
                    String str = et_cp.getText().toString();
                    String body = str.substring(0, str.length()-1);
                    et_cp.setText(body);
                    et_cp.setSelection(body.length());
                }

            }
        });
        // Mobile field: length cap only, trimmed past 11 characters.
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 11){
                    String str = et_mobile.getText().toString();
                    String body = str.substring(0, str.length()-1);
                    et_mobile.setText(body);
                    et_mobile.setSelection(body.length());
                }

            }
        });
        // Field whose snackbar asks for a gift-pack quantity, capped at 4 characters.
        et_cookie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 4){
                    String str = et_cookie.getText().toString();
                    String body = str.substring(0, str.length()-1);
                    et_cookie.setText(body);
                    et_cookie.setSelection(body.length());
                }

            }
        });
        // Points field, capped at 10 characters before check parses it as a double.
        et_jf_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 10){
                    String str = et_jf_number.getText().toString();
                    String body = str.substring(0, str.length()-1);
                    et_jf_number.setText(body);
                    et_jf_number.setSelection(body.length());
                }

            }
        });
    }

    /**
     * Builds a new popup on each click and shows it at the bottom of parent; the chosen string
     * becomes both result and the button's text, which check uses as the plate prefix.
     */
    @OnClick(R.id.btn_abbreviation)
    public void jc(){
        AbbreviationPopWindow apw = new AbbreviationPopWindow(MyApp.context);
        apw.showAtLocation(parent, Gravity.BOTTOM,0,0);

        apw.setListener(new AbbreviationPopWindow.onClickListener() {
            @Override
            public void Click(String str) {
                result = str;
                btn_abbreviation.setText(result);
            }

        });

    }
    /**
     * Checks the fields in order: VIN, plate, mobile, gift count, points. The first failure shows
     * a snackbar on that field, shakes it and returns, so only one error appears at a time and
     * nothing is sent.
     */
    @OnClick(R.id.btn_check)
    public void check(){
        String vin = et_cj.getText().toString();
        String mobile = et_mobile.getText().toString();
        String linces = et_cp.getText().toString();
        String cookie = et_cookie.getText().toString();
        String abbreviation = btn_abbreviation.getText().toString();
        String strJf = et_jf_number.getText().toString();
        // Because initEvent caps the VIN at 17 characters, only exactly 17 characters get past
        // this test.
        if (vin.isEmpty() || vin.length()<17){
            Snackbar.make(et_cj,"请输入17位车架号",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_cj);
            return;
        }
        // Together with the 6-character cap, the plate must be exactly 6 characters.
        if (linces.isEmpty() || linces.length() < 6){
            Snackbar.make(et_cp,"请输入正确的车牌号",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_cp);
            return;
        }
        // The mobile number must first be exactly 11 characters, and is then checked with
        // CheckUtils.isMobileNO.
        if (mobile.isEmpty() || mobile.length() < 11){
            Snackbar.make(et_mobile,"手机号码不能为空",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_mobile);
            return;
        }else {
            if (!CheckUtils.isMobileNO(mobile)) {
                Snackbar.make(et_mobile, "手机号码不正确", Snackbar.LENGTH_SHORT).show();
                Anmiation.Sharke(et_mobile);
                return;
            }
        }
        if (cookie.isEmpty()){
            Snackbar.make(et_cookie,"请输入礼包数量",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_cookie);
            return;
        }if (strJf.isEmpty()){
            Snackbar.make(et_jf_number,"核销积分数不够",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_jf_number);
            return;
        }else {
            jf = Double.parseDouble(strJf);

            if (jf < Credits){
                Snackbar.make(et_jf_number,"核销积分数不够",Snackbar.LENGTH_SHORT).show();
                Anmiation.Sharke(et_jf_number);
                return;
            }
        }
        // Posts the order form. The plate goes out as prefix plus number, so "云" and "A12345" are
        // sent as "云A12345"; fran_tech is always empty, and pay_device and is_point_product are
        // fixed values.
        OkHttpUtils.post()
                .url(url.baseUrl+"orders/orders.php?m=order_adds&")
                .tag(this)
                .addParams("sids",car_id)
                .addParams("userid", SPUtils.getUserID())
                .addParams("username",SPUtils.getMobile())
                .addParams("names",name)
                .addParams("mobiles",phone)
                .addParams("message",mesg)
                .addParams("fran_id",fran_id)
                .addParams("fran_tech","")
                .addParams("expect_time",exTime)
                .addParams("pro_id",pro_id)
                .addParams("shop_id",shopid)
                .addParams("num",num)
                .addParams("is_car",iscar)
                .addParams("pingan_chejia",vin)
                .addParams("pingan_libao",cookie)
                .addParams("pingan_mobile",mobile)
                .addParams("pingan_chepai",abbreviation+linces)
                .addParams("pingan_jifen",String.valueOf(jf))
                .addParams("pay_device","Android")
                .addParams("is_point_product","1")
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    // A failed request only shows a toast, and the form stays filled so the user
                    // can retry.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Status "1" means the order was accepted: the user is sent to
                        // MyOrderActivity and this screen closes. When is_car was "0", the
                        // activity held in DingDanActivity.instance is closed as well, which
                        // requires that field to refer to a live activity.
                        String status = response.getStatus();
                        if ("1".equals(status)){
                            startActivity(new Intent(MyApp.context,MyOrderActivity.class));
                            finish();
                           if ("0".equals(iscar)){
                               DingDanActivity dingDanActivity = DingDanActivity.instance;
                               dingDanActivity.finish();
                           }
                        }else {
                            // For any other status, the server's message is shown and the user
                            // stays on the form.
                            ToastUtils.showShortToast(MyApp.context,response.getMsg());
                        }
                    }
                });



    }
    /**
     * The action bar back text behaves like the system back key.
     */
    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        onBackPressed();
    }
}

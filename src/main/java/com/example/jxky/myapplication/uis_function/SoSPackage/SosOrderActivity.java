/*
 * Shows a rescue order built from Intent extras (start and destination addresses, shop id, rescue
 * type, coordinates), fetches a price quote for it, collects the customer's phone, name, car and
 * plate, and hands everything to the payment screen. initParms reads the extras first; doBusiness
 * then fills the address labels, installs the input watchers and starts the GET in getData. The
 * network callback writes distance, price, product ids and counts into fields that submit reads
 * later, so price stays null and submission is refused until a successful quote arrives. The car
 * choice comes back through onActivityResult under request code 101, and the plate prefix comes
 * from the popup in abbrevia.
 */
package com.example.jxky.myapplication.uis_function.SoSPackage;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Explode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.CheckUtils;
import com.example.jxky.myapplication.View.PopWindow.AbbreviationPopWindow;
import com.example.jxky.myapplication.wxapi.WXPayEntryActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataListBean;
import com.example.mylibrary.HttpClient.Bean.SoSBean.SosOrderBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import okhttp3.Call;

public class SosOrderActivity extends MyBaseAcitivity{
    @BindView(R.id.tv_sos_order_destionation)
    TextView tv_destionation;
    @BindView(R.id.tv_sos_order_distance)
    TextView tv_distance;
    @BindView(R.id.btn_sos_abbreviation)
    Button btn_abbre;
    @BindView(R.id.et_sos_order_name)
    EditText et_name;
    @BindView(R.id.et_sos_order_phone)
    EditText et_phone;
    @BindView(R.id.et_sos_order_cp)
    EditText et_cp;
    @BindView(R.id.et_sos_order_mesg)
    EditText et_mesg;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.rl_sos_order_parent)
    RelativeLayout parent;
    @BindView(R.id.tv_sos_order_start)
    TextView tv_start;
    @BindView(R.id.tv_sos_chose_car)
    TextView tv_shoose_car;
    @BindView(R.id.tv_sos_hj)
    TextView tv_hj;
    @BindView(R.id.tv_sos_order_price)
    TextView tv_price;
    @BindView(R.id.tv_sos_order_service)
    TextView tv_service;
    @BindView(R.id.tv_sos_order_price_rule)
    TextView tv_rule;
    @BindView(R.id.tv_beyound_distance)
    TextView tv_beyound_distance;
    /**
     * Rescue type, passed through unchanged as the rescue query parameter.
     */
    private String type;
    private String start;
    private String destionation;
    private String mdId;
    /**
     * lat and lon stay Strings as received and are sent as query parameters and again as payment
     * extras.
     */
    private String lat;
    private String lon;
    /**
     * Stays null until a car is picked in onActivityResult, and submit checks for that.
     */
    private String carName;
    /**
     * distance and price are filled only by a successful quote; a null price doubles as the
     * quote-not-loaded signal in submit.
     */
    private int distance;
    private String price;
    /**
     * Plate prefix chosen in the abbreviation popup; this default is used if the popup is never
     * opened.
     */
    private String result = "云";
    /**
     * pro_id1 and number1 come from the base item of the quote, and pro_id2 and number2 from the
     * optional over-distance item; submit joins each pair with a comma.
     */
    private String pro_id1;
    private String pro_id2;
    private String number1;
    private String number2;

    @Override
    public void initParms(Bundle parms) {
        // Reads the extras from getIntent rather than from parms; any missing extra is left null.
        Intent intent=getIntent();
        start=intent.getStringExtra("start");
        destionation=intent.getStringExtra("destionation");
        mdId=intent.getStringExtra("mdId");
        type=intent.getStringExtra("type");
        lat= intent.getStringExtra("lat");
        lon= intent.getStringExtra("lon");

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        // The Explode transitions are set on the window before the layout is returned, and they
        // pair with makeSceneTransitionAnimation when payment is launched from submit.
        getWindow().setEnterTransition(new Explode().setDuration(300));
        getWindow().setExitTransition(new Explode().setDuration(300));
        return R.layout.activity_sos_order;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("订单详情");
        tv_destionation.setText(destionation);
        tv_start.setText(start);
        // Watchers are attached before the request is sent, so input filtering works while the
        // quote is still loading.
        TextWatch();
        getData();
    }

    /**
     * 联网获取数据
     */
    private void getData() {
        // Logs the same URL that the builder below assembles from the base path and the query
        // parameters.
        Log.i("救援url", url.baseUrl+"mindex/action_index.php?m=rescue&coordinate_Longitude="+lon+"&coordinate_Latitude="+lat+"&shop_id="+mdId+"&rescue="+type+"&source=Android");
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl+"mindex/action_index.php?m=rescue")
                .addParams("coordinate_Longitude",lon)
                .addParams("coordinate_Latitude",lat)
                .addParams("shop_id",mdId)
                .addParams("rescue",type)
                .addParams("source","Android")
                .build()
                .execute(new GenericsCallback<SosOrderBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a toast; the fields keep their defaults, so
                        // submit will not proceed.
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(SosOrderBean response, int id) {
                        // Only status 1 fills the fields; otherwise distance, price, product ids
                        // and numbers keep their defaults (0 or null) and submit refuses to go on.
                        if (1==response.getStatus()){
                            SosOrderBean.DataBean bean=response.getData();
                            distance = bean.getDistance();
                            tv_distance.setText(distance+" 米");
                            price = bean.getAmount_pay_able();
                            tv_hj.setText("￥"+price);
                            SosOrderBean.DataBean.JyuBean jyuBean=bean.getJyu();
                            // Base item: its title is the price rule, its offset the service fee
                            // and its seal price the item price, each shown with a currency sign.
                            tv_rule.setText(jyuBean.getTitle());
                            tv_service.setText("￥"+jyuBean.getOffset());
                            tv_price.setText("￥"+jyuBean.getSeal_price());
                            pro_id1=jyuBean.getProduct_id();
                            number1=jyuBean.getNumber();
                            // The over-distance item is optional; without it the extra charge
                            // shows as zero and pro_id2 and number2 keep their default.
                            if (bean.getJyus()!=null){
                                SosOrderBean.DataBean.JyusBean jyusBean=bean.getJyus();
                                tv_beyound_distance.setText("￥"+jyusBean.getMorethan());
                                pro_id2=jyusBean.getProduct_id();
                                number2=jyusBean.getNumber();
                            }else {
                                tv_beyound_distance.setText("￥ 0.00");
                            }
                        }else {
                            ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                        }
                    }
                });
    }

    /**
     * Caps the phone at 11 characters and the plate at 6, and forces the plate to upper case.
     */
    private void TextWatch() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each setText here re-enters this watcher, so an over-long paste is trimmed one
                // character per pass: 13 digits become 12, then 11, where the check stops. The
                // last character of the whole text is removed wherever the cursor was, and the
                // cursor is then put at the end.
                if (s.length()>11){
                    String content = et_phone.getText().toString();
                    String body =  content.substring(0, content.length() - 1);
                    et_phone.setText(body);
                    et_phone.setSelection(body.length());
                }
            }
        });
        et_cp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is detached around setText because setText would otherwise call
                // onTextChanged again and recurse without end; the cursor is restored to the end
                // because setText resets it.
                et_cp.removeTextChangedListener(this);
                et_cp.setText(s.toString().toUpperCase());
                et_cp.setSelection(s.toString().length());
                et_cp.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same trimming as the phone field with a limit of 6; because of this cap, the
                // plate length check in submit passes only at exactly 6 characters.
                if (s.length()>6){
                    String content = et_cp.getText().toString();
                    String body =  content.substring(0, content.length() - 1);
                    et_cp.setText(body);
                    et_cp.setSelection(body.length());
                }
            }
        });
    }

    @OnClick(R.id.btn_sos_abbreviation)
    public void abbrevia(){
        // The chosen text is kept in result and is put in front of the plate number on submit.
        AbbreviationPopWindow apw=new AbbreviationPopWindow(MyApp.context);
        // The popup is anchored to the bottom of the root layout.
        apw.showAtLocation(parent, Gravity.BOTTOM,0,0);
        apw.setListener(new AbbreviationPopWindow.onClickListener() {
            @Override
            public void Click(String text) {
                result = text;
                btn_abbre.setText(result);

            }
        });
    }

    @OnClick(R.id.tv_sos_chose_car)
    public void choose(){
        Intent intent=new Intent(MyApp.context, CarMangerActivity.class);
        // 101 must match the request code checked in onActivityResult.
        startActivityForResult(intent,101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or other results are ignored, which leaves any earlier car choice in place.
        if (requestCode==101&&resultCode==RESULT_OK){
            // The car screen must return its selection as a Serializable extra named bean; the
            // label joins its Q and R values with a hyphen, so "A" and "B" give "A-B".
            BaseDataListBean.DataBean dataBean= (BaseDataListBean.DataBean) data.getSerializableExtra("bean");
            carName=dataBean.getQ()+"-"+dataBean.getR();
            tv_shoose_car.setText(carName);
        }
    }

    @OnClick(R.id.tv_sos_submit_order)
    public void submit(){
        String mobile = et_phone.getText().toString();
        String name = et_name.getText().toString();
        String cp = et_cp.getText().toString();
        // Prefix and plate are joined without a separator, so prefix "X" and plate "AB1234" give
        // "XAB1234".
        String cpStr=result+cp;
        String mesg = et_mesg.getText().toString();
        // Checks run in order phone, name, car, price loaded, plate, and only the first failing
        // field is shaken and reported.
        if (!TextUtils.isEmpty(mobile)&&CheckUtils.isMobileNO(mobile)){
            if (!TextUtils.isEmpty(name)&&name.length()>=2){
                if (carName==null){
                    Anmiation.Sharke(tv_shoose_car);
                    Snackbar.make(tv_title,"请选择车型",Snackbar.LENGTH_SHORT).show();
                }else if (price==null){
                    ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                }else if (cp.length()>=6&&!TextUtils.isEmpty(cp)){
                    // Reached only when phone, name, car, loaded quote and plate all pass.
                    Intent intent=new Intent(MyApp.context, WXPayEntryActivity.class);
                    intent.putExtra("from","PaintSoS");
                    intent.putExtra("pice",price);
                    intent.putExtra("address",start);
                    intent.putExtra("order_source","rescue");
                    intent.putExtra("shop_address",destionation);
                    // num and proid list the base item first and the over-distance item second, so
                    // ids 11 and 12 become "11,12" and the counts line up by position.
                    intent.putExtra("num",number1+","+number2);
                    intent.putExtra("car_match","");
                    intent.putExtra("coordinate_Latitude",String.valueOf(lat));
                    intent.putExtra("coordinate_Longitude",String.valueOf(lon));
                    intent.putExtra("distance",String.valueOf(distance));
                    intent.putExtra("proid",pro_id1+","+pro_id2);
                    intent.putExtra("msg",mesg);
                    intent.putExtra("mobile",mobile);
                    intent.putExtra("names",name);
                    intent.putExtra("pingan_chepai",cpStr);
                    intent.putExtra("shopid",mdId);
                    // Launching with the scene transition lets the Explode exit transition set in
                    // bindLayout play.
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                }else {
                    Anmiation.Sharke(et_cp);
                    Snackbar.make(tv_title,"请输入车牌号码",Snackbar.LENGTH_SHORT).show();
                }
            }else {
                Anmiation.Sharke(et_name);
                Snackbar.make(tv_title,"请输入正确的姓名",Snackbar.LENGTH_SHORT).show();
            }
        }else {
            Anmiation.Sharke(et_phone);
            Snackbar.make(tv_title,"请输入正确的手机号",Snackbar.LENGTH_SHORT).show();
        }
    }
    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        // Delegates to onBackPressed, so any back handling in the base activity applies as well.
        onBackPressed();

    }
}

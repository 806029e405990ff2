/*
 * Runs the second step of sign-up for the phone number passed in the intent. It asks the server to
 * text a verification code, takes the code and a password typed twice, and posts the registration.
 * doBusiness requests a code as soon as the screen opens and installs watchers that cap the code
 * at 4 characters and each password at 16. Regish validates the inputs in order and only then
 * calls Regist. Both requests carry an MD5-based sign built from their fields in alphabetical
 * order plus a key. On success, the user's ID and phone go into MyApp.sp, both sign-up screens
 * close, and MainActivity opens.
 */
package com.example.jxky.myapplication.Setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.Base64Utils;
import com.example.jxky.myapplication.Util.MdsUitl;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.mylibrary.HttpClient.Bean.BaseDataClass;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.CountDownTextView;

import java.util.Date;

import okhttp3.Call;

public class Register2Activity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.et_regist_password)
    EditText et_pass;
    @BindView(R.id.et_regist_argin_password)
    EditText et_argin_pass;

    @BindView(R.id.iv_pass1)
    ImageView iv_pas1;
    @BindView(R.id.iv_pass2)
    ImageView iv_pas2;

    @BindView(R.id.tv_get_yzm)
    CountDownTextView tv_get_yzm;
    @BindView(R.id.et_regist_yzm)
    EditText et_yzm;

    @BindView(R.id.tv_regist_wraing)
    TextView tv_wraing;
    /**
     * Comes from the intent's "phoneNo" extra and is used in the notice text, as mobile in the SMS
     * request and as usern at registration. If the extra is missing it is null, and concatenation
     * writes the text "null".
     */
    private String mobile;



    @Override
    public void initParms(Bundle parms) {
        mobile = getIntent().getStringExtra("phoneNo");


    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_register2;
    }

    /**
     * Created in doBusiness; onRegistSucceed writes through it, so doBusiness must have run first.
     */
    private SharedPreferences.Editor editor;
    @Override
    public void doBusiness(Context mContext) {
        editor = MyApp.sp.edit();


        tv_wraing.setText("我们己将验证码发送至"+ mobile);
        tv_title.setText("设置密码");
        // The colors are set before any countdown can start, since GetYzm may start one as soon as
        // the server answers.
        tv_get_yzm.setCountDownColor(Color.parseColor("#E8E8E8"),
                Color.parseColor("#E8E8E8"),
                Color.parseColor("#303030"),
                Color.parseColor("#303030"));
        // Requests a code immediately on opening, without waiting for a tap; tapping the code
        // button repeats the request.
        GetYzm();
        initEvent();

    }
    //  注册前发送短信验证码
    private void GetYzm() {
        // Milliseconds divided by 1000 give whole seconds, so 1234567 ms becomes 1234. The same
        // value is posted as timestamp, so it matches the signed string.
        Long time = new Date().getTime()/1000;
        String m = "register";
        // Fields are listed alphabetically (m, mobile, timestamp) and followed by the key. A new
        // request param belongs here in its alphabetical place, or the sign will not cover it.
        String stringA ="m="+ m +"&mobile="+mobile+"&timestamp="+time+"&key=YOUR_SIGN_KEY";
        String sign = MdsUitl.stringToMD5(stringA);
        // The MD5 text goes through Base64Utils.UpperLowerCase, and that result is what is posted
        // as sign.
        StringBuilder sb_sign = Base64Utils.UpperLowerCase(sign);

        OkHttpUtils.post()
                .tag(this)
                .url(url.baseUrl +"aliyun-dysms-php-sdk/api_demo/api_Sms.php?")
                .addParams("m",m)
                .addParams("mobile",mobile)
                .addParams("timestamp",String.valueOf(time))
                .addParams("sign",sb_sign.toString())
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
//                        连接阿里服务

                        String code = response.getCode();
                        // Only "OK" starts the countdown on the button. The three listed error
                        // codes each show a message, and any other code shows nothing.
                        if ("OK".equals(code)){
                            Snackbar.make(tv_get_yzm,"验证码已发送至您的手机,请查收!",Snackbar.LENGTH_SHORT).show();
                            tv_get_yzm.start();

                        }else if ("isv.OUT_OF_SERVICE".equals(code)){
                            Snackbar.make(tv_get_yzm,"此号码已停机",Snackbar.LENGTH_SHORT).show();

                        }else if ("isv.MOBILE_NUMBER_ILLEGAL".equals(code)){
                            Snackbar.make(tv_get_yzm,"手机号码不正确",Snackbar.LENGTH_SHORT).show();

                        }else if ("isv.BUSINESS_LIMIT_CONTROL".equals(code)){
                            Snackbar.make(tv_get_yzm,"此手机号因发送频繁,被限制获取",Snackbar.LENGTH_SHORT).show();
                        }



                    }
                });

    }


    //   输入框长度限制和密码眼睛图标显示
    private void initEvent() {
        // Each watcher acts after an edit has been applied. All three trim input that goes past a
        // fixed length.
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims one character from the end once the text passes 16 and moves the cursor to
                // the end. setText fires this watcher again, so a pasted 20 characters shrinks 20,
                // 19, 18, 17, then stops at 16.
                if (s.length() > 16){
                    String str = et_pass.getText().toString();
                    String body = str.substring(0,str.length() -1);
                    et_pass.setText(body);
                    et_pass.setSelection(body.length());

                }else if (s.length() > 0){
                    // The eye icon shows only while there is text and is hidden again when the
                    // field is emptied. flag1 keeps its masking state across that.
                    iv_pas1.setVisibility(View.VISIBLE);
                    et_pass.setSelection(s.length());

                }else if (s.length() == 0){
                    iv_pas1.setVisibility(View.INVISIBLE);
                }
            }
        });

        et_argin_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Uses the same 16-character cap and eye-icon rule as the first password field,
                // with iv_pas2 as the icon.
                if (s.length() > 16){
                    String str = et_argin_pass.getText().toString();
                    String body = str.substring(0,str.length() -1);
                    et_argin_pass.setText(body);
                    et_argin_pass.setSelection(body.length());

                }else if (s.length() > 0){
                    iv_pas2.setVisibility(View.VISIBLE);
                    et_argin_pass.setSelection(s.length());
                }else if (s.length() == 0){
                    iv_pas2.setVisibility(View.INVISIBLE);
                }
            }
        });


        et_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Caps the code at 4 characters; together with the check in Regish, an accepted
                // code is exactly 4 long.
                if (s.length() > 4){

                    String str = et_yzm.getText().toString();
                    String body = str.substring(0,str.length() -1);
                    et_yzm.setText(body);
                    et_yzm.setSelection(body.length());

                }

            }
        });
    }

    //获取验证码
    @OnClick(R.id.tv_get_yzm)
    public void getYzm(){
        // Requests a fresh code. The countdown restarts only if the server answers "OK".
        GetYzm();




    }

    @OnClick(R.id.tv_regist)
    public void  Regish(){
        String yzm = et_yzm.getText().toString();
        String pas1 = et_pass.getText().toString();
        String pas2 = et_argin_pass.getText().toString();
        // The checks run in order and stop at the first failure: code length, then both password
        // lengths, then equality. The field at fault is shaken.
        if (TextUtils.isEmpty(yzm) || yzm.length() < 4){
            Snackbar.make(tv_title, "请输入4位数的验证码", Snackbar.LENGTH_LONG).show();
            Anmiation.Sharke(et_yzm);
        }else {
            // With the 16-character cap, a password that passes here is 6 to 16 long, so a
            // 5-character entry is rejected.
            if (TextUtils.isEmpty(pas1)|| TextUtils.isEmpty(pas2) || pas1.length()<6 || pas2.length()<6){
                Snackbar.make(tv_title, "密码请输入6-16位字母或数字", Snackbar.LENGTH_LONG).show();
                Anmiation.Sharke(et_pass);
            }else {
                if (!pas1.equals(pas2)){
                    Snackbar.make(tv_title, "两次密码输入不一致", Snackbar.LENGTH_LONG).show();
                    Anmiation.Sharke(et_argin_pass);
                }else {

                    Regist(yzm,pas1);

                }
            }

        }

        
    }

    //    注册
    private void Regist(String yzm,String pas1) {
        // The password is not posted as typed. The MD5 of "pwd=<password>&key=…" goes through
        // UpperLowerCase, and that value is sent as pwd.
        String strA = "pwd="+pas1;
        String strB = strA+"&key=YOUR_PWD_KEY";
        String pwdMd5 = MdsUitl.stringToMD5(strB);
        StringBuilder sb_pase = Base64Utils.UpperLowerCase(pwdMd5);
        Long time = new Date().getTime()/1000;
        String m = "register";
        // The signed fields appear alphabetically (code, m, pwd as the hashed value, source,
        // timestamp, tjr, usern), then the key. Each value matches what addParams posts below.
        String stringA ="code="+yzm+"&m="+m+"&pwd="+sb_pase.toString()+"&source=Android&timestamp="+time+"&tjr=12&usern="+mobile+"&key=YOUR_SIGN_KEY";
        String sign = MdsUitl.stringToMD5(stringA);
        StringBuilder sb_sign = Base64Utils.UpperLowerCase(sign);
        // m=register travels in the URL query rather than as a posted param, yet it is still part
        // of the signed string.
        OkHttpUtils.post()
                .url(url.baseUrl +"mindex/action_login.php?m=register")
                .tag(this)
                .addParams("usern",mobile)
                .addParams("pwd",sb_pase.toString())
                .addParams("source","Android")
                .addParams("code",yzm)
                .addParams("tjr","12")
                .addParams("timestamp",time.toString())
                .addParams("sign",sb_sign.toString())
                .build().execute(new GenericsCallback<BaseDataClass>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(BaseDataClass response, int id) {
                Log.i("注册返回信息",response.getStatus()+"__"+response.getMsg());
                // Status "1" means success; any other status shows the server's msg to the user.
                if ("1".equals(response.getStatus())){
                    onRegistSucceed(response);

                } else {
                    Snackbar.make(tv_title, response.getMsg(), Snackbar.LENGTH_LONG).show();
                }

            }
        });

    }


    ///   注册成功后回调返回
    private void onRegistSucceed(BaseDataClass bean) {
        // The response's ID and usern are stored as UserID and phoneNo. commit writes them
        // synchronously before the screens close.
        String UserID = bean.getData().getID();
        String phoneNo = bean.getData().getUsern();
        editor.putString("UserID", UserID);
        editor.putString("phoneNo", phoneNo);
        editor.commit();
        // Finishes the first sign-up screen held in RegisterActivity.instance and then this one,
        // so neither stays behind MainActivity.
        RegisterActivity.instance.finish();
        startActivity(MainActivity.class);
        finish();

    }

    //   第一个密码输入框眼睛显示和隐藏
    //    false 时 隐藏为默认状态

    boolean flag1;
    /**
     * Works like flag1 but for the confirm field: false means the text is masked.
     */
    boolean flag2;
    @OnClick(R.id.iv_pass1)
    public void Pass1(){
        // Each tap flips between plain text with the open-eye image and masked text with the
        // default image; flag1 records which one is showing.
        if (!flag1){
            iv_pas1.setImageResource(R.drawable.visable);
            et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            flag1 = true;
        }else {
            iv_pas1.setImageResource(R.drawable.password_icon_so);
            et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag1 = false;
        }

    }

    //第二个较密码输入框眼睛显示和隐藏
    @OnClick(R.id.iv_pass2)
    public void Pass2(){
        // The same toggle as Pass1, applied to the confirm field with flag2.
        if (!flag2){
            iv_pas2.setImageResource(R.drawable.visable);
            et_argin_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            flag2 = true;
        }else {
            iv_pas2.setImageResource(R.drawable.password_icon_so);
            et_argin_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag2 = false;
        }

    }

    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        // Behaves exactly like the system back key, so it leaves sign-up without registering.
        onBackPressed();
    }
    
}

/*
 * Signs a user in by phone number with either a password or an SMS code, chosen by the radio
 * group. doBusiness wires text watchers that filter and cap the second field by the checked mode,
 * while the radio listener clears that field and shows or hides the code-request button. login
 * dispatches to PassLogin or Yzmlogin, which validate input, post the request and on status "1"
 * hand off to StartAnim. After a 2-second delay on mHandler, StartAnim stores the phone and user
 * ID in shared preferences, reports the sign-in to analytics and leaves the screen. tjrId from the
 * launching intent is sent only with the code login.
 */
package com.example.jxky.myapplication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.transition.Slide;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Setting.ModificationPasd1Activity;
import com.example.jxky.myapplication.Setting.RegisterActivity;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.Base64Utils;
import com.example.jxky.myapplication.Util.CheckUtils;
import com.example.jxky.myapplication.Util.MdsUitl;
import com.example.mylibrary.HttpClient.Bean.BaseDataClass;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.CountDownTextView;
import com.handmark.pulltorefresh.library.CustomView.NbButton;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Implements OnCheckedChangeListener so doBusiness can register the activity itself on rg_login.
 */
public class PALoginActivity extends MyBaseAcitivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Bound fields stay non-private because PALoginActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.et_phNo)
    EditText editText_no;
    /**
     * et_yzm serves as the password field or the SMS-code field depending on which radio button is
     * checked.
     */
    @BindView(R.id.et_yanzheng)
    EditText et_yzm;
    @BindView(R.id.tv_login_yzm)
    CountDownTextView tv_login_yzm;
    @BindView(R.id.btn_login)
    NbButton nbButton;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.rb_password)
    RadioButton rb_pasw;
    @BindView(R.id.rb_yzm)
    RadioButton rb_yzm;
    @BindView(R.id.rg_login)
    RadioGroup rg_login;

    @BindView(R.id.login_actionbar)
    View actionbar;

    @BindView(R.id.rl_logint_parent)
    RelativeLayout parent;

    private InputMethodManager imm;
    //SharedPreferences编辑器
    private SharedPreferences.Editor editor = MyApp.sp.edit();

    /**
     * Empty unless launched with from="tjr"; sent as the "tjr" param of the code login.
     */
    private String tjrId;

    /**
     * Holds the activity only weakly, and handleMessage does nothing, so it serves only as the
     * host for postDelayed in StartAnim.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<Activity> mActivity;

        private MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    public Handler mHandler = new MyHandler(this);

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        // Calling equals on the literal tolerates a missing "from" extra (null).
        if ("tjr".equals(from)) {
            tjrId = intent.getStringExtra("tjrId");
        } else {
            // Empty string rather than null, so Yzmlogin always has a value to pass to addParams.
            tjrId = "";
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        getWindow().setEnterTransition(new Slide().setDuration(300));
        getWindow().setExitTransition(new Slide().setDuration(300));
        return R.layout.activity_palogin;
    }

    //业务操作   必选
    @Override
    public void doBusiness(Context mContext) {
        tv_back.setVisibility(View.INVISIBLE);
        actionbar.setBackgroundColor(getResources().getColor(R.color.colorRead));
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must follow the imm assignment, since both watchers call imm.hideSoftInputFromWindow.
        initEvent();
        tv_login_yzm.setCountDownColor(Color.parseColor("#E8E8E8"), Color.parseColor("#E8E8E8"), Color.parseColor("#303030"), Color.parseColor("#303030"));
        rg_login.setOnCheckedChangeListener(this);
        // Done after the listener is registered, so a change to the password button fires
        // onCheckedChanged and applies the password hint and hides the code button.
        rb_pasw.setChecked(true);

    }

    private void initEvent() {
        editText_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输满11位后收起键盘
                if(s.length() == 11 ){
                    // Keyboard closes as soon as the field reaches exactly 11 characters.
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops only the last character, but setText re-enters this watcher, so it repeats
                // until 11 remain; pasting 13 characters goes 13 → 12 → 11.
                if(s.length() > 11){
                    String str = editText_no.getText().toString();
                    str = str.substring(0, str.length() - 1);
                    editText_no.setText(str);
                    editText_no.setSelection(str.length());
                }
            }
        });
        et_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering follows whichever mode is checked at the moment of typing.
                if (rb_pasw.isChecked()) {
                    //只能输入数字与英文字母
                    String tmpStr = et_yzm.getText().toString();
                    String regEx = "[^a-zA-Z0-9]";
                    Pattern p = Pattern.compile(regEx);
                    // Strips every disallowed character, e.g. "ab-c1" becomes "abc1"; the setText
                    // below re-enters the watcher, but the second pass finds nothing to strip and
                    // stops.
                    String newStr = p.matcher(tmpStr).replaceAll("").trim();
                    if (!tmpStr.equals(newStr)) {
                        ToastUtils.showMomentToast(PALoginActivity.this, MyApp.context, "请输入数字或者大小写英文字母");
                        et_yzm.setText(newStr);
                        et_yzm.setSelection(newStr.length());
                    }
                    // Masks the text in password mode; the code branch below shows digits in plain
                    // form.
                    et_yzm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else if (rb_yzm.isChecked()) {
                    //只能输入数字
                    String tmpStr = et_yzm.getText().toString();
                    String regEx = "[^0-9]";
                    Pattern p = Pattern.compile(regEx);
                    String newStr = p.matcher(tmpStr).replaceAll("").trim();
                    if (!tmpStr.equals(newStr)) {
                        ToastUtils.showMomentToast(PALoginActivity.this, MyApp.context, "请输入数字");
                        et_yzm.setText(newStr);
                        et_yzm.setSelection(newStr.length());
                    }
                    et_yzm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Caps are 16 characters in password mode and 4 in code mode; the same setText
                // re-entry trims one character per pass until under the cap.
                if (rb_pasw.isChecked() && s.length() > 16) {
                    //移除最后一个字符
                    String str = et_yzm.getText().toString();
                    str = str.substring(0, str.length() - 1);
                    ///重新赋值并显示
                    et_yzm.setText(str);
                    et_yzm.setSelection(str.length());
                } else if (rb_yzm.isChecked() && s.length() > 4) {
                    //移除最后一个字符
                    String str = et_yzm.getText().toString();
                    str = str.substring(0, str.length() - 1);
                    ///重新赋值并显示
                    et_yzm.setText(str);
                    et_yzm.setSelection(str.length());
                } else if (rb_yzm.isChecked() && s.length() == 4) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
    }


    //获取验证码
    @OnClick(R.id.tv_login_yzm)
    public void getYzm() {
        String mobile = editText_no.getText().toString();
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // Timestamp in whole seconds since the epoch.
        Long time = new Date().getTime()/1000;
        String m = "login";
        String key = "YOUR_SIGN_KEY";
        // Fields are joined in the order m, mobile, timestamp, then key; the key itself is not
        // posted, only the digest built from it.
        String stringA = "m="+m+"&mobile="+mobile+ "&timestamp="+time +"&key="+key;
        String sign = MdsUitl.stringToMD5(stringA);
        // The MD5 hex digest passes through Base64Utils.UpperLowerCase before being sent as
        // "sign".
        StringBuilder sb_sign = Base64Utils.UpperLowerCase(sign);
        Log.i("获取验证码路径",url.baseUrl + "aliyun-dysms-php-sdk/api_demo/api_Sms.php?&m=" + m+"&timestamp="+time+"&sign="+sb_sign.toString()+"&mobile=" + mobile);
        // Tagging with this activity groups the request under it in OkHttpUtils.
        OkHttpUtils.post()
                .tag(this)
                .url(url.baseUrl + "aliyun-dysms-php-sdk/api_demo/api_Sms.php?")
                .addParams("m", m)
                .addParams("timestamp", String.valueOf(time))
                .addParams("sign", sb_sign.toString())
                .addParams("mobile", mobile)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network or parse failure shows the same invalid-number message.
                        Snackbar.make(tv_back, "请输入正确的手机号", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Codes other than the four checked here give the user no feedback.
                        String code = response.getCode();
                        if ("OK".equals(code)) {
                            Snackbar.make(tv_login_yzm, "验证码已发送至您的手机,请查收!", Snackbar.LENGTH_SHORT).show();
                            // The countdown starts only on "OK", so a failed send leaves the
                            // button available for another try.
                            tv_login_yzm.start();
                        } else if ("isv.OUT_OF_SERVICE".equals(code)) {
                            Snackbar.make(tv_login_yzm, "此号码已停机", Snackbar.LENGTH_SHORT).show();
                        } else if ("isv.MOBILE_NUMBER_ILLEGAL".equals(code)) {
                            Snackbar.make(tv_login_yzm, "手机号码不正确", Snackbar.LENGTH_SHORT).show();
                        } else if ("isv.BUSINESS_LIMIT_CONTROL".equals(code)) {
                            Snackbar.make(tv_login_yzm, "此手机号因发送频繁,被限制获取", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    //登录
    @OnClick(R.id.btn_login)
    public void login() {
        // If neither button is checked, clicking login does nothing.
        if (rb_pasw.isChecked()) {
            PassLogin();
        } else if (rb_yzm.isChecked()) {
            Yzmlogin();
        }
    }

    private void PassLogin() {
        final String phoneNo = editText_no.getText().toString();
        String pwd = et_yzm.getText().toString();

        // Only the first failing check is reported: phone format first, then empty password.
        if (!CheckUtils.isMobileNO(phoneNo)) {
            Anmiation.Sharke(editText_no);
            Snackbar.make(tv_back, "手机号码不正确", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pwd)) {
            Anmiation.Sharke(et_yzm);
            Snackbar.make(tv_back, "请输入密码", Snackbar.LENGTH_SHORT).show();

        } else {
            //密码md5
            String strA = "pwd="+pwd;
            // The password is hashed as "pwd=<password>&key=…", then transformed by
            // UpperLowerCase; this value, not the typed password, is what gets posted.
            String strB = strA+"&key=YOUR_PWD_KEY";
            String pwdMd5 = MdsUitl.stringToMD5(strB);
            StringBuilder sb_pasw = Base64Utils.UpperLowerCase(pwdMd5);
            //sign
            Long time = new Date().getTime()/1000;
            String m = "login";
            String key = "YOUR_SIGN_KEY";
            // Sign fields run m, pwd (already hashed), timestamp, usern, then key; the hashed
            // password therefore appears both in the sign input and as its own param.
            String stringA_sign = "m="+m+"&pwd="+sb_pasw+ "&timestamp="+time +"&usern="+phoneNo+"&key="+key;
            String sign = MdsUitl.stringToMD5(stringA_sign);
            StringBuilder sb_sign = Base64Utils.UpperLowerCase(sign);
            OkHttpUtils.post()
                    .url(url.baseUrl+"mindex/action_login.php?")
                    .tag(PALoginActivity.this)
                    .addParams("usern", phoneNo)
                    .addParams("pwd", sb_pasw.toString())
                    .addParams("m", m)
                    .addParams("timestamp", String.valueOf(time))
                    .addParams("sign", sb_sign.toString())
                    .build()
                    .execute(new GenericsCallback<BaseDataClass>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Any request failure is reported as a wrong password.
                            Snackbar.make(tv_back, "密码错误", Snackbar.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(BaseDataClass response, int id) {
                            Log.i("密码登录状态是", response.getMsg() +  "___" + response.getStatus());
                            // Status is compared as the string "1"; any other value shows the
                            // server's message.
                            if ("1".equals(response.getStatus())) {

                                StartAnim(phoneNo, response);
                            } else {
                                Snackbar.make(tv_back, response.getMsg(), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * The button animation starts at once, while saving and navigation wait 2000 ms.
     */
    private void StartAnim(final String phoneNo, final BaseDataClass response) {
        nbButton.startAnim();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nbButton.gotoNew();
                editor.putString("phoneNo", phoneNo);
                // Relies on getData() being non-null whenever status is "1".
                editor.putString("UserID", response.getData().getID());
                // commit writes synchronously, so the phone and UserID are stored before the
                // screen closes.
                editor.commit();
                MobclickAgent.onProfileSignIn(response.getData().getID());
                // Leaves through the back path, returning to whatever screen opened this one.
                onBackPressed();
            }
        }, 2000);
    }

    private void Yzmlogin() {
        final String phoneNo = editText_no.getText().toString();
        String code = et_yzm.getText().toString();

        if (!CheckUtils.isMobileNO(phoneNo)) {
            Anmiation.Sharke(editText_no);
            Snackbar.make(tv_login_yzm, "手机号码不正确", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code) || code.length() < 4) {
            Anmiation.Sharke(et_yzm);
            Snackbar.make(tv_login_yzm, "请输入验证码", Snackbar.LENGTH_SHORT).show();
        } else {
            // This request carries no timestamp or sign, and m travels in the URL query rather
            // than as a form param.
            OkHttpUtils.post()
                    .url(url.baseUrl + "login/action_login.php?&m=login")
                    .tag(PALoginActivity.this)
                    .addParams("mobile", phoneNo)
                    .addParams("code", code)
                    .addParams("tjr", tjrId)
                    .build()
                    .execute(new GenericsCallback<BaseDataClass>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(BaseDataClass response, int id) {
                            if ("1".equals(response.getStatus())) {
                                StartAnim(phoneNo, response);
                            } else {
                                Snackbar.make(tv_login_yzm, response.getMsg(), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Both branches clear et_yzm so text typed under one mode's filter is not reused under the
        // other.
        switch (checkedId) {
            case R.id.rb_password:
                tv_login_yzm.setVisibility(View.INVISIBLE);
                et_yzm.setHint(R.string.hint5);
                et_yzm.setText("");
                break;
            case R.id.rb_yzm:
                tv_login_yzm.setVisibility(View.VISIBLE);
                et_yzm.setHint(R.string.hint2);
                et_yzm.setText("");
                break;
        }
    }

    @OnClick(R.id.tv_forget_pas)
    public void ForgetPaw(){
        // finish removes the login screen here, whereas Regist leaves it open so back returns to
        // it.
        startActivity(ModificationPasd1Activity.class);
        finish();
    }

    @OnClick(R.id.tv_start_regist)
    public void Regist(){
        startActivity(RegisterActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(null);
    }


}

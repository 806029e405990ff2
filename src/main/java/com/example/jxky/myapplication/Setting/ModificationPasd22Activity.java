/*
 * Second screen of password recovery, for the number passed in the "phoneNo" extra. Opening the
 * screen sends a request for a verification SMS right away, and the code button can send it again;
 * both requests are signed. The user types the code, capped at 4 characters, and a new password,
 * capped at 16. Sure_mdif checks the lengths before Modification sends the reset; on status "1"
 * the login screen opens and this one closes.
 */
package com.example.jxky.myapplication.Setting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.Base64Utils;
import com.example.jxky.myapplication.Util.MdsUitl;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.CountDownTextView;

import java.util.Date;

import okhttp3.Call;

public class ModificationPasd22Activity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_tite;
    @BindView(R.id.tv_mdfi2_pasd_wraing)
    TextView tv_mdfi2_wraing;
    @BindView(R.id.tv_mdfi2_yzm)
    CountDownTextView tv_get_yzm;
    @BindView(R.id.et_mdfi2_yzm)
    EditText et_yzm;
    @BindView(R.id.et_mdfi2__password)
    EditText et_pasd;
    @BindView(R.id.iv_pass1)
    ImageView iv_pas1;
    /**
     * Set in initParms, which the base class runs before doBusiness, so getYzm already has the
     * number when it is called at start.
     */
    private String mobile;
    /**
     * Whether the password is shown as plain text; it starts false, matching the field's hidden
     * default.
     */
    boolean flag1;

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
        return R.layout.activity_modification_pasd22;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_tite.setText("重置密码");
        tv_mdfi2_wraing.setText("我们己将验证码发送至" + mobile);
        tv_get_yzm.setCountDownColor(Color.parseColor("#E8E8E8"),
                Color.parseColor("#E8E8E8"),
                Color.parseColor("#303030"),
                Color.parseColor("#303030"));
        // Requests a code as soon as the screen opens; the click binding on tv_get_yzm reuses the
        // same method for resends.
        getYzm();
        initEvent();
    }

    //   输入框长度限制和密码眼睛图标显示
    private void initEvent() {
        et_pasd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below fires this watcher again, so the trim repeats one character at a
                // time. Pasting 18 characters goes 18, 17, 16, and the last pass at 16 falls into
                // the next branch.
                if (s.length() > 16) {
                    String str = et_pasd.getText().toString();
                    String body = str.substring(0, str.length() - 1);
                    et_pasd.setText(body);
                    et_pasd.setSelection(body.length());
                } else if (s.length() > 0) {
                    iv_pas1.setVisibility(View.VISIBLE);
                    // Keeps the cursor at the end after each edit.
                    et_pasd.setSelection(s.length());
                } else if (s.length() == 0) {
                    iv_pas1.setVisibility(View.INVISIBLE);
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
                // Same repeated trim as the password field: pasting 6 characters is cut to 5, then
                // to 4.
                if (s.length() > 4) {
                    String str = et_yzm.getText().toString();
                    String body = str.substring(0, str.length() - 1);
                    et_yzm.setText(body);
                    et_yzm.setSelection(body.length());
                }
            }
        });
    }

    //  重置密码前发送短信验证码
    @OnClick(R.id.tv_mdfi2_yzm)
    public void getYzm() {
        // Seconds since the epoch, computed once, so the signed value and the sent timestamp
        // always agree.
        Long time = new Date().getTime() / 1000;
        String m = "forgetpwd";
        // The signed text lists the parameters in alphabetical order of name (m, mobile,
        // timestamp), followed by the key. The sign parameter is that text passed through
        // MdsUitl.stringToMD5 and then Base64Utils.UpperLowerCase.
        String stringA = "m=" + m + "&mobile=" + mobile + "&timestamp=" + time + "&key=YOUR_SIGN_KEY";
        String sign = MdsUitl.stringToMD5(stringA);
        StringBuilder sb_sign = Base64Utils.UpperLowerCase(sign);
        OkHttpUtils.post()
                .tag(this)
                .url(url.baseUrl + "aliyun-dysms-php-sdk/api_demo/api_Sms.php?")
                .addParams("m", m)
                .addParams("mobile", mobile)
                .addParams("timestamp", String.valueOf(time))
                .addParams("sign", sb_sign.toString())
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        String code = response.getCode();
                        if ("OK".equals(code)) {
                            Snackbar.make(tv_get_yzm, "验证码已发送至您的手机,请查收!", Snackbar.LENGTH_SHORT).show();
                            // The button's countdown starts only after the server reports "OK";
                            // each of the other listed codes shows a message, and an unlisted code
                            // shows nothing.
                            tv_get_yzm.start();
                        } else if ("isv.OUT_OF_SERVICE".equals(code)) {
                            Snackbar.make(tv_get_yzm, "此号码已停机", Snackbar.LENGTH_SHORT).show();
                        } else if ("isv.MOBILE_NUMBER_ILLEGAL".equals(code)) {
                            Snackbar.make(tv_get_yzm, "手机号码不正确", Snackbar.LENGTH_SHORT).show();
                        } else if ("isv.BUSINESS_LIMIT_CONTROL".equals(code)) {
                            Snackbar.make(tv_get_yzm, "此手机号因发送频繁,被限制获取", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //确认修改
    @OnClick(R.id.tv_sure_mdfi2)
    public void Sure_mdif() {
        String yzm = et_yzm.getText().toString();
        String pasd = et_pasd.getText().toString();
        // Because the watcher caps input at 4 characters, this check accepts exactly 4.
        if (TextUtils.isEmpty(yzm) || yzm.length() < 4) {
            Snackbar.make(tv_tite, "请输入4位数的验证码", Snackbar.LENGTH_LONG).show();
            Anmiation.Sharke(et_yzm);
        } else if (TextUtils.isEmpty(pasd) || pasd.length() < 6) {
            Snackbar.make(tv_tite, "密码请输入6-16位字母或数字", Snackbar.LENGTH_LONG).show();
            Anmiation.Sharke(et_pasd);
        } else {
            Modification(yzm, pasd);
        }
    }

    //    重置密码
    private void Modification(String yzm, String pasd) {
        // pwd carries this keyed hash after UpperLowerCase rather than the typed password, and the
        // signature below covers that processed value.
        String pwdMd5 = MdsUitl.stringToMD5("pwd=" + pasd + "&key=YOUR_PWD_KEY");
        StringBuilder sb_pase = Base64Utils.UpperLowerCase(pwdMd5);
        Long time = new Date().getTime() / 1000;
        String m = "forgetpwd";
        // Again ordered alphabetically by name: code, m, pwd, timestamp, usern, then the key. The
        // phone number is sent under the name usern.
        String stringA = "code=" + yzm + "&m=" + m + "&pwd=" + sb_pase.toString() + "&timestamp=" + time + "&usern=" + mobile + "&key=YOUR_SIGN_KEY";
        StringBuilder sb_sign = Base64Utils.UpperLowerCase(MdsUitl.stringToMD5(stringA));
        OkHttpUtils.post()
                .url(url.baseUrl + "mindex/action_login.php?m=" + m)
                .tag(this)
                .addParams("usern", mobile)
                .addParams("pwd", sb_pase.toString())
                .addParams("code", yzm)
                .addParams("timestamp", time.toString())
                .addParams("sign", sb_sign.toString())
                .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(BaseStringBean response, int id) {
                // Only status "1" counts as success; otherwise the server's message is shown and
                // the screen stays open.
                if ("1".equals(response.getStatus())) {
                    startActivity(PALoginActivity.class);
                    finish();
                } else {
                    Snackbar.make(tv_tite, response.getMsg(), Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    //    false 时 隐藏为默认状态
    @OnClick(R.id.iv_pass1)
    public void Pass1() {
        // Each tap flips flag1 and swaps both the icon and the transformation method, so the icon
        // always matches what the field shows.
        if (!flag1) {
            iv_pas1.setImageResource(R.drawable.visable);
            et_pasd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            flag1 = true;
        } else {
            iv_pas1.setImageResource(R.drawable.password_icon_so);
            et_pasd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag1 = false;
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}

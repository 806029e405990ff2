/*
 * Screen where the user changes the account password by typing the old password, a new one and a
 * confirmation. doBusiness sets the title and calls initEvent, which masks the stored mobile
 * number for display and attaches one watcher per field that caps it at 16 characters and shows
 * its eye icon once it holds text. Tapping an eye icon switches that field between plain and
 * masked text. The submit button runs UpderPawd, which checks the inputs in a fixed order and only
 * then hands both passwords to SetPawd, which hashes, signs and posts them; a status of "1" closes
 * both settings screens and opens the login screen.
 */
package com.example.jxky.myapplication.Setting;

import android.content.Context;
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
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.mylibrary.HttpClient.Bean.BaseStringBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.Date;

import okhttp3.Call;

public class UpdatePaswActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.et_old_password)
    EditText et_old_pasw;
    @BindView(R.id.et_new_password)
    EditText et_new_pasw;
    @BindView(R.id.et_affirm_password)
    EditText et_affirm_pasw;
    @BindView(R.id.tv_bind_phone)
    TextView tv_bind;
    @BindView(R.id.iv_pass1)
    ImageView iv_pass1;
    @BindView(R.id.iv_pass2)
    ImageView iv_pass2;
    @BindView(R.id.iv_pass3)
    ImageView iv_pass3;
    /**
     * Each flag is true while its field (old, new, confirm) shows plain text; all start false, so
     * the first tap on an eye icon reveals the text.
     */
    boolean flag1,flag2,flag3;
    @Override
    public int bindLayout() {
        return R.layout.activity_update_pasw;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("设置密码");
        initEvent();
    }

    private void initEvent() {
        // Indices 3 to 6 become '*', so 12345678901 is shown as 123****8901; an empty number or
        // one of 6 or fewer characters leaves tv_bind unchanged.
        String phoneNumber= SPUtils.getMobile();
        /*设置隐藏部分手机号*/
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 6) {
           StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phoneNumber.length(); i++) {
                char c = phoneNumber.charAt(i);
                if (i>=3&&i<=6) {sb.append('*');
                } else {sb.append(c);}
            }
            tv_bind.setText("己绑定手机 "+sb.toString());
        }
        /*设置旧密码*/
        et_old_pasw.addTextChangedListener(new TextWatcher() {//输入框数量监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {//输入超过16位时去掉最后一个字符
                // Dropping one character per pass is enough even for a long paste, because setText
                // notifies this watcher again: an 18-character paste is cut to 17, then 16, and
                // that nested call takes the length > 0 branch, so the first 16 characters are
                // kept.
                if (s.length() > 16) {
                    String pas = et_old_pasw.getText().toString();
                    pas = pas.substring(0, pas.length() - 1);
                    et_old_pasw.setText(pas);
                    et_old_pasw.setSelection(pas.length());
                } else if (s.length() > 0) {//获取密码框位数
                    iv_pass1.setVisibility(View.VISIBLE);
                    // Keeps the cursor after the last character, where the next trim or keystroke
                    // applies.
                    et_old_pasw.setSelection(s.length());
                }else if(s.length()==0){
                    // The eye icon hides whenever the field is emptied and reappears with the
                    // first character.
                    iv_pass1.setVisibility(View.INVISIBLE);
                }
            }
        });
        /*设置新密码*/
        et_new_pasw.addTextChangedListener(new TextWatcher() {//输入框数量监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {//输入超过16位时去掉最后一个字符
                // Same 16-character cap and icon rule as the old-password watcher, applied to the
                // new password and iv_pass2.
                if (s.length() > 16) {
                    String pas = et_new_pasw.getText().toString();
                    pas = pas.substring(0, pas.length() - 1);
                    et_new_pasw.setText(pas);
                    et_new_pasw.setSelection(pas.length());
                } else if (s.length() > 0) {//获取密码框位数
                    iv_pass2.setVisibility(View.VISIBLE);
                    et_new_pasw.setSelection(s.length());
                }else if(s.length()==0){
                    iv_pass2.setVisibility(View.INVISIBLE);
                }
            }
        });
        /*确认新密码*/
        et_affirm_pasw.addTextChangedListener(new TextWatcher() {//输入框数量监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {//输入超过16位时去掉最后一个字符
                // Same 16-character cap and icon rule again, for the confirmation field and
                // iv_pass3.
                if (s.length() > 16) {
                    String pas = et_affirm_pasw.getText().toString();
                    pas = pas.substring(0, pas.length() - 1);
                    et_affirm_pasw.setText(pas);
                    et_affirm_pasw.setSelection(pas.length());
                } else if (s.length() > 0) {//获取密码框位数
                    iv_pass3.setVisibility(View.VISIBLE);
                    et_affirm_pasw.setSelection(s.length());
                }else if(s.length()==0){
                    iv_pass3.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    /**
     * With flag1 false the old password is shown as plain text with the visable icon; otherwise it
     * is masked again with password_icon_so, and flag1 is flipped to record the state now on
     * screen.
     */
    @OnClick(R.id.iv_pass1)
    public void Pass1(){
        if(!flag1){
            iv_pass1.setImageResource(R.drawable.visable);
            et_old_pasw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            flag1=true;
        }else {
            iv_pass1.setImageResource(R.drawable.password_icon_so);
            et_old_pasw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag1=false;
        }
    }
    /**
     * Same toggle as Pass1, for the new-password field and flag2.
     */
    @OnClick(R.id.iv_pass2)
    public void Pass2(){
        if(!flag2){
            iv_pass2.setImageResource(R.drawable.visable);
            et_new_pasw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            flag2=true;
        }else {
            iv_pass2.setImageResource(R.drawable.password_icon_so);
            et_new_pasw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag2=false;
        }
    }
    /**
     * Same toggle as Pass1, for the confirmation field and flag3.
     */
    @OnClick(R.id.iv_pass3)
    public void Pass3(){

        if(!flag3){
            iv_pass3.setImageResource(R.drawable.visable);
            et_affirm_pasw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            flag3=true;
        }else {
            iv_pass3.setImageResource(R.drawable.password_icon_so);
            et_affirm_pasw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            flag3=false;
        }
    }
    /*修改密码*/
    @OnClick(R.id.btn_update_pasd)
    public void UpderPawd(){
        // Checks stop at the first failure, which shows one Snackbar: old empty, old under 6
        // characters, new empty, new under 6, new equal to old, then confirmation empty or
        // different; a 5-character old password stops at the second check and shakes that field.
        final String oldPasw=et_old_pasw.getText().toString();
        final String newPasw=et_new_pasw.getText().toString();
        final String affirPasw=et_affirm_pasw.getText().toString();
        if (TextUtils.isEmpty(oldPasw)) {
            Snackbar.make(tv_title,"旧密码不能为空",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_old_pasw);
        }else if(oldPasw.length()<6){
            Snackbar.make(tv_title,"旧密码位数必须大于6位",Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_old_pasw);
        }else {
            if (TextUtils.isEmpty(newPasw)) {
                Snackbar.make(tv_title,"新密码不能为空",Snackbar.LENGTH_SHORT).show();
                Anmiation.Sharke(et_new_pasw);
            }else if(newPasw.length()<6){
                Snackbar.make(tv_title,"新密码位数必须大于6位",Snackbar.LENGTH_SHORT).show();
                Anmiation.Sharke(et_new_pasw);
            }else {
                if(newPasw.equals(oldPasw)){
                    Snackbar.make(tv_title,"新旧密码不能相同",Snackbar.LENGTH_LONG).show();
                }else {
                    // Only this path reaches SetPawd, and the confirmation text itself is never
                    // sent.
                    if (!TextUtils.isEmpty(affirPasw) && affirPasw.equals(newPasw)) {
                            SetPawd(oldPasw, newPasw);
                    } else {
                        Snackbar.make(tv_title,"确认密码和新密码不一致",Snackbar.LENGTH_LONG).show();
                        Anmiation.Sharke(et_affirm_pasw);
                    }
                }
            }
        }
    }

    /**
     * Derives three values from the inputs: oldParams is the old password's MD5 with letter cases
     * swapped, newParams is the new password's MD5 passed through Base64Utils.UpperLowerCase, and
     * sign is the MD5 of every posted field passed through that same helper.
     */
    private void SetPawd(String oldPasw, String newPasw) {
        StringBuilder oldParams= new StringBuilder();/*旧密码*/
        StringBuilder newParams= new StringBuilder();/*新密码*/
        StringBuilder sign= new StringBuilder();/*签名*/
           /*一次MD5加密*/
        String oldPwdMd5=MdsUitl.stringToMD5("pwd="+oldPasw+"&key=YOUR_PWD_KEY");
          /*大小写转换，只保留数字和字母*/
        for (int i = 0; i < oldPwdMd5.length(); i++) {
            // Digits pass through, letters swap case and any other character is dropped, so a
            // digest beginning "a1B" yields "A1b".
            char c = oldPwdMd5.charAt(i);
            if (c >= '0' && c <= '9') {
                oldParams.append(c);
            } else if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z') {
                if (Character.isUpperCase(c)) {
                    oldParams.append(Character.toLowerCase(c));
                } else if (Character.isLowerCase(c)) {
                    oldParams.append(Character.toUpperCase(c));
                }
            }
        }
          /*新密码MD5加密*/
        String newPwdMd5=MdsUitl.stringToMD5("pwd="+newPasw+"&key=YOUR_PWD_KEY");
        newParams.append(Base64Utils.UpperLowerCase(newPwdMd5));
           /*当前时间秒数*/
        long timestamp=new Date().getTime()/1000;
        // timestamp is whole seconds, e.g. 1234567890123 ms becomes 1234567890; the signed string
        // lists m, newpwd, pwd, timestamp and user_id in alphabetical order before the key, using
        // the same values posted below, so a change to any field must be made in both places.
        String m="setpwd";
        /*生成verify_key*/
        String verify_key=MdsUitl.stringToMD5("m="+m+"&newpwd="+newParams+"&pwd="+oldParams+"&timestamp="+timestamp+"&user_id="+SPUtils.getUserID()+"&key=YOUR_SIGN_KEY");
        /*对verify_key 大小写转换*/
        sign.append(Base64Utils.UpperLowerCase(verify_key));
        // Posts the five signed fields together with the sign built from them.
        OkHttpUtils
                .post()
                .url(url.baseUrl+ "mindex/action_login.php?")
                .tag(this)
                .addParams("user_id",SPUtils.getUserID())
                .addParams("newpwd",String.valueOf(newParams))//新密码
                .addParams("pwd",String.valueOf(oldParams))                   //旧密码
                .addParams("m",m)
                .addParams("timestamp",String.valueOf(timestamp))
                .addParams("sign",String.valueOf(sign))
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                       // The status is turned into a String so it can be compared with "1" and
                       // "1311"; any other status changes nothing on screen.
                       String status=String.valueOf(response.getStatus());
                            if ("1".equals(status)) {
                                // SettingActivity.instance must be non-null here; the settings
                                // screen and this one are both finished, with the login screen
                                // started between the two calls.
                                SettingActivity.instance.finish();
                                startActivity(PALoginActivity.class);
                                UpdatePaswActivity.this.finish();
                            } else if("1311".equals(status)){
                                Snackbar.make(tv_title,"旧密码输入错误",Snackbar.LENGTH_SHORT).show();
                            }
                    }
                });
    }
    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        // The back arrow behaves like the system back key.
        onBackPressed();
    }
}

/*
 * First step of registration: it validates the typed phone number and opens Register2Activity with
 * it in the "phoneNo" extra. When CheckUtils.isMobileNO rejects the number, it shows a message and
 * shakes the field.
 */
package com.example.jxky.myapplication.Setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.CheckUtils;

public class RegisterActivity extends MyBaseAcitivity {

    //注册成功后由Register2Activity关闭
    public static RegisterActivity instance = null;

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.et_regist_phone)
    EditText et_phone;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Assigned in doBusiness, which the base class runs only after the views are bound.
        instance = this;
        tv_title.setText("注册");
    }

    //下一步：设置密码
    @OnClick(R.id.tv_regist_next)
    public void Next() {
        String phoneNo = et_phone.getText().toString();
        if (!CheckUtils.isMobileNO(phoneNo)) {
            Snackbar.make(tv_title, "手机号码不正确", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_phone);
        } else {
            Intent intent = new Intent(this, Register2Activity.class);
            intent.putExtra("phoneNo", phoneNo);
            // Unlike the recovery screen, this one does not finish itself, so it stays under
            // Register2Activity and backing out of the second step returns here.
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}

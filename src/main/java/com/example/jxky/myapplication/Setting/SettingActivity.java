/*
 * Settings screen: its rows open the password change and about screens. The exit button logs out
 * by deleting the stored "UserID" and "phoneNo" entries from the preferences held in MyApp.sp,
 * then closes the screen.
 */
package com.example.jxky.myapplication.Setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.uis_function.Me.WithMe.WithmeActivity;

public class SettingActivity extends MyBaseAcitivity {

    //修改密码成功后由UpdatePaswActivity关闭
    public static SettingActivity instance = null;

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void doBusiness(Context mContext) {
        instance = this;
        tv_title.setText("设置");
    }

    //修改密码
    @OnClick(R.id.rl_setting_pasw)
    public void UpdatePasw() {
        startActivity(UpdatePaswActivity.class);
    }

    //关于我们
    @OnClick(R.id.rl_setting_withme)
    public void WithMe() {
        startActivity(WithmeActivity.class);
    }

    //退出登录
    @OnClick(R.id.btn_setting_exit)
    public void Exit() {
        SharedPreferences.Editor editor = MyApp.sp.edit();
        // Only these two keys are removed; every other preference stays. commit writes
        // synchronously, so the removal is saved before finish runs.
        editor.remove("UserID");
        editor.remove("phoneNo");
        editor.commit();
        finish();
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}

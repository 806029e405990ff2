/*
 * First screen of password recovery. It checks the typed phone number and, if the number is valid,
 * opens ModificationPasd22Activity with it in the "phoneNo" extra. An invalid number shows a
 * message and shakes the field instead of moving on.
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

public class ModificationPasd1Activity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.et_mdfi1_phone)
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
        return R.layout.activity_modification_pasd1;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("忘记密码");
    }

    //下一步：验证码和新密码
    @OnClick(R.id.tv_mdfi1_next)
    public void Next() {
        String phoneNo = et_phone.getText().toString();
        // Validity is decided entirely by CheckUtils.isMobileNO; this method performs no other
        // check on the number.
        if (!CheckUtils.isMobileNO(phoneNo)) {
            Snackbar.make(tv_title, "手机号码不正确", Snackbar.LENGTH_SHORT).show();
            Anmiation.Sharke(et_phone);
        } else {
            Intent intent = new Intent(this, ModificationPasd22Activity.class);
            intent.putExtra("phoneNo", phoneNo);
            startActivity(intent);
            // Finishing here means backing out of the next screen skips this one; the next screen
            // gets the number only from the extra.
            finish();
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }
}

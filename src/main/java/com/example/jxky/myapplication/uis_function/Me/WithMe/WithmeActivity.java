/*
 * Shows a contact-us screen. bindLayout supplies the layout, doBusiness sets the action-bar title,
 * and the back button calls onBackPressed.
 */
package com.example.jxky.myapplication.uis_function.Me.WithMe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;

/**
 * 联系我们
 */
public class WithmeActivity extends MyBaseAcitivity {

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
        return R.layout.activity_withme;
    }

    @Override
    public void doBusiness(Context mContext) {
        // tv_title is filled by ButterKnife. It must be bound before doBusiness runs, or this line
        // throws NullPointerException.
        tv_title.setText("联系我们");
    }

    @OnClick(R.id.tv_actionbar_back)
    public void bcak() {
        onBackPressed();
    }
}

/*
 * Inflates the settings tab, binds the title view with ButterKnife and sets its text; the bound
 * button launches the system settings screen.
 */
package com.example.jxky.myapplication.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jxky.myapplication.R;

/**
 * 设置页: 标题和打开系统设置的按钮
 */
public class ScreenFragment extends Fragment {

    @BindView(R.id.title_actionbar)
    TextView tv_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen, container, false);
        // Must run before the title is set, since the field stays null until binding.
        ButterKnife.bind(this, view);
        tv_title.setText("设置");
        return view;
    }

    @OnClick(R.id.btn_sys)
    public void Sys() {
        // Starts the platform's main Settings activity, outside the app.
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}

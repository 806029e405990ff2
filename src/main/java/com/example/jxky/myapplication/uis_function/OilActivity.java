/*
 * Opens the address passed in the "params" extra inside a WebView, with JavaScript and DOM storage
 * turned on. The back button walks the page history first and closes the screen only when there is
 * nothing left to go back to.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;

/**
 * 油气特惠: 在 wb_oil 中打开 "params" 页面
 */
public class OilActivity extends MyBaseAcitivity {

    @BindView(R.id.wb_oil)
    WebView webView;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    private String params;

    @Override
    public void initParms(Bundle parms) {
        // Read once here, before doBusiness uses it in loadUrl.
        params = getIntent().getStringExtra("params");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_oil;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("油气特惠");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets loaded pages use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(params);
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        // Steps back through the page history; for example, after two in-page links, two taps go
        // back and a third closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}

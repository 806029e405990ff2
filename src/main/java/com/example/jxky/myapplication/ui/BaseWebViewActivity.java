/*
 * Opens the page URL from the intent in a WebView with JavaScript and DOM storage turned on. The
 * action-bar back arrow walks back through the page history before it closes the activity.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;

/**
 * 网页: "params" 为页面地址, "from" 决定标题
 */
public class BaseWebViewActivity extends MyBaseAcitivity {

    private WebView webView;
    private String from;
    private String params;

    @Override
    public void initParms(Bundle parms) {
        from = getIntent().getStringExtra("from");
        params = getIntent().getStringExtra("params");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_base_web_view;
    }

    @Override
    public void doBusiness(Context mContext) {
        TextView tv_title = findViewById(R.id.tv_actionbar_title);
        // Any other "from" value keeps the title text from the layout.
        if ("Insurance".equals(from)) {
            tv_title.setText("车险车生活");
        } else if ("word_cup".equals(from)) {
            tv_title.setText("每日特卖");
        }
        findViewById(R.id.tv_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        webView = findViewById(R.id.wb_base);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a WebViewClient set, links load inside this WebView rather than in an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(params);
    }

    private void back() {
        // Example: after following two links, two taps go back through the pages and the third
        // finishes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
